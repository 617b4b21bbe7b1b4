/*
 * Helpers around the current portal user and directory members. reloadTableModel refills the user
 * search result model stored in the session under "search.result.user.tm.key", keyed by the
 * logged-in user's object ID, and resets the column headers of the matching WCL table found
 * through WclObjectUtil. The other methods look up a member's groups, map a DN to an object ID,
 * read a principal's "cn" attribute and check for direct reports. getMember, getObjectID and
 * getCommonName return null or an empty string when their lookups fail, while hasDirectReports
 * lets exceptions reach its caller.
 */
package com.ibm.lwp.bpm.portlet.scorecard.utils;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberUtils;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionContext;
import com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor.BPMObjectDescriptorOwner;
import com.ibm.lwp.bpm.portlet.scorecard.execution.tableobject.BPMObjectSearchUserTable;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel;
import com.ibm.portal.ModelException;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

public class UserUtil {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, © Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    /**
     * Same pattern as the other utilities: userUtilClass is null during this initializer, so
     * loadClass runs once and its result is cached.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(UserUtil.userUtilClass == null ? (UserUtil.userUtilClass = loadClass("com.ibm.lwp.bpm.portlet.scorecard.utils.UserUtil")) : UserUtil.userUtilClass);
    static Class userUtilClass;

    private static <T extends Throwable> void sneakyThrow2(Throwable t)
            throws T {
        throw (T) t;
    }

    public static void reloadTableModel(PortletRequest request) {
        if (logger.isLogging(111)) {
            logger.entry(111, "reloadTableModel");
        }

        // The session is not created here, so the method relies on an existing session that holds
        // the model under modelId.
        PortletSession session = request.getPortletSession(false);
        try {
            // construct table model for the user from the ModelContext
            BPMObjectSearchUserTable table = new BPMObjectSearchUserTable(BPMObjectKey.getBPMObjectKey(ModelUtil.from(request).getModelContext().getUser().getObjectID()));

            String modelId = "search.result.user.tm.key";
            BaseTableModel model = (BaseTableModel) session.getAttribute(modelId);

            // The descriptor is built from the context's execution type and is passed to both
            // populate and resetColumnHeaderText, so both see the same columns.
            BPMObjectDescriptorOwner owner = new BPMObjectDescriptorOwner(ExecutionContext.getContext(request).getExecutionType());
            TableModel.populate(request, table, model, modelId, owner, true);

            // Page Id
            String pageId = "page.id.search.user";

            // Table Id from the JSP Search Results Row
            String tableId = "table.id.search.user";
            // Reset the table column header text to reflect any changes made to
            // it since the last refresh
            WTable wTable = (WTable) WclObjectUtil.getWCLObject(request, pageId, tableId, ScorecardConstants.WCL_FACADE_KEY);

            TableModel.resetColumnHeaderText(request, model, wTable, 0, 0, owner);

        } catch (ModelException e) {
            logger.text(100, "reloadTableModel", "ModelException", e);
        }

        if (logger.isLogging(111)) {
            logger.exit(111, "reloadTableModel");
        }
    }

    /**
     * Returns the groups the given member belongs to.
     *
     * @param dn the member's distinguished name
     * @return the groups, or null if the lookup fails
     */
    public static List getMember(String dn) {
        if (logger.isLogging(111)) {
            logger.entry(111, "getMember");
        }

        if (logger.isLogging(111)) {
            logger.text(111, "getMember", "groupID: " + dn);
        }
        List members = null;

        try {
            // Only a DataBackendException is caught, and it leaves members null, so callers must
            // handle a null result. Any other runtime exception still propagates.
            members = BPMMemberUtils.getBPMMemberService().getGroupsForMember(dn);
        } catch (DataBackendException d) {
            // lookup failed; members stays null
        }

        if (logger.isLogging(111)) {
            logger.text(111, "getMember", "members: " + members);
        }

        if (logger.isLogging(111)) {
            logger.exit(111, "getMember");
        }
        return members;

    }

    public static BPMObjectID getObjectID(String dn) {
        if (logger.isLogging(111)) {
            logger.entry(111, "getObjectID");
        }

        if (logger.isLogging(111)) {
            logger.text(111, "getObjectID", "DN: " + dn);
        }
        BPMObjectID oid = null;

        try {

            // Any Exception is printed and logged at level 100. oid stays null unless it was
            // assigned before the failure, as when only the trace-only cast to BPMObjectIDImpl
            // fails, in which case that oid is still returned.
            oid = AccessControlUtil.getPrincipal(dn).getObjectID();

            if (logger.isLogging(111)) {
                logger.text(111, "getObjectID", "owner oid: " + oid);
            }

            if (logger.isLogging(111)) {
                logger.text(111, "getObjectID", "owner oid value: " + ((BPMObjectIDImpl) oid).getCacheKey().getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();

            logger.text(100, "getObjectID", "Exception: ", e);
        }

        if (logger.isLogging(111)) {
            logger.exit(111, "getObjectID");
        }

        return oid;
    }

    public static String getCommonName(BPMObjectID oid) {
        String commonName = "";
        try {
            // Two lookups are chained: the object ID resolves to the principal's external user DN,
            // and then the member service fetches only the "cn" attribute for that DN. Any failure
            // along the way is printed to System.err, and the empty string is returned.
            String dn = AccessControlUtil.getPrincipal(oid).getExtUser();
            List attrs = new ArrayList();
            attrs.add("cn");
            commonName = BPMMemberUtils.getBPMMemberService().getMember(dn, attrs).getAttribute("cn").toString();

        } catch (Exception e) {
            e.printStackTrace(System.err);
            return commonName;
        }

        return commonName;
    }

    public static boolean hasDirectReports(PortletRequest request) throws Exception {
        if (logger.isLogging(111)) {
            logger.entry(111, "hasDirectReports");
        }

        boolean rc = false;
        // Looks up the direct reports of the request's user. The result is true when at least one
        // exists, and lookup exceptions pass to the caller.
        List membersOfManager = BPMMemberUtils.getDirectReports(WpsIDUtil.getUser(request).getID());

        rc = (membersOfManager.size() > 0);

        if (logger.isLogging(111)) {
            logger.exit(111, "hasDirectReports");
        }
        return rc;
    }

    /**
     * A ClassNotFoundException becomes a NoClassDefFoundError with its cause, and sneakyThrow2
     * always rethrows it.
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
