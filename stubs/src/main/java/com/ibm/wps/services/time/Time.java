// Stand-in for the portal server's time service (com.ibm.wps.services.time.Time): the clock.
package com.ibm.wps.services.time;

public final class Time {

    private Time() {
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
