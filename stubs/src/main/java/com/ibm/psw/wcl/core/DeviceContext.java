// Stand-in for the widget library's browser description (com.ibm.psw.wcl.core.DeviceContext): tells the
// browser family from the request's User-Agent header.
package com.ibm.psw.wcl.core;

public class DeviceContext {

    private final String userAgent;

    public DeviceContext(String userAgent) {
        this.userAgent = userAgent;
    }

    /** "Microsoft Internet Explorer", "Netscape Navigator" (Gecko browsers) or null when unknown. */
    public String getBrowserVendor() {
        if (userAgent == null) {
            return null;
        }
        if (userAgent.indexOf("MSIE") >= 0 || userAgent.indexOf("Trident/") >= 0) {
            return "Microsoft Internet Explorer";
        }
        if (userAgent.indexOf("Gecko") >= 0 || userAgent.indexOf("Mozilla") >= 0) {
            return "Netscape Navigator";
        }
        return null;
    }
}
