/*
 * String helpers that turn null into an empty string and apply Base64 encoding.
 */
package com.ibm.lai.dbsetup.util;

import java.util.Base64;

public class Utils {
	public static String null2blank(String s) {
		return s == null ? "" : s;
	}	
	
	public static String base64encrypt(String key) {		
        // The bytes come from the platform default charset.
        return Base64.getEncoder().encodeToString(key.getBytes());
	}
}
