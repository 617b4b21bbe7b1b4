package com.ibm.lwp.wbse.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.services.config.Config;

import java.io.File;
import java.io.FileWriter;
import java.util.Locale;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * ServicesServlet runs the sample-data install subtask as the installer's InvokeApplication asks for it (user and
 * password, the shipped sample files, a start time) and the sample scorecards are then in the database; a second
 * run finds them installed and fails, as does a wrong password or a request without parameters.
 */
public class SampleDataServiceTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    static final String SAMPLE = new File("../001_com/src/main/resources/WBSE/sampledata").getAbsolutePath();

    @BeforeClass
    public static void serve() throws Exception {
        Locale.setDefault(Locale.US);
        Served.database(folder.newFolder("derby"));
        File portal = folder.newFolder("portal");
        try (FileWriter w = new FileWriter(new File(portal, "wps.properties"))) {
            w.write("ProfileDirectory=" + portal.getPath() + "\n");
        }
        Config.getParameters().setProperty("portal.home", portal.getPath());
        Served.start("/wbse-services", "src/main/webapp");
    }

    @AfterClass
    public static void stop() throws Exception {
        Served.stop();
    }

    static Properties install(String password) {
        Properties p = Served.service("com.ibm.lwp.bpm.services.sampleData.SampleDataInstallSubtask", "wpsadmin", password);
        p.setProperty("subtask.key.filespec.first", SAMPLE + "/SampleData.xml");
        p.setProperty("subtask.key.filespec.second", SAMPLE + "/sampledata.csv");
        p.setProperty("key.services.sampledata.starttime", String.valueOf(System.currentTimeMillis() - 183L * 24 * 3600 * 1000));
        return p;
    }

    @Test
    public void sampleDataIsInstalledOnce() throws Exception {
        assertEquals("SERVICE_SUCCESS", Served.post("/wbse-services/ServicesServlet", install("wpsadmin")).trim());
        assertEquals(4, Served.count("SELECT COUNT(*) FROM WBPM.SCORECARD"));
        assertEquals(1, Served.count("SELECT COUNT(*) FROM WBPM.SCORECARD WHERE NAME = 'Sales team' AND ISGROUP = 1"));
        assertEquals(1, Served.count("SELECT COUNT(*) FROM WBPM.EXECUTION WHERE NAME = 'Revenue' AND SCORECARD_OID = 101"));
        assertEquals(144, Served.count("SELECT COUNT(*) FROM WBPM.EXECUTIONMEASUREMENT"));
        // six months of values lie before now
        int values = Served.count("SELECT COUNT(*) FROM WBPM.EXECUTIONVALUE WHERE EXECUTION_OID = 101");
        assertTrue(String.valueOf(values), values >= 5 && values <= 7);

        assertEquals("SERVICE_FAILURE", Served.post("/wbse-services/ServicesServlet", install("wpsadmin")).trim());
    }

    @Test
    public void aWrongPasswordOrNoParametersFail() throws Exception {
        assertEquals("SERVICE_FAILURE", Served.post("/wbse-services/ServicesServlet", install("wrong")).trim());
        assertEquals("SERVICE_FAILURE", Served.get("/wbse-services/ServicesServlet", null).trim());
    }
}
