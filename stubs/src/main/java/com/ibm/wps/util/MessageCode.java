// Stand-in for the portal server's message code (com.ibm.wps.util.MessageCode): a message id
// (e.g. "CMDO0010E") with the resource bundle and key that hold its text.
package com.ibm.wps.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class MessageCode implements java.io.Serializable {

    private final String id;
    private final String bundle;
    private final String key;
    private final transient ClassLoader loader;

    public MessageCode(String id, String bundle, String key, ClassLoader loader) {
        this.id = id;
        this.bundle = bundle;
        this.key = key;
        this.loader = loader;
    }

    public String getId() {
        return id;
    }

    public String getResourceBundle() {
        return bundle;
    }

    public String getKey() {
        return key;
    }

    public ClassLoader getClassLoader() {
        return loader;
    }

    /**
     * The text under this code's key in its bundle for the locale (the default locale when null),
     * formatted with the arguments; the key itself where the bundle or the key is missing.
     */
    public String formatMessage(Locale locale, Object[] args) {
        Locale l = locale == null ? Locale.getDefault() : locale;
        String pattern = key;
        try {
            ResourceBundle rb = loader == null ? ResourceBundle.getBundle(bundle, l)
                    : ResourceBundle.getBundle(bundle, l, loader);
            pattern = rb.getString(key);
        } catch (MissingResourceException e) {
            pattern = key;
        } catch (NullPointerException e) {
            pattern = key;
        }
        if (pattern == null) {
            return null;
        }
        try {
            return new MessageFormat(pattern, l).format(args == null ? new Object[0] : args);
        } catch (IllegalArgumentException e) {
            return pattern;
        }
    }

    public boolean equals(Object o) {
        if (!(o instanceof MessageCode)) {
            return false;
        }
        MessageCode m = (MessageCode) o;
        return eq(id, m.id) && eq(bundle, m.bundle) && eq(key, m.key);
    }

    private static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public int hashCode() {
        return (id == null ? 0 : id.hashCode()) * 31 + (key == null ? 0 : key.hashCode());
    }

    /** The key, which callers compare with key names. */
    public String toString() {
        return key;
    }
}
