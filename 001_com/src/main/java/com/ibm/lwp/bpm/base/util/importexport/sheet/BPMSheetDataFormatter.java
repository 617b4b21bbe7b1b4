/*
 * Holds the target BPMSheet and creates one handler per section, each bound to that sheet on first
 * request and reused afterwards. The constants give column indexes for each row layout and column
 * widths used when formatting. Subclasses set the sheet through init or setSheet before asking for
 * handlers.
 */
package com.ibm.lwp.bpm.base.util.importexport.sheet;

/**
 * This class must be extended to represent a formatted spreadsheet.
 */
public abstract class BPMSheetDataFormatter {

    /**
     * Indexes repeat across the groups below; for example, 2 is used for target time, zone, action
     * time, path and link type. A column number therefore identifies a field only together with
     * its row layout.
     */
    public final static short COL_EXECUTION_HEADER = 0;

    public final static short COL_EXECUTION_NAME = 0;
    public final static short COL_PERSPECTIVE_NAME = 1;
    public final static short COL_VALUE_TYPE = 2;
    public final static short COL_ROLLUP_TYPE = 3;
    public final static short COL_SUMMARY = 4;
    public final static short COL_MILESTONE = 5;
    public final static short COL_START_TIME = 6;
    public final static short COL_COMPLETION_TIME = 7;
    public final static short COL_TYPE = 8;

    public final static short COL_TARGET_ZONE_VALUE_HEADER = 1;// The line for TARGET and ZONE values.
    public final static short COL_TARGET_TIME = 2;
    public final static short COL_TARGET_VALUE = 3;
    public final static short COL_TARGET_VALUE_1 = 4;
    public final static short COL_TARGET_VALUE_2 = 5;
    public final static short COL_ZONE = 2;
    public final static short COL_COLOR = 3;
    public final static short COL_ACTION_TIME = 2;
    public final static short COL_ACTUAL_VALUE = 3;
    public final static short COL_PATH = 2;
    public final static short COL_LINK_TYPE = 2;
    public final static short COL_TO_OBJECTIVE_NAME = 3;

    public final static short COL_EXECUTION_SHARE_HEADER = 0;
    public final static short COL_EXECUTION_SHARE_NAME = 0;
    public final static short COL_OWNER_NAME = 1;
    public final static short COL_SCORECARD_NAME = 2;

    public final static short COL_TEMPLATE_HEADER = 0;
    public final static short COL_TEMPLATE_NAME = 0;
    public final static short COL_DESCRIPTION = 1;
    public final static short COL_CATEGORY = 2;
    public final static short COL_TIME_INTERVAL = 2;
    public final static short COL_FORMULA_VALUE = 3;
    public final static short COL_MT_ZONE = 2;
    public final static short COL_MT_COLOR = 3;

    /**
     * Widths are declared as short, so any new width must stay below 32768.
     */
    public final static short COL_WIDTH_EXECUTION_NAME = 6000;
    public final static short COL_WIDTH_PERSPECTIVE_NAME = 5000;
    public final static short COL_WIDTH_TYPE = 4300;
    public final static short COL_WIDTH_SUMMARY = 6000;
    public final static short COL_WIDTH_MILESTONE = 2500;
    public final static short COL_WIDTH_START_TIME = 3800;
    public final static short COL_WIDTH_COMPLETION_TIME = 4300;
    public final static short COL_WIDTH_EXECUTION_TYPE = 2000;
    public final static short COL_WIDTH_ACTION_TIME = 4300;
    public final static short COL_WIDTH_VALUE = 4000;
    public final static short COL_WIDTH_ASSOCIATION_NAME = 7000;
    public final static short COL_WIDTH_LINK_TYPE = 2000;

    public final static short COL_WIDTH_TEMPLATE_NAME = 6000;
    public final static short COL_WIDTH_CATEGORY = 5000;
    public final static short COL_WIDTH_TIME_INTERVAL = 4000;
    public final static short COL_WIDTH_FORMULA = 4000;
    public final static short COL_WIDTH_COLOR_ZONE = 4000;

    /**
     * Created lazily by the getters and never replaced, so row state given to a handler persists
     * across requests.
     */
    private BPMSheetExecutionHandler sheetExecutionHandler;
    private BPMSheetExecutionShareHandler sheetExecutionShareHandler;
    private BPMSheetMeasurementTemplateHandler sheetMeasureTemplateHandler;
    private BPMSheet sheet;

    /**
     * The handler captures the sheet held at its first request. A later setSheet or init does not
     * rebind it, and a request made before the sheet is set builds it with null.
     */
    public BPMSheetExecutionHandler getSheetExecutionHandler() {
        if (sheetExecutionHandler == null) {
            sheetExecutionHandler = new BPMSheetExecutionHandler(this.sheet);
        }
        return this.sheetExecutionHandler;
    }

    public BPMSheetExecutionShareHandler getSheetExecutionShareHandler() {
        if (sheetExecutionShareHandler == null) {
            sheetExecutionShareHandler = new BPMSheetExecutionShareHandler(this.sheet);
        }
        return this.sheetExecutionShareHandler;
    }

    public BPMSheetMeasurementTemplateHandler getSheetMeasureTemplateHandler() {
        if (sheetMeasureTemplateHandler == null) {
            sheetMeasureTemplateHandler = new BPMSheetMeasurementTemplateHandler(this.sheet);
        }
        return this.sheetMeasureTemplateHandler;
    }

    public BPMSheet getSheet() {
        return sheet;
    }

    /**
     * Does the same assignment as init. Either must come before the first handler getter, for the
     * reason given on getSheetExecutionHandler.
     */
    public void setSheet(BPMSheet sheet) {
        this.sheet = sheet;
    }

    /**
     * BPMSheetDataExportFormatter reaches this through its own init after casting its Object
     * argument.
     */
    public void init(BPMSheet sheet) {
        this.sheet = sheet;
    }

}
