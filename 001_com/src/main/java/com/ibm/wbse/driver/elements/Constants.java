/*
 * Holds the qualified names of the elements and attributes of an OpenDocument spreadsheet content
 * tree, the office:value-type values, two int selectors for date and time parsing, and the XML
 * declaration put in front of a fragment before it is parsed. The element classes and StyleUtil
 * compare these strings with getQName and use them as attribute keys. shouldHandle gives the fixed
 * set of table and paragraph element names that count as handled.
 */
package com.ibm.wbse.driver.elements;

public class Constants {

    public static final String CONTENT = "office:document-content";
    public static final String SPREADSHEET = "office:spreadsheet";
    public static final String AUTOMATIC_STYLES = "office:automatic-styles";
    public static final String TABLE = "table:table";
    public static final String TABLE_ROW = "table:table-row";
    public static final String TABLE_ROW_GROUP = "table:table-row-group";
    public static final String TABLE_COLUMN = "table:table-column";
    public static final String TABLE_COLUMN_GROUP = "table:table-column-group";
    public static final String TABLE_CELL = "table:table-cell";

    public static final String TEXT_P = "text:p";
    public static final String TEXT_SPAN = "text:span";

    // date/time styles
    public static final String NUMBER_DATE_STYLE = "number:date-style";
    public static final String NUMBER_TIME_STYLE = "number:time-style";
    public static final String DATE_STYLE_NAME_0 = "N_IBM_DATE_0";
    public static final String DATE_STYLE_NAME_1 = "N_IBM_DATE_1";
    public static final String DATE_STYLE_NAME_2 = "N_IBM_DATE_2";

    /**
     * Repeat-count attributes read by ODSDocElementImpl.getWeight: a row uses the rows attribute,
     * while a cell or column uses the columns attribute.
     */
    public static final String TABLE_NUMBER_COLUMNS_REPEATED = "table:number-columns-repeated";
    public static final String TABLE_NUMBER_ROWS_REPEATED = "table:number-rows-repeated";

    // attribute names
    public static final String TABLE_NAME = "table:name";
    public static final String TABLE_STYLE_NAME = "table:style-name";
    public static final String TABLE_DEFAULT_CELL_STYLE_NAME = "table:default-cell-style-name";

    public static final String OFFICE_VALUE = "office:value";
    public static final String OFFICE_CURRENCY = "office:currency";
    public static final String OFFICE_TIME_VALUE = "office:time-value";
    public static final String OFFICE_DATE_VALUE = "office:date-value";
    public static final String STYLE_NAME = "style:name";
    /**
     * Attribute whose value is expected to be one of the TYPE_ strings below.
     */
    public static final String OFFICE_VALUE_TYPE = "office:value-type";

    // office:value-type definitions
    public static final String TYPE_FLOAT = "float";
    public static final String TYPE_TIME = "time";
    public static final String TYPE_DATE = "date";
    public static final String TYPE_PERCENTAGE = "percentage";
    public static final String TYPE_CURRENCY = "currency";
    public static final String TYPE_BOOLEAN = "boolean";
    /**
     * Also passed as the attribute type when ODSDocElementImpl.setWeight writes a repeat count.
     */
    public static final String TYPE_STRING = "string";

    // for date/time parsing
    public static final int TIME_PATTERN = 0;
    /**
     * StyleUtil.parseTime switches on these constants, and setupPatterns compares against them.
     */
    public static final int DATE_PATTERN = 1;

    public static final String TABLE_NUMBER_COLUMNS_SPANNED = "table:number-columns-spanned";
    public static final String TABLE_NUMBER_ROWS_SPANNED = "table:number-rows-spanned";
    /**
     * StyleUtil.getElementFromString prepends this so that a bare element fragment parses as a
     * complete UTF-8 document.
     */
    public static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

    /**
     * Returns true only for the seven names written as literals, which equal TABLE, TABLE_ROW,
     * TABLE_ROW_GROUP, TABLE_COLUMN, TABLE_COLUMN_GROUP, TABLE_CELL and TEXT_P. TEXT_SPAN, every
     * office: name and null all give false, since each check calls equals on the literal.
     */
    public static boolean shouldHandle(String qName) {
        boolean should = false;
        if ("table:table".equals(qName) || "table:table-row".equals(qName) || "table:table-row-group".equals(qName) || "table:table-column".equals(qName) || "table:table-column-group".equals(qName) || "table:table-cell".equals(qName) || "text:p".equals(qName))
            should = true;

        return should;
    }

}
