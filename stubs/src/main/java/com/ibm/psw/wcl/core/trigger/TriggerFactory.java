// Stand-in for the widget library's trigger factory (com.ibm.psw.wcl.core.trigger): builds the triggers of
// one page on its action URL.
package com.ibm.psw.wcl.core.trigger;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Properties;

import com.ibm.psw.wcl.core.AContext;

public class TriggerFactory {

    private final String actionURL;

    public TriggerFactory(String actionURL) {
        this.actionURL = actionURL != null ? actionURL : "";
    }

    /** A trigger on the action URL with the given parameters (none when null). */
    public ITrigger createTrigger(final Properties parameters) {
        final Properties own = parameters != null ? parameters : new Properties();
        return new ITrigger() {
            public String getURL() {
                return getURL(null);
            }

            public String getURL(Properties extra) {
                Properties all = new Properties();
                all.putAll(own);
                if (extra != null) {
                    all.putAll(extra);
                }
                return appendParameters(actionURL, all);
            }

            public Properties getParameters() {
                return own;
            }
        };
    }

    /** The URL with the parameters added as a UTF-8 encoded query. */
    public static String appendParameters(String url, Properties parameters) {
        StringBuffer buffer = new StringBuffer(url);
        char separator = url.indexOf('?') >= 0 ? '&' : '?';
        try {
            for (Enumeration e = parameters.propertyNames(); e.hasMoreElements();) {
                String key = (String) e.nextElement();
                buffer.append(separator).append(AContext.URLEncodeUTF8(key)).append('=')
                      .append(AContext.URLEncodeUTF8(parameters.getProperty(key)));
                separator = '&';
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e.toString());
        }
        return buffer.toString();
    }
}
