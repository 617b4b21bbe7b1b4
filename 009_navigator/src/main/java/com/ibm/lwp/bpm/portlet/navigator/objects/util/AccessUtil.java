/*
 * Grants, revokes and lists per-user access policies on a group scorecard, and decides whether the
 * logged-in user may edit or delete it. Four member types, "collaborators", "approvers", "viewers"
 * and "managers", are mapped to action set names and localized labels, and each policy ties a
 * user, an action set and the scorecard together. loadUserAccess runs queryUserAccess and getUsers
 * once per member type and stores two things in the request's StateBean: the user lists, and a map
 * from user OID to entry object ID. processUpdateAccess takes such a map along with a table
 * selection, grants the newly selected users and revokes the ones left over. Every command is
 * checked with isReadyToCallExecute first and raises WpsException when it is not ready.
 */
package com.ibm.lwp.bpm.portlet.navigator.objects.util;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.AlertUtils;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.ScorecardUtils;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.AddBPMSecurityResourceInstanceUserPolicyCommand;
import com.ibm.lwp.bpm.cmd.DeleteBPMSecurityResourceInstanceUserPolicyCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMSecurityActionSetCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMSecurityResourceInstanceUserPolicyCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.label.LabelManager;
import com.ibm.lwp.bpm.objects.BPMActionSet;
import com.ibm.lwp.bpm.objects.BPMPrincipal;
import com.ibm.lwp.bpm.objects.BPMResourceInstanceUserPolicy;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.portlet.navigator.NavigatorConstants;
import com.ibm.lwp.bpm.portlet.navigator.NavigatorMessages;
import com.ibm.lwp.bpm.portlet.navigator.StateBean;
import com.ibm.lwp.bpm.portlet.navigator.actionforms.GroupScorecardActionForm;
import com.ibm.lwp.bpm.portlet.navigator.objects.NodeEntry;
import com.ibm.lwp.bpm.portlet.navigator.objects.UserAccessEntry;
import com.ibm.lwp.bpm.portlet.navigator.tableobject.BPMObjectAccess;
import com.ibm.lwp.bpm.portlet.navigator.tableobject.BPMObjectApproverTable;
import com.ibm.lwp.bpm.portlet.navigator.tableobject.BPMObjectCollaboratorTable;
import com.ibm.lwp.bpm.portlet.navigator.tableobject.BPMObjectManagerTable;
import com.ibm.lwp.bpm.portlet.navigator.tableobject.BPMObjectViewerTable;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel;
import com.ibm.portal.WpsException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Holds static helpers for the navigator's scorecard access pages; instanceUserPolicyExists is the
 * only member that needs an instance, and it is private.
 */
public class AccessUtil {
    public AccessUtil() {
    }
    private static final  java.lang.String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00A9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Static fields start out null, so when this initializer runs the ternary takes the
     * classForName branch, caches the Class in cachedAccessUtilClass and hands it to the log
     * manager. A missing class surfaces as NoClassDefFoundError while the class initializes.
     */
    private static Logger logger = 
                          LogManager.getLogManager().getLogger(AccessUtil.cachedAccessUtilClass == null ? (AccessUtil.cachedAccessUtilClass = classForName("com.ibm.lwp.bpm.portlet.navigator.objects.util.AccessUtil")) : AccessUtil.cachedAccessUtilClass);
                          
    /**
     * Filled lazily by getAccessLevelName the first time it runs; because the field is static,
     * every later call in any request reuses that instance.
     */
    private static LabelManager _labelManager = null;

    /**
     * Grants the member type's action set on the scorecard to the user of every selected row, one
     * command per row. It does not check for existing policies and does not revoke anything; a
     * null model does nothing. If a grant throws, the loop stops there: the grants already
     * executed stay in place and no later row is processed.
     */
    public static void processSelectedAccess(PortletRequest request, BPMScorecard scorecard, BaseTableModel model, String memberType)
    throws WpsException {
        if (AccessUtil.logger.isLogging(111)) {
            AccessUtil.logger.entry(111, "processSelectedAccess", model);
        }
        // The state is fetched even when the model is null; it supplies the action set OID and the
        // label for memberType.
        StateBean state = StateBean.getState(request);
        if (model != null) {
            int[] selectedRows = model.getSelectedRows();
            // 0 means the selection is empty, ignore the button event.
            if (selectedRows.length > 0) {
                BPMObjectID actionSetOID = null;
                // Both values depend only on memberType, so they are resolved once outside the
                // loop and reused for each row. The localized label, not the member type key, is
                // what addResourceInstanceUserPolicy receives as its memberType argument and
                // forwards to its alert.
                actionSetOID = state.getActionSetOID(memberType);
                String accessLevel = state.getAccessLevelName(request, memberType);
                for (int i = 0; i < selectedRows.length; i++) {
                // selectedRows holds row indexes into the model; the row object is cast to
                // BPMObjectAccess, and a null row is only logged and skipped.
                BPMObjectAccess access = (BPMObjectAccess)model.getRowData(selectedRows[i]);
                if (access != null) {
                    if (AccessUtil.logger.isLogging(111)) {
                            AccessUtil.logger.text(111, "execute",
                                                   "Access: " +                                                      access.getPosition());
                        }
                    // Each call builds, executes and alerts on its own command, so a selection can
                    // end up partly processed when one of them fails.
                    addResourceInstanceUserPolicy(request, access, actionSetOID, accessLevel, scorecard);

                } else {
                    if (AccessUtil.logger.isLogging(111)) {
                            AccessUtil.logger.text(111, "processSelectedAccess", 
                                                "access selection is null");
                        }
                }
                }
            }
        }
        if (AccessUtil.logger.isLogging(111)) {
            AccessUtil.logger.exit(111, "processSelectedAccess");
        }
    }

    /**
     * Grants one user an action set on the scorecard. The command gets resource type SCORECARD,
     * the scorecard's object ID, the action set OID, the user from the access row, the GRANT
     * operation and the acting portal user. After a successful execute, an access-updated alert
     * with the A_024 keys is sent. The memberType argument goes only to that alert and plays no
     * part in the policy itself. When the command is not ready, nothing is executed or alerted and
     * a WpsException is thrown.
     */
    public static void addResourceInstanceUserPolicy(PortletRequest request, BPMObjectAccess access, BPMObjectID actionSetOID, String memberType, BPMScorecard scorecard)
    throws WpsException {
        if (AccessUtil.logger.isLogging(111)) {
            AccessUtil.logger.entry(111, "addResourceInstanceUserPolicy");
        }

        if (AccessUtil.logger.isLogging(112)) {
            AccessUtil.logger.text(112, "addResourceInstanceUserPolicy",
                                   "BPMResourceType: " +                                                      BPMResourceType.SCORECARD);
        }

        AddBPMSecurityResourceInstanceUserPolicyCommand command = null;
        // A fresh command is built for each grant, so nothing carries over between calls.
        command = new AddBPMSecurityResourceInstanceUserPolicyCommand();
        command.setResource_Type(BPMResourceType.SCORECARD);
        command.setResource_OID(scorecard.getObjectID());
        command.setAction_Set_OID(actionSetOID);
        // The user being granted comes from the selected row, while setUser two lines below
        // carries the portal user who performs the change.
        command.setUser_OID(access.getUserOID());
        command.setOperation(BPMResourceInstanceUserPolicy.OPERATION_GRANT);
        command.setUser(WpsIDUtil.getUser(request));

        // Readiness is judged on the parameters just set; only a ready command is executed.
        if (command.isReadyToCallExecute()) {
            command.execute();
            // If execute throws, the exception leaves the method before any alert is sent, so an
            // alert always follows a completed execute.
            AlertUtils.alertGroupScorecardAccessUpdated(WpsIDUtil.getUser(request),
                                                        "A_024_message",
                                                        "A_024_subject",
                                                        scorecard, memberType, access.getUserOID());
            if (AccessUtil.logger.isLogging(111)) {
                AccessUtil.logger.exit(111,
                                       "addResourceInstanceUserPolicy");
            }
        } else {
            if (AccessUtil.logger.isLogging(112)) {
                AccessUtil.logger.text(112, 
                                       "addResourceInstanceUserPolicy",
                                       "NOT READY TO EXECUTE");
                AccessUtil.logger.text(112, 
                                       "addResourceInstanceUserPolicy",
                                       "Missing Parameters: " +                                                          command.getMissingParameters());
                AccessUtil.logger.text(112, 
                                       "addResourceInstanceUserPolicy",
                                       "Invalid Parameters: " +                                                          command.getInvalidParameters());
            }
            // The message gets two arguments, missing parameters first and invalid parameters
            // second; every not-ready branch in this class builds the same pair.
            throw new WpsException(NavigatorMessages.WBPM_NOT_READY_TO_EXECUTE_2,
                                   new Object[] { command.getMissingParameters(),                                                            command.getInvalidParameters() });
        }
    }

    /**
     * Deletes a ResourceInstanceUserPolicy.
     */
    public static void removeResourceInstanceUserPolicy(PortletRequest request, BPMObjectID userID, BPMScorecard scorecard, String memberType, BPMObjectID objectID)
    throws WpsException {

        if (AccessUtil.logger.isLogging(111)) {
            AccessUtil.logger.entry(111,"removeResourceInstanceUserPolicy");
        }

        // The policy is deleted by its own object ID alone. userID, scorecard and memberType are
        // used only for the access-removed alert with the A_025 keys, so objectID must be the
        // policy belonging to userID for the alert to describe the deletion.
        DeleteBPMSecurityResourceInstanceUserPolicyCommand deleteCommand =    new DeleteBPMSecurityResourceInstanceUserPolicyCommand();
        // Only the object ID and the acting user are set for this mode before the readiness check.
        deleteCommand.setMode(DeleteBPMSecurityResourceInstanceUserPolicyCommand.DELETE_MODE_OBJECTID);
        deleteCommand.setObjectID(objectID);
        deleteCommand.setUser(WpsIDUtil.getUser(request));
        if (deleteCommand.isReadyToCallExecute()) {
            deleteCommand.execute();
            AlertUtils.alertGroupScorecardAccessRemoved(WpsIDUtil.getUser(request),
                                                        "A_025_message",
                                                        "A_025_subject",
                                                        scorecard, memberType, userID);
            if (AccessUtil.logger.isLogging(111)) {
                AccessUtil.logger.exit(111,"removeResourceInstanceUserPolicy");
            }
        } else {
                if (AccessUtil.logger.isLogging(112)) {
                    AccessUtil.logger.text(112,
                                          "removeResourceInstanceUserPolicy",
                                          "NOT READY TO EXECUTE");
                    AccessUtil.logger.text(112,
                                          "removeResourceInstanceUserPolicy",
                                          "Missing Parameters: " +                                                             deleteCommand.getMissingParameters());
                    AccessUtil.logger.text(112,
                                          "removeResourceInstanceUserPolicy",
                                          "Invalid Parameters: " +                                                             deleteCommand.getInvalidParameters());
                }
                throw new WpsException(NavigatorMessages.WBPM_NOT_READY_TO_EXECUTE_2,
                                       new Object[] { deleteCommand.getMissingParameters(),                                                               deleteCommand.getInvalidParameters() });
        }
    }

    /**
     * Looks up an action set by its name. When the query's execute status is 1, the first element
     * of the returned list is taken; with any other status the method returns null. A command that
     * is not ready raises WpsException instead of returning.
     */
    public static BPMActionSet retrieveActionSetByName(String actionSetName)
    throws WpsException {

        if (AccessUtil.logger.isLogging(111)) {
            AccessUtil.logger.entry(111,
                                   "retrieveActionSetByName()");
        }

        BPMActionSet actionSet = null;
        QueryBPMSecurityActionSetCommand actionSetCommand =
            new QueryBPMSecurityActionSetCommand();
        // The action set is matched by its name alone in this mode.
        actionSetCommand.setMode(QueryBPMSecurityActionSetCommand.FIND_MODE_NAME);
        actionSetCommand.setAction_Set_Name(actionSetName);
        if (actionSetCommand.isReadyToCallExecute()) {
            actionSetCommand.execute();
            if (actionSetCommand.getExecuteStatus() ==
                1) {
                // If several action sets share the name, only the first in the returned list is
                // used.
                actionSet =
                        (BPMActionSet)actionSetCommand.getActionSetList().get(0);
            }
        } else {
            if (AccessUtil.logger.isLogging(112)) {
                AccessUtil.logger.text(112,
                                      "retrieveActionSetByName",
                                      "NOT READY TO EXECUTE");
                AccessUtil.logger.text(112,
                                      "retrieveActionSetByName",
                                      "Missing Parameters: " +                                                         actionSetCommand.getMissingParameters());
                AccessUtil.logger.text(112,
                                      "retrieveActionSetByName",
                                      "Invalid Parameters: " +                                                         actionSetCommand.getInvalidParameters());
            }
            throw new WpsException(NavigatorMessages.WBPM_NOT_READY_TO_EXECUTE_2,
                                   new Object[] { actionSetCommand.getMissingParameters(),                                                            actionSetCommand.getInvalidParameters() });
        }


        return actionSet;
    }

    /**
     * Answers whether the logged-in user may edit the group scorecard held in the state. The
     * answer is true when the user owns it; otherwise it is true only if isDelegator finds a
     * non-revoked policy for the user on the owner's principal. Every failure is logged and
     * swallowed, so the method declares no checked exception and falls back to false.
     */
    public static boolean hasEditScorecardPermissions(PortletRequest request) {

        if (AccessUtil.logger.isLogging(111)) {
            AccessUtil.logger.entry(111, "hasEditScorecardPermissions");
        }
        StateBean stateBean = StateBean.getState(request);
        BPMScorecard currentScorecard = null;
        BPMObjectID currentScorecardID = null;
        // Read outside the try block. A null user ID cannot equal a non-null owner OID under the
        // equals contract, so it goes on to the delegate check.
        BPMObjectID currentUserID =
            stateBean.getCurrentLoggedInUser();

        try {
            currentScorecardID =
                    stateBean.getCurrentGroupScorecard();
            // Without a current scorecard no lookup is made, currentScorecard stays null and the
            // answer is false.
            if (currentScorecardID != null) {
                currentScorecard =
                        ScorecardUtils.findScorecardByScorecardOID(WpsIDUtil.getUser(request),
                                                                   currentScorecardID);
            }

        } catch (Exception e) {
            // Any exception from the state or the lookup is logged here. currentScorecard stays
            // null, so permission is denied rather than the error reaching the page.
            AccessUtil.logger.text(100, "hasEditScorecardPermissions",
                                  "Exception", e);
        }

        boolean hasPerm = false;
        // Permission is only examined once a scorecard object has actually been loaded.
        if (currentScorecard != null) {
            try {
                if (AccessUtil.logger.isLogging(111)) {
                    AccessUtil.logger.text(111,
                                          "hasEditScorecardPermissions",
                                          "currentUserID=" +                                                         currentUserID);
                }
                if (AccessUtil.logger.isLogging(111)) {
                    AccessUtil.logger.text(111,
                                          "hasEditScorecardPermissions",
                                          "getOwner_OID=" +                                                         currentScorecard.getOwner_OID());
                }
                // Example: owner OID 42 and user OID 42 give true at once, while user OID 7 is
                // then checked as a possible delegate of owner 42.
                if (currentScorecard.getOwner_OID().equals(currentUserID)) {
                    hasPerm = true;
                } else {
                    // The scorecard ID is passed along, but isDelegator uses it only for logging;
                    // its query runs against the owner's principal.
                    hasPerm =
                            isDelegator(request, currentScorecardID, currentScorecard.getOwner_OID(), currentUserID);


                    if (AccessUtil.logger.isLogging(111)) {
                        AccessUtil.logger.text(111, 
                                              "hasEditScorecardPermissions",
                                              "checking delegate=" +                                                             hasPerm);
                    }
                }
            } catch (WBPMCommandException e) {
                AccessUtil.logger.text(100,
                                      "hasEditScorecardPermissions",
                                      "WBPMCommandException", e);
            } catch (WpsException e) {
                AccessUtil.logger.text(100, 
                                      "hasEditScorecardPermissions",
                                      "WBPMCommandException", e);
            }
        }
        if (AccessUtil.logger.isLogging(111)) {
            AccessUtil.logger.exit(111, 
                                  "hasEditScorecardPermissions", hasPerm);
        }
        return hasPerm;
    }


    /* The user can delete the scorecard if the user 1) is the owner 2) is a delegator for this owner
     */
    public static boolean hasDeleteScorecardPermissions(PortletRequest request) {
        // Uses the same owner-or-delegate rule as the edit check, with two differences. First, the
        // scorecard lookup runs even when the state holds no scorecard ID. Second, a WpsException
        // from the delegate check is logged only when that log level is enabled. If the lookup
        // throws, the broad catch leaves currentScorecard null and the answer false.
        if (AccessUtil.logger.isLogging(111)) {
            AccessUtil.logger.entry(111, "hasDeleteScorecardPermissions");
        }
        StateBean stateBean = StateBean.getState(request);
        BPMScorecard currentScorecard = null;
        BPMObjectID currentScorecardID = null;
        BPMObjectID currentUserID =
            stateBean.getCurrentLoggedInUser();

        try {
            currentScorecardID =
                    stateBean.getCurrentGroupScorecard();
            currentScorecard =
                    ScorecardUtils.findScorecardByScorecardOID(WpsIDUtil.getUser(request),
                                                               currentScorecardID);

        } catch (Exception e) {
            AccessUtil.logger.text(100, "hasDeleteScorecardPermissions",
                                  "Exception", e);
        }

        boolean hasPerm = false;
        if (currentScorecard != null) {
            try {
                if (currentScorecard.getOwner_OID().equals(currentUserID)) {
                    hasPerm = true;
                } else {
                    // A false or failing delegate check means no delete permission for a user who
                    // is not the owner.
                    hasPerm =
                            isDelegator(request, currentScorecardID, currentScorecard.getOwner_OID(), currentUserID);
                }
            } catch (WBPMCommandException e) {
                AccessUtil.logger.text(100,
                                      "hasDeleteScorecardPermissions",
                                      "WBPMCommandException", e);
            } catch (WpsException e) {
                if (AccessUtil.logger.isLogging(100)) {
                    AccessUtil.logger.text(100,
                                          "hasDeleteScorecardPermissions",
                                          "WpsException", e);
                }
            }
        }
        if (AccessUtil.logger.isLogging(111)) {
            AccessUtil.logger.exit(111, 
                                  "hasDeleteScorecardPermissions",
                                  hasPerm);
        }
        return hasPerm;
    }


    /**
     * Populates the Access tables of the state by running a few queries:
     * first the Collaborators, then the Approvers, Viewers, and Managers.
     * The original selections are kept for the remove process.
     */
    public static void loadUserAccess(PortletRequest request) {

        // Each member type follows the same steps. The users are queried and the list is stored in
        // the state. Then each entry's user OID is recorded against the entry's object ID in a
        // fresh map, and that map is stored as the original selection. processUpdateAccess deletes
        // policies by the values of such a map, so each value must identify a policy.
        if (AccessUtil.logger.isLogging(111)) {
            AccessUtil.logger.entry(111, "loadUserAccess");
        }

        StateBean stateBean = StateBean.getState(request);
        ArrayList users = null;

        //Create an original users list for the remove process
        java.util.HashMap origUsersList = new java.util.HashMap();
        // New maps are built on every call, so for each member type whose query succeeds, the
        // stored originals reflect this load only and carry nothing from an earlier one.
        java.util.HashMap origViewersList = new java.util.HashMap();
        java.util.HashMap origManagersList = new java.util.HashMap();
        java.util.HashMap origApproversList = new java.util.HashMap();


        // One try block covers all four queries. A WpsException from any of them skips the
        // remaining member types, whose lists and originals keep whatever the state held before;
        // the types already stored stay updated. The exception is logged and not rethrown.
        try {
            //Collaborators
            users = queryUserAccess(request, "collaborators");
            // queryUserAccess returns the list built by getUsers, which is never null, so this
            // branch runs whenever the query did not throw; the same holds for the three checks
            // below.
            if (users != null) {
                if (AccessUtil.logger.isLogging(111)) {
                    AccessUtil.logger.text(111,
                                          "loadUserAccess",
                                          "Collaborators size=" +                                                         users.size());
                }
                // The list is stored before the map is filled; an empty result still stores an
                // empty list and an empty original map.
                stateBean.setCollaborators(users);
                if (users.size() > 0) {
                    UserAccessEntry uae = null;
                    for (int i = 0; i < users.size(); i++) {
                        uae = (UserAccessEntry)users.get(i);
                        if (AccessUtil.logger.isLogging(111)) {
                            AccessUtil.logger.text(111,
                                                  "loadUserAccess",
                                                  "owner user=" +                                                             uae.getUserName());
                        }
                        // Example: entries (user U1, object P7) and (user U2, object P9) give the
                        // map {U1=P7, U2=P9}. getUsers drops repeated principals, and a repeated
                        // user OID key would overwrite the earlier value.
                        origUsersList.put(uae.getUserOID(),                                           uae.getObjectID());
                    }
                }
                stateBean.setOriginalCollaborators(origUsersList);
            }

            //Approvers
            users = queryUserAccess(request, "approvers");
            if (users != null) {
                if (AccessUtil.logger.isLogging(111)) {
                    AccessUtil.logger.text(111,
                                          "loadUserAccess",
                                          "Approvers size=" +                                                         users.size());
                }
                stateBean.setApprovers(users);
                if (users.size() > 0) {
                    UserAccessEntry uae = null;
                    for (int i = 0; i < users.size(); i++) {
                        uae = (UserAccessEntry)users.get(i);
                        if (AccessUtil.logger.isLogging(111)) {
                            AccessUtil.logger.text(111,
                                                  "loadUserAccess",
                                                  "approver user=" +                                                             uae.getUserName());
                        }
                        // Each member type fills its own map, so a user holding several action
                        // sets on the scorecard appears in several original maps.
                        origApproversList.put(uae.getUserOID(),                                             uae.getObjectID());
                    }
                }
                stateBean.setOriginalApprovers(origApproversList);
            }
            //Viewers
            users = queryUserAccess(request, "viewers");
            // Viewers are handled before managers, with the same steps as the two lists above.
            if (users != null) {
                if (AccessUtil.logger.isLogging(111)) {
                    AccessUtil.logger.text(111,
                                          "loadUserAccess",
                                          "Viewers size=" +                                                         users.size());
                }
                stateBean.setViewers(users);
                if (users.size() > 0) {
                    UserAccessEntry uae = null;
                    for (int i = 0; i < users.size(); i++) {
                        uae = (UserAccessEntry)users.get(i);
                        if (AccessUtil.logger.isLogging(111)) {
                            AccessUtil.logger.text(111,
                                                  "loadUserAccess",
                                                  "viewer user=" +                                                             uae.getUserName());
                        }
                        origViewersList.put(uae.getUserOID(),                                           uae.getObjectID());
                    }
                }
                stateBean.setOriginalViewers(origViewersList);
            }
            //Managers
            users = queryUserAccess(request, "managers");
            if (users != null) {
                if (AccessUtil.logger.isLogging(111)) {
                    AccessUtil.logger.text(111,
                                          "loadUserAccess",
                                          "Manager size=" +                                                         users.size());
                }
                stateBean.setManagers(users);
                if (users.size() > 0) {
                    UserAccessEntry uae = null;
                    for (int i = 0; i < users.size(); i++) {
                        uae = (UserAccessEntry)users.get(i);
                        if (AccessUtil.logger.isLogging(111)) {
                            AccessUtil.logger.text(111,
                                                  "loadUserAccess",
                                                  "manager user=" +                                                             uae.getUserName());
                        }
                        origManagersList.put(uae.getUserOID(),                                             uae.getObjectID());
                    }

                }
                stateBean.setOriginalManagers(origManagersList);
            }
        } catch (WpsException w) {
            AccessUtil.logger.text(100, "loadUserAccess", "WpsException", w);
        }
        if (AccessUtil.logger.isLogging(111)) {
            AccessUtil.logger.exit(111, "loadUserAccess");
        }
    }

    /**
     * Resolves the inputs for getUsers from the request's StateBean: the action set OID stored for
     * memberType, the current group scorecard and the logged-in user. Any WpsException from
     * getUsers passes straight through.
     */
    public static ArrayList queryUserAccess(PortletRequest request, String memberType)
    throws WpsException {

        if (AccessUtil.logger.isLogging(111)) {
            AccessUtil.logger.entry(111, "queryUserAccess");
        }
        StateBean stateBean = StateBean.getState(request);
        if (AccessUtil.logger.isLogging(112)) {
            AccessUtil.logger.text(112, "queryUserAccess",
                                  "BPMResourceType: " +                                                      BPMResourceType.SCORECARD);
        }
        // The logged-in user is forwarded, but getUsers uses it only in its entry log, so the
        // result does not depend on who asks.
        ArrayList users =
            getUsers(request, stateBean.getActionSetOID(memberType),
                     stateBean.getCurrentGroupScorecard(),
                     stateBean.getCurrentLoggedInUser());

        if (AccessUtil.logger.isLogging(111)) {
            AccessUtil.logger.exit(111, "queryUserAccess");
        }

        return users;
    }

    /**
     * Lists the users who hold a given action set on a scorecard. All instance policies on the
     * scorecard are fetched in one query, then filtered here by action set and operation. Each
     * match becomes a UserAccessEntry keyed by the policy, carrying the user OID, the owner name
     * and a selected flag set to true. An execute status other than 1, or a null policy list,
     * yields an empty list; only a not-ready command throws.
     */
    public static ArrayList getUsers(PortletRequest request, BPMObjectID actionSetID, BPMObjectID currentScorecard,
                                                 BPMObjectID currentUserID)
    throws WpsException {
        if (AccessUtil.logger.isLogging(111)) {
            AccessUtil.logger.entry(111, "getUsers",
                                  "currentScorecard=" + currentScorecard +                                              " currentUserID=" +                                      currentUserID);
        }

        // Created up front so the method returns an empty list, never null, when nothing matches.
        ArrayList usersList = new ArrayList();
        BPMResourceInstanceUserPolicy instanceUserPolicy;
        List userPoliciesList = null;
        BPMObjectKey policyKey = null;

        UserAccessEntry uae;

        QueryBPMSecurityResourceInstanceUserPolicyCommand command;
        // Principals already added. contains relies on BPMPrincipal.equals, so duplicate detection
        // follows that class's notion of equality.
        ArrayList principals = new ArrayList();
        command =
                new QueryBPMSecurityResourceInstanceUserPolicyCommand();
        // This mode is given only the resource type and resource OID, so policies of every action
        // set and operation come back and the filtering below selects among them.
        command.setMode(QueryBPMSecurityResourceInstanceUserPolicyCommand.FIND_MODE_RESOURCETYPE_AND_RESOURCEOID);

        command.setResource_OID(currentScorecard);
        command.setResource_Type(BPMResourceType.SCORECARD);
        if (command.isReadyToCallExecute()) {
            command.execute();
            if (command.getExecuteStatus() ==
                1) {
                userPoliciesList = command.getResourceInstanceUserPolicyList();
                if (userPoliciesList != null) {
                    if (AccessUtil.logger.isLogging(111)) {
                        AccessUtil.logger.text(111, 
                                              "getUsers",
                                              "usersList count =" +                                                         userPoliciesList.size());
                    }
                    BPMPrincipal principal = null;
                    for (int i = 0; i < userPoliciesList.size();
                         i++) {
                        instanceUserPolicy =
                                (BPMResourceInstanceUserPolicy)userPoliciesList.get(i);
                        // Only collect users of the requested action set whose operation is not a delete
                            if ((instanceUserPolicy.getAction_Set_OID().equals(actionSetID))&&
                                (instanceUserPolicy.getOperation() != BPMResourceInstanceUserPolicy.OPERATION_REVOKE)) {
                            // Example with actionSetID A: policies (U1,A,grant), (U1,A,grant),
                            // (U2,B,grant) and (U3,A,revoke) yield one entry, for U1, keyed by the
                            // first of its two policies. U2 has another action set and U3 is
                            // revoked.
                            policyKey = BPMObjectKey.getBPMObjectKey(instanceUserPolicy.getResourceInstanceUserPolicyID());
                            uae = new UserAccessEntry(policyKey);
                            // Each principal is resolved before the duplicate check, so a repeated
                            // user still costs a lookup, and the contains scan grows with the
                            // number of users collected.
                            principal = AccessControlUtil.getPrincipal(instanceUserPolicy.getUser_ID());
                            // Check to see if the principal already exists
                            if(!principals.contains(principal)) {
                                // The display name is looked up from the principal's object ID,
                                // while the entry stores the policy's user ID.
                                String userName = BPMUtils.getOwnerNameFromPrincipal(principal.getObjectID());
                                if (AccessUtil.logger.isLogging(111)) {
                                    AccessUtil.logger.text(111, "getUsers",
                                                           "Owner's name =" +                                                              userName);
                                }
                                uae.setUserOID(instanceUserPolicy.getUser_ID());
                                // Users who already hold the action set start selected;
                                // updateUsersSelection later resets these flags from the table
                                // selection.
                                uae.setUserSelected(true);

                                uae.setUserName(userName);


                                usersList.add(uae);
                                // Recording the principal right after the entry is added keeps the
                                // first policy found for each principal and drops later ones.
                                principals.add(principal);
                            }
                         } //end of if  check action set and operation type
                    }
                }
            }
        } else {
            if (AccessUtil.logger.isLogging(112)) {
                AccessUtil.logger.text(112, "getUsers",
                                      "NOT READY TO EXECUTE");
                AccessUtil.logger.text(112, "getUsers",
                                      "Missing Parameters: " +                                                         command.getMissingParameters());
                AccessUtil.logger.text(112, "getUsers",
                                      "Invalid Parameters: " +                                                         command.getInvalidParameters());
            }
            throw new WpsException(NavigatorMessages.WBPM_NOT_READY_TO_EXECUTE_2,
                                   new Object[] { command.getMissingParameters(),                                                            command.getInvalidParameters() });
        }

        return usersList;
    }

    /**
     * Tells whether a policy exists for the user, the member type's action set and the scorecard.
     * The action set is resolved by name on each call. When no action set has that name, a null
     * OID is handed to the command, and readiness is left for the command to judge.
     */
    private boolean instanceUserPolicyExists(BPMObjectID userID,
                                           GroupScorecardActionForm form,
                      	                   String memberType,
					 BPMScorecard currentScorecard)
    throws WpsException {
        if (AccessUtil.logger.isLogging(111)) {
            AccessUtil.logger.entry(111, "instanceUserPolicyExists()");
        }

        //Gather required data
        BPMObjectID actionSetOID =
            null;
        String actionSetName = getActionSetName(memberType);
        BPMActionSet actionSet =
            retrieveActionSetByName(actionSetName);
        if (actionSet != null) {
            actionSetOID = actionSet.getObjectID();
        }

        //Execute the command
        QueryBPMSecurityResourceInstanceUserPolicyCommand policyExistsCommand = new QueryBPMSecurityResourceInstanceUserPolicyCommand();
        // Unlike the mode in getUsers, this one is given a user OID and an action set OID as well
        // as the scorecard.
        policyExistsCommand.setMode(QueryBPMSecurityResourceInstanceUserPolicyCommand.FIND_MODE_RESOURCETYPE_AND_RESOURCEOID_USEROID_AND_ACTIONSETOID);
        policyExistsCommand.setResource_Type(BPMResourceType.SCORECARD);
        policyExistsCommand.setResource_OID(currentScorecard.getObjectID());
        policyExistsCommand.setUser_OID(userID);
        policyExistsCommand.setAction_Set_OID(actionSetOID);


        if (policyExistsCommand.isReadyToCallExecute()) {
            policyExistsCommand.execute();

            //See if the policy exists
            if (policyExistsCommand.getExecuteStatus() ==
                1) {
                // A true result needs both an execute status of 1 and at least one policy; this
                // early return skips the exit log.
                if (policyExistsCommand.getResourceInstanceUserPolicyList().size() >
                    0) {
                    return true;


                }
            }
            if (AccessUtil.logger.isLogging(111)) {
                AccessUtil.logger.exit(111,
                                       "instanceUserPolicyExists()");
            }
            return false;
        } else {
            if (AccessUtil.logger.isLogging(112)) {
                AccessUtil.logger.text(112, 
                                       "instanceUserPolicyExists",
                                       "NOT READY TO EXECUTE");
                AccessUtil.logger.text(112, 
                                       "instanceUserPolicyExists",
                                       "Missing Parameters: " +                                                          policyExistsCommand.getMissingParameters());
                AccessUtil.logger.text(112, 
                                       "instanceUserPolicyExists",
                                       "Invalid Parameters: " +                                                          policyExistsCommand.getInvalidParameters());
            }
            throw new WpsException(NavigatorMessages.WBPM_NOT_READY_TO_EXECUTE_2,
                                   new Object[] { policyExistsCommand.getMissingParameters(),                                                            policyExistsCommand.getInvalidParameters() });
        }
    }


    /**
     * Brings the policies in line with the table selection for one member type. Each selected user
     * that is a key of origSelection is removed from it and left alone, and every other selected
     * user is granted. After the loop, each entry still in origSelection belongs to a user no
     * longer selected, and its policy is deleted by the object ID stored as the value. The
     * caller's map is changed in place.
     */
    public static void processUpdateAccess(PortletRequest request, BPMScorecard scorecard,  BaseTableModel model, HashMap origSelection, String memberType)
    throws WpsException {
        if (AccessUtil.logger.isLogging(111)) {
            AccessUtil.logger.entry(111, "processUpdateAccess", model);
        }

        StateBean state = StateBean.getState(request);
        boolean existsTheSame = false;
        if (model != null) {
            // A null array skips everything, revocations included. An empty array still runs the
            // revocation step, so every original user is removed.
            int[] selectedRows = model.getSelectedRows();
            if (selectedRows != null) {
                if (AccessUtil.logger.isLogging(111)) {
                        AccessUtil.logger.text(111, "processUpdateAccess", "selectedRows=" + selectedRows.length);
                }

                int size = 0;
                BPMObjectID actionSetOID = null;
                actionSetOID = state.getActionSetOID(memberType);
                // The localized label is looked up once; it only feeds the alerts sent by the add
                // and remove helpers.
                String memberTypeName = state.getAccessLevelName(request, memberType) ;

                // Example: origSelection {U1=P1, U2=P2} with U2 and U3 selected. U2 is taken out
                // of the map, U3 is granted, and afterwards P1 is deleted for U1.
                for (int i = 0; i < selectedRows.length; i++) {
                BPMObjectAccess access = (BPMObjectAccess)model.getRowData(selectedRows[i]);
                if (access != null) {
                    if (AccessUtil.logger.isLogging(111)) {
                                AccessUtil.logger.text(111, "processUpdateAccess", "access is not null");
                        }
                    if (origSelection != null) {
                                 // With a null origSelection no user counts as original, so every
                                 // selected row is granted and nothing is revoked later.
                                 if (isOriginalUser(request, origSelection, access)) {
                            if (AccessUtil.logger.isLogging(111)) {
                                        AccessUtil.logger.text(111, "processUpdateAccess", "origSelection size=" + origSelection.size());
                            }
                                // Taking the user out of the map is what spares them from the
                                // deletion pass below; their existing policy stays untouched and
                                // no second grant is made.
                                origSelection.remove(access.getUserOID());
                            if (AccessUtil.logger.isLogging(111)) {
                                        AccessUtil.logger.text(111, "processUpdateAccess", "access exists =" + access.getUserName());
                            }

                            if (AccessUtil.logger.isLogging(111)) {
                                        AccessUtil.logger.text(111, "processUpdateAccess", "origSelection size=" + origSelection.size());
                            }

                            existsTheSame = true;
                        }

                    }
                    if (!existsTheSame) {
                        if (AccessUtil.logger.isLogging(111)) {
                                    AccessUtil.logger.text(111, "execute",
                                                       "Access: " +                                                          access.getPosition());
                            }
                        addResourceInstanceUserPolicy(request, access, actionSetOID, memberTypeName, scorecard);
                    }
                    // Reset after each non-null row so that one original user does not suppress
                    // the grant for the next row.
                    existsTheSame = false;

                } else {
                    if (AccessUtil.logger.isLogging(111)) {
                                    AccessUtil.logger.text(111, "processUpdateAccess", "access selection is null");
                    }
                }
                }
                // Remove all the remaining from the origin selection list
                if (origSelection != null) {
                    if (!origSelection.isEmpty()) {
                        if (AccessUtil.logger.isLogging(111)) {
                                AccessUtil.logger.text(111, "processUpdateAccess", "origSelection=" + origSelection.size());
                        }

                    // Entries are only read during this pass; each key is a user OID and each
                    // value is the policy object ID to delete.
                    java.util.Set set = origSelection.entrySet();
                    java.util.Iterator i = set.iterator();

                    java.util.Map.Entry me;
                    while (i.hasNext()) {
                        me = (java.util.Map.Entry)i.next();
                        BPMObjectID userID = (BPMObjectID)me.getKey();
                        BPMObjectID objID = (BPMObjectID)me.getValue();
                            if (AccessUtil.logger.isLogging(111)) {
                                    AccessUtil.logger.text(111, "processUpdateAccess", "remove user=" + userID);
                            }
                        // A failing deletion throws out of the loop. Later entries stay undeleted,
                        // while the grants and deletions already done remain.
                        removeResourceInstanceUserPolicy(request, userID, scorecard, memberTypeName, objID);
                    }
                 }
                }
            }
        }
        if (AccessUtil.logger.isLogging(111)) {
            AccessUtil.logger.exit(111, "processUpdateAccess");
        }

    }

    /**
     * Membership is decided by the user OID key alone, using BPMObjectID's equals and hashCode.
     * orig_users must not be null, which processUpdateAccess checks before calling.
     */
    public static boolean isOriginalUser(PortletRequest request, java.util.HashMap orig_users, BPMObjectAccess access) {
            if (AccessUtil.logger.isLogging(111)) {
                AccessUtil.logger.entry(111, "isOriginalUser");
            }

            if (AccessUtil.logger.isLogging(111)) {
                AccessUtil.logger.exit(111, "isOriginalUser");
            }
            return orig_users.containsKey(access.getUserOID());

    }

    /**
     * isDelegator checks whether the user holds a policy on the owner's
     * principal, i.e. is a delegate of the owner.
     */
    public static boolean isDelegator(PortletRequest request, BPMObjectID currentScorecard, BPMObjectID currentOwnerID, BPMObjectID currentUserID)
    throws WpsException {
        // Delegation is read from policies on the owner's principal rather than on the scorecard.
        // The query uses resource type PRINCIPAL with the owner ID as resource OID, and
        // currentScorecard appears only in the log. An execute status other than 1, or a null
        // list, gives false; a not-ready command throws WpsException.
        if (AccessUtil.logger.isLogging(111)) {
            AccessUtil.logger.entry(111, "isDelegator", "currentScorecard=" + currentScorecard +                                                    " currentUserID=" +                                    currentOwnerID);
        }

        boolean isDelegate = false;

        BPMResourceInstanceUserPolicy instanceUserPolicy;
        List userPoliciesList = null;
        QueryBPMSecurityResourceInstanceUserPolicyCommand command;
        command = new QueryBPMSecurityResourceInstanceUserPolicyCommand();
        command.setMode(QueryBPMSecurityResourceInstanceUserPolicyCommand.FIND_MODE_RESOURCETYPE_AND_RESOURCEOID);
        command.setResource_OID(currentOwnerID);
        command.setResource_Type(BPMResourceType.PRINCIPAL);
        if (command.isReadyToCallExecute()) {
            command.execute();
            if (command.getExecuteStatus() ==
                1) {
                userPoliciesList = command.getResourceInstanceUserPolicyList();
                if (userPoliciesList != null) {
                    if (AccessUtil.logger.isLogging(111)) {
                        AccessUtil.logger.text(111, "isDelegator", "usersList count = " + userPoliciesList.size());
                    }
                for (int i = 0; i < userPoliciesList.size();
                                 i++) {
                        instanceUserPolicy = (BPMResourceInstanceUserPolicy)userPoliciesList.get(i);
                        // Any policy on the owner's principal whose user ID equals currentUserID
                        // and whose operation is not a delete counts, whatever its action set. The
                        // first match ends the scan.
                        if (instanceUserPolicy.getUser_ID().equals(currentUserID) &&
                            (instanceUserPolicy.getOperation() != BPMResourceInstanceUserPolicy.OPERATION_REVOKE)) {
                            // Example: policies on owner O for U4 (revoke) and U6 (any other
                            // operation) make U6 a delegate and leave U4 out.
                            isDelegate = true;
                        break;
                    }
                    }
                }
            }
        } else {
            if (AccessUtil.logger.isLogging(112)) {
                AccessUtil.logger.text(112, "isDelegator", "NOT READY TO EXECUTE");
                AccessUtil.logger.text(112, "isDelegator", "Missing Parameters: " +                              command.getMissingParameters());
                AccessUtil.logger.text(112, "isDelegator", "Invalid Parameters: " +                              command.getInvalidParameters());
            }
            throw new WpsException(NavigatorMessages.WBPM_NOT_READY_TO_EXECUTE_2,
                                   new Object[] { command.getMissingParameters(),                                                            command.getInvalidParameters() });
        }
        return isDelegate;

    }

    /**
     * Copies the current table selection into the state's user list for the current member type.
     * Every entry is first cleared, then set selected when its user OID matches that of any
     * selected row, and the list is written back to the state. With no model in the session, or an
     * empty selection, the flags are left as they were.
     */
    public static void updateUsersSelection(PortletRequest request) throws WpsException {
        if (AccessUtil.logger.isLogging(111)) {
            AccessUtil.logger.entry(111, "updateUsersSelection");
        }
        StateBean state = StateBean.getState(request);
        // The logged-in user is read from the session as a NodeEntry, so the session must hold
        // this attribute before the method is called.
        Object value       = request.getSession().getAttribute(NavigatorConstants.CURRENT_LOGGED_IN_USER);
        NodeEntry me = (NodeEntry)value;
        BPMObjectID id = me.getObjectID();

        // The key built from the logged-in user is handed to each table constructor below.
        BPMObjectKey bpmObjectId = BPMObjectKey.getBPMObjectKey(id);

        ArrayList users = null;
        BaseTableModel tm = null;

        if (AccessUtil.logger.isLogging(111)) {
            AccessUtil.logger.text(111, "updateUsersSelection", "membertype=" +
                                                        state.getCurrentMemberType());
        }

        // The four checks are independent ifs, and at most one matches. It picks the session key
        // of that type's search-result table model together with the matching list from the state.
        // An unknown type leaves both tm and users null.
        if (state.getCurrentMemberType().equals("collaborators")) {
            new BPMObjectCollaboratorTable(bpmObjectId);
            tm = (BaseTableModel)request.getSession().getAttribute("search.result.user.tm.key");
            users = state.getCollaborators();
        }
        if (state.getCurrentMemberType().equals("approvers")) {
            new BPMObjectApproverTable(bpmObjectId);
            tm = (BaseTableModel)request.getSession().getAttribute("search.result.approver.tm.key");
            users = state.getApprovers();
        }

        if (state.getCurrentMemberType().equals("managers")) {
            new BPMObjectManagerTable(bpmObjectId);
            tm = (BaseTableModel)request.getSession().getAttribute("search.result.manager.tm.key");
            users = state.getManagers();
        }
        if (state.getCurrentMemberType().equals("viewers")) {
            new BPMObjectViewerTable(bpmObjectId);
            tm = (BaseTableModel)request.getSession().getAttribute("search.result.viewer.tm.key");
            users = state.getViewers();
        }

        BPMObjectAccess access = null;
        long oid = -1;

        // tm is null when the member type matched none of the four or when the session holds no
        // model under that key.
        if (tm != null) {
            int[] selectedRows = tm.getSelectedRows();
            if (selectedRows.length > 0) {
                UserAccessEntry entry = null;
                // Example: users [U5, U8] with a selected row for U8 leave U5 unselected and U8
                // selected.
                for (int i = 0; i < users.size(); i++) {
                    entry = (UserAccessEntry)users.get(i);
                    entry.setUserSelected(false);
                    // OIDs are compared as long values through BPMDBUtil.oidToLong rather than
                    // with equals.
                    oid = BPMDBUtil.oidToLong(entry.getUserOID());

                    for (int j = 0; j < selectedRows.length; j++) {
                        access = (BPMObjectAccess)tm.getRowData(selectedRows[j]);
                        if (oid == BPMDBUtil.oidToLong(access.getUserOID())) {
                        entry.setUserSelected(true);
                        // The inner loop stops at the first matching row, since further matches
                        // would change nothing.
                        break;
                    }

                    }

                }

            }
        }
        // The entries were changed in place; the list is stored back under the same member type,
        // and with an unknown type no setter matches and nothing is written.
        if (state.getCurrentMemberType().equals("collaborators")) {
            state.setCollaborators(users);
        }
        if (state.getCurrentMemberType().equals("approvers")) {
            state.setApprovers(users);
        }

        if (state.getCurrentMemberType().equals("managers")) {
            state.setManagers(users);
        }
        if (state.getCurrentMemberType().equals("viewers")) {
            state.setViewers(users);
        }


        if (AccessUtil.logger.isLogging(111)) {
            AccessUtil.logger.exit(111, "updateUsersSelection", access);
        }
    }

    /**
     * Returns the object ID of the first policy that matches the user, the action set and the
     * scorecard, or null when the execute status is not 1. A null actionSet passes a null action
     * set OID to the command, and a command that is not ready throws WpsException.
     */
    public static BPMObjectID queryUserPolicy(BPMObjectID userID, BPMActionSet actionSet,
                                                          BPMScorecard currentScorecard)
    throws WpsException {

        if (AccessUtil.logger.isLogging(111)) {
            AccessUtil.logger.entry(111,
                                   "queryUserPolicy");
        }

        // Stays null unless the query returns status 1.
        BPMObjectID objID = null;
        BPMObjectID actionSetOID =
            null;

        if (actionSet != null) {
            actionSetOID = actionSet.getObjectID();
        }
        //Execute the command
        QueryBPMSecurityResourceInstanceUserPolicyCommand policyExistsCommand = new QueryBPMSecurityResourceInstanceUserPolicyCommand();
        policyExistsCommand.setMode(QueryBPMSecurityResourceInstanceUserPolicyCommand.FIND_MODE_RESOURCETYPE_AND_RESOURCEOID_USEROID_AND_ACTIONSETOID);
        policyExistsCommand.setResource_Type(BPMResourceType.SCORECARD);
        policyExistsCommand.setResource_OID(currentScorecard.getObjectID());
        policyExistsCommand.setUser_OID(userID);
        policyExistsCommand.setAction_Set_OID(actionSetOID);


        if (policyExistsCommand.isReadyToCallExecute()) {
            policyExistsCommand.execute();

            //See if the policy exists
            if (policyExistsCommand.getExecuteStatus() ==
                1) {
                List list=  policyExistsCommand.getResourceInstanceUserPolicyList();
                if (AccessUtil.logger.isLogging(111)) {
                    AccessUtil.logger.exit(111, 
                                             "queryUserPolicy list size=" + list.size());
                }
                // Only the first policy's object ID is returned, even if the query found several.
                objID = ((BPMResourceInstanceUserPolicy)list.get(0)).getObjectID();
                return objID;
            }
            if (AccessUtil.logger.isLogging(111)) {
            AccessUtil.logger.exit(111, "queryUserPolicy");
            }
            return objID;
        } else {
            if (AccessUtil.logger.isLogging(112)) {
                AccessUtil.logger.text(112,
                                      "instanceUserPolicyExists",
                                      "NOT READY TO EXECUTE");
                AccessUtil.logger.text(112,
                                      "instanceUserPolicyExists",
                                      "Missing Parameters: " +                                                         policyExistsCommand.getMissingParameters());
                AccessUtil.logger.text(112,
                                      "instanceUserPolicyExists",
                                      "Invalid Parameters: " +                                                         policyExistsCommand.getInvalidParameters());
            }
            throw new WpsException(NavigatorMessages.WBPM_NOT_READY_TO_EXECUTE_2,
                                   new Object[] { policyExistsCommand.getMissingParameters(),                                                            policyExistsCommand.getInvalidParameters() });
        }
    }

    /**
     * Chains getActionSetName and retrieveActionSetByName; the result is null when no action set
     * with that name is found.
     */
    public static BPMObjectID queryActionSetOID(String memberType) throws WpsException {

    if (AccessUtil.logger.isLogging(111)) {
        AccessUtil.logger.entry(111, "queryActionSetOID");
    }

        String actionSetName = getActionSetName(memberType);
        BPMObjectID actionSetOID = null;

        BPMActionSet actionSet = retrieveActionSetByName(actionSetName);
        if (actionSet != null) {
            actionSetOID = actionSet.getObjectID();
        }
    if (AccessUtil.logger.isLogging(111)) {
        AccessUtil.logger.exit(111, "queryActionSetOID");
    }

        return actionSetOID;
    }

    /**
     * Returns the localized label for a member type, resolved through the label manager with the
     * request locale and the nls.NavigatorResources bundle. An unrecognised type yields
     * NavigatorConstants.EMPTY_STRING. memberType must not be null, because equals is called on
     * it.
     */
    public static String getAccessLevelName(PortletRequest request, String memberType) throws WpsException {

    if (AccessUtil.logger.isLogging(111)) {
        AccessUtil.logger.entry(111, "getAccessLevelName");
    }

        Locale locale = request.getLocale();
        // The bundle is requested on every call for the request's locale. ResourceBundle caches
        // loaded bundles itself, and a missing bundle throws MissingResourceException.
        ResourceBundle messageResources = ResourceBundle.getBundle("nls.NavigatorResources", locale);
        // Set on first use; every later call reuses the static instance.
        if (AccessUtil._labelManager == null)
        {
        	AccessUtil._labelManager = LabelManager.getInstance();
        }
        String memberTypeName = NavigatorConstants.EMPTY_STRING;
        if (memberType.equals("approvers")) {
            memberTypeName = AccessUtil._labelManager.getLabelByKey("wbse.navigator.access.levels.approver", locale, messageResources);
        } else if (memberType.equals("collaborators")) {
            memberTypeName = AccessUtil._labelManager.getLabelByKey("wbse.navigator.access.levels.collaborator", locale, messageResources);
        } else if (memberType.equals("managers")) {
            memberTypeName = AccessUtil._labelManager.getLabelByKey("wbse.navigator.access.levels.manager", locale, messageResources);
        } else if (memberType.equals("viewers")) {
            memberTypeName = AccessUtil._labelManager.getLabelByKey("wbse.navigator.access.levels.viewer", locale, messageResources);
        }

    if (AccessUtil.logger.isLogging(111)) {
        AccessUtil.logger.exit(111, "getAccessLevelName");
    }

        return memberTypeName;
    }

    /**
     * Maps a member type to the name of its action set: approvers to APPROVER, collaborators to
     * OWNER, managers to MANAGER and viewers to VIEWER. Any other value yields
     * NavigatorConstants.EMPTY_STRING, which retrieveActionSetByName then searches for by name.
     * memberType must not be null.
     */
    public static String getActionSetName(String memberType) throws WpsException {

    if (AccessUtil.logger.isLogging(111)) {
        AccessUtil.logger.entry(111, "getActionSetName");
    }

        String actionSetName = NavigatorConstants.EMPTY_STRING;
        if (memberType.equals("approvers")) {
            actionSetName = "APPROVER";
        } else if (memberType.equals("collaborators")) {
            actionSetName = "OWNER";
        } else if (memberType.equals("managers")) {
            actionSetName = "MANAGER";
        } else if (memberType.equals("viewers")) {
            actionSetName = "VIEWER";
        }
    if (AccessUtil.logger.isLogging(111)) {
        AccessUtil.logger.exit(111, "getActionSetName");
    }

        return actionSetName;
    }

        /**
         * Left null until the logger initializer fills it; the static default of null is what
         * makes that initializer's first check call classForName.
         */
        static Class cachedAccessUtilClass;
        /**
         * Loads the class by name and turns a ClassNotFoundException into a NoClassDefFoundError
         * carrying it as cause, so an unchecked error can leave the static initializer.
         */
        static Class classForName(String className) {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
            }
        }

}
