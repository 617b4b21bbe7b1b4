/*
 * Checks the SQL dialect converter both end to end and per dialect. main reads a generic script
 * and writes a target-dialect file, unless the output is already newer than the input.
 * fixForInformix and fixForDB2 rewrite statement text directly. Two further cases use an in-memory
 * Derby database and a locale map: a built condition's where clause is bound through fillCondition
 * from parameter 1, and a cloned locale map must keep its lazy-load marker by identity.
 */
package com.ibm.lwp.bpm.base.datastore.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BPMSqlConverterTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Generic script with one line per kind of rewrite: BIGINT, FOR BIT DATA and a sized BLOB
     * become dialect types, and a #..._ONLY prefix marks a line kept for that database only. In
     * the oracle case the DB2 line must become an empty line and the oracle line must lose its
     * prefix but keep its leading space.
     */
    private static final String GENERIC =
        "CREATE TABLE T ( OID BIGINT, KEY VARCHAR(255) FOR BIT DATA, DATA BLOB(1M) );\n"
        + "#DB2_ONLY DROP INDEX A;\n"
        + "#ORACLE_ONLY DROP INDEX B;\n";

    /**
     * Writes UTF8 bytes into a new file of the per-test folder; newFile fails if the name already
     * exists, so each test writes each name once.
     */
    private File write(String name, String text) throws Exception {
        File f = dir.newFile(name);
        FileOutputStream out = new FileOutputStream(f);
        out.write(text.getBytes("UTF8"));
        out.close();
        return f;
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), "UTF8");
    }

    @Test
    public void convertsGenericSqlFileToOracle() throws Exception {
        File in = write("in.sql", GENERIC);
        File out = new File(dir.getRoot(), "out.sql");

        // Arguments are the input path, output path, target dialect and quiet; the output file
        // does not exist yet, so conversion must run.
        BPMSqlConverter.main(new String[] { in.getPath(), out.getPath(), "oracle", "quiet" });

        assertEquals("CREATE TABLE T ( OID NUMBER(19), KEY RAW(255), DATA BLOB );\n"
            + "\n"
            + " DROP INDEX B;\n", read(out));
    }

    @Test
    public void leavesOutputNewerThanInputAlone() throws Exception {
        File in = write("in.sql", GENERIC);
        File out = write("out.sql", "kept");
        // Makes the input ten seconds older than the output, so the converter treats the output as
        // up to date and the text "kept" must survive.
        in.setLastModified(out.lastModified() - 10000);

        BPMSqlConverter.main(new String[] { in.getPath(), out.getPath(), "DB2", "quiet" });

        assertEquals("kept", read(out));
    }

    @Test
    public void informixMovesConstraintBehindItsColumnList() {
        // The expected text puts the constraint name after its definition, so CONSTRAINT PK1
        // PRIMARY KEY (OID) becomes PRIMARY KEY (OID) CONSTRAINT PK1, and BIGINT becomes INT8 in
        // the same pass.
        assertEquals("CREATE TABLE T ( OID INT8 NOT NULL, PRIMARY KEY (OID) CONSTRAINT PK1 )",
            BPMSqlConverter.fixForInformix("CREATE TABLE T ( OID BIGINT NOT NULL, CONSTRAINT PK1 PRIMARY KEY (OID) )"));
    }

    @Test
    public void otherDatabasesStatementWithoutSemicolonIsKeptOnce() {
        // A last statement with no closing semicolon must come back once and unchanged, its
        // #ORACLE_ONLY line included, so the unterminated tail is not duplicated.
        assertEquals("CREATE TABLE T ( A INT );\n#ORACLE_ONLY DROP INDEX B",
            BPMSqlConverter.fixForDB2("CREATE TABLE T ( A INT );\n#ORACLE_ONLY DROP INDEX B"));
    }

    @Test
    public void informixMovesConstraintOfAlterTableWithinItsStatement() {
        // The constraint name moves to the end of its own ALTER TABLE statement, before the
        // semicolon, and does not spill into the following CREATE TABLE, which still gets BIGINT
        // changed to INT8.
        assertEquals("ALTER TABLE T ADD FOREIGN KEY (A) REFERENCES U (B) CONSTRAINT FK1;\nCREATE TABLE V ( C INT8 );",
            BPMSqlConverter.fixForInformix("ALTER TABLE T ADD CONSTRAINT FK1 FOREIGN KEY (A) REFERENCES U (B);\nCREATE TABLE V ( C BIGINT );"));
    }

    @Test
    public void conditionOnTwoIntColumnsFiltersOnBoth() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:derby:memory:twoInts;create=true");
                Statement s = c.createStatement()) {
            s.execute("CREATE TABLE LINKAGE ( ROLLUP_TIME BIGINT, START_TIME BIGINT, COMPLETION_TIME BIGINT, "
                + "RELATIONSHIP_TYPE INT, LINK_TYPE INT )");
            s.execute("INSERT INTO LINKAGE VALUES (1, 10, 20, 3, 1), (1, 10, 20, 3, 2)");
            // The two rows differ only in LINK_TYPE, so the single value 2 that comes back shows
            // that the second int column (LINK_TYPE 2) filters along with the first.
            BPMCondition condition = BPMConditionsExt.LongAndtwoTimeRangeAndtwoIntCondition("ROLLUP_TIME", 5,
                "START_TIME", "COMPLETION_TIME", 15, 15, "RELATIONSHIP_TYPE", 3, "LINK_TYPE", 2);
            PreparedStatement select = c.prepareStatement("SELECT LINK_TYPE FROM LINKAGE " + condition.getWhereClause());
            // Binding starts at index 1 because the where clause is the only source of
            // placeholders in this statement.
            condition.fillCondition(select, 1);
            ResultSet rows = select.executeQuery();
            StringBuffer linkTypes = new StringBuffer();
            while (rows.next()) {
                linkTypes.append(rows.getInt(1));
            }
            assertEquals("2", linkTypes.toString());
        }
    }

    @Test
    public void localeDataWithAnUnloadedEntryIsCopied() {
        BPMLocaleDataMap map = new BPMLocaleDataMap(2);
        map.putInternal(Locale.ENGLISH, new String[] { "Sales", "Sales by region" });
        // The German entry holds the shared LAZY_LOAD_STRINGARRAY marker. assertSame requires the
        // clone to keep that exact instance, while the loaded English array must stay readable by
        // index.
        map.putInternal(Locale.GERMAN, BPMConstants.LAZY_LOAD_STRINGARRAY);

        BPMLocaleDataMap copy = (BPMLocaleDataMap) map.clone();

        assertSame(BPMConstants.LAZY_LOAD_STRINGARRAY, copy.get(Locale.GERMAN));
        assertEquals("Sales by region", copy.getLocaleSetting(Locale.ENGLISH, 1));
    }
}
