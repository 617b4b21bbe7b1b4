package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMAction;
import com.ibm.lwp.bpm.objects.BPMActionHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * This class represents the command
 * {@link com.ibm.lwp.bpm.cmd.UpdateBPMSecurityActionsCommand UpdateBPMSecurityActionsCommand}.
 * <br>[
 * <p>
      *  THIS COMMAND USES THE RESOURCE MODEL CLASSES OF BASIC PERMISSION MODEL AND CAN BE USED FOR THIS PURPOSE, ONLY !
 * </p>
 * ]<br>
 * <br>
 * <br>[
 * <p>
      * This command update Action.
 * </p>
 * ]<br>
 */

public class UpdateBPMSecurityActionsCommand extends AbstractModifyBaseCommand
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  private static final Logger trcLog = LogManager.getLogManager().getLogger(com.ibm.lwp.bpm.cmd.UpdateBPMSecurityActionsCommand.class);   
  

  
  /**
   * private fields:
   */
  private BPMActionHome	_actionHome	= null;	// (C!)
  private BPMAction	_action		= null;	// (RP!)
  private BPMObjectID	_objectID	= null;	// (P!)
  private String		_action_Name	= null;	// (P)
  private String		_action_Description	= null;	// (P)

/**
 * This method is conform to the the java Command pattern, and valid only for command ready for execute.
 * Loads the action referenced by the object ID and stores the changed values.
 *
 * @exception DataBackendException
 * @exception ConcurrentModificationException
 * @exception WBPMCommandException
 */
  protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
  {
    if( trcLog.isLogging (110) )
      trcLog.entry( 110, "internalExecute()", new Object[] { "Action_Name", _action_Name, "Description", _action_Description });

    // The home is looked up on every run because reset() sets it to null, and toExecute()
    // dereferences it without a check.
    _actionHome = (BPMActionHome) ResourceHomeFactory.getResourceHome(com.ibm.lwp.bpm.objects.BPMActionHome.class, null);
        
    // Any exception from loading, access control or storing leaves this method before
    // commandStatus is set, so status 1 is reached only after a successful store.
    toExecute();
    
    commandStatus = 1;
      
    if (trcLog.isLogging (110) )
      trcLog.exit( 110, "internalExecute()");
  }

  


/**
 * This method can be used to determine whether the command has all its mandatory parameters set
 * and is ready to call execute()
 *
 * @return boolean true if ready for execute()
 */
  public boolean isReadyToCallExecute()
  {
    // Because && short-circuits, the invalid-parameter checks run and record entries only when the
    // object ID is present.
    return !existMissingParameters() && !existInvalidParameters();
  }

  /**
   * @return boolean check if any parameters are invalid
   */
  private boolean existInvalidParameters()
  {
    boolean invPara = false;
    
		// Null means "leave unchanged", so only a supplied value is length-checked: a 64-character
		// name passes and 65 is rejected. Both checks always run, so every over-long parameter is
		// recorded, not just the first.
		if(_action_Name!=null && _action_Name.length()>64)
		{
			addInvalidParameter("Action_Name");
			invPara=true;
		}
		if(_action_Description!=null && _action_Description.length()>1024)
		{
			addInvalidParameter("Description");
			invPara=true;
		}    
    return invPara;
  }

  /**
   * @return boolean check if any parameters are missing
   */
  private boolean existMissingParameters()
  {
    boolean missingParameters = false;
    
		if(_objectID==null)
		{
			addMissingParameter("ObjectID");
			missingParameters=true;
		}
    return missingParameters;
  }

  /**
  * Loads the action, applies the set parameters and stores it.
  *
  * @exception DataBackendException
  * @exception ConcurrentModificationException
  * @exception WBPMCommandException
  */ 
  private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
  {
		// A null result means no action has this ID. It is reported as a missing record instead of
		// failing later on a null reference.
		_action = (BPMAction) _actionHome.find(_objectID);
		if (_action!=null)
		{
			// Runs before fillPara(), so the loaded action is not modified when the check throws.
			accessControl(_action);
			fillPara();
			_action.store();
		}
		else
			throw HandleCommandExceptions.handleException
				(this, BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1, new Object[] {_objectID});
  }
  
  /**
   * The command's access control method
   *
   * @param action object referenced by _objectID
   * @exception WBPMCommandException
   */
  private void accessControl(BPMAction action) throws WBPMCommandException
  {
  }

  /**
   * Setzt BPMObject- ID
   *
   * @param objectID ObjectID
   */
  public void setObjectID(com.ibm.lwp.bpm.base.BPMObjectID objectID) 
  {
  	_objectID = objectID;
  }

  /**
   * This method fills changes into the audit record and the action.
   */
  private void fillPara()
  {
		// The audit reads the old value before the setter overwrites it, so swapping the pair
		// would log the new value as the old one. A null parameter is skipped, so this command
		// never clears a field. An entry is written even when the new value equals the stored one.
		if (_action_Name!=null)
	    _auditor.setForUpdate(_objectID, "Action_Name", _action.getAction_Name(), _action_Name);
		if (_action_Name!=null)
			_action.setAction_Name(_action_Name);
		if (_action_Description!=null)
			_auditor.setForUpdate(_objectID, "Description", _action.getDescription(), _action_Description);
		if (_action_Description!=null)
			_action.setDescription(_action_Description);
  }
  
  /**
   * Setzt Action_Description
   *
   * @param action_Description Action_Description
   */
  public void setAction_Description(String action_Description) 
  {
  	_action_Description = action_Description;
  }

  /**
   * Setzt Action_Name
   *
   * @param action_Name Action_Name
   */
  public void setAction_Name(String action_Name) 
  {
  	_action_Name = action_Name;
  }

  /**
   * @return BPMAction
   */
  public BPMAction getAction() 
  {
  	return _action;
  }

  /**
   * Setzt alle Parameter des Kommandos auf null
   */
  public void reset()
  {
    super.reset();

    // Clears results and parameters so a reused command cannot store a previous caller's values
    // into another object.
    _action = null;
    _actionHome = null;
    _objectID = null;
    _action_Name = null;
    _action_Description = null;
  }
}
