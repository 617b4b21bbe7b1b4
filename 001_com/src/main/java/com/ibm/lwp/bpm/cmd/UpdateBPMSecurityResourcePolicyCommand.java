/*
 * Updates one stored resource policy, found by its object ID, and changes only the action set,
 * resource type, start level and end level values a caller has set, keeping the ACL cache in step.
 * isReadyToCallExecute needs only the ID. internalExecute fetches the home and calls toExecute,
 * which finds the record, removes it from the ACL cache, audits and applies the changes in
 * fillPara and stores it. internalExecute then puts the stored policy back into the cache. The
 * result stays readable through getResourcePolicy until reset clears all per-call state.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.objects.BPMResourcePolicy;
import com.ibm.lwp.bpm.objects.BPMResourcePolicyHome;
import com.ibm.lwp.bpm.security.impl.ACLCacheManager;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Update the object 
 * <p>
 * Arguments:
 * <ol>
 * <li>ObjectID: Identifier used to retrieve the object.</li> 
 * <li>Resource_Type: Resource type.</li> 
 * <li>Action_Set_OID: Refer to an ActionSet object OID.</li> 
 * <li>Start_Level: Start level.</li> 
 * <li>End_Level: End level.</li> 
 * </ol>
 * 
 * <p>
 * Return Value:<br>
 * Updated BPMResourcePolicy object.
 */
public class UpdateBPMSecurityResourcePolicyCommand extends
		AbstractModifyBaseCommand {

	/************************************************************
	 * Local constants
	 ************************************************************/

	private static final Logger trcLog = LogManager.getLogManager()
			.getLogger(
					(UpdateBPMSecurityResourcePolicyCommand.commandClass == null) ? (commandClass = classForName("com.ibm.lwp.bpm.cmd.UpdateBPMSecurityResourcePolicyCommand"))
							: UpdateBPMSecurityResourcePolicyCommand.commandClass);

	/************************************************************
	 * Local variables
	 ************************************************************/
	private BPMResourcePolicyHome _resourcePolicyHome = null;

	/**
	 * Set from the lookup in toExecute; both cache calls and the getter use this same object.
	 */
	private BPMResourcePolicy _resourcePolicy = null;

	private BPMObjectID _objectID = null;

	private BPMResourceType _resource_Type = null;

	private BPMObjectID _action_Set_OID = null;

	private int _start_Level = NULLVALUE;

	private int _end_Level = NULLVALUE;

	/**
	 * The levels are ints with no null, so these flags, set by their setters, tell fillPara which
	 * level was supplied; a level of NULLVALUE passed in explicitly is still written.
	 */
	private boolean _startLevelIsSet = false;

	private boolean _endLevelIsSet = false;

	/************************************************************************
	 * internalExecute
	 ************************************************************************/
	protected void internalExecute() throws DataBackendException,
			ConcurrentModificationException, WBPMCommandException {
		if (trcLog.isLogging(110)) {
			Object parms[] = { "Action_Set_OID", _action_Set_OID,
					"Resource_Type", String.valueOf(_resource_Type),
					"Start_Level", String.valueOf(_start_Level), "End_Level",
					String.valueOf(_end_Level) };
			trcLog.entry(110,
					"internalExecute()", parms);
		}
		// The home class is resolved once into a static field; the home is fetched again on each
		// run because reset clears it.
		_resourcePolicyHome = (BPMResourcePolicyHome) ResourceHomeFactory
				.getResourceHome(
						(resourcePolicyHomeClass == null) ? (resourcePolicyHomeClass = classForName("com.ibm.lwp.bpm.objects.BPMResourcePolicyHome"))
								: resourcePolicyHomeClass, null);

		toExecute();

        try {
            // Reached only after toExecute has removed, changed and stored the policy, so the
            // cache receives it with its new values; if fillPara or store throws, this call is
            // skipped and the policy stays out of the cache.
            ACLCacheManager.getInstance().setResourcePolicy(_resourcePolicy);
        } catch (com.ibm.lwp.bpm.security.SecurityException e) {
            // A cache security failure is wrapped as SECURITY_ERROR_2 with the current user and
            // the policy as message arguments, and the original exception is passed along.
            throw HandleCommandExceptions.handleException(
                    this,
                    BasicCommandMessages.SECURITY_ERROR_2,
                    new Object[] {
                        getUser(), _resourcePolicy
                    }, e
            );
        }

		// Set only when both the update and the cache refresh succeed.
		commandStatus = 1;
		if (trcLog.isLogging(110)) {
			trcLog.exit(110,
					"internalExecute()");
		}

	}

	/************************************************************************
	 * isReadyToCallExecute
	 ************************************************************************/
	public boolean isReadyToCallExecute() {
		// With no validity rule in existInvalidParameters, readiness depends only on a non-null
		// ObjectID.
		if (existMissingParameters() ||  existInvalidParameters())
			return false;
		return true;
	}

	/************************************************************************
	 * existInvalidParameters
	 ************************************************************************/
	private boolean existInvalidParameters() {
          boolean invalidPara = false;

          return invalidPara;
	}

	/************************************************************************
	 * existMissingParameters
	 ************************************************************************/
	private boolean existMissingParameters() {
		boolean missingPara = false;

		// ObjectID is the sole required argument; each other attribute is optional and left as
		// stored when unset.
		if (_objectID == null) {
			addMissingParameter("ObjectID");
			missingPara = true;
		}
		return missingPara;
	}

	/************************************************************************
	 * toExecute
	 ************************************************************************/
	private void toExecute() throws DataBackendException,
			ConcurrentModificationException, WBPMCommandException {

		// When no record has the ID, the lookup yields null and the else branch raises a
		// record-does-not-exist error; the cache is then left as it was.
		_resourcePolicy = (BPMResourcePolicy) _resourcePolicyHome.find(_objectID);

		if (_resourcePolicy != null) {
			accessControl(_resourcePolicy);
			// the cached policy is kept under its old type and role, so it leaves the cache first
			try {
				ACLCacheManager.getInstance().removeResourcePolicy(_resourcePolicy);
			} catch (com.ibm.lwp.bpm.security.SecurityException e) {
				// A failed removal stops the update before any field changes, so nothing is
				// stored.
				throw HandleCommandExceptions.handleException(this, BasicCommandMessages.SECURITY_ERROR_2,
						new Object[] { getUser(), _resourcePolicy }, e);
			}
            fillPara();
            _resourcePolicy.store();
		} else {
			throw HandleCommandExceptions.handleException(this,
					BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1,
					new Object[] { _objectID });
		}
	}

	/************************************************************************
	 * accessControl
	 ************************************************************************/
	private void accessControl(BPMResourcePolicy objBPMPO)
			throws WBPMCommandException {
		// no access checks are performed
	}

	/************************************************************************
	 * fillPara
	 ************************************************************************/
	private void fillPara() {
		// Each value is audited with the old value read before its setter overwrites it; swapping
		// the two calls would log the new value as the old one.
		if (_action_Set_OID != null) {
		    _auditor.setForUpdate(_objectID, "Action_Set_OID",
		            _resourcePolicy.getAction_Set_OID(), _action_Set_OID);
		    _resourcePolicy.setAction_Set_OID(_action_Set_OID);
		}
			
		if (_resource_Type != null) {
		    _auditor.setForUpdate(_objectID, "Resource_Type",
                    _resourcePolicy.getResource_Type(), _resource_Type);
		    _resourcePolicy.setResource_Type(_resource_Type);
		}
		// The levels are written independently, so setting only the start level leaves the stored
		// end level as it was; no order between them is checked here.
		if(_startLevelIsSet) {
            _auditor.setForUpdate(_objectID, "Start_Level",
                    _resourcePolicy.getStart_Level(), _start_Level);
            _resourcePolicy.setStart_Level(_start_Level);
		}

		if(_endLevelIsSet) {
            _auditor.setForUpdate(_objectID, "End_Level",
                    _resourcePolicy.getEnd_Level(), _end_Level);
            _resourcePolicy.setEnd_Level(_end_Level);
		}
	}

	/************************************************************************
	 * setObjectID
	 ************************************************************************/
	public void setObjectID(BPMObjectID objectID) {
		_objectID = objectID;
	}

	/************************************************************************
	 * setAction_Set_OID
	 ************************************************************************/
	public void setAction_Set_OID(BPMObjectID action_Set_OID) {
		_action_Set_OID = action_Set_OID;
	}

	/************************************************************************
	 * setEnd_Level
	 ************************************************************************/
	public void setEnd_Level(int end_Level) {
		_end_Level = end_Level;
		_endLevelIsSet = true;
	}

	/************************************************************************
	 * setResource_Type
	 ************************************************************************/
	public void setResource_Type(BPMResourceType resource_Type) {
		_resource_Type = resource_Type;
	}

	/************************************************************************
	 * setStart_Level
	 ************************************************************************/
	public void setStart_Level(int start_Level) {
		_start_Level = start_Level;
		_startLevelIsSet = true;
	}

	/************************************************************************
	 * getResourcePolicy
	 ************************************************************************/
	public BPMResourcePolicy getResourcePolicy() {
		// Null until an execution finds the record, and again after reset.
		return _resourcePolicy;
	}

	/************************************************************************
	 * reset
	 ************************************************************************/
	public void reset() {
		// Clearing the level flags matters for reuse, because otherwise a later run would write
		// the previous levels again.
		super.reset();
		_resourcePolicy = null;
		_resourcePolicyHome = null;
		_objectID = null;
		_resource_Type = null;
		_action_Set_OID = null;
		_start_Level = NULLVALUE;
		_end_Level = NULLVALUE;
		_startLevelIsSet = false;
		_endLevelIsSet = false;
	}

	/************************************************************************
	 * classForName
	 ************************************************************************/
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Turns the checked lookup failure into an unchecked error with its cause, so static
			// initializers can call this without a try block.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

	/**
	 * Has no initializer: trcLog's initializer, earlier in textual order, finds it null and fills
	 * it, and this declaration does not reset it.
	 */
	static Class commandClass;

	static Class resourcePolicyHomeClass;

}
