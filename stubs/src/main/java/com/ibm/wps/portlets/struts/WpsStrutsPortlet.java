// Stand-in for the portal server's Struts portlet (com.ibm.wps.portlets.struts.WpsStrutsPortlet): a legacy
// portlet whose actions are Struts 1.2 actions and whose views are the pages they forward to. An action
// event names the Struts action path the request runs (processAction); before any action the portlet
// shows its first welcome file.
package com.ibm.wps.portlets.struts;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletContext;

import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.event.ActionEvent;

public class WpsStrutsPortlet extends PortletAdapter {

    /** Request attribute holding the path of the Struts action (e.g. "/init.do") the request runs. */
    public static final String ACTION_PATH = WpsStrutsPortlet.class.getName() + ".actionPath";

    /** Runs the action the event names, unless the portlet already chose one for this request. */
    public void actionPerformed(ActionEvent event) throws PortletException {
        if (event.getRequest().getAttribute(ACTION_PATH) == null) {
            processAction(event.getRequest(), event.getActionString());
        }
    }

    /** Makes the Struts action at the given path the one this request runs. */
    protected void processAction(PortletRequest request, String path) {
        request.setAttribute(ACTION_PATH, path);
    }

    protected Vector getWelcomeFileList(ServletContext context) {
        return new Vector();
    }

    protected List getWelcomeFileList(ServletContext context, PortletContext portletContext, PortletRequest request) {
        return getWelcomeFileList(context);
    }

    public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException {
        PortletContext context = getPortletConfig().getContext();
        List pages = getWelcomeFileList(null, context, request);
        if (pages == null || pages.isEmpty()) {
            throw new PortletException("No welcome file for " + getClass().getName());
        }
        context.include((String) pages.get(0), request, response);
    }
}
