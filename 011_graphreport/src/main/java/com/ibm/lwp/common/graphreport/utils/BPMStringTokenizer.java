/*
 * Splits a string on a literal separator into a list up front, then hands out tokens through an
 * iterator. So countTokens reports the full total however many tokens have been read.
 */
package com.ibm.lwp.common.graphreport.utils;

import java.util.ArrayList;
import java.util.Iterator;

public class BPMStringTokenizer {
	private String _string = null;
	private String _separator = null;

	Iterator _it = null;
	ArrayList _list = new ArrayList();

	public BPMStringTokenizer(String str, String separator) {
		_string = str;
		_separator = separator;

		_list.clear();

		if (_string != null) {
			String s = "";
			int startIndex = 0;
			int endIndex = -1;

			// unlike StringTokenizer, empty tokens between separators are kept
			int idx = str.indexOf(separator, startIndex);
			while (idx != -1) {
				endIndex = idx;
				s = str.substring(startIndex, endIndex);
				_list.add(s);
				// The next token starts one character past each match, which fits the
				// single-character separators ";", "|" and ":" used by the chart classes. With
				// ";", "a;;b" gives "a", "", "b" and "a;" gives "a", "".
				startIndex = endIndex + 1;
				idx = str.indexOf(separator, startIndex);
			}

			if (_list.size() > 0) {
				s = str.substring(startIndex);
				_list.add(s);
			} else {
				// With no separator the whole string, even "", is one token, so non-null input
				// always yields at least one.
				_list.add(str);
			}
			_it = _list.iterator();
		}
	}

	public int countTokens() {
		return _list.size();
	}

	/**
	 * Returns null when built from a null string. Past the end the iterator throws
	 * NoSuchElementException, so check hasMoreTokens first.
	 */
	public String nextToken() {
		if (_it == null)
			return null;
		return (String) _it.next();
	}
	
	public boolean hasMoreTokens() {
		if(_it == null) return false;
		return _it.hasNext();
	}

}
