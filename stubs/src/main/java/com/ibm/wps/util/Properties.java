// Stand-in for the portal server's service settings (com.ibm.wps.util.Properties): typed reads
// over a map of string settings.
package com.ibm.wps.util;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class Properties extends java.util.Properties {

    public Properties() {
    }

    public Properties(java.util.Map values) {
        putAll(values);
    }

    public String getString(String key) {
        return getProperty(key);
    }

    public String getString(String key, String def) {
        String v = getProperty(key);
        return v == null ? def : v;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean def) {
        String v = getProperty(key);
        return v == null ? def : Boolean.valueOf(v.trim()).booleanValue();
    }

    public int getInteger(String key, int def) {
        String v = getProperty(key);
        if (v == null) {
            return def;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The value of the key split at commas, each part trimmed; null when the key is not set. */
    public String[] getStrings(String key) {
        String v = getProperty(key);
        if (v == null) {
            return null;
        }
        List values = new ArrayList();
        for (StringTokenizer st = new StringTokenizer(v, ","); st.hasMoreTokens();) {
            values.add(st.nextToken().trim());
        }
        return (String[]) values.toArray(new String[values.size()]);
    }
}
