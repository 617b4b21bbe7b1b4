/*
 * Starts the services app over a temporary database with sample data and grants the
 * administrators' role. It then posts the alert-check subtask as wpsadmin and checks the alert and
 * execution tables.
 */
package com.ibm.lwp.wbse.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * ServicesServlet runs a batch subtask on demand: the status-and-trend alert check works out each sample objective's
 * status and alerts its owner of it (the administrators' group holds the administrator role).
 */
public class BatchServiceTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void serve() throws Exception {
        Locale.setDefault(Locale.US);
        Served.database(folder.newFolder("derby"));
        Served.start("/wbse-services", "src/main/webapp");
        Served.installSampleData(folder.newFolder("portal"));
        Served.grantAdministrators();
    }

    @AfterClass
    public static void stop() throws Exception {
        Served.stop();
    }

    @Test
    public void theAlertCheckAlertsTheOwnersOfTheStatus() throws Exception {
        // No alerts exist before the run, so every alert counted later came from it.
        assertEquals(0, Served.count("SELECT COUNT(*) FROM WBPM.ALERT"));
        assertEquals("SERVICE_SUCCESS", Served.post("/wbse-services/ServicesServlet",
                Served.service("com.ibm.lwp.bpm.statustrend.AlertCheckingActivity", "wpsadmin", "wpsadmin")).trim());
        // No execution is left with a last-alerted status of -1 after the check.
        assertEquals(0, Served.count("SELECT COUNT(*) FROM WBPM.EXECUTION WHERE LAST_ALERTED_STATUS = -1"));
        int alerts = Served.count("SELECT COUNT(*) FROM WBPM.ALERT WHERE OWNER_OID = 101");
        // This is only a lower bound on owner 101's alerts, and the assertion message shows the
        // actual count.
        assertTrue(String.valueOf(alerts), alerts >= 3);
    }
}
