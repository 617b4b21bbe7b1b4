package com.ibm.lwp.bpm.portlet.scorecard.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The end of the period the scorecard queries: a time that lies in the future is queried as now. */
public class TimeUtilTest {

    @Test
    public void queryTimeIsCappedAtNow() {
        long past = System.currentTimeMillis() - 86400000L;
        assertEquals(past, TimeUtil.getQueryTime(past));

        long before = System.currentTimeMillis();
        long capped = TimeUtil.getQueryTime(before + 365L * 86400000L);
        assertTrue(capped >= before && capped <= System.currentTimeMillis());
    }
}
