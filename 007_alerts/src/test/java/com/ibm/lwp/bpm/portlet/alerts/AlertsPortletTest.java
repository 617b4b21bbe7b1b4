/*
 * Runs the alerts portlet end to end over HTTP. start builds an empty Derby database from the
 * create script, runs the installer, seeds the alerts, and starts the portal server on a free
 * port, which it records in base. Each test first logs a user in with a fresh cookie store. It
 * then drives the pages with get and post, which both go through read, so any status other than
 * 200 fails the test. The database and server are shared by all tests, so whatever one test writes
 * (a completed alert, saved settings) stays visible to any test run after it.
 */
package com.ibm.lwp.bpm.portlet.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.base.util.AlertUtils;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.ui.util.MembershipUtil;
import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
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
import java.sql.Statement;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The alerts portlet in the stand-in portal, on the shipped create script and the installer's seed data in a fresh
 * Derby folder; the alerts are written through AlertUtils.addAlert, as the alert check writes them. user1 has seven, user2 two, manager1 three
 * and, newest, a status alert.
 */
public class AlertsPortletTest {

    /**
     * As a class rule, the folder is created before start runs and deleted after the class, so
     * each run begins with an empty database home.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static PortalServer server;
    /**
     * Server address without a trailing slash; it is set only after the server has started, and
     * get and post prepend it to every path.
     */
    private static String base;
    /**
     * Prefix of the portlet's action URLs; the tests append the .do paths to it.
     */
    private static final String ACTIONS = "/wps/portal/alerts/alerts";

    @BeforeClass
    public static void start() throws Exception {
        // Points the database home at the temporary folder before the first connection is opened.
        System.setProperty("lwp.derby.home", folder.newFolder("derby").getPath());
        System.setProperty("java.naming.factory.initial", "com.ibm.websphere.naming.WsnInitialContextFactory");
        // The script is run one line at a time: each non-empty line that does not start with '-'
        // is executed as one statement, with the @SCHEMA@ placeholder replaced by WBPM.
        try (Connection c = DriverManager.getConnection("jdbc:db2:WBPM", "wbpm", "wbpm"); Statement s = c.createStatement()) {
            for (String line : Files.readAllLines(Paths.get("../003_dbsetup/config/db2/sql/create.sql"))) {
                if (!line.isEmpty() && !line.startsWith("-")) {
                    s.execute(line.replace("@SCHEMA@", "WBPM"));
                }
            }
        }
        // Runs the installer only after the tables exist, because its seed data goes into them.
        WBSEInitializer.main(new String[] {"db2", "WBPM", "wbpm", "wbpm", "WBPM"});
        // user1's seven alerts fill two pages of five, newest first: objectives 7 to 3 on page 1
        // and 2 to 1 on page 2, which is what alertsAreListedAPageAtATime checks.
        alerts("user1", 7);
        alerts("user2", 2);
        // manager1 gets three target alerts here plus the status alert below, four in all: one
        // page at the default size, two pages once the page size is 2.
        alerts("manager1", 3);
        alert("manager1", "A_005", "1,Cost savings", "Cost savings,wbpm.portlet.alerts.scorecard.primary,1");
        server = new PortalServer(0);
        server.addPortletApp("/wbse-alerts", new File("src/main/webapp"));
        server.start();
        base = "http://localhost:" + server.getPort();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    /** Open alerts "A target of <user> objective N is due" (on March N, 2024) for objectives 1..count, the newest last. */
    private static void alerts(String user, int count) throws Exception {
        for (int i = 1; i <= count; i++) {
            // The first message parameter is the due time in milliseconds; for i = 5 it is built
            // from "2024-03-05 12:00:00", which the details test expects to see as "Mar 5, 2024".
            // The single-digit day format holds only while count stays at or below 9.
            alert(user, "A_007", user + " objective " + i, java.sql.Timestamp.valueOf("2024-03-0" + i + " 12:00:00").getTime()
                    + "," + user + " objective " + i + ",wbpm.portlet.alerts.scorecard.primary");
        }
    }

    /** An open alert of the user's, on one of the user's objectives, with the stored parameters of its subject and message. */
    private static void alert(String user, String key, String subject, String message) throws Exception {
        // Looks the user up by a distinguished name built from the user name in the default realm.
        User owner = Puma.findUserById("uid=" + user + ",o=defaultrealm");
        // The user's BPM id is passed both as the owner and as the next argument of addAlert.
        BPMObjectID ownerOID = MembershipUtil.getBPMOidFromUserOid(owner.getObjectID());
        // Each alert gets a new objective id. Its subject and message resource keys are the given
        // key with "_subject" and "_message" appended.
        AlertUtils.addAlert(owner, ownerOID, ownerOID, BPMResourceType.OBJECTIVE.intValue(),
                new BPMObjectIDImpl(BPMResourceType.OBJECTIVE), key + "_subject", subject, key + "_message", message);
        // Leaves a few milliseconds between alerts, so two consecutive alerts are not written in
        // the same millisecond.
        Thread.sleep(5);
    }

    @Test
    public void alertsAreListedAPageAtATime() throws Exception {
        // Checks paging: the first page runs from objective 7 down to 3, and page 2 holds
        // objective 1. Each page-action code is followed by an assertion on the page it leads to.
        login("user1");
        String page = get("/wps/portal/alerts");
        assertTrue(page, page.contains("user1 objective 7") && page.contains("user1 objective 3") && !page.contains("user1 objective 2"));
        assertTrue(page, page.contains("Page 1 of 2"));
        page = get(ACTIONS + "/init.do?wbseAlertsPageAction=-3");
        assertTrue(page, page.contains("user1 objective 1") && !page.contains("user1 objective 7 is due") && page.contains("Page 2 of 2"));
        assertTrue(get(ACTIONS + "/init.do?wbseAlertsPageAction=-1").contains("Page 1 of 2"));
        assertTrue(get(ACTIONS + "/init.do?wbseAlertsPageAction=-4").contains("Page 2 of 2"));
        assertTrue(get(ACTIONS + "/init.do?wbseAlertsPageAction=-2").contains("Page 1 of 2"));
        // The page action can also arrive as a posted form field; the value 2 leads to page 2.
        assertTrue(post(ACTIONS + "/init.do", "wbseAlertsPageAction", "2").contains("Page 2 of 2"));
    }

    @Test
    public void aCompletedAlertLeavesTheOpenListAndShowsAmongTheCompleted() throws Exception {
        login("user2");
        String page = get("/wps/portal/alerts");
        // Takes the first completeAlert link on the page. The test expects that to be the newest
        // alert, objective 2, because afterwards objective 1 remains and objective 2 is gone.
        Matcher complete = Pattern.compile("href=\"([^\"]*completeAlert\\.do[^\"]*)\"").matcher(page);
        assertTrue(page, complete.find());
        // The href is HTML-escaped, so "&amp;" is turned back into "&" before the URL is
        // requested.
        page = get(complete.group(1).replace("&amp;", "&"));
        assertTrue(page, page.contains("The alert was marked as completed.") && page.contains("user2 objective 1")
                && !page.contains("user2 objective 2"));

        get("/wps/portal/alerts/alerts?mode=edit");
        // Turning on completed alerts (7 days, 5 per page) brings objective 2 back, marked with
        // the checkmark image.
        page = post(ACTIONS + "/alertsEdit.do", "showCompletedAlerts", "true", "calerts_numberOfDays", "7", "numberOfAlertsPerPage", "5");
        assertTrue(page, page.contains("user2 objective 2") && page.contains("Checkmark.gif"));
    }

    @Test
    public void detailsShowReadableValuesAndHideTheSectionFoldsAndTheTargetOpens() throws Exception {
        login("user1");
        String page = get("/wps/portal/alerts");
        // Captures the option value of the alert whose text begins with "A target of user1
        // objective 5"; it is posted as alert_BPM_OID to open that alert's details.
        Matcher option = Pattern.compile("<option value=\"([^\"]+)\"[^>]*>A target of user1 objective 5").matcher(page);
        assertTrue(page, option.find());
        page = post(ACTIONS + "/alertDetails.do", "alertDetailsDisplayed", "true", "alert_BPM_OID", option.group(1));
        assertTrue(page, page.contains("A target was due on Mar 5, 2024 for user1 objective 5 on scorecard Primary scorecard."));
        Matcher launch = Pattern.compile("href=\"([^\"]*launchAlertTarget\\.do[^\"]*)\"").matcher(page);
        assertTrue(launch.find());
        page = get(launch.group(1).replace("&amp;", "&"));
        ObjectID user1 = Puma.findUserById("uid=user1,o=defaultrealm").getObjectID();
        // The launched target must link to viewScorecard for user1. The user id is URL-encoded,
        // and the separator is "&amp;" because the link sits inside HTML.
        assertTrue(page, page.contains("wbseStatusMapAction=viewScorecard&amp;userID="
                + URLEncoder.encode(WpsIDUtil.getStringObjectID(user1), "UTF-8")));
        page = get(ACTIONS + "/alertDetails.do?alertDetailsDisplayed=false");
        assertFalse(page, page.contains("A target was due on"));

        // Hiding the alerts section removes the list from the page; showing it again brings the
        // list back.
        page = get(ACTIONS + "/alertsDisplayControl.do?alertsSectionDisplayed=false");
        assertFalse(page, page.contains("user1 objective 7"));
        page = get(ACTIONS + "/alertsDisplayControl.do?alertsSectionDisplayed=true");
        assertTrue(page, page.contains("user1 objective 7"));

        // A new login starts a new session, so the details shown for user1 no longer apply.
        login("manager1");
        option = Pattern.compile("<option value=\"([^\"]+)\"[^>]*>The status of Cost savings changed to Yellow<")
                .matcher(get("/wps/portal/alerts"));
        assertTrue(option.find());
        page = post(ACTIONS + "/alertDetails.do", "alertDetailsDisplayed", "true", "alert_BPM_OID", option.group(1));
        assertTrue(page, page.contains("The status of Cost savings on scorecard Primary scorecard changed to Yellow."));
    }

    @Test
    public void editModeSavesTheSettingsForTheUserAndOpensAgainAfterCancel() throws Exception {
        login("manager1");
        // With manager1's four alerts, the default page size gives a single page.
        assertTrue(get("/wps/portal/alerts").contains("Page 1 of 1"));
        assertTrue(get("/wps/portal/alerts/alerts?mode=edit").contains("alertsEdit.do"));
        // A page size of 2 with days given as the text "three" is refused with a validation
        // message, so nothing is saved.
        String page = post(ACTIONS + "/alertsEdit.do", "showCompletedAlerts", "true", "calerts_numberOfDays", "three",
                "numberOfAlertsPerPage", "2");
        assertTrue(page, page.contains("The number of days to show completed alerts must be a whole number"));
        // The Struts cancel parameter leaves edit mode without saving, so the view still shows one
        // page.
        page = post(ACTIONS + "/alertsEdit.do", "calerts_numberOfDays", "3", "numberOfAlertsPerPage", "2", "org.apache.struts.taglib.html.CANCEL", "Cancel");
        assertTrue(page, page.contains("Page 1 of 1"));
        assertTrue(get("/wps/portal/alerts/alerts?mode=edit").contains("alertsEdit.do"));
        page = post(ACTIONS + "/alertsEdit.do", "calerts_numberOfDays", "3", "numberOfAlertsPerPage", "2");
        // Saving a page size of 2 splits the four alerts into two pages.
        assertTrue(page, page.contains("Page 1 of 2"));

        // A new session still shows two pages and the stored 2 in the edit form, so the setting is
        // kept for the user and not only for the session.
        login("manager1");
        assertTrue(get("/wps/portal/alerts").contains("Page 1 of 2"));
        assertTrue(get("/wps/portal/alerts/alerts?mode=edit").contains("value=\"2\""));
        assertTrue(get("/wps/portal/alerts/alerts?mode=help").contains("The alerts of the objectives and scorecards you own"));
    }

    @Test
    public void cancelLeavesEditModeWhenCompletedAlertsAreTickedAndNoDaysGiven() throws Exception {
        login("user2");
        get("/wps/portal/alerts/alerts?mode=edit");
        String page = post(ACTIONS + "/alertsEdit.do", "showCompletedAlerts", "true", "calerts_numberOfDays", "",
                "numberOfAlertsPerPage", "5", "org.apache.struts.taglib.html.CANCEL", "Cancel");
        // Cancel must leave edit mode even with completed alerts ticked and an empty days field,
        // and must show neither that error code nor the edit form.
        assertTrue(page, page.contains("Page 1 of 1") && !page.contains("BPMN1006E"));
    }

    /** A new session, logged in as the user (password = user name in the registry). */
    private static void login(String user) throws Exception {
        // HttpURLConnection uses the JVM-wide default cookie handler, so a new CookieManager drops
        // the previous session cookie.
        CookieHandler.setDefault(new CookieManager());
        post("/wps/login", "userid", user, "password", user);
    }

    private static String get(String path) throws Exception {
        return read((HttpURLConnection) new URL(base + path).openConnection());
    }

    /**
     * pairs alternate name and value; only the values are URL-encoded. For example, ("a", "1",
     * "b", "x y") gives the body "a=1&b=x+y".
     */
    private static String post(String path, String... pairs) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        // Turning on output makes the request a POST carrying the encoded form as its body.
        c.setDoOutput(true);
        // The body is written and the stream closed before read asks for the response code.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        return read(c);
    }

    private static String read(HttpURLConnection c) throws Exception {
        // Fails with the requested URL as the message on any status other than 200, before the
        // body is read.
        assertEquals(c.getURL().toString(), 200, c.getResponseCode());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buffer = new byte[8192];
            // Copies until read returns -1 (end of stream); the bytes are then decoded as UTF-8.
            for (int n; (n = in.read(buffer)) > 0;) {
                bytes.write(buffer, 0, n);
            }
        }
        return bytes.toString("UTF-8");
    }
}
