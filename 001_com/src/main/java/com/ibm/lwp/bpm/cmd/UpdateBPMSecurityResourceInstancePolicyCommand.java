package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.cache.ripriup.RIPCacheManager;
import com.ibm.lwp.bpm.objects.BPMResourceInstancePolicy;
import com.ibm.lwp.bpm.objects.BPMResourceInstancePolicyHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * This class represents the command
 * {@link com.ibm.lwp.bpm.cmd.UpdateBPMSecurityResourceInstancePolicyCommand UpdateBPMSecurityResourceInstancePolicyCommand}.
 * <br>[
 * <p>
      *  THIS COMMAND USES THE RESOURCE MODEL CLASSES OF BASIC PERMISSION MODEL AND CAN BE USED FOR THIS PURPOSE, ONLY !
 * </p>
 * ]<br>
 * <br>
 * <br>[
 * <p>
      * This command update Resourse Instance Policy.
 * </p>
 * ]<br>
 */

public class UpdateBPMSecurityResourceInstancePolicyCommand extends AbstractModifyBaseCommand
{
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  private static final Logger trcLog = LogManager.getLogManager().getLogger(com.ibm.lwp.bpm.cmd.UpdateBPMSecurityResourceInstancePolicyCommand.class);   
  
  /**
   * private fields:
   */
  private BPMResourceInstancePolicyHome	_resourceInstancePolicyHome	= null;	// (C!)
  private BPMResourceInstancePolicy	_resourceInstancePolicy	= null;	// (RP!)
  private BPMObjectID	_objectID		= null;	// (P!)
  private BPMObjectID	_resource_OID		= null;	// (P)
  private BPMResourceType	_resource_Type		= null;	// (P)
  private BPMObjectID	_action_Set_OID		= null;	// (P)
  /**
   * -32768 is only the initial value. The IsSet flags alone decide whether a level is applied, so
   * an explicit setStart_Level(-32768) is still written.
   */
  private int			_start_Level		= NULLVALUE;	// (P)
  private int			_end_Level			= NULLVALUE;	// (P)
  
  /**
   * An int cannot be null, so these flags mark which levels the caller supplied.
   */
  private boolean		_startLevelIsSet	= false;
  private boolean		_endLevelIsSet		= false;

/**
 * This method is conform to the the java Command pattern, and valid only for command ready for execute.
 * Loads the resource instance policy referenced by the object ID, stores the changed values and
 * updates the policy cache.
 *
 * @exception DataBackendException
 * @exception ConcurrentModificationException
 * @exception WBPMCommandException
 */
  protected void internalExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
  {
    // Unset levels show up in this trace as -32768.
    if( trcLog.isLogging (110) )
      trcLog.entry( 110, "internalExecute()", new Object[] { "Action_Set_OID", _action_Set_OID, "Resource_OID", _resource_OID, "Resource_Type", String.valueOf(_resource_Type), "Start_Level", String.valueOf(_start_Level), "End_Level", String.valueOf(_end_Level) });

    _resourceInstancePolicyHome = (BPMResourceInstancePolicyHome) ResourceHomeFactory.getResourceHome(com.ibm.lwp.bpm.objects.BPMResourceInstancePolicyHome.class, null);
        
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
    return !existMissingParameters() && !existInvalidParameters();
  }

  /**
   * @return boolean check if any parameters are invalid
   */
  private boolean existInvalidParameters()
  {
    boolean invPara = false;
    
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
  * Loads the policy, applies the set parameters, stores it and updates the cache.
  *
  * @exception DataBackendException
  * @exception ConcurrentModificationException
  * @exception WBPMCommandException
  */ 
  private void toExecute() throws DataBackendException, ConcurrentModificationException, WBPMCommandException
  {
		// A null result means no policy has this ID and is reported as a missing record.
		_resourceInstancePolicy = (BPMResourceInstancePolicy) _resourceInstancePolicyHome.find(_objectID);
		if (_resourceInstancePolicy!=null)
		{
			accessControl(_resourceInstancePolicy);
			fillPara();
			_resourceInstancePolicy.store();
			
			// The cache is updated only after store() returns. If storing throws, the cache keeps
			// the previous policy and never holds values that were not persisted.
			RIPCacheManager.getInstance().updateRIP(_resourceInstancePolicy);
		}
		else
			throw HandleCommandExceptions.handleException
				(this, BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1, new Object[] {_objectID});
  }
  
  /**
   * The command's access control method
   *
   * @param policy object referenced by _objectID
   * @exception WBPMCommandException
   */
  private void accessControl(BPMResourceInstancePolicy policy) throws WBPMCommandException
  {
  }

  /**
   * This method fills changes into the audit record and the policy.
   */
  private void fillPara()
  {
		// Each audit entry reads the stored value before the matching setter overwrites it. Object
		// parameters use null as "unchanged", so none of them can be cleared here. An entry is
		// written even when the value is unchanged.
		if (_resource_OID!=null)
	    _auditor.setForUpdate(_objectID, "Resource_OID", _resourceInstancePolicy.getResource_OID(), _resource_OID);
		if (_resource_OID!=null)
			_resourceInstancePolicy.setResource_OID(_resource_OID);
		if (_action_Set_OID!=null)
	    _auditor.setForUpdate(_objectID, "Action_Set_OID", _resourceInstancePolicy.getAction_Set_OID(), _action_Set_OID);
		if (_action_Set_OID!=null)
			_resourceInstancePolicy.setAction_Set_OID(_action_Set_OID);
		if (_resource_Type!=null)
	    _auditor.setForUpdate(_objectID, "Resource_Type", _resourceInstancePolicy.getResource_Type(), _resource_Type);
		if (_resource_Type!=null)
			_resourceInstancePolicy.setResource_Type(_resource_Type);
		// Levels use the flags rather than a value test, so any int, including 0 or -32768, is
		// audited and applied once its setter was called.
		if (_startLevelIsSet)
	    _auditor.setForUpdate(_objectID, "Start_Level", _resourceInstancePolicy.getStart_Level(), _start_Level);
		if (_startLevelIsSet)
			_resourceInstancePolicy.setStart_Level(_start_Level);
		if (_endLevelIsSet)
	    _auditor.setForUpdate(_objectID, "End_Level", _resourceInstancePolicy.getEnd_Level(), _end_Level);
		if (_endLevelIsSet)
			_resourceInstancePolicy.setEnd_Level(_end_Level);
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
   * Setzt BPMObjectID der assoziierten Action Set Instanz
   *
   * @param action_Set_OID Action_Set_OID
   */
  public void setAction_Set_OID(com.ibm.lwp.bpm.base.BPMObjectID action_Set_OID) 
  {
  	_action_Set_OID = action_Set_OID;
  }

  /**
   * End Level of the Resource in the resource hierarchies
   *
   * @param end_Level End_Level
   */
  public void setEnd_Level(int end_Level) 
  {
  	_end_Level = end_Level;
        // Marking the level as set is what makes fillPara() apply it. Assigning _end_Level alone
        // would have no effect.
        _endLevelIsSet=true;
  }

  /**
   * Setzt BPMObjectID der assoziierten Resource Instanz
   *
   * @param resource_OID Resource_OID
   */
  public void setResource_OID(com.ibm.lwp.bpm.base.BPMObjectID resource_OID) 
  {
  	_resource_OID = resource_OID;
  }

  /**
   * Setzt das ResourceType Objekt der assoziierten Resource Instanz
   *
   * @param resource_Type Resource_Type
   */
  public void setResource_Type_OID(com.ibm.lwp.bpm.base.BPMResourceType resource_Type) 
  {
  	_resource_Type = resource_Type;
  }

  /**
   * Start Level of the Resource in the resource hierarchies
   *
   * @param start_Level Start_Level
   */
  public void setStart_Level(int start_Level) 
  {
  	_start_Level = start_Level;
        _startLevelIsSet=true;
  }

  /**
   * @return BPMResourceInstancePolicy
   */
  public BPMResourceInstancePolicy getResourceInstancePolicy() 
  {
  	return _resourceInstancePolicy;
  }

  /**
   * Setzt alle Parameter des Kommandos auf ihre Standardwerte
   */
  public void reset()
  {
    super.reset();

    _resourceInstancePolicy = null;
    _resourceInstancePolicyHome = null;
    _objectID = null;
		_resource_OID = null;
		_resource_Type = null;
		_action_Set_OID = null;
		// This restores the initial level values and clears the flags, so a reused command does
		// not reapply the previous caller's levels.
		_start_Level = NULLVALUE;
		_end_Level = NULLVALUE;
		_startLevelIsSet=false;
		_endLevelIsSet=false;
    }
  
}
