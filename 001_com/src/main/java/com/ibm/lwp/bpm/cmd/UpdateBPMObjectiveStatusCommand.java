package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMObjectiveStatus;
import com.ibm.lwp.bpm.objects.BPMObjectiveStatusHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * The class is used to update the attribute of a status for a specific
 * objective.
 */
public class UpdateBPMObjectiveStatusCommand extends AbstractModifyBaseCommand {
	private final static String COPYRIGHT = "Licensed Materials - Property of Sample Corp, " + 
	"5724-S28, \u00A9 Copyright Sample Corp. 2004 - 2007 - All Rights reserved. "+
	"US Government Users Restricted Rights - " + 
	"Use, duplication or disclosure restricted by GSA ADP Schedule Contract "+
	"with Sample Corp.";
	
	// Output log
	private static final Logger trcLog = LogManager.getLogManager() 
                                     .getLogger(UpdateBPMObjectiveStatusCommand.class);

	private BPMObjectiveStatusHome _objectiveStatusHome = null;
	private BPMObjectiveStatus _objectiveStatus = null;
	private BPMObjectID _objectID = null;
	private BPMObjectID _objective_OID = null;

	// -32768 marks a value that has not been set
	private int _status_Zone = NULLVALUE;
	private int _status_Color = NULLVALUE;
	private boolean _statusColorIsSet = false;
	private boolean _statusZoneIsSet = false;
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
                        new Object[] {"objective_OID", _objective_OID, "Status_Color", String.valueOf(_status_Color), "Status_Zone", String.valueOf(_status_Zone)});

    _objectiveStatusHome = (BPMObjectiveStatusHome)ResourceHomeFactory.getResourceHome(BPMObjectiveStatusHome.class, null);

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
private boolean existInvalidParameters()
{
	boolean b = false;

	// only unset or the colour codes 0, 1 and 2 are accepted
	if ((_status_Color != NULLVALUE)&&
		!((_status_Color == 2)||
		  (_status_Color == 1)||
		  (_status_Color == 0)))
	{
		addInvalidParameter("status");
		b = true;
	}

	return(b);
}

/**
 *
 *@return boolean
 */
private boolean existMissingParameters()
{
	boolean b = false;

	if (_objectID == null)
	{
		addMissingParameter("ObjectID");
		b = true;
	}

	return(b);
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
    _objectiveStatus = (BPMObjectiveStatus)_objectiveStatusHome.find(_objectID);

    // Check whether the home really contains this record.
    if (_objectiveStatus != null)
    {
		// Step 1. Access control
		accessControl(_objectiveStatus);

		// Step 2. Update
		fillPara();
		_objectiveStatus.store();
    }
    else
    	throw com.ibm.lwp.bpm.cmd.HandleCommandExceptions.handleException(this, BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1, new Object[]{_objectID});
}

/**
 *
 *@param status 
 *@exception WBPMCommandException 
 */
private void accessControl(BPMObjectiveStatus status) throws WBPMCommandException
{
	// No current ACL is involved.
}

private void fillPara()
{
	if (_statusColorIsSet)
	{
		_objectiveStatus.setStatus_Color(_status_Color);
		_auditor.setForUpdate(_objectID,"Status_Color",_objectiveStatus.getObjective_OID(),_objective_OID); 
	}

	if (_statusZoneIsSet)
	{
		_objectiveStatus.setStatus_Zone(_status_Zone);
		_auditor.setForUpdate(_objectID,"Status_Zone",_objectiveStatus.getObjective_OID(),_objective_OID); 
	}

	if (_objective_OID != null)
	{
		_objectiveStatus.setObjective_OID(_objective_OID);
		_auditor.setForUpdate(_objectID,"objective_OID",_objectiveStatus.getObjective_OID(),_objective_OID); 
	}
	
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
 *@param zone 
 */
public void setStatus_Zone(int zone)
{
	_status_Zone = zone; 

	_statusZoneIsSet = true;
}

/**
 *
 *@param color 
 */
public void setStatus_Color(int color)
{
	_status_Color = color; 

	_statusColorIsSet = true;
}

/**
*@return
*/
public BPMObjectiveStatus getObjectiveStatus()
{
	return(_objectiveStatus);
}

public void reset()
{
	super.reset();

	_objectiveStatus = null;
	_objectiveStatusHome = null;
    
	_objectID = null;
	_objective_OID = null;

	_status_Color = NULLVALUE;
	_status_Zone = NULLVALUE;
    
	_statusColorIsSet = false;
	_statusZoneIsSet = false;
}

}
