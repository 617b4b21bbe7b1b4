/*
 * Builds the data behind a scorecard History page. It collects audit-trail records related to an
 * objective or initiative, orders them by creation time, and turns each record into localized
 * "what was changed" text and old/new value text. findByObjectiveId runs several queries on one
 * reused command object, merges the results and hands them to sortAuditTrailsByTime.
 * reloadTableModel feeds the current objective from the request state into the table model held in
 * the session. The display methods dispatch on the trimmed action string and then on resource type
 * or field name, using a lazily created, shared LabelManager for plain labels and a static message
 * bundle for parameterized text.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.ScorecardUtils;
import com.ibm.lwp.bpm.base.util.TimeUtil;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.QueryBPMAuditTrailCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.label.LabelManager;
import com.ibm.lwp.bpm.label.exception.InitializeException;
import com.ibm.lwp.bpm.objects.BPMAuditTrail;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMPerspective;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.objects.BPMWebResource;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActionForm;
import com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor.BPMObjectDescriptorAuditTrail;
import com.ibm.lwp.bpm.portlet.scorecard.execution.tableobject.BPMObjectAuditTrailTable;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryScorecardHelper;
import com.ibm.lwp.bpm.portlet.scorecard.utils.TableModel;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel;
import com.ibm.lwp.bpm.ui.util.FormatUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.util.LabelValueBean;
import org.apache.struts.util.MessageResources;

/**
 * This class contains the data and methods that support the History page.
 */

public class History {

    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Shared logger; command failures in the share, unshare, actual-value and linkage helpers are
     * logged here instead of being rethrown, so those helpers still return a (possibly partial or
     * empty) string.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(
                                              History.class); 

    /**
     * Struts message resources used for every text that takes arguments, such as the modified,
     * deleted, shared, category and linkage messages; plain labels go through the LabelManager
     * with a ResourceBundle of the same base name instead.
     */
    private static MessageResources objectiveResources =
        MessageResources.getMessageResources("nls.ObjectiveResources");

    /**
     * Scorecard message bundle for trend and yes/no wording; unlike the objective bundle, its
     * lookups in this class pass no locale argument.
     */
    private static MessageResources scorecardResources =
        MessageResources.getMessageResources("nls.ScorecardResources");

    /**
     * Cached LabelManager, created on first use by getLabelManager and then shared by every label
     * lookup in this class; it stays null for as long as creation keeps failing.
     */
    private static LabelManager _labelManager = null;

    /**
     * Every method and field is static, so an instance carries no state and creating one is never
     * required.
     */
    public History() {
        super();
    }

    /** 
     * Find and return all History objects from the database for the
     * specified objective ID.
     * 
     * @param objectId The OBJECT ID of the objective or initiative for
     * finding the history
     * @return A list of BPMAuditTrail objects sorted by created time.
     *
     * @exception Exception Thrown if there is an error finding the
     * History objects.
     */
    public static List findByObjectiveId(BPMObjectID objectId)
            throws Exception {

        // One command object serves the subject, old-value and aux queries in turn; each query
        // sets its mode and parameters after reset and its results are read before the next reset,
        // so the order of these steps matters.
        QueryBPMAuditTrailCommand cmdAuditTrail = null;
        List auditTrailList = null;

        List auditTrailValueList = null;
        List auditTrailAuxList = null;
        List auditTrailInitiativeList = null;

        try {
            // first get all auditTrails of this objective
            cmdAuditTrail = new QueryBPMAuditTrailCommand();
            cmdAuditTrail.reset();
            cmdAuditTrail
                    .setMode(QueryBPMAuditTrailCommand.FIND_MODE_RESOURCETYPE_AND_SUBJECTOID);

            cmdAuditTrail
                    .setResource_Type(objectId.getResourceType());

            cmdAuditTrail.setSubject_OID(objectId);

            cmdAuditTrail.execute();

            // Only an execute status of 1 is taken as a usable result; any other status leaves the
            // list null, and the following check replaces null with an empty list so the later
            // addAll calls always have a target list.
            if (cmdAuditTrail.getExecuteStatus() == 1) {
                auditTrailList = cmdAuditTrail.getAuditTrails();
            }
            if (auditTrailList == null) {
                auditTrailList = new ArrayList();
            }

            // If this is for an initiative, get the objective ones too
            if (objectId.getResourceType() == BPMResourceType.OBJECTIVEINITIATIVE) {
                // For an initiative ID a second subject query runs with the resource type forced
                // to OBJECTIVE but with the same subject OID; from here on the old-value and aux
                // queries also run on this second command object.
                cmdAuditTrail.reset();

                // use a fresh command for the second subject query
                cmdAuditTrail = new QueryBPMAuditTrailCommand();
                cmdAuditTrail.reset();
                cmdAuditTrail
                        .setMode(QueryBPMAuditTrailCommand.FIND_MODE_RESOURCETYPE_AND_SUBJECTOID);

                cmdAuditTrail
                        .setResource_Type(BPMResourceType.OBJECTIVE);

                cmdAuditTrail.setSubject_OID(objectId);

                cmdAuditTrail.execute();

                // A failing status here simply leaves auditTrailInitiativeList null, which the
                // merge step later skips.
                if (cmdAuditTrail.getExecuteStatus() == 1) {
                    auditTrailInitiativeList = cmdAuditTrail
                            .getAuditTrails();
                }
            }

            // second, get audittrail entries if this objective's oid is
            // in the auditTrail's old value
            String strOId = new Long(BPMDBUtil.oidToLong(objectId))
                    .toString();

            // The old-value query matches the objective's OID in its numeric string form; for
            // example an OID whose long value is 42 is searched as the text "42".
            cmdAuditTrail.reset();
            cmdAuditTrail
                    .setMode(QueryBPMAuditTrailCommand.FIND_MODE_OLDVALUE);
            cmdAuditTrail.setOldValue(strOId);

            cmdAuditTrail.execute();
            if (cmdAuditTrail.getExecuteStatus() == 1) {
                auditTrailValueList = cmdAuditTrail.getAuditTrails();
            }

            // third, get all other audittrail for that has its aux_oid
            // referring to this objective's oid
            cmdAuditTrail.reset();
            cmdAuditTrail
                    .setMode(QueryBPMAuditTrailCommand.FIND_MODE_AUXOID);

            // The aux query takes the BPMObjectID itself rather than the numeric string used by
            // the old-value query.
            cmdAuditTrail.setAux_OID((objectId));

            cmdAuditTrail.execute();

            if (cmdAuditTrail.getExecuteStatus() == 1) {
                auditTrailAuxList = cmdAuditTrail.getAuditTrails();
            }

            // now add auditTrailVlueList to auditTrailList
            if ((auditTrailValueList != null)
                    && (auditTrailValueList.size() > 0)) {
                // Merge order is subject rows, old-value rows, aux rows, then initiative rows; a
                // record matched by more than one query is added once per match, since nothing
                // removes duplicates before sorting.
                auditTrailList.addAll(auditTrailValueList);
            }

            // now add auditTrailAuxList to auditTrailList
            if ((auditTrailAuxList != null) && (auditTrailAuxList.size() > 0)) {
                auditTrailList.addAll(auditTrailAuxList);
            }

            // now add auditTrailInitiativeList (if any) to auditTrailList
            if ((auditTrailInitiativeList != null)
                    && (auditTrailInitiativeList.size() > 0)) {
                auditTrailList.addAll(auditTrailInitiativeList);
            }

        } catch (WBPMCommandException wbpmce) {
            // A command failure is printed and replaced by a plain Exception carrying no message
            // or cause, so callers only learn that the lookup failed.
            wbpmce.printStackTrace();
            throw new Exception();
        }
        // Collections.sort is stable, so records with equal created times keep the merge order
        // above after sorting.
        return sortAuditTrailsByTime(auditTrailList);
    }
    
    /** Sorts a List of BPMAuditTrail objects by their created time. */
    public static List sortAuditTrailsByTime(List auditTrailList) {
        
        // Sorts the given list in place and returns that same list, so the caller's list is
        // reordered as well. Order is ascending by created time; for example times 300, 100, 200
        // end up as 100, 200, 300. Every element must be a BPMAuditTrail, or the cast throws
        // ClassCastException.
        Collections.sort(auditTrailList, new Comparator() {
            public int compare(Object o1, Object o2) {

                BPMAuditTrail obj1 = (BPMAuditTrail) o1;
                BPMAuditTrail obj2 = (BPMAuditTrail) o2;
                
                Long createdTime1 = new Long(obj1.getCreatedTime());
                Long createdTime2 = new Long(obj2.getCreatedTime());
                
                // Comparing boxed Long values avoids the int overflow that subtracting two large
                // long times and casting the result would risk.
                return createdTime1.compareTo(createdTime2);
            }
        });
        return auditTrailList;
    }

    /**
     * Find and return the History object for the specified object ID.
     * 
     * @param objectId The OBJECT ID of history
     * @return The History object found, or null if no History found for
     * the specified ID.
     *
     * @exception Exception Thrown if there is an error finding the
     * History object.
     */
    public static BPMAuditTrail findByObjectId(BPMObjectID objectId)
            throws Exception {

        QueryBPMAuditTrailCommand cmdAuditTrail = null;
        BPMAuditTrail auditTrail = null;

        try {
            // Unlike findByObjectiveId, this lookup neither resets the command nor merges several
            // result lists; it reads a single record.
            cmdAuditTrail = new QueryBPMAuditTrailCommand();
            cmdAuditTrail
                    .setMode(QueryBPMAuditTrailCommand.FIND_MODE_OBJECTID);

            cmdAuditTrail.setObjectID(objectId);

            cmdAuditTrail.execute();

            // Any status other than 1 leaves auditTrail null, which is returned to the caller as
            // the not-found result.
            if (cmdAuditTrail.getExecuteStatus() == 1) {
                auditTrail = cmdAuditTrail.getAuditTrail();
            }
        } catch (WBPMCommandException wbpmce) {
            wbpmce.printStackTrace();
            // As in findByObjectiveId, the command exception is printed and only a bare Exception
            // reaches the caller.
            throw new Exception();
        }
        return auditTrail;
    }

    /**
     * Reloads the BaseTableModel used by the history portlet to display
     * the history list.
     * 
     * @param request A PortletRequest object.
     */
    public static void reloadTableModel(PortletRequest request) {
        // getPortletSession(false) does not create a session, so a portlet session must already
        // exist when this is called.
        PortletSession session = request.getPortletSession(false);

        // Reload the table of History objects for display on the page.
        StateBean state = StateBean.getState(request);

        // The table always shows the current objective held in the request's StateBean; no
        // objective is passed in as a parameter.
        BPMObjectID executionOID = state.getCurrentObjective();

        // The table object is keyed by the BPMObjectKey derived from that objective ID, and the
        // audit-trail descriptor below is handed to populate together with it.
        BPMObjectAuditTrailTable bpmObjectAuditTrailTable =
            new BPMObjectAuditTrailTable(
                                         BPMObjectKey.getBPMObjectKey(executionOID));

        BPMObjectDescriptorAuditTrail providerImpl =
            new BPMObjectDescriptorAuditTrail();

        String tableModelKeyString = 
            "model.id.history";

        // The model previously stored in the session under this key is read back here; it is null
        // when nothing has been stored under the key yet, and it is passed to populate along with
        // the same key.
        BaseTableModel btm = (BaseTableModel)session.getAttribute(tableModelKeyString);
        
        TableModel.populate(request, bpmObjectAuditTrailTable, btm, 
                            tableModelKeyString, providerImpl, true);
    }

    /**
     * Returns a String representing the "What Was Changed" field of
     * the History page.
     * 
     * @param auditTrail A BPMAuditTrail object.
     *
     * @return A String representing the string for the History page's
     * "What Was Changed" field for this BPMAuditTrail.
     */
    public static String getWhatWasChangedDisplayString(
            PortletRequest request,
            BPMAuditTrail auditTrail, int objectOrInitiative) {

        // Actions are compared case-sensitively after trimming, so " update " matches but "UPDATE"
        // does not; an unknown action, or a known action whose helper matches no resource type,
        // yields the empty string.
        String returnAudittrailString = ScorecardConstants.EMPTY_STRING;

        String action = auditTrail.getAction().trim();

        int resource_Type = auditTrail.getResourceType();

        if (action.equals("add")) {
            returnAudittrailString =
                getWhatWasChangedDisplayString_add(
                                                   resource_Type,
                                                   objectOrInitiative, request,
                                                   auditTrail);

        } else if (action.equals("addlink")) {
            returnAudittrailString =
                getWhatWasChangedDisplayString_addLink(
                                                       resource_Type,
                                                       objectOrInitiative,
                                                       request, auditTrail);
        } else if (action.equals("update")) {
            // Update and updatelink also pass the record's field name, because their text names
            // the changed field through a label key built from it.
            returnAudittrailString =
                getWhatWasChangedDisplayString_update(
                                                      resource_Type,
                                                      auditTrail.getField_Name(),
                                                      objectOrInitiative,
                                                      request, auditTrail);

        } else if (action.equals("updatelink")) {
            returnAudittrailString =
                getWhatWasChangedDisplayString_updateLink(
                                                          resource_Type,
                                                          auditTrail
                                                          .getField_Name(),
                                                          objectOrInitiative,
                                                          request, auditTrail);
        } else if (action.equals("delete")) {
            returnAudittrailString =
                getWhatWasChangedDisplayString_delete(
                                                      resource_Type,
                                                      objectOrInitiative,
                                                      request, auditTrail);

        } else if (action.equals("deletelink")) {
            // Delete-link and the three category actions do not receive objectOrInitiative; their
            // wording does not depend on whether the record belongs to an objective or an
            // initiative.
            returnAudittrailString =
                getWhatWasChangedDisplayString_deleteLink(resource_Type,
                                                          request, auditTrail);
        } else if (action.equals("share")) {
            returnAudittrailString =
                getWhatWasChangedDisplayString_share(objectOrInitiative,
                                                     request, auditTrail);
        } else if (action.equals("unshare")) {
            returnAudittrailString =
                getWhatWasChangedDisplayString_unshare(objectOrInitiative,
                                                       request, auditTrail);
        } else if (action.equals("addtocat")) {
            returnAudittrailString =
                getWhatWasChangedDisplayString_addToCat(request, auditTrail);
        } else if (action.equals("removefromcat")) {
            returnAudittrailString =
                getWhatWasChangedDisplayString_removeFromCat(request,
                                                             auditTrail);
        } else if (action.equals("updatecat")) {
            returnAudittrailString =
                getWhatWasChangedDisplayString_updateCat(request, auditTrail);
        }

        return returnAudittrailString;
    } // end method getWhatWasChangedDisplayString

    /**
     * Maps a create record to a fixed label by resource type; types not listed here, such as
     * WEBRESOURCE, give the empty string.
     */
    private static String getWhatWasChangedDisplayString_add(
            int resource_Type,
            int objectOrInitiative, PortletRequest request,
            BPMAuditTrail auditTrail) {

        String strReturn = ScorecardConstants.EMPTY_STRING;

        Locale loc = request.getLocale();
        // Each helper loads the ObjectiveResources bundle for the request locale and passes it
        // with every label key; ResourceBundle.getBundle throws MissingResourceException if no
        // bundle of that name can be found.
        ResourceBundle res =
            ResourceBundle.getBundle("nls.ObjectiveResources", loc);

        if (resource_Type == BPMResourceType.OBJECTIVEATTACHMENT.intValue()) {
            strReturn =
                getLabelManager().getLabelByKey(
                                                "wbse.scorecard.text.history.whatWasChanged.attachmentCreated",
                                                loc, res);
        } else if (resource_Type == BPMResourceType.OBJECTIVE.intValue()) {
            strReturn =
                getLabelManager().getLabelByKey(
                                                "wbse.scorecard.text.history.whatWasChanged.objectiveCreated",
                                                loc, res);
        } else if (resource_Type == BPMResourceType.OBJECTIVEINITIATIVE
                .intValue()) {
            strReturn =
                getLabelManager().getLabelByKey(
                                                "wbse.scorecard.text.history.whatWasChanged.initiativeCreated",
                                                loc, res);
        } else if (resource_Type == BPMResourceType.OBJECTIVETARGET.intValue()) {
            strReturn =
                getLabelManager().getLabelByKey(
                                                "wbse.scorecard.text.history.whatWasChanged.targetCreated",
                                                loc, res);
        } else if (resource_Type == BPMResourceType.MEASUREMENT.intValue()) {
            strReturn =
                getLabelManager().getLabelByKey(
                                                "wbse.scorecard.text.history.whatWasChanged.measurementCreated",
                                                loc, res);
        }

        return strReturn;
    }

    /**
     * Links between objectives or initiatives get the full linkage sentence with the
     * linkageCreated key, while target and measurement records reuse the same created labels as
     * add, so both actions show identical text for those types.
     */
    private static String getWhatWasChangedDisplayString_addLink(
            int resource_Type,
            int objectOrInitiative, PortletRequest request,
            BPMAuditTrail auditTrail) {

        String strReturn = ScorecardConstants.EMPTY_STRING;

        Locale loc = request.getLocale();
        ResourceBundle res =
            ResourceBundle.getBundle("nls.ObjectiveResources", loc);

        if ((resource_Type == BPMResourceType.OBJECTIVE.intValue())
                || (resource_Type == BPMResourceType.OBJECTIVEINITIATIVE
                        .intValue())) {

            strReturn =
                getLinkageMessageForAddlinkOrDeletelink(
                                                        request,
                                                        auditTrail,
                                                        "wbse.scorecard.text.history.whatWasChanged.linkageCreated");
        } else if (resource_Type == BPMResourceType.OBJECTIVETARGET.intValue()) {
            strReturn =
                getLabelManager().getLabelByKey(
                                                "wbse.scorecard.text.history.whatWasChanged.targetCreated",
                                                loc, res);
        } else if (resource_Type == BPMResourceType.MEASUREMENT.intValue()) {
            strReturn =
                getLabelManager().getLabelByKey(
                                                "wbse.scorecard.text.history.whatWasChanged.measurementCreated",
                                                loc, res);
        }
        return strReturn;
    }

    /**
     * Builds the modified text for an update record; the field name is appended to a fixed prefix
     * to form the label key, e.g. field "name" gives the key ending "whatWasChanged.fieldname".
     */
    private static String getWhatWasChangedDisplayString_update(
            int resource_Type, String fieldName,
            int objectOrInitiative, PortletRequest request,
            BPMAuditTrail auditTrail) {

        String strReturn = ScorecardConstants.EMPTY_STRING;

        Locale loc = request.getLocale();
        ResourceBundle res =
            ResourceBundle.getBundle("nls.ObjectiveResources", loc);

        // The string form of Long.MAX_VALUE, "9223372036854775807", is the completion-time value
        // that is not reported as a completion; the time formatter below also shows this value as
        // blank.
        Long lCompletion = new Long(Long.MAX_VALUE);

        if (resource_Type == BPMResourceType.MEASUREMENT.intValue()) {
            // need to get the "aux_INFO" of "mesurement" to display
            // the target line number
            String aux_INFO = auditTrail.getAux_INFO();
            // Zero stands for no line number; it is kept when aux_INFO is null, blank, not a
            // number, or "-1", since "-1" plus one is also zero.
            int _auxInfo = 0;
            if ((aux_INFO != null) && (aux_INFO.trim().length() > 0)) {
                try {
                    // aux_INFO starts at 0, so add 1 to make it the
                    // displayed line number
                    _auxInfo = new Integer(aux_INFO).intValue() + 1;
                } catch (NumberFormatException nfe) {
                    // set the index to zero
                    _auxInfo = 0;
                }
            }

            // Without a line number the text names the changed field; with one, a fixed
            // target-value-for-line label is used instead of the field label, and the chosen
            // initiative or objective wording follows objectOrInitiative.
            if (_auxInfo == 0) {
                if (objectOrInitiative == BPMObjective.TYPE_INITIATIVE) {
                    strReturn =
                        objectiveResources
                                .getMessage(
                                            loc,
                                            "wbse.scorecard.text.history.whatWasChanged.initiativeModified",
                                            getLabelManager()
                                            .getLabelByKey(
                                              "wbse.scorecard.text.history.whatWasChanged.field"
                                              + fieldName,
                                              loc, res));
                } else {
                    strReturn =
                        objectiveResources
                                .getMessage(
                                            loc,
                                            "wbse.scorecard.text.history.whatWasChanged.objectiveModified",
                                            getLabelManager()
                                            .getLabelByKey(
                                              "wbse.scorecard.text.history.whatWasChanged.field"
                                              + fieldName,
                                              loc, res));
                }
            } else {
                // The line number is appended outside the formatted message, so it always follows
                // the text after one space, for example the message followed by " 3".
                if (objectOrInitiative == BPMObjective.TYPE_INITIATIVE) {
                    strReturn =
                        objectiveResources
                                .getMessage(
                                            loc,
                                            "wbse.scorecard.text.history.whatWasChanged.initiativeModified",
                                            getLabelManager()
                                            .getLabelByKey(
                                              "wbse.scorecard.text.history.whatWasChanged.fieldtargetValue_forLine",
                                              loc, res))
                                + " " + _auxInfo;
                } else {
                    strReturn =
                        objectiveResources
                                .getMessage(
                                            loc,
                                            "wbse.scorecard.text.history.whatWasChanged.objectiveModified",
                                            getLabelManager()
                                            .getLabelByKey(
                                              "wbse.scorecard.text.history.whatWasChanged.fieldtargetValue_forLine",
                                              loc, res))
                                + " " + _auxInfo;
                }
            }
        } else if (resource_Type == BPMResourceType.OBJECTIVEATTACHMENT
                .intValue()) {
            strReturn =
                objectiveResources
                        .getMessage(
                                    loc,
                                    "wbse.scorecard.text.history.whatWasChanged.attachmentModified",
                                    getLabelManager().getLabelByKey(
                                              "wbse.scorecard.text.history.whatWasChanged.field"
                                              + fieldName,
                                              loc, res));
        } else if (resource_Type == BPMResourceType.OBJECTIVE.intValue()) {
            // A completion_Time change counts as a completion only when the new value differs from
            // the Long.MAX_VALUE string; e.g. a new value of "1180000000000" shows
            // objectiveCompleted, while "9223372036854775807" falls through to the generic
            // modified text.
            if (fieldName.equals("completion_Time")
                    && !auditTrail.getNew_Value().equals(lCompletion.toString())) {
                strReturn =
                    getLabelManager().getLabelByKey(
                                                    "wbse.scorecard.text.history.whatWasChanged.objectiveCompleted",
                                                    loc, res);
            } else {
                strReturn =
                    objectiveResources
                            .getMessage(
                                        loc,
                                        "wbse.scorecard.text.history.whatWasChanged.objectiveModified",
                                        getLabelManager().getLabelByKey(
                                              "wbse.scorecard.text.history.whatWasChanged.field"
                                              + fieldName,
                                              loc, res));
            }
        } else if (resource_Type == BPMResourceType.OBJECTIVEINITIATIVE
                .intValue()) {
            // Same completion rule as for objectives, but with the initiative labels.
            if (fieldName.equals("completion_Time")
                    && !auditTrail.getNew_Value().equals(lCompletion.toString())) {
                strReturn =
                    getLabelManager().getLabelByKey(
                                                    "wbse.scorecard.text.history.whatWasChanged.initiativeCompleted",
                                                    loc, res);
            } else {
                strReturn =
                    objectiveResources
                            .getMessage(
                                        loc,
                                        "wbse.scorecard.text.history.whatWasChanged.initiativeModified",
                                        getLabelManager().getLabelByKey(
                                              "wbse.scorecard.text.history.whatWasChanged.field"
                                              + fieldName,
                                              loc, res));
            }
        } else if (resource_Type == BPMResourceType.WEBRESOURCE.intValue()) {
            // Web-resource updates name the field like the other types; any other resource type,
            // such as OBJECTIVETARGET, gives the empty string.
            strReturn =
                objectiveResources
                        .getMessage(
                                    loc,
                                    "wbse.scorecard.text.history.whatWasChanged.webResourceModified",
                                    getLabelManager().getLabelByKey(
                                              "wbse.scorecard.text.history.whatWasChanged.field"
                                              + fieldName,
                                              loc, res));
        }

        return strReturn;
    }

    /**
     * Only updates to links between objectives or initiatives produce text, naming the changed
     * field; for every other resource type the result stays empty.
     */
    private static String getWhatWasChangedDisplayString_updateLink(
            int resource_Type, String fieldName,
            int objectOrInitiative, PortletRequest request,
            BPMAuditTrail auditTrail) {

        String strReturn = ScorecardConstants.EMPTY_STRING;

        Locale loc = request.getLocale();
        ResourceBundle res =
            ResourceBundle.getBundle("nls.ObjectiveResources", loc);

        if ((resource_Type == BPMResourceType.OBJECTIVE.intValue())
                || (resource_Type == BPMResourceType.OBJECTIVEINITIATIVE
                        .intValue())) {

            strReturn =
                objectiveResources
                        .getMessage(
                                    loc,
                                    "wbse.scorecard.text.history.whatWasChanged.linkageModified",
                                    getLabelManager().getLabelByKey(
                                              "wbse.scorecard.text.history.whatWasChanged.field"
                                              + fieldName,
                                              loc, res));
        }

        return strReturn;
    }

    /**
     * Objective and initiative deletions fill their message with the lowercase type word chosen by
     * objectOrInitiative, so the wording follows the caller's type argument, not the record's
     * resource type; types not listed, such as MEASUREMENT, give the empty string.
     */
    private static String getWhatWasChangedDisplayString_delete(
            int resource_Type,
            int objectOrInitiative, PortletRequest request,
            BPMAuditTrail auditTrail) {

        String strReturn = ScorecardConstants.EMPTY_STRING;

        Locale loc = request.getLocale();
        ResourceBundle res =
            ResourceBundle.getBundle("nls.ObjectiveResources", loc);

        if (resource_Type == BPMResourceType.OBJECTIVEATTACHMENT.intValue()) {
            strReturn =
                getLabelManager().getLabelByKey(
                                                "wbse.scorecard.text.history.whatWasChanged.attachmentDeleted",
                                                loc, res);
        } else if (resource_Type == BPMResourceType.OBJECTIVE.intValue()) {
            strReturn =
                objectiveResources
                        .getMessage(
                                    loc,
                                    "wbse.scorecard.text.history.whatWasChanged.objectiveDeleted",
                                    getExecutionTypeString(
                                                           objectOrInitiative,
                                                           request.getLocale()));
        } else if (resource_Type == BPMResourceType.OBJECTIVEINITIATIVE
                .intValue()) {
            strReturn =
                objectiveResources
                        .getMessage(
                                    loc,
                                    "wbse.scorecard.text.history.whatWasChanged.initiativeDeleted",
                                    getExecutionTypeString(
                                                           objectOrInitiative,
                                                           request.getLocale()));
        } else if (resource_Type == BPMResourceType.OBJECTIVETARGET.intValue()) {
            strReturn =
                getLabelManager().getLabelByKey(
                                                "wbse.scorecard.text.history.whatWasChanged.targetDeleted",
                                                loc, res);
        }

        return strReturn;
    }

    /**
     * The resource type is not consulted: every deletelink record goes through the linkage builder
     * with the linkageDeleted key.
     */
    private static String getWhatWasChangedDisplayString_deleteLink(
            int resource_Type,
            PortletRequest request, BPMAuditTrail auditTrail) {

        String strReturn = "";

        Locale loc = request.getLocale();
        ResourceBundle res =
            ResourceBundle.getBundle("nls.ObjectiveResources", loc);

        strReturn =
            getLinkageMessageForAddlinkOrDeletelink(
                                                    request,
                                                    auditTrail,
                                                    "wbse.scorecard.text.history.whatWasChanged.linkageDeleted");
        return strReturn;
    }

    /**
     * Returns the old value when bOldOrNew is true and the new value when it is false. Only update
     * and updatelink records produce a value; other actions give the empty string. Field names are
     * matched exactly, except Display_Type, and a field with no converter returns the stored text
     * unchanged.
     */
    public static String getValueDisplayString(PortletRequest request,
                                               BPMAuditTrail auditTrail,
                                               boolean bOldOrNew) {
        String strReturn = ScorecardConstants.EMPTY_STRING;

        String action = auditTrail.getAction().trim();
        String fieldName = auditTrail.getField_Name();
        // The subject OID identifies the objective whose value type decides how an "actual" value
        // is formatted.
        BPMObjectID objectID = auditTrail.getSubject_OID();

        Locale loc = request.getLocale();

        if (action.equals("update") || action.equals("updatelink")) {
            if (bOldOrNew) {
                strReturn = auditTrail.getOld_Value();
            } else {
                strReturn = auditTrail.getNew_Value();
            }

            if (fieldName.equals("actual")) {
                strReturn =
                    getValueDisplayString_fieldActual(request, strReturn,
                                                      objectID);
            } else if (fieldName.equals("action_time")
                    || fieldName.equals("start_Time")
                    || fieldName.equals("completion_Time")) {
                // All three time fields share one converter, which expects a number of
                // milliseconds stored as text and throws NumberFormatException for any other text.
                strReturn = getValueDisplayString_fieldTime(strReturn, loc, request);
            } else if (fieldName.equals("rollup_type")) {
                strReturn =
                    getValueDisplayString_fieldRollupType(request, strReturn);
            } else if (fieldName.equals("milestone")) {
                strReturn =
                    getValueDisplayString_fieldMilestone(request, strReturn);
            } else if (fieldName.equals("value_type")) {
                strReturn =
                    getValueDisplayString_fieldValueType(request, strReturn);
            } else if (fieldName.equals("perspective_oid")) {
                strReturn =
                    getValueDisplayString_fieldPerspectiveOid(strReturn);
            } else if (fieldName.equals("scorecare_oid")) {
                strReturn =
                    getValueDisplayString_fieldScorecardOwnerName(request,
                                                                  strReturn);
            } else if (fieldName.equals("STATE")) {
                strReturn = getValueDisplayString_fieldState(request, strReturn);
            } else if (fieldName.equals("Has_TARGET")) {
                // The stored text is parsed as a Double and shown as a boolean metric; non-numeric
                // text throws NumberFormatException.
                strReturn = FormatUtil.getMetricDisplayValue(loc, BPMObjective.VALUE_TYPE_BOOLEAN,
                                                             new Double(strReturn));
            } else if (fieldName.equals("Favorite")) {
                strReturn = getValueDisplayString_fieldFavorite(request, strReturn);
            } else if (fieldName.startsWith("Display_Type")) {
                strReturn = getValueDisplayString_fieldDisplayType(request, strReturn);
            } else if (fieldName.equals("targetValue")) {
                // For targetValue the old column is always blank; the new value is formatted with
                // the value type of the objective whose OID is built from the stored old value.
                // Example: old "42", new "75.5" gives "" and 75.5 formatted by objective 42's
                // type. A non-numeric old value makes new Long throw NumberFormatException.
                if (bOldOrNew) {
                    strReturn = "";
                } else {
                    String strOldValue = auditTrail.getOld_Value();
                    // old value is in form of Long
                    Long oldValueInLong = new Long(strOldValue);
                    strReturn =
                        getValueDisplayString_fieldActual(
                                                          request,
                                                          strReturn,
                                                          BPMDBUtil.longToOid(
                                                                 BPMResourceType.OBJECTIVE,
                                                                 oldValueInLong));
                }
            }

        }

        return strReturn;
    }

    /**
     * Builds the shared text with two arguments, the scorecard owner's name and the scorecard
     * name; when the lookup fails or finds no scorecard both arguments stay null and are still
     * passed to the message.
     */
    private static String getWhatWasChangedDisplayString_share(
            int objectOrInitiative,
            PortletRequest request, BPMAuditTrail auditTrail) {
        String response = ScorecardConstants.EMPTY_STRING;
        Object[] args = { null, null };

        Locale loc = request.getLocale();
        
        try {
            // The aux OID is turned into an object ID using the record's own resource type, and
            // the scorecard is then looked up for the user taken from the request.
            long long_objectOID = auditTrail.getAux_OID();
            BPMObjectID objectID = BPMDBUtil.longToOid(
                                                     BPMResourceType.fromInt(auditTrail.getResourceType()),
                                                     long_objectOID);
            BPMScorecard scorecard =
                ScorecardUtils.findScorecardByScorecardOID(WpsIDUtil
                   .getUser(request), objectID);
            if (scorecard != null) {
                args[0] =
                    BPMUtils.getOwnerNameFromPrincipal(scorecard
                                                       .getOwner_OID());
                args[1] = scorecard.getScorecardName();
                // A null scorecard name is replaced because MessageFormat would render a null
                // argument as the text "null"; the owner name gets no such substitution.
                if (args[1] == null) {
                    args[1] = ScorecardConstants.EMPTY_STRING;
                }
            }
        } catch (WBPMCommandException e) {
            logger.text(100, "getWhatWasChangedDisplayString_share",
                        "WBPMCommandException", e);
        }

        // A type other than objective or initiative returns the empty string even if the scorecard
        // was found.
        if (objectOrInitiative == BPMObjective.TYPE_OBJECTIVE) {
            response =
                objectiveResources.getMessage(loc,
                                              "wbse.scorecard.text.history.whatWasChanged.objectiveShared",
                                              args);
        } else if (objectOrInitiative == BPMObjective.TYPE_INITIATIVE) {
            response =
                objectiveResources
                        .getMessage(
                                    loc,
                                    "wbse.scorecard.text.history.whatWasChanged.initiativeShared",
                                    args);
        }
        return response;
    }

    /**
     * Mirrors the share case step for step, differing only in the unshared message keys; aux_OID
     * starts at -1 but is always overwritten before it is converted.
     */
    private static String getWhatWasChangedDisplayString_unshare(
            int objectOrInitiative,
            PortletRequest request, BPMAuditTrail auditTrail) {
        String response = ScorecardConstants.EMPTY_STRING;
        Object[] args = { null, null };

        Locale loc = request.getLocale();
        
        long aux_OID = -1;
        try {
            aux_OID = auditTrail.getAux_OID();
            BPMObjectID objectID = BPMDBUtil.longToOid(
                                                     BPMResourceType.fromInt(auditTrail.getResourceType()),
                                                     aux_OID);
            BPMScorecard scorecard =
                ScorecardUtils.findScorecardByScorecardOID(WpsIDUtil
                   .getUser(request), objectID);
            if (scorecard != null) {
                args[0] =
                    BPMUtils.getOwnerNameFromPrincipal(scorecard
                                                       .getOwner_OID());
                args[1] = scorecard.getScorecardName();
                if (args[1] == null) {
                    args[1] = ScorecardConstants.EMPTY_STRING;
                }
            }
        } catch (WBPMCommandException e) {
            logger.text(100, "getWhatWasChangedDisplayString_unshare",
                        "WBPMCommandException", e);
        }

        if (objectOrInitiative == BPMObjective.TYPE_OBJECTIVE) {
            response =
                objectiveResources.getMessage(loc,
                                              "wbse.scorecard.text.history.whatWasChanged.objectiveUnshared",
                                              args);
        } else if (objectOrInitiative == BPMObjective.TYPE_INITIATIVE) {
            response =
                objectiveResources
                        .getMessage(
                                    loc,
                                    "wbse.scorecard.text.history.whatWasChanged.initiativeUnshared",
                                    args);
        }

        return response;
    }

    /**
     * The category name is taken from the record's new value and passed as the single message
     * argument.
     */
    private static String getWhatWasChangedDisplayString_addToCat(
            PortletRequest request,
            BPMAuditTrail auditTrail) {

        Locale loc = request.getLocale();
        
        return objectiveResources
                .getMessage(
                            loc,
                            "wbse.scorecard.text.history.whatWasChanged.addedToCategory",
                            auditTrail.getNew_Value());

    }

    /**
     * The removed category is also read from the new value, not the old one.
     */
    private static String getWhatWasChangedDisplayString_removeFromCat(
            PortletRequest request,
            BPMAuditTrail auditTrail) {

        Locale loc = request.getLocale();
        
        return objectiveResources
                .getMessage(
                            loc,
                            "wbse.scorecard.text.history.whatWasChanged.removedFromCategory",
                            auditTrail.getNew_Value());

    }

    private static String getWhatWasChangedDisplayString_updateCat(
            PortletRequest request,
            BPMAuditTrail auditTrail) {

        Locale loc = request.getLocale();
        
        // Joins both values with " -> ", e.g. old "Finance" and new "Sales" give "Finance ->
        // Sales"; a null value appears as the text "null", because StringBuffer.append(String)
        // writes that for null.
        String changed =
            new StringBuffer()
                    .append(auditTrail.getOld_Value())
                    .append(" -> ").append(auditTrail.getNew_Value())
                    .toString();

        return objectiveResources
                .getMessage(
                            loc,
                            "wbse.scorecard.text.history.whatWasChanged.updatedCategory",
                            changed);
    }

    /**
     * Formats a measured value by the metric type of the given objective. Null, blank and the
     * no-value marker give the empty string; a failed objective lookup returns the raw text;
     * otherwise the text is parsed as a Double, which throws NumberFormatException for non-numeric
     * input.
     */
    private static String getValueDisplayString_fieldActual(
            PortletRequest request,
            String strValue, BPMObjectID dataObjectID) {

        // if the string is null, return blank string
        if (strValue == null) {
            return ScorecardConstants.EMPTY_STRING;
        }
        // if strValue is "", return blank string
        if (strValue.trim().length() == 0) {
            return ScorecardConstants.EMPTY_STRING;
        }

        // if it's the "no value" marker, return empty string
        if (strValue.equals(String.valueOf(1.79769E308))) {
            return ScorecardConstants.EMPTY_STRING;
        }

        String strReturn = strValue;

        Locale loc = request.getLocale();

        // here we are going to examine what's the metric type of
        // measurement since we should display according the type
        int metricType = 0;

        try {
            BPMObjective objective =
                QueryExecutionHelper.findExecutionByExecutionOID(request, dataObjectID);
            // The objective's value type becomes the metric type that decides the display format.
            metricType = objective.getValue_Type();
        } catch (WBPMCommandException wbpmce) {
            logger.text(100, "getValueDisplayString_fieldActual",
                        "WBPMCommandException", wbpmce);
            return strReturn;
        }

        strReturn = FormatUtil.getMetricDisplayValue(loc, metricType,new Double(strValue));
        return strReturn;
    }

    /**
     * Shows a stored millisecond timestamp as a date and time using the client timezone offset
     * from the request's StateBean. The text form of Short.MIN_VALUE, "-32768", and Long.MAX_VALUE
     * both give the empty string; e.g. "0" is formatted as the epoch instant in the client's zone.
     */
    private static String getValueDisplayString_fieldTime(String strValue,
                                                          Locale loc, PortletRequest request) {

        StateBean state = StateBean.getState(request);
        
        String strReturn = ScorecardConstants.EMPTY_STRING;

        if (strValue.equals(String.valueOf(Short.MIN_VALUE))) {
            return strReturn;
        } else if (Long.parseLong(strValue) == Long.MAX_VALUE) {
            return strReturn;
        } else {
            strReturn =
                getFormattedDateTime(loc, new Date(Long.parseLong(strValue)),
                                     state.getClientTimezoneOffset());
        }
        return strReturn;
    }

    /**
     * Get a string representation of the supplied date/time in the
     * form <locale_date> <locale_time>.
     * 
     * @param loc The user's Locale.
     * @param inDate The Date to convert to a string.
     * @param clientTimezoneOffset The client's time zone offset.
     * @return A string representation of the supplied date/time.
     */
    public static String getFormattedDateTime(Locale loc, Date inDate, int clientTimezoneOffset) {
        // Date and time are formatted separately with the same offset and joined by one space, so
        // the result is the date part, a space, then the time part; the format codes are passed
        // through unchanged.
        String strDate =
            TimeUtil.formatDateWithFormat(loc, inDate, clientTimezoneOffset, 3);
        String strTime =
            TimeUtil.formatTimeWithFormat(loc, inDate, clientTimezoneOffset, 2);

        StringBuffer results = new StringBuffer();
        results.append(strDate).append(" ").append(strTime);
        return results.toString();
    }

    /**
     * Compares the stored text with the string form of each state constant; unlike most
     * converters, an unmatched value is returned unchanged rather than blanked.
     */
    private static String getValueDisplayString_fieldState(
            PortletRequest request,
            String strValue) {

        Locale loc = request.getLocale();
        ResourceBundle res =
            ResourceBundle.getBundle("nls.ObjectiveResources", loc);

        String strReturn = strValue;

        if (strValue.equals(String.valueOf(BPMObjective.STATE_WORKING))) {
            strReturn =
                getLabelManager().getLabelByKey(
                                                "wbse.scorecard.text.state.draft",
                                                loc, res);
        } else if (strValue.equals(String.valueOf(BPMObjective.STATE_SUBMITTED))) {
            strReturn =
                getLabelManager().getLabelByKey(
                                                "wbse.scorecard.text.state.submitted",
                                                loc, res);
        } else if (strValue.equals(String.valueOf(BPMObjective.STATE_APPROVED))) {
            strReturn =
                getLabelManager().getLabelByKey(
                                                "wbse.scorecard.text.state.approved",
                                                loc, res);
        } else if (strValue.equals(String.valueOf(BPMObjective.STATE_REJECTED))) {
            strReturn =
                getLabelManager().getLabelByKey(
                                                "wbse.scorecard.text.state.rejected",
                                                loc, res);
        } else if (strValue.equals(String.valueOf(BPMObjective.STATE_COMPLETED))) {
            strReturn =
                getLabelManager().getLabelByKey(
                                                "wbse.scorecard.text.state.completed",
                                                loc, res);
        } else if (strValue.equals(String.valueOf(BPMObjective.STATE_TO_BE_DELETED))) {
            strReturn =
                getLabelManager().getLabelByKey(
                                                "wbse.scorecard.text.state.deleted",
                                                loc, res);
        }
        return strReturn;
    }

    /**
     * Blank or null input gives the empty string; any other text is parsed as a Double and shown
     * as a boolean metric.
     */
    private static String getValueDisplayString_fieldFavorite(
            PortletRequest request,
            String strValue) {

        String strReturn = ScorecardConstants.EMPTY_STRING;

        if ((strValue != null) && (strValue.trim().length() > 0)) {
            strReturn =
                FormatUtil.getMetricDisplayValue(request.getLocale(), BPMObjective.VALUE_TYPE_BOOLEAN,
                                                 new Double(strValue));
        }
        return strReturn;
    }

    /**
     * The stored text is parsed as an int for each comparison; non-numeric text throws
     * NumberFormatException, and a number matching neither display type gives the empty string.
     */
    private static String getValueDisplayString_fieldDisplayType(
            PortletRequest request,
            String strValue) {

        Locale loc = request.getLocale();
        ResourceBundle res =
            ResourceBundle.getBundle("nls.ObjectiveResources", loc);

        String strReturn = ScorecardConstants.EMPTY_STRING;
        if ((strValue != null) && (strValue.trim().length() > 0)) {
            if (new Integer(strValue).intValue() == BPMWebResource.DISPLAY_TYPE_INLINE) {
                strReturn =
                    getLabelManager().getLabelByKey(
                                                    "wbse.scorecard.text.bookmark.display.inlineWindow",
                                                    loc, res);
            } else if (new Integer(strValue).intValue() == BPMWebResource.DISPLAY_TYPE_SEPARATE) {
                strReturn =
                    getLabelManager().getLabelByKey(
                                                    "wbse.scorecard.text.bookmark.display.externalWindow",
                                                    loc, res);
            }
        }
        return strReturn;
    }

    private static String getValueDisplayString_fieldTrend(String strOldOrNew) {
        
        String strReturn = ScorecardConstants.EMPTY_STRING;
        
        if (strOldOrNew.equals(String.valueOf(BPMObjective.TREND_UNKNOWN))) {
            strReturn =
               scorecardResources.getMessage("scorecard.trend.unknown");
        } else if (strOldOrNew.equals(String.valueOf(BPMObjective.TREND_IMPROVING))) {
            strReturn = scorecardResources.getMessage("wbse.scorecard.text.trend.up");
        } else if (strOldOrNew.equals(String.valueOf(BPMObjective.TREND_LEVEL))) {
            strReturn =
               scorecardResources.getMessage("wbse.scorecard.text.trend.flat");
        } else if (strOldOrNew.equals(String.valueOf(BPMObjective.TREND_WORSENING))) {
            strReturn = scorecardResources.getMessage("wbse.scorecard.text.trend.down");
        }
        return strReturn;
    }

    /**
     * Looks the stored text up as a key in the rollup map; a missing key returns null, which
     * getValueDisplayString then returns as is.
     */
    private static String getValueDisplayString_fieldRollupType(
            PortletRequest request,
            String strOldOrNew) {

        return (String) ExecutionActionForm.getRollupMap(request).get(strOldOrNew);
    }

    /**
     * Scans the milestone list linearly and returns the label of the first entry whose value
     * equals the stored text; no match gives the empty string.
     */
    private static String getValueDisplayString_fieldMilestone(
            PortletRequest request,
            String strOldOrNew) {

        String strReturn = ScorecardConstants.EMPTY_STRING;
        // get the MilestoneTypes
        ArrayList list = ExecutionActionForm.getAllMilestoneTypes(request);
        for (int i = 0; i < list.size(); i++) {
            LabelValueBean labelValueBean = (LabelValueBean) list.get(i);
            if (labelValueBean.getValue().equals(strOldOrNew)) {
                strReturn = labelValueBean.getLabel();
                break;
            }
        }

        return strReturn;
    }

    /**
     * Same first-match scan as the milestone converter, over the list of value types.
     */
    private static String getValueDisplayString_fieldValueType(
            PortletRequest request,
            String strOldOrNew) {

        String strReturn = ScorecardConstants.EMPTY_STRING;
        // get the ValueTypes
        ArrayList list = ExecutionActionForm.getAllValueTypes(request);
        for (int i = 0; i < list.size(); i++) {
            LabelValueBean labelValueBean = (LabelValueBean) list.get(i);
            if (labelValueBean.getValue().equals(strOldOrNew)) {
                strReturn = labelValueBean.getLabel();
                break;
            }
        }

        return strReturn;
    }

    private static String getValueDisplayString_fieldIsPrivate(
            String strOldOrNew) {

        String strReturn = ScorecardConstants.EMPTY_STRING;
        if (strOldOrNew.equals("0")) {
            strReturn = scorecardResources.getMessage("wbse.scorecard.dropdown.actualvalue.no");
        } else if (strOldOrNew.equals("1")) {
            strReturn = 
                scorecardResources.getMessage("wbse.scorecard.dropdown.actualvalue.yes");
        }
        return strReturn;
    }

    /**
     * The perspective is looked up by the stored text as given; a missing perspective or a
     * perspective without a name gives the empty string.
     */
    private static String getValueDisplayString_fieldPerspectiveOid(
            String strOldOrNew) {

        String strReturn = ScorecardConstants.EMPTY_STRING;

        BPMPerspective perspective =
            Perspective.findByObjectID(strOldOrNew);

        if (null != perspective) {
            if (null != perspective.getName()) {
                strReturn = perspective.getName();
            }
        }
        return strReturn;
    }

    /**
     * Returns the lowercase type word for objectives or initiatives; any other type gives null,
     * which is then passed as the message argument.
     */
    private static String getExecutionTypeString(
            int objectOrInitiative,
            Locale loc) {
        String strTypes = null;
        ResourceBundle res =
            ResourceBundle.getBundle("nls.ObjectiveResources", loc);
        if (BPMObjective.TYPE_OBJECTIVE == objectOrInitiative) {

            strTypes =
                getLabelManager().getLabelByKey(
                                                         "wbse.scorecard.text.objective.lowercaseFirstLetter",
                                                         loc, res);

        } else if (BPMObjective.TYPE_INITIATIVE == objectOrInitiative) {

            strTypes =
                getLabelManager().getLabelByKey(
                                                         "wbse.scorecard.text.initiative.lowercaseFirstLetter",
                                                         loc, res);
        }

        return strTypes;
    }

    /**
     * Parses the stored text as a scorecard OID and returns its owner's name. Every failure,
     * including non-numeric text and a scorecard that is not found, is caught by the broad
     * Exception handler, printed, and yields the empty string.
     */
    private static String getValueDisplayString_fieldScorecardOwnerName(
            PortletRequest request,
            String strOldOrNew) {
        String returnString = ScorecardConstants.EMPTY_STRING;
        try {
            Long long_objectOID = new Long(strOldOrNew);
            BPMObjectID objectID = BPMDBUtil.longToOid(BPMResourceType.SCORECARD,
                                                       long_objectOID);
            BPMScorecard scorecard =
                ScorecardUtils.findScorecardByScorecardOID((WpsIDUtil
                                                                   .getUser(request)),
                                                           objectID);
            returnString =
                BPMUtils.getOwnerNameFromPrincipal(scorecard
                                                           .getOwner_OID());

        } catch (WBPMCommandException wbpme) {
            wbpme.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return returnString;
    }

    /**
     * Get the LabelManager instance. If there is no instance yet, it
     * creates an instance.
     * 
     * @return LabelManager instance.
     */
    private static LabelManager getLabelManager() {
        try {
            if (null == _labelManager)
                _labelManager = LabelManager.getInstance();
        } catch (InitializeException ie) {
            ie.printStackTrace();
        }
        return _labelManager;
    }

    /**
     * Builds a linkage sentence with five arguments in this order: peer owner, peer name, link
     * arrow, owner, name. The aux OID, converted with the record's resource type, gives the
     * objective; the subject OID gives the peer. Names not found stay empty strings, while any
     * exception discards everything and returns the empty string.
     */
    private static String getLinkageMessageForAddlinkOrDeletelink(
            PortletRequest request,
            BPMAuditTrail auditTrail, String messageKey) {

        String strReturn = "";

        String objectiveName = "";
        String objectiveOwnerName = "";

        String peerObjectiveName = "";
        String peerObjectiveOwnerName = "";

        // The default arrow " <- " is kept for a null aux info and for any value other than the
        // two recognized words.
        String link_Direction = " <- ";

        try {
            long aux_OID = auditTrail.getAux_OID();
            BPMObjectID objectID = BPMDBUtil.longToOid(
                                                     BPMResourceType.fromInt(auditTrail.getResourceType()),
                                                     aux_OID);
            
            BPMObjectID peerObjectID = auditTrail.getSubject_OID();
            
            BPMObjective objective =
                QueryExecutionHelper.findExecutionByExecutionOID(request, objectID);
            if (objective != null) {
                objectiveName = objective.getName();
            }
            BPMObjectID ownerOID =
                QueryScorecardHelper.findOwnerOIDByExecutionOID(request, objectID);
            if (ownerOID != null) {
                objectiveOwnerName =
                    BPMUtils.getOwnerNameFromPrincipal(ownerOID);
            }

            BPMObjective peerObjective =
                QueryExecutionHelper.findExecutionByExecutionOID(request,
                                                                 peerObjectID);
            if (peerObjective != null) {
                peerObjectiveName = peerObjective.getName();
            }
            BPMObjectID peerOwnerOID =
                QueryScorecardHelper.findOwnerOIDByExecutionOID(request,
                                                                peerObjectID);
            if (peerOwnerOID != null) {
                peerObjectiveOwnerName =
                    BPMUtils.getOwnerNameFromPrincipal(peerOwnerOID);
            }

            // "dependency" selects the dotted arrow " <.." and "alignment" the solid arrow " <- ";
            // matching is exact and case-sensitive.
            if (auditTrail.getAux_INFO() != null) {
                if (auditTrail.getAux_INFO().equals("dependency")) {
                    link_Direction =
                        " <..";
                } else if (auditTrail.getAux_INFO().equals("alignment")) {
                    link_Direction = " <- ";
                }
            }

            // Example: peer owner "A", peer name "P", arrow " <- ", owner "B" and name "Q" fill
            // the message placeholders in that order, so the peer side is always shown first.
            Object[] args = { peerObjectiveOwnerName, peerObjectiveName,
                    link_Direction, objectiveOwnerName, objectiveName };

            strReturn =
                objectiveResources.getMessage(request.getLocale(),
                                              messageKey, args);

        } catch (WBPMCommandException wbpme) {
            logger.text(100, 
                        "getLinkageMessageForAddlinkOrDeletelink", 
                        "WBPMCommandException", wbpme);
        } catch (Exception e) {
            logger.text(100, 
                        "getLinkageMessageForAddlinkOrDeletelink", 
                        "Exception", e);
        }

        return strReturn;
    }
}
