/*
 * Checks DateUtil's US date patterns and its strict parse and format round trip, with null for
 * text that does not fit the pattern.
 */
package com.ibm.lwp.bpm.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.Test;

public class DateUtilTest {

    @Test
    public void shortPatternIsWidenedToFourDigitYearAndTwoDigitFields() {
        // The asserted patterns show a four-digit year and two-digit month and day, and the
        // calendar pattern adds a 24-hour time.
        assertEquals("MM/dd/yyyy", DateUtil.getCurrentDateFormatPattern(Locale.US));
        assertEquals("MM/dd/yyyy HH:mm:ss", DateUtil.getCalendarPattern(Locale.US));
    }

    @Test
    public void translateAcceptsOnlyDatesOfThePatternsLengthAndRange() {
        Date date = DateUtil.translate("12/31/2007", Locale.US, "MM/dd/yyyy");
        assertEquals(new GregorianCalendar(2007, Calendar.DECEMBER, 31).getTime(), date);
        assertEquals("12/31/2007", DateUtil.dateFormatter(date, Locale.US, "MM/dd/yyyy"));
        // Month 13 is out of range, so parsing gives null rather than rolling over into the next
        // year.
        assertNull(DateUtil.translate("13/31/2007", Locale.US, "MM/dd/yyyy"));
        // A one-digit month is a real date but shorter than the pattern, so it is rejected as
        // well.
        assertNull(DateUtil.translate("1/31/2007", Locale.US, "MM/dd/yyyy"));
        assertNull(DateUtil.translate(" ", Locale.US, "MM/dd/yyyy"));
        // A null date formats as an empty string rather than failing.
        assertEquals("", DateUtil.dateFormatter(null, Locale.US, "MM/dd/yyyy"));
    }
}
