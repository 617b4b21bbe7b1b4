/*
 * Drives the scorecard portlet end to end over HTTP. A class-wide setup builds the Derby schema,
 * seeds data, starts a portal with four web apps, then logs in user1 and manager1. Each test then
 * fetches pages and posts forms under that user's cookie session, and checks status messages,
 * visible text or database values. Ids, tokens and links are scraped from one response and fed
 * into the next request, so steps inside a test must follow the dialog's order. Static fields
 * shared by all tests hold the server, the URLs, one cookie manager per user, and the target dates
 * that the create form last proposed.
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

import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.installer.initializer.WBSEInitializer;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.portlet.scorecard.actions.FilterAction;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionContext;
import com.ibm.lwp.bpm.portlet.scorecard.utils.LinkageUtil;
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
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletRequest;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The scorecard portlet's dialogs (part 2) as user1 and their manager, manager1, run them in the stand-in portal with
 * the services, the graph servlets and the annotation stand-in, on the shipped create script and the installer's
 * seed data: pages are fetched and forms posted as a browser would, the results read from the pages and the store.
 */
public class ScorecardDialogsTest {

    /**
     * Holds the Derby folder that schema fills; JUnit creates it before portal() and deletes it
     * after the class.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static PortalServer server;

    /**
     * root is the server's origin, built from the port known only after start; base is the
     * portlet's action prefix that every dialog URL extends.
     */
    private static String root, base;

    /**
     * One cookie manager per user name, created on first use, so user1 and manager1 keep separate
     * logged-in portal sessions.
     */
    private static final Map<String, CookieManager> sessions = new HashMap<>();

    /** The first and last target dates the notebook proposes (this year's first and last day). */
    private static String firstDay, lastDay;

    /**
     * Semicolon-separated person entry, posted as the selectedPersonsAndGroup value of the
     * find-person forms; one test derives user2's entry from it by text replacement.
     */
    private static final String MANAGER = "uid=manager1,o=defaultrealm;Mary Manager;manager1;uid=manager1,o=defaultrealm;manager1@localhost;false";

    @BeforeClass
    public static void portal() throws Exception {
        // The schema and seed data must exist before the server starts, since logging in and
        // init.do already work against the store.
        schema(folder.newFolder("derby"));
        WBSEInitializer.insertData("db2", "WBPM", "wbpm", "wbpm", "WBPM", null, null);
        server = new PortalServer(0);
        server.addPortletApp("/wbse-scorecard", new File("src/main/webapp"));
        server.addWebApp("/wbse-services", new File("../012_services/src/main/webapp"));
        server.addWebApp("/", new File("../011_graphreport/src/main/webapp"));
        server.addWebApp("/wbse-annotation", new File("../001_com/src/main/webapp"));
        server.start();
        root = "http://localhost:" + server.getPort();
        base = root + "/wps/portal/scorecard/scorecard";
        // Each user logs in first, so the session cookie lands in their manager; init.do then
        // opens the scorecard with timezone offset 0.
        for (String user : new String[] {"user1", "manager1"}) {
            post(user, root + "/wps/login", "userid", user, "password", user);
            get(user, base + "/init.do?clientTimezoneOffset=0");
        }
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void anObjectiveIsExportedToASpreadsheetThatHoldsIt() throws Exception {
        String id = objective("Orders");
        get("user1", base + "/exportInit.do?method=init&url_object_id=" + id);
        String page = post("user1", base + "/exportSave.do?method=save", "url_object_id", id, "fileFormat", "0", "exportPropertyTargets", "on",
                "selectTargetsHidden", "checked", "exportPropertyActualValues", "on", "selectActualValuesHidden", "checked", "selectDateValuesHidden", "unchecked");
        // The download link is unescaped and fetched as user1. The bytes are decoded as
        // ISO-8859-1, which maps each byte to one char, so the leading bytes and the ASCII name
        // can be checked as a string.
        String file = new String(bytes("user1", unescape(match(page, "id=\"download\" href=\"([^\"]*)\""))), StandardCharsets.ISO_8859_1);
        assertTrue(file.startsWith("\u00d0\u00cf\u0011\u00e0") && file.contains("Orders"));
    }

    @Test
    public void theManagerImportsTheExportedScorecardAndWrongFilesAreRefused() throws Exception {
        objective("Leads");
        // The refreshed page's first exportInit link whose id starts with H gives user1's
        // scorecard id, which is exported with format 2.
        String scorecard = match(get("user1", base + "/refreshScorecard.do"), "exportInit.do\\?[^\"]*url_object_id=(H[A-Z0-9_]+)");
        get("user1", base + "/exportInit.do?method=init&url_object_id=" + scorecard);
        String page = post("user1", base + "/exportSave.do?method=save", "url_object_id", scorecard, "fileFormat", "2", "selectTargetsHidden", "checked",
                "selectActualValuesHidden", "checked", "selectDateValuesHidden", "unchecked");
        byte[] xml = bytes("user1", unescape(match(page, "id=\"download\" href=\"([^\"]*)\"")));
        // manager1's own scorecard id comes from the importInit link on their init page, so the
        // import targets the manager's scorecard and not user1's.
        String own = match(get("manager1", base + "/init.do?clientTimezoneOffset=0"), "importInit.do\\?[^\"]*url_object_id=(H[A-Z0-9_]+)");
        get("manager1", base + "/importInit.do?method=init&type=scorecard&url_object_id=" + own);
        // An .xml file sent as format 0 is refused for its extension before its content is read.
        assertEquals("SCOR1064W: The file extension does not match the selected format.", status(importFile(own, "0", "scorecard.xml", xml)));
        // An .xls name matching format 0 passes the extension check, but plain text content then
        // fails import.
        assertTrue(status(importFile(own, "0", "scorecard.xls", "no spreadsheet".getBytes())).startsWith("SCOR1078W: The file could not be imported"));
        page = importFile(own, "2", "scorecard.xml", xml);
        assertTrue(status(page), status(page).startsWith("SCOR1032I: The import is complete") && rows(page).contains("Leads"));
    }

    @Test
    public void anObjectiveIsTransferredToTheManager() throws Exception {
        String id = objective("Travel");
        get("user1", base + "/transferInit.do?method=init&url_object_id=" + id);
        String page = post("user1", base + "/transferFindPerson.do?method=findPerson", "selectedPersonsAndGroup", MANAGER);
        // The selection field's name is read from the page, because only its ending,
        // transferclient-select, is known; value 0 picks the first row, the found manager.
        String choice = match(page, "name=\"([^\"]*transferclient-select)\" value=\"0\"");
        assertEquals("SCOR1055I: The transfer is complete.", status(post("user1", base + "/transferSave.do?method=save",
                "PC_scorecard_table_id_transfer_action", "", choice, "0")));
        // After the transfer, the objective appears on manager1's scorecard and no longer on
        // user1's.
        assertTrue(rows(get("manager1", base + "/init.do?clientTimezoneOffset=0")).contains("Travel"));
        assertFalse(rows(get("user1", base + "/refreshScorecard.do")).contains("Travel"));
    }

    @Test
    public void theManagerApprovesReopensAndReturnsAnObjectiveWithComments() throws Exception {
        String id = objective("Hiring");
        assertEquals("SCOR1068I: The item was submitted for approval to Mary Manager.",
                status(get("user1", base + "/submitForApproval.do?method=submitForApproval&url_object_id=" + id)));
        get("manager1", base + "/init.do?wbseStatusMapAction=viewScorecard&clientTimezoneOffset=0&userID="
                + WpsIDUtil.getStringObjectID(Puma.findUserById("uid=user1,o=defaultrealm").getObjectID()));
        // Builds an 1100-character run of 'x'. The refused save must leave the state unchanged,
        // which the next line checks.
        assertEquals("SCOR1081W: The comments are too long.", status(approve("approve", id, new String(new char[1100]).replace('\0', 'x'))));
        // state reads the STATE column through count, since that helper returns the first column
        // of the first row.
        assertEquals(2, state("Hiring"));
        assertEquals("SCOR1069I: The item was approved.", status(approve("approve", id, "Well planned")));
        assertEquals(3, state("Hiring"));
        assertEquals("SCOR1071I: The item was reopened.", status(approve("reopen", id, "Add a quarter")));
        get("user1", base + "/submitForApproval.do?method=submitForApproval&url_object_id=" + id);
        assertEquals("SCOR1070I: The item was returned.", status(approve("return", id, "Too low")));
        assertEquals(4, state("Hiring"));
        get("manager1", base + "/init.do?clientTimezoneOffset=0");
    }

    @Test
    public void commentsAreMadeOnTheCommentsPageAndThenOfferedForViewing() throws Exception {
        String id = objective("Quality");
        String rows = get("user1", base + "/refreshScorecard.do");
        // The comments link sits in single quotes in the rows page with escaped ampersands; the
        // regex requires this objective's id and comment_action=make, then unescape yields a
        // fetchable path.
        String make = root + unescape(match(rows, "'(/wbse-annotation/comments\\?[^']*bpm_object_id=" + id + "[^']*comment_action=make[^']*)'"));
        // A comment of one blank is refused with the error element's text, so the next post must
        // carry real text.
        assertEquals("Enter the text of the comment.", match(post("user1", make, "comment", " "), "id=\"error\">([^<]*)<"));
        assertTrue(post("user1", make, "comment", "First draft").contains("id=\"status\">The comment was added."));
        // The view link only appears on the refreshed objective row once a comment exists, so it
        // is taken after the add.
        String view = unescape(match(get("user1", base + "/refreshObjective.do?url_object_id=" + id + "&target_object=G_0_38%7C" + id),
                "'(/wbse-annotation/comments\\?[^']*bpm_object_id=" + id + "[^']*comment_action=view[^']*)'"));
        assertTrue(get("user1", root + view).contains("First draft"));
        String page = get("user1", base + "/showAnnotation.do?method=viewComments&type=objective&url_object_id=" + id);
        assertTrue(page, page.contains("id=\"openComments\"") && page.contains("comment_action=view"));
        assertTrue(get("user1", base + "/hideAnnotation.do").contains("id=\"newObjective\""));
    }

    @Test
    public void anObjectiveIsPushedToTheManagerLinkedToAnExistingOneAndUnlinked() throws Exception {
        String id = objective("Pipeline");
        get("user1", base + "/pushExecutionInit.do?method=pushExecutionInit&type=1&caller=scorecard&url_object_id=" + id + "&target_object=G_0_38%7C" + id);
        String page = post("user1", base + "/pushExecutionFindPerson.do?method=pushExecutionFindPerson", "selectedPersonsAndGroup", MANAGER,
                "pushExecutionName", "Pipeline", "pushExecutionDescription", "", "suggestedTarget", "", "weight", "");
        // The save needs the Struts token from the find-person page; selection 0 is the first user
        // found, manager1.
        assertEquals("SCOR1048I: The item was pushed down.", status(post("user1", base + "/pushExecutionSave.do?method=pushExecutionSave",
                "org.apache.struts.taglib.html.TOKEN", token(page), "PC_scorecard_table.id.search.user_action", "",
                "PC_scorecard_table.id.search.userclient-select", "0", "pushExecutionName", "Pipeline", "pushExecutionDescription", "Pushed",
                "suggestedTarget", "", "weight", "")));
        assertTrue(rows(get("manager1", base + "/init.do?clientTimezoneOffset=0")).contains("Pipeline"));
        page = get("user1", base + "/showLinkagesInit.do?method=showLinkagesInit&type=1&caller=scorecard&url_object_id=" + id
                + "&target_object=G_0_38%7C" + id);
        String link = match(page, "removeLinkageSave.do\\?method=removeLinkageSave\\\\u0026url_object_id=([A-Z0-9_]+)");
        assertEquals("SCOR1052I: The link was removed.", status(get("user1", base + "/removeLinkageSave.do?method=removeLinkageSave&url_object_id=" + link)));

        page = get("user1", base + "/linkToExistingExecutionInit.do?method=linkToExistingExecutionInit&type=1&caller=scorecard&url_object_id=" + id
                + "&target_object=G_0_38%7C" + id);
        page = post("user1", base + "/linkToExistingExecutionFindPerson.do?method=linkToExistingExecutionFindPerson", "selectedPersonsAndGroup", MANAGER,
                "linkageType", "ns", "weight", "");
        // Choosing linkage type direct with person 0 reloads the page with that person's
        // objectives to link to.
        page = post("user1", base + "/selectLinkageType.do?method=selectLinkageType", "PC_scorecard_table.id.search.user_action", "",
                "PC_scorecard_table.id.search.userclient-select", "0", "linkageType", "direct", "weight", "");
        // Captures the select value of the first row whose text reaches Pipeline before any other
        // client-select appears. The negative lookahead stops the match from running into a later
        // row.
        String item = match(page, "linked.executionclient-select\" value=\"(\\d+)\"((?!client-select).)*?Pipeline");
        assertEquals("SCOR1049I: The link was created.", status(post("user1", base + "/linkToExistingExecutionSave.do?method=linkToExistingExecutionSave",
                "org.apache.struts.taglib.html.TOKEN", token(page), "PC_scorecard_table.id.linked.execution_action", "",
                "PC_scorecard_table.id.linked.executionclient-select", item, "linkageType", "direct", "weight", "")));
    }

    @Test
    public void theWeightedLinkagesOfAnObjectiveAreReloadedForItsLinkageTable() throws Exception {
        // Funnel belongs to manager1, so user1's linkage to it makes a weighted linkage on the
        // manager's objective.
        String funnel = objective("manager1", "Funnel");
        String page = get("user1", base + "/createExecutionInit.do?method=createInit&type=1");
        // The one-string form of post is used because the body is already form-encoded; dataSource
        // and rollupType are added to the notebook's standard fields.
        post("user1", base + "/createExecutionSave.do?method=createSave", "org.apache.struts.taglib.html.TOKEN=" + token(page) + "&"
                + form("Leads funnel", "0") + "&dataSource=aggregate_from_direct_linkages&rollupType=5");
        String id = match(get("user1", base + "/refreshScorecard.do"), "<span title=\"\">Leads funnel</span>.*?url_object_id=([A-Z0-9_]+)");
        get("user1", base + "/linkToExistingExecutionInit.do?method=linkToExistingExecutionInit&type=1&caller=scorecard&url_object_id=" + id
                + "&target_object=G_0_38%7C" + id);
        post("user1", base + "/linkToExistingExecutionFindPerson.do?method=linkToExistingExecutionFindPerson", "selectedPersonsAndGroup", MANAGER,
                "linkageType", "ns", "weight", "");
        page = post("user1", base + "/selectLinkageType.do?method=selectLinkageType", "PC_scorecard_table.id.search.user_action", "",
                "PC_scorecard_table.id.search.userclient-select", "0", "linkageType", "direct", "weight", "50");
        String item = match(page, "linked.executionclient-select\" value=\"(\\d+)\"((?!client-select).)*?Funnel");
        assertEquals("SCOR1049I: The link was created.", status(post("user1", base + "/linkToExistingExecutionSave.do?method=linkToExistingExecutionSave",
                "org.apache.struts.taglib.html.TOKEN", token(page), "PC_scorecard_table.id.linked.execution_action", "",
                "PC_scorecard_table.id.linked.executionclient-select", item, "linkageType", "direct", "weight", "50")));
        // the manager's objective now has a weighted linkage: reload hands it to setUpLinkageTable with its target's name
        PortletRequest request = PortletRequests.create(Puma.findUserById("uid=manager1,o=defaultrealm"));
        // reload is called directly on a built request, so the date range this year has to be put
        // into the state bean first.
        FilterAction.setStartAndEndDatesIntoState(StateBean.getState(request), ScorecardConstants.TIME_PERIOD_THIS_YEAR, Locale.US);
        ExecutionContext context = ExecutionContext.getContext(request);
        context.setExecutionType(BPMObjective.TYPE_OBJECTIVE);
        // reload returns one linkage for Funnel, the direct weight-50 link from Leads funnel.
        assertEquals(1, LinkageUtil.reload(request, BPMDBUtil.getObjectIDFromString(funnel), context).size());
        // The reload fills the context with the linked objective's name, which setUpLinkageTable
        // later reads.
        assertEquals("[Leads funnel]", String.valueOf(context.getAlignmentExecutionNames()));
    }

    @Test
    public void anObjectiveIsSharedWithTheManagerWhoStopsSharingIt() throws Exception {
        String id = objective("Safety");
        get("user1", base + "/shareExecutionInit.do?method=init&type=1&url_object_id=" + id);
        String page = post("user1", base + "/shareExecutionFindPerson.do?method=findPerson", "selectedPersonsAndGroup", MANAGER);
        assertEquals("SCOR1094I: The item was shared.", status(post("user1", base + "/shareExecutionSave.do?method=save",
                "org.apache.struts.taglib.html.TOKEN", token(page), "PC_scorecard_table_id_execution_share_action", "",
                "PC_scorecard_table_id_execution_shareclient-select", "0")));
        assertTrue(rows(get("manager1", base + "/init.do?clientTimezoneOffset=0")).contains("Safety"));
        // manager1 ends the share from their own session with the objective id, and the next
        // refresh no longer lists it.
        assertEquals("SCOR1095I: The item is no longer shared.",
                status(get("manager1", base + "/unshareExecutionSave.do?method=unshareSave&url_object_id=" + id)));
        assertFalse(rows(get("manager1", base + "/refreshScorecard.do")).contains("Safety"));
    }

    @Test
    public void theManagerSharesWithAReportWhoHasNoScorecardYet() throws Exception {
        String id = objective("manager1", "Coverage");
        get("manager1", base + "/shareExecutionInit.do?method=init&type=1&url_object_id=" + id);
        // replace changes every manager1 in the entry, the uid, short name and mail address
        // included, so the entry names user2 throughout.
        String page = post("manager1", base + "/shareExecutionFindPerson.do?method=findPerson", "selectedPersonsAndGroup",
                MANAGER.replace("manager1", "user2").replace("Mary Manager", "Ulf User"));
        assertEquals("SCOR1094I: The item was shared.", status(post("manager1", base + "/shareExecutionSave.do?method=save",
                "org.apache.struts.taglib.html.TOKEN", token(page), "PC_scorecard_table_id_execution_share_action", "",
                "PC_scorecard_table_id_execution_shareclient-select", "0")));
    }

    @Test
    public void anInitiativeIsAssociatedWithAnObjectiveOfAPerspective() throws Exception {
        String id = objective("Expansion");
        // Type 2 with the objective's id as parent creates the initiative Branches under
        // Expansion; create still refreshes firstDay and lastDay.
        create("user1", "Branches", 2, "&url_object_id=" + id + "&target_object=G_0_38%7C" + id);
        // The page's first associationsInit link is taken to be the new initiative's.
        String initiative = match(get("user1", base + "/refreshScorecard.do"), "associationsInit.do\\?[^']*url_object_id=([A-Z0-9_]+)");
        assertTrue(get("user1", base + "/associationsInit.do?method=init&url_object_id=" + initiative).contains("Expansion"));
        // Saving with no client-select value is refused with the at-least-one warning.
        assertEquals("SCOR1033W: Select at least one association.",
                status(post("user1", base + "/associationsSave.do?method=save", "PC_scorecard_table_id_associations_action", "")));
        // Both client-select values 0 and 1 are posted under the same name, as checked boxes are,
        // and the result shows Branches.
        assertTrue(rows(post("user1", base + "/associationsSave.do?method=save", "PC_scorecard_table_id_associations_action", "",
                "PC_scorecard_table_id_associationsclient-select", "0", "PC_scorecard_table_id_associationsclient-select", "1")).contains("Branches"));
    }

    @Test
    public void aNewCategoryIsChosenForAnObjective() throws Exception {
        String id = objective("Markets");
        get("user1", base + "/showExecutionDetail.do?method=showDetailInit&url_object_id=" + id);
        String page = post("user1", base + "/categoryChooserInit.do?method=init", "trackTargetsHidden", "checked");
        // The page's script issues r.open('GET', url) to add a category; the URL is unescaped and
        // its &amp; made plain.
        String add = unescape(match(page, "r.open\\('GET', '([^']*)'")).replace("&amp;", "&");
        // The name Regions is appended to that URL, whose last parameter is left for it; the
        // reply's OID element gives the new category's id.
        String category = match(get("user1", root + add + "Regions"), "<OID>(\\d+)</OID>");
        // the browser posts the checked box under the chooser's name for it, and the selection
        String box = match(get("user1", base + "/categoryChooserInit.do?method=init"), "name=\"(\\w+)\" value=\"" + category + "\"");
        post("user1", base + "/categoryChooserSave.do?method=save", box, category, "selection", category);
        // The category only sticks once the notebook is saved, which is why the filter is checked
        // only after updateSave.
        post("user1", base + "/updateExecutionSave.do?method=updateSave", form("Markets", "0"));
        assertTrue(get("user1", base + "/filterDisplay.do").contains("<option value=\"" + category + "\">Regions</option>"));
        get("user1", base + "/filterCancel.do?method=cancel");
        get("user1", base + "/showExecutionDetail.do?method=showDetailInit&url_object_id=" + id);
        post("user1", base + "/categoryChooserInit.do?method=init", "trackTargetsHidden", "checked");
        // Reopening the chooser and saving the same box again must show Regions in the cell beside
        // the chooseCategories button.
        page = post("user1", base + "/categoryChooserSave.do?method=save", box, category, "selection", category);
        assertEquals("Regions", match(page, "<td>\\s*([^<]*?)\\s*<input type=\"submit\" id=\"chooseCategories\""));
        get("user1", base + "/showExecutionDetailDone.do?method=showDetailDone");
    }

    @Test
    public void aWebResourceNeedsItsLinkAndJoinsTheObjectivesMenu() throws Exception {
        String id = objective("Wiki");
        get("user1", base + "/showExecutionDetail.do?method=showDetailInit&url_object_id=" + id);
        // Tab index 2 is where web resources are created; trackTargetsHidden is posted as the form
        // would post it.
        post("user1", base + "/changeNoteBookTab.do?tab_index=2", "trackTargetsHidden", "checked");
        get("user1", base + "/createWebResourceInit.do?method=createWebResourceInit");
        // externalLink is left last and empty, so the first post lacks a link and the second
        // appends the URL straight onto it.
        String resource = "webResource=external_resource&resourceName=Team+wiki&webResourceDisplay=display.in.full.window&markThisAsFavorite=on"
                + "&markThisAsFavoriteHidden=checked&externalLink=";
        assertEquals("SCOR1015W: Link is required.", status(post("user1", base + "/createWebResourceSave.do?method=createWebResourceSave", resource)));
        String page = post("user1", base + "/createWebResourceSave.do?method=createWebResourceSave", resource + "http://localhost/wiki");
        assertTrue(page.contains("updateWebResourceInit.do?method=updateWebResourceInit"));
        // The new resource only shows in the objective's page after the notebook is saved.
        assertTrue(post("user1", base + "/updateExecutionSave.do?method=updateSave", form("Wiki", "0")).contains("http://localhost/wiki"));
    }

    @Test
    public void theGraphReportAndStatusMapOfAnObjectiveAreDrawnFromItsData() throws Exception {
        String id = objective("Margin");
        String page = get("user1", base + "/showExecutionStatusMap.do?method=showStatusMapInit&url_object_id=" + id);
        // The status map data link is unescaped, fetched under user1's session and decoded as
        // UTF-8 before checking for the objective's name.
        String map = new String(bytes("user1", root + unescape(match(page, "id=\"statusMapData\" href=\"([^\"]*)\""))), "UTF-8");
        assertTrue(map, map.contains("name=\"Margin\""));
        page = get("user1", base + "/showExecutionGraph.do?method=showGraphInit&url_object_id=" + id);
        String graph = new String(bytes("user1", root + "/GraphReportServlet?modelKey=" + match(page, "modelKey=([A-Za-z0-9_]+)")), "UTF-8");
        assertTrue(graph, graph.contains("title=\"Graph - Margin\"") && graph.contains("<line id=\"0\""));
        get("user1", base + "/actualValuesShow.do?url_object_id=" + id);
        // An actual value of 100 on the year's first day; createActualValueDone must follow to
        // close the dialog.
        post("user1", base + "/createActualValueSubmitLineitem.do", "date", firstDay, "time", "10:00:00 AM", "value", "100");
        get("user1", base + "/createActualValueDone.do");
        page = get("user1", base + "/showExecutionReport.do?method=showReportInit&url_object_id=" + id);
        // rows adds spaces around cell text, so " $100 " matches only a whole cell; the report
        // must show a Variance column and 100% time in red.
        assertTrue(page, page.contains(">Variance</th>") && rows(page).contains(" $100 ") && rows(page).contains("Time in red status 100%"));
        get("user1", base + "/showExecutionDetailDone.do?method=showDetailDone");
    }

    @Test
    public void thePickersReturnTheirChoiceToTheirDialog() throws Exception {
        get("user1", base + "/createExecutionInit.do?method=createInit&type=1");
        // Posting metricType 3 through selectValueType redraws the form with lastTargetValue 100,
        // where the create form itself uses 500000.
        assertTrue(post("user1", base + "/selectValueType.do", "executionName", "Ratio", "metricType", "3", "trackTargetsHidden", "checked")
                .contains("name=\"lastTargetValue\" value=\"100\""));
        get("user1", base + "/createExecutionCancel.do?method=createCancel");
        String id = objective("Reach");
        get("user1", base + "/linkToExistingExecutionInit.do?method=linkToExistingExecutionInit&type=1&caller=scorecard&url_object_id=" + id
                + "&target_object=G_0_38%7C" + id);
        // selectUser takes manager1's object id and returns the dialog showing that name in
        // linkToName.
        assertEquals("Mary Manager", match(get("user1", base + "/selectUser.do?portal.user.oid="
                + WpsIDUtil.getStringObjectID(Puma.findUserById("uid=manager1,o=defaultrealm").getObjectID())), "id=\"linkToName\">([^<]*)<"));
        get("user1", base + "/linkToExistingExecutionCancel.do?method=linkToExistingExecutionCancel");
        // After cancelling the link dialog, the objective row still refreshes with its name.
        assertTrue(rows(get("user1", base + "/refreshObjective.do?url_object_id=" + id + "&target_object=G_0_38%7C" + id)).contains("Reach"));
    }

    @Test
    public void aCreateFormWhoseTokenWasReplacedIsNotReportedAsCreated() throws Exception {
        String page = get("user1", base + "/createExecutionInit.do?method=createInit&type=1");
        // firstDay and lastDay are set here as well, so this test can run before any objective is
        // created.
        firstDay = match(page, "name=\"firstTargetDate\" value=\"([^\"]*)\"");
        lastDay = match(page, "name=\"lastTargetDate\" value=\"([^\"]*)\"");
        get("user1", base + "/createExecutionInit.do?method=createInit&type=1");
        // The token comes from the first page; the second init in between makes the session hold
        // another one, and the post carrying the earlier token must create nothing.
        page = post("user1", base + "/createExecutionSave.do?method=createSave", "org.apache.struts.taglib.html.TOKEN=" + token(page) + "&" + form("Retention", "0"));
        assertFalse(page, page.contains("SCOR1001I"));
        assertEquals(0, count("SELECT COUNT(*) FROM WBPM.EXECUTION WHERE NAME = 'Retention'"));
    }

    @Test
    public void anActualValueWithTwoDecimalPointsIsRefused() throws Exception {
        String id = objective("Churn");
        get("user1", base + "/actualValuesShow.do?url_object_id=" + id);
        // "1.2.3" has two decimal points and must be refused with SCOR1006W; the done step still
        // runs to close the dialog.
        String page = post("user1", base + "/createActualValueSubmitLineitem.do", "date", firstDay, "time", "10:00:00 AM", "value", "1.2.3");
        get("user1", base + "/createActualValueDone.do");
        assertTrue(page, status(page).startsWith("SCOR1006W"));
    }

    /** Approves, returns or reopens (the approval type) the objective as the manager, with the comment. */
    private static String approve(String type, String id, String comment) throws Exception {
        get("manager1", base + "/approvalComments.do?method=approvalComments&url_approval_type=" + type + "&url_object_id=" + id);
        // approvalComments must run first, as it sets the approval type and object for the save
        // that carries the comment.
        return post("manager1", base + "/approvalCommentsSave.do?method=approvalCommentsSave", "approvalComment", comment);
    }

    /**
     * Posts a multipart import as manager1, as a browser file upload would. The form fields go
     * first as parts, then the file part with its name and raw bytes, then the closing boundary.
     */
    private static String importFile(String scorecard, String format, String name, byte[] content) throws Exception {
        String boundary = "----part2";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        String[] fields = {"url_object_id", scorecard, "fileFormat", format, "selectTargetsHidden", "checked", "selectActualValuesHidden", "checked",
            "selectDateValuesHidden", "unchecked"};
        for (int i = 0; i < fields.length; i += 2) {
            // Each part opens with -- and the boundary, has a header, a blank line, the value and
            // CRLF, e.g. "------part2\r\nContent-Disposition: form-data;
            // name=\"fileFormat\"\r\n\r\n2\r\n".
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n" + fields[i + 1] + "\r\n").getBytes());
        }
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"importFileName\"; filename=\"" + name
                + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes());
        body.write(content);
        // The final boundary ends in an extra --, which closes the body.
        body.write(("\r\n--" + boundary + "--\r\n").getBytes());
        HttpURLConnection c = open("manager1", base + "/importSave.do?method=save");
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            body.writeTo(out);
        }
        return new String(read(c), "UTF-8");
    }

    private static String objective(String name) throws Exception {
        return objective("user1", name);
    }

    /** Creates an objective of the user with the notebook's defaults; returns its id. */
    private static String objective(String user, String name) throws Exception {
        create(user, name, 1, "");
        // The name must match the span exactly, so "Leads" never picks the "Leads funnel" row. The
        // id is the first url_object_id after that span, with "." crossing lines.
        return match(get(user, base + "/refreshScorecard.do"), "<span title=\"\">" + name + "</span>.*?url_object_id=([A-Z0-9_]+)");
    }

    private static void create(String user, String name, int type, String under) throws Exception {
        // Every create refreshes firstDay and lastDay from the proposed form, which form() and the
        // actual-value posts then reuse.
        String page = get(user, base + "/createExecutionInit.do?method=createInit&type=" + type + under);
        firstDay = match(page, "name=\"firstTargetDate\" value=\"([^\"]*)\"");
        lastDay = match(page, "name=\"lastTargetDate\" value=\"([^\"]*)\"");
        post(user, base + "/createExecutionSave.do?method=createSave", "org.apache.struts.taglib.html.TOKEN=" + token(page) + "&" + form(name, "0"));
    }

    /** The notebook's fields: a currency objective of the Customer perspective with monthly targets this year. */
    private static String form(String name, String firstValue) throws Exception {
        // Only the name and dates are URL-encoded, since the rest are fixed plain values; firstDay
        // and lastDay must already be set.
        return "executionName=" + URLEncoder.encode(name, "UTF-8") + "&perspective=G_0_38&metricType=2&milestone=5&trackTargets=on"
                + "&trackTargetsHidden=checked&firstTargetDate=" + URLEncoder.encode(firstDay, "UTF-8") + "&lastTargetDate="
                + URLEncoder.encode(lastDay, "UTF-8") + "&firstTargetValue=" + firstValue + "&lastTargetValue=500000";
    }

    private static int state(String name) throws Exception {
        return count("SELECT STATE FROM WBPM.EXECUTION WHERE NAME = '" + name + "'");
    }

    private static String unescape(String s) {
        return s.replace("\\u0026", "&").replace("&amp;", "&");
    }

    private static HttpURLConnection open(String user, String url) throws Exception {
        // The cookie handler is process-wide, so it is switched to this user's manager before each
        // connection opens; a connection opened for one user and used after another call would not
        // follow this.
        CookieHandler.setDefault(sessions.computeIfAbsent(user, u -> new CookieManager()));
        return (HttpURLConnection) new URL(url).openConnection();
    }

    private static String get(String user, String url) throws Exception {
        return new String(read(open(user, url)), "UTF-8");
    }

    private static byte[] bytes(String user, String url) throws Exception {
        return read(open(user, url));
    }

    /** Posts name, value pairs, or one string already in form encoding. */
    private static String post(String user, String url, String... pairs) throws Exception {
        // A single argument is sent as is, already form-encoded. Otherwise the arguments must come
        // in name, value pairs; only the values are encoded, so "a","b c" gives "a=b+c". No
        // arguments give an empty body.
        StringBuilder body = new StringBuilder(pairs.length == 1 ? pairs[0] : "");
        for (int i = 0; pairs.length > 1 && i < pairs.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        HttpURLConnection c = open(user, url);
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new String(read(c), "UTF-8");
    }

    private static byte[] read(HttpURLConnection c) throws Exception {
        // Any status of 400 or above fails the test with the URL and code before the body is read.
        assertTrue(c.getURL() + ": HTTP " + c.getResponseCode(), c.getResponseCode() < 400);
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0;) {
                b.write(buf, 0, n);
            }
            String page = new String(b.toByteArray(), StandardCharsets.ISO_8859_1);
            // The portal's error block is rejected here, so a page that returns 200 but shows an
            // error still fails the test.
            assertFalse(page, page.contains("<pre class=\"error\">"));
            return b.toByteArray();
        }
    }
}
