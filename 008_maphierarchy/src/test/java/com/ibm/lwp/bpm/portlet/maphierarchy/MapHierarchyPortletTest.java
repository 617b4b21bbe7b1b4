/*
 * Runs the map-hierarchy portlet over HTTP against a database built from the create script and the
 * installer's seed data. A plain images web app is served beside the portlet. One cookie manager
 * serves the whole run; login starts a new session by logging out and back in before opening the
 * page. request is the only way the tests reach the server; it saves each status in a field and
 * returns error bodies too, so tests check the status themselves. Rows a test inserts are deleted
 * in finally. Moves and saved mappings stay in the database for any test run after them.
 */
package com.ibm.lwp.bpm.portlet.maphierarchy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.lwp.bpm.installer.initializer.WBSEInitializer;
import com.ibm.wps.portal.PortalServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The map-hierarchy portlet as the stand-in portal runs it (Jetty on a free port, the part's own descriptors and
 * pages), on the shipped schema with the installer's seed data, used as a browser would.
 */
public class MapHierarchyPortletTest {

    /**
     * Portal page of the portlet; action URLs are built under PAGE + "/maphierarchy".
     */
    private static final String PAGE = "/wps/portal/maphierarchy";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static PortalServer server;
    /**
     * Response code of the most recent request call; aWrongPasswordIsRefused reads it right after
     * its request.
     */
    private static int status;

    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("lwp.derby.home", folder.newFolder("derby").getPath());
        System.setProperty("java.naming.factory.initial", "com.ibm.websphere.naming.WsnInitialContextFactory");
        try (Connection c = DriverManager.getConnection("jdbc:db2:WBPM", "wbpm", "wbpm"); Statement s = c.createStatement()) {
            for (String line : Files.readAllLines(Paths.get("../003_dbsetup/config/db2/sql/create.sql"))) {
                if (!line.isEmpty() && !line.startsWith("-")) {
                    s.execute(line.replace("@SCHEMA@", "WBPM"));
                }
            }
        }
        // Seeds the data only after the create script has made the tables.
        WBSEInitializer.insertData("db2", "WBPM", "wbpm", "wbpm", "WBPM", null, null);
        // Set once for the run; login's logout and login then replace the session the cookie
        // refers to.
        CookieHandler.setDefault(new CookieManager());
        server = new PortalServer(0);
        server.addPortletApp("/wbse-maphierarchy", new File("src/main/webapp"));
        // Also serves, under /wbse-images, a plain web app taken from the services module's
        // folder.
        server.addWebApp("/wbse-images", new File("../012_services/src/main/wbse-images"));
        server.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void listsTheSeededHierarchies() throws Exception {
        String page = login("wpsadmin", "wpsadmin");
        // The seed data gives exactly five hierarchies. The Organization row shows
        // departmentNumber as its mapped attribute.
        assertEquals(5, names(page).size());
        assertTrue(names(page).containsAll(java.util.Arrays.asList("Organization", "Employee", "Hierarchy 1", "Hierarchy 2", "Hierarchy 3")));
        assertTrue(row(page, "Organization").contains("<span>departmentNumber</span>"));
        assertFalse(page.contains("class=\"error\""));
    }

    @Test
    public void movesARowDownAndUpAndTheOrderHoldsOnReload() throws Exception {
        List<String> before = names(login("wpsadmin", "wpsadmin"));
        // Moving row 0 down swaps the first two names, leaves rows 2 to 4 as they were, and
        // survives a fresh login. Moving row 1 up then puts the seeded order back for other tests.
        List<String> moved = names(follow(login("wpsadmin", "wpsadmin"), "rowmove.do?row_movement_index=0&row_movement_direction=down"));
        assertEquals(before.get(0), moved.get(1));
        assertEquals(before.get(1), moved.get(0));
        assertEquals(before.subList(2, 5), moved.subList(2, 5));
        assertEquals(moved, names(login("wpsadmin", "wpsadmin")));
        // Follows the up link from the current session's page; login was just called inside the
        // assertion above.
        follow(request(PAGE, null), "rowmove.do?row_movement_index=1&row_movement_direction=up");
        assertEquals(before, names(login("wpsadmin", "wpsadmin")));
    }

    @Test
    public void withSixHierarchiesOnlyTheLastRowLacksADownArrow() throws Exception {
        // Adds a sixth hierarchy that reuses a seeded label key. The ordinal expectations below
        // treat it as the last row, index 5.
        execute("INSERT INTO WBPM.HIERARCHY (OID, CREATED, MODIFIED, LABEL_KEY, ISPRIMARY, ORDINAL, READ_FROM) VALUES "
                + "(900, 0, 0, 'wbse.hierarchies.map.hierarchy.3', 0, 99, -1)");
        try {
            String page = login("wpsadmin", "wpsadmin");
            assertEquals(6, names(page).size());
            // Row indexes start at 0, so of six rows, row 4 still has a down link and row 5 has
            // none. The closing quote keeps index 5 from also matching 50 or more.
            assertTrue(page.contains("rowmove.do?row_movement_index=4&row_movement_direction=down\""));
            assertFalse(page.contains("rowmove.do?row_movement_index=5&row_movement_direction=down\""));
        } finally {
            execute("DELETE FROM WBPM.HIERARCHY WHERE OID = 900");
        }
    }

    @Test
    public void aHierarchyWithoutALabelIsListedAndItsFormOpens() throws Exception {
        // Adds a row whose label key is expected to have no label; the test takes the sixth listed
        // name as this row.
        execute("INSERT INTO WBPM.HIERARCHY (OID, CREATED, MODIFIED, LABEL_KEY, ISPRIMARY, ORDINAL, READ_FROM) VALUES "
                + "(901, 0, 0, 'wbse.hierarchies.map.hierarchy.unlabelled', 0, 98, -1)");
        try {
            String page = login("wpsadmin", "wpsadmin");
            assertEquals(6, names(page).size());
            // The form carries the raw label key in its key field.
            assertTrue(edit(page, names(page).get(5)).contains("name=\"key\" value=\"wbse.hierarchies.map.hierarchy.unlabelled\""));
        } finally {
            execute("DELETE FROM WBPM.HIERARCHY WHERE OID = 901");
        }
    }

    @Test
    public void editsAMappingAndTheTableShowsTheChange() throws Exception {
        String form = edit(login("wpsadmin", "wpsadmin"), "Employee");
        // Employee starts mapped to cn. After saving mail, the row shows mail, and so does a fresh
        // login.
        assertTrue(form.contains("<option value=\"cn\" selected=\"selected\">"));
        String page = save("wbse.hierarchies.map.hierarchy.employee", "Employee", "mail", "/images/image24_lg.gif");
        assertTrue(row(page, "Employee").contains("<span>mail</span>"));
        assertTrue(row(login("wpsadmin", "wpsadmin"), "Employee").contains("<span>mail</span>"));
    }

    @Test
    public void savingWithoutTheRequiredImageShowsTheErrorAndWithAnImageMapsTheHierarchy() throws Exception {
        String form = edit(login("wpsadmin", "wpsadmin"), "Hierarchy 1");
        assertTrue(form.contains("<option value=\"/images/image01_lg.gif\">"));
        // Saving with no large image is refused with the required-image message and that warning
        // code, and both mapping columns stay null in the database.
        String page = save("wbse.hierarchies.map.hierarchy.1", "Hierarchy 1", "cn", null);
        assertTrue(page.contains("A small image is required."));
        assertTrue(page.contains("APPM1335W"));
        try (Connection c = DriverManager.getConnection("jdbc:db2:WBPM", "wbpm", "wbpm"); Statement s = c.createStatement();
                ResultSet r = s.executeQuery("SELECT ATTRIBUTE_HIERACHY, ATTRIBUTE_UNIT_NAME FROM WBPM.HIERARCHY"
                        + " WHERE LABEL_KEY = 'wbse.hierarchies.map.hierarchy.1'")) {
            assertTrue(r.next());
            assertNull(r.getString(1));
            assertNull(r.getString(2));
        }
        // With the large image /images/image01_lg.gif the save succeeds, and the test expects
        // /images/image01_sm.gif stored as the small image.
        page = save("wbse.hierarchies.map.hierarchy.1", "Hierarchy 1", "cn", "/images/image01_lg.gif");
        assertFalse(page.contains("APPM1335W"));
        assertTrue(row(page, "Hierarchy 1").contains("<span>cn</span>"));
        try (Connection c = DriverManager.getConnection("jdbc:db2:WBPM", "wbpm", "wbpm"); Statement s = c.createStatement();
                ResultSet r = s.executeQuery("SELECT IMAGE_SMALL FROM WBPM.HIERARCHY WHERE LABEL_KEY = 'wbse.hierarchies.map.hierarchy.1'")) {
            assertTrue(r.next());
            assertEquals("/images/image01_sm.gif", r.getString(1));
        }
    }

    @Test
    public void helpModeShowsTheHelpPage() throws Exception {
        login("wpsadmin", "wpsadmin");
        // Help mode shows the help heading and no table; the last request switches the portlet
        // back to view mode.
        String help = request(PAGE + "/maphierarchy?mode=help", null);
        assertTrue(help.contains("<h3>Map hierarchy help</h3>"));
        assertFalse(help.contains("<table"));
        request(PAGE + "/maphierarchy?mode=view", null);
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        // Logs out first so the failed login cannot fall back on an earlier session. The refusal
        // is a 401 whose body is still read, and the page opened afterwards lists no hierarchies.
        request("/wps/logout", null);
        String page = request("/wps/login", "userid=wpsadmin&password=wrong");
        assertEquals(401, status);
        assertTrue(page.contains("The user ID or the password is wrong."));
        assertFalse(request(PAGE, null).contains("Hierarchy"));
    }

    private static void execute(String sql) throws Exception {
        // Opens its own connection per statement and closes it at once.
        try (Connection c = DriverManager.getConnection("jdbc:db2:WBPM", "wbpm", "wbpm"); Statement s = c.createStatement()) {
            s.execute(sql);
        }
    }

    /** Logs in afresh (a new session) and opens the page. */
    private static String login(String user, String password) throws Exception {
        request("/wps/logout", null);
        request("/wps/login", "userid=" + user + "&password=" + password);
        return request(PAGE, null);
    }

    /** Follows the first link of the page whose URL ends with the given text. */
    private static String follow(String page, String link) throws Exception {
        // The link text is quoted, so its '.' and '?' match literally. The href has to end with
        // that text.
        Matcher m = Pattern.compile("href=\"([^\"]*" + Pattern.quote(link) + ")\"").matcher(page);
        assertTrue("no link " + link, m.find());
        return request(m.group(1), null);
    }

    /** Opens the mapping form of the named hierarchy through its edit link. */
    private static String edit(String page, String name) throws Exception {
        // Searches only within the named row, so the edit link opened belongs to that hierarchy.
        Matcher m = Pattern.compile("href=\"([^\"]*editHierarchyAttributeInit.do[^\"]*)\"").matcher(row(page, name));
        assertTrue(m.find());
        String form = request(m.group(1), null);
        // The form has to post to the submit action, the path that save posts to.
        assertTrue(form.contains("action=\"" + PAGE + "/maphierarchy/editHierarchyAttributeSubmit.do\""));
        return form;
    }

    /** Posts the mapping form as a browser would, with the given unit name attribute and large image (none: null). */
    private static String save(String key, String label, String unitName, String image) throws Exception {
        // Sends a fixed traversal of manager, a read-from of self, no primary flag, and the
        // unmapped leaf constant. The key and unit name are sent without URL encoding.
        return request(PAGE + "/maphierarchy/editHierarchyAttributeSubmit.do", "key=" + key + "&label=" + enc(label)
                + "&attributeTraversal=manager&attributeDescription=" + unitName + "&leafUnitName=" + enc(MapHierarchyConstants.UNMAPPED)
                + "&readFrom=self&primary=No" + (image == null ? "" : "&largeImage=" + enc(image)));
    }

    /** The hierarchy names of the table, top down. */
    private static List<String> names(String page) {
        List<String> names = new ArrayList<String>();
        // Collects the text between each "<nobr>" and the next "<", in page order.
        Matcher m = Pattern.compile("<nobr>([^<]*)<").matcher(page);
        while (m.find()) {
            names.add(m.group(1));
        }
        return names;
    }

    /** The table row of the named hierarchy. */
    private static String row(String page, String name) {
        // Splitting on "<tr" gives one piece per table row after the first piece. The trailing "<"
        // makes the name match exactly, so "Hierarchy 1" does not match "Hierarchy 10".
        for (String row : page.split("<tr")) {
            if (row.contains("<nobr>" + name + "<")) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    /** GET (form null) or POST of the form; the body, also of an error status (see status). */
    private static String request(String path, String form) throws Exception {
        // A null form sends a GET; otherwise the form is written as the body of a POST.
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + server.getPort() + path).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes("UTF-8"));
        }
        // Reading the response code sends the request; the status decides which stream the body is
        // read from.
        status = c.getResponseCode();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Codes of 400 and up carry their body on the error stream, so pages such as the 401 login
        // error are still returned.
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0;) {
                body.write(buffer, 0, n);
            }
        }
        return body.toString("UTF-8");
    }
}
