package com.ibm.lwp.common.graphreport.servlets;

import com.ibm.lwp.bpm.services.utils.AppContext;
import com.ibm.lwp.common.graphreport.models.base.DataModel;
import com.ibm.lwp.common.graphreport.models.heatmap.DataModelImpl;
import com.ibm.lwp.wbse.security.user.UserHandler;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Serves a heat map data model stored in the AppContext under the key in the modelKey_statusMap
 * parameter; POST is handled the same as GET.
 */
public class DataServlet extends HttpServlet {

	private static final String COPYRIGHT ="Licensed Materials - Property of Acme, " //$NON-NLS-1$
			+ "5724-S28, \u00a9 Copyright Acme Corp. 2004 - 2007 - All Rights reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " //$NON-NLS-1$
			+ "GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	static Class dataServletClass;

	private static Logger logger = LogManager.getLogManager().getLogger((dataServletClass == null) ? (dataServletClass = loadClass("com.ibm.lwp.common.graphreport.servlets.DataServlet")) : dataServletClass); //$NON-NLS-1$

	public void doGet(HttpServletRequest request, HttpServletResponse response)
		throws ServletException {

		String methodName = "doGet";
		logger.entry(111, methodName);
		logger.text(111, methodName, "heatmap servlet invoked at " +new Date());
		// Passing false never creates a session, so a request without one gets an empty response
		// and no exception.
		HttpSession session = request.getSession(false);
		if(session==null){
			logger.text(101, "doGet", "No session found. Please ensure logon the server before accessing the servlet.");
			return;
		}
		String modelKey = request.getParameter("modelKey_statusMap");
		String command =request.getParameter("modelCmd");
		logger.text(111, methodName, "modelKey:" + modelKey);
		logger.text(111, methodName, "command:" + command);

		DataModel model = null;

		//  get the model from the AppContext so that it can be processed within this servlet.
		if( modelKey != null )
		{
			// A missing attribute and one that is not a DataModel both come back as null and end
			// in the same exception.
			model = retrieveObjectFromAppContext( request, modelKey );
			if( model == null )
			{
				logger.text( 100,"doGet", "Unable to get the model for processing within the servlet using key = "+modelKey);
				throw new ServletException( "Unable to get the model for processing within the servlet" );
			}

		}
		else {
			logger.text(111, methodName, "The model key is null");
			throw new ServletException( "The model key is empty" );
		}

		//  for heat map, clean up the model if prompted to do
		if(command!=null &&"REM".equals(command)){

			// The REM command only removes the model and writes nothing; later requests with this
			// key then fail with a ServletException.
			AppContext.removeAttribute(request, modelKey);
			return;
		}


		try{
			// A failed permission check writes nothing and raises nothing. A model that is not a
			// DataModelImpl fails the cast below, and that exception is printed and raised as a
			// ServletException like any other.
			if( model.hasPermissions( session ) )
			{
				((DataModelImpl)model).setUser(UserHandler.getUser(request));
				response.setContentType( model.getContentType() );

				try
				{
					logger.text(111, methodName, "creating datamodel");
					model.createDataModel(request);
					logger.text(111, methodName, "writing xml");
					model.write(request, response);
				}
				catch( Exception e )
				{
					e.printStackTrace();
					throw new ServletException( "Unable to create or write the model", e );
				}
			}
		} catch (Exception e){
			if( e instanceof ServletException )
			{
				throw (ServletException) e;
			}
			e.printStackTrace();
			throw new ServletException( "Unable to process the model", e );
		}

	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
		throws ServletException {

		doGet(request, response);
	}

	private DataModel retrieveObjectFromAppContext(HttpServletRequest request, String key) {
		//  get the model object from the current Request appcontext
		Object modelToProcess = AppContext.getAttribute( request, key );

		//  determine if the model retrieved is of the right class
		if( modelToProcess instanceof DataModel )
		{
			return (DataModel) modelToProcess;
		}
		else
		{
			return null;
		}

	}
	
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
