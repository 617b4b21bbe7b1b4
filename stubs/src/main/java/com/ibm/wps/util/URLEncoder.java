// Stand-in for the portal server's URL encoder (com.ibm.wps.util.URLEncoder); hands on to
// java.net.URLEncoder.
package com.ibm.wps.util;

import java.io.UnsupportedEncodingException;

public final class URLEncoder {

    private URLEncoder() {
    }

    public static String encode(String s, String encoding) throws UnsupportedEncodingException {
        return java.net.URLEncoder.encode(s, encoding);
    }
}
