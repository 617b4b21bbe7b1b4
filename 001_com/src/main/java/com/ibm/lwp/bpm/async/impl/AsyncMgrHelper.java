/*
 * Converts Properties to and from a URL-encoded "key=value&key=value" string, and maps numeric
 * task status codes to display names. propertiesToString and stringToProperties are inverse steps.
 * Encoding keeps '&' and '=' out of the keys and values, so the decoder can split on them. All
 * methods are static and keep no state.
 */
package com.ibm.lwp.bpm.async.impl;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

public final class AsyncMgrHelper {
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, 5724-S28, " +
        "\u00A9 Copyright Example Vendor 2004 - 2007 - " +
        "All Rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Example Vendor.";
    
    private static final String enc = "utf-8";

    /**
     * Status codes outside the 1–5 range, which statusString names "Stale" and "Dead".
     */
    public static final int TASK_STATUS_STALE = 11;
    public static final int TASK_STATUS_DEAD = 12;
    public static final int MAX_LENGTH_ENCODED_STRING = 1024;

    /**
     * A null argument yields an empty string. Keys come from propertyNames, so default properties
     * are included, and pairs follow the enumeration order rather than a sorted one. Example: a
     * property a with the value "x y" becomes "a=x+y", because URLEncoder turns a space into '+'.
     */
    public static String propertiesToString(Properties props) {
        if (props == null)
            props = new Properties();

        StringBuffer p = new StringBuffer();
        for (Enumeration e = props.propertyNames(); e.hasMoreElements();) {
            String k = (String)e.nextElement();
            String v = props.getProperty(k, "");
            String key = URLEncoder.encode(k); 
            String value = URLEncoder.encode(v );
            if (p.length() > 0) {
                p.append('&');
            }
            p.append(key).append('=').append(value);
        }

        return p.toString();
    }

    /**
     * Null input returns an empty Properties. Every token must contain '='; otherwise indexOf
     * gives -1 and substring throws StringIndexOutOfBoundsException. Empty tokens from "&&" are
     * skipped by StringTokenizer, and a repeated key keeps its last value.
     */
    public static final Properties stringToProperties(String input) {
        Properties props = new Properties();
        if (input == null)
            return props;

        for (StringTokenizer st = new StringTokenizer(input, "&");
            st.hasMoreTokens(); 
        ) {
            String pair = st.nextToken();
            int i = pair.indexOf('=');
            String encKey = pair.substring(0, i);
            String encValue = pair.substring(i+1);
            String key = URLDecoder.decode(encKey); 
            String value = URLDecoder.decode(encValue);
            props.put(key, value);
        }
        
        return props;
    }

    /**
     * Any code other than the seven listed gives "Invalid".
     */
    public static String statusString(int value) {
        switch(value) {
        case 1: return "Scheduled";
        case 2: return "Suspended";
        case 3: return "Cancelled";
        case 4: return "Complete";
        case 5: return "Running";
        case TASK_STATUS_STALE: return "Stale";
        case TASK_STATUS_DEAD: return "Dead";
        }

        return "Invalid";
    }

    private AsyncMgrHelper() {
    }
}
