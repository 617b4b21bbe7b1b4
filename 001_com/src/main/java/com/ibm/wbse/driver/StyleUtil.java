package com.ibm.wbse.driver;

import com.ibm.wbse.driver.elements.Constants;
import com.ibm.wbse.driver.elements.NameValuePair;
import com.ibm.wbse.driver.elements.ODSDocElement;
import com.ibm.wbse.driver.handler.ODSDocHandler;

import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Static helpers for finding children of an ODSDocElement by qualified name and attributes, plus
 * date/time style templates and date parsing. Every index lookup returns -1 when nothing matches
 * or when the parent or key is null.
 */
public class StyleUtil {
	
	/**
	 * Detects the last element of the first run of children that
	 * matches the key 
	 * 
	 * @param parent - parent of the set of elements to check through
	 * @param selectElementKey - key used for finding the last element
	 * @return - the index of the last element matching the key
	 */
	public static int getIndexOfLastElement(ODSDocElement parent, String selectElementKey) {
		// Example: children named [a, b, b, c, b] with key "b" give 2. The scan stops at the first
		// non-match after a run, so the last "b" is never reached.
		int index = -1;
		if (parent == null || selectElementKey == null)
			return index;
		
		List l = parent.getChildren();
		if (l != null && l.size() > 0) {
			boolean foundKey = false;
			for (int i = 0; i < l.size(); i++) {
				ODSDocElement oe = (ODSDocElement) l.get(i);
				if (selectElementKey.equals(oe.getQName())) {
					foundKey = true;
					index = i;
				} else {
					if (foundKey) {
						return index;
					}
				}
			}
		}
		return index;
	}
		
	/**
	 * Finds the first element in the list of children
	 * that matches the key
	 * 
	 * @param ele - parent of the children that are going to be tested
	 * @param key - key used to find the child
	 * @return - the index of the first element the matches the given key
	 */
	public static int getIndexOfFirstElement(ODSDocElement ele, String key) {
		int index = -1;
		if (ele == null || key == null)
			return index;
		
		List l = ele.getChildren();
		if (l != null && l.size() > 0) {
			for (int i = 0; i < l.size(); i++) {
				ODSDocElement e = (ODSDocElement) l.get(i);
				if (key.equals(e.getQName())) {
					return i;
				}
			}
		}
		return index;
	}

	/**
	 * Identical to getIndexOfFirstElement, but accounts for attributes being present 
	 * as well
	 * 
	 * @param parent - parent of the children that are going to be tested
	 * @param selectElementKey - key used to find the child
	 * @param attrKey - key of the attribute to check
	 * @param attrVal - value of the attribute to check
	 * @return - the index of the first element the matches the given key & attribute params
	 */
	public static int getIndexOfElementByNameValue(ODSDocElement parent, String selectElementKey, String attrKey, String attrVal) {
		int index = -1;
		if (parent == null || selectElementKey == null)
			return index;
		
		List l = parent.getChildren();
		if (l == null || l.size() <= 0)
			return index;

		for (int i = 0; i < l.size(); i++) {
			ODSDocElement e = (ODSDocElement) l.get(i);
			if (selectElementKey.equals(e.getQName())) {
				// Children without attrKey are skipped, and only values that are present are
				// compared with attrVal.
				String val = e.getAttribute(attrKey);
				if (val != null) {
					if (attrVal.equals(val)) {
						return i;
					}
				}
			}
			
		}
		return index;
	}

	/**
	 * The set of attributes param allows for matching the QName with a set of attributes
	 *  
	 * @param el - parent of the children that are going to be tested
	 * @param attributes - list of NameValuePair objects
	 * @param qNameForSearch - qualified name the child must have
	 * @return - the index of the first matching child, or -1
	 */
	public static int getIndexOfElementByAttributes(ODSDocElement el,
			String qNameForSearch, List attributes) {
		// Every pair in the list must equal the child's attribute. A null or empty list matches
		// the first child with the qualified name.
		int index = -1;
		if (el == null || qNameForSearch == null)
			return index;
		
		List l = el.getChildren();
		if (l == null || l.size() <= 0)
			return index;

		for (int i = 0; i < l.size(); i++) {
			ODSDocElement e = (ODSDocElement) l.get(i);
			boolean flag = verifyAttributes(e, attributes, qNameForSearch);
			if (flag) {
				return i;
			}
		}
		return index;

	}

	private static boolean verifyAttributes(ODSDocElement el,
			List attributes, String qNameForSearch) {
		boolean found = false;
		if (el == null) {
			return found;
		}
		
		if (!el.getQName().equals(qNameForSearch)){
			return found;
		}

		if (attributes == null || attributes.size() == 0)
			return true;
		
		for (int i = 0; i < attributes.size(); i++) {
			NameValuePair nvp = (NameValuePair) attributes.get(i);
			String val = el.getAttribute(nvp.name);
			if (val == nvp.value) // same reference, e.g. both are null.
				found = true;
			else if (val == null || !val.equals(nvp.value)) {
				return false;
			} else {
				found = true;
			}
		}
		return found;
	}

	/**
	 * b1 adds month/day/year joined by "/", and b2 adds hours:minutes:seconds. With both, an empty
	 * number:text sits between the date and time parts. style:name stays "XXXX" until
	 * setupStyleName fills it in.
	 */
	private static String getDateTimeStyle(boolean b1, boolean b2) {
		StringBuffer initStyle = new StringBuffer("");
		initStyle
				.append("<number:date-style style:name=\"XXXX\" number:automatic-order=\"true\">");
		if (b1) {
			initStyle
					.append("<number:month number:style=\"long\" />");
			initStyle
					.append("<number:text>/</number:text>");
			initStyle
					.append("<number:day number:style=\"long\" />");
			initStyle
					.append("<number:text>/</number:text>");
			initStyle
					.append("<number:year number:style=\"long\" />");
		}
		if (b1 && b2) {
			initStyle
					.append("<number:text />");
		}
		if (b2) {
			initStyle
					.append("<number:hours number:style=\"long\" />");
			initStyle.append("<number:text>:</number:text>");
			initStyle
					.append("<number:minutes number:style=\"long\" />");
			initStyle.append("<number:text>:</number:text>");
			initStyle
					.append("<number:seconds number:style=\"long\" />");
		}
		initStyle.append("</number:date-style>");
		
		return initStyle.toString();
	}
	
	/**
	 * This template has two XXXX placeholders, style:name first and then style:data-style-name.
	 * setupStyleName must therefore be called twice, in that order.
	 */
	public static String setupStyle() {
		StringBuffer sb = new StringBuffer();
		sb.append("<style:style style:name=\"XXXX\" ");
		sb.append("style:family=\"table-cell\" style:parent-style-name=\"Default\" ");
		sb.append("style:data-style-name=\"XXXX\" />");
		return sb.toString();
	}
	
	/**
	 * Takes a style and returns same style with correct name
	 * 
	 * @param style - some style
	 * @param name - the name that replaces the first XXXX placeholder
	 * @return the style with the name filled in
	 */
	public static String setupStyleName(String style, String name) {
		// name is used as a regex replacement string, so "$" and "\" in it are interpreted rather
		// than copied literally.
		return style.replaceFirst("XXXX", name);
	}

	/**
	 * Style templates with XXXX as placeholder for the style name
	 */
	public static String DATE_TIME_STYLE = getDateTimeStyle( true, true);
	public static String DATE_STYLE = getDateTimeStyle( true, false);
	public static String TIME_STYLE = getDateTimeStyle( false, true);
	public static String STYLE_INSTANCE_PATTERN = setupStyle();

	/**
	 * Constants.XML_HEADER is prepended so a bare fragment parses as a document. Any reader or
	 * parse failure is printed and null is returned, so callers must check for null.
	 */
	public static ODSDocElement getElementFromString(String astr) {
		ODSDocElement odsEle = null;
		try {
			XMLReader xrd = XMLReaderFactory.createXMLReader();
			ODSDocHandler handle = new ODSDocHandler();
			xrd.setContentHandler(handle); // set the sax
            xrd.setErrorHandler(handle); // set the sax
            // With namespace processing off, names arrive as prefixed qualified names such as
            // "table:table", which is what the qName lookups compare against.
            xrd.setFeature("http://xml.org/sax/features/namespaces", false);
            // External entities are not resolved, so a fragment cannot pull in outside content.
            xrd.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xrd.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            StringBuffer buff = new StringBuffer(Constants.XML_HEADER);
            buff.append(astr);
            StringReader strRedr = new StringReader(buff.toString());
			xrd.parse(new InputSource(strRedr));
			odsEle = handle.getRoot();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return odsEle;
	}
	
	/**
	 * @param  inputDate - the date being parsed
	 * @param value - specifies what SimpleDateFormat patterns will be used
	 * @return the date parsed
	 *
	 */
	protected static Date parseTime(String inputDate, int value){
		// value follows Constants.TIME_PATTERN (0) and Constants.DATE_PATTERN (1). Any other value
		// gives null, as does input that no format accepts.
		Date date = null;
		ArrayList pattern = null;
		switch (value) {
		case Constants.TIME_PATTERN :
			pattern = TIME_PATTERNS;
			break;
		case Constants.DATE_PATTERN :
			pattern = DATE_PATTERNS;
			// The fraction is read as a count of milliseconds, so it is padded or cut to three
			// digits first: "09:30:05.5" gives 500 ms.
			inputDate = inputDate.replaceFirst("(:\\d\\d\\.)(\\d*)", "$1$200").replaceFirst("(:\\d\\d\\.\\d{3})\\d*", "$1");
			break;
		}		
		
		if (pattern != null) {
			// Formats are tried in list order and the first successful parse wins.
			// SimpleDateFormat.parse accepts a match at the start of the text and ignores whatever
			// follows.
			for (int i = 0; i < pattern.size(); i++) {
				SimpleDateFormat format = (SimpleDateFormat) pattern.get(i);
				try {
					date = format.parse(inputDate); 
					break;
				} catch (ParseException e) { }
			}
		}
		return date;
	}
	
	/**
	 * Date formats tried in order when parsing time 
	 * - @see parseTime()
	 */
	private static ArrayList TIME_PATTERNS = setupPatterns(Constants.TIME_PATTERN);
	private static ArrayList DATE_PATTERNS = setupPatterns(Constants.DATE_PATTERN);
	/**
	 * Builds the ordered format lists. The last entry in each is a SimpleDateFormat with the
	 * default locale pattern, used as a fallback.
	 */
	private static ArrayList setupPatterns(int type){
		ArrayList patterns = new ArrayList();
		if(Constants.TIME_PATTERN == type){
			patterns.add(new SimpleDateFormat ("'PT'HH'H'mm'M'ss'S'"));
			patterns.add(new SimpleDateFormat()); 
		} else if (Constants.DATE_PATTERN == type){
			patterns.add(new SimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ss.S"));
			patterns.add(new SimpleDateFormat ("yyyy-MM-dd'T'HH:mm:ss"));
			patterns.add(new SimpleDateFormat ("yyyy-MM-dd"));
			patterns.add(new SimpleDateFormat()); 
		}
		return patterns;
	}

}
