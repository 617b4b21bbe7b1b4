/*
 * Wraps one table:table element of a spreadsheet document tree and gives row and column addressed
 * access to its cells. Row and column indexes are built lazily by SheetUtil from the table's
 * children, and a row repeated N times fills N consecutive slots that point at the same element.
 * Read paths look cells up without touching the tree and give null past the last row. Write paths
 * first split repeated rows and append rows or columns so that the addressed cell stands alone.
 * Typed setters write display text into a text:p child plus office attributes, and the date and
 * time setters also register styles under the style root the first time they run.
 */
package com.ibm.wbse.driver;

import com.ibm.wbse.driver.elements.Constants;
import com.ibm.wbse.driver.elements.ODSDocElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public  class Sheet {
	
	/**
	 * The table:table element this sheet reads and edits; it is set only by the constructor.
	 */
	private ODSDocElement element  = null;
	/**
	 * Receives the number and cell style definitions that the date and time setters add.
	 */
	private ODSDocElement styleRoot = null;
	/**
	 * Entry i is the row element covering logical row i. It stays null until buildIndex finds
	 * children.
	 */
	private ArrayList rowSlot = null;
	/**
	 * Its size is used as the sheet width when rows are appended or cells are widened.
	 */
	private ArrayList columnSlot = null;
	
	/**
	 * Accepts only an element whose qualified name is table:table; anything else, null included,
	 * raises a plain Exception. The indexes are built on first use, not here.
	 */
	protected Sheet(ODSDocElement element,ODSDocElement parent) throws Exception{
		if (element != null && "table:table".equals(element.getQName())){
			this.element = element;
			styleRoot = parent;
		}
		else throw new Exception("This is not a spreadsheet");
	}
	
    /**
     * Rebuilds both indexes from scratch, clearing and reusing existing lists. A table with no
     * children leaves them untouched, so they can remain null and callers null-check them.
     */
    private void buildIndex(){
		if (element != null){
			List list = element.getChildren();
			if (list != null && list.size() > 0){
				if (rowSlot != null){
				    rowSlot.clear();
				}
				else rowSlot = new ArrayList();
			   
				SheetUtil.buildRowIndex(element,rowSlot);
				if (columnSlot != null){
					columnSlot.clear();
				}
				else {
					columnSlot = new ArrayList();
				}
				SheetUtil.BuildColumnIndex(element,columnSlot);
			}
		}
    	
    }
	/**
	 * Builds the index if either list is missing; an empty table gives 0.
	 */
	public int getRowSize(){
		int value = 0;
		if (rowSlot == null || columnSlot == null){
			buildIndex();
		}
		if (rowSlot != null){
			value = rowSlot.size();
		}
		return value;
	}
	
	public int getColumnSize(){
		int value = 0;
		if (columnSlot == null){
			buildIndex();
		}
		if (columnSlot != null ){
			value = columnSlot.size();
		}
		return value;
	}
	
	/**
	 * Returns null instead of adding rows when Row is past the end or no index exists.
	 */
	private ODSDocElement findRowForRead(int Row){
		ODSDocElement elt = null;
		if (rowSlot != null && Row < rowSlot.size()){
			elt = (ODSDocElement) rowSlot.get(Row);
		}
		return elt;
	}
	
	// Splits a repeated row so the requested one can be written alone,
	// or appends rows when the requested row lies past the end.
	private ODSDocElement findRowForWrite(int Row){
		int r = 0;
		ODSDocElement elt = null;
		if (Row < rowSlot.size()){
			elt = (ODSDocElement) rowSlot.get(Row);
			int repeat = elt.getWeight();
			if (repeat > 1) {
				// The offset is Row's position inside the repeated block, measured from the
				// block's first slot. For example, a row repeated 5 times from slot 3, asked for
				// Row 5, gives offset 2 and after 2 (5 - 2 - 1): two copies before and two after
				// the isolated one.
				int offset = Row - rowSlot.indexOf(elt);
				int after = repeat - offset - 1;
				ODSDocElement parent = elt.getParent();
				// Gives the row's position among its parent's children, so solidifyRow can put the
				// split pieces in place.
				r = parent.getChildren().indexOf(elt);
				SheetUtil.solidifyRow(parent,r,elt,offset,after,rowSlot,Row);
			}
			
		}
		else {
			// New rows copy the first row's style name and the current column count, which needs
			// at least one existing row.
			ODSDocElement elt2 = (ODSDocElement) rowSlot.get(0);
			// Counts the missing rows before the requested one. For example, with 10 rows and Row
			// 12, a is 2, so rows 10 and 11 are appended as fillers.
			int a = Row  - rowSlot.size();
			String rep = elt2.getAttribute("table:style-name");
			int width = columnSlot.size();
			if (a > 0) {
				elt = SheetUtil.createEndingRows(this.element, a, width, rep,rowSlot);
			}
			// Appends the requested row itself, and its result replaces any returned by the filler
			// call.
			elt = SheetUtil.createEndingRows(this.element, 1, width, rep,rowSlot);
		}
		return elt;	
		
	}
	
	/**
	 * In write mode, it widens the sheet if needed, then splits or appends the row, and then
	 * fetches the cell for writing. In read mode nothing changes, and a missing row yields null.
	 */
	public ODSDocElement getCell(int Row, int Column,boolean Read){
		ODSDocElement elt = null;
		
		if (rowSlot == null) buildIndex();
		if (rowSlot != null){
			
			if (Read == false && Column >= columnSlot.size()){
				// Counts the columns to add to every row. For example, Column 7 on a 5-column
				// sheet gives a = 3.
				int a = Column +1 - columnSlot.size();
				SheetUtil.expandRows(rowSlot,columnSlot,a,element);
			}
			ODSDocElement row = null;
			if (Read){
				row = findRowForRead(Row);
			}
			else row = findRowForWrite(Row);
			if (row != null){
				if (Read){
					elt = SheetUtil.getCellForRead(row,Column);
				}
				else elt = SheetUtil.getCellForWrite(row,Column);
			}
		}
	
		return elt;
	}
	
	public ODSDocElement getElementRoot(){
		return element;
	}
	
	public ODSDocElement getStyleRoot(){
		return styleRoot;
	}
	
	/**
	 * This is the write variant, so calling it can grow the sheet.
	 */
	public ODSDocElement getCell(int Row,int Column){
		return getCell(Row,Column,false);
	}
	
	/**
	 * Always goes through the write path, so a row past the end is appended and a repeated row is
	 * split.
	 */
	public ODSDocElement getRow(int Row){
		if (rowSlot == null) buildIndex();
		return findRowForWrite(Row);
	}
	
	/**
	 * Widens the sheet when Column is past the end, then returns that column's index entry.
	 */
	public ODSDocElement getColumn(int Column){
		if (columnSlot == null) buildIndex();
		if (Column >= columnSlot.size()){
			int a = Column +1 - columnSlot.size();
			SheetUtil.expandRows(rowSlot,columnSlot,a,element);
		}
		return (ODSDocElement) columnSlot.get(Column);
	}
	
	/**
	 * Read path. It returns the body only for a table:table-cell element, otherwise null.
	 */
	public String getCellValue(int Row,int Column){
		String value = null;
		ODSDocElement elt = getCell(Row,Column,true);
		if (elt != null){
			if ("table:table-cell".equals(elt.getQName())){
			    value = elt.getBody();
			}
		}
		return value;
	}
	/**
	 * Writes the text into the cell's text:p child, creating it when absent, and marks the cell as
	 * a string.
	 */
	public void setCellValue(int Row,int Column,String value){
		ODSDocElement elt = getCell(Row,Column);
		if (elt != null && "table:table-cell".equals(elt.getQName())){
			ODSDocElement text = elt.getChild("text:p");
			// Wraps text in a CDATA section unless it already holds a CDATA opener. A null value
			// is stored as an empty body without wrapping.
			if (value != null && value.indexOf("<![CDATA[") < 0){
				value = "<![CDATA[" + value + "]]>";
			}
			if (text != null){
				text.setBody((value == null) ? "" : value);
			}
			else {
				SheetUtil.createTextElement(elt,(value == null) ? "" : value);
			}
			elt.setAttribute("office:value-type","string","string");
		}
	}
	
	public String getCellValueType(int Row,int Column){
		String value = getCellAttribute(Row,Column,"office:value-type");
		return value;
	}
	
	/**
	 * Returns null when the row, the cell or the attribute is absent; the sheet is not changed.
	 */
	public String getCellAttribute(int Row,int Column, String Attribute){
		String value = null;
		ODSDocElement elt = getCell(Row,Column,true);
		if (elt != null){
			if ("table:table-cell".equals(elt.getQName())){
			    value = elt.getAttribute(Attribute);
			}
		}
		return value;
	}
	
	public void setCellAttribute(int Row,int Column,String Name, String Value,String Type){
		ODSDocElement elt = getCell(Row,Column);
		if (elt != null){
			if ("table:table-cell".equals(elt.getQName())){
			    // Passes Type through as setAttribute's third argument, where the other setters
			    // pass "string".
			    elt.setAttribute(Name,Value,Type);
			}
		}
	}
	
	/**
	 * Returns 0 when the cell or office:value is missing. A non-numeric office:value makes
	 * Float.parseFloat throw NumberFormatException.
	 */
	public float getCellFloatValue(int Row,int Column){
		float Value = 0;
		ODSDocElement elt = getCell(Row,Column,true);
		if (elt != null && "table:table-cell".equals(elt.getQName())){
			String v = elt.getAttribute("office:value");
			if (v != null) Value = Float.parseFloat(v);
		}
		return Value;
	}
	
	/**
	 * Both the display text and office:value come from Float.toString, so 2.5f gives "2.5" in
	 * each.
	 */
	public void setCellFloatValue(int Row,int Column, float Value){
		ODSDocElement elt = getCell(Row,Column);
		if (elt != null && "table:table-cell".equals(elt.getQName())){
			ODSDocElement text = elt.getChild("text:p");
			if (text != null){
			   text.setBody(Float.toString(Value));
			}
		    else {
			   SheetUtil.createTextElement(elt,Float.toString(Value));
		    }
			elt.setAttribute("office:value-type","float","string");
			elt.setAttribute("office:value",Float.toString(Value),"string");
		}
	}
	public float getCellCurrencyValue(int Row,int Column){
		// Returns only the numeric office:value, so the stored currency code is not read.
		return getCellFloatValue(Row,Column);
	}
		
	/**
	 * Currency.getInstance(locale) picks the locale's currency and throws IllegalArgumentException
	 * when the locale has none. The display text is the number, a space, then the symbol.
	 */
	public void setCellCurrencyValue(int Row,int Column, float Value, Locale locale){
		ODSDocElement elt = getCell(Row,Column);
		if (elt != null && "table:table-cell".equals(elt.getQName())){
			Currency cur = java.util.Currency.getInstance(locale);
			ODSDocElement text = elt.getChild("text:p");
			if (text != null){
				text.setBody(Float.toString(Value) + " " + cur.getSymbol());
			}
			else {
				SheetUtil.createTextElement(elt,Float.toString(Value) + " "+ cur.getSymbol());
			}
			elt.setAttribute("office:value-type","currency","string");
			elt.setAttribute("office:currency",cur.getCurrencyCode(),"string");
			elt.setAttribute("office:value",Float.toString(Value),"string");			
		}
	}
	
	/**
	 * The code must be accepted by Currency.getInstance or IllegalArgumentException is thrown.
	 * Unlike the Locale overload, the symbol goes before the number with no space, and the given
	 * code is stored as office:currency.
	 */
	public void setCellCurrencyValue(int Row,int Column, float Value, String currency){
		ODSDocElement elt = getCell(Row,Column);
		if (elt != null && "table:table-cell".equals(elt.getQName())){
			Currency cur = java.util.Currency.getInstance(currency);
			ODSDocElement text = elt.getChild("text:p");
			if (text != null){
				text.setBody(cur.getSymbol() + Float.toString(Value));
			}
			else {
				SheetUtil.createTextElement(elt,cur.getSymbol() + Float.toString(Value));
			}
			elt.setAttribute("office:value-type","currency","string");
			elt.setAttribute("office:currency",currency,"string");
			elt.setAttribute("office:value",Float.toString(Value),"string");
		}
	}
	
	public void setCellDateValue(int Row,int Column, Date Value){
		ODSDocElement elt = getCell(Row,Column);
		
		if (elt != null && "table:table-cell".equals(elt.getQName())){
			
			// Register the date style and its cell style once per document
			if (StyleUtil.getIndexOfElementByNameValue(styleRoot,"number:date-style","style:name","N_IBM_DATE_0") == -1){
				// Adds a number:date-style named N_IBM_DATE_0, then a cell style ceN_IBM_DATE_0
				// built from STYLE_INSTANCE_PATTERN with both names filled in; the cell points at
				// the latter below.
				ODSDocElement Style = StyleUtil.getElementFromString(StyleUtil.setupStyleName(StyleUtil.DATE_STYLE,"N_IBM_DATE_0"));
				Style.setParent(styleRoot);
				styleRoot.addChild(Style);
				Style = StyleUtil.getElementFromString(StyleUtil.setupStyleName((StyleUtil.setupStyleName(StyleUtil.STYLE_INSTANCE_PATTERN,"ceN_IBM_DATE_0")),"N_IBM_DATE_0"));
				Style.setParent(styleRoot);
				styleRoot.addChild(Style);
			}
			String format = "MM/dd/yyyy";
			// The display text uses MM/dd/yyyy while office:date-value uses yyyy-MM-dd, both in
			// the default time zone.
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			String date = sdf.format(Value);
			format =  "yyyy-MM-dd";
			sdf.applyPattern(format);
			String value = sdf.format(Value);
			ODSDocElement text = elt.getChild("text:p");
			if (text != null){
				text.setBody(date);
			}
			else SheetUtil.createTextElement(elt,date);
			elt.setAttribute("office:value-type","date","string");
			elt.setAttribute("table:style-name","ceN_IBM_DATE_0","string");
			elt.setAttribute("office:date-value",value,"string");
		}
	}
	
	public void setCellTimeValue(int Row,int Column, Date Value){
		ODSDocElement elt = getCell(Row,Column);
		
		if (elt != null && "table:table-cell".equals(elt.getQName())){
			
			// Same scheme as the date setter, with a number:time-style named N_IBM_DATE_1 and cell
			// style ceN_IBM_DATE_1.
			if (StyleUtil.getIndexOfElementByNameValue(styleRoot,"number:time-style","style:name","N_IBM_DATE_1") == -1){
				ODSDocElement Style = StyleUtil.getElementFromString(StyleUtil.setupStyleName(StyleUtil.TIME_STYLE,"N_IBM_DATE_1"));
				Style.setParent(styleRoot);
				styleRoot.addChild(Style);
				Style = StyleUtil.getElementFromString(StyleUtil.setupStyleName((StyleUtil.setupStyleName(StyleUtil.STYLE_INSTANCE_PATTERN,"ceN_IBM_DATE_1")),"N_IBM_DATE_1"));
				Style.setParent(styleRoot);
				styleRoot.addChild(Style);
			}
			String format = "HH:mm:ss";
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			String date = sdf.format(Value);
			// Quoted literals build a duration form; for example, hour 14, minute 05 and second 09
			// give "PT14H05M09S".
			format =  "'PT'HH'H'mm'M'ss'S'";
			sdf.applyPattern(format);
			String value = sdf.format(Value);
			ODSDocElement text = elt.getChild("text:p");
			if (text != null){
				text.setBody(date);
			}
			else SheetUtil.createTextElement(elt,date);
			elt.setAttribute("office:value-type","time","string");
			elt.setAttribute("table:style-name","ceN_IBM_DATE_1","string"); 
			elt.setAttribute("office:time-value",value,"string");
			
		}
	}
	
	public void setCellDateTimeValue(int Row,int Column, Date Value){
		ODSDocElement elt = getCell(Row,Column);
		
		if (elt != null && "table:table-cell".equals(elt.getQName())){
			
			// The lookup checks number:date-style elements named N_IBM_DATE_2 to decide whether
			// the styles already exist.
			if (StyleUtil.getIndexOfElementByNameValue(styleRoot,"number:date-style","style:name","N_IBM_DATE_2") == -1){
				ODSDocElement Style = StyleUtil.getElementFromString(StyleUtil.setupStyleName(StyleUtil.DATE_TIME_STYLE,"N_IBM_DATE_2"));
				Style.setParent(styleRoot);
				styleRoot.addChild(Style);
				Style = StyleUtil.getElementFromString(StyleUtil.setupStyleName((StyleUtil.setupStyleName(StyleUtil.STYLE_INSTANCE_PATTERN,"ceN_IBM_DATE_2")),"N_IBM_DATE_2"));
				Style.setParent(styleRoot);
				styleRoot.addChild(Style);
			}
			String format = "MM/dd/yyyy' 'HH:mm:ss";
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			String date = sdf.format(Value);
			
			// The value type stays date and office:date-value gets a T-separated date and time,
			// which is the form getCellDateTimeValue parses.
			format =  "yyyy-MM-dd'T'HH:mm:ss";
			sdf.applyPattern(format);
			String value = sdf.format(Value);
			
			ODSDocElement text = elt.getChild("text:p");
			if (text != null){
				text.setBody(date);
			}
			else SheetUtil.createTextElement(elt,date);
			elt.setAttribute("office:value-type","date","string");
			elt.setAttribute("table:style-name","ceN_IBM_DATE_2","string");
			elt.setAttribute("office:date-value",value,"string");
			
			
		}
	}
	
	/**
	 * Parses only cells of value type date, using yyyy-MM-dd'T'HH:mm:ss. A failed parse is printed
	 * and null is returned, so a date-only value such as one written by setCellDateValue gives
	 * null here.
	 */
	public Date getCellDateTimeValue(int Row,int Column){
		Date date = null;
		ODSDocElement elt = getCell(Row,Column,true);
		if (elt != null && "table:table-cell".equals(elt.getQName())){
			String type = elt.getAttribute("office:value-type");
			String value = elt.getAttribute("office:date-value");
			if (type != null && value != null && "date".equals(type)){
			
				String format =  "yyyy-MM-dd'T'HH:mm:ss";
				SimpleDateFormat sdf = new SimpleDateFormat(format);
				try {
				    date = sdf.parse(value);
				}
				catch(Exception e){
					e.printStackTrace();
				}
			}
		}
		return date;
	}
	
	/**
	 * Parses office:time-value with Constants.TIME_PATTERN, and only for cells of value type time.
	 */
	public Date getCellTimeValue(int Row,int Column){
		Date date = null;
		ODSDocElement elt = getCell(Row,Column,true);
		if (elt != null && "table:table-cell".equals(elt.getQName())){
			String type = elt.getAttribute("office:value-type");
			String value = elt.getAttribute("office:time-value");
			if (type != null && value != null && "time".equals(type)){
				date = StyleUtil.parseTime(value,Constants.TIME_PATTERN);
			}
		}
		return date;
	}
	
	/**
	 * Shares office:date-value with the date-time getter but parses it with
	 * Constants.DATE_PATTERN.
	 */
	public Date getCellDateValue(int Row,int Column){
		Date date = null;
		ODSDocElement elt = getCell(Row,Column,true);
		
		if (elt != null && "table:table-cell".equals(elt.getQName())){
			String type = elt.getAttribute("office:value-type");
			String value = elt.getAttribute("office:date-value");
			if (type != null && value != null && "date".equals(type)){
				date = StyleUtil.parseTime(value,Constants.DATE_PATTERN);
			}
		}
		return date;
	}
	
	
	
	public String toString(){
		return element.toString();
	}
	
	/**
	 * The sheet name lives in the table:name attribute, which setName overwrites as a string.
	 */
	public String getName(){
		return element.getAttribute("table:name");
	}
	
	public void setName(String name){
		element.setAttribute("table:name",name,"string");
	}


}
