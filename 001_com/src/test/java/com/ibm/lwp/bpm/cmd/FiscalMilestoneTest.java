/*
 * Builds milestone times with MilestoneUtil over a fixed span of two years and joins them as short
 * dates. This is done once with the seeded quarters and again after four global settings move each
 * quarter start. By the expected output, type 9 cuts the span yearly and type 8 half-yearly.
 */
package com.ibm.lwp.bpm.cmd;

import static org.junit.Assert.assertEquals;

import com.ibm.lwp.bpm.ShippedSchema;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Yearly and half-yearly milestones of a target schedule from 2/15/26 to 2/14/28 end with the year and halves the
 * quarter settings give: the seeded calendar quarters, then fiscal quarters saved as the admin portlet saves them.
 */
public class FiscalMilestoneTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    /**
     * The span ends at the last second of its final day so that the day counts. The first and last
     * entries are the span's own bounds, with the milestones between them.
     */
    private static String milestones(int type) {
        List times = new MilestoneUtil(new GregorianCalendar(2026, 1, 15).getTime(),
                new GregorianCalendar(2028, 1, 14, 23, 59, 59).getTime(), 0, 1, 1, type, Locale.US).getTimes();
        StringBuilder s = new StringBuilder();
        for (Object t : times) {
            s.append(new SimpleDateFormat("MM/dd/yy ").format(t));
        }
        return s.toString().trim();
    }

    @Test
    public void yearAndHalvesEndTheDayBeforeQuarterOneAndThree() throws Exception {
        ShippedSchema.create(folder);
        assertEquals("02/15/26 12/31/26 12/31/27 02/14/28", milestones(9));
        assertEquals("02/15/26 06/30/26 12/31/26 06/30/27 12/31/27 02/14/28", milestones(8));

        // Quarter starts three months apart, with quarter one on the span's start day. Year ends
        // must then land the day before quarter one and half years the day before quarter three.
        String[] starts = { "02/15", "05/15", "08/15", "11/15" };
        for (int q = 0; q < 4; q++) {
            UpdateBPMGlobalSettingCommand save = new UpdateBPMGlobalSettingCommand();
            save.reset();
            save.setMode(2);
            save.setKey("QUARTER_" + (q + 1) + "_START");
            save.setValue(starts[q]);
            save.execute();
        }
        assertEquals("02/15/26 02/14/27 02/14/28", milestones(9));
        assertEquals("02/15/26 08/14/26 02/14/27 08/14/27 02/14/28", milestones(8));
    }
}
