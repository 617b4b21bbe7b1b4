/*
 * Creates a share that links an execution OID to a scorecard OID, after an EDIT permission check
 * on the objective that the execution OID identifies. internalExecute looks up the share home.
 * toExecute then creates the share, fills both OIDs, checks access, stores the share, sends an
 * alert for the user and records the share with the auditor. Both OIDs must be set before the
 * command is ready, and there are no range checks.
 */
package com.ibm.lwp.bpm.cmd;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.ExecutionShareUtil;
import com.ibm.lwp.bpm.objects.BPMExecutionShare;
import com.ibm.lwp.bpm.objects.BPMExecutionShareHome;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.security.AccessControl;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.bpm.security.impl.ActionImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

public class AddBPMExecutionShareCommand extends AbstractModifyBaseCommand {

    private static final Logger trcLog =
        LogManager.getLogManager().getLogger(
            AddBPMExecutionShareCommand.commandClass == null
				? commandClass =
					loadClass("com.ibm.lwp.bpm.cmd.AddBPMExecutionShareCommand")
				: AddBPMExecutionShareCommand.commandClass);

	
	private BPMExecutionShareHome _executionShareHome = null;

	private BPMExecutionShare _executionShare = null;
	
	private BPMObjectID _execution_OID = null;

	private BPMObjectID _scorecard_OID = null;

	protected void internalExecute()
		throws DataBackendException, ConcurrentModificationException,
			WBPMCommandException {
        if (trcLog.isLogging(110)) {
            trcLog.entry(
                110,
                "internalExecute()",
				new Object[] { "execution_OID",
					_execution_OID, "scorecard_OID", _scorecard_OID });
        }
		
		_executionShareHome =
					(BPMExecutionShareHome)ResourceHomeFactory.
						getResourceHome(homeClass == null
								? homeClass = loadClass("com.ibm.lwp.bpm.objects.BPMExecutionShareHome")
							: homeClass,
							null);
         
		toExecute();
		
		commandStatus = 1;
		
		if (trcLog.isLogging(110)) {
            trcLog.exit(110, "internalExecute()");
        }
	}

	public boolean isReadyToCallExecute() {
		boolean isReady = false;
        
		// Readiness depends only on both OIDs being non-null, since existInvalidParameters always
		// returns false.
		isReady = !(existMissingParameters() || existInvalidParameters());
            
		return isReady;
	}

	private boolean existMissingParameters() {
		boolean missing = false;
		if (_execution_OID == null) {
			addMissingParameter("execution_OID");
			missing = true;
		}
		if (_scorecard_OID == null) {
			addMissingParameter("scorecard_OID");
			missing = true;
		}
		return missing;
	}

	private boolean existInvalidParameters() {
		boolean invalid = false;
                
		return invalid;
	}

	private void toExecute() 
		throws DataBackendException, ConcurrentModificationException, 
			WBPMCommandException {
		
		_executionShare = _executionShareHome.create();
		
		fillPara();
		
		// Access is checked after fillPara because it reads the execution OID from the new share,
		// and before store, so a denied request throws without persisting anything.
		accessControl(_executionShare);
		
		_executionShare.store();
		// The alert and the audit entry follow store, so neither is produced when the permission
		// check or the store fails; the two strings are resource keys for the alert's subject and
		// message.
		ExecutionShareUtil.createAlert(
			getUser(), 
			_executionShare,
			"A_027_subject", 
			"A_027_message");
		_auditor.setForShare(_executionShare.getExecution_OID(), _executionShare.getScorecard_OID());
	}

	private void accessControl(BPMExecutionShare newShare) throws WBPMCommandException {
				
		// When the base class reports the ACL bypass flag, the share is created without any
		// permission check.
		if(get_Bypass_ACL())
			return;
        
                
		boolean hasPermission = false;

		int layer = 0;

		// A nested query command, run as the same user, looks up the objective whose object ID
		// equals the share's execution OID.
		QueryBPMObjectiveCommand qboc = 
			new QueryBPMObjectiveCommand();
		qboc.reset();
		qboc.setUser(getUser());
		qboc.setMode(QueryBPMObjectiveCommand.FIND_MODE_OBJECTID);
		qboc.setObjectID(
			newShare.getExecution_OID());
		qboc.execute();
		BPMObjective objective = qboc.getObjective();           
				
		try {
			// The user's DN is turned into a principal, which must hold EDIT on that objective.
			hasPermission = 
				AccessControl.hasPermission(
					AccessControlUtil.getPrincipal(getUserDN()), 
					objective, 
					ActionImpl.EDIT);
		} catch(com.ibm.lwp.bpm.security.SecurityException se) {
			
			// A security failure during the check is wrapped, with the user and the objective as
			// message arguments, and thrown instead.
			throw HandleCommandExceptions.handleException(
				this,
				BasicCommandMessages.SECURITY_ERROR_2,
				new Object[] {getUser(), objective},
				se);                     
		}

		// A plain denial is reported with the user's name and the action "add".
		if(!hasPermission)	{
			throw HandleCommandExceptions.handleException(
				this,
				BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2,
				new Object[] { getUser().getName(), "add"});
		}
        
	}

	private void fillPara() {
		_executionShare.setExecution_OID(_execution_OID);
		_executionShare.setScorecard_OID(_scorecard_OID);
	}

	public void setExecution_OID(BPMObjectID id) {
		_execution_OID = id;
	}

	public void setScorecard_OID(BPMObjectID id) {
		_scorecard_OID = id;
	}

	public BPMExecutionShare getExecutionShare() {
		return _executionShare;
	}

	/**
	 * Clears base-class state, then the cached home, the created share and both OIDs so the
	 * instance can be reused.
	 */
	public void reset() {
		super.reset();

		_executionShare = null;
		_executionShareHome = null;
		_execution_OID = null;
		_scorecard_OID = null;
	}
	static Class commandClass;
	
	static Class homeClass;
	
    static Class loadClass(String className) {
    	
        try {
        	return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
