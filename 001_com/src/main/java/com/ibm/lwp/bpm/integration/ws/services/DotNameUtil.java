/*
 * String helpers that take the last segment of a dotted or colon-prefixed name, split a dotted
 * name into its parts and escape angle brackets.
 */
package com.ibm.lwp.bpm.integration.ws.services;

import java.util.StringTokenizer;

public class DotNameUtil {
	
	
	public static String getLastPartOfDotNotationName(String name) {
		if (name==null)
			return null;
		// Example: "a.b.c" gives "c"; a trailing dot, as in "a.", gives "".
		int index = name.lastIndexOf(".");
		if (index == -1)
			return name;
		else
			return name.substring(index+1);
	}
	
	public static String getLastPartOfQName(String qName) {
		if (qName==null)
			return null;
		// Example: "q0:op" gives "op"; a name with no colon is returned unchanged.
		int index = qName.lastIndexOf(":");
		if (index == -1)
			return qName;
		else
			return qName.substring(index+1);
	}
	
	public static String[] splitByDot(String dotString) {
		
		// StringTokenizer skips empty tokens, so "a..b" gives {"a", "b"} and "" gives an empty
		// array.
		StringTokenizer st = new StringTokenizer(dotString, ".");
		int len = st.countTokens();
		String[] result = new String[len];
		
		for (int i=0; i<len; i++)
			result[i] = st.nextToken();
			
		return result;
		
	}
	
	public static String replaceSpecialChar(String name) {
		
		if (name == null)
			return name;
		
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < name.length(); i++) {
			// Only '<' and '>' are escaped, e.g. "List<T>" becomes "List&lt;T&gt;"; '&' and quotes
			// are copied unchanged.
			if (name.charAt(i) == '<')
				result.append("&lt;");
			else if (name.charAt(i) == '>')
				result.append("&gt;");
			else
				result.append(name.charAt(i));
		}
		
		return result.toString();
	}

}
