/*
 * Checks and precomputes the data of a measurement template when it is built, so the getters only
 * hand back stored results. The constructor rejects null inputs, turns the zone status list into a
 * colour array indexed by zone number, and takes the ordinal count as one less than the number of
 * zones. It then splits the target values into one list per ordinal and turns each list into a
 * formula array indexed by time interval, parsing every formula. Any inconsistency, such as a bad
 * colour, a duplicate zone or interval, an out-of-range ordinal, or ordinals with different
 * interval counts, ends construction with a WBPMCommandException.
 */
package com.ibm.lwp.bpm.cmd.comp.objects.impl;

import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.HandleCommandExceptions;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompMeasurementTemplate;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplate;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateCategory;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateStatus;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateValue;
import com.ibm.wbse.parser.RollupParser;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BPMCompMeasurementTemplateImpl implements
        BPMCompMeasurementTemplate {

    private static final Logger trcLog = LogManager.getLogManager().getLogger(
            BPMCompMeasurementTemplateImpl.class);

    private BPMMeasurementTemplate _definition = null;

    private List _targets = null;

    private List _zones = null;

    private BPMMeasurementTemplateCategory _category = null;

    /**
     * Colour of each zone, indexed by zone number, with each entry 0, 1 or 2 once built.
     */
    private int[] _zoneColors = null;

    /**
     * Always the zone count minus one, so three zones give two ordinals.
     */
    private int _ordinalCount = 0;

    // list of string arrays,
    // one array of strings for each ordinal
    private List _valueLists;

    /**
     * Builds every derived array at construction time, so a template that exists has already
     * passed all of the checks below.
     */
    public BPMCompMeasurementTemplateImpl(BPMMeasurementTemplate aDefinition,
            List aTarget, List aZone, BPMMeasurementTemplateCategory aCategory)
            throws WBPMCommandException {

        // These checks come first so that getZoneColors and the split by ordinal never see a null
        // list or object.
        isValidDefinition(aDefinition);
        isValidCategory(aCategory);
        isValidValues(aTarget);
        isValidZones(aZone);

        // This is only another name for this; all fields are set on the object being built.
        BPMCompMeasurementTemplateImpl newTempDefn = this;

        
            newTempDefn._definition = aDefinition;
            newTempDefn._targets = aTarget;
            newTempDefn._zones = aZone;
            newTempDefn._category = aCategory;
            
            // initialise array for zone colors
            newTempDefn._zoneColors = BPMCompMeasurementTemplateImpl
                    .getZoneColors(this.getZones());
            // initialise order number count
            newTempDefn._ordinalCount = newTempDefn._zoneColors.length - 1;
    
            // Buckets the targets by their ORDINAL value: with two ordinals, a value whose ORDINAL
            // is 1 goes into the second list, and an ORDINAL of 2 or more throws.
            List[] lArrayOfValues = separateTemplatevaluesByOrdinal(
                    getTargets(), newTempDefn._ordinalCount);
            newTempDefn._valueLists = new ArrayList();
            // Both lengths start at -1 and are only set in the loop, where the first ordinal gives
            // the length every later ordinal must match.
            int previousLength = -1;
            int currentLength = -1;
            // Each bucket is turned into a formula array in ordinal order, so list index i in
            // _valueLists holds ordinal i.
            for (int i = 0; i < newTempDefn._ordinalCount; i++) {
                String[] arrayOfInterestingValues = getTemplateValues(lArrayOfValues[i]);
                newTempDefn._valueLists.add(arrayOfInterestingValues);
                if (i == 0) {
                    previousLength = arrayOfInterestingValues.length;
                    currentLength = previousLength;
                } else {
                    currentLength = arrayOfInterestingValues.length;
                    // If ordinal 0 has three intervals and ordinal 1 has two, this throws while
                    // ordinal 1 is handled.
                    if (currentLength != previousLength) {
                        throw HandleCommandExceptions
                                .handleException(
                                        BasicCommandMessages.INVALID_INPUT_PARAMETER_1,
                                        new Object[] { "measurement template must have same number of values for all ordinals" });
                    }
                    previousLength = currentLength;
                }
            }
        

    }

    
    /**
     * Each validator either throws or returns true; the constructor ignores the result and relies
     * on the throw.
     */
    private boolean isValidZones(List aZones) throws WBPMCommandException {
        if (aZones==null) throw HandleCommandExceptions.handleException(
                BasicCommandMessages.INVALID_INPUT_PARAMETER_1,
                new Object[] { "zones is null" });
        return true;
    }

    private boolean isValidValues(List aValues) throws WBPMCommandException {
        if (aValues==null) throw HandleCommandExceptions.handleException(
                BasicCommandMessages.INVALID_INPUT_PARAMETER_1,
                new Object[] { "values is null" });
        return true;
    }

    private boolean isValidCategory(BPMMeasurementTemplateCategory aCategory) throws WBPMCommandException {
        if (aCategory==null) throw HandleCommandExceptions.handleException(
                BasicCommandMessages.INVALID_INPUT_PARAMETER_1,
                new Object[] { "category is null" });
        return true;
    }

    private boolean isValidDefinition(BPMMeasurementTemplate aDefinition) throws WBPMCommandException {
        if (aDefinition==null) throw HandleCommandExceptions.handleException(
                BasicCommandMessages.INVALID_INPUT_PARAMETER_1,
                new Object[] { "definition is null" });
        return true;
    }
    /**
     * Renames the category object this template holds, which is the one passed to the constructor,
     * rather than replacing it.
     */
    public void setCategory(String aCategory){
        _category.setName(aCategory);
    }
    public BPMMeasurementTemplate getDefinition() {
        return _definition;
    }

    public List getTargets() {
        return _targets;
    }

    public List getZones() {
        return _zones;
    }

    public BPMMeasurementTemplateCategory getCategory() {
        return _category;
    }

    /**
     * An ordinal outside zero to getOrdinalCount minus one makes List.get throw
     * IndexOutOfBoundsException.
     */
    public String[] getValuesArrayByOrdinal(int aOrdinal) {
        return (String[]) _valueLists.get(aOrdinal);
    }

    /**
     * Hands back the stored array itself, so changes made by a caller show up in this template.
     */
    public int[] getZoneColorsArray() {
        return _zoneColors;
    }

    public int getOrdinalCount() {
        return _ordinalCount;
    }

    /**
     * Convert a <code>List</code> of <code>BPMMeasurementTemplateStatus</code> into an array of <code>int</code>s suitable for returning in a
     * <code>BPMCompMeasurementTemplate</code> object. The index into the array is the zone number, the value is an INTEGER representing the zone colour.
     * 
     * @param aZoneList
     *            List of <code>BPMMeasurementTemplateStatus</code> objects.
     * @return an <code>int[]</code> of zone colours indexed by zone number.
     * @throws WBPMCommandException
     *             if data is not consistent or cannot be handled
     */
    private static int[] getZoneColors(List aZoneList)
            throws WBPMCommandException {

        // Kept as a check of its own because the method is static and does not assume the
        // constructor has validated its argument.
        if (aZoneList == null) {
            throw HandleCommandExceptions.handleException(
                    BasicCommandMessages.INVALID_INPUT_PARAMETER_1,
                    new Object[] { "zones are null" });
        }

        int zoneCount = aZoneList.size();
        int zoneColor;
        int zoneNumber;
        BPMMeasurementTemplateStatus status;

        // -1 marks a zone slot not yet filled; it cannot clash with a real colour, which is 0, 1
        // or 2.
        int[] zArray = new int[zoneCount];
        for (int i = 0; i < zoneCount; i++) {
            zArray[i] = -1;
        }

        // Each status must carry an in-range zone number not seen before; with as many statuses as
        // slots, that fills every slot. For example, statuses (zone 1, colour 2), (zone 0, colour
        // 0) and (zone 2, colour 1) give [0, 2, 1].
        for (int i = 0; i < zoneCount; i++) {
            status = (BPMMeasurementTemplateStatus) aZoneList.get(i);
            zoneColor = status.getMT_COLOR();
            // valid zone colours are 0, 1 and 2
            if ((zoneColor != 2)
                    && (zoneColor != 1)
                    && (zoneColor != 0)) {
                throw HandleCommandExceptions.handleException(
                        BasicCommandMessages.INVALID_INPUT_PARAMETER_1,
                        new Object[] { "zone color invalid" });
            }

            zoneNumber = status.getMT_ZONE();
            // A zone number must index the array, so with three statuses only 0, 1 and 2 are
            // accepted.
            if ((zoneNumber < 0) || (zoneNumber >= zoneCount)) {
                throw HandleCommandExceptions.handleException(
                        BasicCommandMessages.INVALID_INPUT_PARAMETER_1,
                        new Object[] { "zone number out of range" });
            }
            // A slot that no longer holds -1 was already filled by an earlier status with the same
            // zone number.
            if (zArray[zoneNumber] != -1) {
                throw HandleCommandExceptions.handleException(
                        BasicCommandMessages.INVALID_INPUT_PARAMETER_1,
                        new Object[] { "duplicate zone number" });
            }
            zArray[zoneNumber] = zoneColor;
        }

        return zArray;
    }

    /**
     * Process the ORDINAL, TIMEUNIT, FORMULA triple, to obtain and array of strings, one string per time interval.
     * 
     * @param aTemplateValueList
     * @return String[] the formulas indexed by time interval number
     * @throws WBPMCommandException
     */
    private static String[] getTemplateValues(List aTemplateValueList)
            throws WBPMCommandException {

        // An empty list means no value carries this ordinal, so it is rejected here as well as a
        // null list.
        if ((aTemplateValueList == null) || (aTemplateValueList.size() == 0)) {
            trcLog
                    .text(100, "getTemplateValues",
                            "template values must not be null, and must not be an empty list");
            throw HandleCommandExceptions.handleException(
                    BasicCommandMessages.INVALID_INPUT_PARAMETER_1,
                    new Object[] { "template.values" });
        }

        int valuesCount = aTemplateValueList.size();
        if (valuesCount < 1) {
            trcLog.text(100, "getTemplateValues",
                    "must have at least one time interval");
            throw HandleCommandExceptions.handleException(
                    BasicCommandMessages.INVALID_INPUT_PARAMETER_1,
                    new Object[] { "template.values" });
        }

        // Slot i will hold the formula for time interval i; null marks a slot not yet filled.
        String[] zArray = new String[valuesCount];
        for (int vVariable = 0; vVariable < zArray.length; vVariable++)
            zArray[vVariable] = null;

        BPMMeasurementTemplateValue val = null;

        // All BPMMeasurementTemplateValue objects in this list must
        // have the same ORDINAL.
        int ordinal = ((BPMMeasurementTemplateValue) aTemplateValueList.get(0))
                .getORDINAL();
        // Each value is checked for null, an in-range interval, the shared ordinal and a free slot
        // before its formula is stored.
        for (int i = 0; i < valuesCount; i++) {
            val = (BPMMeasurementTemplateValue) aTemplateValueList.get(i);
            if (val == null) {
                throw HandleCommandExceptions
                        .handleException(
                                BasicCommandMessages.INVALID_INPUT_PARAMETER_1,
                                new Object[] { "measurement template value object must not be null" });
            }
            int interval = val.getTIMEUNIT();
            // Intervals must lie in zero to the list size minus one; together with the duplicate
            // check below, every interval in that range appears exactly once. Four values must use
            // intervals 0, 1, 2 and 3.
            if ((interval < 0) || (interval >= valuesCount)) {
                throw HandleCommandExceptions
                        .handleException(
                                BasicCommandMessages.INVALID_INPUT_PARAMETER_1,
                                new Object[] { "measurement template value, time interval is out of range (found "
                                        + valuesCount
                                        + " intervals, found interval number "
                                        + interval + ")" });
            }
            // The first value's ORDINAL is the one every later value in the list must carry.
            if (val.getORDINAL() != ordinal) {
                throw HandleCommandExceptions.handleException(
                        BasicCommandMessages.INVALID_INPUT_PARAMETER_1,
                        new Object[] { "measurement template value, ordinal doesn't match others in list ("
                                + ordinal + ")" });
            }
            // A slot already holding a formula means two values share this interval for the same
            // ordinal.
            if (zArray[interval] != null) {
                throw HandleCommandExceptions.handleException(
                        BasicCommandMessages.INVALID_INPUT_PARAMETER_1,
                        new Object[] { "duplicate interval " + interval
                                + " for ordinal " + ordinal });
            }

            String formula = val.getFORMULA();
            // formulaIsValid either returns true or throws, so every formula that gets past it is
            // stored.
            if (formulaIsValid(formula)) {
                zArray[interval] = formula;
            }
        }

        return zArray;
    }

    /**
     * Given a <code>List</code> of <code>BPMMeasurementTemplateValue</code>, separate the templates into different lists, holding data from a
     * single ordinal.
     * 
     * @param aValuesList
     *            <code>List</code> contains <code>BPMMeasurementTemplateValue</code>
     * @param aOrdinalCount
     *            int number of ordinals in the incoming <code>aValuesList</code>
     * @return <code>List[]</code> an array of one <code>List</code> per ordinal in the incoming <code>aValuesList</code>, each <code>List</code>
     *         containing only the part of the value list for one ordinal.
     * @throws WBPMCommandException
     */
    private static List[] separateTemplatevaluesByOrdinal(List aValuesList,
            int aOrdinalCount) throws WBPMCommandException {
        // One empty list per ordinal is made up front so that every ordinal has a list even if no
        // value carries it.
        ArrayList[] zArray = new ArrayList[aOrdinalCount];
        for (int i = 0; i < aOrdinalCount; i++) {
            zArray[i] = new ArrayList();
        }
        BPMMeasurementTemplateValue val;
        int ordinal;
        // Values are added in input order, so each bucket keeps the order the values had in the
        // incoming list.
        for (int i = 0; i < aValuesList.size(); i++) {
            val = (BPMMeasurementTemplateValue) aValuesList.get(i);
            if (val == null) {
                throw HandleCommandExceptions
                        .handleException(
                                BasicCommandMessages.INVALID_INPUT_PARAMETER_1,
                                new Object[] { "measurement template value object must not be null" });
            }
            ordinal = val.getORDINAL();
            // An ordinal must index the bucket array; with two ordinals only 0 and 1 are accepted.
            if ((ordinal < 0) || (ordinal >= aOrdinalCount)) {
                throw HandleCommandExceptions
                        .handleException(
                                BasicCommandMessages.INVALID_INPUT_PARAMETER_1,
                                new Object[] { "measurement template value ordinal out of range ("
                                        + ordinal + ")" });
            }
            zArray[ordinal].add(val);
        }
        return zArray;
    }

    /**
     * Ensure the formula parses and its variables are only START_TARGET and END_TARGET.
     * 
     * @param aFormula
     *            String
     * @return boolean true if the formula is valid; otherwise an exception is thrown
     * @throws WBPMCommandException
     */
    private static boolean formulaIsValid(String aFormula)
            throws WBPMCommandException {
        // A new parser is made on each call, so nothing left over from one formula affects the
        // next.
        RollupParser parser = new RollupParser();
        try {
            // Any Throwable from parsing is turned into a parse command exception that carries its
            // localized message.
            parser.parse(aFormula);
        } catch (Throwable t) {
            throw HandleCommandExceptions.handleException(
                    BasicCommandMessages.UTIL_PARSE_EXCEPTION_1,
                    new Object[] { t.getLocalizedMessage() });
        }
        // Once parsing succeeds, the parser's variables are walked and each must be one of the two
        // target names.
        Iterator iter = parser.getVariables();
        String var;
        while (iter.hasNext()) {
            var = (String) iter.next();
            // A formula with no variables passes this loop untouched; a formula naming any
            // variable other than START_TARGET or END_TARGET is logged and rejected.
            if ((VAR_START_TARGET.equals(var) == false)
                    && (VAR_END_TARGET.equals(var) == false)) {
                trcLog
                        .text(
                                100,
                                "formulaIsValid",
                                "value (formula) variables must be either START_TARGET or END_TARGET but found:"
                                        + var);
                throw HandleCommandExceptions.handleException(
                        BasicCommandMessages.INVALID_INPUT_PARAMETER_1,
                        new Object[] { "template.values.variable" + var });
            }
        }
        // Reached only when the formula parsed and every variable it names is allowed.
        return true;
    }
}
