// Stand-in for the portal server's front end: the login page (a user of the Puma registry with the
// password the registry holds), logout, the list of pages and the pages themselves. A page shows the
// portlets of one portlet application; /wps/portal/<page>/<portlet>/<path>.do raises the action <path>.do
// for the portlet and then renders the page, any other path below a portlet serves that file of its
// application, ?mode=view|edit|help and &state=normal|maximized|solo change the portlet's window. Each
// portlet's login runs before its first request in a session, its logout when the session ends. The property
// a portlet publishes is kept from its requests and handed to the actions (property broker, see PortletWrapper).
package com.ibm.wps.portal;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletTitleListener;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlet.tags.InitTag;

import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.wps.pb.wrapper.PortletWrapper;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.authentication.Authentication;

public class PortalServlet extends HttpServlet implements HttpSessionListener {

    private static final String USER = "lwp.portal.user";
    private static final String SUBJECT = "lwp.portal.subject";
    private static final String WINDOWS = "lwp.portal.windows";

    private final PortalServer server;

    PortalServlet(PortalServer server) {
        this.server = server;
    }

    protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        request.setCharacterEncoding("UTF-8");
        String path = request.getServletPath();
        if (path.equals("/login")) {
            login(request, response);
            return;
        }
        if (path.equals("/logout")) {
            HttpSession session = request.getSession(false);
            if (session != null) {
                logout(session);
                session.invalidate();
            }
            response.sendRedirect(PortalServer.PORTAL_PATH + "/login");
            return;
        }
        HttpSession session = request.getSession(false);
        User user = session == null ? null : (User) session.getAttribute(USER);
        if (user == null) {
            response.sendRedirect(PortalServer.PORTAL_PATH + "/login");
            return;
        }
        try {
            WSSubject.setRunAsSubject((Subject) session.getAttribute(SUBJECT));
        } catch (Exception e) {
            throw new ServletException(e);
        }
        String[] parts = (request.getPathInfo() == null ? "" : request.getPathInfo()).split("/", 4);
        PortletApplication app = parts.length > 1 ? application(parts[1]) : null;
        if (app == null) {
            pages(user, response);
            return;
        }
        PortletApplication.Entry entry = parts.length > 2 ? app.getEntry(parts[2]) : null;
        String rest = parts.length > 3 ? "/" + parts[3] : "";
        if (entry != null && rest.length() > 0 && !rest.endsWith(".do")) {
            if (rest.indexOf("WEB-INF") >= 0 || rest.indexOf("..") >= 0) {
                response.sendError(HttpServletResponse.SC_NOT_FOUND);
            } else {
                app.getServletContext().getRequestDispatcher(rest).forward(request, response);
            }
            return;
        }
        String error = null;
        if (entry != null) {
            PortletWindowImpl window = window(session, entry);
            String mode = request.getParameter("mode");
            if (mode != null && entry.supports(mode)) {
                window.setMode(mode.equals("edit") ? Portlet.Mode.EDIT : mode.equals("help") ? Portlet.Mode.HELP : Portlet.Mode.VIEW);
            }
            String state = request.getParameter("state");
            if (state != null) {
                window.state = state.equals("solo") ? PortletWindow.State.SOLO
                        : state.equals("maximized") ? PortletWindow.State.MAXIMIZED : PortletWindow.State.NORMAL;
            }
            if (rest.endsWith(".do") && entry.portlet instanceof ActionListener) {
                PortletRequestImpl portletRequest = new PortletRequestImpl(request, entry, window, session, user, rest);
                try {
                    portletRequest.setAttribute(InitTag.CONFIG, entry.config);
                    portletRequest.setAttribute(PortletWrapper.PUBLISHED, published(session));
                    login(entry, window, portletRequest);
                    portletRequest.record();
                    ((ActionListener) entry.portlet).actionPerformed(new ActionEvent(entry.portlet, rest, portletRequest));
                    publish(session, entry, portletRequest);
                } catch (Throwable e) {
                    error = trace(e);
                }
                window.actionAttributes = portletRequest.getRecorded();
            }
        }
        render(request, response, app, entry, user, error);
    }

    /** Writes the page: the portal's bar and every portlet, or only the one whose window is solo or maximized. */
    private void render(HttpServletRequest request, HttpServletResponse response, PortletApplication app,
            PortletApplication.Entry acted, User user, String error) throws IOException {
        HttpSession session = request.getSession();
        List entries = app.getEntries();
        PortletApplication.Entry alone = null;
        for (int i = 0; i < entries.size(); i++) {
            PortletApplication.Entry entry = (PortletApplication.Entry) entries.get(i);
            if (window(session, entry).state != PortletWindow.State.NORMAL) {
                alone = entry;
            }
        }
        response.setContentType("text/html; charset=UTF-8");
        PrintWriter out = response.getWriter();
        String first = ((PortletApplication.Entry) entries.get(0)).getTitle();
        out.println("<html><head><title>" + escape(first) + "</title>");
        out.println("<link rel=\"stylesheet\" href=\"" + PortalServer.PORTAL_PATH + "/themes/html/styles.css\"/></head><body>");
        if (alone == null || window(session, alone).state != PortletWindow.State.SOLO) {
            out.println("<div class=\"portalbar\">" + escape(name(user)) + " | <a href=\"" + PortalServer.PORTAL_PATH
                    + "/portal\">Pages</a> | <a href=\"" + PortalServer.PORTAL_PATH + "/logout\">Log out</a></div>");
        }
        for (int i = 0; i < entries.size(); i++) {
            PortletApplication.Entry entry = (PortletApplication.Entry) entries.get(i);
            if (alone != null && entry != alone) {
                continue;
            }
            PortletWindowImpl window = window(session, entry);
            PortletRequestImpl portletRequest = new PortletRequestImpl(request, entry, window, session, user, null);
            String base = portletRequest.getContextPath();
            out.print("<div class=\"portlet\" id=\"" + entry.getId() + "\"><h2>" + title(entry, portletRequest, response) + "</h2><div class=\"modes\">");
            String[] modes = {"view", "edit", "help"};
            for (int m = 0; m < modes.length; m++) {
                if (entry.supports(modes[m]) && !window.mode.toString().equalsIgnoreCase(modes[m])) {
                    out.print(" <a href=\"" + base + "?mode=" + modes[m] + "\">" + modes[m] + "</a>");
                }
            }
            out.println("</div>");
            if (entry == acted && error != null) {
                out.println("<pre class=\"error\">" + escape(error) + "</pre>");
            }
            out.flush();
            try {
                if (entry.portlet == null) {
                    throw new IllegalStateException("The portlet " + entry.getId() + " is unavailable.");
                }
                for (Iterator it = window.actionAttributes.entrySet().iterator(); it.hasNext();) {
                    Map.Entry kept = (Map.Entry) it.next();
                    portletRequest.setAttribute((String) kept.getKey(), kept.getValue());
                }
                portletRequest.setAttribute(InitTag.CONFIG, entry.config);
                login(entry, window, portletRequest);
                entry.portlet.service(portletRequest, new PortletResponseImpl(response, server, portletRequest));
                publish(session, entry, portletRequest);
            } catch (Throwable e) {
                out.println("<pre class=\"error\">" + escape(trace(e)) + "</pre>");
                window.actionAttributes = new HashMap(); // the next render starts afresh
            }
            out.println("</div>");
        }
        out.println("</body></html>");
    }

    /** Keeps the value of the property the portlet publishes (config-param pb.publish) when its request holds one. */
    private static void publish(HttpSession session, PortletApplication.Entry entry, PortletRequestImpl request) {
        String name = entry.getAttribute(PortletWrapper.PUBLISH);
        if (name != null && request.getAttribute(name) != null) {
            published(session).put(entry.getId() + " " + name, request.getAttribute(name));
        }
    }

    /** The values the portlets published in the session, by "PORTLET PROPERTY". */
    private static Map published(HttpSession session) {
        synchronized (session) {
            Map published = (Map) session.getAttribute(PortletWrapper.PUBLISHED);
            if (published == null) {
                published = new HashMap();
                session.setAttribute(PortletWrapper.PUBLISHED, published);
            }
            return published;
        }
    }

    /** The title the portlet writes itself (PortletTitleListener), else its title in portlet.xml. */
    private String title(PortletApplication.Entry entry, PortletRequestImpl request, HttpServletResponse response) {
        if (entry.portlet instanceof PortletTitleListener) {
            final StringWriter title = new StringWriter();
            try {
                ((PortletTitleListener) entry.portlet).doTitle(request, new PortletResponseImpl(new HttpServletResponseWrapper(response) {
                    public PrintWriter getWriter() {
                        return new PrintWriter(title, true);
                    }
                }, server, request));
                return title.toString();
            } catch (Exception e) {
                // the title of portlet.xml
            }
        }
        return escape(entry.getTitle());
    }

    private void login(PortletApplication.Entry entry, PortletWindowImpl window, PortletRequestImpl request) throws Exception {
        if (!window.loggedIn && entry.portlet != null) {
            window.loggedIn = true;
            entry.portlet.login(request);
        }
    }

    /** Runs the logout of every portlet the session logged in to. */
    private void logout(HttpSession session) {
        Map windows = (Map) session.getAttribute(WINDOWS);
        session.removeAttribute(WINDOWS);
        for (Iterator a = server.getApplications().values().iterator(); windows != null && a.hasNext();) {
            PortletApplication app = (PortletApplication) a.next();
            for (Iterator e = app.getEntries().iterator(); e.hasNext();) {
                PortletApplication.Entry entry = (PortletApplication.Entry) e.next();
                PortletWindowImpl window = (PortletWindowImpl) windows.get(entry);
                if (window != null && window.loggedIn && entry.portlet != null) {
                    try {
                        entry.portlet.logout(new PortletSessionImpl(session, app));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    public void sessionCreated(HttpSessionEvent event) {
    }

    public void sessionDestroyed(HttpSessionEvent event) {
        logout(event.getSession());
    }

    private void login(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String message = null;
        if (request.getMethod().equals("POST")) {
            try {
                User user = Authentication.getService().doFullLogin(request.getParameter("userid"),
                        request.getParameter("password"), request, response);
                HttpSession session = request.getSession(true);
                session.setAttribute(USER, user);
                session.setAttribute(SUBJECT, WSSubject.getRunAsSubject());
                response.sendRedirect(PortalServer.PORTAL_PATH + "/portal");
                return;
            } catch (Exception e) {
                message = "The user ID or the password is wrong.";
                response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
            }
        }
        response.setContentType("text/html; charset=UTF-8");
        PrintWriter out = response.getWriter();
        out.println("<html><head><title>Log in</title></head><body><h1>Log in</h1>");
        if (message != null) {
            out.println("<p class=\"error\">" + message + "</p>");
        }
        out.println("<form method=\"post\" action=\"" + PortalServer.PORTAL_PATH + "/login\">"
                + "<p>User ID: <input name=\"userid\"/></p><p>Password: <input type=\"password\" name=\"password\"/></p>"
                + "<p><input type=\"submit\" value=\"Log in\"/></p></form></body></html>");
    }

    private void pages(User user, HttpServletResponse response) throws IOException {
        response.setContentType("text/html; charset=UTF-8");
        PrintWriter out = response.getWriter();
        out.println("<html><head><title>Pages</title></head><body><div class=\"portalbar\">" + escape(name(user))
                + " | <a href=\"" + PortalServer.PORTAL_PATH + "/logout\">Log out</a></div><h1>Pages</h1><ul>");
        for (Iterator it = server.getApplications().values().iterator(); it.hasNext();) {
            PortletApplication.Entry entry = (PortletApplication.Entry) ((PortletApplication) it.next()).getEntries().get(0);
            out.println("<li><a href=\"" + PortalServer.PORTAL_PATH + "/portal/" + entry.getId() + "\">"
                    + escape(entry.getTitle()) + "</a></li>");
        }
        out.println("</ul></body></html>");
    }

    /** The application one of whose portlets has the id. */
    private PortletApplication application(String id) {
        for (Iterator it = server.getApplications().values().iterator(); it.hasNext();) {
            PortletApplication app = (PortletApplication) it.next();
            if (app.getEntry(id) != null) {
                return app;
            }
        }
        return null;
    }

    private static PortletWindowImpl window(HttpSession session, PortletApplication.Entry entry) {
        synchronized (session) {
            Map windows = (Map) session.getAttribute(WINDOWS);
            if (windows == null) {
                windows = new HashMap();
                session.setAttribute(WINDOWS, windows);
            }
            PortletWindowImpl window = (PortletWindowImpl) windows.get(entry);
            if (window == null) {
                window = new PortletWindowImpl();
                windows.put(entry, window);
            }
            return window;
        }
    }

    private static String trace(Throwable e) {
        StringWriter text = new StringWriter();
        e.printStackTrace(new PrintWriter(text));
        e.printStackTrace();
        return text.toString();
    }

    private static String name(User user) {
        try {
            return user.getCommonName();
        } catch (Exception e) {
            return user.getId();
        }
    }

    static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
