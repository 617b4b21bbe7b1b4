/*
 * Serves a ready-made image as a graph report: the constructor keeps the bytes and content type,
 * getContentType reports the type, and write streams the bytes to the servlet response. Every
 * session is allowed to view it and create does nothing, so write can follow construction
 * directly.
 */
package com.ibm.lwp.common.graphreport.models.image;

import com.ibm.lwp.common.graphreport.models.base.IGraphReportModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.OutputStream;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ImageModelImpl implements IGraphReportModel {
	private static final String COPYRIGHT = "Licensed Materials - Property"
			+ " of Northwind Systems, 5724-S28," + " \u00a9 Copyright Northwind Systems" +
			" 2004 - 2007 - All Rights" + " reserved. US Government Users Restricted" +
			" Rights - Use, duplication" + " or disclosure restricted by GSA" +
			" ADP Schedule Contract with" + " Northwind Systems";
	
	private static Logger logger = LogManager.getLogManager().getLogger(ImageModelImpl.class);

	

	 private byte[] imageByteArray=null;
	 private String imgContentType = null;
	
	/**
	 * The array reference is stored as given, not copied, so later changes to the caller's array
	 * show up in the written image.
	 */
	public ImageModelImpl(byte[] imageByteArray, String imgContentType){
		super();
		this.imageByteArray = imageByteArray;
		this.imgContentType = imgContentType;
	}
		
	
	/**
	 * Every user is allowed to see the image.
	 * 
	 * @return always true
	 * @throws Exception
	 */
	public boolean hasPermissions(HttpSession session) throws Exception {
		return true;
	}
	
	// Create is not necessary for this model impl
	public void create() throws Exception {
		// nothing to be done.
	}
	
	/**
	 * Falls back to image/jpeg unless both the bytes and the stored type are non-null; e.g. a type
	 * of image/png with null bytes still yields image/jpeg.
	 */
	public String getContentType() {
		String contentType = "image/jpeg";
		
		if ((this.imageByteArray != null) && 
				(this.imgContentType != null)) {
			contentType = this.imgContentType;
			}
		
		return contentType ;
	}
	
	/**
	 * 
	 * Write out the image
	 */
	
	public void write(HttpServletResponse response) throws Exception {
		if(logger.isLogging(111)) {
			logger.entry(111, "write");
		}
		                  
		OutputStream out = null;
		out = response.getOutputStream();
		
		if(logger.isLogging(111)) {
			logger.text(111, "write", "imageByteArray is null? =>"+(imageByteArray == null));
		}
        
		// With null bytes nothing is written and the response body is empty, but the stream is
		// still closed below.
		if(imageByteArray !=null){
			out.write(imageByteArray);
		}
		// Closing the response stream ends the body, so a second write on the same response cannot
		// add to it.
		out.close();
		if(logger.isLogging(111)) {
				logger.exit(111, "write");
		}
		
	}
}
