package com.ibm.lwp.bpm.label;

import java.util.Locale;

/**
 * 
 * Utility methods for the label manager.
 *
 */

public class LabelUtil {

	/*
	 * @param source key pattern, may end with the wildcard *
	 * @param check key compared with the pattern
	 * @param escapeWildcard treat the last character of source as wildcard
	 * @return check value match
	 */
	public static boolean isEquals(String source, String check, boolean escapeWildcard){
		String rootKey = null;
		String removeChar = null;
		boolean removeCharSet = escapeWildcard; 
		boolean match = false;
		if(!escapeWildcard) {
			if(source != null && source.trim().length() >0) 	{
				if("*".equals(source.trim().substring((source.trim().length()-1)))) {
					removeCharSet = true;
					removeChar = "*";
					// A lone "*" leaves rootKey null, so it matches nothing.
					if(source.trim().length() > 1) {
						rootKey = source.trim().substring(0, source.trim().length()-1);
					}
				} else {
					rootKey = source.trim();
				} 
			}
		} else {
			// With escapeWildcard true the last character is dropped whatever it is, and source
			// must not be null.
			if(source.trim().length() > 1) {
				rootKey = source.substring(0, source.trim().length()-1);
			}
		}

		if( check != null && check.length() > 0) {
			if(rootKey != null && rootKey.length() > 0) {
				// Source rootKey exist.
				if(!removeCharSet) {
					// exact comparison
					if(check.compareTo(rootKey) == 0) {
						match = true;
					}
				} else {
					String matchKey = null;
					// Keeps check up to and including its last dot: "a.b.c" gives "a.b.". A check
					// with no dot gives "", which never matches.
					matchKey = check.substring(0, check.lastIndexOf(".")+1);
					if(matchKey != null && source.length() > 0)
						if(matchKey.compareTo(rootKey) == 0) {
							match = true;
						}
				}
			}
		}
		return match;
	}

	public static Locale getLocale(String locale) {
		Locale l = Locale.getDefault();
		if (locale != null && locale.length() > 0) {
			// Splits at the first underscore: "pt_BR" gives pt and BR, while "en", "_US" and "en_"
			// fall back to the JVM default locale.
			int index = locale.indexOf("_");
			if (index > 0 && index < locale.length() - 1) {
				l = new Locale(locale.substring(0, index), locale.substring(index + 1));
			}
		}
		return l;
	}

}
