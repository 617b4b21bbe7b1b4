/*
 * Wraps a driver Sheet holding an OpenDocument spreadsheet to read and write cells for import and
 * export, and lays out the execution and template sheets with titles, header rows and cell styles.
 * Reads try the sheet's date, time and date-time accessors in turn, and only then parse the cell
 * text. Layout methods write labels into cells and then tag ranges of cells with named styles. A
 * style's XML definition is added to the sheet's style root only when no element with that name is
 * already there, so the title methods can run more than once without duplicating styles. Header
 * methods return the next free row; data-style methods return the row they were given.
 */
package com.ibm.lwp.bpm.base.util.importexport.sheet.ods;

import com.ibm.lwp.bpm.base.util.TimeUtil;
import com.ibm.lwp.bpm.base.util.importexport.Utils;
import com.ibm.lwp.bpm.base.util.importexport.sheet.BPMSheet;
import com.ibm.wbse.driver.Sheet;
import com.ibm.wbse.driver.StyleUtil;
import com.ibm.wbse.driver.elements.ODSDocElement;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class BPMODSSheet implements BPMSheet{
	/**
	 * Every read, write and style lookup in this class goes through this one driver sheet,
	 * including its shared style root.
	 */
	private Sheet	sheet;
	
	
	/**
	 * Takes the sheet as given and does no check or copy, so a null sheet only fails on the first
	 * call that uses it.
	 */
	public BPMODSSheet(Sheet	sheet)
	{
		this.sheet = sheet;
	}
	
	/**
	 * @see com.ibm.lwp.bpm.base.util.importexport.sheet.BPMSheet#getRowSize()
	 */
	public int getRowSize() {	return sheet.getRowSize(); }

	/**
	 * @see com.ibm.lwp.bpm.base.util.importexport.sheet.BPMSheet#getColumnSize(int)
	 */
	public int getColumnSize( int nRow ) { return sheet.getColumnSize(); }

	/**
	 * @see com.ibm.lwp.bpm.base.util.importexport.sheet.BPMSheet#getCellValue(int, int)
	 */
	public String getCellValue(int row, int column) {
		return sheet.getCellValue( row, column );
	}

	/**
	 * Fixed locale for the text fallback in getCellDateTimeValue, so parsing does not depend on
	 * the JVM's default locale.
	 */
	private static final Locale EN_US_LOCALE = new Locale("en", "US");
		
	/**
	 * Typed cell values come first, tried as date, then time, then combined date-time, and the
	 * first non-null one is returned; text parsing is the last resort.
	 */
	public Date getCellDateTimeValue( int row, int column )
	{
		Date d = sheet.getCellDateValue( row, column );
		
		if ( d!=null) return d;
		
		d = sheet.getCellTimeValue( row, column );
		
		if ( d!=null) return d;
		
		d = sheet.getCellDateTimeValue( row, column );
		
		if ( d!=null) return d;
		// No typed value was found, so the raw cell text is read instead, for example text written
		// by hand into a cell.
		String empty = sheet.getCellValue( row, column );
		
		// Text that Utils.isNull accepts falls through to the null return; any other text is
		// handed to TimeUtil in the en-US locale, and whatever that parser returns or throws
		// reaches the caller.
		if ( !Utils.isNull( empty ) )
			return TimeUtil.parseDateTime( EN_US_LOCALE,  empty );
		
		System.out.println("time null");
		return null;
	}

	/**
	 * @see com.ibm.lwp.bpm.base.util.importexport.sheet.BPMSheet#setCellValue(int, int, java.lang.String)
	 */
	public void setCellValue(int row, int column, String value) 
	{
		sheet.setCellValue( row, column, value );
	}

	/**
	 * @see com.ibm.lwp.bpm.base.util.importexport.sheet.BPMSheet#setCellValue(int, int, double)
	 */
	public void setCellValue(int row, int column, double value) 
	{
		// Written as a double, so every digit is kept: the text, then the float type and value.
		sheet.setCellValue( row, column, Double.toString( value ) );
		sheet.setCellAttribute( row, column, "office:value-type", "float", "string" );
		// Double.toString gives the same text for the display value and for office:value, for
		// example 2.5 as "2.5" and 1e10 as "1.0E10".
		sheet.setCellAttribute( row, column, "office:value", Double.toString( value ), "string" );
	}

	/**
	 * @see com.ibm.lwp.bpm.base.util.importexport.sheet.BPMSheet#setCellValue(int, int, Date)
	 */
	public void setCellValue(int row, int column, Date value) 
	{
		// Dates go through the driver's date-time setter rather than the text path, so the cell
		// keeps a typed value that getCellDateTimeValue can read back first.
		sheet.setCellDateTimeValue( row, column, value );
	}
	
   /**
    * Set ODS execution sheet header
    * @param int nRow current row
    * @return int next available row
    */
    public int setExecutionSheetHeader( int nRow )
    {
    	// Current time; appended below through Date.toString, so the title uses the JVM's default
    	// time zone and format.
    	Date date = new GregorianCalendar().getTime();
        // The pre-increment writes the title one row below nRow; for example, nRow 0 puts the
        // title on row 1.
        sheet.setCellValue( ++nRow, 0, new StringBuffer().append( "# Exported on " ).append( date ).append( " from ActiveInsight Database V6.1 #" ).toString() );
        
        // Styles are registered before any cell or column refers to them by name below.
        setSheetStyle();
        setExecutionColumnStyle();
        
        // The title cell spans 9 columns, matching the execution layout's columns 0 to 8, and
        // takes the blue sheet-head style; its row gets the taller row style.
        ODSDocElement cell =  sheet.getCell( nRow, 0 );
        cell.setAttribute( "office:value-type", "string" , CDATA );
		cell.setAttribute( "table:number-columns-spanned", "9" , CDATA );
		cell.setAttribute( "table:number-rows-spanned", "1" , CDATA );
		cell.setAttribute( "table:style-name", SHEET_HEAD , CDATA );
		sheet.getRow( nRow ).setAttribute( "table:style-name", SHEET_HEAD_ROW , CDATA );

        // Returns the row after the title; with nRow 0 the title is on row 1 and the caller gets
        // 2.
        return ++nRow;
    }

    /**
    * Set ODS file sheet style 
    */
    private void setSheetStyle()
    {    	
    	setStyle( SHEET_HEAD, SHEET_HEAD_STYLE );
    	setStyle( SHEET_HEAD_ROW, SHEET_HEAD_ROW_STYLE );
    	setStyle( HEAD_CELL, HEAD_CELL_STYLE );
    	setStyle( SHORT_DATA_TIME, SHORT_DATA_TIME_STYLE );
    	setInstanceStyle( CE_SHORT_DATA_TIME, SHORT_DATA_TIME);
    	setStyle( STRING_CELL, STRING_CELL_STYLE );
    }
    
    /**
     * Builds a table-cell style from STYLE_INSTANCE_PATTERN, which carries two XXXX placeholders:
     * the inner call is given the new style's name and the outer call the data style it points to.
     */
    private void setInstanceStyle( String style, String parentStyle )
    {
    	// Existence check by style:name among style:style elements keeps repeated title calls from
    	// adding a second copy.
    	if ( StyleUtil.getIndexOfElementByNameValue( sheet.getStyleRoot(), STYLE_STYLE, "style:name", style )== -1 )
    	{
    		ODSDocElement e = StyleUtil.getElementFromString( StyleUtil.setupStyleName( StyleUtil.setupStyleName( STYLE_INSTANCE_PATTERN, style ), parentStyle ) );
    		e.setParent( sheet.getStyleRoot() );
    		sheet.getStyleRoot().addChild( e );
    	}
    }
    
    
    /**
     * Adds a single-placeholder style definition under the given name unless one is already
     * present.
     */
    private void setStyle( String style, String styleString )
    {
    	// Date formats are number:date-style elements, not style:style, so the lookup must search
    	// that element name; with the default it would never find an existing date style and would
    	// add another copy on every call.
    	String element = styleString.startsWith( "<number:date-style" ) ? "number:date-style" : STYLE_STYLE;
    	if ( StyleUtil.getIndexOfElementByNameValue( sheet.getStyleRoot(), element, "style:name", style )== -1 )
    	{
    		// The XML text is parsed into an element and attached to the style root on both sides:
    		// the child records its parent and the root lists the child.
    		ODSDocElement e = StyleUtil.getElementFromString( StyleUtil.setupStyleName( styleString, style ) );
    		e.setParent( sheet.getStyleRoot() );
    		sheet.getStyleRoot().addChild( e );
    	}
    }
    
    /**
     * Gives each of the execution layout's 9 columns its own style, named column0 to column8,
     * carrying that column's width.
     */
    private void setExecutionColumnStyle()
    {
    	for ( int i = 0;i<=8;i++ )
    	{
    		setRepeatStyle( COLUMN + i , COLUMN_STYLE , getExecutionColumnWidth( i ) );
    		sheet.getColumn( i ).setAttribute( "table:style-name", COLUMN+i , CDATA );
    	}
    }
    
    /**
     * Width in inches for execution column i; for example, column 5 (Milestone) gets 0.71in.
     */
    private String getExecutionColumnWidth( int i )
    {
    	switch ( i ) {
  		case 0:
  			return "1.72in";
  		case 1:
  			return "1.44in";
  		case 2:
  			return "1.76in";
  		case 3:
  			return "1.24in";
  		case 4:
  			return "1.72in";
  		case 5:
  			return "0.71in";
  		case 6:
  			return "1.76in";
  		case 7:
  			return "1.76in";
  		case 8:
  			return "0.58in";
  		}
  		   	
    	return "1.24in";
    }
    
    /**
     * Gives the template layout's 5 columns the styles column0 to column4, the same names the
     * execution layout uses.
     */
    private void setTemplateColumnStyle()
    {
    	for ( int i = 0;i<=4;i++ )
    	{
    		// Because setRepeatStyle skips a name that already exists, if column styles are
    		// already in the same style root, these columns keep the widths that were stored
    		// first.
    		setRepeatStyle( COLUMN + i , COLUMN_STYLE , getTemplateColumnWidth( i ) );
    		sheet.getColumn( i ).setAttribute( "table:style-name", COLUMN+i , CDATA );
    	}
    }
    
    /**
     * Columns 0 and 1 are 1.73in, column 2 is 1.44in, and columns 3 and 4 fall to the 1.15in
     * default.
     */
    private String getTemplateColumnWidth( int i )
    {
    	switch ( i ) {
  		case 0:
  			return "1.73in";
  		case 1:
  			return "1.73in";
  		case 2:
  			return "1.44in";
  		}
  		   	
    	return "1.15in";
    }
    
    /**
     * Fills a two-placeholder pattern such as COLUMN_STYLE: the inner call is given the style
     * name, for example column3, and the outer call the value, for example 1.24in.
     */
    private void setRepeatStyle( String repeat, String repeatStyle, String para )
    {
    	if ( StyleUtil.getIndexOfElementByNameValue( sheet.getStyleRoot(), STYLE_STYLE, "style:name", repeat )== -1 )
    	{
    		ODSDocElement e = StyleUtil.getElementFromString( StyleUtil.setupStyleName( StyleUtil.setupStyleName( repeatStyle , repeat ), para ) );
    		e.setParent( sheet.getStyleRoot() );
    		sheet.getStyleRoot().addChild( e );
    	}   	
    }
    
   /**
    * Set Execution headers and set style
    */
    public int setExecutionHeader( int currentRow )
    {
        sheet.setCellValue( currentRow, 0, "Execution Name*" );
        sheet.setCellValue( currentRow, 1, "Perspective Name" );
        sheet.setCellValue( currentRow, 2, "Value Type" );
        sheet.setCellValue( currentRow, 3, "Rollup Type" );
        sheet.setCellValue( currentRow, 4, "Summary" );
        sheet.setCellValue( currentRow, 5, "Milestone" );
        sheet.setCellValue( currentRow, 6, "Start Time" );
        sheet.setCellValue( currentRow, 7, "Completion Time" );
        sheet.setCellValue( currentRow, 8, "Type" );
        // The head-cell range 0 to 8 must match the nine labels above, or some labels stay
        // unstyled.
        setCellStyle( currentRow, 0, 8, HEAD_CELL );
        return currentRow+1;
    }

    /**
     * Set execution share headers
     */
     public int setExecutionShareHeader( int currentRow )
     {
         sheet.setCellValue( currentRow, 0, "Execution Share Name*" );
         sheet.setCellValue( currentRow, 1, "Owner*" );
         sheet.setCellValue( currentRow, 2, "Scorecard" );
         setCellStyle( currentRow, 0, 2, HEAD_CELL );
         return currentRow+1;
     }
    
     /**
      * Applies the style to columns startColumn through endColumn inclusive; when endColumn is
      * below startColumn the loop does nothing.
      */
     private void setCellStyle( int nRow, int startColumn, int endColumn, String cellStyle)
     {
    	 for ( int i = startColumn; i<=endColumn; i++ )
    	 {
    		 sheet.setCellAttribute( nRow, i, "table:style-name", cellStyle, CDATA );
    	 }
     }
     
     /**
    * Set execution targets headers and style
    * @param int currentRow
    * @param int valueCount
    * @return int nextRow 
    */
     public int setExecutionTargetHeader( int currentRow, int valueCount)
     {
         sheet.setCellValue( currentRow, 1, "Targets" );
         sheet.setCellValue( currentRow, 2, "Time*" );
         String value;
         for ( int i = 0; i < valueCount; i++ )
         {
             // Labels are numbered from 0 and only the first gets an asterisk; valueCount 3 gives
             // "Value 0*", "Value 1" and "Value 2" in columns 3 to 5.
             value = "Value ".concat( Integer.toString( i ) );            
             if ( i == 0 )
                 value = value.concat( "*" );
             sheet.setCellValue( currentRow, 3+ i, value );
         }
         setLeadEmptyCell(currentRow);
         
         // The last styled column is 3 + valueCount - 1; for valueCount 3 that styles columns 1 to
         // 5, and for 0 only columns 1 and 2.
         setCellStyle( currentRow, 1, 3+valueCount-1, HEAD_CELL );
         
         return currentRow+1;
     }

    /**
    * set execution zone headers and style
    * @param int currentRow
    * @return int next row
    */
     public int setExecutionZoneHeader( int currentRow)
     {
         sheet.setCellValue( currentRow, 1, "Zones" );
         sheet.setCellValue( currentRow, 2, "Zone*" );
         sheet.setCellValue( currentRow, 3, "Color*" );
         setLeadEmptyCell(currentRow);
         setCellStyle( currentRow, 1, 3, HEAD_CELL );
         return currentRow+1;
     }

     /**
    * Set execution values headers and style
    * @param int currentRow
    * @return int next row
    */
     public int setExecutionValueHeader( int currentRow )
     {
         sheet.setCellValue( currentRow, 1, "Values" );
         sheet.setCellValue( currentRow, 2, "Time*" );
         sheet.setCellValue( currentRow, 3, "Value*" );
         setLeadEmptyCell(currentRow);
         setCellStyle( currentRow, 1, 3, HEAD_CELL );
         return currentRow+1;
     }
    
  
     /**
      * Only two styled columns here, 1 and 2, since a category has the single Path field.
      */
     public int setExecutionCategoryHeader( int currentRow )
     {
         sheet.setCellValue( currentRow, 1, "Categories" );
         sheet.setCellValue( currentRow, 2, "Path*" );
         setLeadEmptyCell(currentRow);
         setCellStyle( currentRow, 1, 2, HEAD_CELL );
         return( currentRow+1 );
     }

     /**
    * Set execution association headers and style
    */
     public int setExecutionAssociationHeader( int currentRow )
     {
         sheet.setCellValue( currentRow, 1, "Associations" );
         sheet.setCellValue( currentRow, 2, "Type*" );
         sheet.setCellValue( currentRow, 3, "To Objective*" );
         setLeadEmptyCell(currentRow);
         setCellStyle( currentRow, 1, 3, HEAD_CELL );
         return currentRow+1;
     }

     /**
    * Set template sheet header and style
    */    
     public int setTemplateSheetHeader( int nRow )
     {
       	Date date = new GregorianCalendar().getTime();
         // The pre-increment writes the title one row below nRow, and the method returns nRow + 2.
         sheet.setCellValue( ++nRow, 0, new StringBuffer().append( "# Exported on " ).append( date )
                 .append(" from WBSE Database V2.6 #").toString() );
         
         setSheetStyle();
         setTemplateColumnStyle();
         
         ODSDocElement cell =  sheet.getCell( nRow, 0 );
         cell.setAttribute( "office:value-type", "string" , CDATA );
 		cell.setAttribute( "table:number-columns-spanned", "5" , CDATA );
 		cell.setAttribute( "table:number-rows-spanned", "1" , CDATA );
 		cell.setAttribute( "table:style-name", SHEET_HEAD , CDATA );
 		sheet.getRow( nRow ).setAttribute( "table:style-name", SHEET_HEAD_ROW , CDATA );

         return ++nRow;
     }
     
     /**
    * Set template headers and style
    */
     public int setTemplateHeader( int currentRow )
     {
         sheet.setCellValue( currentRow, 0, "Template Name*" );
         sheet.setCellValue( currentRow, 1, "Description" );
         sheet.setCellValue( currentRow, 2, "Category" );
         setCellStyle( currentRow, 0, 2, HEAD_CELL );
         return currentRow+1;
     }

     /**
    * Set template targets headers and style
    * @param currentRow
    * @param formulaCount
    * @return nextRow
    */
     public int setTemplateTargetHeader( int currentRow, int formulaCount )
     {
         sheet.setCellValue( currentRow, 1, "Targets" );
         sheet.setCellValue( currentRow, 2, "Time Interval*" );
         String value;
         for ( int i = 0; i < formulaCount; i++ )
         {
             value = "Formula ".concat( Integer.toString( i ) );
             if ( i == 0 )
                 value = value.concat( "*" );
             sheet.setCellValue( currentRow, 3 + i, value );
         }  
         setLeadEmptyCell(currentRow);
         
         setCellStyle( currentRow, 1, 3+formulaCount-1, HEAD_CELL);
         
         return currentRow+1;
     }

     /**
    * Set template zones headers and style
    * @param currentRow
    * @return nextRow
    */
     public int setTemplateZoneHeader( int currentRow )
     {
         sheet.setCellValue( currentRow, 1, "Zones" );
         sheet.setCellValue( currentRow, 2, "Zone*" );
         sheet.setCellValue( currentRow, 3, "Color*" );
         
         setLeadEmptyCell(currentRow);
         
         setCellStyle( currentRow, 1, 3, HEAD_CELL );
         return currentRow+1;
     }

     

     /**
    * Set execution data style
    */
     public int setExecutionDataStyle( int currentRow )
     {
    	 // Data-style methods set only styles and return currentRow unchanged, so the caller moves
    	 // to the next row itself.
    	 setCellStyle(currentRow, 0, 5, STRING_CELL);
    	 setCellStyle(currentRow, 6, 7, CE_SHORT_DATA_TIME);
    	 setCellStyle(currentRow, 8, 8, STRING_CELL);
         return currentRow;
     }

     /**
      * Matches the three columns of setExecutionShareHeader.
      */
     public int setExecutionShareDataStyle( int currentRow )
     {
         setCellStyle( currentRow, 0, 2, STRING_CELL);
         
         return currentRow;
     }
         /**
    * Set execution target data style
    * @param currentRow
    */    
     public int setExecutionTargetDataStyle( int currentRow, int valueCount )
     {         
         setLeadEmptyCell(currentRow);
         // Column 1 keeps the header look on data rows, in line with the section-name column of
         // the sub-section headers.
         setCellStyle(currentRow, 1, 1, HEAD_CELL);
         setCellStyle(currentRow, 2, 2, CE_SHORT_DATA_TIME);
         setCellStyle( currentRow, 3, 3+valueCount-1, STRING_CELL);
         return currentRow;
     }
     /**
    * Set execution zone data style
    * @param currentRow
    */    
     public int setExecutionZoneDataStyle( int currentRow)
     {
         setLeadEmptyCell(currentRow);
         setCellStyle(currentRow, 1, 1, HEAD_CELL);
         setCellStyle(currentRow, 2, 3, STRING_CELL);
         
         return currentRow;
     }
     
     /**
      * Writes a single space into column 0 and gives it the bordered text style, so sub-section
      * rows have an indented first cell that is not empty.
      */
     private void setLeadEmptyCell(int currenRow)
     {
    	 sheet.setCellValue( currenRow, 0, " " );
    	 setCellStyle(currenRow, 0, 0, STRING_CELL);
     }
     
     /**
    * Set execution value data style
    * @param currentRow
    */    
     public int setExecutionValueDataStyle( int currentRow )
     {
     	setLeadEmptyCell(currentRow);
         setCellStyle(currentRow, 1, 1, HEAD_CELL);
         setCellStyle(currentRow, 2, 2, CE_SHORT_DATA_TIME);
         setCellStyle(currentRow, 3, 3, STRING_CELL);
         return currentRow;
     }

     /**
      * Two data columns after the lead cell, matching the category header.
      */
     public  int setExecutionCategoryDataStyle( int currentRow )
     {       
     	setLeadEmptyCell(currentRow);
         setCellStyle(currentRow, 1, 1, HEAD_CELL);
         setCellStyle(currentRow, 2, 2, STRING_CELL);
         return currentRow;
     }

     /**
    * Set execution association data style
    * @param currentRow
    */    
     public int setExecutionAssociationDataStyle( int currentRow)
     {
     	setLeadEmptyCell(currentRow);
         setCellStyle(currentRow, 1, 1, HEAD_CELL);
         setCellStyle(currentRow, 2, 3, STRING_CELL);
         return currentRow;
     }
     
         
     /**
    * Set Template data style
    * @param currentRow
    * @return currentRow
    */
     public int setTemplateDataStyle( int currentRow)
     {
     	setCellStyle(currentRow, 0, 2, STRING_CELL);
     	     	
         return currentRow;
     }

     /**
    * Set template targets data style
    * @param currentRow
    */
     public int setTemplateTargetDataStyle( int currentRow, int formulaCount )
     {         
     	setLeadEmptyCell(currentRow);
         setCellStyle(currentRow, 1, 1, HEAD_CELL);
         setCellStyle( currentRow, 2, 3+formulaCount-1, STRING_CELL);
         
         return currentRow;
     }

     /**
    * Set template zone data style
    * @param currentRow
    */
     public int setTemplateZoneDataStyle( int currentRow )
     {         
     	setLeadEmptyCell(currentRow);
         setCellStyle(currentRow, 1, 1, HEAD_CELL);
         setCellStyle(currentRow, 2, 3, STRING_CELL);
         
         return currentRow;
     }
     
     /**
      * Replaces only the first XXXX, so a two-placeholder pattern needs two calls; replaceFirst
      * reads its arguments as a regular expression and a replacement string, so a "$" or "\" in
      * styleName is treated as special.
      */
     public static String setupStyleName( String s, String styleName )
     {
         return s.replaceFirst( "XXXX", styleName );
     }

     /**
      * Title cell style: blue background, white bold underlined 12pt text, centered and wrapped;
      * the name is left as XXXX until it is registered.
      */
     private static String getSheetHeadStyle()
     {
         StringBuffer buffer = new StringBuffer( "" );
         buffer.append(  "<style:style style:name=\"XXXX\" style:family=\"table-cell\" style:parent-style-name=\"Default\">" );
         buffer.append(  "<style:table-cell-properties fo:background-color=\"#0066cc\" style:vertical-align=\"middle\" fo:wrap-option=\"wrap\"/>" );
         buffer.append(  "<style:paragraph-properties fo:text-align=\"center\" style:writing-mode=\"page\"/>" );
         buffer.append(  "<style:text-properties fo:color=\"#ffffff\" style:font-name=\"Arial1\" fo:font-size=\"12pt\" style:text-underline-style=\"solid\" style:text-underline-color=\"font-color\" fo:font-weight=\"bold\" style:font-size-asian=\"12pt\"  style:font-weight-asian=\"bold\" style:font-name-complex=\"Arial1\" style:font-size-complex=\"12pt\"  style:font-weight-complex=\"bold\"/>" );
         buffer.append(  "</style:style>" );
         return buffer.toString();
     }

     /**
      * Row style that fixes the title row height and turns off optimal height, so the row keeps
      * that height.
      */
     private static String getSheetHeadRowStyle()
     {
         StringBuffer buffer = new StringBuffer( "" );
         buffer.append(  "<style:style style:name=\"XXXX\" style:family=\"table-row\">" );
         buffer.append(  "<style:table-row-properties style:row-height=\"0.3335in\" fo:break-before=\"auto\" style:use-optimal-row-height=\"false\"/>" );
         buffer.append(  "</style:style>" );
         return buffer.toString();
     }

     /**
      * Header cell style: light blue background, a thin black border, and bold centered 10pt text.
      */
     private static String getHeadCellStyle()
     {
         StringBuffer buffer = new StringBuffer( "" );
         buffer.append(  "<style:style style:name=\"XXXX\" style:family=\"table-cell\" style:parent-style-name=\"Default\">" );
         buffer.append(  "<style:table-cell-properties fo:background-color=\"#ccccff\" fo:border=\"0.0138in solid #000000\" style:vertical-align=\"middle\" fo:wrap-option=\"wrap\"/>" );
         buffer.append(  "<style:paragraph-properties fo:text-align=\"center\" style:writing-mode=\"page\"/>" );
         buffer.append(  "<style:text-properties fo:color=\"#000000\" style:font-name=\"Arial1\" fo:font-size=\"10pt\" fo:font-weight=\"bold\" style:font-size-asian=\"10pt\" style:font-weight-asian=\"bold\" style:font-name-complex=\"Arial1\" style:font-size-complex=\"10pt\" style:font-weight-complex=\"bold\"/>" );
         buffer.append(  "</style:style>" );
         return buffer.toString();
     }
     
     
    /**
     * Data cell style: thin black border with centered, wrapped 10pt text and no background color.
     */
    private static String getStringCellStyle()
	{
		StringBuffer str = new StringBuffer( "" );
		str.append(  "<style:style style:name=\"XXXX\" style:family=\"table-cell\" style:parent-style-name=\"Default\">" );
		str.append(  "<style:table-cell-properties   fo:border=\"0.0138in solid #000000\"  style:vertical-align=\"middle\" fo:wrap-option=\"wrap\"/>" );		
	    str.append(  "<style:paragraph-properties fo:text-align=\"center\" fo:margin-left=\"0in\" style:writing-mode=\"page\"/>" );
	    str.append(  "<style:text-properties style:font-name=\"Arial1\" fo:font-size=\"10pt\"  style:font-size-asian=\"10pt\" style:font-name-complex=\"Arial1\" style:font-size-complex=\"10pt\" />" );
	 	    
	    
	    str.append( "</style:style>" );		
		return str.toString();
	}
     
     /**
      * Two placeholders: the style name first, then the column width filled in by setRepeatStyle.
      */
     private static String getColumnStyle()
     {
         StringBuffer buffer = new StringBuffer( "" );
         buffer.append(  "<style:style style:name=\"XXXX\" style:family=\"table-column\">" );
         buffer.append(  "<style:table-column-properties fo:break-before=\"auto\" style:column-width=\"XXXX\"/>" );
         buffer.append(  "</style:style>" );
         return buffer.toString();
     }

     /**
      * Date format in the en-US layout MM/DD/YYYY hh:mm:ss AM/PM; the "long" style gives two-digit
      * parts and a four-digit year.
      */
     private static String getShortDateTimeStyle()
     {
         StringBuffer buffer = new StringBuffer( "" );
         buffer.append(  "<number:date-style style:name=\"XXXX\" number:language=\"en\" number:country=\"US\">" );
         buffer.append(  "<number:month number:style=\"long\" />" );
         buffer.append(  "<number:text>/</number:text>" );
         buffer.append(  "<number:day number:style=\"long\" />" );
         buffer.append(  "<number:text>/</number:text>" );
         buffer.append(  "<number:year number:style=\"long\" />" );
         buffer.append(  "<number:text> </number:text>" );
         buffer.append(  "<number:hours number:style=\"long\" />" );
         buffer.append(  "<number:text>:</number:text>" );
         buffer.append(  "<number:minutes number:style=\"long\" />" );
         buffer.append(  "<number:text>:</number:text>" );
         buffer.append(  "<number:seconds number:style=\"long\" />" );
         buffer.append(  "<number:text> </number:text>" );
         buffer.append(  "<number:am-pm/>" );
         buffer.append(  "</number:date-style>" );
         return buffer.toString();
     }

     /**
      * Pattern for a bordered cell style whose second XXXX, the data-style-name, links it to a
      * number format such as the short date style.
      */
     public static String setupBorderStyle()
     {
         StringBuffer buffer = new StringBuffer();
         buffer.append(  "<style:style style:name=\"XXXX\" " );
         buffer.append(  "style:family=\"table-cell\" style:parent-style-name=\"Default\" " );
         buffer.append( "style:data-style-name=\"XXXX\" >" );
         buffer.append( "<style:table-cell-properties   fo:border=\"0.0138in solid #000000\" />" );
         buffer.append( "</style:style>" );
         return buffer.toString();
     }
     


     /* styles */
     public static String SHEET_HEAD_STYLE = getSheetHeadStyle();
     /**
      * These patterns are built once when the class loads, in the order listed, and each one keeps
      * its XXXX placeholders until a setup call replaces them.
      */
     public static String SHEET_HEAD_ROW_STYLE= getSheetHeadRowStyle();
     public static String HEAD_CELL_STYLE = getHeadCellStyle();
     public static String COLUMN_STYLE= getColumnStyle();
     public static String SHORT_DATA_TIME_STYLE= getShortDateTimeStyle();
     public static String STRING_CELL_STYLE = getStringCellStyle();
     public static String STYLE_INSTANCE_PATTERN= setupBorderStyle();
     
    private static final String STYLE_STYLE = "style:style";
	private static final String SHEET_HEAD = "sheet-head";
	private static final String SHEET_HEAD_ROW = "sheet-head-row";
	private static final String HEAD_CELL = "head-cell";
	private static final String STRING_CELL = "string-cell";
	private static final String COLUMN = "column";
	
	/**
	 * Name of the number:date-style that holds the date-time format.
	 */
	private static final String SHORT_DATA_TIME = "SHORT_N_IBM_DATE";
	/**
	 * Name of the table-cell style that refers to the date format above; date cells use this name,
	 * not the date style's own name.
	 */
	private static final String CE_SHORT_DATA_TIME = "ceSHORT_N_IBM_DATE";
	/**
	 * Passed as the last argument of every attribute write in this class.
	 */
	private static final String CDATA = "CDATA";
	
}
