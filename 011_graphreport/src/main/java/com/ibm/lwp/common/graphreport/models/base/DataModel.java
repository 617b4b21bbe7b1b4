package com.ibm.lwp.common.graphreport.models.base;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

////////////////////////////////////////////////////////////
//
// DataModel
//
///////////////////////////////////////////////////////////
public interface DataModel {
    /**
     * Interface fields are implicitly public, static and final, so every implementing class
     * inherits this constant. Callers drive an implementation in order: hasPermissions on the
     * session, then createDataModel to load data for the request, then write. write sends the data
     * that createDataModel retrieved, so write comes after createDataModel.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-S28, " + 
    "© Copyright Acme Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted " + 
    "by GSA ADP Schedule Contract with Acme Corp.";
	
	/////////////////////////////////////
	//
	// hasPermissions
	//
	////////////////////////////////////
	/**
	 * @param HttpSession session
	 * 
	 * hasPermissions is used to verify whether or not the current portlet session is valid
	 * 
	 * @return
	 * @throws Exception
	 */
	public abstract boolean hasPermissions(HttpSession session) throws Exception;
	
	
	/////////////////////////////////
	//
	// getContentType
	//
	////////////////////////////////
	/**
	 * @return
	 * 
	 * getContentType is used to retrieve the output content type of the Datamodel
	 */
	public abstract String getContentType();
	
	
	///////////////////////////////////
	//
	// createDataModel
	//
	//////////////////////////////////
	/**
	 * @param request
	 * @throws Exception
	 * 
	 * createDataModel is used to retrieve the appropriate data depending on the type of request
	 * to the DataServlet
	 * 
	 */
	public abstract void createDataModel(HttpServletRequest request) throws Exception;
	
	
	
	///////////////////////////////////////
	//
	// write
	//
	/////////////////////////////////////
	/**
	 * @param request
	 * @param response
	 * @throws Exception
	 * 
	 * write is used to write the retrieved data to StringBuffer 
	 * and then to the DataServlet's OutputStream
	 */
	public abstract void write(HttpServletRequest request, HttpServletResponse response) throws Exception;
}
