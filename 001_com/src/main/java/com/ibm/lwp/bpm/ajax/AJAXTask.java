/*
 * Contract for handlers that read servlet request parameters and write a reply.
 */
package com.ibm.lwp.bpm.ajax;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

public interface AJAXTask {
    public final static String PARM_TASK =  "task";
    
	public void process( HttpServletRequest req, PrintWriter res ) ;
}
