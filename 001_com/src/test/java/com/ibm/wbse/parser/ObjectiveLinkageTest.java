/*
 * Parses linkage formulas into a type, an expression and weighted variables. ObjectiveLinkage is
 * checked for the type and the normalised text of each kind of formula. UIParser is checked for
 * weights, which are read as percentages only in weighted sums, and for the ParseException it
 * throws on malformed input. One parser is reused across parse calls, and each call replaces the
 * type and variables of the one before.
 */
package com.ibm.wbse.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.wbse.parser.checker.ParseException;

import java.util.Iterator;

import org.junit.Test;

public class ObjectiveLinkageTest {

    /**
     * Lists each variable as OID=weight, with commas only between entries. For example, weights
     * 5.0 and 95.0 give "OID1=5.0,OID2=95.0".
     */
    private static String nodes(UIParser parser) {
        StringBuffer sb = new StringBuffer();
        for (Iterator it = parser.getVariables(); it.hasNext();) {
            LinkageNode node = (LinkageNode) it.next();
            sb.append(sb.length() == 0 ? "" : ",").append(node.getOID()).append('=').append(node.getWeight());
        }
        return sb.toString();
    }

    @Test
    public void typesEachKindOfLinkageAndWritesItBack() throws Exception {
        // formula, its parser type (see LinkageUtils.rolluptypeToParsertype), as written back
        String[][] cases = {
            { "OID1 + OID2+OID3", "7", "OID1+OID2+OID3" },
            { "OID1", "7", "OID1" },
            { "(OID1+OID2)/2", "4", "(OID1+OID2)/2" },
            { "min(OID1, OID2)", "3", "min(OID1,OID2)" },
            { "max(OID1,OID2)", "2", "max(OID1,OID2)" },
            { "[OID1,OID2]", "5", "[OID1,OID2]" },
            { "OID1*0.25+OID2*.75", "6", "OID1*0.25+OID2*0.75" },
        };
        for (int i = 0; i < cases.length; i++) {
            ObjectiveLinkage linkage = new ObjectiveLinkage(cases[i][0]);
            // The formula is used as the assertion message, so a failure names the case that
            // broke.
            assertEquals(cases[i][0], Integer.parseInt(cases[i][1]), linkage.getLinkageType());
            // The written-back text drops spaces and prefixes a leading dot with 0, as in ".75"
            // becoming "0.75".
            assertEquals(cases[i][0], cases[i][2], linkage.getExpression());
        }
    }

    @Test
    public void readsWeightsAsPercentagesOnlyForWeightedSums() throws Exception {
        UIParser parser = new UIParser();
        // The weights 0.05 and 0.95 are multiplied by 100 to give 5.0 and 95.0.
        parser.parse("OID1*.05 + OID2*0.95");
        assertEquals(6, parser.getType());
        assertEquals("OID1=5.0,OID2=95.0", nodes(parser));

        // a weight before the variable, or a sum with a term of another form, is no weighted sum
        parser.parse("0.5*OID1+OID2*0.5");
        assertEquals(1, parser.getType());
        // Both weights come back as 0.0, so nothing is kept from the weighted sum parsed before.
        assertEquals("OID1=0.0,OID2=0.0", nodes(parser));
        parser.parse("OID1+OID2*2");
        assertEquals(1, parser.getType());
        parser.parse("(OID1+OID2)/OID3");
        assertEquals(1, parser.getType());
    }

    @Test
    public void refusesMalformedLinkages() throws Exception {
        UIParser parser = new UIParser();
        // The inputs are an empty formula, a trailing operator, an unclosed bracket of each kind,
        // two variables with no operator between them, and a semicolon.
        String[] bad = { "", "OID1+", "max(OID1", "[OID1,", "OID1 OID2", "OID1;OID2" };
        for (int i = 0; i < bad.length; i++) {
            try {
                parser.parse(bad[i]);
                // fail throws an AssertionError, which the ParseException catch lets through, so a
                // formula that parses fails the test.
                fail("parsed " + bad[i]);
            } catch (ParseException expected) {
            }
        }
    }
}
