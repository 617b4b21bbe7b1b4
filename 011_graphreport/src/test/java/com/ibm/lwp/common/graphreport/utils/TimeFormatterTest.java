/*
 * Checks that getFormatedTime renders an epoch-millisecond string as a US-style date and time with
 * milliseconds.
 */
package com.ibm.lwp.common.graphreport.utils;

import static org.junit.Assert.assertEquals;

import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

public class TimeFormatterTest {

    @Test
    public void formatsEpochMillisecondsAsLocalDateAndTime() {
        TimeZone zone = TimeZone.getDefault();
        // UTC is forced so the expected text holds on any machine, and the finally block puts the
        // old default zone back.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            assertEquals("02/13/09 23:31:30.123", TimeFormatter.getFormatedTime("1234567890123", Locale.US));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
