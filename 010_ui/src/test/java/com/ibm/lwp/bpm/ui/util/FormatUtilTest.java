/*
 * Creates a database from the create script in a temporary folder once for the class, then checks
 * FormatUtil's display values for several metric types and locales and its Hebrew direction
 * markers. shippedSettings runs before any test, so the settings that getMetricDisplayValue reads
 * are already in place when the first assertion runs.
 */
package com.ibm.lwp.bpm.ui.util;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FormatUtilTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /** The shipped create script, whose global settings hold the currency US. */
    @BeforeClass
    public static void shippedSettings() throws Exception {
        // The database home is pointed at a fresh folder under the class rule, so every run starts
        // from an empty database.
        System.setProperty("lwp.derby.home", folder.newFolder("derby").getPath());
        System.setProperty("java.naming.factory.initial", "com.ibm.websphere.naming.WsnInitialContextFactory");
        try (Connection c = DriverManager.getConnection("jdbc:db2:WBPM", "wbpm", "wbpm"); Statement s = c.createStatement()) {
            // The script must hold one statement per line: empty lines and lines starting with a
            // dash are skipped, and @SCHEMA@ is replaced with WBPM.
            for (String line : Files.readAllLines(Paths.get("../003_dbsetup/config/db2/sql/create.sql"))) {
                if (!line.isEmpty() && !line.startsWith("-")) {
                    s.execute(line.replace("@SCHEMA@", "WBPM"));
                }
            }
        }
    }

    @Test
    public void numbersAreShortenedToTheLargestUnitWithUpToTwoDecimals() {
        // 1234567 lies in the millions, so it shows as 1.23M, with the third decimal dropped.
        assertEquals("1.23M", FormatUtil.getMetricDisplayValue(Locale.US, 1, 1234567.0));
        // The sign is kept, and the trailing zero of the two decimals is dropped, so -12500 gives
        // -12.5K.
        assertEquals("-12.5K", FormatUtil.getMetricDisplayValue(Locale.US, 1, -12500.0));
        // Values below a thousand get no unit suffix.
        assertEquals("999", FormatUtil.getMetricDisplayValue(Locale.US, 1, 999.0));
        assertEquals("3", FormatUtil.getMetricDisplayValue(Locale.US, 1, 3.0));
    }

    @Test
    public void percentagesYesNoAndUnknownTypes() {
        assertEquals("12.5%", FormatUtil.getMetricDisplayValue(Locale.US, 3, 12.5));
        assertEquals("Yes", FormatUtil.getMetricDisplayValue(Locale.US, 4, 1.0));
        assertEquals("No", FormatUtil.getMetricDisplayValue(Locale.US, 4, 0.0));
        // An unknown type falls back to the plain number text, with its decimal point.
        assertEquals("7.0", FormatUtil.getMetricDisplayValue(Locale.US, 9, 7.0));
    }

    @Test
    public void hebrewNegativeNumbersGetADirectionMarker() {
        // Both the "iw" and the "he" language codes count as Hebrew, and every minus sign gets a
        // left-to-right mark before it.
        assertEquals("\u200E-5 to \u200E-1", FormatUtil.encodeMarkersForHebrew(new Locale("iw"), "-5 to -1"));
        assertEquals("\u200E-5", FormatUtil.encodeMarkersForHebrew(new Locale("he"), "-5"));
        assertEquals("-5", FormatUtil.encodeMarkersForHebrew(Locale.US, "-5"));
    }

    @Test
    public void aCurrencySymbolAfterTheNumberShowsOnce() {
        assertEquals("$1.23K", FormatUtil.getMetricDisplayValue(Locale.US, 2, 1234.0));
        // Where the locale puts the symbol after the number, it appears once, after the K suffix
        // and a non-breaking space.
        assertEquals("1,23\u00a0K $", FormatUtil.getMetricDisplayValue(Locale.GERMANY, 2, 1234.0));
        assertEquals("1,23\u00a0K $US", FormatUtil.getMetricDisplayValue(Locale.FRANCE, 2, 1234.0));
    }
}
