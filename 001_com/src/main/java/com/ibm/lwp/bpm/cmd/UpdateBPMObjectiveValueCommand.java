/*
 * Updates an existing objective value record, found by its object ID, changing only the fields the
 * caller supplied: the owning objective, the action time and the actual value. internalExecute
 * looks up the home and runs toExecute, which finds the record, checks edit permission on its
 * objective, copies the supplied fields and stores the record. When a new objective is given,
 * permission is checked again after the copy. isReadyToCallExecute reports whether the object ID,
 * the only required input, is set, and reset clears all state so the command can be reused.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMObjectiveValue;
import com.ibm.lwp.bpm.objects.BPMObjectiveValueHome;
import com.ibm.lwp.bpm.security.AccessControl;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.bpm.security.impl.ActionImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * The class is used to update the attribute of a user action for a 
 * specific objective record.
 */
public class UpdateBPMObjectiveValueCommand extends AbstractModifyBaseCommand {
	private final static String COPYRIGHT = "Licensed Materials - Property of Sample Corp, " + 
	"5724-S28, \u00A9 Copyright Sample Corp. 2004 - 2007 - All Rights reserved. "+
	"US Government Users Restricted Rights - " + 
	"Use, duplication or disclosure restricted by GSA ADP Schedule Contract "+
	"with Sample Corp.";
	
	// Output log
	private static final Logger trcLog = LogManager.getLogManager()
		.getLogger(UpdateBPMObjectiveValueCommand.class);

	private BPMObjectiveValueHome _objectiveValueHome = null;
	private BPMObjectiveValue _objectiveValue = null;
    
	private BPMObjectID _objectID = null;
	private BPMObjectID _objective_OID = null;

	private long _actionTime = NULLVALUE;
	private double _actual = DOUBLENULLVALUE;

	/**
	 * fillPara tests these flags rather than the sentinel values, so any value passed to a setter
	 * is applied, even one equal to NULLVALUE or DOUBLENULLVALUE.
	 */
	private boolean _actualValueIsSet = false;
	private boolean _actionTimeIsSet = false;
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
                        new Object[] {"objective_OID", _objective_OID, "ActionTime", String.valueOf(_actionTime), "actual", String.valueOf(_actual)});

    // The home is fetched on every run and cleared by reset.
    _objectiveValueHome = (BPMObjectiveValueHome)ResourceHomeFactory.getResourceHome(BPMObjectiveValueHome.class, null);

    // Processing starts ...
    toExecute();
    
    // Reached only when toExecute returned without throwing, so a missing record or a denied
    // permission leaves the status unchanged.
    commandStatus = 1;
    if (trcLog.isLogging(110))
        trcLog.exit(110 , "internalExecute()");
}

/**
 *@return boolean
 */
public boolean isReadyToCallExecute()
{
	// The || short-circuits, so the invalid check runs only when nothing is missing; it never
	// reports anything.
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
	_objectiveValue = (BPMObjectiveValue)_objectiveValueHome.find(_objectID);

	// Check whether the home really contains this record.
	if (_objectiveValue != null)
	{
		// Step 1. Access control
		accessControl(_objectiveValue);

		// The copy sits between the two checks so the second one queries the objective the record
		// now points to; moving a value to another objective therefore needs edit permission on
		// both the old and the new objective.
		fillPara();

		if (_objective_OID != null)
			accessControl(_objectiveValue);

		// Step 2. Update
		_objectiveValue.store();
	}
	else
    	throw com.ibm.lwp.bpm.cmd.HandleCommandExceptions.handleException(this, BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1, new Object[]{_objectID});
}

private void fillPara()
{
	// A non-null objective ID is written without comparing it to the stored one; null leaves the
	// link unchanged.
	if (_objective_OID != null)
		_objectiveValue.setObjective_OID(_objective_OID);

	// A supplied time equal to the stored one is skipped, and the same holds for the actual value
	// below.
	if ((_actionTimeIsSet)&&(_actionTime != _objectiveValue.getTime()))
		_objectiveValue.setTime(_actionTime);

	if ((_actualValueIsSet)&&(_actual != _objectiveValue.getActual()))
		_objectiveValue.setActual(_actual);
}

/**
 *
 *@param objectiveValue 
 *@exception WBPMCommandException 
 */
private void accessControl(BPMObjectiveValue objectiveValue) throws WBPMCommandException
{
	// With the bypass set, no objective query and no permission check take place.
	if (get_Bypass_ACL()) {
		return;
	}
	
	boolean success = false;
		
	// Get the corresponding objective
	int mode = QueryBPMObjectiveCommand.FIND_MODE_OBJECTID;
    // A fresh query command, reset and run as the same user in object-ID mode, loads the objective
    // that owns the record.
    QueryBPMObjectiveCommand command = new QueryBPMObjectiveCommand();
    command.reset();
    command.setUser(getUser());
    command.setMode(mode);
	command.setObjectID(objectiveValue.getObjective_OID());
	command.execute();
	BPMObjective objective = command.getObjective();

	try
	{
		// check access control
		success = AccessControl.hasPermission(AccessControlUtil.getPrincipal(getUserDN()), objective, ActionImpl.EDIT);
	}
	catch (com.ibm.lwp.bpm.security.SecurityException ae)
	{
		// A security failure is wrapped into a command exception naming the user and the
		// objective, keeping the cause.
		throw com.ibm.lwp.bpm.cmd.HandleCommandExceptions.handleException(this, BasicCommandMessages.SECURITY_ERROR_2, 
			new Object[] { getUser(), objective}, ae);
	}
	
	if (!success)
	{
		// A plain denial raises the insufficient-permission error with the user's name and the
		// action "update".
		throw com.ibm.lwp.bpm.cmd.HandleCommandExceptions.handleException(this, BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2, new Object[] { getUser().getName(), "update"});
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
 *@param time 
 */
public void setActionTime(long time)
{
	_actionTime = time; 

	_actionTimeIsSet = true;
}

/**
 *
 *@param actual 
 */
public void setActual(double actual)
{
	_actual = actual;

	_actualValueIsSet = true;
}

/**
 * Restores the unset sentinels and clears both flags so values from a previous run are not applied
 * again.
 */
public void reset()
{
	super.reset();

	_objectiveValueHome = null;
	_objectiveValue = null;
    
	_objectID = null;
	_objective_OID = null;

	_actionTime = NULLVALUE;
	_actual = DOUBLENULLVALUE;

	_actualValueIsSet = false;
	_actionTimeIsSet = false;
}

}
