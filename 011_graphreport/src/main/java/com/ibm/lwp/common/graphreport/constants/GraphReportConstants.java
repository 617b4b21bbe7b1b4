/*
 * Gathers the string and integer constants that the graph-report code shares: chart type keys,
 * embedding values, page and model ids, table column indices, and the XML fragments that beans
 * join into elements. The fragments are made to be joined in a fixed pattern: LT, an element name,
 * then attribute prefixes each followed by QUOTE, a value and QUOTE, then GT or ELEMENT_CLOSE, and
 * later a matching end tag. Every member is static and final, so the class holds no state.
 */
package com.ibm.lwp.common.graphreport.constants;

/**
 * Constants used by the graph reports.
 */
public class GraphReportConstants
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    // Constants
    public static final String MODELKEY             = "modelKey";
    /**
     * Chart type keys; LINECHART and TARGETSGRAPHCHART hold the same text as ELEMENT_LINE_CHART
     * and ELEMENT_TARGET_SCHEDULE.
     */
    public static final String ORGCHART             = "orgChart";
    public static final String GRAPHCHART           = "graphChart";
    public static final String LINECHART            = "lineChart";
    public static final String TARGETSGRAPHCHART    = "targetSchedule";
    /**
     * These embedding values already carry their surrounding double quotes, so they can be placed
     * directly after an attribute's equals sign without adding QUOTE.
     */
    public static final String CLASSID              = "\"clsid:D27CDB6E-AE6D-11cf-96B8-444553540000\"";
    public static final String CODEBASE             = "\"//fpdownload.macromedia.com/get/shockwave/cabs/flash/swflash.cab#version=7,0,19,0\"";
    /**
     * Width and height pairs for the general, graph and targets displays, each a quoted number
     * with no unit.
     */
    public static final String WIDTH                = "\"600\"";
    public static final String HEIGHT               = "\"600\"";
    public static final String GRAPH_WIDTH          = "\"500\"";
    public static final String GRAPH_HEIGHT         = "\"240\"";
    public static final String TARGET_WIDTH         = "\"708\"";
    public static final String TARGET_HEIGHT        = "\"468\"";
    public static final String ID                   = "\"LineGraph\"";
    /**
     * XMLDATA ends with '=' so a value can be appended directly after it.
     */
    public static final String XMLDATA              = "xmlData=";
    public static final String BAR_LINE_PIE_MOVIE   = "/flash/BarLinePieGraph.swf";
    public static final String HEAT_CHART_MOVIE     = "/flash/HeatChart.swf";
    public static final String TARGETS_GRAPH_MOVIE  = "/flash/Chart.swf";
    public static final String QUALITY              = "\"high\"";
    public static final String BGCOLOR              = "\"#FFFFFF\"";
    /**
     * GRAPHSERVLET ends with '?', so a query string can follow it directly.
     */
    public static final String GRAPHSERVLET         = "/GraphReportServlet?";
    public static final String PLUGINSPAGE          = "\"//www.macromedia.com/go/getflashplayer\"";
    public static final String RESOURCEBUNDLE       = "nls.GraphReportResources";

    public static final String PAGE_ID_GRAPHREPORT  = "page_id_graphreport";
    public static final String MODEL_ID_GRAPHREPORT = "model_id_graphreport";
    public static final String TABLE_ID_GRAPHREPORT = "table_id_graphreport";
    public static final String SUMMARYMODEL_ID_GRAPHREPORT = "summarymodel_id_graphreport";
    public static final String TABLESUMMARY_ID_GRAPHREPORT = "tablesummary_id_graphreport";

    /**
     * Zero-based column indices of a report table row, from date through trend; the summary
     * indices below number a two-column row of description and value.
     */
    public static final int COLUMN_DATE     = 0;
    public static final int COLUMN_ACTUAL   = 1;
    public static final int COLUMN_GREEN    = 2;
    public static final int COLUMN_VARIANCE = 3;
    public static final int COLUMN_STATUS   = 4;
    public static final int COLUMN_TREND    = 5;

    public static final int SUMMARY_DESCRIPTION = 0;
    public static final int SUMMARY_VALUE       = 1;

    /**
     * A complete XML declaration to place before the root element.
     */
    public static final String PROLOG           = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>";
    public static final String QUOTE            = "\"";
    public static final String SPACE            = " ";
    public static final String GT               = ">";
    public static final String LT               = "<";
    /**
     * ELEMENT_CLOSE starts with a space, so it can follow an attribute's closing quote directly:
     * ATTR_Y, QUOTE, "5", QUOTE, ELEMENT_CLOSE gives y="5" />.
     */
    public static final String ELEMENT_CLOSE    = " />";
    public static final String UNDEFINED        = "undefined";

    /**
     * Bare element names without angle brackets; callers prepend LT and add GT or ELEMENT_CLOSE
     * after the attributes, as Line does for 'line' and 'actual'.
     */
    public static final String ELEMENT_MODE             = "mode";
    public static final String ELEMENT_LINE             = "line";
    public static final String ELEMENT_ZONE             = "zone";
    public static final String ELEMENT_ACTUAL           = "actual";
    public static final String ELEMENT_TARGET_SCHEDULE  = "targetSchedule";
    public static final String ELEMENT_LINE_CHART       = "lineChart";
    public static final String ELEMENT_GRAPH            = "graph";
    public static final String ELEMENT_TARGETS_GRAPH    = "targetsGraph";
    public static final String ELEMENT_ORGCHART         = "orgchart";
    public static final String ELEMENT_ORGBOX           = "orgbox";
    public static final String ELEMENT_DISPLAYITEM      = "displayItem";
    public static final String ELEMENT_DATASET          = "dataSet";
    public static final String ELEMENT_INDIRECTS        = "indirects";
    public static final String ELEMENT_DIRECTS          = "directs";

    public static final String ELEMENT_USERDATA         = "userData";
    public static final String ELEMENT_CURVE            = "curve";
    public static final String ELEMENT_VALUE            = "value";

    // End elements
    public static final String ELEMENT_END_MODE         = "</mode>";
    /**
     * End tags are complete, brackets and slash included, so they are appended as they are after
     * an element's children.
     */
    public static final String ELEMENT_END_LINE         = "</line>";
    public static final String ELEMENT_END_INDIRECTS    = "</indirects>";

    public static final String ELEMENT_END_USERDATA     = "</userData>";
    public static final String ELEMENT_END_CURVE        = "</curve>";

    public static final String ELEMENT_END_DIRECTS      = "</directs>";
    public static final String ELEMENT_END_ORGCHART     = "</orgchart>";
    public static final String ELEMENT_END_ORGBOX       = "</orgbox>";
    public static final String ELEMENT_END_TARGETS_GRAPH= "</targetsGraph>";
    public static final String ELEMENT_END_GRAPH        = "</graph>";
    public static final String ELEMENT_END_DATASET      = "</dataSet>";
    public static final String ELEMENT_END_ACTUAL       = "</actual>";
    // Empty elements
    public static final String ELEMENT_EMPTY_INDIRECTS  = "<indirects />";
    /**
     * ELEMENT_EMPTY_DIRECTS, like ELEMENT_EMPTY_INDIRECTS above, is a complete self-closing
     * element that stands in place of a start and end tag pair.
     */
    public static final String ELEMENT_EMPTY_DIRECTS    = "<directs />";
    // Attributes
    public static final String ATTR_START_DATE          = " startDate=";
    /**
     * Each attribute prefix begins with a space and ends with '=', so it can follow an element
     * name or a previous value's closing quote; ATTR_ID, QUOTE, "3", QUOTE gives id="3" with a
     * leading space.
     */
    public static final String ATTR_END_DATE            = " endDate=";
    public static final String ATTR_CURRENT_DATE        = " currentDate=";
    public static final String ATTR_CURRENT_DATE_LABEL  = " currentDateLabel=";
    public static final String ATTR_VALUE_TYPE          = " valueType=";
    public static final String ATTR_MILESTONE_FREQUENCY = " milestoneFrequency=";
    public static final String ATTR_XLABEL              = " xLabel=";
    public static final String ATTR_ID                  = " id=";
    public static final String ATTR_TITLE               = " title=";
    public static final String ATTR_XAXISLABEL          = " xAxisLabel=";
    public static final String ATTR_YAXISLABEL          = " yAxisLabel=";
    public static final String ATTR_SHOWLEGEND          = " showLegend=";
    public static final String ATTR_LABEL               = " label=";
    public static final String ATTR_VALUE               = " value=";
    public static final String ATTR_COLOR               = " color=";
    public static final String ATTR_TYPE                = " type=";
    public static final String ATTR_SHOWVALUELABELS     = " showValueLabels=";
    public static final String ATTR_X                   = " x=";
    public static final String ATTR_Y                   = " y=";
    public static final String ATTR_ONCLICK             = " onclick=";
    public static final String ATTR_THRESHOLD           = " threshold=";
    public static final String ATTR_THRESHOLD_SIGN      = " thresholdSign=";
    public static final String ATTR_THRESHOLD_IS_PCT    = " thresholdIsPercent=";
    public static final String ATTR_READONLY            = " readOnly=";
    public static final String ATTR_CURRENCY_FORMAT     = " currencyFormat=";
    public static final String ATTR_COLORBLIND          = " colorBlind=";
    public static final String ATTR_HIDE_LABEL          = " hideLabel=";

    /**
     * Line compares its id with this value to write an 'actual' element instead of a 'line'
     * element.
     */
    public static final String ACTUAL_VALUE_LINE        = "-1";
    /**
     * NEW_LINE holds the same text as UNDEFINED.
     */
    public static final String NEW_LINE                 = "undefined";
    /**
     * Single-character separators: SEPARATOR_COMMA holds ';', the character Point.toString puts
     * between fields, while ':' and '|' are the characters Point and Line write literally between
     * point fields and between a line's parts.
     */
    public static final String SEPARATOR_COMMA          = ";";
    public static final String SEPARATOR_COLON          = ":";
    public static final String SEPARATOR_BAR            = "|";
    /**
     * Plain color names that fit the color attribute Zone writes.
     */
    public static final String ZONE_COLOR_RED           = "red";
    public static final String ZONE_COLOR_YELLOW        = "yellow";
    public static final String ZONE_COLOR_GREEN         = "green";
    public static final String EMPTY_STRING             = "";

}
