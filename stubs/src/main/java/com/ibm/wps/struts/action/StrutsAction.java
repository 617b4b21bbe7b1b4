// Stand-in for the portal server's Struts bridge action (com.ibm.wps.struts.action.StrutsAction): a Struts
// 1.2 action that runs with the portlet request. Struts' request processor calls the servlet form of
// execute; the portal hands it a PortletRequest, which goes on to the portlet form. saveErrors,
// saveMessages, isCancelled and the token methods are Struts' own and take the PortletRequest as the
// HttpServletRequest it is.
package com.ibm.wps.struts.action;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class StrutsAction extends Action {

    public abstract ActionForward execute(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception;

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        return execute(mapping, form, (PortletRequest) request);
    }
}
