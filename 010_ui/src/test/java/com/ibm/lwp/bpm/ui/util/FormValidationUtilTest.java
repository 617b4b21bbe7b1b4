/*
 * Checks FormValidationUtil's blank-field test, its parse checks for each numeric type, including
 * the ranges of the narrow types, and the ordering rule for access levels.
 */
package com.ibm.lwp.bpm.ui.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FormValidationUtilTest {

    @Test
    public void emptyFields() {
        assertTrue(FormValidationUtil.isFieldEmpty(null));
        // Text of spaces only counts as empty; text with any other character in it does not.
        assertTrue(FormValidationUtil.isFieldEmpty("  "));
        assertFalse(FormValidationUtil.isFieldEmpty(" a "));
    }

    @Test
    public void numbersMustParseInTheirTypesRange() {
        assertTrue(FormValidationUtil.isValidInteger("-42"));
        // A leading space makes an integer invalid, while the double check in this test accepts
        // surrounding spaces.
        assertFalse(FormValidationUtil.isValidInteger(" 5"));
        assertTrue(FormValidationUtil.isValidByte("127"));
        // 128 is one past the largest byte, 127, so it fails.
        assertFalse(FormValidationUtil.isValidByte("128"));
        assertTrue(FormValidationUtil.isValidShort("-32768"));
        assertFalse(FormValidationUtil.isValidShort("40000"));
        assertTrue(FormValidationUtil.isValidLong("9000000000"));
        // A trailing L suffix is not accepted as part of a long value.
        assertFalse(FormValidationUtil.isValidLong("10L"));
        assertTrue(FormValidationUtil.isValidBigInteger("123456789012345678901234567890"));
        assertFalse(FormValidationUtil.isValidBigInteger("1.0"));
        assertTrue(FormValidationUtil.isValidDouble(" 1e3 "));
        assertFalse(FormValidationUtil.isValidDouble("1,5"));
        assertTrue(FormValidationUtil.isValidFloat("2.5"));
        assertFalse(FormValidationUtil.isValidFloat("two"));
        assertTrue(FormValidationUtil.isValidBigDecimal("1E+3"));
        // A space used as a digit group separator makes a decimal invalid.
        assertFalse(FormValidationUtil.isValidBigDecimal("1 000"));
    }

    @Test
    public void accessLevelEndMayNotExceedStart() {
        assertTrue(FormValidationUtil.isValidAccessLevelStartEnd(3, 3));
        // Start 5 with end 2 is valid: the end level may equal or be lower than the start, never
        // higher.
        assertTrue(FormValidationUtil.isValidAccessLevelStartEnd(5, 2));
        assertFalse(FormValidationUtil.isValidAccessLevelStartEnd(2, 5));
    }
}
