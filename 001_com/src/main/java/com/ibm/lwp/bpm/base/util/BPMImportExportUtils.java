package com.ibm.lwp.bpm.base.util;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompMeasurementTemplate;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.portal.puma.User;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * This class holds the constants for importing and exporting Objectives, Targets, Zones, Values and Associations.
 * Its import and export methods do nothing and its counters always return 0.
 */
public class BPMImportExportUtils {

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    // Constants for both execution and measurement template sheets
    // Maximum number of execution attributes to be imported/exported
    public static final int MAX_EXECUTION_ATTRIBUTES = 9;
    // Import/export Sheet Names
    public static final String SHEET_NAME_EXECUTION = "Execution";
    public static final String SHEET_NAME_MEASUREMENT_TEMPLATE = "MeasurementTemplate";
    // Arbitrary large maximum date
    public static final String MAX_DATE = "01/01/9999 12:00:00 AM";

    // The following rows indicate the row number on which a specific header
    // available for import/export exist in the corresponding sheet
    public static final int HEADER_ROW_EXECUTION = 1;
    /**
     * Each header section sits on its own row number, 1 to 10, and no two constants share a value.
     */
    public static final int HEADER_ROW_EXECUTION_TARGETS = 2;
    public static final int HEADER_ROW_EXECUTION_STATUS = 3;
    public static final int HEADER_ROW_EXECUTION_VALUES = 4;
    public static final int HEADER_ROW_EXECUTION_CATEGORIES = 5;
    public static final int HEADER_ROW_EXECUTION_ASSOCIATION = 6;
    public static final int HEADER_ROW_MEASUREMENT_TEMPLATE = 7;
    public static final int HEADER_ROW_TEMPLATE_TARGETS = 8;
    public static final int HEADER_ROW_TEMPLATE_STATUS = 9;
    public static final int HEADER_ROW_EXECUTION_SHARE = 10;

    // Execution header on the Execution sheet
    public static final String EXECUTION_HEADER = "Execution Name*";

    // The following static variables store the headers and their corresponding
    // column position in the Excel sheet. *EXECUTION SHEET*
    public static final String FIELD_EXECUTION_NAME = "Execution Name*";
    public static final String FIELD_PERSPECTIVE_NAME = "Perspective Name";
    public static final String FIELD_VALUE_TYPE = "Value Type";
    public static final String FIELD_ROLLUP_TYPE = "Rollup Type";
    public static final String FIELD_SUMMARY = "Summary";
    public static final String FIELD_MILESTONE = "Milestone";
    public static final String FIELD_START_TIME = "Start Time";
    public static final String FIELD_COMPLETION_TIME = "Completion Time";
    public static final String FIELD_TYPE = "Type";

    // Targets header on the Execution sheet
    public static final String TARGETS_HEADER = "Targets";
    // Target field names
    public static final String FIELD_TARGET_TIME = "Time*";
    /**
     * Only the first value column carries the asterisk. FIELD_TARGET_VALUE ends with a space so an
     * index can follow it, as in "Value " + 1 giving "Value 1".
     */
    public static final String FIELD_TARGET_VALUE_0 = "Value 0*";
    // Note : The indexes are re-used for both Targets and Zones since the
    // position of both these headers will be in the same row
    public static final String FIELD_TARGET_VALUE = "Value ";

    // Zones header on the Execution sheet
    public static final String ZONES_HEADER = "Zones";
    // Zone field names
    public static final String FIELD_ZONE = "Zone*";
    /**
     * Zones sit on the Targets row, so COL_ZONE and COL_COLOR reuse columns 2 and 3, the same as
     * COL_TARGET_TIME and COL_TARGET_VALUE.
     */
    public static final String FIELD_COLOR = "Color*";

    // Values header on the Execution sheet
    public static final String VALUES_HEADER = "Values";
    // Value field names
    public static final String FIELD_ACTION_TIME = "Time*";
    /**
     * FIELD_ACTION_TIME has the same text as FIELD_TARGET_TIME, "Time*", so header text alone does
     * not tell a Values column from a Targets column; the header row does.
     */
    public static final String FIELD_ACTUAL_VALUE = "Value*";

    // Execution Categories header on the Execution sheet
    public static final String EXECUTION_CATEGORIES_HEADER = "Category";

    // Category field names
    public static final String FIELD_PATH = "Path*";

    // Associations header on the Execution sheet
    public static final String ASSOCIATIONS_HEADER = "Associations";

    // Association field names
    public static final String FIELD_LINK_TYPE = "Type*";
    /**
     * "Type*" differs from FIELD_TYPE, "Type", only by the asterisk.
     */
    public static final String FIELD_TO_OBJECTIVE_NAME = "To Objective*";

    // Execution shares header on the Execution share sheet
    public static final String EXECUTION_SHARE_HEADER = "Execution Share Name*";
    // Execution share field names
    public static final String FIELD_EXECUTION_SHARE_NAME = "Execution Share Name*";
    public static final String FIELD_OWNER_NAME = "Owner*";
    public static final String FIELD_SCORECARD_NAME = "Scorecard";

    // The following static variables store the headers and their corresponding
    // column position in the Excel sheet. *MEASUREMENT TEMPLATE SHEET*
    public static final String TEMPLATE_HEADER = "Template Name*";

    // Template field names
    public static final String FIELD_TEMPLATE_NAME = "Template Name*";
    public static final String FIELD_DESCRIPTION = "Description";
    public static final String FIELD_CATEGORY = "Category";

    // Targets header field names
    public static final String FIELD_TIME_INTERVAL = "Time Interval*";
    /**
     * As with targets, only formula 0 is marked with an asterisk. FIELD_FORMULA_VALUE ends with a
     * space for an appended index, as in "Formula 2".
     */
    public static final String FIELD_FORMULA_VALUE_0 = "Formula 0*";
    public static final String FIELD_FORMULA_VALUE = "Formula ";

    /*
     * Blank value to be used by the indices that have blank values made
     * available to add additional columns for header name.
     */
    public static final String BLANK_VALUE = "";

    /*
     * COLUMN WIDTHS - All the column widths for the corresponding
     *                 headers have been placed on the constants below.
     *                 Some of the headers on the header row specify
     *                 two different header names. For the width of the
     *                 corresponding columns to be the same they will
     *                 have the same column width constant.
     */

    /*****************
     * EXECUTION SHEET
     *****************/
    public static final short COL_EXECUTION_HEADER = 0;
    // The following static variables store the headers and their
    // corresponding column position in the Excel sheet.
    public static final short COL_EXECUTION_NAME = 0;
    public static final short COL_PERSPECTIVE_NAME = 1;
    public static final short COL_VALUE_TYPE = 2;
    public static final short COL_ROLLUP_TYPE = 3;
    public static final short COL_SUMMARY = 4;
    public static final short COL_MILESTONE = 5;
    public static final short COL_START_TIME = 6;
    public static final short COL_COMPLETION_TIME = 7;
    /**
     * COL_EXECUTION_NAME through COL_TYPE cover columns 0 to 8. That is nine columns, the same
     * count as MAX_EXECUTION_ATTRIBUTES.
     */
    public static final short COL_TYPE = 8;

    /**
     * On the Targets, Zones and Values rows, column 1 holds the section label and data starts at
     * column 2. Column 1 is also COL_PERSPECTIVE_NAME, but that sits on a different row.
     */
    public static final short COL_TARGET_ZONE_VALUE_HEADER = 1;
    public static final short COL_TARGET_TIME = 2;
    /**
     * Target value n lies in column 3 + n, so value 0 is in column 3 and value 2 is in column 5.
     */
    public static final short COL_TARGET_VALUE = 3;
    public static final short COL_TARGET_VALUE_1 = 4;
    public static final short COL_TARGET_VALUE_2 = 5;

    public static final short COL_ZONE = 2;
    public static final short COL_COLOR = 3;

    public static final short COL_ACTION_TIME = 2;
    public static final short COL_ACTUAL_VALUE = 3;

    public static final short COL_PATH = 2;

    public static final short COL_LINK_TYPE = 2;
    public static final short COL_TO_OBJECTIVE_NAME = 3;

    /*************************
     * MEASUREMENT TEMPLATE SHEET
     *************************/
    public static final short COL_TEMPLATE_HEADER = 0;
    // The following static variables store the headers and their
    // corresponding column position in the Excel sheet.
    public static final short COL_TEMPLATE_NAME = 0;
    public static final short COL_DESCRIPTION = 1;
    /**
     * COL_CATEGORY and COL_TIME_INTERVAL are both 2 but belong to different header rows, so they
     * do not clash.
     */
    public static final short COL_CATEGORY = 2;

    public static final short COL_TIME_INTERVAL = 2;
    public static final short COL_FORMULA_VALUE = 3;

    /**
     * These match COL_TIME_INTERVAL and COL_FORMULA_VALUE because the zones share the template
     * targets row.
     */
    public static final short COL_MT_ZONE = 2;
    public static final short COL_MT_COLOR = 3;

    /*********************
     * EXECUTION SHARE SHEET
     ********************/
    public static final short COL_EXECUTION_SHARE_HEADER = 0;
    /**
     * The share sheet starts its own columns at 0, so these values overlap those of the other
     * sheets.
     */
    public static final short COL_EXECUTION_SHARE_NAME = 0;
    public static final short COL_OWNER_NAME = 1;
    public static final short COL_SCORECARD_NAME = 2;

    // Execution sheet COLUMN WIDTHS
    public static final short COL_WIDTH_EXECUTION_NAME = 5000;
    public static final short COL_WIDTH_PERSPECTIVE_NAME = 5000;
    /**
     * COL_WIDTH_TYPE, 5550, and COL_WIDTH_EXECUTION_TYPE, 1500, are separate widths even though
     * their names are close.
     */
    public static final short COL_WIDTH_TYPE = 5550;
    public static final short COL_WIDTH_SUMMARY = 5550;
    public static final short COL_WIDTH_MILESTONE = 2500;
    public static final short COL_WIDTH_START_TIME = 5550;
    public static final short COL_WIDTH_COMPLETION_TIME = 5550;
    public static final short COL_WIDTH_EXECUTION_TYPE = 1500;

    // Measurement Template sheet COLUMN WIDTHS
    public static final short COL_WIDTH_TEMPLATE_NAME = 6000;
    public static final short COL_WIDTH_CATEGORY = 6000;
    public static final short COL_WIDTH_TIME_INTERVAL = 5000;
    public static final short COL_WIDTH_FORMULA = 5000;
    public static final short COL_WIDTH_COLOR_ZONE = 5000;

    /**
     * Constructor.
     */
    public BPMImportExportUtils() {
        // The import and export methods below have empty bodies. They neither read, write nor
        // close the given streams, so closing the streams stays with the caller, and none of the
        // declared exceptions is ever thrown.
        super();
    }

    /**
     * Objective import; this implementation does nothing.
     *
     * @param topParent object value of the top parent of the root execution objective.
     * @param is input stream.
     */
    public void importObjective(final BPMObjective topParent, final InputStream is, final int userTimeZoneOffset, final int userTargetEntry,
        final long timePeriodStart, final long timePeriodEnd, final User user)
        throws WBPMCommandException, DataBackendException {
    }

    /**
     * Scorecard import; this implementation does nothing.
     *
     * @param topParent BPMObjectID referencing the top parent of the root execution objective.
     * @param is input stream.
     */
    public void importScorecard(final BPMObjectID topParent, final InputStream is, final int userTimeZoneOffset, final int userTargetEntry,
        final long timePeriodStart, final long timePeriodEnd, final User user)
        throws WBPMCommandException, DataBackendException, ConcurrentModificationException {
    }

    /**
     * Objective export; this implementation does nothing.
     *
     * @param topParent the top parent of the root execution objective.
     * @param os output stream.
     */
    public void exportObjective(final BPMObjective topParent, final OutputStream os, final int userTimeZoneOffset, final int userTargetEntry,
        final long timePeriodStart, final long timePeriodEnd, final User user)
        throws WBPMCommandException, DataBackendException {
    }

    /**
     * Scorecard export; this implementation does nothing.
     *
     * @param topParent BPMObjectID referencing the top parent of the root execution objective.
     * @param os output stream.
     */
    public void exportScorecard(final BPMObjectID topParent, final OutputStream os, final int userTimeZoneOffset, final int userTargetEntry,
        final long timePeriodStart, final long timePeriodEnd, final long fromTime, final long toTime,
        final User user, final BPMObjectID assocDirection, final BPMObjectID associationTypeOID) throws WBPMCommandException,
        DataBackendException {
    }

    /**
     * Retrieves the number of objectives added. Always returns 0.
     */
    public int getNumberOfObjectivesAdded() {
        // Every counter here returns 0 no matter which import or export calls came before.
        return 0;
    }

    /**
     * Retrieves the number of objectives updated. Always returns 0.
     */
    public int getNumberOfObjectivesUpdated() {
        return 0;
    }

    /**
     * Retrieves the number of objectives skipped while importing objectives. Always returns 0.
     */
    public int getNumberOfObjectivesSkipped() {
        return 0;
    }

    /**
     * Retrieves the number of objectives imported. Always returns 0.
     */
    public int getNumberOfObjectivesImported() {
        return 0;
    }

    /**
     * Retrieves the number of targets imported. Always returns 0.
     */
    public int getNumberOfTargetsImported() {
        return 0;
    }

    /**
     * Retrieves the number of zones imported. Always returns 0.
     */
    public int getNumberOfZonesImported() {
        return 0;
    }

    /**
     * Retrieves the number of values added. Always returns 0.
     */
    public int getNumberOfValuesAdded() {
        return 0;
    }

    /**
     * Retrieves the number of values updated. Always returns 0.
     */
    public int getNumberOfValuesUpdated() {
        return 0;
    }

    /**
     * Retrieves the number of values skipped during import. Always returns 0.
     */
    public int getNumberOfValuesSkipped() {
        return 0;
    }

    /**
     * Retrieves the number of associations added. Always returns 0.
     */
    public int getNumberOfAssociationsAdded() {
        return 0;
    }

    /**
     * Retrieves the number of associations updated. Always returns 0.
     */
    public int getNumberOfAssociationsUpdated() {
        return 0;
    }

    /**
     * Retrieves the number of objectives exported. Always returns 0.
     */
    public int getNumberOfObjectivesExported() {
        return 0;
    }

    /**
     * Retrieves the number of targets exported. Always returns 0.
     */
    public int getNumberOfTargetsExported() {
        return 0;
    }

    /**
     * Retrieves the number of zones exported. Always returns 0.
     */
    public int getNumberOfZonesExported() {
        return 0;
    }

    /**
     * Retrieves the number of values exported. Always returns 0.
     */
    public int getNumberOfValuesExported() {
        return 0;
    }

    /**
     * Retrieves the number of associations exported. Always returns 0.
     */
    public int getNumberOfAssociationsExported() {
        return 0;
    }

    /**
     * Measurement Template import; this implementation does nothing.
     *
     * @param is input stream.
     * @return always null
     */
    public BPMCompMeasurementTemplate importMeasurementTemplate(final InputStream is) throws WBPMCommandException {
        // Callers that use the result without a null check get NullPointerException.
        return null;
    }

    /**
     * Measurement Template export; this implementation does nothing.
     *
     * @param os output stream.
     * @param mt measurement template
     */
    public void exportMeasurementTemplate(final OutputStream os, final BPMCompMeasurementTemplate mt) throws WBPMCommandException {
    }

    /**
     * Retrieves the number of Measurement Templates imported. Always returns 0.
     */
    public int getNumberOfTemplateImported() {
        return 0;
    }

    /**
     * Retrieves the number of Measurement Templates exported. Always returns 0.
     */
    public int getNumberOfTemplateExported() {
        return 0;
    }
}
