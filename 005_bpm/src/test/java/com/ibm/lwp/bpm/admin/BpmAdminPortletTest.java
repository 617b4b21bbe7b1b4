/*
 * Drives the admin portlet over HTTP as a logged-in wpsadmin. It checks each tab's saves and
 * refusals both in the pages served and in the rows of WBPM.GLOBALSETTING and the perspective
 * tables. The class setup builds the database from the create script and the installer's seed
 * data, starts a portal and logs in once. Every test then shares that database, that session and
 * the portlet's selected tab. Tests that leave another tab showing switch back to tab 0 at their
 * end, because the perspective test reads the portal page and expects the perspective list.
 */
package com.ibm.lwp.bpm.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.TimeUtil;
import com.ibm.lwp.bpm.ui.util.MembershipUtil;
import com.ibm.lwp.bpm.installer.initializer.WBSEInitializer;
import com.ibm.wps.portal.PortalServer;
import com.ibm.wps.services.puma.Puma;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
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
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The admin portlet as wpsadmin sees it in the stand-in portal, on the shipped create script and the installer's
 * seed data (perspectives 101-104 among them) in a fresh Derby folder.
 */
public class BpmAdminPortletTest {

    /**
     * One folder serves the whole class, so the database outlives each single test.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * Shared by all tests: started once in start and stopped once in stop.
     */
    private static PortalServer server;
    private static String base;
    /**
     * Prefix of the portlet's action URLs; a path such as /addPerspective.do is appended to it.
     */
    private static final String ACTIONS = "/wps/portal/admin/admin";
    /** The settings the admin portlet saves, until the create script seeds them. */
    @BeforeClass
    public static void start() throws Exception {
        // Points the database at a fresh folder before the first connection is opened.
        System.setProperty("lwp.derby.home", folder.newFolder("derby").getPath());
        // JNDI lookups in this JVM use this initial context factory, and the email tab's name
        // checks depend on those lookups.
        System.setProperty("java.naming.factory.initial", "com.ibm.websphere.naming.WsnInitialContextFactory");
        try (Connection c = DriverManager.getConnection("jdbc:db2:WBPM", "wbpm", "wbpm"); Statement s = c.createStatement()) {
            // Each nonempty line not starting with "-" is one statement, run with @SCHEMA@ set to
            // WBPM.
            for (String line : Files.readAllLines(Paths.get("../003_dbsetup/config/db2/sql/create.sql"))) {
                if (!line.isEmpty() && !line.startsWith("-")) {
                    s.execute(line.replace("@SCHEMA@", "WBPM"));
                }
            }
        }
        // Loads the installer's seed data into schema WBPM, including the seeded perspectives that
        // the tests rename against and try to delete.
        WBSEInitializer.main(new String[] {"db2", "WBPM", "wbpm", "wbpm", "WBPM"});
        // The real port is only read back after start, so base has to be built after the server
        // runs.
        server = new PortalServer(0);
        // The portlet app is served under /wbse-admin straight from the source webapp folder.
        server.addPortletApp("/wbse-admin", new File("src/main/webapp"));
        server.start();
        base = "http://localhost:" + server.getPort();
        // HttpURLConnection consults the default CookieHandler, so the session cookie from the
        // login is sent with every later request.
        CookieHandler.setDefault(new CookieManager());
        // Logs in once; every test relies on this session.
        post("/wps/login", "userid", "wpsadmin", "password", "wpsadmin");
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void perspectivesAreListedAddedEditedAndDeleted() throws Exception {
        // The portal page shows the perspective list only while tab 0 is selected.
        String page = get("/wps/portal/admin");
        assertTrue(page, page.contains("Learning and Growth") && page.contains("Internal Business Process"));
        // The edit link may be written with an escaped or a plain ampersand, and either form is
        // accepted.
        assertTrue(page.contains("perspectiveAction=editPerspective&amp;perspectiveID=102")
                || page.contains("perspectiveAction=editPerspective&perspectiveID=102"));

        page = post(ACTIONS + "/addPerspective.do", "perspective", "Suppliers", "description", "Who we buy from");
        assertTrue(page, page.contains("Suppliers") && page.contains("Who we buy from"));
        // Finance is one of the seeded names, so adding it again is refused, even with an empty
        // description.
        page = post(ACTIONS + "/addPerspective.do", "perspective", "Finance", "description", "");
        assertTrue(page, page.contains("A perspective with this name already exists."));

        // The new row's id is read from its edit link rather than assumed.
        String id = id("Suppliers");
        page = get(ACTIONS + "/forwardPerspective.do?perspectiveAction=editPerspective&perspectiveID=" + id);
        assertTrue(page, page.contains("value=\"Suppliers\""));
        page = post(ACTIONS + "/editPerspective.do", "id", id, "perspective", "Vendors", "description", "Who sells to us");
        assertTrue(page, page.contains("Vendors") && page.contains("Who sells to us") && !page.contains("Suppliers"));
        // Renaming onto Customer, another existing name, is refused.
        page = post(ACTIONS + "/editPerspective.do", "id", id, "perspective", "Customer", "description", "");
        assertTrue(page, page.contains("Another perspective already has this name."));

        // Deleting a perspective that nothing uses removes it from the list shown.
        page = get(ACTIONS + "/deletePerspective.do?perspectiveID=" + id);
        assertFalse(page, page.contains("Vendors"));

        // an objective in Finance on wpsadmin's own scorecard, which the owner's rights let him see
        long admin = BPMDBUtil.oidToLong(MembershipUtil.getBPMOidFromUserOid(Puma.findUserById("uid=wpsadmin,o=defaultrealm").getObjectID()));
        sql("INSERT INTO WBPM.SCORECARD (OID, OWNER_OID, NAME) VALUES (601, " + admin + ", 'Admin')");
        // Execution 501 on scorecard 601 refers to perspective 102, so perspective 102 is now in
        // use.
        sql("INSERT INTO WBPM.EXECUTION (OID, SCORECARD_OID, PERSPECTIVE_OID, NAME, RESOURCE_TYPE) VALUES (501, 601, 102, 'Revenue', 12)");
        page = get(ACTIONS + "/deletePerspective.do?perspectiveID=102");
        // The refused delete leaves Finance in the list.
        assertTrue(page, page.contains("The perspective is in use and cannot be deleted.") && page.contains("Finance"));
    }

    @Test
    public void generalSettingsAreSavedAndShownAgain() throws Exception {
        // A browser sends a checkbox only when it is checked, so including liveAggregation=on
        // turns live aggregation on.
        post(ACTIONS + "/general.do", "curtype", "EUR", "liveAggregation", "on", "numberTrendCalcValues", "6",
                "trendCalcVariance", "12.5", "keystorePassword", "secret1");
        String page = get(ACTIONS + "/selectChange.do?tab_index=1");
        assertTrue(page, page.contains("value=\"EUR\"") && page.contains("value=\"6\"") && page.contains("value=\"12.5\""));
        // The saved count is read back from GLOBALSETTING, not only from the page.
        assertEquals("6", setting("NUMBER_TREND_CALC_VALUES"));

        // A non-numeric count is refused, and the stored 6 stays.
        page = post(ACTIONS + "/general.do", "curtype", "EUR", "numberTrendCalcValues", "six",
                "trendCalcVariance", "12.5", "keystorePassword", "secret1");
        assertTrue(page, page.contains("The number of trend values is not valid."));
        assertEquals("6", setting("NUMBER_TREND_CALC_VALUES"));
    }

    @Test
    public void theGeneralTabShowsLiveAggregationAsStoredAfterARefusedSave() throws Exception {
        // This save omits liveAggregation, so it leaves live aggregation off.
        post(ACTIONS + "/general.do", "curtype", "EUR", "numberTrendCalcValues", "6", "trendCalcVariance", "12.5",
                "keystorePassword", "secret1");
        // The refused save asks for live aggregation. The tab must still show the stored off
        // state, not the submitted one, so no "checked" may appear anywhere on the page.
        post(ACTIONS + "/general.do", "curtype", "EUR", "liveAggregation", "on", "numberTrendCalcValues", "six",
                "trendCalcVariance", "12.5", "keystorePassword", "secret1");
        String page = get(ACTIONS + "/selectChange.do?tab_index=1");
        assertTrue(page, page.contains("name=\"liveAggregation\"") && !page.contains("checked"));
        get(ACTIONS + "/selectChange.do?tab_index=0"); // the portal page shows the perspectives again
    }

    @Test
    public void fiscalQuartersAreSavedInOrderAndTheYearFollowsThem() throws Exception {
        // calendar quarters of a fresh install: the year ends on December 31
        assertEquals(new GregorianCalendar(2027, Calendar.JANUARY, 1).getTimeInMillis() - 1,
                TimeUtil.setToEndOfYear(new GregorianCalendar(2026, Calendar.DECEMBER, 17)).getTimeInMillis());
        // Moves every quarter start to the 15th of February, May, August and November.
        post(ACTIONS + "/financial.do", "quarterOneMonth", "02", "quarterOneDay", "15", "quarterTwoMonth", "05",
                "quarterTwoDay", "15", "quarterThreeMonth", "08", "quarterThreeDay", "15", "quarterFourMonth", "11",
                "quarterFourDay", "15");
        String page = get(ACTIONS + "/selectChange.do?tab_index=2");
        // The saved third-quarter month is shown again on tab 2.
        assertTrue(page, page.contains("value=\"08\""));
        // A mid-June day falls in the year that began in February, so its beginning lands in
        // February.
        GregorianCalendar year = TimeUtil.setToBeginningOfYear(new GregorianCalendar(2024, Calendar.JUNE, 15));
        assertEquals(Calendar.FEBRUARY, year.get(Calendar.MONTH));
        // the year ends the day before the next quarter 1 starts
        assertEquals(new GregorianCalendar(2027, Calendar.FEBRUARY, 15).getTimeInMillis() - 1,
                TimeUtil.setToEndOfYear(new GregorianCalendar(2026, Calendar.DECEMBER, 17)).getTimeInMillis());

        // Quarter 2 in January comes before quarter 1 in February, so the sequence check refuses
        // the form.
        page = post(ACTIONS + "/financial.do", "quarterOneMonth", "02", "quarterOneDay", "01", "quarterTwoMonth", "01",
                "quarterTwoDay", "01", "quarterThreeMonth", "08", "quarterThreeDay", "01", "quarterFourMonth", "11",
                "quarterFourDay", "01");
        assertTrue(page, page.contains("The financial dates are not in sequence."));
        // Month 13 fails the date check. Neither refused form changes QUARTER_1_START from 02/15.
        page = post(ACTIONS + "/financial.do", "quarterOneMonth", "13", "quarterOneDay", "01", "quarterTwoMonth", "05",
                "quarterTwoDay", "01", "quarterThreeMonth", "08", "quarterThreeDay", "01", "quarterFourMonth", "11",
                "quarterFourDay", "01");
        assertTrue(page, page.contains("The financial date is not valid."));
        assertEquals("02/15", setting("QUARTER_1_START"));
    }

    @Test
    public void aQuarterStartWithTextAfterTheDayIsRefused() throws Exception {
        // Text after the day is enough for the form to be refused.
        String page = post(ACTIONS + "/financial.do", "quarterOneMonth", "01", "quarterOneDay", "1x", "quarterTwoMonth", "04",
                "quarterTwoDay", "01", "quarterThreeMonth", "07", "quarterThreeDay", "01", "quarterFourMonth", "10",
                "quarterFourDay", "01");
        assertTrue(page, page.contains("The financial date is not valid."));
        get(ACTIONS + "/selectChange.do?tab_index=0"); // the portal page shows the perspectives again
    }

    @Test
    public void emailSettingsAreCheckedAgainstTheNamingService() throws Exception {
        // The redisplay request only re-renders the form with email enabled, so its fields must
        // not be disabled.
        String page = post(ACTIONS + "/email.do", "emailFunc", "redisplay_email_jsp", "enableEmail", "on");
        assertFalse(page, page.contains("disabled"));
        // With emailFunc empty the form is saved. Both names resolve, so no lookup message appears
        // and ENABLE_EMAIL_FLAG becomes "1".
        page = post(ACTIONS + "/email.do", "emailFunc", "", "enableEmail", "on", "jndiForeground", "mail/foreground",
                "jndiBackground", "mail/background");
        assertFalse(page, page.contains("Nothing was found"));
        assertEquals("1", setting("ENABLE_EMAIL_FLAG"));
        // A foreground name with nothing bound under it is refused, and the stored foreground name
        // stays mail/foreground.
        page = post(ACTIONS + "/email.do", "emailFunc", "", "enableEmail", "on", "jndiForeground", "mail/nothing",
                "jndiBackground", "mail/background");
        assertTrue(page, page.contains("Nothing was found under the foreground JNDI name."));
        assertEquals("mail/foreground", setting("EMAIL_JNDI_FOREGROUND"));
    }

    @Test
    public void aMailNameBoundToSomethingElseIsRefused() throws Exception {
        // A foreground name bound to something other than a mail name gets the same refusal.
        String page = post(ACTIONS + "/email.do", "emailFunc", "", "enableEmail", "on", "jndiForeground", "jdbc/pmfDS",
                "jndiBackground", "mail/background");
        assertTrue(page, page.contains("Nothing was found under the foreground JNDI name."));
        get(ACTIONS + "/selectChange.do?tab_index=0"); // the portal page shows the perspectives again
    }

    @Test
    public void everyTabAndTheHelpShow() throws Exception {
        // Tabs 3 and 4 and the add form each show text that only they render, and mode=help shows
        // the help page.
        assertTrue(get(ACTIONS + "/selectChange.do?tab_index=3").contains("The web services need no settings here."));
        assertTrue(get(ACTIONS + "/selectChange.do?tab_index=4").contains("jndiBackground"));
        assertTrue(get(ACTIONS + "/selectChange.do?tab_index=0&add=1").contains("addPerspective.do"));
        assertTrue(get("/wps/portal/admin/admin?mode=help").contains("Perspectives group the objectives"));
    }

    /** The id in the edit link of the row that shows the name. */
    private static String id(String name) throws Exception {
        String page = get(ACTIONS + "/selectChange.do");
        // DOTALL lets the lazy .*? cross line breaks, so the first perspectiveID after the name is
        // taken. For example, "Suppliers</td>...perspectiveID=105" gives "105".
        Matcher m = Pattern.compile(Pattern.quote(name) + ".*?perspectiveID=(\\d+)", Pattern.DOTALL).matcher(page);
        assertTrue(page, m.find());
        return m.group(1);
    }

    private static String setting(String key) throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:db2:WBPM", "wbpm", "wbpm"); Statement s = c.createStatement();
             ResultSet r = s.executeQuery("SELECT VALUE FROM WBPM.GLOBALSETTING WHERE SETTINGKEY = '" + key + "'")) {
            // Returns null when no row has the key, otherwise the first row's value.
            return r.next() ? r.getString(1) : null;
        }
    }

    private static void sql(String statement) throws Exception {
        // JDBC connections commit each statement by default, so the row is visible to the portal
        // as soon as this returns.
        try (Connection c = DriverManager.getConnection("jdbc:db2:WBPM", "wbpm", "wbpm"); Statement s = c.createStatement()) {
            s.execute(statement);
        }
    }

    private static String get(String path) throws Exception {
        return read((HttpURLConnection) new URL(base + path).openConnection());
    }

    /**
     * pairs alternate names and values, and only the values are URL-encoded; for example, "Who we
     * buy from" is sent as Who+we+buy+from.
     */
    private static String post(String path, String... pairs) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        // Enabling output makes HttpURLConnection send the request as a POST.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        return read(c);
    }

    private static String read(HttpURLConnection c) throws Exception {
        // Any status other than 200 fails the test, with the URL as the message.
        assertEquals(c.getURL().toString(), 200, c.getResponseCode());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0;) {
                bytes.write(buffer, 0, n);
            }
        }
        // Pages are decoded as UTF-8.
        return bytes.toString("UTF-8");
    }
}
