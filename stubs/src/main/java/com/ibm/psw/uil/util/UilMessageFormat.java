// Stand-in for the widget library's message formatter (com.ibm.psw.uil.util.UilMessageFormat):
// fills the {n} place holders of a message through java.text.MessageFormat.
package com.ibm.psw.uil.util;

import java.text.MessageFormat;

public class UilMessageFormat {

    public static String format(String pattern, Object[] arguments) {
        return MessageFormat.format(pattern, arguments);
    }
}
