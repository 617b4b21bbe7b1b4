/*
 * Tests RollupParser, which reads a formula with named variables and evaluates it once every
 * variable is set. Each test parses a formula, reads the variable names in the order getVariables
 * yields them, sets values and checks the result. One parser is reused within a test, so a new
 * parse must replace the variables of the previous one.
 */
package com.ibm.wbse.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.wbse.parser.evaluater.ParseException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class RollupParserTest {

    /**
     * Copies the iterator into a list so that both the names and their order can be compared with
     * assertEquals.
     */
    private static List variables(RollupParser parser) {
        List names = new ArrayList();
        for (Iterator it = parser.getVariables(); it.hasNext();) {
            names.add(it.next());
        }
        return names;
    }

    @Test
    public void evaluatesARollupFormulaOnceEveryVariableHasAValue() throws Exception {
        RollupParser parser = new RollupParser();
        parser.parse("(OID1+OID2+OID3)/3");
        // The expected list fixes the order in which the names appear in the formula.
        assertEquals(Arrays.asList("OID1", "OID2", "OID3"), variables(parser));
        parser.setVariableValue("OID1", 10);
        parser.setVariableValue("OID2", 20);
        // OID3 is still unset, so the parser is not ready, and getValue must throw; any Exception
        // counts.
        assertFalse(parser.isReady());
        try {
            parser.getValue();
            fail("evaluated with a variable unset");
        } catch (Exception expected) {
        }
        parser.setVariableValue("OID3", 60);
        assertTrue(parser.isReady());
        // (10 + 20 + 60) / 3 = 30; a delta of 0 demands the exact value.
        assertEquals(30.0, parser.getValue(), 0);
    }

    @Test
    public void followsPrecedenceFunctionsAndSigns() throws Exception {
        RollupParser parser = new RollupParser();
        // the template formula of ComputeTargetUtils.TEMPLATE_FORM_NEW
        parser.parse("min(START_TARGET,END_TARGET)+CURR_TARGET*(END_TARGET-START_TARGET)");
        parser.setVariableValue("START_TARGET", 30);
        parser.setVariableValue("END_TARGET", 10);
        parser.setVariableValue("CURR_TARGET", .5);
        // min(30, 10) = 10, and 0.5 * (10 - 30) = -10; the product binds before the addition, so
        // 10 + (-10) = 0.
        assertEquals(0.0, parser.getValue(), 0);

        // a variable that appears twice is set once
        parser.parse("-x*max(2, x, 1.5e1)/4 - x");
        // Reparsing drops the earlier variables, and x is listed once.
        assertEquals(Arrays.asList("x"), variables(parser));
        parser.setVariableValue("x", 2);
        // 1.5e1 is 15, so max gives 15; -2 * 15 / 4 = -7.5, then -7.5 - 2 = -9.5.
        assertEquals(-9.5, parser.getValue(), 0);
    }

    @Test
    public void refusesMalformedFormulasAndUnknownVariables() throws Exception {
        RollupParser parser = new RollupParser();
        // In order: empty input, a trailing operator, an unclosed parenthesis, an empty argument,
        // an unknown character, brackets, and two operands with no operator.
        String[] bad = { "", "a +", "(a", "max(a,)", "a # b", "[a,b]", "a b" };
        for (int i = 0; i < bad.length; i++) {
            try {
                parser.parse(bad[i]);
                fail("parsed " + bad[i]);
            } catch (ParseException expected) {
            }
        }
        // After the failed parses, the same parser still accepts a valid formula.
        parser.parse("a+b");
        try {
            parser.setVariableValue("c", 1);
            fail("set a variable the formula does not have");
        } catch (Exception expected) {
        }
    }
}
