/*
 * Checks the backup and restore subtasks end to end through ServicesServlet, with one database and
 * server set up for the class. The test grants the administrator role, then backs up into a
 * temporary folder and counts the rows in five tables. It then deletes those rows over plain JDBC,
 * restores from the folder, and requires every count to match the count taken before.
 */
package com.ibm.lwp.wbse.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Locale;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Through ServicesServlet the administrator's group gets the administrator role (AclSubtask), the administrator
 * backs the system data up into a folder (SystemDataBackupSubtask), and a restore (SystemDataRestoreSubtask) brings
 * the scorecards, objectives, targets and values back into a database emptied of them.
 */
public class SystemDataServiceTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void serve() throws Exception {
        Locale.setDefault(Locale.US);
        Served.database(folder.newFolder("derby"));
        Served.start("/wbse-services", "src/main/webapp");
        Served.installSampleData(folder.newFolder("portal"));
    }

    @AfterClass
    public static void stop() throws Exception {
        Served.stop();
    }

    /**
     * Counts are compared by index, so before and after must be built from this same array in the
     * same order.
     */
    static final String[] TABLES = {"SCORECARD", "EXECUTION", "EXECUTIONMEASUREMENT", "EXECUTIONVALUE", "EXECUTIONSTATUS"};

    static int[] counts() throws Exception {
        int[] n = new int[TABLES.length];
        for (int i = 0; i < n.length; i++) {
            n[i] = Served.count("SELECT COUNT(*) FROM WBPM." + TABLES[i]);
        }
        return n;
    }

    @Test
    public void aBackupIsRestoredIntoAnEmptiedDatabase() throws Exception {
        assertEquals("SERVICE_SUCCESS", Served.grantAdministrators());
        // After the grant, exactly one policy row must link the wpsadmins group principal with
        // action set 7.
        assertEquals(1, Served.count("SELECT COUNT(*) FROM WBPM.RESOURCEUSERPOLICY P, WBPM.PRINCIPAL G "
                + "WHERE P.USER_ID = G.OID AND G.EXTUSER = 'cn=wpsadmins,o=defaultrealm' AND P.ACTION_SET_OID = 7"));

        File backup = folder.newFolder("backup");
        Properties p = Served.service("com.ibm.lwp.bpm.services.systemData.SystemDataBackupSubtask", "wpsadmin", "wpsadmin");
        p.setProperty("subtask.key.filespec", backup.getPath());
        assertEquals("SERVICE_SUCCESS", Served.post("/wbse-services/ServicesServlet", p).trim());
        // The folder's file names are listed in the failure message.
        assertTrue(String.join(",", backup.list()), String.join(",", backup.list()).contains("ScorecardGroup_"));

        int[] before = counts();
        // The sample data holds six objectives in EXECUTION.
        assertEquals(6, before[1]);
        // Deletes the rows directly, bypassing the services, so only the restore can bring them
        // back.
        try (Connection c = DriverManager.getConnection("jdbc:db2:WBPM", "wbpm", "wbpm"); Statement s = c.createStatement()) {
            for (String table : TABLES) {
                s.execute("DELETE FROM WBPM." + table);
            }
        }
        p = Served.service("com.ibm.lwp.bpm.services.systemData.SystemDataRestoreSubtask", "wpsadmin", "wpsadmin");
        p.setProperty("subtask.key.filespec", backup.getPath());
        assertEquals("SERVICE_SUCCESS", Served.post("/wbse-services/ServicesServlet", p).trim());

        int[] after = counts();
        for (int i = 0; i < TABLES.length; i++) {
            assertEquals(TABLES[i], before[i], after[i]);
        }
        // Beyond matching counts, one restored objective must keep its name and value type.
        assertEquals(1, Served.count("SELECT COUNT(*) FROM WBPM.EXECUTION WHERE NAME = 'Cost savings' AND VALUE_TYPE = 2"));
    }
}
