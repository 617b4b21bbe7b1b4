// Stand-in for the portal server's Struts portlet (com.ibm.wps.portlets.struts.WpsStrutsPortlet): a legacy
// portlet whose actions are Struts 1.2 actions and whose views are the pages they forward to. Struts 1.2.9
// itself reads the application's WEB-INF/struts-config.xml (an ActionServlet per application, never mapped)
// and runs each action (PortletRequestProcessor); the page the action forwards to is kept as a request
// attribute, which the portal hands to the renders after the action, and is included in the mode the
// action ran in; an action that changes the mode keeps no page, and the new mode starts at its first page.
// Before any action the portlet shows its first welcome file: a Struts path ("/init.do") runs that action,
// any other path is included.
package com.ibm.wps.portlets.struts;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.struts.Globals;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.action.RequestProcessor;
import org.apache.struts.config.ModuleConfig;
import org.apache.struts.util.ModuleUtils;
import org.w3c.dom.NodeList;

public class WpsStrutsPortlet extends PortletAdapter implements ActionListener {

    /** Request attribute holding the path of the Struts action (e.g. "/init.do") the request runs. */
    public static final String ACTION_PATH = WpsStrutsPortlet.class.getName() + ".actionPath";
    /** Request attributes holding the page the last action forwarded to, and the mode it ran in. */
    public static final String VIEW_PATH = WpsStrutsPortlet.class.getName() + ".viewPath";
    public static final String VIEW_MODE = WpsStrutsPortlet.class.getName() + ".viewMode";

    private static final String PROCESSOR = WpsStrutsPortlet.class.getName() + ".processor";

    /** Runs the action the event names, unless the portlet already chose one for this request. */
    public void actionPerformed(ActionEvent event) throws PortletException {
        if (event.getRequest().getAttribute(ACTION_PATH) == null) {
            processAction(event.getRequest(), event.getActionString());
        }
    }

    /** Runs the Struts action at the given path (e.g. "/rowmove.do") with the request. */
    protected void processAction(PortletRequest request, String path) {
        request.setAttribute(ACTION_PATH, path);
        request.setAttribute(VIEW_MODE, request.getMode().toString());
        ServletContext context = request.getPortletSession().getServletContext();
        try {
            RequestProcessor processor = processor(context);
            ModuleUtils.getInstance().selectModule("", request, context);
            processor.process(request, (HttpServletResponse) Proxy.newProxyInstance(
                    WpsStrutsPortlet.class.getClassLoader(), new Class[] {HttpServletResponse.class}, (proxy, method, args) -> {
                        if (method.getName().equals("sendError")) {
                            throw new IllegalStateException("Struts action " + path + ": " + args[args.length - 1]);
                        }
                        Class type = method.getReturnType();
                        return type == boolean.class ? Boolean.FALSE : type == int.class ? Integer.valueOf(0) : null;
                    }));
            if (!request.getMode().toString().equals(request.getAttribute(VIEW_MODE))) {
                request.removeAttribute(VIEW_PATH);
            }
        } catch (ServletException e) {
            Throwable cause = e.getRootCause() != null ? e.getRootCause() : e;
            throw new IllegalStateException("Struts action " + path + " failed: " + cause, cause);
        } catch (IOException e) {
            throw new IllegalStateException("Struts action " + path + " failed: " + e, e);
        }
    }

    /** The application's request processor, on Struts' own reading of its struts-config.xml. */
    private static RequestProcessor processor(final ServletContext context) throws ServletException {
        synchronized (context) {
            RequestProcessor processor = (RequestProcessor) context.getAttribute(PROCESSOR);
            if (processor == null) {
                ActionServlet servlet = new ActionServlet();
                servlet.init(new ServletConfig() {
                    public String getServletName() {
                        return "action";
                    }

                    public ServletContext getServletContext() {
                        return context;
                    }

                    public String getInitParameter(String name) {
                        return name.equals("config") ? "/WEB-INF/struts-config.xml" : null;
                    }

                    public Enumeration getInitParameterNames() {
                        Vector names = new Vector();
                        names.add("config");
                        return names.elements();
                    }
                });
                context.setAttribute(Globals.SERVLET_KEY, "*.do");
                processor = new PortletRequestProcessor();
                processor.init(servlet, (ModuleConfig) context.getAttribute(Globals.MODULE_KEY));
                context.setAttribute(PROCESSOR, processor);
            }
            return processor;
        }
    }

    /** The web.xml welcome files of the application. */
    protected Vector getWelcomeFileList(ServletContext context) {
        Vector files = new Vector();
        try {
            NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(context.getResourceAsStream("/WEB-INF/web.xml")).getElementsByTagName("welcome-file");
            for (int i = 0; i < list.getLength(); i++) {
                files.add(list.item(i).getTextContent().trim());
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the welcome files of WEB-INF/web.xml: " + e, e);
        }
        return files;
    }

    protected List getWelcomeFileList(ServletContext context, PortletContext portletContext, PortletRequest request) {
        return getWelcomeFileList(context);
    }

    /** Includes the page the last action forwarded to when it ran in this mode; else serves the mode. */
    public void service(PortletRequest request, PortletResponse response) throws PortletException, IOException {
        String view = (String) request.getAttribute(VIEW_PATH);
        if (view != null && request.getMode().toString().equals(request.getAttribute(VIEW_MODE))) {
            getPortletConfig().getContext().include(view, request, response);
        } else {
            request.removeAttribute(VIEW_PATH);
            super.service(request, response);
        }
    }

    /** Shows the first welcome file: runs it when it is a Struts action, else includes it. */
    public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException {
        PortletContext context = getPortletConfig().getContext();
        List pages = getWelcomeFileList(request.getPortletSession().getServletContext(), context, request);
        if (pages == null || pages.isEmpty()) {
            throw new PortletException("No welcome file for " + getClass().getName());
        }
        String page = (String) pages.get(0);
        if (page.split("\\?")[0].endsWith(".do")) {
            processAction(request, page);
            page = (String) request.getAttribute(VIEW_PATH);
        }
        if (page != null) {
            context.include(page, request, response);
        }
    }

    /** Edit mode starts like view mode: the welcome file, whose page can tell the mode by request.getMode(). */
    public void doEdit(PortletRequest request, PortletResponse response) throws PortletException, IOException {
        doView(request, response);
    }
}
