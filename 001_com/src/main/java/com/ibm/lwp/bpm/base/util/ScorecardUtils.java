package com.ibm.lwp.bpm.base.util;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.lwp.bpm.cmd.AddBPMExecutionShareCommand;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.DeleteBPMExecutionShareCommand;
import com.ibm.lwp.bpm.cmd.HandleCommandExceptions;
import com.ibm.lwp.bpm.cmd.QueryBPMExecutionAssociationCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMExecutionShareCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMLinkageCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveTargetCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMScorecardCommand;
import com.ibm.lwp.bpm.cmd.UpdateBPMExecutionAssociationCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.ModifyBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberUtils;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompLinkage;
import com.ibm.lwp.bpm.objects.BPMExecutionAssociation;
import com.ibm.lwp.bpm.objects.BPMExecutionCategoryAssociation;
import com.ibm.lwp.bpm.objects.BPMExecutionShare;
import com.ibm.lwp.bpm.objects.BPMMeasurement;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.security.ACLPrincipalServicePoint;
import com.ibm.lwp.bpm.security.AccessControl;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.bpm.security.PolicyDecisionPoint;
import com.ibm.lwp.bpm.security.impl.ActionImpl;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

/** 
 * Utility to support operations on scorecards.
 */
public class ScorecardUtils {
    /***********************/
    /* Logger class fields */
    /***********************/
    private static final Logger trcLog           = LogManager.getLogManager().getLogger(ScorecardUtils.class);

    /**
     * These are the keys of the error Properties. Each value is a comma-separated list of
     * objective names.
     */
    private static final String PERMISSION_ERROR = "perr"; //$NON-NLS-1$
    private static final String STATE_ERROR = "serr"; //$NON-NLS-1$

    /**
     * These values are passed to ModifyBPMObjectiveCommand.setGenerateAlert.
     */
    private static boolean ALERT = true;
    private static boolean NOALERT = false;

    /* execution states */
    private static final int STATE_WORKING = 1;
    /**
     * These codes are compared with BPMObjective.getState and passed to setState. getStateString
     * maps them back to names.
     */
    private static final int STATE_SUBMITTED = 2;
    private static final int STATE_APPROVED = 3;
    private static final int STATE_REJECTED = 4;
    private static final int STATE_COMPLETED = 5;
    private static final int STATE_TO_BE_DELETED = 6;

    /**
     * Change the owner for all executions associated with a specified scorecard to a new scorecard.
     * @param user
     * @param oldScorecardOid
     * @param newScorecardOid
     * @param silent
     * @return success/failure
     * @throws DataBackendException
     * @throws WBPMCommandException
     */
    public static boolean changeAllObjectiveOwner(User user, BPMObjectID oldScorecardOid, BPMObjectID newScorecardOid, boolean silent)
        throws DataBackendException, WBPMCommandException {
        
        if (trcLog.isLogging(111)) {
            trcLog.entry(111,
                         "changeAllObjectiveOwner", //$NON-NLS-1$
                         new Object[]{"oldScorecardOid",BPMUtils.getBPMObjectIdLong(oldScorecardOid),"newScorecardOid",BPMUtils.getBPMObjectIdLong(newScorecardOid),"silent",String.valueOf(silent)}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        }
    
        boolean retval = false;

        // Moving to the same scorecard does nothing and reports false, without opening a
        // transaction. oldScorecardOid must not be null, since equals is called on it.
        if (oldScorecardOid.equals(newScorecardOid)) {
            if (trcLog.isLogging(111)) {
            	trcLog.exit(111, "changeAllObjectiveOwner", retval ); //$NON-NLS-1$
            }
            return retval;
        }
        
        // A WBPMCommandException or DataBackendException below marks this transaction
        // rollback-only and is rethrown, so the commit is never reached.
        BPMTransaction bpmTran = BPMDataStore.getTransaction();

        bpmTran.begin();
        
        Properties errors = newErrorList();
        
        try {
            List execs = queryObjectivesByScorecardOID(user, oldScorecardOid); 
            if ((execs != null) && (execs.size() > 0)) {
                for (int i = 0; i < execs.size(); i++) {
                    BPMObjective execution = (BPMObjective) execs.get(i);
                    int start = errors.size();
                    // NOALERT suppresses a per-execution alert, and the single A_013 summary alert
                    // below stands in for all of them. The keep-links flag is passed as true.
                    changeObjectiveOwner(user, execution, newScorecardOid, NOALERT, silent, errors, true);
                    if (start == errors.size()) {
                        retval = true;
                    }
                    //Remove any share of this execution on the new scorecard
                    removeSharedExecution(user, execution.getObjectiveID(), newScorecardOid);
                }
            }
        
            //update all the association links with the new scorecard
            modifyISLinks(user, oldScorecardOid, newScorecardOid);
            
            // Shares that point at the old scorecard, for executions owned elsewhere, are moved as
            // well. Each move runs in its own nested transaction, and a successful one also sets
            // retval.
            List execShares = ExecutionShareUtil.findByScorecardOID(user, oldScorecardOid); 
            if ((execShares != null) && (execShares.size() > 0)) {
                for (int i = 0; i < execShares.size(); i++) {
                    BPMExecutionShare execshare = (BPMExecutionShare) execShares.get(i);
                    BPMObjectID execOid = execshare.getExecution_OID();
                    if (changeOneExecutionShareScorecard(user, execOid, oldScorecardOid, newScorecardOid, silent)) {
                        retval = true;
                    }
                }
            }
            
            // One summary alert is sent only when at least one execution or share moved. Both the
            // sender and the receiver are the new scorecard's owner.
            if (retval) {
                String subjectKey = "A_013_subject";  //$NON-NLS-1$
                String messageKey = "A_013_message";  //$NON-NLS-1$
                String msgArg1 = BPMUtils.getObjectiveOwnerName(oldScorecardOid);
                String msgArg2 = ""; //$NON-NLS-1$
                int resourceTypeId = BPMResourceType.SCORECARD.intValue();
                BPMScorecard newScorecard = findScorecardByScorecardOID(user, newScorecardOid);
                BPMScorecard oldScorecard = findScorecardByScorecardOID(user, oldScorecardOid);
                // When a scorecard's name is blank, this resource key is sent in its place as the
                // alert argument.
                String displayName = "wbpm.portlet.alerts.scorecard.primary"; //$NON-NLS-1$
                String oldScorecardName = "wbpm.portlet.alerts.scorecard.primary"; //$NON-NLS-1$
                if (newScorecard.getScorecardName() != null && newScorecard.getScorecardName().trim().length() > 0) {
                    displayName = newScorecard.getScorecardName();
                }
                if (oldScorecard.getScorecardName() != null && oldScorecard.getScorecardName().trim().length() > 0) {
                    oldScorecardName = oldScorecard.getScorecardName();
                }
                BPMObjectID resourceOid = newScorecard.getScorecardID();
                // msgArg1 becomes "<owner name>,<old scorecard name>,<new scorecard name>", for
                // example "owner,Sales,Finance".
                msgArg1 = msgArg1 + "," + oldScorecardName + "," + displayName; //$NON-NLS-1$ //$NON-NLS-2$
                BPMObjectID receiverOid = newScorecard.getOwner_OID();
                BPMObjectID senderOid = newScorecard.getOwner_OID();
                AlertUtils.addAlert(user, receiverOid, senderOid, resourceTypeId, resourceOid, subjectKey, msgArg2,
                        messageKey, msgArg1);
            }
        } catch (WBPMCommandException exc) {
            bpmTran.setRollbackOnly();
            throw exc;
        } catch (DataBackendException exc) {
            bpmTran.setRollbackOnly();
            throw exc;
        }
        
        bpmTran.commit();
        
        // This is thrown only after the commit, so every execution that did move stays moved. The
        // exception then lists by name the executions that were skipped for permission or state
        // reasons while silent was true.
        throwAclAndStateError(errors);

        if (trcLog.isLogging(111)) {
        	trcLog.exit(111, "changeAllObjectiveOwner", retval ); //$NON-NLS-1$
        }
        
        return retval;
    }

    /**
     * Change the state of all executions on a specified scorecard.
     * <p>
     * Only executions the user may move to the new state are changed. An approval
     * alert is generated if at least one execution was changed.
     * @param user
     * @param scorecardOid
     * @param newState
     * @param completionTime
     * @param approvalMessage
     * @param silent
     * @return success/failure
     * @throws DataBackendException
     * @throws WBPMCommandException
     */
    public static boolean changeAllObjectiveState(User user, BPMObjectID scorecardOid, int newState, long completionTime, String approvalMessage, boolean silent)
            throws DataBackendException, WBPMCommandException {
        
        if (trcLog.isLogging(111)) {
            trcLog.entry(111, "changeAllObjectiveState", //$NON-NLS-1$
                         new Object[]{"scorecardOid",BPMUtils.getBPMObjectIdLong(scorecardOid),"newState",String.valueOf(newState),"time",String.valueOf(completionTime),"silent",String.valueOf(silent)}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        }

        BPMTransaction bpmTran = BPMDataStore.getTransaction();

        bpmTran.begin();
        
        Properties errors = newErrorList();
        boolean retval = false;

        try {
            BPMScorecard scorecard  = findScorecardByScorecardOID(user, scorecardOid);
            // When the scorecard's name is blank, this resource key is sent in its place as the
            // alert argument.
            String displayName = "wbpm.portlet.alerts.scorecard.primary"; //$NON-NLS-1$
            String tempName = scorecard.getScorecardName();
            if (tempName != null && tempName.trim().length() > 0) {
                displayName = tempName;
            }
            if (trcLog.isLogging(111)) {
                trcLog.text(111, "changeAllObjectiveState", "tempName=" + tempName); //$NON-NLS-1$ //$NON-NLS-2$
            }
            if (trcLog.isLogging(111)) {
                trcLog.text(111, "changeAllObjectiveState", "scorecardName=" + displayName); //$NON-NLS-1$ //$NON-NLS-2$
            }
            List execs = queryObjectivesByScorecardOID(user, scorecardOid); 
            if ((execs != null) && (execs.size() > 0)) {
                boolean enabled = false;
                boolean allowed = false;
                for (int i = 0; i < execs.size(); i++) {
                    enabled = false;
                    BPMObjective execution = (BPMObjective) execs.get(i);
                    // Each permission check also requires the execution to be in the matching
                    // source state. For any other newState, allowed stays false and nothing is
                    // changed.
                    if ((newState == STATE_APPROVED) || (newState == STATE_REJECTED)) {
                        allowed = hasApproveReturnExecutionPermissions(user, execution);
                    } else if (newState == STATE_SUBMITTED) {
                        allowed = hasSubmitExecutionPermissions(user, execution);
                    } else if (newState == STATE_WORKING) {
                        allowed = hasReopenExecutionPermissions(user, execution);
                    }

                    if (allowed) {
                        // The bulk transitions are SUBMITTED to APPROVED or REJECTED, WORKING or
                        // REJECTED to SUBMITTED, and APPROVED to WORKING. Executions in any other
                        // state are skipped quietly and are not reported as errors.
                        switch (newState) {
                            case STATE_APPROVED:
                            case STATE_REJECTED:

                                if (execution.getState() == STATE_SUBMITTED) {
                                    enabled = true;
                                }
                                break;
                            case STATE_SUBMITTED:

                                if ((execution.getState() == STATE_WORKING) || (execution.getState() == STATE_REJECTED)) {
                                    enabled = true;
                                }
                                break;
                            case STATE_WORKING:

                                if (execution.getState() == STATE_APPROVED) {
                                    enabled = true;
                                }
                                break;
                            default:
                                enabled = false;
                        }
                        if (enabled)
                        {
                            int start = errors.size();
                            // NOALERT is used per execution because one alert for the whole
                            // scorecard is sent below. The null approval message becomes "" in
                            // changeObjectiveState.
                            changeObjectiveState(user, execution, newState, completionTime, NOALERT, null, silent, errors);
                            if (start == errors.size()) {
                                retval = true;
                            }
                        }
                    }
                }
            }
            // There is no alert unless at least one execution changed. A newState without a case
            // below sends nothing.
            if (retval) {
                if (approvalMessage == null) {
                    // A missing approval message is sent as a single space, not as an empty
                    // string.
                    approvalMessage = " "; //$NON-NLS-1$
                }
                String subject = null;
                String arg1 = null;
                String message = null;
                String arg2 = null;
                switch (newState) {
                    case STATE_APPROVED:
                        subject = "A_002_subject"; //$NON-NLS-1$
                        message = "A_002_message"; //$NON-NLS-1$
                        AlertUtils.addApprovalAlert(user, scorecard.getOwner_OID(), scorecard, scorecard.getOwner_OID(), subject,
                                displayName, message, approvalMessage);
                        break;
                    case STATE_WORKING:
                        subject = "A_012_subject"; //$NON-NLS-1$
                        message = "A_012_message"; //$NON-NLS-1$                        
                        AlertUtils.addApprovalAlert(user, scorecard.getOwner_OID(), scorecard, scorecard.getOwner_OID(), subject,
                                displayName, message, approvalMessage);
                        break;
                    case STATE_REJECTED:
                        subject = "A_003_subject"; //$NON-NLS-1$
                        message = "A_003_message"; //$NON-NLS-1$
                        AlertUtils.addApprovalAlert(user, scorecard.getOwner_OID(), scorecard, scorecard.getOwner_OID(), subject,
                                displayName, message, approvalMessage);
                        break;
                    case STATE_SUBMITTED:
                        subject = "A_001_subject"; //$NON-NLS-1$
                        arg1 = BPMUtils.getObjectiveOwnerName(scorecardOid);
                        arg2 = arg1 + "," + displayName; //$NON-NLS-1$
                        message = "A_001_message"; //$NON-NLS-1$
                        arg1 += "," + displayName; //$NON-NLS-1$
                        if (trcLog.isLogging(111)) {
                            trcLog.text(111, "changeAllObjectiveState", "approver scorecardName=" + displayName); //$NON-NLS-1$ //$NON-NLS-2$
                        }
                        // The submission alert passes a null receiver, whereas the other cases
                        // address the scorecard owner. Both arg1 and arg2 end up as "<owner
                        // name>,<scorecard name>".
                        AlertUtils.addApprovalAlert(user, null, scorecard, scorecard.getOwner_OID(), subject, arg1, message, arg2);
                        break;
                }
                
            }
        } catch (WBPMCommandException exc) {
            bpmTran.setRollbackOnly();
            throw exc;
        } catch (DataBackendException exc) {
            bpmTran.setRollbackOnly();
            throw exc;
        }
        
        bpmTran.commit();
        throwAclAndStateError(errors);

        if (trcLog.isLogging(111)) {
        	trcLog.exit(111, "changeAllObjectiveState", retval ); //$NON-NLS-1$
        }
        
        return retval;
    }

    /**
     * Change the owner for a specified execution and for the initiatives that are linked
     * to the specified execution.
     * @param user
     * @param executionOid
     * @param oldScorecardOid
     * @param newScorecardOid
     * @param silent
     * @return success/failure
     * @throws WBPMCommandException
     */
    public static boolean changeOneObjectiveOwner(User user, BPMObjectID executionOid, BPMObjectID oldScorecardOid, BPMObjectID newScorecardOid,
            boolean silent) throws WBPMCommandException {
        
        // This throws RECORD_DOES_NOT_EXIST before any transaction is opened if executionOid does
        // not resolve to an execution.
        BPMObjective execution = getExecution(user, executionOid);
        
        if (trcLog.isLogging(111)) {
            trcLog.entry(111, "changeOneObjectiveOwner", //$NON-NLS-1$
                         new Object[]{"execution",BPMUtils.getBPMObjectIdLong(execution.getObjectiveID()),"newScorecardOid",BPMUtils.getBPMObjectIdLong(newScorecardOid),"silent",String.valueOf(silent)}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        }

        boolean retval = false;

        BPMTransaction bpmTran = BPMDataStore.getTransaction();

        bpmTran.begin();
        
        Properties errors = newErrorList();

        try {
            BPMObjectID execOid = execution.getObjectiveID();
            // If the execution is already on the target scorecard, the method returns false and
            // changes nothing.
            if (execution.getScorecard_OID().equals(newScorecardOid)) {
                if (trcLog.isLogging(111)) {
                	trcLog.exit(111, "changeOneObjectiveOwner", retval ); //$NON-NLS-1$
                }
                //If it is already on the new scorecard do nothing
                bpmTran.commit();
                return retval;
            } else if (!execution.getScorecard_OID().equals(oldScorecardOid)) {
                //if the exec is not on the oldScorecard, set up shared execution record
                retval = changeOneExecutionShareScorecard(user, executionOid, oldScorecardOid, newScorecardOid, silent);
                bpmTran.commit();
                return retval;
            }

            // re-point any initiative linked to the objective
            if (execution.getResourceType() == BPMResourceType.OBJECTIVE) {
                // Only objectives have linked initiatives handled here. Each linked initiative is
                // either detached or moved along with the objective.
                List ios = queryInitiativeOidsLinkedToObjective(user, execOid);
                if ((ios != null) && (ios.size() > 0)) {
                    for (int j = 0; j < ios.size(); j++) {
                        BPMObjective exec = (BPMObjective) ios.get(j);
                        // Links are counted regardless of state here. With more than one link the
                        // initiative stays where it is and only its type-1 association to this
                        // objective is deleted.
                        int shareCount = getShareCount(user, exec, true);
                        if (shareCount > 1) {
                            if (trcLog.isLogging(111)) {
                                trcLog.text(111, "changeOneObjectiveOwner", "Initiative "
                                        + exec.getObjectID() + " is shared - removing o-i association");
                            }
                            AssociationUtils.deleteExecutionAssociation(user, execOid, exec.getObjectID(), 1);
                        } else {
                            if (trcLog.isLogging(111)) {
                                trcLog.text(111, "changeOneObjectiveOwner", "Initiative "
                                        + exec.getObjectID() + " is not shared - transferring it");
                            }
                            int start = errors.size();
                            // An unshared initiative moves to the same scorecard without a
                            // per-initiative alert. The keep-links flag is passed as true.
                            changeObjectiveOwner(user, exec, newScorecardOid, NOALERT, silent, errors, true);
                            if (start == errors.size()) {
                                retval = true;
                            }
                        }
                    }
                } else {
                    // without linked initiatives, errors on the execution itself are thrown
                    silent = false;
                }
            } else {
                // For anything other than an objective, errors on the execution itself are thrown
                // instead of collected, whatever the caller passed as silent.
                silent = false;
            }

            // change the objective owner
            int start = errors.size();
            // Only the execution itself raises an alert, and it passes false for the keep-links
            // flag.
            changeObjectiveOwner(user, execution, newScorecardOid, ALERT, silent, errors, false);
            if (start == errors.size()) {
                retval = true;
            }
            // The execution now belongs to newScorecardOid, so any share record pairing it with
            // that scorecard is deleted.
            removeSharedExecution(user, execOid, newScorecardOid);
        } catch (WBPMCommandException exc) {
            bpmTran.setRollbackOnly();
            throw exc;
        }

        bpmTran.commit();
        
        throwAclAndStateError(errors);

        if (trcLog.isLogging(111)) {
            trcLog.exit(111, "changeOneObjectiveOwner", retval); //$NON-NLS-1$
        }
        
        return retval;
    }

    /**
     * Move the share of an execution from the old scorecard to the new scorecard.
     * <p>
     * The share record on the new scorecard is created if it does not exist yet.
     * @param user
     * @param executionOid
     * @param oldScorecardOid
     * @param newScorecardOid
     * @param silent
     * @return success/failure
     * @throws WBPMCommandException
     */
    public static boolean changeOneExecutionShareScorecard(User user, BPMObjectID executionOid, BPMObjectID oldScorecardOid, BPMObjectID newScorecardOid,
            boolean silent) throws WBPMCommandException {

        if (trcLog.isLogging(111)) {
            trcLog.entry(111, "changeOneExecutionShareScorecard", //$NON-NLS-1$
                         new Object[]{"execution",BPMUtils.getBPMObjectIdLong(executionOid),"oldScorecardOid",BPMUtils.getBPMObjectIdLong(oldScorecardOid),"newScorecardOid",BPMUtils.getBPMObjectIdLong(newScorecardOid),"silent",String.valueOf(silent)}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
        }
        boolean retval = false;

        BPMTransaction bpmTran = BPMDataStore.getTransaction();

        bpmTran.begin();
        // The old share is removed before the new one is added, so after the commit the execution
        // is not shared to both scorecards.
        try {
            //first remove the share of this execution on the old scorecard
            removeSharedExecution(user, executionOid, oldScorecardOid);
            //then create a share pointing to the newScorecardOid
            if (ExecutionShareUtil.findByExecutionOIDAndScorecardOID(user, executionOid, newScorecardOid) == null) {
                AddBPMExecutionShareCommand command = new AddBPMExecutionShareCommand();
                command.setExecution_OID(executionOid);
                command.setScorecard_OID(newScorecardOid);
                command.setUser(user);

                // A command that is not ready is logged at level 100, and the method returns false
                // without throwing.
                if (command.isReadyToCallExecute()) {
                    command.execute();
                    retval = true;
                } else
                    trcLog.text(100, "changeOneExecutionShareScorecard", "Command is not ready to call execute");
            } else {
                //we consider it a successful if the exec is already pointing to the new scorecard
                retval = true;
            }
        } catch (WBPMCommandException exc) {
            bpmTran.setRollbackOnly();
            throw exc;
        }

        bpmTran.commit();

        if (trcLog.isLogging(111)) {
        	trcLog.exit(111, "changeOneExecutionShareScorecard", retval ); //$NON-NLS-1$
        }
        
        return retval;
    }
    
    /**
     * Remove any execution ExecutionShares for the specified execution and scorecard.
     * @param user
     * @param executionOid
     * @param scorecardOid
     */
    private static void removeSharedExecution(User user, BPMObjectID executionOid, BPMObjectID scorecardOid) throws WBPMCommandException {
        if (trcLog.isLogging(111)) {
            trcLog.entry(111, "removeSharedExecution", //$NON-NLS-1$
                    new Object[] { "execution", BPMUtils.getBPMObjectIdLong(executionOid), "newScorecardOid", BPMUtils.getBPMObjectIdLong(scorecardOid) }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        }
        QueryBPMExecutionShareCommand command = null;
        BPMExecutionShare share = null;
        command = new QueryBPMExecutionShareCommand();
        // Mode 5 with both the scorecard and the execution set returns a single share through
        // getExecutionShare, or null.
        command.setMode(QueryBPMExecutionShareCommand.FIND_MODE_SCORECARD_OID_AND_EXECUTION_OID);
        command.setScorecard_OID(scorecardOid);
        command.setExecution_OID(executionOid);
        command.setUser(user);
        
        if (command.isReadyToCallExecute()) {
            command.execute();
            share = command.getExecutionShare();
        } else {
            trcLog.text(100, "queryExecutionShare", "NOT READY TO EXECUTE"); //$NON-NLS-1$ //$NON-NLS-2$
            trcLog.text(100, "queryExecutionShare", "Missing Parameters: " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    + command.getMissingParameters());
            trcLog.text(100, "queryExecutionShare", "Invalid Parameters: " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    + command.getInvalidParameters());
        }

        // Having no matching share is not an error; nothing is deleted.
        if (share != null) {
            // delete the executionShare
            DeleteBPMExecutionShareCommand deleteCommand = null;
            deleteCommand = new DeleteBPMExecutionShareCommand();
            deleteCommand.setObjectID(share.getExecutionShareID());
            deleteCommand.setUser(user);
            
            if (deleteCommand.isReadyToCallExecute()) {
                deleteCommand.execute();
            } else {
                trcLog.text(100, "deleteExecutionShare", "Command is not ready to call execute"); //$NON-NLS-1$ //$NON-NLS-2$
                trcLog.text(100, "deleteExecutionShare", "Missing Parameters: " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        + deleteCommand.getMissingParameters());
                trcLog.text(100, "deleteExecutionShare", "Invalid Parameters: " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                        + deleteCommand.getInvalidParameters());
            }
        }
        if (trcLog.isLogging(111)) {
            trcLog.exit(111, "removeSharedExecution"); //$NON-NLS-1$
        }
    }

    /**
     * Change the state for the specified execution and for the initiatives that are linked
     * to the specified execution.
     * @param user
     * @param executionOid
     * @param newState
     * @param completionTime
     * @param approvalMessage
     * @param silent
     * @return success/failure
     * @throws WBPMCommandException
     */
    public static boolean changeOneObjectiveState(User user, BPMObjectID executionOid, int newState, long completionTime, String approvalMessage, boolean silent)
            throws WBPMCommandException {

        BPMObjective execution = getExecution(user, executionOid);
        
        if (trcLog.isLogging(111)) {
        	trcLog.entry(111, "changeOneObjectiveState", //$NON-NLS-1$
                         new Object[]{"execution",BPMUtils.getBPMObjectIdLong(execution.getObjectiveID()),"newState",String.valueOf(newState),"time",String.valueOf(completionTime),"silent",String.valueOf(silent)}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        }
        
        boolean retval = false;

        BPMTransaction bpmTran = BPMDataStore.getTransaction();

        bpmTran.begin();
        
        Properties errors = newErrorList();

        try {
            BPMObjectID execOid = execution.getObjectiveID();

            findScorecardByScorecardOID(user, execution.getScorecard_OID());

            // change the state of any initiative linked to the objective
            if (execution.getResourceType() == BPMResourceType.OBJECTIVE) {
                List<BPMObjective> ios = queryInitiativeOidsLinkedToObjective(user, execOid);
                if ((ios != null) && (ios.size() > 0)) {
                    boolean disableChangeState;
                    for (int j = 0; j < ios.size(); j++) {
                        disableChangeState = false;
                        final BPMObjective exec = ios.get(j);
                        // Initiatives that are already in the target state, or already COMPLETED
                        // or TO_BE_DELETED, are left alone and never reported as state errors.
                        if ((exec.getState() == newState)
                            || (exec.getState() == STATE_COMPLETED)
                            || (exec.getState() == STATE_TO_BE_DELETED)) {
                            disableChangeState = true;
                        } else {
                            // Sharing is checked only for closing transitions. An initiative with
                            // more than one live link keeps its state, because completed or
                            // deleted objectives do not count when all is false.
                            if (((newState == STATE_COMPLETED) || (newState == STATE_TO_BE_DELETED))
                                && (getShareCount(user, exec, false) > 1)) {
                                disableChangeState = true;
                                if (trcLog.isLogging(111)) {
                                    trcLog.text(111, "changeOneObjectiveState", "Initiative "
                                            + exec.getObjectID() + " is shared - skipping setting state to completed/removed");
                                }
                            }
                        }
                        if (!disableChangeState) {
                            int start = errors.size();
                            // Initiatives get no alert and no approval message. Only the
                            // objective's own call below carries approvalMessage and ALERT.
                            changeObjectiveState(user, exec, newState, completionTime, NOALERT, null, silent, errors);
                            if (start == errors.size()) {
                                retval = true;
                            }
                        }
                    }
                } else {
                    // without linked initiatives, errors on the execution itself are thrown
                    silent = false;
                }
            } else {
                // For anything other than an objective, state errors on the execution are thrown
                // instead of collected.
                silent = false;
            }

            // change the objective state
            int start = errors.size();
            // The objective is changed after its initiatives. With silent forced false, a wrong
            // state or a permission error here throws.
            changeObjectiveState(user, execution, newState, completionTime, ALERT, approvalMessage, silent, errors);
            if (start == errors.size()) {
                retval = true;
            }
        } catch (WBPMCommandException exc) {
            bpmTran.setRollbackOnly();
            throw exc;
        }

        bpmTran.commit();
        
        throwAclAndStateError(errors);

        if (trcLog.isLogging(111)) {
        	trcLog.exit(111, "changeOneObjectiveState", retval ); //$NON-NLS-1$
        }
        
        return retval;
    }

    /**
     * This routine counts the number of objectives that are in a state other than
     * completed/removed or regardless of its state depending on request.
     */
    private static int getShareCount(User user, BPMObjective objective, boolean all) throws WBPMCommandException {
        if (trcLog.isLogging(111)) {
            trcLog.entry(111, "getShareCount", new Object[] { user, objective }); //$NON-NLS-1$
        }
        // The count is the type-1 links from the objective plus the type-2 links. With all false,
        // only type-1 targets that are not COMPLETED or TO_BE_DELETED count, while type-2 links
        // are always counted in full. For example, three type-1 links (one of them completed) plus
        // one type-2 link give 4 with all true and 3 with all false.
        int count = 0;

        // get all linked objects in both directions

        List result1 = AssociationUtils.queryBPMExecutionLinkageFromType(user, objective.getObjectID(), 1);
        List result2 = AssociationUtils.queryBPMExecutionLinkageFromType(user, objective.getObjectID(), 2);

        // count the links of the first kind, only those not completed/removed if requested
        if (result1 != null) {
            if (all) {
                count += result1.size();
            } else {
                for (int i = 0; i < result1.size(); i++) {
                    BPMObjective exec = null;
                    try {
                        // Any exception while reading a linked objective, including a missing
                        // record, drops that link from the count instead of failing.
                        exec = BPMObjectiveUtils.queryObjectiveByOID(user, ((BPMCompLinkage) result1.get(i)).getTo_OID());
                    } catch (Exception e) {
                        // an objective that cannot be read is not counted
                    }
                    if ((exec != null)
                        && ((exec.getState() != STATE_COMPLETED) && (exec.getState() != STATE_TO_BE_DELETED))) {
                        count++;
                    }
                }
            }
        }
        if (result2 != null) {
            count += result2.size();
        }

        if (trcLog.isLogging(111)) {
            trcLog.exit(111, "getShareCount", count); //$NON-NLS-1$
        }
        return count;
    }

    /**
     * Change all initiative associations pointing to the old scorecard to point
     * to the new scorecard.
     */
    private static void modifyISLinks(User user, BPMObjectID oldScorecardOid, BPMObjectID newScorecardOid) throws WBPMCommandException {

        QueryBPMExecutionAssociationCommand query = new QueryBPMExecutionAssociationCommand();

        query.reset();
        query.setUser(user);
        // Mode 5 with type 2 selects the associations whose To_OID is the old scorecard.
        query.setMode(QueryBPMExecutionAssociationCommand.FIND_MODE_TO_OID_AND_TYPE);
        query.setTo_OID(oldScorecardOid);
        query.setType(BPMExecutionAssociation.LINK_TYPE_INITIATIVE_SCORECARD);
        query.execute();
        List links = query.getExecutionAssociations();
        // One update command is reused for every association. Only ObjectID and To_OID are set per
        // association.
        UpdateBPMExecutionAssociationCommand sub = new UpdateBPMExecutionAssociationCommand();
        sub.reset();
        sub.setUser(user);

        // modify the association
        if (links != null) {
            for (int i = 0; i < links.size(); i++) {
                BPMExecutionAssociation exec_i = (BPMExecutionAssociation) links.get(i);
                if (trcLog.isLogging(111)) {
                    trcLog.text(111, "modifyISLinks", "" + "Changing association for initiative "
                            + BPMUtils.getBPMObjectIdLong(exec_i.getFrom_OID()) + " from scorecard " + BPMUtils.getBPMObjectIdLong(oldScorecardOid) + " to "
                            + BPMUtils.getBPMObjectIdLong(newScorecardOid));
                }
                sub.setObjectID(exec_i.getExecutionAssociationID());
                sub.setTo_OID(newScorecardOid);
                // Each update runs immediately. A failure throws with the earlier associations
                // already updated inside the caller's transaction.
                sub.execute();
            }
        }
    }

    /**
     * Get the execution within user's environment.
     */
    private static BPMObjective getExecution(User user, BPMObjectID executionOid) throws WBPMCommandException {
        BPMObjective result = BPMUtils.findObjectiveByID(user, executionOid);
        if (result == null)
            throw HandleCommandExceptions.handleException(BasicCommandMessages.RECORD_DOES_NOT_EXIST_ERROR_1, new Object[] { BPMUtils
                    .getBPMObjectIdLong(executionOid)
                    + " (execution)" }); //$NON-NLS-1$
        return result;
    }

    /**
     * Throw a WBPMCommandException containing all of the permission and state errors if any.
     */
    private static void throwAclAndStateError(Properties errors) throws WBPMCommandException {
        if (errors != null) {
            String permissionErrors = errors.getProperty(PERMISSION_ERROR);
            String stateErrors = errors.getProperty(STATE_ERROR);
            // Blank lists, such as the initial "", do not throw. The exception takes the state
            // errors first and the permission errors second.
            if (((permissionErrors != null) && (permissionErrors.trim().length() > 0))
                || ((stateErrors != null) && (stateErrors.trim().length() > 0))) {
                throw HandleCommandExceptions.handleException(BasicCommandMessages.STATE_AND_PERMISSION_ERROR_LIST_2, new Object[] { stateErrors,
                        permissionErrors });
            }
        }
    }

    /**
     * Create a new hash containing (name/value) fields for tracking state and permission
     * errors.
     */
    private static Properties newErrorList() {
        Properties result = new Properties();
        // Both keys are preset to "", so getProperty on them never returns null and
        // addErrorObjective starts from an empty list.
        result.setProperty(PERMISSION_ERROR, ""); //$NON-NLS-1$
        result.setProperty(STATE_ERROR, ""); //$NON-NLS-1$
        return result;
    }

    /**
     * Change the owner of a single objective.
     */
    private static void changeObjectiveOwner(User user, BPMObjective objective, BPMObjectID newOwnerOid, boolean alert, boolean silent, Properties errors,
            boolean objects) throws WBPMCommandException {

        boolean rollback = false;
        
        BPMTransaction bpmTran = BPMDataStore.getTransaction();

        // This transaction is opened inside the caller's. It is committed only if neither the
        // modify step nor the category step marked it rollback-only.
        bpmTran.begin();
        
        ModifyBPMObjectiveCommand command = new ModifyBPMObjectiveCommand();
        command.reset();
        command.setUser(user);
        command.setObjectID(objective.getObjectiveID());
        command.setName(objective.getName());
        command.setScorecard_OID(newOwnerOid);
        command.setGenerateAlert(alert);
        // The caller's objects flag is passed as the keep-links setting.
        command.setKeepIOlinks(objects);
        
        try {
            command.execute();
        } catch (WBPMCommandException exc) {
            rollback = true;
            bpmTran.setRollbackOnly();
            // Only a permission error in silent mode is swallowed. Its objective name goes into
            // the permission list and the method goes on to the category step, with the
            // transaction already marked rollback-only. Every other error, and any error when
            // silent is false, is rethrown.
            if (silent && (exc.getMessageCode() == BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2)) {
                BPMObjectID execution = objective.getObjectiveID();
                if (trcLog.isLogging(111)) {
                    trcLog.text(111, "changeObjectiveOwner", "Permission error, objective "
                            + BPMUtils.getBPMObjectIdLong(execution), new Object[] { user, BPMUtils.getBPMObjectIdLong(execution) }, exc);
                }
                addErrorObjective(PERMISSION_ERROR, errors, objective);
            }  
            else {
                throw exc;
            }
        }
        
        //Update the ExecutionCategoryAssociation objects with the new categories associated with this objective.
        try {
	        //Change the scorecard executionCategory's filter to use the new owner
	        List catAssociations = BPMExecutionCategoryUtil.findCategoryAssociationByExecutionOID(user, objective.getObjectiveID());
	        if (catAssociations != null && catAssociations.size() > 0)
	        {
	        	// Categories are matched against the owner of the new scorecard, not against the
	        	// scorecard itself.
	        	BPMScorecard toScorecard = ScorecardUtils.findScorecardByScorecardOID(user, newOwnerOid);
	        	BPMObjectID newOwnerOid1 = toScorecard.getOwner_OID();
	        	for (int i=0;i<catAssociations.size();i++)
	        	{
		        	BPMExecutionCategoryAssociation catAssoc = (BPMExecutionCategoryAssociation) catAssociations.get(i);
	        		BPMObjectID categoryOid = BPMExecutionCategoryUtil.createMatchingExecutionCategory(user, catAssoc.getCategory_OID(), newOwnerOid1, false);
		        	// When no matching category is returned, the association is left as it is.
		        	if (categoryOid!=null)
		        		BPMExecutionCategoryUtil.updateExecutionCategoryAssociation(user, catAssoc.getExecutionCategoryAssociationID(), categoryOid, objective.getObjectiveID());
	        	}
	        }
	        
        } catch (WBPMCommandException exc) {
            rollback = true;
            bpmTran.setRollbackOnly();
            throw exc;
        } catch (DataBackendException e) {
            // A DataBackendException is not rethrown. The transaction is marked rollback-only and
            // the trace is printed. The caller continues as if the move had gone through.
            rollback = true;
            bpmTran.setRollbackOnly();
            e.printStackTrace();
        }
        
        if (!rollback)
        	bpmTran.commit();
    }
    
    /**
     * Change the state of a single objective.
     */
    private static void changeObjectiveState(User user, BPMObjective objective, int newState, long completionTime, boolean alert, String approvalMessage, boolean silent, Properties errors)
            throws WBPMCommandException {
    	
    	if (approvalMessage == null)
    		approvalMessage = ""; //$NON-NLS-1$
    	
        boolean modify = false;
        BPMObjectID execOid = objective.getObjectiveID();

        // These are the legal transitions. SUBMITTED can go to APPROVED or REJECTED, APPROVED can
        // go to WORKING, and WORKING or REJECTED can go to SUBMITTED. COMPLETED and TO_BE_DELETED
        // can be reached from any state except those two. Any other newState leaves modify false.
        switch (newState) {
            case STATE_APPROVED:

                if (objective.getState() == STATE_SUBMITTED) {
                    modify = true;
                }
                break;
            case STATE_WORKING:

                if (objective.getState() == STATE_APPROVED) {
                    modify = true;
                }
                break;
            case STATE_REJECTED:

                if (objective.getState() == STATE_SUBMITTED) {
                    modify = true;
                }
                break;
            case STATE_SUBMITTED:

                if ((objective.getState() == STATE_WORKING) || (objective.getState() == STATE_REJECTED)) {
                    modify = true;
                }
                break;
            case STATE_COMPLETED:
            case STATE_TO_BE_DELETED:

                if ((objective.getState() != STATE_COMPLETED) && (objective.getState() != STATE_TO_BE_DELETED)) {
                    // The caller's choice between COMPLETED and TO_BE_DELETED is replaced by the
                    // one that the last target's action time dictates.
                    newState = getRemovalState(execOid);
                    modify = true;
                }
                break;
        }

        try {
            if (modify) {

                ModifyBPMObjectiveCommand command = new ModifyBPMObjectiveCommand();
                command.reset();
                command.setObjectID(execOid);
                command.setUser(user);
                command.setState(newState);
                // The completion time is recorded only for the two closing states. For every other
                // state it is ignored.
                if ((newState == STATE_COMPLETED) || (newState == STATE_TO_BE_DELETED)) {
                    command.setCompletion_Time(completionTime);
                }
                command.setGenerateAlert(alert); 
                command.setApprovalMessage(approvalMessage); 
                command.execute();
            } else if (silent) {
                if (trcLog.isLogging(111)) {
                    trcLog.text(111, "changeObjectiveState", "Wrong state, objective " + BPMUtils.getBPMObjectIdLong(objective.getObjectiveID()), new Object[] { String.valueOf(objective.getState()), String.valueOf(newState) }); //$NON-NLS-1$
                }
                addErrorObjective(STATE_ERROR, errors, objective);
            } else {
                // This is thrown inside the try, but silent is false on this path, so the catch
                // below rethrows it unchanged.
                throw HandleCommandExceptions.handleException(BasicCommandMessages.WRONG_STATE_FOR_EXECUTION_UPDATE_2, new Object[] {
                        ScorecardUtils.getStateString(objective.getState()), ScorecardUtils.getStateString(newState) });
            }
        } catch (WBPMCommandException exc) {
            // In silent mode, wrong-state and permission failures from the modify command become
            // entries in the error lists. All other failures propagate.
            if (silent && (exc.getMessageCode() == BasicCommandMessages.WRONG_STATE_FOR_EXECUTION_UPDATE_2)) {
                if (trcLog.isLogging(111)) {
                    trcLog.text(111, "changeObjectiveState", "Wrong state, objective " + BPMUtils.getBPMObjectIdLong(objective.getObjectiveID()), new Object[] { String.valueOf(objective.getState()), String.valueOf(newState) }, exc); //$NON-NLS-1$
                }
                addErrorObjective(STATE_ERROR, errors, objective);
            } else if (silent && (exc.getMessageCode() == BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2)) {
                if (trcLog.isLogging(111)) {
                    trcLog.text(111, "changeObjectiveState", "Permission error, objective " + BPMUtils.getBPMObjectIdLong(execOid), new Object[] { user, BPMUtils.getBPMObjectIdLong(execOid) }, exc);
                }
                addErrorObjective(PERMISSION_ERROR, errors, objective);
            } else {
                throw exc;
            }
        }
    }

    /**
     * Returns state the RTW should be in if it is marked for deletion.
     */
    private static int getRemovalState(BPMObjectID oid) throws WBPMCommandException {
        // For example, if the last target's action time is still in the future the result is
        // TO_BE_DELETED. If it is now or earlier, or if there is no target at all (time 0), the
        // result is COMPLETED.
        long time = findLastTargetActionTimeByExecutionOID(oid);
        int state = STATE_TO_BE_DELETED;
        if (new Date().getTime() >= time) {
            state = STATE_COMPLETED;
        }
        return state;
    }

    /**
     * Finds all executions of a scorecard.
     */
    private static List queryObjectivesByScorecardOID(User user, BPMObjectID scorecardOid) throws WBPMCommandException {
        QueryBPMObjectiveCommand query;
        query = new QueryBPMObjectiveCommand();
        query.reset();
        query.setUser(user);
        query.setMode(QueryBPMObjectiveCommand.FIND_MODE_SCORECARD_OID);
        query.setScorecard_OID(scorecardOid);
        query.execute();
        return query.getObjectives();
    }

    /**
     * Returns all linked initiatives of an objective.
     */
    private static List queryInitiativeOidsLinkedToObjective(User user, BPMObjectID objectiveOid) throws WBPMCommandException {
        // Despite the method name, this list holds BPMObjective objects. There is one for each
        // type-3 linkage whose To_OID is the objective, resolved from its From_OID.
        List execs = new ArrayList();
        QueryBPMLinkageCommand query = new QueryBPMLinkageCommand();
        query.reset();
        query.setUser(user);
        query.setMode(QueryBPMLinkageCommand.FIND_MODE_TO_AND_TYPE_AND_ACTIVETIME);
        query.setTo_OID(objectiveOid);
        // The time range from 0 to Long.MAX_VALUE returns linkages of every period.
        query.setStart_Time(0);
        query.setCompletion_Time(Long.MAX_VALUE);
        query.setType(LinkageUtils.TYPE_INITIATIVE_OBJECTIVE);
        query.execute();
        List links = query.getLinkages();
        if (links != null) {
            for (int i = 0; i < links.size(); i++) {
                // A linked execution that cannot be found aborts the whole query with
                // RECORD_DOES_NOT_EXIST.
                execs.add(getExecution(user, ((BPMCompLinkage) links.get(i)).getFrom_OID()));
            }
        }
        // The result is never null; it is empty when there are no linkages.
        return execs;
    }

    /**
     * Finds the last target of an execution.
     */
    private static BPMMeasurement findLastTargetByExecutionOID(BPMObjectID executionOid) throws WBPMCommandException {

        BPMMeasurement meas = null;

        if (trcLog.isLogging(111)) {
            trcLog.entry(111, "findLastTargetByExecutionId", executionOid); //$NON-NLS-1$
        }

        QueryBPMObjectiveTargetCommand command = null;
        List results = null;

        command = new QueryBPMObjectiveTargetCommand();
        command.setMode(QueryBPMObjectiveTargetCommand.FIND_MODE_OBJECTIVE_OID_AND_TIMEPERIOD_BEFORE);
        command.setObjective_OID(executionOid);
        // Ordinal 0, start time Long.MAX_VALUE and count 1 request a single target in mode 5, and
        // the first row returned is taken as the last target.
        command.setOrdinal(0);
        command.setStart_Time(Long.MAX_VALUE);
        command.setCount(1);
        if (command.isReadyToCallExecute()) {
            command.execute();
            results = command.getTargets();

            if ((results != null) && (results.size() > 0)) {
                meas = ((BPMMeasurement) results.get(0));
            }
        } else {
            trcLog.text(100, "findLastTargetByExecutionId", "NOT READY TO EXECUTE"); //$NON-NLS-1$ //$NON-NLS-2$
            trcLog.text(100, "findLastTargetByExecutionId", "Missing Parameters: " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    + command.getMissingParameters());
            trcLog.text(100, "findLastTargetByExecutionId", "Invalid Parameters: " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    + command.getInvalidParameters());
        }

        if (trcLog.isLogging(111)) {
            trcLog.exit(111, "findLastTargetByExecutionId"); //$NON-NLS-1$
        }

        // This is null when the command was not ready or no target exists.
        return meas;
    }

    /**
     * Finds the action time of the last target of an execution.
     */
    private static long findLastTargetActionTimeByExecutionOID(BPMObjectID executionOid) throws WBPMCommandException {
        // This stays 0 when the execution has no target, and getRemovalState reads 0 as already
        // past.
        long time = 0l;

        if (trcLog.isLogging(111)) {
            trcLog.entry(111, "findLastTargetActionTimeByExecutionOID", executionOid); //$NON-NLS-1$
        }

        BPMMeasurement meas = findLastTargetByExecutionOID(executionOid);
        if (meas != null)
            time = meas.getActionTime();

        if (trcLog.isLogging(111)) {
            trcLog.exit(111, "findLastTargetActionTimeByExecutionOID"); //$NON-NLS-1$
        }

        return time;
    }

    /**
     * Adds an error entry to the error hash.
     */
    private static void addErrorObjective(String errorId, Properties errors, BPMObjective objective) {
        String value = null;
        String name = errors.getProperty(errorId);
        // Entries are objective names, not ids. A null objective adds an empty entry.
        String id = objective != null ? objective.getName() : ""; //$NON-NLS-1$
        if ((name == null) || (name.trim().length() == 0)) {
            value = id;
        } else {
            // For example, an existing "Sales" plus "Costs" gives "Sales, Costs".
            value = name + ", " + id; //$NON-NLS-1$
        }
        errors.setProperty(errorId, value);
    }
    
    
    public static String getStateString(int _state)
    {
	    	// An unknown state falls back to its number, for example 9 gives "9".
	    	String retStr = String.valueOf(_state);
	    	switch (_state)
	    	{
	    		case STATE_APPROVED:
	    			retStr = "STATE_APPROVED"; //$NON-NLS-1$
	    			break;
	    		case STATE_REJECTED:
	    			retStr = "STATE_REJECTED"; //$NON-NLS-1$
	    			break;
	    		case STATE_SUBMITTED:
	    			retStr = "STATE_SUBMITTED"; //$NON-NLS-1$
	    			break;
	    		case STATE_WORKING:
	    			retStr = "STATE_WORKING"; //$NON-NLS-1$
	    			break;
	            case STATE_COMPLETED:
	                retStr = "STATE_COMPLETED"; //$NON-NLS-1$
	                break;
	            case STATE_TO_BE_DELETED:
	            	retStr = "STATE_TO_BE_DELETED"; //$NON-NLS-1$
	                break;
	    	}
	    	return retStr;
    }
      
    /**
     * This method examines permissions on the specified objective to see if there
     * is at least one approver. Returns false if
     * the permission denied or if any exceptions are thrown.
     * @param user The user to check permissions of.
     * @param objective The objective to check the permission against.
     * @return True if user has submit permission on the objective, false otherwise and if
     * objective is null.
     */
    public static boolean hasSubmitExecutionPermissions(User user, BPMObjective objective ) {
        if (trcLog.isLogging(111)) {
            trcLog.entry(111, "hasSubmitExecutionPermissions", objective); //$NON-NLS-1$
       }        
        boolean retval = false;
        if ( objective != null ) {
            try {
                // Executions in APPROVED, SUBMITTED, COMPLETED or TO_BE_DELETED cannot be
                // submitted. This early return skips the exit trace.
                if (( objective.getState() == STATE_APPROVED ) ||
                    ( objective.getState() == STATE_SUBMITTED )||
                	( objective.getState() == STATE_COMPLETED )||
                	( objective.getState() == STATE_TO_BE_DELETED )) {
                	return retval;
                }
                // user must be a com.ibm.wps.puma.User. Any other implementation makes the cast
                // throw a ClassCastException, which neither catch handles.
                retval = AccessControl.hasPermission( AccessControlUtil.getPrincipal((com.ibm.wps.puma.User)user), objective, ActionImpl.SUBMIT );
                //submitting also requires at least one user who may approve or reject the objective
                if (retval) {
                    // The lookup with 1 runs only when the lookup with 2 finds nobody. Submit is
                    // allowed if either lookup finds an eligible user.
                    List users = ACLPrincipalServicePoint.queryEligibleUsers( objective, ActionImpl.APPROVE_REJECT, ACLPrincipalServicePoint.ADMIN_EXCLUDED );
                    if (users.size() == 0)
                    {
                    	users = ACLPrincipalServicePoint.queryEligibleUsers( objective, ActionImpl.APPROVE_REJECT, ACLPrincipalServicePoint.ADMIN_INCLUDED );
                    }
                    retval = users.size() > 0;
                }
            } catch ( WBPMCommandException e ) {
                trcLog.text(100, "hasSubmitExecutionPermissions", "WBPMCommandException", e);
            } catch ( com.ibm.lwp.bpm.security.SecurityException e ) {
                if (trcLog.isLogging(100)) {
                    trcLog.text(100, "hasSubmitExecutionPermissions", "SecurityException", e );
                }
            }
        }

        if (trcLog.isLogging(111)) {
        	trcLog.exit(111, "hasSubmitExecutionPermissions", retval ); //$NON-NLS-1$
        }        
        return retval;
    }

    /**
     * This method examines permissions of the specified user on the specified objective to see if it 
     * can be approved or returned. Returns false if the permission denied or 
     * if any exceptions are thrown.
     * @param user The user to check permissions of.
     * @param objective The objective to check the permission against.
     * @return True if user has return permission on the objective, false otherwise and if
     * objective is null.
     */
    public static boolean hasApproveReturnExecutionPermissions(User user, BPMObjective objective ) {
        if (trcLog.isLogging(111)) {
            trcLog.entry(111, "hasApproveReturnExecutionPermissions", objective); //$NON-NLS-1$
       }        
        boolean retval = false;
        if ( objective != null ) {
            try {
            	// Only SUBMITTED executions can be approved or returned. This early return skips
            	// the exit trace.
            	if (objective.getState() != STATE_SUBMITTED)
            	{
            		return retval;
            	}
                retval = AccessControl.hasPermission( AccessControlUtil.getPrincipal((com.ibm.wps.puma.User)user), objective, ActionImpl.APPROVE_REJECT );
            } catch ( WBPMCommandException e ) {
                trcLog.text(100, "hasApproveReturnExecutionPermissions", "WBPMCommandException", e);
            } catch ( com.ibm.lwp.bpm.security.SecurityException e ) {
                if (trcLog.isLogging(100)) {
                    trcLog.text(100, "hasApproveReturnExecutionPermissions", "SecurityException", e );
                }
            }
        }

        if (trcLog.isLogging(111)) {
        	trcLog.exit(111, "hasApproveReturnExecutionPermissions", retval ); //$NON-NLS-1$
        }        
        return retval;
    }

    /**
     * This method examines permissions of the specified user on the specified objective to see if it 
     * can be reopened. Returns false if the permission denied or if any exceptions are thrown.
     * @param user The user to check permissions of.
     * @param objective The objective to check the permission against.
     * @return True if user has reopen permission on the objective, false otherwise and if
     * objective is null.
     */
    public static boolean hasReopenExecutionPermissions(User user, BPMObjective objective ) {
        if (trcLog.isLogging(111)) {
            trcLog.entry(111, "hasReopenExecutionPermissions", objective); //$NON-NLS-1$
       }        
        boolean retval = false;
        if ( objective != null ) {
            try {
            	// Only APPROVED executions can be reopened. Reopening is checked against the same
            	// APPROVE_REJECT action as approval.
            	if (objective.getState() != STATE_APPROVED)
            	{
            		return retval;
            	}
                retval = AccessControl.hasPermission( AccessControlUtil.getPrincipal((com.ibm.wps.puma.User)user), objective, ActionImpl.APPROVE_REJECT );
            } catch ( WBPMCommandException e ) {
                trcLog.text(100, "hasReopenExecutionPermissions", "WBPMCommandException", e);
            } catch ( com.ibm.lwp.bpm.security.SecurityException e ) {
                if (trcLog.isLogging(100)) {
                    trcLog.text(100, "hasReopenExecutionPermissions", "SecurityException", e );
                }
            }
        }

        if (trcLog.isLogging(111)) {
        	trcLog.exit(111, "hasReopenExecutionPermissions", retval ); //$NON-NLS-1$
        }        
        return retval;
    }
    
    public static BPMScorecard findPrimaryScorecardByOwnerOID(  User user, BPMObjectID ownerOID ) throws WBPMCommandException
    {
        if (trcLog.isLogging(111)) {
            trcLog.entry(111, "findPrimaryScorecardByOwnerOID", ownerOID); //$NON-NLS-1$
        }
        // This overload skips the visibility filter.
        BPMScorecard _scorecard = findPrimaryScorecardByOwnerOID( user, ownerOID, true );
        if (trcLog.isLogging(111)) {
            trcLog.exit(111, "findPrimaryScorecardByOwnerOID"); //$NON-NLS-1$        
        }

        return _scorecard;
    }   
    
    /**
     * Find a primary scorecard instance by its owner. This routine filters the scorecard to 
     * ensure that the user can view it, unless the filter is bypassed.
     * @param user The user context
     * @param ownerOID The owner of the scorecard
     * @param byPassAvailableScorecardFilter whether the scorecard's visibility is not checked
     * against the specified user
     * @return The matching scorecard instance associated with the OID or null if there is no 
     * matching scorecard
     * @throws WBPMCommandException
     */
    public static BPMScorecard findPrimaryScorecardByOwnerOID( User user, BPMObjectID ownerOID, boolean byPassAvailableScorecardFilter ) throws WBPMCommandException
    {
        if (trcLog.isLogging(111)) {
            trcLog.entry(111, "findPrimaryScorecardByOwnerOID", ownerOID); //$NON-NLS-1$
        }
        BPMScorecard _scorecard = null;
        List _tmp = null;
        QueryBPMScorecardCommand command = null;

        command = new QueryBPMScorecardCommand();
        // Mode 4 looks up by owner with group false, and the first result is taken as the primary
        // scorecard.
        command.setMode( QueryBPMScorecardCommand.FIND_MODE_GROUP_AND_OWNER_OID );
        command.setOwner_OID(ownerOID);
        command.setGroup( false );
        command.setUser(user);
        
        if (command.isReadyToCallExecute()) {
            command.execute();
            List results = command.getScorecards();
            if ((results != null) && (results.size() > 0)) {
                _scorecard = (BPMScorecard)results.get(0);
                //filter the scorecard's visibility
                if (!byPassAvailableScorecardFilter && _scorecard != null) {
                    _tmp = new ArrayList(); 
                    _tmp.add( _scorecard );
                    // A scorecard the user cannot VIEW becomes null, which looks the same as
                    // having no scorecard.
                    _tmp = filterByAccess( _tmp, user );
                    if ( _tmp == null || _tmp.size() == 0 ) {
                        _scorecard = null;
                    } 
                }
            }
        }
        else {
            trcLog.text(100, "findPrimaryScorecardByOwnerOID", "NOT READY TO EXECUTE"); //$NON-NLS-1$ //$NON-NLS-2$
            trcLog.text(100, "findPrimaryScorecardByOwnerOID", "Missing Parameters: " + command.getMissingParameters()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            trcLog.text(100, "findPrimaryScorecardByOwnerOID", "Invalid Parameters: " + command.getInvalidParameters()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        if (trcLog.isLogging(111)) {
            trcLog.exit(111, "findPrimaryScorecardByOwnerOID"); //$NON-NLS-1$        
        }

        return _scorecard;
    }   

    /**
     * Find group scorecards by its owner.
     * @param user The user context
     * @param ownerOID The owner of the scorecard. That is, only group scorecards
     * originally created by the user are queried.
     * @param sortByName Whether the returned list is ordered by names 
     * @return The matching group scorecard instances associated with the OID
     * @throws WBPMCommandException
     */
    public static List findGroupScorecardsByOwnerOID( User user, BPMObjectID ownerOID, boolean sortByName) 
	throws WBPMCommandException {
    	if (trcLog.isLogging(111)) {
            trcLog.entry(111, "findGroupScorecardsByOwnerOID", ownerOID); //$NON-NLS-1$
        }
    	// This overload skips the per-user visibility filter.
    	List list = findGroupScorecardsByOwnerOID( user, ownerOID, sortByName, true);
    	if (trcLog.isLogging(111)) {
            trcLog.exit(111, "findGroupScorecardsByOwnerOID"); //$NON-NLS-1$        
        }
    	
        return list;
    }
    
    /**
     * Find group scorecards by its owner. This routine filters the scorecard to 
     * ensure that the user can view it, if required to do so.
     * @param user The user context
     * @param ownerOID The owner of the scorecard. That is, only group scorecards
     * originally created by the user are queried.
     * @param sortByName Whether the returned list is ordered by names
     * @param  byPassAvailableScorecardFilter whether the group scorecard's visibility
     * is not checked against the specified user 
     * @return The matching group scorecard instances associated with the OID the
     * user can view depending on whether a visibility check is checked
     * @throws WBPMCommandException
     */
    public static List findGroupScorecardsByOwnerOID( User user, BPMObjectID ownerOID, boolean sortByName, boolean byPassAvailableScorecardFilter )
        throws WBPMCommandException
    {
        if (trcLog.isLogging(111)) {
            trcLog.entry(111, "findGroupScorecardsByOwnerOID", ownerOID); //$NON-NLS-1$
        }
        List _groupScorecards = null;
        QueryBPMScorecardCommand command = null;

        command = new QueryBPMScorecardCommand();
        // Mode 6 queries group scorecards without an owner, so ownership is established afterwards
        // by filtering.
        command.setMode( QueryBPMScorecardCommand.FIND_MODE_ALL_GROUP );
        command.setUser(user);

        if (command.isReadyToCallExecute()) {
            command.execute();
            _groupScorecards = command.getScorecards();
            if (_groupScorecards !=null && _groupScorecards.size() > 0) 
            {
            	if (trcLog.isLogging(111)) {
                    trcLog.text(111, "findGroupScorecardsByOwnerOID", "Total group scorecard: "+_groupScorecards.size()); //$NON-NLS-1$ //$NON-NLS-2$
                }
            	//filter it by group scorecard owner
            	_groupScorecards = filterByAccess(_groupScorecards, ownerOID);
            	if (_groupScorecards != null && _groupScorecards.size() > 0) {
            		if (trcLog.isLogging(111)) {
                        trcLog.text(111, "findGroupScorecardsByOwnerOID", "Total group scorecard owned by DN: "+_groupScorecards.size()); //$NON-NLS-1$ //$NON-NLS-2$
                    }
            		//filter them by user if it is required
            		if (!byPassAvailableScorecardFilter) {
            			_groupScorecards = filterByAccess( _groupScorecards, user );
                		if (_groupScorecards != null && trcLog.isLogging(111)) {
                            trcLog.text(111, "findGroupScorecardsByOwnerOID", "Total group scorecard owned by DN and viewable by user: "+_groupScorecards.size()); //$NON-NLS-1$ //$NON-NLS-2$
                        }
            		}
            	}
            }
        }
        else {
            trcLog.text(100, "findGroupScorecardsByOwnerOID", "NOT READY TO EXECUTE"); //$NON-NLS-1$ //$NON-NLS-2$
            trcLog.text(100, "findGroupScorecardsByOwnerOID", "Missing Parameters: " + command.getMissingParameters()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            trcLog.text(100, "findGroupScorecardsByOwnerOID", "Invalid Parameters: " + command.getInvalidParameters()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        
        // The result is null when the command was not ready. Sorting happens only when there are
        // at least two entries.
        if (sortByName && (_groupScorecards != null && _groupScorecards.size() > 1)){
        	_groupScorecards = BPMUtils.sortBPMScorecardByName( _groupScorecards );
        }
        
        if (trcLog.isLogging(111)) {
            trcLog.exit(111, "findGroupScorecardsByOwnerOID"); //$NON-NLS-1$        
        }

        return _groupScorecards;
    }   

    /**
     * find a scorecard instance by scorecard OID. The scorecard
     * whose state is pending-deletion is not included
     * @param _user The user context
     * @param scorecardOID The OID of the scorecard
     * @return The matching scorecard instance associated with the OID or null if there is no 
     * matching scorecard
     * @throws WBPMCommandException
     */
    public static BPMScorecard findScorecardByScorecardOID( User _user, BPMObjectID scorecardOID ) throws WBPMCommandException
    {
        if (trcLog.isLogging(111)) {
            trcLog.entry(111, "findScorecardByScorecardOId", "id = " + scorecardOID); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // Scorecards pending deletion are excluded here.
        BPMScorecard bpmScorecard = findScorecardByScorecardOID(_user, scorecardOID, false);
        if (trcLog.isLogging(111)) {
            trcLog.exit(111, "findScorecardByScorecardOId"); //$NON-NLS-1$        
        }

        return bpmScorecard;
    }   
    
    /**
     * find a scorecard instance by scorecard OID. Depending on whether the scorecard
     * with its state of pending-deletion is requested, it could be returned.
     * @param _user The user context
     * @param scorecardOID The OID of the scorecard
     * @param includeToBeDeletedScorecard If it is true, any scorecard whose state is pending-deletion
     * could be returned. Otherwise, the returned scorecard will not be pending delete
     * @return The matching scorecard instance associated with the OID or null if there is no 
     * matching scorecard
     * @throws WBPMCommandException
     */
    public static BPMScorecard findScorecardByScorecardOID(User _user, BPMObjectID scorecardOID, boolean includeToBeDeletedScorecard) throws WBPMCommandException
    {
        BPMScorecard _scorecard = null;
        if (trcLog.isLogging(111)) {
            trcLog.entry(111, "findScorecardByScorecardOId", "id = " + scorecardOID + "; includeToBeDeletedScorecard = " + includeToBeDeletedScorecard); //$NON-NLS-1$ //$NON-NLS-2$
        }
        QueryBPMScorecardCommand command = new QueryBPMScorecardCommand();
        command.setUser(_user);
        // Mode 2 looks up a single scorecard by object id. The result is null when the command is
        // not ready.
        command.setMode(QueryBPMScorecardCommand.FIND_MODE_OBJECTID);
        command.setObjectID(scorecardOID);
        command.setIncludeToBeDeleted(includeToBeDeletedScorecard);
        if (command.isReadyToCallExecute()) {
            command.execute();
            _scorecard = command.getScorecard();
        } else {
            trcLog.text(100, "findScorecardByScorecardOId", "NOT READY TO EXECUTE"); //$NON-NLS-1$ //$NON-NLS-2$
            trcLog.text(100, "findScorecardByScorecardOId", "Missing Parameters: " //$NON-NLS-1$ //$NON-NLS-2$
                    + command.getMissingParameters());
            trcLog.text(100, "findScorecardByScorecardOId", "Invalid Parameters: " //$NON-NLS-1$ //$NON-NLS-2$
                    + command.getInvalidParameters());
        }
        if (trcLog.isLogging(111)) {
            trcLog.exit(111, "findScorecardByScorecardOId"); //$NON-NLS-1$        
        }

        return _scorecard;
    }
    
    /**
     * find a scorecard instance by execution objectID. Depending on whether the scorecard
     * with its state of pending-deletion and the access control is checked, it could be returned.
     * @param _user The user context
     * @param ExecutionOID The OID of the execution
     * @param byPassAccessControl Whether access control is bypassed when looking up the execution
     * @param includeToBeDeletedScorecard If it is true, any scorecard whose state is pending-deletion
     * could be returned. Otherwise, the returned scorecard will not be pending delete
     * @return The matching scorecard instance associated with the OID or null if there is no 
     * matching scorecard
     * @throws WBPMCommandException
     */
    public static BPMScorecard findScorecardByExecutionOID(User _user, BPMObjectID ExecutionOID, boolean byPassAccessControl, boolean includeToBeDeletedScorecard) throws WBPMCommandException
    {
        BPMScorecard _scorecard = null;
        if (trcLog.isLogging(111)) {
            trcLog.entry(111, "findScorecardByExecutionOID", "id = " + ExecutionOID + "; byPassAccessControl = " + byPassAccessControl + "; includeToBeDeletedScorecard = " + includeToBeDeletedScorecard); //$NON-NLS-1$ //$NON-NLS-2$
        }
        BPMObjective _execution = ExecutionUtils.findByExecutionOID(_user, ExecutionOID, byPassAccessControl);
        // The result is null when the execution is not found, or is hidden from the user because
        // access control was not bypassed.
        if (_execution!=null)
        {
	        QueryBPMScorecardCommand command = new QueryBPMScorecardCommand();
	        command.setUser(_user);
	        command.setMode(QueryBPMScorecardCommand.FIND_MODE_OBJECTID);
	        command.setObjectID(_execution.getScorecard_OID());
	        command.setIncludeToBeDeleted(includeToBeDeletedScorecard);
	        if (command.isReadyToCallExecute()) {
	            command.execute();
	            _scorecard = command.getScorecard();
	        } else {
	            trcLog.text(100, "findScorecardByExecutionOID", "NOT READY TO EXECUTE"); //$NON-NLS-1$ //$NON-NLS-2$
	            trcLog.text(100, "findScorecardByExecutionOID", "Missing Parameters: " //$NON-NLS-1$ //$NON-NLS-2$
	                    + command.getMissingParameters());
	            trcLog.text(100, "findScorecardByExecutionOID", "Invalid Parameters: " //$NON-NLS-1$ //$NON-NLS-2$
	                    + command.getInvalidParameters());
	        }
        }
        if (trcLog.isLogging(111)) {
            trcLog.exit(111, "findScorecardByExecutionOID"); //$NON-NLS-1$        
        }

        return _scorecard;
    }

    
    /**
     * Find all scorecard instances by its owner.
     * @param user The user context
     * @param ownerOID The owner of the scorecard
     * @param sortByName  Whether the group scorecards are ordered by names
     * @return The matching scorecard instances associated with the OID
     * @throws WBPMCommandException
     */
    public static List findScorecardsByOwnerOID( User user, BPMObjectID ownerOID, boolean sortByName )
    throws WBPMCommandException {
    	if (trcLog.isLogging(111)) {
            trcLog.entry(111, "findScorecardsByOwnerOID", ownerOID); //$NON-NLS-1$
        }
    	// This overload skips the per-user visibility filter.
    	List list = findScorecardsByOwnerOID( user, ownerOID, sortByName, true);
    	if (trcLog.isLogging(111)) {
            trcLog.exit(111, "findScorecardsByOwnerOID"); //$NON-NLS-1$        
        }
    	return list;
    }
    /**
     * Find all scorecard instances by its owner. This routine filters the scorecard to 
     * ensure that the user can view it, unless the filter is bypassed.
     * @param user The user context
     * @param ownerOID The owner of the scorecard. That is, only group scorecards
     * originally created by the user are queried.
     * @param sortByName  Whether the group scorecards are ordered by names
     * @param  byPassAvailableScorecardFilter whether the scorecard's visibility
     * is not checked against the specified user
     * @return The matching scorecard instances associated with the OID the
     * user can view
     * @throws WBPMCommandException
     */
    public static List findScorecardsByOwnerOID( User user, BPMObjectID ownerOID, boolean sortByName, boolean byPassAvailableScorecardFilter )
        throws WBPMCommandException
    {
        if (trcLog.isLogging(111)) {
            trcLog.entry(111, "findScorecardsByOwnerOID", ownerOID); //$NON-NLS-1$
        }
        
        /* get group scorecards */
        List _groupScorecards = findGroupScorecardsByOwnerOID( user, ownerOID, sortByName, byPassAvailableScorecardFilter);
        /* get owner's personal scorecard */
        BPMScorecard _scorecard = findPrimaryScorecardByOwnerOID(user, ownerOID, byPassAvailableScorecardFilter);
        // The result is never null. The personal scorecard comes first, followed by the group
        // scorecards.
        List scorecards = new ArrayList();
        if (_scorecard != null)
        	scorecards.add(_scorecard);
        if (_groupScorecards!=null && _groupScorecards.size()>0)
        	scorecards.addAll(_groupScorecards);
        
        if (trcLog.isLogging(111)) {
            trcLog.exit(111, "findScorecardsByOwnerOID"); //$NON-NLS-1$        
        }
        return scorecards;
    }
    
    /**
     * Find a group scorecard by its name.
     * @param user The user context
     * @param scorecardName The name of the group scorecard.
     * @return The matching group scorecard instance associated with the scorecard name
     * or null if there is no matching group scorecard
     * @throws WBPMCommandException
     */
     public static BPMScorecard findGroupScorecardByName( User user, String scorecardName ) throws WBPMCommandException
    {
        if (trcLog.isLogging(111)) {
            trcLog.entry(111, "findGroupScorecardByName", scorecardName); //$NON-NLS-1$
        }
        
        // This overload skips the per-user visibility check.
        BPMScorecard scorecard = findGroupScorecardByName( user, scorecardName, true );
        if (trcLog.isLogging(111)) {
            trcLog.exit(111, "findGroupScorecardByName"); //$NON-NLS-1$        
        }
        return scorecard;
    } 

     /**
      * Find a group scorecard by its name. This routine filters the scorecard to 
      * ensure that the user can view it, unless access control is bypassed.
      * @param user The user context
      * @param scorecardName The name of the group scorecard.
      * @param byPassAccessControl Whether to skip the check of the user's visibility on the scorecard 
      * @return The matching group scorecard instance associated with the scorecard name
      * or null if there is no 
      * matching group scorecard or byPassAccessControl is false and the user cannot see it
      * @throws WBPMCommandException
      */
      public static BPMScorecard findGroupScorecardByName( User user, String scorecardName, boolean byPassAccessControl ) throws WBPMCommandException
      {
          if (trcLog.isLogging(111)) {
              trcLog.entry(111, "findGroupScorecardByName", scorecardName); //$NON-NLS-1$
          }
          BPMScorecard scorecard = null;
          List results = null;
          QueryBPMScorecardCommand command = null;

          command = new QueryBPMScorecardCommand();
          // Mode 5 with group true looks up a single group scorecard by name.
          command.setMode( QueryBPMScorecardCommand.FIND_MODE_NAME );
          command.setName(scorecardName);
          command.setUser(user);
          command.setGroup( true );
          if (command.isReadyToCallExecute()) {
        	  command.execute();
        	  scorecard = command.getScorecard();
        	  if (scorecard != null && trcLog.isLogging(111)) {
                  trcLog.text(111, "findGroupScorecardByName", "found the matching group scorecard"); //$NON-NLS-1$ //$NON-NLS-2$
        	  }              
              if (!byPassAccessControl && scorecard != null) {
	              	results = new ArrayList();
	              	results.add(scorecard);
	                results = filterByAccess( results, user );
	                if ( results == null || results.size() == 0 ) {
	                    scorecard = null;
	                }
	                else if (trcLog.isLogging(111)) {
	                  trcLog.text(111, "findGroupScorecardByName", "The matching group scorecard is viewable by user"); //$NON-NLS-1$ //$NON-NLS-2$
	              }
              }

          }
          else {
              trcLog.text(100, "findGroupScorecardByName", "NOT READY TO EXECUTE"); //$NON-NLS-1$ //$NON-NLS-2$
              trcLog.text(100, "findGroupScorecardByName", "Missing Parameters: " + command.getMissingParameters()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
              trcLog.text(100, "findGroupScorecardByName", "Invalid Parameters: " + command.getInvalidParameters()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          }
          if (trcLog.isLogging(111)) {
              trcLog.exit(111, "findGroupScorecardByName"); //$NON-NLS-1$        
          }

          return scorecard;
    } 
      
    /**
     * Find a group scorecard by its name and owner. This routine filters the scorecard to 
     * ensure that the user can view it, unless access control is bypassed.
     * @param userProfile The user context
     * @param scorecardName The name of the scorecard in question.
     * @param ownerOid The owner of the scorecard
     * @param byPassAccessControl Whether to skip the check of the user's visibility on the scorecard
     * @return The matching group scorecard instance associated with the scorecard name
     * or null if there is no 
     * matching group scorecard 
     * @throws WBPMCommandException
     */
      public static BPMScorecard findGroupScorecardByNameAndOwnerOID( User userProfile, String scorecardName, BPMObjectID ownerOid,
                                                                      boolean byPassAccessControl )
          throws WBPMCommandException {
          if (trcLog.isLogging(111)) {
              trcLog.entry(111, "findGroupScorecardByNameAndOwnerOID", scorecardName); //$NON-NLS-1$
          }
          BPMScorecard scorecard = null;
          List results = null;
          QueryBPMScorecardCommand command = null;

          command = new QueryBPMScorecardCommand();
          command.setMode( QueryBPMScorecardCommand.FIND_MODE_NAME );
          command.setName( scorecardName );
          command.setUser(userProfile);
          command.setGroup( true );
          if (command.isReadyToCallExecute()) {
              command.execute();
              scorecard = command.getScorecard();
              if (scorecard!= null )
              {
            	  if (trcLog.isLogging(111)) 
            	  {
            		  trcLog.text(111, "findGroupScorecardByNameAndOwnerOID", "found the matching group scorecard"); //$NON-NLS-1$ //$NON-NLS-2$                  		  
            	  }
            	  List candidates = new ArrayList();
	          	  candidates.add(scorecard);
                  // A name match that ownerOid does not hold PUSH_FROM on is treated as no match
                  // and returns null.
                  results = filterByAccess( candidates, ownerOid );
                  
                  if ( results != null && results.size() > 0 ) 
                  {
                	  if (trcLog.isLogging(111)) 
                	  {
                          trcLog.text(111, "findGroupScorecardByNameAndOwnerOID", "DN owns the matching group scorecard"); //$NON-NLS-1$ //$NON-NLS-2$
                      }
                	  if (!byPassAccessControl) 
                	  {
                		  candidates.clear();
                		  candidates.add(scorecard);
    	                  results = filterByAccess( candidates, userProfile );
    	                  if ( results == null || results.size() == 0 ) 
    	                  {
    	                      scorecard = null;
    	                  }
    	                  else if (trcLog.isLogging(111)) 
    	                  {
    	                      trcLog.text(111, "findGroupScorecardByNameAndOwnerOID", "The matching group scorecard owned by DN is viewable by user"); //$NON-NLS-1$ //$NON-NLS-2$
    	                  }
                  	  }
                  }
                  else 
                  {
                      scorecard = null;
                  }                  
              }
          }
          else {
              trcLog.text(100, "findGroupScorecardByNameAndOwnerOID", "NOT READY TO EXECUTE"); //$NON-NLS-1$ //$NON-NLS-2$
              trcLog.text(100, "findGroupScorecardByNameAndOwnerOID", "Missing Parameters: " + command.getMissingParameters()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
              trcLog.text(100, "findGroupScorecardByNameAndOwnerOID", "Invalid Parameters: " + command.getInvalidParameters()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
          }
          if (trcLog.isLogging(111)) {
              trcLog.exit(111, "findGroupScorecardByNameAndOwnerOID"); //$NON-NLS-1$        
          }
          return scorecard;
    } 
      
    /**
     * Filter a list of BPMScorecard instances by the given owner
     * @param _scorecardList  a list of BPMScorecard instances
     * @param ownerOID The user object ID
     * @return List a list of BPMScorecard
     */
    private static List filterByAccess( List _scorecardList, BPMObjectID ownerOID ) throws WBPMCommandException {
        if (trcLog.isLogging(110)) {
            trcLog.entry(110, "filterByAccess(List scorecardList, BPMObjectID ownerOID) ownerOID:"+ownerOID); //$NON-NLS-1$
        }
        // The result is empty when the input is empty or the permission check throws a
        // SecurityException. The input list itself is never returned.
        List _results = new ArrayList();
        try {
	if (_scorecardList != null && _scorecardList.size() > 0) {
            	// The principal is resolved twice: first from the OID to its external user, then
            	// from that user to the principal used for the check.
            	_results = PolicyDecisionPoint.filterResources( AccessControlUtil.getPrincipal( AccessControlUtil.getPrincipal(ownerOID).getExtUser()), 
                                                                _scorecardList, ActionImpl.PUSH_FROM );
	}
        } catch ( com.ibm.lwp.bpm.security.SecurityException e) {
            if (trcLog.isLogging(111)) {
                trcLog.message(111,
                               "filterByAccess(List scorecardList, BPMObjectID ownerOID)", //$NON-NLS-1$
                               BasicCommandMessages.SECURITY_ERROR_2, new Object[] { getCommonName(ownerOID), null }, e );
            }
        }
        if (trcLog.isLogging(110)) {
            trcLog.exit(110, "filterByAccess(List scorecardList, BPMObjectID ownerOID)"); //$NON-NLS-1$
        }
        return _results;
    }

    /**
     * Filter a list of BPMScorecard instances by what the given user can view
     * @param _scorecardList  a list of BPMScorecard instances
     * @param userProfile The user
     * @return List a list of BPMScorecard
     */    
    private static List filterByAccess( List _scorecardList, User userProfile ) throws WBPMCommandException {
        if (trcLog.isLogging(110)) {
            trcLog.entry(110, "filterByAccess(List _scorecardList, User user) userDN:"+userProfile.getID()); //$NON-NLS-1$
        }
        if ( ( _scorecardList != null ) && ( _scorecardList.size() > 0 )) {
        	try {
            _scorecardList = PolicyDecisionPoint.filterResources( 
                                                     AccessControlUtil.getPrincipal(userProfile.getID()), 
                                                     _scorecardList, ActionImpl.VIEW );
        	}
        	catch ( com.ibm.lwp.bpm.security.SecurityException e) {
	            if (trcLog.isLogging(111)) {
	                trcLog.message( 111,
	                                "accessControl", //$NON-NLS-1$
	                                BasicCommandMessages.SECURITY_ERROR_2, 
	                                new Object[] { userProfile, null }, e );
                }
	            _scorecardList = new ArrayList();
            }
        }

        return _scorecardList;
    }
    
    /**
     * 
     * @param oid BPMObjectID
     * @return String the commonName of the input oid
     */
    private static String getCommonName(BPMObjectID oid) {
        // This returns "" on any failure, including a missing cn attribute. It is used only in
        // trace messages.
        String commonName = ""; //$NON-NLS-1$
        try {
            String userDN = AccessControlUtil.getPrincipal(oid).getExtUser();
            List _attributes = new ArrayList();
            _attributes.add("cn");
            commonName = BPMMemberUtils.getBPMMemberService().getMember(userDN, _attributes).getAttribute("cn").toString();
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
        return commonName;
    }
   
   /**
    * This method checks whether the given scorecard is one of the scorecards owned by
    * the specified user, either the personal scorecard or a group scorecard.
     * @param user User
     * @param targetScorecardOID The scorecard in question.
     * @return boolean true: scorecardOID is the user's scorecard, either a personal scorecard
     * or a group scorecard
     */
   public static boolean isScorecardOwner(User user, BPMObjectID targetScorecardOID) {
   	if (trcLog.isLogging(110)) {
       trcLog.entry(110, "isScorecardOwner user: " + user + "; targetScorecardOID: " + targetScorecardOID); //$NON-NLS-1$
   	}

   	BPMObjectID userOID = null;
   	boolean result = false;
   	
   	try {
   		userOID = AccessControlUtil.getPrincipal(user.getID()).getObjectID();
   		if (trcLog.isLogging(110)) {
            trcLog.text(110, "isScorecardOwner", "ownerOID: "+userOID); //$NON-NLS-1$
        }
   		// The 3-argument overload skips the visibility filter, so every scorecard of the owner is
   		// compared.
   		List userScs = ScorecardUtils.findScorecardsByOwnerOID( user, userOID, false );
   		for(int i = 0; i < userScs.size(); i++)
   		{
   		BPMScorecard sc = (BPMScorecard)userScs.get( i );
   		// Ids are compared by their long values, not with BPMObjectID.equals.
   		if (BPMDBUtil.oidToLong(targetScorecardOID) == BPMDBUtil.oidToLong(sc.getScorecardID()))
   		{
   			result = true;
   			break;
   		}
   		}
   	}
   	catch (WBPMCommandException ex){
   	    // Any failure leaves the result false.
   	    ex.printStackTrace(System.err);
   	}
   	catch (com.ibm.lwp.bpm.security.SecurityException ex){
   	       ex.printStackTrace(System.err);
    }

   	if (trcLog.isLogging(110)) {
   		trcLog.exit(110, "isScorecardOwner", result); //$NON-NLS-1$
   	}
   	return result;
   }
   
   
   /**
    * This method checks whether the specified user can update a given scorecard
    * by delegating the check to isPrimaryScorecardOwner
    * and isGroupScorecardOwner, depending whether the scorecard is a group scorecard.
    * @param user User
    * @param scorecard The scorecard in question.
    * @return boolean true: scorecard is the user's scorecard, either a personal scorecard
    * or a group scorecard
    */
  public static boolean isScorecardOwner(User user, BPMScorecard scorecard) {
  	if (trcLog.isLogging(110)) {
      trcLog.entry(110, "isScorecardOwner user: " + user + "; scorecardOID: " + scorecard.getScorecardID()); //$NON-NLS-1$
  	}

  	BPMObjectID userOID = null;
  	boolean result = false;
  	
  	try {
  		userOID = AccessControlUtil.getPrincipal(user.getID()).getObjectID();
  		if (trcLog.isLogging(110)) {
           trcLog.text(110, "isScorecardOwner", "userOID: "+userOID); //$NON-NLS-1$
       }
  		// For a group scorecard, the owner or a collaborator counts. For a personal scorecard,
  		// only the owner counts.
  		if ( scorecard.isGroupScorecard() )
  			result = isGroupScorecardOwner(userOID, scorecard);
  		else
  			result = isPrimaryScorecardOwner(userOID, scorecard);
  	}
  	catch (WBPMCommandException ex){
  	    ex.printStackTrace(System.err);
  	}
  	catch (com.ibm.lwp.bpm.security.SecurityException ex){
 	       ex.printStackTrace(System.err);
     }

  	if (trcLog.isLogging(110)) {
   		trcLog.exit(110, "isScorecardOwner", result); //$NON-NLS-1$
  	}
  	return result;
  }

  /**
  * check whether the primary scorecard's owner is the user
  * @param userOID BPMObjectID
  * @param primaryScorecard BPMScorecard
  * @return boolean true: the given user is the given primary scorecard's owner; 
  * otherwise, false
  */
  public static boolean isPrimaryScorecardOwner(BPMObjectID userOID, BPMScorecard primaryScorecard) {
  	 if (trcLog.isLogging(110)) {
         trcLog.entry(110, "isPrimaryScorecardOwner userOID: " + userOID + "; primaryScorecard_OID: " + primaryScorecard.getScorecardID()); //$NON-NLS-1$
 		}
  	 
  	 boolean isOwner = false;
 	   isOwner = (BPMDBUtil.oidToLong(userOID) == BPMDBUtil.oidToLong(primaryScorecard.getOwner_OID()));
 	   
	  	if (trcLog.isLogging(110)) {
	   		trcLog.exit(110, "isPrimaryScorecardOwner", isOwner); //$NON-NLS-1$
	  	}
	  	return isOwner;
   }

  /**
   * check whether the specified user is the owner or collaborator of the specified group scorecard
   * @param userOID
   * @param groupScorecard
   * @return boolean true: the specified user is the owner or collaborator of the specified group scorecard
   * @throws WBPMCommandException
   */
  public static boolean isGroupScorecardOwner(BPMObjectID userOID, BPMScorecard groupScorecard) throws WBPMCommandException {
	     if (trcLog.isLogging(110)) {
	         trcLog.entry(110, "isGroupScorecardOwner userOID: " + userOID
	                 + "; groupScorecardOID: " + groupScorecard.getScorecardID()); //$NON-NLS-1$
	     }

	     boolean isOwner = false;
	     isOwner = (BPMDBUtil.oidToLong(userOID) == BPMDBUtil.oidToLong(groupScorecard.getOwner_OID()));
	     // The collaborator check runs only when the user is not the recorded owner.
	     if (!isOwner)
	    	 isOwner = isCollaborator(userOID, groupScorecard);
	     
	     if (trcLog.isLogging(110)) {
		   		trcLog.exit(110, "isGroupScorecardOwner", isOwner); //$NON-NLS-1$
		  	}
	     return isOwner;
  }
  
  /**
   * This method checks whether the specified DN can publish RTW to a group scorecard
   * @param userOID BPMObjectID
   * @param groupScorecard BPMScorecard
   * @return boolean true: the given user DN can publish RTW to a group scorecard
   * @throws WBPMCommandException
   */
  public static boolean isCollaborator(BPMObjectID userOID, BPMScorecard groupScorecard) throws WBPMCommandException {
		  if (trcLog.isLogging(110))
		  {
          trcLog.entry(110, "isCollaborator userOID: " + userOID
                  + "; groupScorecardOID: " + groupScorecard.getScorecardID()); //$NON-NLS-1$
		  }
		  boolean isCollab = false;
		  List resources = new ArrayList();
		  resources.add(groupScorecard);
		  
		 try {
		  List results = PolicyDecisionPoint.filterResources( AccessControlUtil.getPrincipal( AccessControlUtil.getPrincipal(userOID).getExtUser()), 
	              resources, ActionImpl.PUSH_FROM );
		  // Collaboration means the user holds PUSH_FROM on the scorecard. A SecurityException
		  // leaves the result false.
		  isCollab =  (results !=null && results.size() >0);
		 }
		 catch ( com.ibm.lwp.bpm.security.SecurityException e) {
             if (trcLog.isLogging(111)) {
                 trcLog.message(111,
                                "isCollaborator", //$NON-NLS-1$
                                BasicCommandMessages.SECURITY_ERROR_2, new Object[] { getCommonName(userOID), null }, e );
             }
         }
  		 
		 if (trcLog.isLogging(110)) {
	   		trcLog.exit(110, "isCollaborator", isCollab); //$NON-NLS-1$
	  	}
		 return isCollab;
  }
  
  
  /**
   * This method checks whether the specified user is the owner of the given scorecard.
    * @param user User
    * @param targetScorecardOID The scorecard in question.
    * @return boolean true: the scorecard is found and owned by the user
    */
      public static boolean isScorecardPrimaryOwner(User user, BPMObjectID targetScorecardOID) {
      	if (trcLog.isLogging(110)) {
          trcLog.entry(110, "isScorecardPrimaryOwner user: " + user + "; targetScorecardOID: " + targetScorecardOID); //$NON-NLS-1$
      	}

      	BPMObjectID userOID = null;
      	boolean result = false;
      	
      	try {
      		userOID = AccessControlUtil.getPrincipal(user.getID()).getObjectID();
      		if (trcLog.isLogging(110)) {
               trcLog.text(110, "isScorecardPrimaryOwner", "ownerOID: "+userOID); //$NON-NLS-1$
           }
      		// Scorecards pending deletion are not found, so this returns false for them. Only
      		// Owner_OID is compared, so a group scorecard owned by the user also gives true.
      		BPMScorecard sc = findScorecardByScorecardOID(user, targetScorecardOID);
      		if (sc != null && BPMDBUtil.oidToLong(userOID) == BPMDBUtil.oidToLong(sc.getOwner_OID()))
      		{
      			result = true;
      		}
      	}
      	catch (WBPMCommandException ex){
      	    ex.printStackTrace(System.err);
      	}
      	catch (com.ibm.lwp.bpm.security.SecurityException ex){
      	       ex.printStackTrace(System.err);
        }

      	if (trcLog.isLogging(110)) {
      		trcLog.exit(110, "isScorecardPrimaryOwner", result); //$NON-NLS-1$
      	}
      	return result;
      }
          
          /**
           * find the OID of the group scorecard owner or personal scorecard owner who owns the execution whose
           * ID is executionOID. Depending on includeToBeDeletedScorecard, a scorecard pending deletion is included.
           * @param user The user context
           * @param executionOID The OID of the execution
           * @param byPassAccessControl Whether access control is bypassed when looking up the execution
           * @param includeToBeDeletedScorecard Whether a scorecard pending deletion may be used
           * @return The matching scorecard's owner which owns the execution whose ID is executionOID
           * or null if there is no matching owner found. 
           * @throws WBPMCommandException
           */
          public static BPMObjectID findOwnerOIDByExecutionOID(User user, BPMObjectID executionOID
        		  , boolean byPassAccessControl, boolean includeToBeDeletedScorecard) throws WBPMCommandException
          {
              if (trcLog.isLogging(111)) {
                  trcLog.entry(111, "findOwnerOIDByExecutionOID", "id = "+executionOID); //$NON-NLS-1$ //$NON-NLS-2$
              }
              BPMObjectID ownerOID = null;
              
              BPMScorecard _scorecard = null;
              BPMObjective _execution = ExecutionUtils.findByExecutionOID(user, executionOID, byPassAccessControl);
              if (_execution != null) {
              	// The result is null when either the execution or its scorecard is not found.
              	_scorecard = findScorecardByScorecardOID(user, _execution.getScorecard_OID(), includeToBeDeletedScorecard);
              	if (_scorecard !=null)
              		ownerOID = _scorecard.getOwner_OID();
              }
              if (trcLog.isLogging(111)) {
                  trcLog.exit(111, "findOwnerOIDByExecutionOID"); //$NON-NLS-1$        
              }

              return ownerOID;
          }   
}
