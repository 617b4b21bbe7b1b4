// Stand-in for the widget library's HTML escaper (com.ibm.psw.wcl.renderers.util.HTMLEntityResolver):
// replaces the characters that HTML gives a meaning by their entities.
package com.ibm.psw.wcl.renderers.util;

public class HTMLEntityResolver {

    /** The text with & < > " ' written as entities; null gives "". */
    public static String resolve(String text) {
        if (text == null) {
            return "";
        }
        StringBuffer buffer = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': buffer.append("&amp;"); break;
                case '<': buffer.append("&lt;"); break;
                case '>': buffer.append("&gt;"); break;
                case '"': buffer.append("&quot;"); break;
                case '\'': buffer.append("&#39;"); break;
                default: buffer.append(c);
            }
        }
        return buffer.toString();
    }
}
