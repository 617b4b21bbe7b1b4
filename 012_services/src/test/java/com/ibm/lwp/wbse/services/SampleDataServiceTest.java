package com.ibm.lwp.wbse.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.lwp.bpm.installer.initializer.InvokeApplication;
import com.ibm.lwp.bpm.services.sampleData.ObjectiveInitializer;
import com.ibm.lwp.bpm.services.sampleData.UserFileUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

/**
 * ServicesServlet runs the sample-data install subtask that the installer's InvokeApplication asks for (user and
 * password, the shipped sample files, a start time): the sample scorecards are then in the database, and a second
 * run finds them installed and fails, as do a wrong password and a request without parameters. The removal subtask
 * then takes the sample data out and leaves the administrator's own records. With LDAP, the user file is copied with
 * the LDAP names, and the file read is closed again; the names file gives each name its own value.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SampleDataServiceTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    static String url;

    @BeforeClass
    public static void serve() throws Exception {
        Locale.setDefault(Locale.US);
        Served.database(folder.newFolder("derby"));
        Served.portalHome(folder.newFolder("portal"));
        Served.start("/wbse-services", "src/main/webapp");
        url = Served.base + "/wbse-services/ServicesServlet";
    }

    @AfterClass
    public static void stop() throws Exception {
        Served.stop();
    }

    @Test
    public void sampleDataIsInstalledOnce() throws Exception {
        assertTrue(InvokeApplication.handleRequest(url, Served.sampleData("wpsadmin")));
        assertEquals(4, Served.count("SELECT COUNT(*) FROM WBPM.SCORECARD"));
        assertEquals(1, Served.count("SELECT COUNT(*) FROM WBPM.SCORECARD WHERE NAME = 'Sales team' AND ISGROUP = 1"));
        assertEquals(1, Served.count("SELECT COUNT(*) FROM WBPM.EXECUTION E, WBPM.SCORECARD S, WBPM.PRINCIPAL P "
                + "WHERE E.NAME = 'Revenue' AND E.SCORECARD_OID = S.OID AND S.OWNER_OID = P.OID "
                + "AND P.EXTUSER = 'uid=manager1,o=defaultrealm'"));
        assertEquals(144, Served.count("SELECT COUNT(*) FROM WBPM.EXECUTIONMEASUREMENT"));
        // the values of the six months before now
        int values = Served.count("SELECT COUNT(*) FROM WBPM.EXECUTIONVALUE WHERE EXECUTION_OID = 101");
        assertTrue(String.valueOf(values), values >= 5 && values <= 7);

        assertFalse(InvokeApplication.handleRequest(url, Served.sampleData("wpsadmin")));
    }

    @Test
    public void sampleDataRemovalKeepsTheAuditTrailOfOtherUsers() throws Exception {
        // the administrators' role, granted by wpsadmin, is audited under wpsadmin
        assertEquals("SERVICE_SUCCESS", Served.grantAdministrators());
        String granted = "SELECT COUNT(*) FROM WBPM.AUDITTRAIL A, WBPM.PRINCIPAL P "
                + "WHERE A.OWNER_OID = P.OID AND P.EXTUSER = 'uid=wpsadmin,o=defaultrealm' AND A.AUDIT_ACTION = 'add'";
        assertEquals(1, Served.count(granted));

        Properties p = Served.service("com.ibm.lwp.bpm.services.sampleData.SampleDataRemoveSubtask", "wpsadmin", "wpsadmin");
        p.setProperty("subtask.key.filespec", Served.SAMPLE + "/SampleData.xml");
        assertTrue(InvokeApplication.handleRequest(url, p));
        assertEquals(0, Served.count("SELECT COUNT(*) FROM WBPM.SCORECARD"));
        assertEquals(1, Served.count(granted));
    }

    @Test
    public void aShortNameInTheNamesFileGetsItsOwnValue() throws Exception {
        // a names file of the default locale ahead of the shipped one, read by the subtask's initializer
        File names = folder.newFolder("names");
        File pkg = new File(names, "com/ibm/lwp/bpm/services/sampleData");
        pkg.mkdirs();
        Files.write(new File(pkg, "sampleData_names_en.properties").toPath(), "101.obj.name=Revenue\nabc=Sales\n".getBytes("ISO-8859-1"));
        URL classes = ObjectiveInitializer.class.getProtectionDomain().getCodeSource().getLocation();
        try (URLClassLoader loader = new URLClassLoader(new URL[] {names.toURI().toURL(), classes}, null)) {
            Class type = loader.loadClass(ObjectiveInitializer.class.getName());
            Object initializer = type.getConstructor().newInstance();
            type.getMethod("execute").invoke(initializer);
            Method getValue = type.getMethod("getValue", String.class);
            assertEquals("Revenue", getValue.invoke(initializer, "101.obj.name"));
            assertEquals("Sales", getValue.invoke(initializer, "abc"));
        }
    }

    @Test
    public void theUserFileIsClosedOnceItsLdapCopyIsWritten() throws Exception {
        File users = folder.newFile("users.xml");
        Files.write(users.toPath(), "<Member memberDN=\"uid=user_3,o=defaultWIMFileBasedRealm\"/>\n".getBytes("UTF-8"));
        UserFileUtil util = new UserFileUtil();
        util.setDefaultUserPrefix("cn");
        util.setDefaultUserDN("o=defaultrealm");
        String copy = util.processXmlFile(users.getPath());
        assertEquals("<Member memberDN=\"cn=user 3,o=defaultrealm\"/>", new String(Files.readAllBytes(Paths.get(copy)), "UTF-8").trim());

        // the process's open files (Linux)
        int open = 0;
        try (DirectoryStream<Path> fds = Files.newDirectoryStream(Paths.get("/proc/self/fd"))) {
            for (Path fd : fds) {
                try {
                    open += Files.readSymbolicLink(fd).equals(users.toPath()) ? 1 : 0;
                } catch (IOException gone) {
                    // a descriptor closed since the listing
                }
            }
        }
        assertEquals(0, open);
    }

    @Test
    public void aWrongPasswordOrNoParametersFail() throws Exception {
        assertEquals("SERVICE_FAILURE", Served.post("/wbse-services/ServicesServlet", Served.sampleData("wrong")).trim());
        assertEquals("SERVICE_FAILURE", Served.get("/wbse-services/ServicesServlet", null).trim());
    }
}
