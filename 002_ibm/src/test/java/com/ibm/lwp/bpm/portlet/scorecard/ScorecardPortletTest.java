/*
 * Drives the scorecard portlet end to end over HTTP, the way a browser would. A class-wide setup
 * builds the schema in a temporary folder, loads the installer's seed data and starts a portal
 * server with the scorecard portlet and the services web app. It then logs user1 in and opens the
 * scorecard once. Every test shares that one cookie session and database, so each test gives its
 * objectives new names, and counts are asserted only for names used once. Pages are fetched
 * through get and post, which both end in read; create, objective and form fill in the notebook
 * and keep firstDay and lastDay for later posts.
 */
package com.ibm.lwp.bpm.portlet.scorecard;

import static com.ibm.lwp.bpm.portlet.scorecard.Pages.count;
import static com.ibm.lwp.bpm.portlet.scorecard.Pages.match;
import static com.ibm.lwp.bpm.portlet.scorecard.Pages.rows;
import static com.ibm.lwp.bpm.portlet.scorecard.Pages.schema;
import static com.ibm.lwp.bpm.portlet.scorecard.Pages.status;
import static com.ibm.lwp.bpm.portlet.scorecard.Pages.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.installer.initializer.WBSEInitializer;
import com.ibm.lwp.bpm.installer.initializer.WBSE_DB_Initializer;
import com.ibm.wps.portal.PortalServer;
import com.ibm.wps.services.puma.Puma;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The scorecard portlet's jobs as user1 runs them in the stand-in portal, on the shipped create script and the
 * installer's seed data: pages are fetched and forms posted as a browser would, the results read from the pages.
 */
public class ScorecardPortletTest {

    /**
     * Holds the database folder for the whole class; as a class rule it is created before portal()
     * runs and deleted after stop().
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static PortalServer server;

    /**
     * portal is the root of the wps context; base is the scorecard portlet's page, to which each
     * action path such as /init.do is appended.
     */
    private static String portal, base;

    /** The first and last day of this year, as the notebook proposes them. */
    private static String firstDay, lastDay;

    @BeforeClass
    public static void portal() throws Exception {
        schema(folder.newFolder("derby"));
        // Seeds the database from the installer's measurement template script, then the
        // installer's own data, before any page is served.
        WBSE_DB_Initializer.insertData("db2", "WBPM", "wbpm", "wbpm", "wbpmDS", null, null,
                "../006_bpm/src/main/resources/com/ibm/lwp/bpm/installer/initializer/template/wbpm_measurementtemplate.sql");
        WBSEInitializer.insertData("db2", "WBPM", "wbpm", "wbpm", "WBPM", null, null);
        // Built with port 0; the port is read back with getPort after start, and every URL below
        // is built from it.
        server = new PortalServer(0);
        server.addPortletApp("/wbse-scorecard", new File("src/main/webapp"));
        server.addWebApp("/wbse-services", new File("../012_services/src/main/webapp"));
        server.start();
        // HttpURLConnection stores and sends cookies through the default handler, so installing
        // one before the login keeps user1's session for every later request in every test.
        CookieHandler.setDefault(new CookieManager());
        portal = "http://localhost:" + server.getPort() + "/wps";
        base = portal + "/portal/scorecard/scorecard";
        post(portal + "/login", "userid", "user1", "password", "user1");
        // The scorecard page must show the open-scorecard control once user1 is logged in; the
        // init call that follows opens the scorecard before any test runs.
        assertTrue(get(portal + "/portal/scorecard").contains("id=\"openScorecard\""));
        get(base + "/init.do?clientTimezoneOffset=0");
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void theFirstVisitCreatesThePrimaryScorecardOnce() throws Exception {
        String page = get(base + "/init.do?clientTimezoneOffset=0");
        assertTrue(page, page.contains("id=\"newObjective\"") && page.contains(">Objective</th>"));
        // The init in portal() and this second init run in the same session, yet only one
        // SCORECARD row may exist.
        assertEquals(1, count("SELECT COUNT(*) FROM WBPM.SCORECARD"));
    }

    @Test
    public void theManagerOpensTheScorecardOfAReportByUserID() throws Exception {
        objective("Quota");
        // The scorecard is addressed by user1's object ID string, as read from the user registry.
        String user1 = WpsIDUtil.getStringObjectID(Puma.findUserById("uid=user1,o=defaultrealm").getObjectID());
        CookieHandler own = CookieHandler.getDefault();
        // A fresh cookie manager starts a second session with no cookies, in which manager1 logs
        // in; the finally block puts user1's handler back for later tests.
        CookieHandler.setDefault(new CookieManager());
        try {
            post(portal + "/login", "userid", "manager1", "password", "manager1");
            String page = get(base + "/init.do?wbseStatusMapAction=viewScorecard&userID=" + user1 + "&clientTimezoneOffset=0");
            // The manager sees the owner's name and the Quota objective, but not the control for
            // adding objectives.
            assertTrue(page, rows(page).contains("Uma User") && rows(page).contains("Quota") && !page.contains("newObjective"));
        } finally {
            CookieHandler.setDefault(own);
        }
    }

    @Test
    public void objectivesAndInitiativesAreCreatedAndTheirErrorsShown() throws Exception {
        // A name of one space counts as missing; the next call fails instead on the value "lots",
        // which is not a number.
        String page = create(" ", 1, "", "0");
        assertEquals("SCOR1015W: Name is required.", status(page));
        page = create("Revenue", 1, "", "lots");
        assertEquals("SCOR1006W: The value is not valid.", status(page));
        String id = objective("Revenue");
        // An initiative (type 2) goes under the objective: its id is passed as url_object_id and
        // again after G_0_38 and an encoded | in target_object.
        page = create("Two hires", 2, "&url_object_id=" + id + "&target_object=G_0_38%7C" + id, "0");
        assertTrue(page, rows(page).contains("Initiatives Two hires"));
        // Posting the same name again, without a fresh token, gives the duplicate-name warning,
        // and the count shows that no second row was written.
        assertEquals("SCOR1076W: An item with this name already exists.", status(post(base
                + "/createExecutionSave.do?method=createSave", form("Two hires", "0"))));
        assertEquals(1, count("SELECT COUNT(*) FROM WBPM.EXECUTION WHERE NAME = 'Two hires'"));
    }

    @Test
    public void rowsCollapseExpandAndRefresh() throws Exception {
        String id = objective("Hiring");
        create("Interviews", 2, "&url_object_id=" + id + "&target_object=G_0_38%7C" + id, "0");
        // The same parameters that put the initiative under Hiring address that objective's row
        // for collapse and expand.
        String path = "&url_object_id=" + id + "&target_object=G_0_38%7C" + id;
        assertFalse(rows(get(base + "/expandCollapse.do?method=collapse" + path)).contains("Interviews"));
        assertTrue(rows(get(base + "/expandCollapse.do?method=expand" + path)).contains("Initiatives Interviews"));
        assertFalse(rows(get(base + "/expandCollapse.do?method=collapseAll")).contains("Interviews"));
        assertTrue(rows(get(base + "/expandCollapse.do?method=expandAll")).contains("Initiatives Interviews"));
        // After the toggle the page must contain this menu text.
        assertTrue(get(base + "/expandCollapse.do?method=toggleAccessibleMenus").contains("Targets and values, Set targets"));
        assertTrue(rows(get(base + "/refreshScorecard.do")).contains("Hiring"));
    }

    @Test
    public void collapsingAllRowsClosesTheFilterPanel() throws Exception {
        assertTrue(get(base + "/filterDisplay.do").contains("name=\"selectedTimePeriod\""));
        // collapseAll returns a page without the filter field that filterDisplay had just opened.
        assertFalse(get(base + "/expandCollapse.do?method=collapseAll").contains("name=\"selectedTimePeriod\""));
    }

    @Test
    public void associationsAreSavedAgainstTheirOwnSessionsSelection() throws Exception {
        String stores = objective("Stores"), outlets = objective("Outlets");
        create("Openings", 2, "&url_object_id=" + stores + "&target_object=G_0_38%7C" + stores, "0");
        create("Closings", 2, "&url_object_id=" + outlets + "&target_object=G_0_38%7C" + outlets, "0");
        String page = get(base + "/refreshScorecard.do");
        // Takes the first associationsInit link after each initiative's name; [^']* keeps the
        // match inside one quoted URL.
        String openings = match(page, "Openings</span>.*?associationsInit.do\\?[^']*url_object_id=([A-Z0-9_]+)");
        String closings = match(page, "Closings</span>.*?associationsInit.do\\?[^']*url_object_id=([A-Z0-9_]+)");
        String select = "PC_scorecard_table_id_associationsclient-select";
        page = get(base + "/associationsInit.do?method=init&url_object_id=" + openings);
        // The value of the already checked box and the value of the Outlets row are the two rows
        // posted in the save below.
        String storesRow = match(page, "checked=\"checked\" type=\"CheckBox\" name=\"" + select + "\" value=\"(\\d+)\"");
        String outletsRow = match(page, "value=\"(\\d+)\"[^<]*</div></td><td[^>]*><div[^>]*><span>Outlets<");
        // another session opens the associations of another initiative meanwhile
        CookieHandler own = CookieHandler.getDefault();
        // user1 logs in again in a new session and opens the associations of Closings there, so
        // one user has two sessions open.
        CookieHandler.setDefault(new CookieManager());
        try {
            post(portal + "/login", "userid", "user1", "password", "user1");
            get(base + "/init.do?clientTimezoneOffset=0");
            get(base + "/associationsInit.do?method=init&url_object_id=" + closings);
        } finally {
            CookieHandler.setDefault(own);
        }
        // The save runs in the first session; Selected: 2 on Openings shows that it used the
        // initiative that session had opened, not the other session's Closings.
        post(base + "/associationsSave.do?method=save", "PC_scorecard_table_id_associations_action", "", select, storesRow, select, outletsRow);
        assertTrue(get(base + "/associationsInit.do?method=init&url_object_id=" + openings).contains("Selected: 2<"));
    }

    @Test
    public void theFilterNarrowsTheScorecardToATimePeriod() throws Exception {
        objective("Margin");
        assertTrue(get(base + "/filterDisplay.do").contains("name=\"selectedTimePeriod\""));
        // With period 2 applied, Margin is left out of the rows.
        assertFalse(rows(post(base + "/filterApply.do?method=apply", "selectedCategory", "All", "selectedTimePeriod", "2"))
                .contains("Margin"));
        get(base + "/customTimePeriodInit.do");
        // 13/45/20 is no valid month and day, so the custom range is refused with the date
        // warning.
        assertEquals("SCOR1004W: The date is not valid.",
                status(post(base + "/customTimePeriodSubmit.do", "fromDate", "1/1/20", "toDate", "13/45/20")));
        post(base + "/customTimePeriodSubmit.do", "fromDate", "1/1/20", "toDate", "12/31/40");
        // Period 11 applies the custom range 1/1/20 to 12/31/40; the page names it Custom, and
        // Margin shows again.
        String page = post(base + "/filterApply.do?method=apply", "selectedCategory", "All", "selectedTimePeriod", "11");
        assertTrue(page.contains("Custom") && rows(page).contains("Margin"));
        // The filter stays in the session that later tests share, so period 1 is applied again
        // before the test ends.
        post(base + "/filterApply.do?method=apply", "selectedCategory", "All", "selectedTimePeriod", "1");
    }

    @Test
    public void theNotebookChangesCompletesAndDeletesAnObjective() throws Exception {
        String id = objective("Churn");
        assertTrue(get(base + "/showExecutionDetail.do?method=showDetailInit&url_object_id=" + id).contains("Properties - Churn"));
        // Tab 3 of the opened objective's notebook lists its history, starting with the creation
        // entry.
        assertTrue(get(base + "/changePropertiesTab.do?tab_index=3").contains("Objective created"));
        get(base + "/changeNoteBookTab.do?tab_index=0");
        // After returning to tab 0, the update posts the notebook fields with the new name and
        // lands on the scorecard rows.
        assertTrue(rows(post(base + "/updateExecutionSave.do?method=updateSave", form("Churn rate", "0"))).contains("Churn rate"));
        get(base + "/showExecutionDetail.do?method=showDetailInit&url_object_id=" + id);
        // The history now records the rename with the old and the new name.
        assertTrue(rows(get(base + "/changePropertiesTab.do?tab_index=3")).contains("Objective changed: Name Churn Churn rate"));
        // completeSave acts on the objective that showDetailInit opened above; afterwards its row
        // is gone from the scorecard.
        assertEquals("SCOR1026I: The item was removed.", status(get(base + "/deleteExecutionSave.do?method=completeSave")));
        assertFalse(rows(get(base + "/refreshScorecard.do")).contains("Churn"));
        get(base + "/showExecutionDetail.do?method=showDetailInit&url_object_id=" + id);
        get(base + "/deleteExecutionSave.do?method=deleteSave");
        // The objective is opened again before deleteSave; after that, no EXECUTION row keeps the
        // new name.
        assertEquals(0, count("SELECT COUNT(*) FROM WBPM.EXECUTION WHERE NAME = 'Churn rate'"));
    }

    @Test
    public void theTargetScheduleIsSavedAndExportedAsATemplate() throws Exception {
        String id = objective("Orders");
        String page = get(base + "/showTargetScheduleInit.do?method=init&url_object_id=" + id);
        // The schedule sits HTML-escaped in a textarea; :500000 is the last target value that
        // form() posts.
        String target = unescape(match(page, "<textarea name=\"target\"[^>]*>([^<]*)<"));
        assertTrue(target, target.contains(":500000"));
        post(base + "/exportTargetScheduleAsTemplateInit.do?method=exportTargetScheduleAsTemplateInit", "target", target, "milestone", "5");
        // An empty category name is refused with its own warning before any template is written.
        assertEquals("SCOR1015W: Template category name is required.", status(post(base
                + "/exportTargetScheduleAsTemplateSave.do?method=exportTargetScheduleAsTemplateSave", "templateCategoryName", "",
                "templateName", "Mine", "templateDescription", "", "fileFormat", "FORMAT_EXCEL")));
        page = post(base + "/exportTargetScheduleAsTemplateSave.do?method=exportTargetScheduleAsTemplateSave",
                "templateCategoryName", "Sales", "templateName", "Mine", "templateDescription", "", "fileFormat", "FORMAT_EXCEL");
        // The success page links to the services servlet on the same port for the download.
        assertTrue(page, page.contains("id=\"download\" href=\"http://localhost:" + server.getPort() + "/wbse-services/ServicesServlet?"));
        // The save takes the token from the export page; raising the last target to 900000 must
        // show as $900K in the rows.
        page = post(base + "/showTargetScheduleSave.do?method=save", "org.apache.struts.taglib.html.TOKEN", token(page),
                "target", target.replace(":500000", ":900000"), "milestone", "5");
        assertTrue(rows(page), rows(page).contains("Orders $") && rows(page).contains(" $900K"));
    }

    @Test
    public void aSeededTargetTemplateIsSelectedInItsTableAndApplied() throws Exception {
        String id = objective("Leads");
        String target = unescape(match(get(base + "/showTargetScheduleInit.do?method=init&url_object_id=" + id),
                "<textarea name=\"target\"[^>]*>([^<]*)<"));
        String page = post(base + "/selectTargetTemplateInit.do?method=selectTargetTemplateInit", "target", target, "milestone", "5");
        // Cuts out the template form, so the radios and hidden fields below come from that form
        // only.
        String form = match(page, "(<form[^>]*id=\"targetTemplateForm\".*?</form>)");
        // a radio for each seeded template; the chosen row's radio and the form's hidden fields are posted
        String[] radios = form.split("<input type=\"Radio\" ");
        // Splitting on the radio tag gives one piece before the first radio and one piece per
        // radio, so 16 pieces mean 15 templates.
        assertEquals(16, radios.length);
        String body = "";
        // Each hidden field becomes name=encoded value followed by &, so the body already ends
        // with & when the chosen radio's pair is appended.
        for (Matcher m = Pattern.compile("<input type=\"hidden\"[^>]*? name=\"([^\"]*)\" value=\"([^\"]*)\"").matcher(form); m.find();) {
            body += m.group(1) + "=" + URLEncoder.encode(m.group(2), "UTF-8") + "&";
        }
        for (String radio : radios) {
            if (radio.contains("<span>5 Zone Ascending Converge</span>")) {
                // The group captures name" value="N; replacing the middle turns it into a form
                // pair, for example name="sel" value="7" becomes sel=7.
                body += match(radio, "^name=\"([^\"]*\" value=\"\\d+)\"").replace("\" value=\"", "=");
            }
        }
        // The form action is an HTML-escaped path on the same host, so it is unescaped and
        // prefixed with the server address.
        page = post("http://localhost:" + server.getPort() + unescape(match(form, "action=\"([^\"]*)\"")), body);
        assertTrue(page, rows(page).contains("red yellow green yellow red"));
        // After the template is applied, row 0 holds 200000 and row 3 holds -200000.
        assertEquals("200000", match(page, "<td>0</td><td>01/01/\\d+</td><td>([^<]*)<"));
        assertEquals("-200000", match(page, "<td>3</td><td>01/01/\\d+</td><td>([^<]*)<"));
        page = post(base + "/showTargetScheduleSave.do?method=save", "org.apache.struts.taglib.html.TOKEN", token(page),
                "target", unescape(match(page, "<textarea name=\"target\"[^>]*>([^<]*)<")), "milestone", "5");
        assertTrue(rows(page), rows(page).contains("Leads $450K $450K"));
    }

    @Test
    public void actualValuesAreAddedChangedAndDeletedAndTheStatusFollows() throws Exception {
        String id = objective("Visits");
        assertTrue(get(base + "/actualValuesShow.do?url_object_id=" + id).contains("Actual values - Visits"));
        // firstDay is the date the last create() read from the notebook; the value "many" is
        // refused.
        String page = post(base + "/createActualValueSubmitLineitem.do", "date", firstDay, "time", "10:00:00 AM", "value", "many");
        assertEquals("SCOR1006W: The value is not valid.", status(page));
        page = post(base + "/createActualValueSubmitLineitem.do", "date", firstDay, "time", "10:00:00 AM", "value", "100");
        assertEquals("SCOR1008I: The actual value was added.", status(page));
        // The edit link of the new line gives that actual value's id.
        String value = match(page, "createActualValueEdit.do\\?url_object_id=([A-Z0-9_]+)");
        assertTrue(get(base + "/createActualValueEdit.do?url_object_id=" + value).contains("value=\"100\""));
        // After the edit page is opened, the same submit updates that line instead of adding one.
        assertEquals("SCOR1009I: The actual value was updated.", status(post(base + "/createActualValueSubmitLineitem.do",
                "date", firstDay, "time", "10:00:00 AM", "value", "200")));
        // Reset empties the value field.
        assertTrue(get(base + "/createActualValueReset.do").contains("name=\"value\" size=\"12\" value=\"\""));
        page = get(base + "/createActualValueDone.do");
        // Done returns the scorecard showing the value $200 with a red status image.
        assertTrue(rows(page).contains(" $200 ") && page.contains("images/status/red_"));
        get(base + "/actualValuesShow.do?url_object_id=" + id);
        // The actual values page is opened again before the line is deleted by its id.
        assertEquals("SCOR1017I: The actual value was deleted.", status(get(base + "/createActualValueDelete.do?url_object_id=" + value)));
    }

    @Test
    public void theScorecardIsExportedInEachFormat() throws Exception {
        objective("Exported");
        // The scorecard's own id is read from its export link.
        String scorecard = match(get(base + "/refreshScorecard.do"), "exportInit.do\\?[^\"]*url_object_id=([A-Z0-9_]+)");
        get(base + "/exportInit.do?method=init&url_object_id=" + scorecard);
        // Shared fields for every export; only the format and the start date change below.
        String form = "url_object_id=" + scorecard + "&exportPropertyTargets=on&exportPropertyActualValues=on&selectTargetsHidden=checked"
                + "&selectActualValuesHidden=checked&selectDateValuesHidden=checked&exportSpecifyDate=on&exportToDate=12/31/40";
        // 13/45/20 is refused as the start date with the start-date warning.
        assertEquals("SCOR1061W: The start date is not valid.", status(post(base + "/exportSave.do?method=save",
                form + "&fileFormat=2&exportFromDate=13/45/20")));
        // The array index is the fileFormat value: 0 gives Excel, 1 OpenDocument spreadsheet, 2
        // XML.
        String[] types = {"application/vnd.ms-excel", "application/vnd.oasis.opendocument.spreadsheet", "application/xml"};
        for (int format = 0; format < types.length; format++) {
            String page = post(base + "/exportSave.do?method=save", form + "&fileFormat=" + format + "&exportFromDate=1/1/20");
            // The download link is fetched directly, and its content type must match the format.
            HttpURLConnection c = (HttpURLConnection) new URL(unescape(match(page, "id=\"download\" href=\"([^\"]*)\""))).openConnection();
            assertEquals(types[format], c.getContentType());
            // Only the XML body is read and checked for the objective's name.
            if (format == 2) {
                assertTrue(read(c).contains("name=\"Exported\""));
            }
            get(base + "/exportInit.do?method=init&url_object_id=" + scorecard);
        }
        get(base + "/exportCancel.do?method=cancel");
    }

    @Test
    public void theManagerApprovesWhatTheOwnerSubmits() throws Exception {
        objective("Approved");
        String page = get(base + "/refreshScorecard.do");
        String scorecard = match(page, "exportInit.do\\?[^\"]*url_object_id=([A-Z0-9_]+)");
        // Submitting names the owner's manager in the status message.
        page = get(base + "/submitForApproval.do?method=submitForApproval&url_object_id=" + scorecard);
        assertEquals("SCOR1012I: The scorecard was submitted for approval to Mary Manager.", status(page));
        String user1 = WpsIDUtil.getStringObjectID(Puma.findUserById("uid=user1,o=defaultrealm").getObjectID());
        CookieHandler own = CookieHandler.getDefault();
        CookieHandler.setDefault(new CookieManager());
        try {
            post(portal + "/login", "userid", "manager1", "password", "manager1");
            get(base + "/init.do?wbseStatusMapAction=viewScorecard&userID=" + user1 + "&clientTimezoneOffset=0");
            get(base + "/approvalComments.do?method=approvalComments&url_approval_type=approve&url_object_id=" + scorecard);
            // In the manager's session the scorecard of user1 and the approve comment form are
            // opened first; the comment save then approves.
            page = post(base + "/approvalCommentsSave.do?method=approvalCommentsSave", "approvalComment", "Well planned");
            assertEquals("SCOR1045I: The scorecard was approved.", status(page));
            // The approved state image replaces the submitted one.
            assertTrue(page.contains("images/state/approved.gif") && !page.contains("images/state/submitted.gif"));
        } finally {
            CookieHandler.setDefault(own);
        }
    }

    @Test
    public void theTitleAndTheHelpAndEditModesShow() throws Exception {
        assertTrue(get(base + "?mode=help").contains("id=\"help\""));
        // View mode shows the title with the owner's name.
        assertTrue(get(base + "?mode=view").contains("<h2>Scorecard - Uma User</h2>"));
        assertTrue(get(base + "?mode=edit").contains("name=\"colorBlindness\" value=\"on\">"));
        // Saving the edit form returns to the view, and the next edit page shows the box ticked.
        assertTrue(post(base + "/editSave.do?method=save", "colorBlindness", "on").contains("id=\"newObjective\""));
        assertTrue(get(base + "?mode=edit").contains("name=\"colorBlindness\" value=\"on\" checked=\"checked\">"));
        // A cancel posted to the same action also returns to the view.
        assertTrue(post(base + "/editSave.do?method=save", "org.apache.struts.taglib.html.CANCEL", "Cancel").contains("id=\"newObjective\""));
        // Posts a form without a colorBlindness field, the way a browser sends an unticked
        // checkbox.
        post(base + "/editSave.do?method=save", "x", "");
    }

    /** Creates an objective (type 1) or an initiative (type 2) through the notebook; returns the page after the save. */
    private static String create(String name, int type, String under, String firstValue) throws Exception {
        // The createInit page proposes the first and last target dates and carries the form token.
        String page = get(base + "/createExecutionInit.do?method=createInit&type=" + type + under);
        // The dates are stored before form() reads them further down in this call; later tests use
        // firstDay as well.
        firstDay = match(page, "name=\"firstTargetDate\" value=\"([^\"]*)\"");
        lastDay = match(page, "name=\"lastTargetDate\" value=\"([^\"]*)\"");
        return post(base + "/createExecutionSave.do?method=createSave", "org.apache.struts.taglib.html.TOKEN=" + token(page) + "&"
                + form(name, firstValue));
    }

    /** Creates an objective with the notebook's defaults (monthly targets from 0 to 500000 this year); returns its id. */
    private static String objective(String name) throws Exception {
        create(name, 1, "", "0");
        // The lazy .*? takes the first url_object_id after the span holding the name, which is why
        // each test uses a name of its own.
        return match(get(base + "/refreshScorecard.do"), "<span title=\"\">" + name + "</span>.*?url_object_id=([A-Z0-9_]+)");
    }

    /** The notebook's fields: a currency objective of the Customer perspective, monthly targets this year. */
    private static String form(String name, String firstValue) throws Exception {
        // Only the name is URL-encoded; the dates and values are inserted as they are.
        return "executionName=" + URLEncoder.encode(name, "UTF-8") + "&perspective=G_0_38&metricType=2&milestone=5&trackTargets=on"
                + "&trackTargetsHidden=checked&firstTargetDate=" + firstDay + "&lastTargetDate=" + lastDay + "&firstTargetValue="
                + firstValue + "&lastTargetValue=500000";
    }

    private static String unescape(String html) {
        // &amp; is replaced last, so "&amp;lt;" becomes "&lt;" and not "<".
        return html.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
    }

    private static String get(String url) throws Exception {
        return read((HttpURLConnection) new URL(url).openConnection());
    }

    /** Posts name, value pairs, or one string already in form encoding. */
    private static String post(String url, String... pairs) throws Exception {
        // A single argument is used as the body as it is; otherwise the arguments are joined in
        // pairs, for example ("a","b","c","d x") becomes a=b&c=d+x.
        StringBuilder body = new StringBuilder(pairs.length == 1 ? pairs[0] : "");
        // The loop runs only when more than one argument is given, so a single string is never
        // split into pairs.
        for (int i = 0; pairs.length > 1 && i < pairs.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // setDoOutput with a body makes the connection send a POST.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return read(c);
    }

    private static String read(HttpURLConnection c) throws Exception {
        // The response code must be below 400; the message names the URL and the code.
        assertTrue(c.getURL() + ": HTTP " + c.getResponseCode(), c.getResponseCode() < 400);
        try (InputStream in = c.getInputStream()) {
            // With \A as the delimiter, the whole response is one token.
            String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // A page carrying the portal's error block fails the test even when the status code is
            // below 400.
            assertFalse(page, page.contains("<pre class=\"error\">"));
            return page;
        }
    }
}
