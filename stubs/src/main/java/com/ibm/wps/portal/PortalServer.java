// Stand-in for the portal server itself: one Jetty 9.4 server on localhost that holds the stand-in portal
// (/wps: login, pages, the portlet container) and a context per portlet application and per plain web
// application (which may serve the files of one more folder as its own). All contexts share one session id
// (one DefaultSessionIdManager, session cookie path "/"), load every class from the JVM class path and
// find the tag libraries in the class path's META-INF folders. At the end of every request a transaction
// left open is rolled back and the thread's WSSubject is cleared.
//   java com.ibm.wps.portal.PortalServer   (-Dlwp.port=8080, -Dlwp.home=top folder, -Dlwp.derby.home=...)
package com.ibm.wps.portal;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.transaction.Status;
import javax.transaction.UserTransaction;

import com.ibm.wps.services.config.Config;

import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.server.handler.HandlerWrapper;
import org.eclipse.jetty.server.session.DefaultSessionIdManager;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.servlet.ServletMapping;
import org.eclipse.jetty.webapp.WebAppContext;
import org.eclipse.jetty.webapp.WebInfConfiguration;
import org.eclipse.jetty.webapp.WebXmlConfiguration;

import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.wps.services.config.Config;

public class PortalServer {

    /** The portal's own context path; BaseURLUtil.getPortalBase gives it. */
    public static final String PORTAL_PATH = "/wps";

    /** The web start's contexts: context path, folder (from the top folder), portlet application or not, a folder it also serves. */
    private static final String[][] CONTEXTS = {
        {"/wbse-scorecard", "002_ibm/src/main/webapp", "portlet"},
        {"/wbse-admin", "005_bpm/src/main/webapp", "portlet"},
        {"/wbse-alerts", "007_alerts/src/main/webapp", "portlet"},
        {"/wbse-maphierarchy", "008_maphierarchy/src/main/webapp", "portlet"},
        {"/wbse-navigator", "009_navigator/src/main/webapp", "portlet"},
        {"/", "011_graphreport/src/main/webapp", "web"},
        {"/wbse-services", "012_services/src/main/webapp", "web", "012_services/src/main/wbse-images"},
        {"/wbse-images", "012_services/src/main/wbse-images", "web"},
        {"/wbse-annotation", "001_com/src/main/webapp", "web"},
    };

    static {
        // Jetty's warnings to standard error (the class path's SLF4J has no binding and would drop them)
        if (System.getProperty("org.eclipse.jetty.util.log.class") == null) {
            System.setProperty("org.eclipse.jetty.util.log.class", "org.eclipse.jetty.util.log.StdErrLog");
            System.getProperties().putIfAbsent("org.eclipse.jetty.LEVEL", "WARN");
        }
    }

    private final Server server = new Server();
    private final ServerConnector connector = new ServerConnector(server);
    private final ContextHandlerCollection contexts = new ContextHandlerCollection();
    private final DefaultSessionIdManager ids = new DefaultSessionIdManager(server);
    private final Map applications = new LinkedHashMap();
    private final List tlds = tagLibraries();

    /** @param port the port on localhost; 0 takes a free one */
    public PortalServer(int port) {
        connector.setHost("localhost");
        connector.setPort(port);
        server.addConnector(connector);
        server.setSessionIdManager(ids);
        HandlerWrapper cleanup = new HandlerWrapper() {
            public void handle(String target, Request base, HttpServletRequest request, HttpServletResponse response)
                    throws IOException, ServletException {
                try {
                    super.handle(target, base, request, response);
                } finally {
                    endRequest();
                }
            }
        };
        cleanup.setHandler(contexts);
        server.setHandler(cleanup);
        if (System.getProperty("java.naming.factory.initial") == null) {
            System.setProperty("java.naming.factory.initial", "com.ibm.websphere.naming.WsnInitialContextFactory");
        }
        File portal = new File(home(), "stubs/src/main/portal");
        if (!portal.isDirectory()) {
            portal = new File("../stubs/src/main/portal"); // a part's tests run in the part's folder
        }
        if (Config.getParameters().getString("portal.home", null) == null) {
            Config.getParameters().setProperty("portal.home", portal.getAbsolutePath()); // holds wps.properties
        }
        WebAppContext wps = context(PORTAL_PATH, portal);
        PortalServlet front = new PortalServlet(this);
        ServletHolder holder = new ServletHolder("portal", front);
        wps.getServletHandler().addServlet(holder);
        ServletMapping mapping = new ServletMapping();
        mapping.setServletName("portal");
        mapping.setPathSpecs(new String[] {"/portal/*", "/login", "/logout"});
        wps.getServletHandler().addServletMapping(mapping);
        wps.getSessionHandler().addEventListener(front);
        wps.getServletHandler().addServlet(new ServletHolder("theme", new ThemeServlet(new File(portal, "themes/html/psw"))));
        ServletMapping themes = new ServletMapping();
        themes.setServletName("theme");
        themes.setPathSpecs(new String[] {"/themes/html/psw/*", "/themes/html/" + Config.getParameters().getString("theme.resourceroot") + "/psw/*"});
        wps.getServletHandler().addServletMapping(themes);
    }

    /** Serves the portlet application in the folder (its WEB-INF/portlet.xml, web.xml, struts-config.xml). */
    public void addPortletApp(String contextPath, File folder) throws Exception {
        WebAppContext webapp = context(contextPath, folder);
        applications.put(contextPath, new PortletApplication(contextPath, folder, webapp));
    }

    /** Serves a plain web application (servlets, files) from the folder; the images one gets its picker. */
    public void addWebApp(String contextPath, File folder) {
        addWebApp(contextPath, folder, null);
    }

    /** Serves a plain web application from the folder and the files of one more folder (if any) as its own. */
    public void addWebApp(String contextPath, File folder, File more) {
        WebAppContext webapp = context(contextPath, folder);
        if (more != null) {
            webapp.setBaseResource(new org.eclipse.jetty.util.resource.ResourceCollection(
                    new String[] {folder.getPath(), more.getPath()}));
        }
        webapp.addFilter(new org.eclipse.jetty.servlet.FilterHolder(new SessionJoin()), "/*",
                java.util.EnumSet.of(javax.servlet.DispatcherType.REQUEST));
        if (contextPath.equals("/" + Config.getParameters().getString("wbse.images.contextroot"))) {
            webapp.addServlet(ImagePickerServlet.class, "/ImagePicker");
        }
    }

    private WebAppContext context(String contextPath, File folder) {
        WebAppContext webapp = new WebAppContext(folder.getPath(), contextPath);
        webapp.setConfigurations(new org.eclipse.jetty.webapp.Configuration[] {new WebInfConfiguration(), new WebXmlConfiguration()});
        webapp.setClassLoader(PortalServer.class.getClassLoader());
        webapp.setParentLoaderPriority(true);
        webapp.setAttribute("org.eclipse.jetty.tlds", tlds);
        webapp.addBean(new ServletContextHandler.Initializer(webapp, new JettyJasperInitializer()), true);
        webapp.setInitParameter("org.eclipse.jetty.servlet.SessionPath", "/");
        webapp.getSessionHandler().setSessionIdManager(ids);
        contexts.addHandler(webapp);
        return webapp;
    }

    /**
     * Gives a request that carries the id of a portal session a session of this application under the same id, so
     * servlets that only look for an existing session (getSession(false)) find the user's.
     */
    private class SessionJoin implements javax.servlet.Filter {
        public void init(javax.servlet.FilterConfig config) {
        }

        public void doFilter(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response,
                javax.servlet.FilterChain chain) throws IOException, ServletException {
            HttpServletRequest http = (HttpServletRequest) request;
            String id = http.getRequestedSessionId();
            if (id != null && http.getSession(false) == null && ids.isIdInUse(ids.getId(id))) {
                http.getSession(true);
            }
            chain.doFilter(request, response);
        }

        public void destroy() {
        }
    }

    /** Starts the server, then creates and initializes the portlets of every portlet application. */
    public void start() throws Exception {
        server.start();
        for (java.util.Iterator it = applications.values().iterator(); it.hasNext();) {
            ((PortletApplication) it.next()).init();
        }
    }

    public void stop() throws Exception {
        server.stop();
    }

    public int getPort() {
        return connector.getLocalPort();
    }

    /** The portlet applications, by context path. */
    Map getApplications() {
        return applications;
    }

    /** Whether the path's first segment is the context path of an application here (or the portal's). */
    boolean isContextURL(String url) {
        int slash = url.indexOf('/', 1);
        String first = slash < 0 ? url : url.substring(0, slash);
        org.eclipse.jetty.server.Handler[] handlers = contexts.getHandlers();
        for (int i = 0; handlers != null && i < handlers.length; i++) {
            WebAppContext context = (WebAppContext) handlers[i];
            if (!first.equals("/") && first.equals(context.getContextPath())) {
                return true;
            }
            if (context.getContextPath().equals("/") && servesRoot(context, first, url)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the root application has a servlet mapped at the URL's path, or a file or folder named by its first segment. */
    private static boolean servesRoot(WebAppContext root, String first, String url) {
        String path = url.split("[?#;]", 2)[0];
        org.eclipse.jetty.servlet.ServletMapping[] mappings = root.getServletHandler().getServletMappings();
        for (int i = 0; mappings != null && i < mappings.length; i++) {
            if (java.util.Arrays.asList(mappings[i].getPathSpecs()).contains(path)) {
                return true;
            }
        }
        try {
            org.eclipse.jetty.util.resource.Resource file = root.getResource(first.split("[?#;]", 2)[0]);
            return file != null && file.exists();
        } catch (java.net.MalformedURLException e) {
            return false;
        }
    }

    /** Rolls back a transaction the request left open and logs the thread out. */
    private static void endRequest() {
        try {
            UserTransaction transaction = (UserTransaction) new InitialContext().lookup("java:comp/UserTransaction");
            if (transaction.getStatus() != Status.STATUS_NO_TRANSACTION) {
                transaction.rollback();
            }
        } catch (NamingException e) {
            // no transaction manager bound: nothing to roll back
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            WSSubject.setRunAsSubject(null);
        } catch (Exception e) {
            // nobody is logged in on this thread
        }
    }

    static File home() {
        return new File(System.getProperty("lwp.home", "."));
    }

    /** The tag library descriptors in META-INF of every class-path folder and jar. */
    private static List tagLibraries() {
        Set entries = new LinkedHashSet();
        for (ClassLoader l = PortalServer.class.getClassLoader(); l != null; l = l.getParent()) {
            if (l instanceof URLClassLoader) {
                URL[] urls = ((URLClassLoader) l).getURLs();
                for (int i = 0; i < urls.length; i++) {
                    entries.add(new File(urls[i].getPath()));
                }
            }
        }
        String[] path = System.getProperty("java.class.path").split(File.pathSeparator);
        for (int i = 0; i < path.length; i++) {
            entries.add(new File(path[i]));
        }
        List result = new ArrayList();
        Set seen = new LinkedHashSet();
        for (java.util.Iterator it = new ArrayList(entries).iterator(); it.hasNext();) {
            scan((File) it.next(), result, seen);
        }
        return result;
    }

    private static void scan(File entry, List result, Set seen) {
        if (!seen.add(entry.getAbsoluteFile()) || !entry.exists()) {
            return;
        }
        try {
            if (entry.isDirectory()) {
                File[] files = new File(entry, "META-INF").listFiles();
                for (int i = 0; files != null && i < files.length; i++) {
                    if (files[i].getName().endsWith(".tld")) {
                        result.add(files[i].toURI().toURL());
                    }
                }
                return;
            }
            JarFile jar = new JarFile(entry);
            try {
                for (Enumeration e = jar.entries(); e.hasMoreElements();) {
                    String name = ((JarEntry) e.nextElement()).getName();
                    if (name.startsWith("META-INF/") && name.endsWith(".tld")) {
                        result.add(new URL("jar:" + entry.toURI().toURL() + "!/" + name));
                    }
                }
                // a manifest-only jar (as surefire starts tests with) names the real class path
                Manifest manifest = jar.getManifest();
                String classPath = manifest == null ? null : manifest.getMainAttributes().getValue("Class-Path");
                if (classPath != null) {
                    String[] urls = classPath.trim().split("\\s+");
                    for (int i = 0; i < urls.length; i++) {
                        scan(new File(new URL(entry.toURI().toURL(), urls[i]).toURI()), result, seen);
                    }
                }
            } finally {
                jar.close();
            }
        } catch (Exception e) {
            System.err.println("Portal: cannot scan " + entry + " for tag libraries: " + e);
        }
    }

    public static void main(String[] args) throws Exception {
        PortalServer portal = new PortalServer(Integer.getInteger("lwp.port", 8080).intValue());
        for (int i = 0; i < CONTEXTS.length; i++) {
            File folder = new File(home(), CONTEXTS[i][1]);
            if (CONTEXTS[i][2].equals("portlet") && new File(folder, "WEB-INF/portlet.xml").isFile()) {
                portal.addPortletApp(CONTEXTS[i][0], folder);
            } else if (CONTEXTS[i][2].equals("web") && folder.isDirectory()) {
                portal.addWebApp(CONTEXTS[i][0], folder, CONTEXTS[i].length > 3 ? new File(home(), CONTEXTS[i][3]) : null);
            } else {
                System.err.println("Portal: skipped " + CONTEXTS[i][0] + ": no " + folder
                        + (CONTEXTS[i][2].equals("portlet") ? "/WEB-INF/portlet.xml" : ""));
            }
        }
        portal.start();
        System.out.println("Portal: log in at http://localhost:" + portal.getPort() + PORTAL_PATH + "/login");
        portal.server.join();
    }
}
