package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.lwp.bpm.objects.BPMMeasurement;
import com.ibm.lwp.bpm.objects.BPMMeasurementHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * The class is used to update the information of a pre-defined target value.
 * To use this command, caller has to provide the objectID of this particular
 * record.
 */

public class UpdateBPMObjectiveTargetCommand extends AbstractModifyBaseCommand {
	private final static String COPYRIGHT = "Licensed Materials - Property of Sample Corp, " + 
	"5724-S28, \u00A9 Copyright Sample Corp. 2004 - 2007 - All Rights reserved. "+
	"US Government Users Restricted Rights - " + 
	"Use, duplication or disclosure restricted by GSA ADP Schedule Contract "+
	"with Sample Corp.";
	
	// Output log
	private static final Logger trcLog = LogManager.getLogManager()
		.getLogger(UpdateBPMObjectiveTargetCommand.class);

	private BPMMeasurementHome _measurementHome = null;
	private BPMMeasurement _measurement = null;
    
	private BPMObjectID _objectID = null;
	private BPMObjectID _objective_OID = null;
	private long _time = NULLVALUE;
	private double _value = NULLVALUE;
	private int _ordinal = NULLVALUE;

	private boolean timeIsSet = false;
	private boolean valueIsSet = false;
	private boolean ordinalIsSet = false;
/**
* 
* @exception DataBackendException 
* @exception ConcurrentModificationException 
* @exception WBPMCommandException 
* 
*/
protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
{
    if (trcLog.isLogging(110))
        trcLog.entry(110, "internalExecute()",
                        new Object[] {"actiontime", String.valueOf(_time), "targetValue", String.valueOf(_value), "objective_OID", _objective_OID, "ordinal", String.valueOf(_ordinal)});

    _measurementHome = (BPMMeasurementHome)ResourceHomeFactory.getResourceHome(BPMMeasurementHome.class, null);

    // Processing starts ...
    toExecute();
    
    commandStatus = 1;
    if (trcLog.isLogging(110))
        trcLog.exit(110 , "internalExecute()");
}

/**
 *@return boolean
 */
public boolean isReadyToCallExecute()
{
	boolean b = existMissingParameters() || existInvalidParameters();
	return(!b);
}

/**
 *
 *@return boolean
 */
private boolean existMissingParameters()
{
	boolean answer = false;

	if (_objectID == null)
	{
		addMissingParameter("ObjectID");
		answer = true;
	}
	
	return(answer);
}

/**
 *
 *@return boolean
 */
private boolean existInvalidParameters()
{
	boolean answer = false;

	return(answer);
}
/**
 *
 *@exception DataBackendException 
 *@exception ConcurrentModificationException 
 *@exception WBPMCommandException 
 */
private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
{
	// Find this object
	_measurement = (BPMMeasurement)_measurementHome.find(_objectID);

	// Check whether the home really contains this record.
	if (_measurement != null)
	{
		BPMObjectID oldObjective_OID = _measurement.getObjective_OID();
		fillPara();

		// Step 1. Access control
		accessControl(_measurement);

		// Step 2. Update
		BPMTransaction tran = BPMDataStore.getTransaction();
		try
		{
			tran.begin();
			TargetsCacheManager.getInstance().setTarget(_measurement);
			_measurement.store();
		}
		catch (DataBackendException e)
		{
			tran.setRollbackOnly();
			forgetTargets(oldObjective_OID);
			throw(e);
		}
		catch (ConcurrentModificationException e)
		{
			tran.setRollbackOnly();
			forgetTargets(oldObjective_OID);
			throw(e);
		}
		finally
		{
			tran.commit();
		}
	}
	else
    	throw com.ibm.lwp.bpm.cmd.HandleCommandExceptions.handleException(this, BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1, new Object[]{_objectID});
}

/**
 *
 *@param measurement 
 *@exception WBPMCommandException 
 */
private void accessControl(BPMMeasurement measurement) throws WBPMCommandException
{
	// No access control is applied here.
}

// drops the cached targets of the old and the new objective; the next lookup reloads the stored ones
private void forgetTargets(BPMObjectID oldObjective_OID)
{
	TargetsCacheManager.getInstance().removeTargetsForAnObjective(oldObjective_OID);
	TargetsCacheManager.getInstance().removeTargetsForAnObjective(_measurement.getObjective_OID());
}

private void fillPara()
{
	if ((_objective_OID != null)&&(_objective_OID != _measurement.getObjective_OID()))
	_measurement.setObjective_OID(_objective_OID);

	if ((timeIsSet)&&(_time != _measurement.getActionTime()))
	_measurement.setActionTime(_time);

	if ((valueIsSet)&&(_value != _measurement.getTargetValue()))
	_measurement.setTargetValue(_value);

	if ((ordinalIsSet)&&(_ordinal != _measurement.getOrdinal()))
	_measurement.setOrdinal(_ordinal);
}

/**
 *@param id com.ibm.lwp.bpm.base.BPMObjectID
 */
public void setObjectID(BPMObjectID id)
{
	_objectID = id;
}

/**
 *@param id com.ibm.lwp.bpm.base.BPMObjectID
 */
public void setObjective_OID(BPMObjectID id)
{
	_objective_OID = id;

	// No other restriction is defined.
}

/**
 *
 *@param time 
 */
public void setTime(long time)
{
	_time = time; 
	
	timeIsSet = true;
}

/**
 *
 *@param value 
 */
public void setValue(double value)
{
	_value = value; 

	valueIsSet = true;
}

/**
 *@param ordinal int
 */
public void setOrdinal(int ordinal)
{
	_ordinal = ordinal;

	ordinalIsSet = true;
}

public void reset()
{
	super.reset();

	_measurementHome = null;
	_measurement = null;
	
	valueIsSet = false;
	timeIsSet = false;
	ordinalIsSet = false;

	_measurement = null;
	_measurementHome = null;
	_objective_OID = null;
	_objectID = null;
	_time = NULLVALUE;
	_value = DOUBLENULLVALUE;
	_ordinal = NULLVALUE;
}

}
