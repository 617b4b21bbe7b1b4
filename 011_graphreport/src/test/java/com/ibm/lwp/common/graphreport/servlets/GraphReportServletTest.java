/*
 * Fills the database with user1's scorecard and an objective whose targets, zones and actual
 * values are timed from the current moment, then starts a Jetty server on an ephemeral local port
 * serving src/main/webapp at the root, plus one servlet that opens a session and reports its id.
 * That id is captured once: each test stores a model under it in AppContext, and the cookie kept
 * by the default CookieManager lets the servlets find the session. UserHandler is given a request
 * whose portlet session has the same id, so the servlets can resolve the user. get returns the
 * content type and body, or the status on any answer other than 200.
 */
package com.ibm.lwp.common.graphreport.servlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.services.utils.AppContext;
import com.ibm.lwp.common.graphreport.models.heatmap.DataModelImpl;
import com.ibm.lwp.common.graphreport.models.image.ImageModelImpl;
import com.ibm.lwp.common.graphreport.models.targetschedulegraph.TargetScheduleGraphObjective;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStoreService;
import com.ibm.lwp.wbse.security.user.UserHandler;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.authentication.Authentication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.StringReader;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.InetSocketAddress;
import java.net.HttpURLConnection;
import java.net.URL;
import java.lang.reflect.Proxy;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Locale;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * The servlets of the root context hand out the model a graph tag put in the shared context for the session: the target schedule graph of an objective with targets and actual values
 * (once), an image, and the status map of the objective.
 */
public class GraphReportServletTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    static Server server;
    static String base;
    static String session;

    /**
     * Milliseconds in one day, used to place rows relative to now.
     */
    static final long DAY = 24L * 3600 * 1000;

    @BeforeClass
    public static void serve() throws Exception {
        Locale.setDefault(Locale.US);
        System.setProperty("lwp.derby.home", folder.newFolder("derby").getPath());
        System.setProperty("java.naming.factory.initial", "com.ibm.websphere.naming.WsnInitialContextFactory");
        // Taken once, so every inserted time is relative to the same moment.
        long now = System.currentTimeMillis();
        try (Connection c = DriverManager.getConnection("jdbc:db2:WBPM", "wbpm", "wbpm"); Statement s = c.createStatement()) {
            for (String line : Files.readAllLines(Paths.get("../003_dbsetup/config/db2/sql/create.sql"))) {
                if (!line.isEmpty() && !line.startsWith("-")) {
                    s.execute(line.replace("@SCHEMA@", "WBPM"));
                }
            }
            // what the installer and the administrator add: the primary hierarchy, a user attribute, owners view
            s.execute("INSERT INTO WBPM.HIERARCHY (OID, ATTRIBUTE_HIERACHY, ATTRIBUTE_UNIT_NAME, ISPRIMARY, READ_FROM) "
                    + "VALUES (1, 'manager', 'cn', 1, 0)");
            s.execute("INSERT INTO WBPM.USERATTRIBUTE (OID, ATTRIBUTE, ORDINAL) VALUES (1, 'cn', 0)");
            s.execute("INSERT INTO WBPM.RESOURCEPOLICY (OID, CREATED, MODIFIED, RESOURCE_TYPE, ACTION_SET_OID, START_LEVEL, "
                    + "END_LEVEL) VALUES (1, 0, 0, 17, 1, 0, 0)");
            // user1's scorecard with one objective: two target lines, three zones, two past values
            s.execute("INSERT INTO WBPM.PRINCIPAL VALUES (7, 0, 0, 'uid=user1,o=defaultrealm')");
            s.execute("INSERT INTO WBPM.SCORECARD (OID, CREATED, MODIFIED, OWNER_OID) VALUES (7, 0, 0, 7)");
            // Objective 77, "Sales", started 60 days ago and has Long.MAX_VALUE as its completion
            // time; its ACTUAL of 12 and action time one day ago match the latest value inserted
            // below.
            s.execute("INSERT INTO WBPM.EXECUTION (OID, CREATED, MODIFIED, TO_BE_DELETED, SCORECARD_OID, VALUE_TYPE, "
                    + "ROLLUP_TYPE, NAME, ACTUAL, ACTIONTIME, MILESTONE, START_TIME, COMPLETION_TIME, RESOURCE_TYPE, "
                    + "HAS_TARGET, STATE) VALUES (77, 0, 0, 0, 7, 1, 6, 'Sales', 12, " + (now - DAY) + ", 5, "
                    + (now - 60 * DAY) + ", " + Long.MAX_VALUE + ", 1, 1, 1)");
            for (int i = 0; i < 4; i++) {
                // i from 0 to 3 gives 60 and 30 days back, now, and 30 days ahead.
                long time = now + (i - 2) * 30 * DAY;
                // Ordinal 0 targets hold 20 and ordinal 1 targets hold 10; the ids 10 to 13 and 20
                // to 23 keep the two lines' rows apart.
                s.execute("INSERT INTO WBPM.EXECUTIONMEASUREMENT VALUES (" + (10 + i) + ", 0, 0, 77, 0, " + time + ", 20)");
                s.execute("INSERT INTO WBPM.EXECUTIONMEASUREMENT VALUES (" + (20 + i) + ", 0, 0, 77, 1, " + time + ", 10)");
            }
            // These status rows come out as the green, yellow and red zones asserted below.
            s.execute("INSERT INTO WBPM.EXECUTIONSTATUS VALUES (1, 0, 0, 77, 2, 0), (2, 0, 0, 77, 1, 1), (3, 0, 0, 77, 0, 2)");
            // Two past values, 40 days and one day ago; the later one, 12, is the last value of
            // the actual line.
            s.execute("INSERT INTO WBPM.EXECUTIONVALUE VALUES (1, 0, 0, 77, " + (now - 40 * DAY) + ", 9), (2, 0, 0, 77, "
                    + (now - DAY) + ", 12)");
        }
        ServiceManager.getService(BPMDataStoreService.class, true);
        // the root context as the web start serves it (parent-first, session cookie path "/"); the page that
        // made the model opened the session, here a servlet of the test opens it in this context
        server = new Server(new InetSocketAddress("localhost", 0));
        WebAppContext root = new WebAppContext("src/main/webapp", "/");
        // Parent-first loading makes the servlets use the same classes as the test, so the
        // AppContext and UserHandler state set here is what they see.
        root.setParentLoaderPriority(true);
        // The cookie path "/" makes the session cookie go with requests to every servlet path.
        root.getSessionHandler().getSessionCookieConfig().setPath("/");
        root.addServlet(new ServletHolder(new HttpServlet() {
            protected void doGet(HttpServletRequest request, HttpServletResponse response) {
                response.setHeader("X-Session", request.getSession(true).getId());
            }
        }), "/session");
        server.setHandler(root);
        server.start();
        // Port 0 let the system choose a port; the real one is read back from the server's URI.
        base = "http://localhost:" + server.getURI().getPort();
        // The default cookie manager keeps the session cookie from the first answer and sends it
        // with every later connection.
        CookieHandler.setDefault(new CookieManager());
        // Opening the session here is what lets later requests in this JVM belong to it.
        session = ((HttpURLConnection) new URL(base + "/session").openConnection()).getHeaderField("X-Session");
        // the portlet that showed the graph cached its user for the session (UserHandler.setUser)
        final Object user = Authentication.getService().doFullLogin("user1", "user1", null, null);
        // The portlet session answers getId with the HTTP session id and null to everything else.
        final PortletSession portletSession = (PortletSession) Proxy.newProxyInstance(PortletSession.class.getClassLoader(),
                new Class[] {PortletSession.class}, (proxy, method, args) -> method.getName().equals("getId") ? session : null);
        // The request answers getUser and getPortletSession and null to everything else, so
        // setUser caches user1 under that session.
        UserHandler.setUser((PortletRequest) Proxy.newProxyInstance(PortletRequest.class.getClassLoader(),
                new Class[] {PortletRequest.class}, (proxy, method, args) -> method.getName().equals("getUser") ? user
                        : method.getName().equals("getPortletSession") ? portletSession : null));
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    static String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        // Any status other than 200 returns only "HTTP " and the code, without reading the body.
        if (c.getResponseCode() != 200) {
            return "HTTP " + c.getResponseCode();
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads until the stream reports its end.
            for (int n; (n = in.read(buf)) > 0;) {
                b.write(buf, 0, n);
            }
            // The content type and a newline come before the body, which is decoded as UTF-8.
            return c.getContentType() + "\n" + new String(b.toByteArray(), "UTF-8");
        }
    }

    @Test
    public void theGraphOfTheSessionsModelIsHandedOutOnce() throws Exception {
        TargetScheduleGraphObjective model = new TargetScheduleGraphObjective();
        model.setObjectId(BPMDBUtil.longToOid(BPMResourceType.OBJECTIVE, 77));
        model.setChartType("targetSchedule");
        model.setLocale(Locale.US);
        model.setTitle("Sales");
        model.setHttpSessionID(session);
        // The model is stored under the captured session id and the key "graph1", which the
        // request then names.
        AppContext.setAttribute(session, "graph1", model);

        String graph = get("/GraphReportServlet?modelKey=graph1");
        assertTrue(graph, graph.startsWith("application/octet-stream\n<") && graph.contains("title=\"Sales\""));
        assertTrue(graph, graph.contains("<line id=\"0\"") && graph.contains("<line id=\"1\"") && graph.contains("<actual"));
        // The zones appear as green, yellow, red, and the actual line ends on the value 12 from
        // one day ago.
        assertTrue(graph, graph.contains("<zone color=\"green\" /><zone color=\"yellow\" /><zone color=\"red\" />") && graph.contains("y=\"12\" /></actual>"));
        // The first request consumed the entry, so asking for the same key again answers status
        // 500.
        assertEquals("HTTP 500", get("/GraphReportServlet?modelKey=graph1"));
    }

    @Test
    public void anImageIsSentWithItsType() throws Exception {
        AppContext.setAttribute(session, "image1", new ImageModelImpl("GIF89a".getBytes("ISO-8859-1"), "image/gif"));
        // The response carries the image's own content type, and its body is exactly the stored
        // bytes.
        assertEquals("image/gif\nGIF89a", get("/NavGraphReportServlet?modelKey=image1"));
    }

    @Test
    public void theStatusMapOfTheObjective() throws Exception {
        // The string form of the object id is URL-encoded, since it goes into a query parameter.
        String oid = BPMDBUtil.getStringObjectID(BPMDBUtil.longToOid(BPMResourceType.OBJECTIVE, 77));
        AppContext.setAttribute(session, "map1", new DataModelImpl(session, null, "/DataServlet", System.currentTimeMillis()));
        // modelKey_statusMap names the stored model; INIT with dataType all asks for the whole
        // status map of the given objective.
        String map = get("/DataServlet?modelKey_statusMap=map1&modelCmd=INIT&dataType=all&oid=" + URLEncoder.encode(oid, "UTF-8"));
        assertTrue(map, map.startsWith("application/octet-stream\n<?xml") && map.contains("Sales"));
    }

    @Test
    public void aStatusMapThatCannotBeWrittenAnswersAnError() throws Exception {
        AppContext.setAttribute(session, "map2", new DataModelImpl(session, null, "/DataServlet", System.currentTimeMillis()));
        // A bare number instead of the string object id gives status 500 rather than a map.
        assertEquals("HTTP 500", get("/DataServlet?modelKey_statusMap=map2&modelCmd=INIT&dataType=all&oid=77"));
    }

    @Test
    public void anApostropheInTheObjectivesNameReadsBackFromTheStatusMap() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:db2:WBPM", "wbpm", "wbpm"); Statement s = c.createStatement()) {
            s.execute("INSERT INTO WBPM.EXECUTION (OID, CREATED, MODIFIED, TO_BE_DELETED, SCORECARD_OID, VALUE_TYPE, "
                    + "ROLLUP_TYPE, NAME, ACTUAL, ACTIONTIME, MILESTONE, START_TIME, COMPLETION_TIME, RESOURCE_TYPE, "
                    + "HAS_TARGET, STATE) VALUES (78, 0, 0, 0, 7, 1, 6, 'Team''s sales', 12, 0, 5, 0, " + Long.MAX_VALUE + ", 1, 0, 1)");
        }
        String oid = BPMDBUtil.getStringObjectID(BPMDBUtil.longToOid(BPMResourceType.OBJECTIVE, 78));
        AppContext.setAttribute(session, "map3", new DataModelImpl(session, null, "/DataServlet", System.currentTimeMillis()));
        String map = get("/DataServlet?modelKey_statusMap=map3&modelCmd=INIT&dataType=all&oid=" + URLEncoder.encode(oid, "UTF-8"));
        // Skips the content type line that get put first, then parses the body as XML.
        Element execution = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(map.substring(map.indexOf('\n') + 1)))).getDocumentElement();
        assertEquals("Team's sales", execution.getAttribute("name"));
    }
}
