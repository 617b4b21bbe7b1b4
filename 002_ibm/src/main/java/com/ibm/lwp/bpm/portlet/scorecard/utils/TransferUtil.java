/*
 * Maintains the scorecard transfer table, whose model lives in the portlet session under
 * "model_id_transfer", and keeps it in step with the scorecard list in the request's
 * ExecutionContext. setUpTransferTable empties the context's e-mail set, user list, scorecard list
 * and selected scorecards, then calls reloadTableModel to clear and repopulate the session model
 * for the current objective. Table row i is paired with scorecard i in the list: initSelection
 * copies each scorecard's selected flag into the model, and refreshTransferSelection copies the
 * model's selection back. validateRecipient and getSelectedScorecard read the same session model
 * to report an empty selection or to return a scorecard.
 */
package com.ibm.lwp.bpm.portlet.scorecard.utils;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberService;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberUtils;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardMessages;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionContext;
import com.ibm.lwp.bpm.portlet.scorecard.execution.Scorecard;
import com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor.BPMObjectDescriptorTransfer;
import com.ibm.lwp.bpm.portlet.scorecard.execution.tableobject.BPMObjectTransfer;
import com.ibm.lwp.bpm.portlet.scorecard.execution.tableobject.BPMObjectTransferTable;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel;
import com.ibm.portal.WpsException;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionErrors;

public class TransferUtil {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, © Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    /**
     * transferUtilClass is still null when this initializer runs, so loadClass always runs here
     * and caches the Class in that field. The field has no initializer of its own, so the cached
     * value is kept.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(TransferUtil.transferUtilClass == null ? (TransferUtil.transferUtilClass = loadClass("com.ibm.lwp.bpm.portlet.scorecard.utils.TransferUtil")) : TransferUtil.transferUtilClass);
    static Class transferUtilClass;

    /**
     * The unchecked cast lets a checked Throwable leave loadClass without a throws clause.
     */
    private static <T extends Throwable> void sneakyThrow2(Throwable t)
            throws T {
        throw (T) t;
    }

    /**
     * Initialize the Recipient Table
     *
     */
    public static void reloadTableModel(PortletRequest request) {
        final String method_name = "reloadTableModel";
        if (logger.isLogging(111)) {
            logger.entry(111, method_name);
        }
        // get the current portlet state and portlet session
        StateBean state = StateBean.getState(request);
        // The state's current objective supplies the key for the new transfer table.
        BPMObjectID objID = state.getCurrentObjective();

        // construct table model
        BPMObjectTransferTable table = new BPMObjectTransferTable(BPMObjectKey.getBPMObjectKey(objID));
        BPMObjectDescriptorTransfer owner = new BPMObjectDescriptorTransfer();

        // getPortletSession(false) never creates a session, so a session must already exist. The
        // model is read before TableModel.clear runs on the same key, and that earlier reference
        // is the one passed to populate along with the key.
        PortletSession session = request.getPortletSession(false);
        BaseTableModel model = (BaseTableModel) session.getAttribute("model_id_transfer");

        TableModel.clear(request.getPortletSession(false), "model_id_transfer");

        TableModel.populate(request, table, model, "model_id_transfer", owner, true);

        if (logger.isLogging(111)) {
            logger.exit(111, method_name);
        }
    }

    /**
     * Initialize the Recipient Table
     *
     */
    public static void setUpTransferTable(PortletRequest request) {
        final String method_name = "setUpTransferTable";
        if (logger.isLogging(111)) {
            logger.entry(111, method_name);
        }

        // new an empty set to clear selected emaillist
        ExecutionContext.getContext(request).setSelectedUserEmailList(new HashSet<>());

        // new an empty array list to clear userlist
        ExecutionContext.getContext(request).setUserList(new ArrayList<>());

        // clear scorecard list
        ExecutionContext.getContext(request).getScorecardList().clear();

        // clear selected scorecards
        ExecutionContext.getContext(request).getSelectedScorecards().clear();

        // construct table model
        reloadTableModel(request);

        if (logger.isLogging(111)) {
            logger.exit(111, method_name);
        }
    }

    /**
     * Initialize table selection
     * @param request servlet request
     * @param table wclTable
     */
    public static void initSelection(PortletRequest request, WTable table) {
        final String method_name = "initSelection";
        if (logger.isLogging(111)) {
            logger.entry(111, method_name);
        }

        // The selection is cleared first, and then row i is selected when scorecard i is selected,
        // so model rows and list positions must line up. For example, scorecards [unselected,
        // selected, selected] give the intervals (1,1) and (2,2).
        BaseTableModel model = (BaseTableModel) table.getModel();

        // clear all
        model.clearSelection(null);

        //add selected objects
        List list = ExecutionContext.getContext(request).getScorecardList();
        // A null or empty list leaves the table with no selection.
        if (list != null && list.size() > 0) {
            Scorecard scorecard = null;
            for (int i = 0; i < list.size(); i++) {
                scorecard = (Scorecard) list.get(i);

                if (scorecard.isSelected()) {
                    model.addSelectionInterval(i, i, null);
                }
            }
        }

        if (logger.isLogging(111)) {
            logger.exit(111, method_name);
        }
    }

    /**
     * Check if this table is initialized
     *
     */
    public static boolean isInitialized(PortletRequest request) {
        final String method_name = "isInitialized";
        if (logger.isLogging(111)) {
            logger.entry(111, method_name);
        }

        PortletSession session = request.getPortletSession(false);
        BaseTableModel model = (BaseTableModel) session.getAttribute("model_id_transfer");
        if (logger.isLogging(111)) {
            logger.exit(111, method_name);
        }

        // Returns true only when a model exists in the session and has at least one row. A missing
        // model or zero rows both give false.
        if (model == null) {
            return false;
        } else if (model.getRowCount() > 0) {
            return true;
        } else
            return false;
    }

    /**
     * Return member list for this group
     *
     */
    private static List getMembersOfGroup(String groupID) throws Exception {
        // Only immediate members are returned, because of the GROUP_SCOPE_IMMEDIATE scope.
        return BPMMemberUtils.getBPMMemberService().getGroupMembers(groupID, BPMMemberService.GROUP_SCOPE_IMMEDIATE);
    }

    /**
     * update this scorecard table selection info
     *
     */
    public static void refreshTransferSelection(PortletRequest request) throws Exception {
        if (logger.isLogging(111)) {
            logger.exit(111, "refreshTransferSelection");
        }
        PortletSession session = request.getPortletSession();
        BaseTableModel model = (BaseTableModel) session.getAttribute("model_id_transfer");

        List li = ExecutionContext.getContext(request).getUserList();

        List scorecardList = ExecutionContext.getContext(request).getScorecardList();

        Scorecard scorecard = null;

        // The scorecard list is indexed by row number, so it must hold at least getRowCount()
        // entries. For example, with 3 rows and only row 1 selected, scorecards 0 and 2 become
        // unselected and scorecard 1 becomes selected.
        if (model != null && scorecardList != null) {
            for (int i = 0; i < model.getRowCount(); i++) {
                scorecard = (Scorecard) scorecardList.get(i);
                scorecard.setSelected(model.isSelectedIndex(i));
            }
        }

        if (logger.isLogging(111)) {
            logger.exit(111, "refreshTransferSelection");
        }
    }

    /**
     * Builds a key from the DN, or the default user name when no DN is given,
     * followed by "||" and the e-mail address.
     *
     * @param defaultUserName name used when the DN is empty
     * @param dn the distinguished name
     * @param email the e-mail address
     * @return the generated key
     */
    public static String generateKey(String defaultUserName, String dn, String email) {
        String method_name = "generateKey";
        if (logger.isLogging(111)) {
            logger.exit(111, method_name);
        }
        String userName = "";
        // A null, empty or whitespace-only DN falls back to defaultUserName. For example,
        // generateKey("u", "  ", "m") gives "u||m". The email is not checked, so a null email
        // yields "u||null" through string concatenation.
        if ((dn != null && dn.trim().length() > 0)) {
            userName = dn;
        } else {
            userName = defaultUserName;
        }

        String key = userName + "||" + email;

        if (logger.isLogging(111)) {
            logger.exit(111, method_name);
        }

        return key;
    }

    public static ActionErrors validateRecipient(PortletRequest request) {
        final String method_name = "validateRecipient";
        if (logger.isLogging(111)) {
            logger.exit(111, method_name);
        }
        ActionErrors errors = new ActionErrors();

        PortletSession session = request.getPortletSession();
        BaseTableModel model = (BaseTableModel) session.getAttribute("model_id_transfer");

        // An error is added only when a model is present and has no selected rows; with no model
        // in the session, the returned errors are empty. The status message exception set on the
        // request carries the "not selected" message for display.
        if (model != null && model.getSelectedRows().length == 0) {
            errors.add("transferRecipient", null);

            WpsException wpsEx = new WpsException(ScorecardMessages.WBPM_BAD_INPUT_RECIPIENT_NOT_SELECTED_0, new Object[]{""});
            request.setAttribute(ScorecardConstants.STATUS_MESSAGE, wpsEx);
        }

        if (logger.isLogging(111)) {
            logger.exit(111, method_name);
        }
        return errors;
    }

    public static Scorecard getSelectedScorecard(PortletRequest request) {
        final String method_name = "getSelectedScorecard";
        if (logger.isLogging(111)) {
            logger.exit(111, method_name);
        }

        PortletSession session = request.getPortletSession();
        BaseTableModel model = (BaseTableModel) session.getAttribute("model_id_transfer");

        Scorecard selectedScorecard = null;
        List li = ExecutionContext.getContext(request).getScorecardList();
        if (model != null) {
            int[] selectedRows = model.getSelectedRows();
            // Only the first selected row counts. Its BPMObjectTransfer data carries the index
            // into the context's scorecard list, so the row position itself is not used. Null row
            // data gives a null result.
            if (selectedRows.length > 0) {
                // add the first selected one
                BPMObjectTransfer data = ((BPMObjectTransfer) model.getRowData(selectedRows[0]));
                if (data != null) {
                    selectedScorecard = (Scorecard) li.get(data.getIndex());
                }
            }
        }

        if (logger.isLogging(111)) {
            logger.exit(111, method_name);
        }

        return selectedScorecard;
    }

    /**
     * A ClassNotFoundException is wrapped in a NoClassDefFoundError that keeps the cause. Every
     * Throwable is then rethrown through sneakyThrow2, which always throws, so the return of null
     * is never reached.
     */
    static Class loadClass(String className) {
        try {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                throw (NoClassDefFoundError) (new NoClassDefFoundError().initCause(e));
            }

        } catch (Throwable t) {
            sneakyThrow2(t);
            return null;
        }

    }

}
