package com.ibm.lwp.wbse.services;

import com.ibm.lwp.bpm.ajax.AJAXTask;
import com.ibm.lwp.bpm.async.AsyncManagerMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * AJAXServlet used as an Ajax call back that runs the task named in the request.
 */
public class AJAXServlet extends HttpServlet {
   
	// Copyright notice.
	private static final String COPYRIGHT 
        = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	// Logger
    private static final Logger logger = LogManager.getLogManager().getLogger(AJAXServlet.class);

    /* (non-Javadoc)
     * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException,
        IOException {
        // GET is handled exactly like POST, so the task can also be named in the query string.
        doPost(request, response);
    }
    
    /* (non-Javadoc)
     * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException,
        IOException {
        String methodName = "doPost";
        if (logger.isLogging(111))
            logger.entry(111, methodName);
        // Set before the first getWriter call so the writer encodes in UTF-8.
        response.setContentType("text/xml; charset=UTF-8");
        response.setHeader("Cache-Control", "no-cache");
        
        String taskName = request.getParameter("task");
        AJAXTask task = null;
        try {
            // Only classes implementing AJAXTask may be initialized and instantiated
            Class taskClass = Class.forName(taskName, false, AJAXServlet.class.getClassLoader());
            // Loaded first without running static initializers, so a named class that is not an
            // AJAXTask is rejected before any of its code runs.
            if (!AJAXTask.class.isAssignableFrom(taskClass))
                throw new ClassCastException(taskName);
            // Loaded a second time with initialization only after the type check has passed. The
            // class also needs a public no-argument constructor.
            task = (AJAXTask) Class.forName(taskName, true, AJAXServlet.class.getClassLoader()).newInstance();
        } catch (Exception e) {
            // A missing task parameter, an unknown class, a failed type check or a failed
            // instantiation is logged here. The task stays null, so the response carries
            // an error status and no task output.
            if (logger.isLogging(100))
                logger.message(100,
                        methodName,
                        AsyncManagerMessages.ERROR_TASK_IMPLEMENT_INVALID_2,
                        new Object[] { taskName },
                        e);
            e.printStackTrace();
            response.sendError(HttpServletResponse.SC_BAD_REQUEST);
        }

        if (task != null) {
            task.process(request, response.getWriter());
        }
        
        if (logger.isLogging(111))
            logger.exit(111, methodName);
    }

}
