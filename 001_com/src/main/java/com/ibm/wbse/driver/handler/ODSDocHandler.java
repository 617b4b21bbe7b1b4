/*
 * Builds an in-memory element tree from SAX events and keeps handles to three nodes of it. The
 * handler holds one cursor, currentElement: startElement hangs a new element under the cursor and
 * moves the cursor down to it, and endElement moves it back up to the parent. characters appends
 * text to whichever element is open. The first element opened becomes the content root. Elements
 * whose qualified name is office:spreadsheet or office:automatic-styles are also remembered for
 * getRootElement and getStyleRoot.
 */
package com.ibm.wbse.driver.handler;

import com.ibm.wbse.driver.elements.ODSDocElement;
import com.ibm.wbse.driver.elements.ODSDocElementImpl;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This handler is the SAX parser disigned for ODS.
 */
public class ODSDocHandler extends DefaultHandler {
    /**
     * Spreadsheet node in the root of ODS
     */
	private ODSDocElement spreadsheet = null;
    /**
     * Current element in ODS parsing
     */
	private ODSDocElement currentElement = null;
	private ODSDocElement contentRoot = null;
	private ODSDocElement styleRoot = null;

	/**
	 * Gives an empty string when no office:spreadsheet element has been seen.
	 */
	public String toString(){
		if(this.spreadsheet != null){
			return this.spreadsheet.toString();
		} else{
			return "";
		}
	}
	/**
	 * return the spreadsheet element
	 */
	public ODSDocElement getRootElement(){
		return this.spreadsheet;
	}
	/**
	 * return the root of content
	 */
	public ODSDocElement getRoot(){
		return this.contentRoot;
	}
	/**
	 * return the root of style
	 */
	public ODSDocElement getStyleRoot(){
		return this.styleRoot;
	}
	/************
	 * implementation of parser handler
	 ***********/
	public void characters(char[] ch, int start, int length)
	throws SAXException{
		// A parser may report one text run in several chunks, so each chunk is appended to the
		// body rather than replacing it. A null body counts as empty.
		currentElement.setBody((currentElement.getBody()==null?"":currentElement.getBody()) + new String(ch, start, length));
	}

	public void startElement(java.lang.String uri, java.lang.String localName, java.lang.String qName, org.xml.sax.Attributes attributes)
	throws SAXException{
		ODSDocElement tmpElement = new ODSDocElementImpl();
		tmpElement.setParent(this.currentElement);
		tmpElement.setQName(qName);
		tmpElement.setAttributes(attributes);
		// No open element means this is the outermost element of the document.
		if(currentElement == null){
			contentRoot = tmpElement;
		}else{
			currentElement.addChild(tmpElement);
		}
		currentElement = tmpElement;
		// The match is on the literal qualified name, so it works only when the document uses the
		// office prefix.
		if("office:spreadsheet".equals(qName)){
			this.spreadsheet = currentElement;
		} else if ("office:automatic-styles".equals(qName)){
			this.styleRoot = currentElement;
		}
	}

	public void endElement(java.lang.String uri, java.lang.String localName, java.lang.String qName)
	throws SAXException{
		// Start and end events come in balanced pairs, so the cursor is back to null once the
		// outermost element closes.
		this.currentElement = this.currentElement.getParent();
	}
}
