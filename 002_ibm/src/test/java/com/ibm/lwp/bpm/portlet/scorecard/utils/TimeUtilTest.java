/*
 * Checks the scorecard's period arithmetic against a database built once for the class from the
 * create script. The setup moves the quarter starts to the first of February, May, August and
 * November and adds a year end of January 31. The class rule's folder and the static setup run
 * before either test, and both tests read the same settings. The second test rewrites quarter 1 at
 * its end, so every check that needs the February year must come before that write. Expected
 * values are computed from today's date, so the assertions hold on any day the tests run.
 */
package com.ibm.lwp.bpm.portlet.scorecard.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.lwp.bpm.cmd.UpdateBPMGlobalSettingCommand;
import com.ibm.lwp.bpm.portlet.scorecard.PortletRequests;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.actions.FilterAction;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The scorecard's periods: the end of the queried period, and the financial year and quarters that an administrator
 * sets in GLOBALSETTING (here a year from February 1 to January 31), on the shipped create script.
 */
public class TimeUtilTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void financialYear() throws Exception {
        // Sets lwp.derby.home to a new folder under the class rule before the first connection is
        // opened.
        System.setProperty("lwp.derby.home", folder.newFolder("derby").getPath());
        System.setProperty("java.naming.factory.initial", "com.ibm.websphere.naming.WsnInitialContextFactory");
        try (Connection c = DriverManager.getConnection("jdbc:db2:WBPM", "wbpm", "wbpm"); Statement s = c.createStatement()) {
            // The script runs one line per statement. Empty lines and lines starting with "-" are
            // skipped, and @SCHEMA@ becomes WBPM, so every other line must be a whole statement.
            for (String line : Files.readAllLines(Paths.get("../003_dbsetup/config/db2/sql/create.sql"))) {
                if (!line.isEmpty() && !line.startsWith("-")) {
                    s.execute(line.replace("@SCHEMA@", "WBPM"));
                }
            }
            String[] starts = {"02/01", "05/01", "08/01", "11/01"};
            for (int q = 1; q <= 4; q++) {
                // Quarter q gets starts[q - 1]; for example, q = 2 sets QUARTER_2_START to 05/01.
                s.execute("UPDATE WBPM.GLOBALSETTING SET VALUE = '" + starts[q - 1] + "' WHERE SETTINGKEY = 'QUARTER_" + q + "_START'");
            }
            s.execute("INSERT INTO WBPM.GLOBALSETTING (OID, CREATED, MODIFIED, SETTINGKEY, VALUE) VALUES (15, 0, 0, 'YEAR_END', '01/31')");
        }
    }

    private static String shortDate(LocalDate date) {
        return DateTimeFormatter.ofPattern("M/d/yy").format(date);
    }

    private static long millis(LocalDate date) {
        return date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    @Test
    public void queryTimeIsCappedAtNow() {
        // A time one day in the past must come back unchanged.
        long past = System.currentTimeMillis() - 86400000L;
        assertEquals(past, TimeUtil.getQueryTime(past));

        // A time a year ahead must come back between the clock readings taken before and after the
        // call, that is, now.
        long before = System.currentTimeMillis();
        long capped = TimeUtil.getQueryTime(before + 365L * 86400000L);
        assertTrue(capped >= before && capped <= System.currentTimeMillis());
    }

    @Test
    public void yearAndLastQuarterFollowTheSettingsAndABadStartFallsBackToJanuary() throws Exception {
        LocalDate today = LocalDate.now();
        // The financial year began on the latest February 1 that is not after today. On a January
        // day that is the previous year's February 1. The year ends the day before the next one,
        // on January 31.
        LocalDate year = LocalDate.of(today.getYear(), 2, 1);
        if (today.isBefore(year)) {
            year = year.minusYears(1);
        }
        assertEquals(shortDate(year), TimeUtil.getBeginningOfYear(Locale.US));
        assertEquals(shortDate(year.plusYears(1).minusDays(1)), TimeUtil.getEndOfYear(Locale.US));
        // the year's last day still belongs to it
        assertEquals(millis(LocalDate.of(2026, 2, 1)) - 1, com.ibm.lwp.bpm.base.util.TimeUtil
                .setToEndOfYear(new GregorianCalendar(2026, 0, 31, 12, 0)).getTimeInMillis());

        // (month + 1) % 3 counts the months back to the first month of the current quarter. In
        // April it is 5 % 3 = 2, giving February 1; in May it is 0. The last quarter then runs
        // from three months before that start to one second before it.
        LocalDate quarter = today.withDayOfMonth(1).minusMonths((today.getMonthValue() + 1) % 3);
        StateBean state = StateBean.getState(PortletRequests.create());
        FilterAction.setStartAndEndDatesIntoState(state, ScorecardConstants.TIME_PERIOD_LAST_QUARTER, Locale.US);
        assertEquals(new Date(millis(quarter.minusMonths(3))), state.getTimePeriodStartDate());
        assertEquals(new Date(millis(quarter) - 1000), state.getTimePeriodEndDate());

        // the administrator's form takes "02/01x" (its parser stops after the day); the year then starts on January 1
        UpdateBPMGlobalSettingCommand update = new UpdateBPMGlobalSettingCommand();
        // The command is reset and given mode, key and value before execute stores the setting.
        // The value stays in this class's database, so this write comes after every check that
        // needs the February year.
        update.reset();
        update.setMode(2);
        update.setKey("QUARTER_1_START");
        update.setValue("02/01x");
        update.execute();
        assertEquals(shortDate(today.withDayOfYear(1)), TimeUtil.getBeginningOfYear(Locale.US));
    }
}
