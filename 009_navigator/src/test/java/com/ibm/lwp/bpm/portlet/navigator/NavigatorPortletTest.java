/*
 * Drives the navigator portlet end to end over HTTP. The class setup builds the schema in a
 * temporary folder, seeds it and starts an embedded portal holding the navigator, scorecard and
 * graph report apps. Each test logs in, moves between pages with follow, menuTarget and request,
 * and checks the returned HTML, sometimes with count queries on the database. One JVM-wide cookie
 * manager carries the session across requests, so each page depends on the calls before it and
 * login must come first. The database and server are shared by all tests, so rows one test writes
 * stay visible to the others.
 */
package com.ibm.lwp.bpm.portlet.navigator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.AddBPMSecurityResourceInstanceUserPolicyCommand;
import com.ibm.lwp.bpm.installer.initializer.WBSEInitializer;
import com.ibm.lwp.bpm.portlet.navigator.objects.util.AccessUtil;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.wps.portal.PortalServer;
import com.ibm.wps.services.puma.Puma;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The navigator portlet as the stand-in portal runs it (its own descriptors and pages), on the shipped schema with
 * the installer's seed data (Organization and Employee views) and the registry file's people (director1 above
 * manager1 above user1 and user2), used as a browser would.
 */
public class NavigatorPortletTest {

    /**
     * Portal page of the navigator; BASE adds the portlet's own segment, under which its Struts
     * actions (.do) are requested.
     */
    private static final String PAGE = "/wps/portal/navigator";
    private static final String BASE = PAGE + "/navigator";

    /**
     * As a ClassRule, one folder lives for the whole class and is removed after the last test.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * Started once in start and shared by every test; request and the picture test read its port
     * from it.
     */
    private static PortalServer server;

    @BeforeClass
    public static void start() throws Exception {
        // Set before the first connection so the database files are created in the temporary
        // folder.
        System.setProperty("lwp.derby.home", folder.newFolder("derby").getPath());
        // Set before the portal starts so that later JNDI lookups use this initial context
        // factory.
        System.setProperty("java.naming.factory.initial", "com.ibm.websphere.naming.WsnInitialContextFactory");
        try (Connection c = DriverManager.getConnection("jdbc:db2:WBPM", "wbpm", "wbpm"); Statement s = c.createStatement()) {
            // The script is run one line per statement: empty lines and lines starting with a dash
            // are skipped and @SCHEMA@ becomes WBPM, so each statement in the script must sit on a
            // single line.
            for (String line : Files.readAllLines(Paths.get("../003_dbsetup/config/db2/sql/create.sql"))) {
                if (!line.isEmpty() && !line.startsWith("-")) {
                    s.execute(line.replace("@SCHEMA@", "WBPM"));
                }
            }
        }
        // Seeds the installer's data into the WBPM schema; it needs the tables the script just
        // created.
        WBSEInitializer.insertData("db2", "WBPM", "wbpm", "wbpm", "WBPM", null, null);
        // One cookie store for the whole JVM keeps the portal session between request calls, so a
        // login holds until the next login logs out.
        CookieHandler.setDefault(new CookieManager());
        // Port 0 here; every URL is built from server.getPort() rather than a fixed number.
        server = new PortalServer(0);
        // The apps are found by paths relative to the working directory, so the tests must run
        // from this module's folder.
        server.addPortletApp("/wbse-navigator", new File("src/main/webapp"));
        server.addPortletApp("/wbse-scorecard", new File("../002_ibm/src/main/webapp"));
        server.addWebApp("/", new File("../011_graphreport/src/main/webapp"));
        server.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void browsesFromTheUserDownToAReportAndBackUp() throws Exception {
        // manager1 sees his own details and both people reporting to him in the tree.
        String page = login("manager1");
        assertTrue(page.contains("<td>Mary Manager</td>") && page.contains("<td>manager1@localhost</td>")
                && page.contains("<td>uid=manager1,o=defaultrealm</td>") && page.contains("<td>Sales</td>"));
        assertTrue(page.contains("<span>Uma User</span>") && page.contains("<span>Ulf User</span>"));
        // Uma User's menu script holds a location.href to her page; following the Mary Manager
        // link from there climbs back to a view that again lists Ulf User.
        String uma = request(menuTarget(page, "Uma User", "location.href='([^']*)'"), null);
        assertTrue(uma.contains("<strong>Uma User</strong>") && uma.contains("No one reports to this person."));
        assertTrue(follow(uma, "Mary Manager").contains("<span>Ulf User</span>"));
    }

    @Test
    public void switchesBetweenTheViewsAndKeepsTheAspect() throws Exception {
        // The Employee view is reached by its link text; user2 is expected to have no group
        // scorecard of his own.
        String employees = follow(login("user2"), "Employee");
        assertTrue(employees.contains("<strong>Employee</strong>") && employees.contains(">Mary Manager</a>"));
        assertTrue(follow(employees, "Group scorecards").contains("You have no group scorecards yet."));
        // Posting currentAspect=2 together with wbpm_nav_view=1 changes the aspect while the
        // Employee view stays selected, as both assertions check.
        String aspect = request(BASE + "/aspectControl.do", "currentAspect=2&wbpm_nav_view=1");
        assertTrue(aspect.contains("<option value=\"2\" selected=\"selected\">") && aspect.contains("<strong>Employee</strong>"));
    }

    @Test
    public void linksEachPersonToTheScorecardPortlet() throws Exception {
        String page = login("manager1");
        // The own scorecard link carries the ID string from id with & written as &amp;; a report's
        // menu passes the report's ID to navigator_wbseViewScorecard, whose script appends it to
        // the same URL.
        assertTrue(page.contains("/wps/portal/scorecard/scorecard/init.do?wbseStatusMapAction=viewScorecard&amp;userID=" + id("manager1")));
        assertEquals(id("user1"), menuTarget(page, "Uma User", "navigator_wbseViewScorecard\\('([^']*)'\\)"));
        assertTrue(page.contains("location.href = '/wps/portal/scorecard/scorecard/init.do?wbseStatusMapAction=viewScorecard&userID='"));
    }

    @Test
    public void createsUpdatesAndDeletesAGroupScorecardItsMembersSee() throws Exception {
        // The find-person post adds user1 as a collaborator; the returned form lists one selected
        // person.
        String form = openCreate("manager1");
        assertTrue(form.contains("<h3>Create a group scorecard</h3>"));
        form = request(BASE + "/createGroupScorecardFindPerson.do?method=createGroupScorecardFindPerson",
                "name=Team&memberType=collaborators&selectedPersonsAndGroup=" + person("user1", "Uma User"));
        assertTrue(form.contains("<span>Uma User</span>") && form.contains("Selected: 1"));
        // Checking row 0 of the user table makes user1 a member; wbpm_nav_view=2 returns to the
        // group scorecard view with Team selected.
        String page = request(BASE + "/createGroupScorecardSave.do?method=createSave",
                "name=Team&description=Sales+team&wbpm_nav_view=2&" + checked("user", 0));
        assertTrue(page.contains("The group scorecard was created.") && page.contains("<option value=\"Team\" selected=\"selected\">"));
        // Exactly one policy row must tie user1's principal to the scorecard named Team.
        assertEquals(1, count("SELECT COUNT(*) FROM WBPM.RESOURCEINSTANCEUSERPOLICY p, WBPM.PRINCIPAL u, WBPM.SCORECARD s"
                + " WHERE p.USER_ID = u.OID AND u.EXTUSER = 'uid=user1,o=defaultrealm' AND p.RESOURCE_OID = s.OID AND s.NAME = 'Team'"));
        assertTrue(follow(login("user1"), "Group scorecards").contains("<option value=\"Team\" selected=\"selected\">"));

        // follow matches the update link by how its href ends; the rename to Team A also clears
        // the description.
        form = follow(follow(login("manager1"), "Group scorecards"), "updateGroupScorecardInit.do?method=updateInit");
        assertTrue(form.contains("value=\"Team\"") && form.contains("<span>Uma User</span>"));
        page = request(BASE + "/updateGroupScorecardSave.do?method=updateSave", "name=Team+A&description=&wbpm_nav_view=2&" + checked("user", 0));
        assertTrue(page.contains("The group scorecard was updated.") && page.contains("<option value=\"Team A\" selected=\"selected\">"));
        // The delete link is matched with &amp; because follow searches the raw HTML, where the
        // ampersand is escaped.
        page = follow(page, "deleteGroupScorecardSave.do?method=deleteSave&amp;wbpm_nav_view=2");
        assertTrue(page.contains("The group scorecard was deleted.") && page.contains("You have no group scorecards yet."));
    }

    @Test
    public void aGroupBecomesAMemberAndItsPeopleSeeTheScorecard() throws Exception {
        openCreate("manager1");
        // A group is passed in the same semicolon-separated shape as person, with the group DN in
        // both DN places, its short name twice, an empty fifth field and true where person puts
        // false.
        String sales = "cn=sales,o=defaultrealm";
        assertTrue(request(BASE + "/createGroupScorecardFindPerson.do?method=createGroupScorecardFindPerson", "name=Sales&memberType=collaborators"
                + "&selectedPersonsAndGroup=" + URLEncoder.encode(sales + ";sales;sales;" + sales + ";;true", "UTF-8")).contains("<span>sales</span>"));
        assertTrue(request(BASE + "/createGroupScorecardSave.do?method=createSave", "name=Sales&" + checked("user", 0)).contains("The group scorecard was created."));
        // The policy is stored for the group DN itself; user2 is then expected to see the
        // scorecard through the group.
        assertEquals(1, count("SELECT COUNT(*) FROM WBPM.RESOURCEINSTANCEUSERPOLICY p, WBPM.PRINCIPAL u WHERE p.USER_ID = u.OID AND u.EXTUSER = '" + sales + "'"));
        assertTrue(follow(login("user2"), "Group scorecards").contains("<option value=\"Sales\" selected=\"selected\">"));
    }

    @Test
    public void anApproverSeesTheGroupScorecard() throws Exception {
        openCreate("user1");
        // Choosing approvers first makes the find-person step and the save use the approver table,
        // so checked posts row 0 of that table.
        request(BASE + "/groupScorecardSelectMemberType.do?method=selectMemberType", "name=Review&memberType=approvers");
        request(BASE + "/createGroupScorecardFindPerson.do?method=createGroupScorecardFindPerson",
                "name=Review&memberType=approvers&selectedPersonsAndGroup=" + person("director1", "Dora Director"));
        assertTrue(request(BASE + "/createGroupScorecardSave.do?method=createSave", "name=Review&" + checked("approver", 0)).contains("The group scorecard was created."));
        assertTrue(follow(login("director1"), "Group scorecards").contains("<option value=\"Review\" selected=\"selected\">"));
    }

    @Test
    public void aMemberOpensTheGroupScorecardInTheScorecardPortlet() throws Exception {
        openCreate("wpsadmin");
        request(BASE + "/createGroupScorecardFindPerson.do?method=createGroupScorecardFindPerson",
                "name=Plan&memberType=collaborators&selectedPersonsAndGroup=" + person("director1", "Dora Director"));
        request(BASE + "/createGroupScorecardSave.do?method=createSave", "name=Plan&wbpm_nav_view=2&" + checked("user", 0));
        // The scorecard portlet link is matched by its ending; the heading must show the scorecard
        // name followed by Portal Administrator, the name of the creating user.
        String scorecard = follow(follow(login("director1"), "Group scorecards"), "init.do?pb.source=navigator");
        assertTrue(scorecard, scorecard.contains("<h2>Plan (Portal Administrator)</h2>"));
    }

    @Test
    public void cancellingAnUpdateGivesTheWindowBackToThePage() throws Exception {
        openCreate("user1");
        // A save with only a name and no checked member still creates the scorecard.
        assertTrue(request(BASE + "/createGroupScorecardSave.do?method=createSave", "name=Later").contains("The group scorecard was created."));
        // Posting selected_scorecard_name selects Later in the group scorecard view.
        String form = request(BASE + "/init.do", "selected_scorecard_name=Later&wbpm_nav_view=2");
        form = follow(form, "updateGroupScorecardInit.do?method=updateInit");
        // The update form must come without the portalbar markup, and Cancel must bring the layout
        // back with Later still selected.
        assertTrue(form.contains("value=\"Later\"") && !form.contains("class=\"portalbar\""));
        String page = follow(form, "Cancel");
        assertTrue(page.contains("class=\"portalbar\"") && page.contains("<option value=\"Later\" selected=\"selected\">"));
    }

    @Test
    public void aDelegationRecordedAsADeleteGivesNoUpdateOrDeleteLink() throws Exception {
        openCreate("user1");
        request(BASE + "/createGroupScorecardFindPerson.do?method=createGroupScorecardFindPerson",
                "name=Trips&memberType=collaborators&selectedPersonsAndGroup=" + person("user2", "Ulf User"));
        assertTrue(request(BASE + "/createGroupScorecardSave.do?method=createSave", "name=Trips&" + checked("user", 0)).contains("The group scorecard was created."));
        // Writes a policy directly that gives user2 user1's principal with the collaborators
        // action set and operation 2; user2 must then see Trips but get neither an update nor a
        // delete link.
        AddBPMSecurityResourceInstanceUserPolicyCommand delegation = new AddBPMSecurityResourceInstanceUserPolicyCommand();
        delegation.setResource_Type(BPMResourceType.PRINCIPAL);
        delegation.setResource_OID(AccessControlUtil.getPrincipal("uid=user1,o=defaultrealm").getObjectID());
        delegation.setUser_OID(AccessControlUtil.getPrincipal("uid=user2,o=defaultrealm").getObjectID());
        delegation.setAction_Set_OID(AccessUtil.queryActionSetOID("collaborators"));
        delegation.setOperation(2);
        delegation.setUserDN("uid=user1,o=defaultrealm");
        delegation.execute();
        login("user2");
        String page = request(BASE + "/init.do", "selected_scorecard_name=Trips&wbpm_nav_view=2");
        assertTrue(page.contains("<option value=\"Trips\" selected=\"selected\">"));
        assertFalse(page.contains("updateGroupScorecardInit.do") || page.contains("deleteGroupScorecardSave.do"));
    }

    @Test
    public void refusesAnEmptyAnOverlongAndATakenName() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:db2:WBPM", "wbpm", "wbpm"); Statement s = c.createStatement()) {
            // A row written straight to the table, so the name Taken exists before the form is
            // used.
            s.execute("INSERT INTO WBPM.SCORECARD (OID, CREATED, MODIFIED, NAME, ISGROUP) VALUES (900, 0, 0, 'Taken', 1)");
        }
        openCreate("user2");
        String save = BASE + "/createGroupScorecardSave.do?method=createSave";
        // name=+ decodes to a single space, which the validator trims to empty.
        assertTrue(request(save, "name=+&description=").contains("BPMN1010W: A value is required for Name."));
        // new String(char[257]) holds 257 NUL characters, which replace turns into x, one over the
        // 256 limit.
        assertTrue(request(save, "name=" + new String(new char[257]).replace('\0', 'x')).contains("longer than 256 characters"));
        assertTrue(request(save, "name=Taken").contains("A group scorecard with this name already exists."));
        // Only the pre-inserted Taken row may match, which shows that none of the three refused
        // saves wrote a row.
        assertEquals(1, count("SELECT COUNT(*) FROM WBPM.SCORECARD WHERE NAME = 'Taken' OR NAME LIKE 'xxx%' OR NAME = ''"));
    }

    @Test
    public void filesAGroupScorecardInTheChosenCategory() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:db2:WBPM", "wbpm", "wbpm"); Statement s = c.createStatement()) {
            // OID 700 is the value the category chooser must offer and the saved scorecard must
            // point at.
            s.execute("INSERT INTO WBPM.SCORECARDCATEGORY (OID, CREATED, MODIFIED, NAME) VALUES (700, 0, 0, 'Sales goals')");
        }
        openCreate("director1");
        // The chooser is opened with the form's name; saving selection 700 must return to the form
        // with the category shown and the name kept.
        String chooser = request(BASE + "/categoryChooserInit.do?method=init", "name=Filed");
        assertTrue(chooser.contains("value=\"700\"") && chooser.contains(">Sales goals</label>"));
        String form = request(BASE + "/categoryChooserSave.do?method=save", "selection=700");
        assertTrue(form.contains("Category: Sales goals") && form.contains("value=\"Filed\""));
        assertTrue(request(BASE + "/createGroupScorecardSave.do?method=createSave", "name=Filed").contains("The group scorecard was created."));
        assertEquals(1, count("SELECT COUNT(*) FROM WBPM.SCORECARD WHERE NAME = 'Filed' AND CATEGORY_OID = 700"));
    }

    @Test
    public void showsThePersonsPictureInTheEditModesContentType() throws Exception {
        login("manager1");
        // Edit mode is opened first; the post then sets two levels and image/pjpeg, after which
        // the page must hold an image served by NavGraphReportServlet.
        request(BASE + "?mode=edit", null);
        Matcher m = Pattern.compile("src='([^']*/NavGraphReportServlet[^']*)'").matcher(request(BASE + "/navigatorEdit.do", "htree_mlevels=2&user_pictures_ctype=image/pjpeg"));
        assertTrue(m.find());
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + server.getPort() + m.group(1)).openConnection();
        // The servlet's bytes must equal the registry's jpegPhoto for manager1 and be sent with
        // the chosen content type.
        assertArrayEquals((byte[]) Puma.findUserById("uid=manager1,o=defaultrealm").get("jpegPhoto"), read(c.getInputStream()));
        assertEquals("image/pjpeg", c.getContentType());
        // The page for user1 must contain no such image.
        assertFalse(login("user1").contains("NavGraphReportServlet"));
    }

    @Test
    public void editModeSetsTheTreeDepthAndHelpModeShowsHelp() throws Exception {
        // At the default depth, user1's tree reaches two levels up to Dora Director; depth 1 stops
        // at Mary Manager.
        assertTrue(login("user1").contains(">Dora Director</a>"));
        String edit = request(BASE + "?mode=edit", null);
        assertTrue(edit.contains("name=\"htree_mlevels\" size=\"3\" value=\"2\"") && edit.contains("value=\"image/jpeg\""));
        String view = request(BASE + "/navigatorEdit.do", "htree_mlevels=1&user_pictures_ctype=image/png");
        assertTrue(view.contains(">Mary Manager</a>") && !view.contains("Dora Director"));
        // The content type chosen before is kept and shown when edit mode is opened again.
        assertTrue(request(BASE + "?mode=edit", null).contains("value=\"image/png\""));
        // A post carrying the Struts cancel field must not store depth 3, so the next login still
        // lacks Dora Director.
        request(BASE + "/navigatorEdit.do", "htree_mlevels=3&org.apache.struts.taglib.html.CANCEL=Cancel");
        assertFalse(login("user1").contains("Dora Director"));
        assertTrue(request(BASE + "?mode=help", null).contains("<h3>Navigator help</h3>"));
    }

    /** Logs in afresh as the user (password = user ID) and opens the page. */
    private static String login(String user) throws Exception {
        // Logging out first drops the previous user's session from the shared cookie store.
        request("/wps/logout", null);
        request("/wps/login", "userid=" + user + "&password=" + user);
        String page = request(PAGE, null);
        // Any element with the error class fails the test here, so every caller starts from a page
        // without one.
        assertFalse(page, page.contains("class=\"error\""));
        return page;
    }

    /** The string form of the registry user's portal object ID, as the page writes it. */
    private static String id(String uid) throws Exception {
        return WpsIDUtil.getStringObjectID(Puma.findUserById("uid=" + uid + ",o=defaultrealm").getObjectID());
    }

    /** Logs in and opens the create page from the group scorecard view. */
    private static String openCreate(String user) throws Exception {
        return follow(follow(login(user), "Group scorecards"), "createGroupScorecardInit.do?method=createInit");
    }

    /** The value the find-person list offers for a registry user. */
    private static String person(String uid, String name) throws Exception {
        String dn = "uid=" + uid + ",o=defaultrealm";
        // Six fields joined by semicolons: DN, display name, uid, DN again, uid@localhost and
        // false, URL-encoded so the separators survive the post.
        return URLEncoder.encode(dn + ";" + name + ";" + uid + ";" + dn + ";" + uid + "@localhost;false", "UTF-8");
    }

    /** The fields of a member table (search.result.TYPE) posting the given row as checked. */
    private static String checked(String type, int row) {
        // For type user and row 0 this gives
        // PC_navigator_table.id.search.user_action=&PC_navigator_table.id.search.userclient-select=0.
        return "PC_navigator_table.id.search." + type + "_action=&PC_navigator_table.id.search." + type + "client-select=" + row;
    }

    /** The group the pattern finds in the script of the person's menu. */
    private static String menuTarget(String page, String person, String pattern) {
        // Searches from the last buildMenu_ function that starts before the person's title; if
        // there is none, lastIndexOf gives -1 and Math.max starts at 0, so the whole page is
        // searched.
        int menu = page.lastIndexOf("function buildMenu_", page.indexOf("title=\"" + person + "\""));
        Matcher m = Pattern.compile(pattern).matcher(page.substring(Math.max(menu, 0)));
        assertTrue("no " + pattern + " for " + person, m.find());
        // Script text on the page writes & as &amp;, so it is undone before the URL is requested.
        return m.group(1).replace("&amp;", "&");
    }

    /** Follows the first link whose URL ends with, or whose text is, the given text. */
    private static String follow(String page, String link) throws Exception {
        // Group 1 catches an href ending with the text, group 2 an anchor whose text is exactly
        // it; Pattern.quote keeps ? and . literal, and the first match in the page wins.
        Matcher m = Pattern.compile("href=\"([^\"]*" + Pattern.quote(link) + ")\"|href=\"([^\"]*)\">" + Pattern.quote(link) + "<").matcher(page);
        assertTrue("no link " + link, m.find());
        return request((m.group(1) != null ? m.group(1) : m.group(2)).replace("&amp;", "&"), null);
    }

    private static int count(String sql) throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:db2:WBPM", "wbpm", "wbpm"); Statement s = c.createStatement();
                ResultSet r = s.executeQuery(sql)) {
            // Every query passed here is a single-row COUNT, so next is called once without a
            // check.
            r.next();
            return r.getInt(1);
        }
    }

    /** GET (form null) or POST of the form fields; the HTML that comes back, after redirects. */
    private static String request(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + server.getPort() + path).openConnection();
        if (form != null) {
            // Enabling output turns the request into a POST; the form bytes are written as given,
            // already URL-encoded by the caller.
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes("UTF-8"));
        }
        // Status 400 and above read the error stream, so error pages come back as text instead of
        // throwing.
        return new String(read(c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()), "UTF-8");
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // A null stream yields an empty array; the loop ends when read returns -1 at the end of
        // the stream.
        for (int n; in != null && (n = in.read(buffer)) > 0;) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
