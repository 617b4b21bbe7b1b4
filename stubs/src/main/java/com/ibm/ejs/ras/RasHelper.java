// Stand-in for the application server's diagnostics helper (com.ibm.ejs.ras.RasHelper): the id of
// the running process.
package com.ibm.ejs.ras;

import java.lang.management.ManagementFactory;

public final class RasHelper {

    private RasHelper() {
    }

    /** The process id, from the runtime's name ("pid@host"). */
    public static String getProcessId() {
        String name = ManagementFactory.getRuntimeMXBean().getName();
        int at = name.indexOf('@');
        return at > 0 ? name.substring(0, at) : name;
    }
}
