/*
 * Updates an objective through the inherited update command, then applies follow-up effects, all
 * inside one datastore transaction. When the owning scorecard changes, it renames the objective to
 * a unique name, fixes initiative links and alerts the scorecard owners. When the objective is
 * completed or marked for deletion it alerts related objects and removes its linkages, and it also
 * re-applies a requested rollup type. Each setter records its value in a field plus an "is set"
 * flag, and toExecute reads those flags to decide which follow-up steps run. isReadyToCallExecute
 * requires the time values that go with a state or rollup type, and reset restores the defaults so
 * the instance can be reused.
 */
package com.ibm.lwp.bpm.cmd.comp;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.lwp.bpm.base.util.AlertUtils;
import com.ibm.lwp.bpm.base.util.AssociationUtils;
import com.ibm.lwp.bpm.base.util.BPMObjectiveUtils;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.LinkageUtils;
import com.ibm.lwp.bpm.base.util.ScorecardUtils;
import com.ibm.lwp.bpm.cmd.AddBPMAlertCommand;
import com.ibm.lwp.bpm.cmd.AddBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.HandleCommandExceptions;
import com.ibm.lwp.bpm.cmd.ResourceHomeFactory;
import com.ibm.lwp.bpm.cmd.UpdateBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompLinkage;
import com.ibm.lwp.bpm.objects.BPMAlert;
import com.ibm.lwp.bpm.objects.BPMExecutionAssociation;
import com.ibm.lwp.bpm.objects.BPMExecutionLinkage;
import com.ibm.lwp.bpm.objects.BPMExecutionLinkageHome;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.List;

/**
 * Each overridden setter forwards its value to the superclass, which performs the stored update,
 * and keeps a local copy that the follow-up steps read after that update has run.
 */
public class ModifyBPMObjectiveCommand extends UpdateBPMObjectiveCommand {
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-S28, \u00a9 Copyright Sample Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    /**
     * Target scorecard; a non-null value means an owner change was requested, which enables the
     * rename, link transfer and transfer alert in toExecute.
     */
    private BPMObjectID _ownerOID = null;
    /**
     * Holds NULLVALUE until its setter runs; read only when the matching "is set" flag is true.
     */
    private int _rollupType = NULLVALUE;
    private int _state = NULLVALUE;
    /**
     * Used both as the time window for the linkage queries in fixLinksRemove and as the deletion
     * time; the parent alerts query linkages at this value minus one.
     */
    private long _completionTime = 0;
    private long _rolluptypeChangeTime = 0;
    /**
     * Passed to LinkageUtils.updateRollupType and used only when a rollup type was set; the
     * default is 100.0.
     */
    private double _newWeight = 100.0d;
    private String _name = null;
    /**
     * Gates the owner-transfer alert and the working, submitted, approved and rejected alerts; the
     * completed and to-be-deleted parent alerts are sent regardless of this flag.
     */
    private boolean _generateAlert = true;
    /**
     * When false, a transferred objective keeps the caller's name, even if that name is already
     * taken on the target scorecard.
     */
    private boolean _allowRename = true;
    /**
     * Read only by fixLinksTransfer; false makes an initiative drop its initiative links when its
     * owner changes.
     */
    private boolean _keepIOlinks = true;
    /**
     * Last argument of the working, approved and rejected approval alerts; setApprovalMessage
     * replaces null or empty input with the single-space placeholder.
     */
    private String _message = EMPTY_ALERT_PARAM_STRING;
    /**
     * These flags let a requested value that equals the field default (for example a completion
     * time of 0) still be treated as requested.
     */
    private boolean _rollupTypeIsSet = false;
    private boolean _stateIsSet = false;
    private boolean _completionTimeIsSet = false;
    private boolean _rolluptypeChangeTimeIsSet = false;
    private static final Logger trcLog = LogManager.getLogManager().getLogger(ModifyBPMObjectiveCommand.class);
    /**
     * Single-space value used as the approval message when the caller supplies none.
     */
    private static String EMPTY_ALERT_PARAM_STRING = " ";
    /**
     * Relationship type passed to the linkage finder in the completed and to-be-deleted alert
     * cases.
     */
    private static int RTYPE_PA = 3;

    @Override
    protected void internalExecute() throws WBPMCommandException, DataBackendException, ConcurrentModificationException {
        if (trcLog.isLogging(111)) {
            // Nine name/value pairs are packed into the eighteen-slot array so that the entry
            // trace shows every input the command will act on.
            Object[] objArr = new Object[18];
            objArr[0] = "STATE";
            objArr[1] = String.valueOf(this._state);
            objArr[2] = "scorecare_oid";
            objArr[3] = BPMUtils.getBPMObjectIdLong(this._ownerOID);
            objArr[4] = "rollup_type";
            objArr[5] = String.valueOf(this._rollupType);
            objArr[6] = "rolluptypeChangeTime";
            objArr[7] = String.valueOf(this._rolluptypeChangeTime);
            objArr[8] = "newWeight";
            objArr[9] = String.valueOf(this._newWeight);
            objArr[10] = "generateAlert";
            objArr[11] = String.valueOf(this._generateAlert);
            objArr[12] = "allowRename";
            objArr[13] = String.valueOf(this._allowRename);
            objArr[14] = "completion_Time";
            objArr[15] = String.valueOf(this._completionTime);
            objArr[16] = "name";
            objArr[17] = this._name;
            trcLog.entry(111, "internalExecute", objArr);
        }
        // One transaction wraps the superclass update and every follow-up step, so a failure in a
        // later step, such as sending an alert, makes the earlier update rollback-only as well.
        BPMTransaction tran = BPMDataStore.getTransaction();
        tran.begin();
        try {
            // The three declared checked exceptions and any unchecked exception mark the
            // transaction rollback-only and leave this method without reaching commit.
            toExecute();
        } catch (WBPMCommandException ce) {
            tran.setRollbackOnly();
            throw ce;
        } catch (ConcurrentModificationException ce2) {
            tran.setRollbackOnly();
            throw ce2;
        } catch (DataBackendException ce3) {
            tran.setRollbackOnly();
            throw ce3;
        } catch (RuntimeException re) {
            tran.setRollbackOnly();
            throw re;
        }
        // Commit is reached only when toExecute returns normally.
        tran.commit();
        if (trcLog.isLogging(111)) {
            trcLog.exit(111, "internalExecute");
        }
    }

    @Override
    public boolean isReadyToCallExecute() {
        boolean exist = true;
        if (existMissingParameters()) {
            exist = true & false;
        }
        if (existInvalidParameters()) {
            exist = true & false;
        }
        if (!super.isReadyToCallExecute()) {
            exist = false;
        }
        return exist;
    }

    /**
     * Example: after setState(STATE_COMPLETED) with no setCompletion_Time call, "completion_Time"
     * is recorded and true is returned. A rollup type needs a change time only when it is one of
     * the five listed types; any other value passes without one.
     */
    private boolean existMissingParameters() {
        boolean b = false;
        if (this._stateIsSet) {
            if (this._state == BPMObjective.STATE_COMPLETED && !this._completionTimeIsSet) {
                addMissingParameter("completion_Time");
                b = true;
            }
            if (this._state == BPMObjective.STATE_TO_BE_DELETED && !this._completionTimeIsSet) {
                addMissingParameter("completion_Time");
                b = true;
            }
        }
        // The condition ends with the change-time check, so a listed rollup type that already has
        // a change time adds nothing.
        if (this._rollupTypeIsSet && ((this._rollupType == BPMObjective.ROLLUP_TYPE_ADDITIVE || this._rollupType == BPMObjective.ROLLUP_TYPE_AVERAGE || this._rollupType == BPMObjective.ROLLUP_TYPE_MAXIMUM || this._rollupType == BPMObjective.ROLLUP_TYPE_MINIMUM || this._rollupType == BPMObjective.ROLLUP_TYPE_WEIGHTED) && !this._rolluptypeChangeTimeIsSet)) {
            addMissingParameter("rolluptype change time");
            b = true;
        }
        return b;
    }

    private boolean existInvalidParameters() {
        return false;
    }

    /**
     * Steps run in a fixed order: optional rename, superclass update, owner-change handling, state
     * alerts followed by link removal, then the rollup type. Each later step reads the objective
     * as the superclass update left it.
     */
    private void toExecute() throws WBPMCommandException, DataBackendException, ConcurrentModificationException {
        if (trcLog.isLogging(111)) {
            trcLog.entry(111, "toExecute");
        }
        String message = null;
        String subject = null;
        // Renaming needs an owner change and a name. getUniqueName checks against the target
        // scorecard and the maximum name length, and the result is pushed to the superclass so the
        // update stores it.
        if (this._allowRename && this._ownerOID != null && this._name != null) {
            this._name = BPMObjectiveUtils.getUniqueName(getUser(), this._ownerOID, this._name, AddBPMObjectiveCommand.MAX_NAME_LENGTH, true);
            super.setName(this._name);
        }
        try {
            if (trcLog.isLogging(111)) {
                trcLog.text(111, "toExecute", "Call the super class to do the update.");
            }
            // Must run before the follow-up steps, because they read the updated objective through
            // getObjective and the prior owner through getOriginalObjectiveOwner.
            super.internalExecute();
        } catch (WBPMCommandException bce) {
            // A duplicate-name error only adds a trace line; every command exception is rethrown
            // unchanged.
            if (bce.getMessageCode() == BasicCommandMessages.DUPLICATE_NAME_ON_SCORECARD_2 && trcLog.isLogging(111)) {
                trcLog.text(111, "toExecute", new StringBuffer().append("MOCMD Error: Execution name (").append(super.getObjective().getName()).append(") already exists on ").append(BPMUtils.getBPMObjectIdLong(this._ownerOID)).toString());
            }
            throw bce;
        }
        BPMObjective objective = super.getObjective();
        if (this._ownerOID != null) {
            if (trcLog.isLogging(111)) {
                trcLog.text(111, "toExecute", "Caller has requested a change to the objective owner");
            }
            // The original owner drives the link transfer and supplies the previous owner's name
            // shown in the alert.
            BPMObjectID origOwnerOID = super.getOriginalObjectiveOwner();
            fixLinksTransfer(objective, origOwnerOID, this._ownerOID);
            if (this._generateAlert) {
                if (trcLog.isLogging(111)) {
                    trcLog.text(111, "toExecute", "Generate alert");
                }
                String subjectParam = objective.getName();
                String subjectKey = "A_014_subject";
                String messageKey = "A_014_message";
                String origOwnerName = BPMUtils.getObjectiveOwnerName(origOwnerOID);
                // The alert points at the new scorecard as its resource.
                int resourceType = BPMResourceType.SCORECARD.intValue();
                BPMScorecard byScorecard = ScorecardUtils.findScorecardByScorecardOID(getUser(), this._ownerOID);
                BPMObjectID newScorecardOID = byScorecard.getScorecardID();
                // Fallback label key, used when the scorecard name is null or blank after
                // trimming.
                String cardLabel = "wbpm.portlet.alerts.scorecard.primary";
                String cardLabel2 = byScorecard.getScorecardName();
                if (cardLabel2 != null && cardLabel2.trim().length() > 0) {
                    cardLabel = byScorecard.getScorecardName();
                }
                // Parameters are comma-joined in the order previous owner name, objective name,
                // card label; for example "Team A,Grow Sales,Q3 Card".
                String messageParam = new StringBuffer().append(origOwnerName).append(",").append(subjectParam).append(",").append(cardLabel).toString();
                BPMObjectID owner_OID = byScorecard.getOwner_OID();
                // Recipients are the new scorecard's owner plus, for a group scorecard, each owner
                // returned by AlertUtils.getOwners. Null entries are skipped, and duplicates are
                // not removed, so an owner listed twice gets two alerts.
                List owners = new ArrayList();
                owners.add(owner_OID);
                if (byScorecard.isGroupScorecard()) {
                    ArrayList groupOwnerNames = AlertUtils.getOwners(byScorecard.getObjectID());
                    if (groupOwnerNames != null) {
                        for (int i = 0; i < groupOwnerNames.size(); i++) {
                            owners.add(groupOwnerNames.get(i));
                        }
                    }
                }
                for (int i2 = 0; i2 < owners.size(); i2++) {
                    BPMObjectID ownerOID = (BPMObjectID) owners.get(i2);
                    if (ownerOID != null) {
                        // Each recipient gets a fresh alert command. The resource owner stays the
                        // scorecard owner, and Owner_OID changes to address the current recipient.
                        AddBPMAlertCommand addBPMAlertCommand = new AddBPMAlertCommand();
                        addBPMAlertCommand.reset();
                        addBPMAlertCommand.setSubject_Key(subjectKey);
                        addBPMAlertCommand.setSubject_Parameter_Values(subjectParam);
                        addBPMAlertCommand.setMsg_Key(messageKey);
                        addBPMAlertCommand.setMsg_Parameter_Values(messageParam);
                        addBPMAlertCommand.setResourceType(resourceType);
                        addBPMAlertCommand.setResource_OID(newScorecardOID);
                        addBPMAlertCommand.setResourceOwner_OID(owner_OID);
                        addBPMAlertCommand.setAlert_Type(BPMAlert.ALERT_TYPE_USER_SPECIFIC);
                        addBPMAlertCommand.setState(BPMAlert.STATE_NEW);
                        addBPMAlertCommand.setUser(getUser());
                        addBPMAlertCommand.setOwner_OID(ownerOID);
                        addBPMAlertCommand.execute();
                    }
                }
            }
        }
        if (this._stateIsSet) {
            if (trcLog.isLogging(111)) {
                trcLog.text(111, "toExecute", "Caller has requested a change to the state");
            }
            try {
                // A security failure while sending the state alerts is wrapped as
                // SECURITY_ERROR_2, carrying the user and the objective.
                changeStateAlert(objective);
            } catch (com.ibm.lwp.bpm.security.SecurityException se) {
                throw HandleCommandExceptions.handleException(this, BasicCommandMessages.SECURITY_ERROR_2, new Object[]{getUser(), objective}, se);
            }
            // Link removal comes after changeStateAlert because the completed and to-be-deleted
            // alerts look up the very linkages that fixLinksRemove deletes.
            if (this._state == BPMObjective.STATE_COMPLETED || this._state == BPMObjective.STATE_TO_BE_DELETED) {
                if (trcLog.isLogging(111)) {
                    trcLog.text(111, "toExecute", "Remove the linkages second after sending any alerts");
                }
                fixLinksRemove(objective);
            }
        }
        if (this._rollupTypeIsSet) {
            if (trcLog.isLogging(111)) {
                trcLog.text(111, "toExecute", "Caller has requested a change to the rollup type");
            }
            // Applied last, using the change time and weight held by this command.
            LinkageUtils.updateRollupType(getUser(), objective, this._rollupType, this._rolluptypeChangeTime, this._newWeight);
        }
        if (trcLog.isLogging(111)) {
            trcLog.exit(111, "toExecute");
        }
    }

    /**
     * Acts only on an initiative whose _keepIOlinks is false; any other case leaves links
     * untouched. It removes the initiative-objective and initiative-scorecard associations that
     * start at the initiative, then adds a single initiative-scorecard association to the new
     * owner.
     */
    private void fixLinksTransfer(BPMObjective objective, BPMObjectID origOwnerOID, BPMObjectID newOwnerOID) throws WBPMCommandException, DataBackendException {
        BPMObjectID execOID = objective.getObjectiveID();
        if (trcLog.isLogging(111)) {
            trcLog.entry(111, "setInitiativeScorecardLink", new Object[]{"Execution OID", BPMUtils.getBPMObjectIdLong(execOID), "Original owner scorecard OID", BPMUtils.getBPMObjectIdLong(origOwnerOID), "New owner scorecard OID", BPMUtils.getBPMObjectIdLong(newOwnerOID), "Execution Type", String.valueOf(objective.getType())});
        }
        int execType = objective.getType();
        if (execType == BPMObjective.TYPE_INITIATIVE && !this._keepIOlinks) {
            List linkages2 = AssociationUtils.queryBPMExecutionLinkageFromType(getUser(), execOID, BPMExecutionAssociation.LINK_TYPE_INITIATIVE_OBJECTIVE);
            deleteAssociations(getUser(), linkages2);
            List linkages3 = AssociationUtils.queryBPMExecutionLinkageFromType(getUser(), execOID, BPMExecutionAssociation.LINK_TYPE_INITIATIVE_SCORECARD);
            deleteAssociations(getUser(), linkages3);
            AssociationUtils.addBPMExecutionAssociation(getUser(), newOwnerOID, execOID, BPMExecutionAssociation.LINK_TYPE_INITIATIVE_SCORECARD);
            if (trcLog.isLogging(111)) {
                trcLog.text(111, "setInitiativeScorecardLink", new StringBuffer().append("add I-S link between initiative ").append(BPMUtils.getBPMObjectIdLong(execOID)).append(" and scorecard ").append(BPMUtils.getBPMObjectIdLong(newOwnerOID)).toString());
            }
        }
    }

    /**
     * Makes four queries, for link types 1 and 2 in both directions (linkages ending at the
     * objective and linkages starting from it). Each uses a window that starts and ends at the
     * completion time, and every linkage found is deleted as of that time.
     */
    private void fixLinksRemove(BPMObjective objective) throws WBPMCommandException, DataBackendException {
        BPMObjectID execOID = objective.getObjectiveID();
        if (trcLog.isLogging(111)) {
            trcLog.entry(111, "setInitiativeScorecardLink", new Object[]{"Execution OID", BPMUtils.getBPMObjectIdLong(execOID), "Execution Type", String.valueOf(objective.getType()), "Completion Time", String.valueOf(this._completionTime)});
        }
        List linkages2 = LinkageUtils.queryBPMExecutionLinkageToTypeTime(getUser(), execOID, 1, this._completionTime, this._completionTime);
        deleteLinks(getUser(), linkages2, this._completionTime);
        List linkages3 = LinkageUtils.queryBPMExecutionLinkageToTypeTime(getUser(), execOID, 2, this._completionTime, this._completionTime);
        deleteLinks(getUser(), linkages3, this._completionTime);
        List linkages4 = LinkageUtils.queryBPMExecutionLinkageFromTypeTime(getUser(), execOID, 1, this._completionTime, this._completionTime);
        deleteLinks(getUser(), linkages4, this._completionTime);
        List linkages5 = LinkageUtils.queryBPMExecutionLinkageFromTypeTime(getUser(), execOID, 2, this._completionTime, this._completionTime);
        deleteLinks(getUser(), linkages5, this._completionTime);
    }

    /**
     * A null list does nothing. Each linkage's LinkageUtils type is mapped to the matching
     * association constant, and a type matching neither check leaves -1 as the type passed to
     * deleteExecutionAssociation.
     */
    private void deleteAssociations(User user, List linkages) throws WBPMCommandException {
        if (trcLog.isLogging(111)) {
            trcLog.entry(111, "deleteAssociations");
        }
        if (linkages != null) {
            for (int i = 0; i < linkages.size(); i++) {
                BPMCompLinkage l = (BPMCompLinkage) linkages.get(i);
                int type = -1;
                if (l.getLink_Type() == LinkageUtils.TYPE_INITIATIVE_SCORECARD) {
                    type = BPMExecutionAssociation.LINK_TYPE_INITIATIVE_SCORECARD;
                }
                if (l.getLink_Type() == LinkageUtils.TYPE_INITIATIVE_OBJECTIVE) {
                    type = BPMExecutionAssociation.LINK_TYPE_INITIATIVE_OBJECTIVE;
                }
                if (trcLog.isLogging(111)) {
                    trcLog.text(111, "deleteAssociations", new StringBuffer().append("Delete association from:").append(BPMUtils.getBPMObjectIdLong(l.getFrom_OID())).append(" to:").append(BPMUtils.getBPMObjectIdLong(l.getTo_OID())).append(" type:").append(l.getLink_Type()).toString());
                }
                AssociationUtils.deleteExecutionAssociation(user, l.getTo_OID(), l.getFrom_OID(), type);
            }
        }
        if (trcLog.isLogging(111)) {
            trcLog.exit(111, "deleteAssociations");
        }
    }

    /**
     * A null list does nothing. Each linkage is deleted with its own endpoints, type and weight,
     * at the given completion time.
     */
    private void deleteLinks(User user, List linkages, long completionTime) throws WBPMCommandException {
        if (trcLog.isLogging(111)) {
            trcLog.entry(111, "deleteLinks");
        }
        if (linkages != null) {
            for (int i = 0; i < linkages.size(); i++) {
                BPMCompLinkage l = (BPMCompLinkage) linkages.get(i);
                if (trcLog.isLogging(111)) {
                    trcLog.text(111, "deleteLinks", new StringBuffer().append("Delete linkage from:").append(BPMUtils.getBPMObjectIdLong(l.getFrom_OID())).append(" to:").append(BPMUtils.getBPMObjectIdLong(l.getTo_OID())).append(" type:").append(l.getLink_Type()).toString());
                }
                LinkageUtils.deleteBPMExecutionLinkage(user, l.getTo_OID(), l.getFrom_OID(), l.getLink_Type(), l.getWeight(), completionTime);
            }
        }
        if (trcLog.isLogging(111)) {
            trcLog.exit(111, "deleteLinks");
        }
    }

    /**
     * Looks up the objective's current scorecard and fails with
     * SCORECARD_NOT_FOUND_FOR_OBJECTIVE_1 if none exists. A state not listed in the switch sends
     * no alert.
     */
    private void changeStateAlert(BPMObjective obj) throws DataBackendException, WBPMCommandException, com.ibm.lwp.bpm.security.SecurityException {
        if (trcLog.isLogging(111)) {
            trcLog.entry(111, "changeStateAlert");
        }
        String messageKey = null;
        String subjectKey = null;
        String messageParamValues = null;
        if (trcLog.isLogging(111)) {
            trcLog.text(111, "changeStateAlert", "Find scorecard");
        }
        BPMScorecard scorecard = ScorecardUtils.findScorecardByScorecardOID(getUser(), obj.getScorecard_OID());
        if (scorecard == null) {
            throw HandleCommandExceptions.handleException(this, BasicCommandMessages.SCORECARD_NOT_FOUND_FOR_OBJECTIVE_1, new Object[]{obj.getScorecard_OID()});
        }
        // The scorecard owner is the addressee for every approval alert below.
        BPMObjectID ownerOID = scorecard.getOwner_OID();
        switch (this._state) {
            case BPMObjective.STATE_WORKING:
                if (trcLog.isLogging(111)) {
                    trcLog.text(111, "changeStateAlert", "STATE_WORKING");
                }
                if (this._generateAlert) {
                    subjectKey = "A_018_subject";
                    messageParamValues = obj.getName();
                    messageKey = "A_018_message";
                    // The working, approved and rejected cases share one shape: the owner id goes
                    // in both owner positions, the objective name comes after the subject key, and
                    // the caller's approval message is last.
                    AlertUtils.addApprovalAlert(getUser(), ownerOID, obj, ownerOID, subjectKey, messageParamValues, messageKey, this._message);
                    break;
                }
                break;
            case BPMObjective.STATE_SUBMITTED:
                if (trcLog.isLogging(111)) {
                    trcLog.text(111, "changeStateAlert", "STATE_SUBMITTED");
                }
                if (this._generateAlert) {
                    subjectKey = "A_015_subject";
                    // The submitted case passes null as the first owner argument and uses the
                    // owner's name as the subject parameter. Here the card label falls back to the
                    // key only when the scorecard name is null.
                    String ownerName = BPMUtils.getOwnerNameFromPrincipal(ownerOID);
                    String cardLabel = "wbpm.portlet.alerts.scorecard.primary";
                    if (scorecard.getScorecardName() != null) {
                        cardLabel = scorecard.getScorecardName();
                    }
                    String subjectParam = ownerName;
                    String submitMessageKey = "A_015_message";
                    // Comma-joined as owner name, objective name, card label.
                    messageParamValues = new StringBuffer().append(ownerName).append(",").append(obj.getName()).append(",").append(cardLabel).toString();
                    AlertUtils.addApprovalAlert(getUser(), null, obj, ownerOID, subjectKey, subjectParam, submitMessageKey, messageParamValues);
                    break;
                }
                break;
            case BPMObjective.STATE_APPROVED:
                if (trcLog.isLogging(111)) {
                    trcLog.text(111, "changeStateAlert", "STATE_APPROVED");
                }
                if (this._generateAlert) {
                    subjectKey = "A_016_subject";
                    messageParamValues = obj.getName();
                    messageKey = "A_016_message";
                    AlertUtils.addApprovalAlert(getUser(), ownerOID, obj, ownerOID, subjectKey, messageParamValues, messageKey, this._message);
                    break;
                }
                break;
            case BPMObjective.STATE_REJECTED:
                if (trcLog.isLogging(111)) {
                    trcLog.text(111, "changeStateAlert", "STATE_REJECTED");
                }
                if (this._generateAlert) {
                    subjectKey = "A_017_subject";
                    messageParamValues = obj.getName();
                    messageKey = "A_017_message";
                    AlertUtils.addApprovalAlert(getUser(), ownerOID, obj, ownerOID, subjectKey, messageParamValues, messageKey, this._message);
                    break;
                }
                break;
            case BPMObjective.STATE_COMPLETED:
                if (trcLog.isLogging(111)) {
                    trcLog.text(111, "changeStateAlert", "STATE_COMPLETED");
                }
                // Finds linkages of relationship type RTYPE_PA at completion time minus one, so
                // the window lies before the completion instant. Each related object id from those
                // linkages gets an A_020 alert naming this objective.
                List execLinks = ((BPMExecutionLinkageHome) ResourceHomeFactory.getResourceHome(BPMExecutionLinkageHome.class, null)).findByExecution_OIDAndTimePeriodAndRelationship_Type(obj.getObjectiveID(), this._completionTime - 1, this._completionTime - 1, RTYPE_PA);
                if (execLinks != null) {
                    for (int i = 0; i < execLinks.size(); i++) {
                        List relOIDs = LinkageUtils.getRelationshipOidsFromLinkage((BPMExecutionLinkage) execLinks.get(i));
                        if (relOIDs != null) {
                            for (int j = 0; j < relOIDs.size(); j++) {
                                AlertUtils.alertParentDeleteComplete(getUser(), "A_020_message", "A_020_subject", (BPMObjectID) relOIDs.get(j), obj.getObjectiveID());
                            }
                        }
                    }
                    break;
                }
                break;
            case BPMObjective.STATE_TO_BE_DELETED:
                if (trcLog.isLogging(111)) {
                    trcLog.text(111, "changeStateAlert", "STATE_TO_BE_DELETED");
                }
                // Same lookup and alerts as the completed case, with extra tracing of the linkage
                // count and of each alert sent.
                BPMExecutionLinkageHome execLinkHome = (BPMExecutionLinkageHome) ResourceHomeFactory.getResourceHome(BPMExecutionLinkageHome.class, null);
                if (trcLog.isLogging(111)) {
                    trcLog.text(111, "changeStateAlert", new StringBuffer().append("Find linkages for objective: ").append(obj.getName()).toString());
                }
                List execLinks2 = execLinkHome.findByExecution_OIDAndTimePeriodAndRelationship_Type(obj.getObjectiveID(), this._completionTime - 1, this._completionTime - 1, RTYPE_PA);
                if (execLinks2 != null) {
                    if (trcLog.isLogging(111)) {
                        trcLog.text(111, "changeStateAlert", new StringBuffer().append("Number of linkages found: ").append(execLinks2.size()).toString());
                    }
                    for (int i2 = 0; i2 < execLinks2.size(); i2++) {
                        BPMExecutionLinkage execLink = (BPMExecutionLinkage) execLinks2.get(i2);
                        if (trcLog.isLogging(111)) {
                            trcLog.text(111, "changeStateAlert", "Get relationship oids from linkage");
                        }
                        List relOIDs2 = LinkageUtils.getRelationshipOidsFromLinkage(execLink);
                        if (relOIDs2 != null) {
                            for (int j2 = 0; j2 < relOIDs2.size(); j2++) {
                                BPMObjectID relOID = (BPMObjectID) relOIDs2.get(j2);
                                if (trcLog.isLogging(111)) {
                                    trcLog.text(111, "changeStateAlert", "Generate an alert to parent on Delete Complete");
                                }
                                AlertUtils.alertParentDeleteComplete(getUser(), "A_020_message", "A_020_subject", relOID, obj.getObjectiveID());
                            }
                        }
                    }
                    break;
                }
                break;
        }
        if (trcLog.isLogging(111)) {
            trcLog.exit(111, "changeStateAlert");
        }
    }

    /**
     * Null or empty input maps to the single-space placeholder, so the alert argument is never
     * null or empty.
     */
    public void setApprovalMessage(String message) {
        if (message != null && message.length() != 0) {
            this._message = message;
        } else {
            this._message = EMPTY_ALERT_PARAM_STRING;
        }
    }

    @Override
    public void setState(int state) {
        // Both completed and to-be-deleted also set the superclass to-be-deleted flag to
        // TO_BE_DELETED_TRUE, which the update then stores.
        super.setState(state);
        if (state == BPMObjective.STATE_TO_BE_DELETED || state == BPMObjective.STATE_COMPLETED) {
            super.setTo_Be_Deleted(BPMObjective.TO_BE_DELETED_TRUE);
        }
        this._state = state;
        this._stateIsSet = true;
    }

    @Override
    public void setScorecard_OID(BPMObjectID ownerOID) {
        // Keeping a copy here is what turns on owner-change handling in toExecute.
        super.setScorecard_OID(ownerOID);
        this._ownerOID = ownerOID;
    }

    @Override
    public void setName(String name) {
        // The local copy is the input to the unique-name step; toExecute may replace it before the
        // update runs.
        super.setName(name);
        this._name = name;
    }

    @Override
    public void setCompletion_Time(long completionTime) {
        // Sets the flag that the completed and to-be-deleted states require before execution.
        super.setCompletion_Time(completionTime);
        this._completionTime = completionTime;
        this._completionTimeIsSet = true;
    }

    /**
     * Stored only locally and not forwarded to the superclass; it is read by the readiness check
     * and by updateRollupType.
     */
    public void setRolluptypeChange_Time(long rolluptypeChangeTime) {
        this._rolluptypeChangeTime = rolluptypeChangeTime;
        this._rolluptypeChangeTimeIsSet = true;
    }

    @Override
    public void setRollUp_Type(int rollUpType) {
        // Setting the flag makes toExecute call LinkageUtils.updateRollupType, and for the five
        // listed types it also makes a change time required.
        super.setRollUp_Type(rollUpType);
        this._rollupType = rollUpType;
        this._rollupTypeIsSet = true;
    }

    /**
     * Has no flag; the weight is used only when a rollup type was also set.
     */
    public void setNewWeight(double _newWeight) {
        this._newWeight = _newWeight;
    }

    /**
     * Set false to skip the transfer and approval alerts; the completed and to-be-deleted parent
     * alerts still go out.
     */
    public void setGenerateAlert(boolean _generateAlert) {
        this._generateAlert = _generateAlert;
    }

    /**
     * Has effect only together with a non-null scorecard id and a name.
     */
    public void setAllowRenameOnTransfer(boolean _allowRename) {
        this._allowRename = _allowRename;
    }

    /**
     * Read only during an owner change of an initiative.
     */
    public void setKeepIOlinks(boolean bivalue) {
        this._keepIOlinks = bivalue;
    }

    @Override
    public void reset() {
        // Restores every field and flag to its initializer value after the superclass reset, so a
        // reused instance carries no change requested earlier.
        super.reset();
        this._generateAlert = true;
        this._allowRename = true;
        this._keepIOlinks = true;
        this._ownerOID = null;
        this._rollupType = NULLVALUE;
        this._state = NULLVALUE;
        this._completionTime = 0;
        this._rolluptypeChangeTime = 0;
        this._newWeight = 100.0d;
        this._name = null;
        this._message = EMPTY_ALERT_PARAM_STRING;
        this._generateAlert = true;
        this._allowRename = true;
        this._rollupTypeIsSet = false;
        this._stateIsSet = false;
        this._completionTimeIsSet = false;
        this._rollupTypeIsSet = false;
        this._rolluptypeChangeTimeIsSet = false;
    }
}
