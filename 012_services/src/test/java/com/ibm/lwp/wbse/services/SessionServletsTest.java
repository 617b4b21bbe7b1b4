/*
 * Drives the services web app end to end on the installed sample data, with manager1 logged in.
 * Setup runs once for the class: database, then the server with the services and images apps, then
 * sample data, then login, whose cookie every session-based request reuses. ExecutionServlet
 * returns status as HTML or XML, QueryUserServlet takes serialized Properties, the user import
 * subtask takes an Actions XML file, and AJAXServlet tasks are named by class. All tests share one
 * database, so rows one test adds stay visible to the tests that run after it.
 */
package com.ibm.lwp.wbse.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.cmd.AddBPMObjectiveCommand;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.authentication.Authentication;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Locale;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The servlets that serve the portal session's user (ExecutionServlet, AJAXServlet) on the sample data, and
 * QueryUserServlet, which logs a user in from the request (also one the user import adds).
 */
public class SessionServletsTest {

    /**
     * Created before serve and deleted after stop. It holds the Derby and portal folders and the
     * import files.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set once in serve and sent by get and ajax. A null cookie means a request without a session.
     */
    static String cookie;

    @BeforeClass
    public static void serve() throws Exception {
        // Pins the default locale so that any text formatted by default locale matches the fixed
        // strings asserted below on every machine.
        Locale.setDefault(Locale.US);
        // The order matters: the schema must exist before the apps start, the sample data needs
        // base, and login needs a running server and the seeded users.
        Served.database(folder.newFolder("derby"));
        Served.start("/wbse-services", "src/main/webapp", "/wbse-images", "src/main/wbse-images");
        Served.installSampleData(folder.newFolder("portal"));
        cookie = Served.login("manager1", "manager1");
    }

    @AfterClass
    public static void stop() throws Exception {
        Served.stop();
    }

    /**
     * The URL-encoded form of uid=manager1,o=defaultrealm, where %3D is '=' and %2C is ','.
     */
    static final String DN = "&dn=" + "uid%3Dmanager1%2Co%3Ddefaultrealm";

    @Test
    public void anObjectivesStatusIsAPageOrXml() throws Exception {
        String page = Served.get("/wbse-services/ExecutionServlet?name=Revenue" + DN
                + "&showHeaders=true&showActual=true&showMilestoneTarget=true&showPerspective=true", cookie);
        assertTrue(page, page.startsWith("<!DOCTYPE HTML") && page.contains("<th> Actual value </th>"));
        assertTrue(page, page.contains("<td align=\"center\">Revenue</td>") && page.contains("<td align=\"center\">Finance</td>"));
        // green: the latest actual lies above the upper target line
        assertTrue(page, page.contains("<img src=\"images\\pos_") && page.contains("alt=\"Status: Green, trend: "));
        assertTrue(page, page.contains("<td align=\"center\">$100K</td>"));

        // In the query, '+' encodes a space. With showName=false the objective's name must not
        // appear in the XML.
        String xml = Served.get("/wbse-services/ExecutionServlet?name=Orders+shipped+on+time" + DN + "&response=xml"
                + "&showName=false&showVariance=false", cookie);
        assertTrue(xml, xml.startsWith("<response>") && xml.trim().endsWith("</response>"));
        assertTrue(xml, xml.contains("<img src=\"images\\mod_") && !xml.contains("Orders shipped"));

        // Comes from the second web app and needs no cookie, so the image is fetched without one.
        HttpURLConnection image = (HttpURLConnection) new URL(Served.base + "/wbse-images/images/mod_flat.jpg").openConnection();
        assertEquals(200, image.getResponseCode());
    }

    @Test
    public void anObjectiveWithoutTargetsShowsAnEmptyFinalTarget() throws Exception {
        // Adds an objective to scorecard 101 with hasTargets 0. The row stays in the shared
        // database for the rest of the class.
        AddBPMObjectiveCommand add = new AddBPMObjectiveCommand();
        add.setUser(Authentication.getService().doFullLogin("manager1", "manager1", null, null));
        add.setScorecard_OID(BPMDBUtil.longToOid(BPMResourceType.SCORECARD, 101));
        add.setName("Headcount");
        add.setType(1);
        add.setValue_Type(1);
        add.setRollUp_Type(6);
        add.setMilestone(5);
        add.setHasTargets(0);
        add.setStart_Time(System.currentTimeMillis());
        add.execute();
        String xml = Served.get("/wbse-services/ExecutionServlet?name=Headcount" + DN + "&response=xml"
                + "&showName=false&showStatusTrend=false&showVariance=false&showFinalTarget=true", cookie);
        // Whitespace is removed first, so the check for an empty final-target cell does not depend
        // on the XML's layout.
        assertTrue(xml, xml.replaceAll("\\s", "").contains("<tr><td></td></tr>"));
    }

    @Test
    public void anUnknownObjectiveAMissingParameterOrNoUserGiveNoStatus() throws Exception {
        String none = "EXECUTION NOT FOUND OR YOU ARE NOT AUTHORIZED TO VIEW THE INFORMATION";
        // The three failures are an unknown name, a missing dn (SERVICE_FAILURE) and no session
        // cookie.
        assertEquals(none, Served.get("/wbse-services/ExecutionServlet?name=Nothing" + DN, cookie).trim());
        assertEquals("SERVICE_FAILURE", Served.get("/wbse-services/ExecutionServlet?name=Revenue", cookie).trim());
        assertTrue(Served.get("/wbse-services/ExecutionServlet?name=Revenue" + DN, null).contains(none));
    }

    @Test
    public void queryUserAnswersTheDistinguishedNameOfAUserWithTheRightPassword() throws Exception {
        // No classname is sent; the servlet gets only a user name and password.
        Properties p = Served.service(null, "user1", "user1");
        String answer = Served.post("/wbse-services/QueryUserServlet", p);
        assertTrue(answer, answer.startsWith("USERDN_STARTuid=user1,o=defaultrealmUSERDN_END")
                && answer.trim().endsWith("SERVICE_SUCCESS"));
        p.setProperty("key.services.password", "wrong");
        assertEquals("SERVICE_FAILURE", Served.post("/wbse-services/QueryUserServlet", p).trim());
        // Without a password only the user name is sent, and login must still fail.
        p.remove("key.services.password");
        assertEquals("SERVICE_FAILURE", Served.post("/wbse-services/QueryUserServlet", p).trim());
    }

    /** Runs the user import subtask on the actions given. */
    static String importUsers(String actions) throws Exception {
        // Each call writes a fresh temporary file wrapping the given actions in one Actions
        // element.
        File file = folder.newFile();
        Files.write(file.toPath(), ("<Actions>" + actions + "</Actions>").getBytes("UTF-8"));
        Properties p = Served.service("com.ibm.lwp.bpm.services.misc.UserImportSubtask", "wpsadmin", "wpsadmin");
        p.setProperty("subtask.key.filespec", file.getPath());
        return Served.post("/wbse-services/ServicesServlet", p).trim();
    }

    @Test
    public void anImportedUserLogsInUntilRemoved() throws Exception {
        // Creates user3 with a password, checks that it can log in, removes it, and then expects
        // the login to fail.
        assertEquals("SERVICE_SUCCESS", importUsers("<Action name=\"createMember\"><Member><Attributes>"
                + "<Attribute name=\"uid\" value=\"user3\"/><Attribute name=\"cn\" value=\"Ute User\"/>"
                + "<Attribute name=\"password\" value=\"user3\"/></Attributes></Member></Action>"));
        Properties p = Served.service(null, "user3", "user3");
        assertTrue(Served.post("/wbse-services/QueryUserServlet", p).startsWith("USERDN_STARTuid=user3,o=defaultrealmUSERDN_END"));
        assertEquals("SERVICE_SUCCESS", importUsers("<Action name=\"removeMember\">"
                + "<MemberIdentifier memberDN=\"uid=user3,o=defaultrealm\"/></Action>"));
        assertEquals("SERVICE_FAILURE", Served.post("/wbse-services/QueryUserServlet", p).trim());
    }

    static String ajax(String query) throws Exception {
        // The task parameter is a class name under com.ibm.lwp.bpm.ajax, and the shared session
        // cookie is sent.
        return Served.get("/wbse-services/AJAXServlet?task=com.ibm.lwp.bpm.ajax." + query, cookie);
    }

    static String oid(BPMResourceType type, long oid) throws Exception {
        // The string form of the object id is URL-encoded, so it passes as a query value whatever
        // characters it holds.
        return URLEncoder.encode(BPMDBUtil.getStringObjectID(BPMDBUtil.longToOid(type, oid)), "UTF-8");
    }

    @Test
    public void theAjaxTasksAnswerForTheSessionsUser() throws Exception {
        String menu = ajax("ContextMenuTask&objectID=" + oid(BPMResourceType.OBJECTIVE, 101));
        assertTrue(menu, menu.contains("<response>") && menu.contains("</response>"));

        // An empty parentOID adds the category at the top level. Repeating the same name and owner
        // must report error 2 instead of an empty error element.
        String added = ajax("AddCategoryTask&resourceType=" + BPMResourceType.EXECUTIONCATEGORY.intValue()
                + "&parentOID=&name=Growth&validate=true&ownerOID=" + oid(BPMResourceType.PRINCIPAL, 101));
        assertTrue(added, added.contains("<name>Growth</name>") && added.contains("<error></error>"));
        assertEquals(1, Served.count("SELECT COUNT(*) FROM WBPM.EXECUTIONCATEGORY WHERE NAME = 'Growth' AND OWNER_OID = 101"));
        String again = ajax("AddCategoryTask&resourceType=" + BPMResourceType.EXECUTIONCATEGORY.intValue()
                + "&parentOID=&name=Growth&validate=true&ownerOID=" + oid(BPMResourceType.PRINCIPAL, 101));
        assertTrue(again, again.contains("<error>2</error>"));

        // the group scorecard holds a share, the personal scorecard of a report nothing
        assertTrue(ajax("DeleteScorecardTask&currentScorecardOID=" + oid(BPMResourceType.SCORECARD, 104)).contains("<error>3</error>"));
        assertTrue(ajax("DeleteScorecardTask&currentScorecardOID=" + oid(BPMResourceType.SCORECARD, 103)).contains("<error></error>"));

        // A raw connection is used here because get would hide the status code this check needs.
        HttpURLConnection unknown = (HttpURLConnection) new URL(Served.base
                + "/wbse-services/AJAXServlet?task=com.ibm.lwp.bpm.ajax.NoSuchTask").openConnection();
        unknown.setRequestProperty("Cookie", cookie);
        assertEquals(400, unknown.getResponseCode());
    }
}
