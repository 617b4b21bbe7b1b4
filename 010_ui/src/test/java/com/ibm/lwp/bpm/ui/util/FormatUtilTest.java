package com.ibm.lwp.bpm.ui.util;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class FormatUtilTest {

    @Test
    public void numbersAreShortenedToTheLargestUnitWithUpToTwoDecimals() {
        assertEquals("1.23M", FormatUtil.getMetricDisplayValue(Locale.US, 1, 1234567.0));
        assertEquals("-12.5K", FormatUtil.getMetricDisplayValue(Locale.US, 1, -12500.0));
        assertEquals("999", FormatUtil.getMetricDisplayValue(Locale.US, 1, 999.0));
        assertEquals("3", FormatUtil.getMetricDisplayValue(Locale.US, 1, 3.0));
    }

    @Test
    public void percentagesYesNoAndUnknownTypes() {
        assertEquals("12.5%", FormatUtil.getMetricDisplayValue(Locale.US, 3, 12.5));
        assertEquals("Yes", FormatUtil.getMetricDisplayValue(Locale.US, 4, 1.0));
        assertEquals("No", FormatUtil.getMetricDisplayValue(Locale.US, 4, 0.0));
        assertEquals("7.0", FormatUtil.getMetricDisplayValue(Locale.US, 9, 7.0));
    }

    @Test
    public void hebrewNegativeNumbersGetADirectionMarker() {
        assertEquals("\u200E-5 to \u200E-1", FormatUtil.encodeMarkersForHebrew(new Locale("iw"), "-5 to -1"));
        assertEquals("\u200E-5", FormatUtil.encodeMarkersForHebrew(new Locale("he"), "-5"));
        assertEquals("-5", FormatUtil.encodeMarkersForHebrew(Locale.US, "-5"));
    }
}
