/*
 * Looks up the portal user named by the request parameter portal.user.oid and copies that user's
 * full name into the execution form's link-to name. If the lookup returns no user, the link-to
 * name is set to an empty string instead. The portlet window is then switched to SOLO state and
 * the "success" forward is returned. The logged-in user's own object id is fetched only so that it
 * can be written to the trace log.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.action;

import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActionForm;
import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.struts.action.StrutsAction;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SelectUserAction extends StrutsAction {
    private static final String COPYRIGHT = "" +
            "Licensed Materials - Property of IBM, 5724-S28, " +
            "\u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. " + 
            "US Government Users Restricted Rights - Use, duplication or disclosure " + 
            "restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static Logger logger = LogManager.getLogManager().getLogger(SelectUserAction.class);

    public ActionForward execute(final ActionMapping mapping, final ActionForm form, final PortletRequest request) throws Exception {
        if (logger.isLogging(111)) logger.entry(111, "execute", mapping, form);

        final ExecutionActionForm executionForm = (ExecutionActionForm) form;
        
        // The raw object-id string of the selected user, passed unchanged to
        // WpsIDUtil.getObjectIDFromString below.
        final String userUniqueID = request.getParameter("portal.user.oid");
        
        if (logger.isLogging(111)) logger.text(111, "execute", "Portal user oid string: " + userUniqueID);

        final ObjectID oidUser = WpsIDUtil.getObjectIDFromString(userUniqueID);
        // This id belongs to the current session user, not to the selected one, and is only
        // written to the log.
        final ObjectID id = ModelUtil.from(request).getModelContext().getUser().getObjectID();
        
        if (logger.isLogging(111)) logger.text(111, "execute", "User ID: " + id.toString());

        // A null result takes the else branch. That branch overwrites the form with "" rather than
        // leaving a name from an earlier selection in place.
        final User user = WpsIDUtil.getUser(oidUser);
        if (user != null) {
            if (logger.isLogging(111)) logger.text(111, "execute", "user from portal, full name=" + user.getFullName());
            executionForm.setLinkToName(user.getFullName());
        } else {
            if (logger.isLogging(111)) logger.text(111, "execute", "user from result no foung in Portal, OID=" + oidUser.toString());
            executionForm.setLinkToName("");
        }

        // The forward is resolved first. The window state is then set to SOLO, so the portlet is
        // shown alone on the page for the response.
        final ActionForward forward = mapping.findForward("success");
        
        request.getWindow().setWindowState(PortletWindow.State.SOLO);
        
        if (logger.isLogging(111)) logger.exit(111, "execute", forward);

        return forward;
    }
}
