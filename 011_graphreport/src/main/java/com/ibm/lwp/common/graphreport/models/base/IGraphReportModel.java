package com.ibm.lwp.common.graphreport.models.base;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

////////////////////////////////////////////////////////////
//
// IGraphReportModel
//
///////////////////////////////////////////////////////////
public interface IGraphReportModel {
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
	// create
	//
	//////////////////////////////////
	/**
	 * @throws Exception
	 * 
	 * create is used to retrieve the appropriate data depending on the type of request
	 * to the DataServlet
	 * 
	 */
	public abstract void create() throws Exception;
	
	
	
	///////////////////////////////////////
	//
	// write
	//
	/////////////////////////////////////
	/**
	 * @param response
	 * @throws Exception
	 * 
	 * write is used to write the retrieved data to StringBuffer 
	 * and then to the DataServlet's OutputStream
	 */
	public abstract void write(HttpServletResponse response) throws Exception;
}
