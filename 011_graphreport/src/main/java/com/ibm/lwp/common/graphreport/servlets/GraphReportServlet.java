/*
 * Serves a graph report model kept in the application context under the "modelKey" request
 * parameter. The model is fetched and removed from the context, checked against the caller's
 * session, then created and written to the response with the model's own content type. A caller
 * without an existing session gets an empty response, and a missing or wrongly typed object raises
 * ServletException. doPost goes through the same path as doGet.
 */
package com.ibm.lwp.common.graphreport.servlets;

import com.ibm.lwp.bpm.services.utils.AppContext;
import com.ibm.lwp.common.graphreport.models.base.IGraphReportModel;
import com.ibm.lwp.common.graphreport.models.targetschedulegraph.TargetScheduleGraphObjective;
import com.ibm.lwp.wbse.security.user.UserHandler;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class GraphReportServlet extends HttpServlet {

	private static final String COPYRIGHT ="Licensed Materials - Property of Acme, " //$NON-NLS-1$
			+ "5724-S28, \u00a9 Copyright Acme Corp. 2004 - 2007 - All Rights reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " //$NON-NLS-1$
			+ "GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	static Class graphReportServletClass;

	/**
	 * The class is resolved once through loadClass and cached in graphReportServletClass; if it
	 * cannot be resolved, class initialization fails with NoClassDefFoundError.
	 */
	private static Logger logger = LogManager.getLogManager().getLogger((graphReportServletClass == null) ? (graphReportServletClass = loadClass("com.ibm.lwp.common.graphreport.servlets.GraphReportServlet")) : graphReportServletClass); //$NON-NLS-1$

	public void doGet(HttpServletRequest request, HttpServletResponse response)
		throws ServletException {

		if (logger.isLogging(111))
			logger.entry(111, "doGet() ..."); //$NON-NLS-1$
		// Passing false means no session is created here, so a caller who has not logged on gets
		// no new session and no error.
		HttpSession session = request.getSession(false);
		if(session==null){
			logger.text(101, "doGet", "No session found. Please ensure logon the server before accessing the servlet.");
			return;
		}
		String modelKey = request.getParameter("modelKey");
		Object modelToProcess = AppContext.getAttribute( request, modelKey );

		// The removal runs before the null and type checks, so the stored object is dropped even
		// when this request then fails.
		AppContext.removeAttribute(request, modelKey);

		//  determine if the model retrieved is of the right class
		if( modelToProcess == null ) {
			if (logger.isLogging(111))
				logger.text( 111,"doGet", "Unable to get the model for processing within the servlet using key = "+request.getParameter("modelKey")); //$NON-NLS-1$
			throw new ServletException( "Unable to get the model for processing within the servlet" );
		}

		if(modelToProcess instanceof IGraphReportModel){
			try{
				if( ( (IGraphReportModel) modelToProcess ).hasPermissions( session ) ) {
					// Only TargetScheduleGraphObjective models are given the current user; other
					// IGraphReportModel types are created without one.
					if(modelToProcess instanceof TargetScheduleGraphObjective){
						((TargetScheduleGraphObjective)modelToProcess).setUser(UserHandler.getUser(request));
					}
					response.setContentType( ( (IGraphReportModel) modelToProcess ).getContentType() );
	
					// Exceptions from create or write are printed and rethrown as a
					// ServletException.
					try{
						( (IGraphReportModel) modelToProcess ).create();
						( (IGraphReportModel) modelToProcess ).write(response);
					} catch( Exception e ) 	{
						e.printStackTrace();
						throw new ServletException( e );
					}
				}
			} catch(ServletException e){
				throw e;
			} catch(Exception e){
				e.printStackTrace();
				throw new ServletException( e );
			}
			// Returns normally when permission is denied, leaving the response empty.
			return;
		}
		if (logger.isLogging(111))
			logger.text( 111, "doGet", "The model retrieved by the servlet is of the wrong instance" ); //$NON-NLS-1$
		// Reached when an object exists under the key but does not implement IGraphReportModel.
		throw new ServletException( "The model retrieved by the servlet is of the wrong instance" );
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
		throws ServletException {

		doGet(request, response);
	}

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError carrying the
	 * cause, so it can be called from a static field initializer.
	 */
	static Class loadClass(String className) {
		Class theClass;
		try {
			theClass = Class.forName(className);
		} catch (ClassNotFoundException e) {
			NoClassDefFoundError error = new NoClassDefFoundError();
			error.initCause(e);
			throw error;
		}
		return theClass;
	}
	
}
