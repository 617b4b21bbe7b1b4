/*
 * Subclasses SimpleDateFormat and synchronizes parse(String), so threads sharing one instance take
 * turns in that call.
 */
package com.ibm.lwp.bpm.integration.ws.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SafeSimpleDateFormat extends SimpleDateFormat {

    public SafeSimpleDateFormat(String s) {
        super(s);
    }

    public synchronized Date parse(String s) throws ParseException { 
    	return super.parse(s); 
    } 

}
