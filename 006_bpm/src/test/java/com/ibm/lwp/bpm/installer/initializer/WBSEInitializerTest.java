/*
 * Runs the installer's database jobs against a database built per test in a new temporary folder.
 * The create script runs through WBSE_DB_Initializer, then the seed data through WBSEInitializer,
 * then the template imports and template queries. The jobs report success or failure on System.out
 * rather than by exception. printedBy therefore captures their output, and query renders table
 * rows as text for exact comparison. The default locale selects the seed files, so @Before sets it
 * to US, and the failure tests switch to GERMANY and check that rows loaded earlier survive.
 */
package com.ibm.lwp.bpm.installer.initializer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStoreService;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.ComputeTargetUtils;
import com.ibm.lwp.bpm.cmd.QueryBPMMeasurementTemplateCommand;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompMeasurementTemplate;
import com.ibm.lwp.bpm.installer.initializer.template.TemplateCategoryImport;
import com.ibm.lwp.bpm.installer.initializer.template.TemplateImport;
import com.ibm.lwp.bpm.objects.BPMMeasurement;
import com.ibm.wps.services.ServiceManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.rules.TemporaryFolder;

/** The installer's database jobs on a fresh Derby folder, through the DB2 driver stand-in. */
public class WBSEInitializerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void freshDatabaseFolder() throws Exception {
        // A fresh folder per test, so no test sees another test's tables.
        System.setProperty("lwp.derby.home", folder.newFolder("derby").getPath());
        // Reset before every test, so a test that stops while in GERMANY cannot leave the next one
        // in that locale.
        Locale.setDefault(Locale.US);
    }

    /** Runs 003_dbsetup's create script, with the schema filled in, through WBSE_DB_Initializer. */
    private void createTables(String db, String schema) throws Exception {
        // The script is read as UTF-8 and written back the same way after @SCHEMA@ is replaced by
        // the given schema.
        String script = new String(Files.readAllBytes(Paths.get("../003_dbsetup/config/db2/sql/create.sql")),
                StandardCharsets.UTF_8);
        File file = folder.newFile();
        Files.write(file.toPath(), script.replace("@SCHEMA@", schema).getBytes(StandardCharsets.UTF_8));
        // The last argument is the filled-in script file; the job prints its result instead of
        // throwing.
        WBSE_DB_Initializer.main(new String[] { "db2", db, "wbpm", "wbpm", "wbpmDS", file.getPath() });
    }

    /** What the job prints to System.out while it runs. */
    private static String printedBy(ThrowingRunnable job) throws Throwable {
        // System.out is swapped for a buffer and restored in finally, so a job that throws still
        // gives the console back.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush makes every println reach the buffer before the buffer is read.
        System.setOut(new PrintStream(printed, true));
        try {
            job.run();
        } finally {
            System.setOut(out);
        }
        // Decoded with the platform charset, the same one the PrintStream used for encoding.
        return printed.toString();
    }

    private static String query(String db, String sql) throws Exception {
        try (Connection conn = DriverManager.getConnection("jdbc:db2:" + db, "wbpm", "wbpm");
                ResultSet rs = conn.createStatement().executeQuery(sql)) {
            // Each row becomes its columns joined by "|" plus a line break. A count query
            // therefore returns text such as "4\n", and a null column prints as "null".
            StringBuilder rows = new StringBuilder();
            while (rs.next()) {
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    rows.append(i > 1 ? "|" : "").append(rs.getString(i));
                }
                rows.append('\n');
            }
            return rows.toString();
        }
    }

    @Test
    public void createScriptThenSeedDataLoadsEveryTable() throws Throwable {
        createTables("BPMDB", "INST");
        // Success is judged by the printed result=success line.
        assertTrue(printedBy(() -> WBSEInitializer.main(new String[] { "db2", "BPMDB", "wbpm", "wbpm", "INST" }))
                .contains("result=success"));
        String[] tables = { "label", "hierarchy", "userattribute", "perspective", "measurementtemplatecategory",
                "measurementtemplate" };
        // Expected row counts line up with the tables by index; label holds 24 * 22 = 528 rows.
        int[] rows = { 24 * 22, 5, 10, 4, 1, 15 };
        for (int i = 0; i < tables.length; i++) {
            assertEquals(tables[i], rows[i] + "\n", query("BPMDB", "select count(*) from INST." + tables[i]));
        }
        // The organization hierarchy is seeded with manager as its hierarchy attribute and
        // departmentNumber as its unit name.
        assertEquals("manager|departmentNumber|1|1|cn\n", query("BPMDB", "select ATTRIBUTE_HIERACHY, "
                + "ATTRIBUTE_UNIT_NAME, ISPRIMARY, READ_FROM, ATTRIBUTE_LEAF_UNIT_NAME from INST.hierarchy "
                + "where LABEL_KEY = 'wbse.hierarchies.map.hierarchy.organization'"));
        assertEquals("jpegPhoto\n", query("BPMDB",
                "select ATTRIBUTE from INST.userattribute where LABEL_KEY = 'wbse.usersettings.map.user.photo'"));
    }

    /** A rerun in a locale with no perspective file fails and keeps the perspectives loaded before. */
    @Test
    public void seedDataRerunWithNoPerspectiveFileFailsAndKeepsThePerspectives() throws Throwable {
        createTables("BPMDB", "INST");
        WBSEInitializer.main(new String[] { "db2", "BPMDB", "wbpm", "wbpm", "INST" });
        // Switched only around the rerun, then set back to US before the assertions.
        Locale.setDefault(Locale.GERMANY);
        String printed = printedBy(() -> WBSEInitializer.main(new String[] { "db2", "BPMDB", "wbpm", "wbpm", "INST" }));
        Locale.setDefault(Locale.US);
        assertTrue(printed.contains("result=fail"));
        // The failed rerun leaves the four perspectives from the first run.
        assertEquals("4\n", query("BPMDB", "select count(*) from INST.perspective"));
    }

    /** Running the create script again on the same database: its first statement fails, and the run says so. */
    @Test
    public void scriptWithAFailingStatementPrintsResultFail() throws Throwable {
        createTables("BPMDB", "INST");
        // Rerunning the script on the same database is reported as result=fail in the printed
        // output rather than thrown.
        assertTrue(printedBy(() -> createTables("BPMDB", "INST")).contains("result=fail"));
    }

    @Test
    public void singleStepImportPairsEachCategoryNameWithItsDescription() throws Exception {
        createTables("WBPM", "WBPM");
        TemplateCategoryImport.main(new String[0]);
        // OID 1001 holds the category's name and its description together in one row.
        assertEquals("1001|Standard templates|The predefined target templates: five-zone and S-curve schedules.\n",
                query("WBPM", "select OID, NAME, DESCRIPTION from measurementtemplatecategory"));
    }

    /** The single-step template imports in a locale with no template files fail and keep the rows loaded before. */
    @Test
    public void templateImportsWithNoFileForTheLocaleFailAndKeepTheRows() throws Throwable {
        createTables("WBPM", "WBPM");
        WBSEInitializer.main(new String[] { "db2", "WBPM", "wbpm", "wbpm", "WBPM" });
        Locale.setDefault(Locale.GERMANY);
        String printed = printedBy(() -> {
            TemplateCategoryImport.main(new String[0]);
            TemplateImport.main(new String[0]);
        });
        Locale.setDefault(Locale.US);
        assertTrue(printed.contains("Import template category failed.") && printed.contains("Import template failed."));
        // union all yields two rows of one count each: one category and fifteen templates.
        assertEquals("1\n15\n", query("WBPM", "select count(*) from measurementtemplatecategory union all "
                + "select count(*) from measurementtemplate"));
    }

    /** The templates' zones and formulas, then the seed data; each template computes its target lines as applied. */
    @Test
    public void seededTemplatesYieldTheirZonesAndTargetLines() throws Exception {
        // JNDI lookups made during this test go through this initial context factory.
        System.setProperty("java.naming.factory.initial", "com.ibm.websphere.naming.WsnInitialContextFactory");
        createTables("WBPM", "WBPM");
        // The template SQL runs through the same script runner before the seed data.
        WBSE_DB_Initializer.main(new String[] { "db2", "WBPM", "wbpm", "wbpm", "wbpmDS",
                "src/main/resources/com/ibm/lwp/bpm/installer/initializer/template/wbpm_measurementtemplate.sql" });
        WBSEInitializer.main(new String[] { "db2", "WBPM", "wbpm", "wbpm", "WBPM" });
        ServiceManager.getService(BPMDataStoreService.class, true);
        // Templates 1001 to 1015 are the fifteen counted in measurementtemplate.
        for (long oid = 1001; oid <= 1015; oid++) {
            QueryBPMMeasurementTemplateCommand query = new QueryBPMMeasurementTemplateCommand();
            query.setMode(QueryBPMMeasurementTemplateCommand.FIND_MODE_TEMPLATE_OID);
            // The template oid is built from the template resource type and the number.
            query.setTemplate_OID(BPMDBUtil.longToOid(BPMResourceType.MEASUREMENTTEMPLATE, oid));
            query.execute();
            BPMCompMeasurementTemplate template = query.getTemplate();
            // Every template has four ordinals, so computeTargets must return four lines.
            assertEquals(4, template.getOrdinalCount());
            // start and end of the schedule, 0 and 1000, monthly milestones: one line per ordinal, none crossing
            List lines = ComputeTargetUtils.computeTargets(template, new Date(1767225600000L), new Date(1798761599999L),
                    0, 1000, 5, Locale.US);
            assertEquals(4, lines.size());
            // Only template 1001 has its name, zone colours and line end points pinned down.
            if (oid == 1001) {
                assertEquals("5 Zone Ascending Converge", template.getDefinition().getName());
                assertArrayEquals(new int[] { 0, 1, 2, 1, 0 }, template.getZoneColorsArray());
                List top = (List) lines.get(0);
                // Its first line starts at 400 and ends at 1200, within 1e-6.
                assertEquals(400, ((BPMMeasurement) top.get(0)).getTargetValue(), 1e-6);
                assertEquals(1200, ((BPMMeasurement) top.get(top.size() - 1)).getTargetValue(), 1e-6);
            }
        }
    }

    @Test
    public void encryptStringPrintsBase64() throws Throwable {
        // The exact match means the job prints the encoded value alone, with no line break or
        // other text.
        assertEquals("d2UhiO8zDYXkQSF=", printedBy(() -> EncryptString.main(new String[] { "wbpm-secret" })));
    }
}
