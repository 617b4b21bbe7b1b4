// Stand-in for the portal server's Struts bridge dispatch action (com.ibm.wps.struts.action.WpsDispatchAction):
// runs the public method of the subclass that the request parameter named by the mapping's parameter
// names, e.g. method=createInit runs createInit(ActionMapping, ActionForm, PortletRequest).
package com.ibm.wps.struts.action;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.servlet.ServletException;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class WpsDispatchAction extends StrutsAction {

    private static final Class[] TYPES = { ActionMapping.class, ActionForm.class, PortletRequest.class };

    public ActionForward execute(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception {
        String parameter = mapping.getParameter();
        String name = parameter == null ? null : request.getParameter(parameter);
        if (name == null || name.equals("execute")) {
            throw new ServletException("No method to dispatch to in request parameter '" + parameter + "' of action "
                    + mapping.getPath());
        }
        Method method = getClass().getMethod(name, TYPES);
        try {
            return (ActionForward) method.invoke(this, new Object[] { mapping, form, request });
        } catch (InvocationTargetException e) {
            Throwable cause = e.getTargetException();
            if (cause instanceof Exception) {
                throw (Exception) cause;
            }
            throw (Error) cause;
        }
    }
}
