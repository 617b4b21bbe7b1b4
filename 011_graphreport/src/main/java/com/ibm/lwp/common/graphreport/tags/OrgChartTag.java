package com.ibm.lwp.common.graphreport.tags;

import com.ibm.lwp.bpm.services.utils.AppContext;
import com.ibm.lwp.common.graphreport.beans.OrgChartDisplayItemBean;
import com.ibm.lwp.common.graphreport.models.orgchart.OrgChartModelImpl;
import com.ibm.lwp.common.graphreport.utils.GraphReportUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.ServletContext;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * Renders an org chart. It reads the model from a request attribute, applies the tag attributes
 * and nested display items to it, writes the plugin markup, and stores the model in the AppContext
 * under a session-derived key so the servlet can fetch it.
 */
public class OrgChartTag extends TagSupport {

	private static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static Logger logger = LogManager.getLogManager().getLogger(OrgChartTag.class);
	private String title = null;
	private String model = null;
	private String propertyVertical = null;
	private String propertyHorizontal = null;
	private String propertyColor = null;
	private String depth = null;
	private String onclick = null;
	/**
	 * Filled by nested OrgChartDisplayItemTag instances while the body is evaluated, and read only
	 * in doEndTag.
	 */
	private ArrayList childTags = new ArrayList();
	
	public int doStartTag() throws JspException {
		if(logger.isLogging(111)) {
			logger.entry(111,"doStartTag() ...");
		}
		// The body must be evaluated so nested display item tags can register in childTags before
		// doEndTag reads the list.
		return EVAL_BODY_INCLUDE;
	}	
	public int doEndTag() throws JspException {
		if(logger.isLogging(111)) {
			logger.entry(111,"doEndTag() ...");
		}
		// Get the references to the PortletRequest and the PortletResponse Objects
		PortletResponse response = (PortletResponse) pageContext.getAttribute("portletResponse");
		// Both objects must already be in page scope under these attribute names.
		PortletRequest request = (PortletRequest) pageContext.getAttribute("portletRequest");

		// Get a unique reference for storing the object in the servlet context
		String modelKey = GraphReportUtils.getSafeReference(request.getSession().getId());

		// Validate that the uniqueKey was generated
		if(modelKey == null)
			throw new JspException("Unable to generate a unique key for passing the model to the servlet");

		// Get the model that is to be displayed. 
		Object modelToGraph = request.getAttribute(getModel());
		// The model attribute holds the name of a request attribute, not the model itself.
		if(modelToGraph == null) 
			throw new JspException("No Model found for while processing the graph");
		if(!(modelToGraph instanceof OrgChartModelImpl))
			throw new JspException("The model to graph is of the wrong instance");
		else {
			((OrgChartModelImpl) modelToGraph).setTitle(getTitle());
			((OrgChartModelImpl) modelToGraph).setPropertyVertical(getPropertyVertical());
			((OrgChartModelImpl) modelToGraph).setPropertyHorizontal(getPropertyHorizontal());
			((OrgChartModelImpl) modelToGraph).setPropertyColor(getPropertyColor());
			((OrgChartModelImpl) modelToGraph).setDepth(getDepth());
			((OrgChartModelImpl) modelToGraph).setOnclick(getOnclick());
			
			// Each tag is copied into a plain bean so the model keeps only index and label data,
			// not the tag instances, which the container may reuse.
			ArrayList bodyBeans = new ArrayList();
			ArrayList bodyTags = getChildTags();
			childTags = new ArrayList();
			
			for(Iterator iter = bodyTags.iterator(); iter.hasNext(); ) {
				OrgChartDisplayItemTag tag = (OrgChartDisplayItemTag) iter.next();

				OrgChartDisplayItemBean bean = new OrgChartDisplayItemBean();
				bean.setIndex(tag.getIndex());
				bean.setLabel(tag.getLabel());
				bodyBeans.add(bean);
			}
			
			((OrgChartModelImpl) modelToGraph).setChildTags(bodyBeans);

			// The markup and the context attribute must use the same modelKey, because the plugin
			// asks the servlet for exactly that key.
			try {
				createFlashObject(request, response, modelKey);
				placeObjectsInServletContext(request, modelKey, modelToGraph);
			} catch (IOException e) { e.printStackTrace(); throw new JspException(e.toString()); }
		if(logger.isLogging(111)) {
			logger.entry(111,"doEndTag() ...");
		}
		
		return EVAL_PAGE;
		}
	}
	
	/**
	 * Writes an OBJECT element with a nested EMBED at a fixed 600 by 600. The movie and data URLs
	 * are absolute plain http URLs built from the request's server name and port. encodeURL is
	 * applied only to the path.
	 */
	private void createFlashObject(PortletRequest request, PortletResponse response, String uniqueKey) throws IOException {
		JspWriter out = pageContext.getOut();
		if(logger.isLogging(111)) {
			logger.entry(111,"createFlashObject() ...");
		}

		out.print("<OBJECT classid=\"clsid:D27CDB6E-AE6D-11cf-96B8-444553540000\"\n");
		out.print(" codebase=\"//fpdownload.macromedia.com/get/shockwave/cabs/flash/swflash.cab#version=7,0,19,0\"\n");
		out.print(" width=\"600\"");
		out.print(" height=\"600\"");
		out.print(" id=\"LineGraph\">\n");
		
		out.print("<PARAM NAME=movie VALUE=\"http://" + request.getServerName() + ":" + request.getServerPort() +response.encodeURL("/flash/HeatChart.swf") +"\">\n");
		out.print("<PARAM NAME=quality VALUE=\"high\">\n");
		out.print("<PARAM NAME=bgcolor VALUE=\"#FFFFFF\">\n");
		// The key is appended after encodeURL. For example, key abc yields
		// .../GraphReportServlet?modelKey=abc as the xmldata value.
		out.print("<PARAM NAME=FlashVars VALUE=\"xmldata=http://" + request.getServerName() + ":" + request.getServerPort() +response.encodeURL("/GraphReportServlet?") + "modelKey" + "=" + uniqueKey +"\">\n");

		out.print("<EMBED src=\"http://" + request.getServerName() + ":" + request.getServerPort() +response.encodeURL("/flash/HeatChart.swf") +"\"\n");
		out.print(" quality=\"high\"");
		out.print(" bgcolor=\"#FFFFFF\"");
		out.print(" width=\"600\"");
		out.print(" height=\"600\"");
		out.print(" name=\"LineGraph\"");
		out.print(" type=\"application/x-shockwave-flash\"\n");
		out.print(" FlashVars=\"xmldata=http://" + request.getServerName() + ":" + request.getServerPort() +response.encodeURL("/GraphReportServlet?") + "modelKey" + "=" + uniqueKey +"\"\n");
		out.print(" PLUGINSPACE=\"//www.macromedia.com/go/getflashplayer\">\n");
		out.println("</EMBED>\n</OBJECT>\n");
		
		if(logger.isLogging(111)) {
			logger.entry(111,"createFlashObject() ...");
		}
	}

	/**
	 * The model goes into the AppContext, where the servlet, serving a separate request of the same
	 * session, looks it up by key.
	 */
	private void placeObjectsInServletContext(PortletRequest request, String uniqueKey, Object model) {
		if(logger.isLogging(111)) {
			logger.entry(111,"placeObjectsInServletContext() ...");
		}
		AppContext.setAttribute(request, uniqueKey, model);
		
		if(logger.isLogging(111)) {
			logger.entry(111,"placeObjectsInServletContext() ...");
		}
	}	
	/**
	 * @return Returns the model.
	 */
	public String getModel() {
		return model;
	}
	/**
	 * @return Returns the title.
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * @param model The model to set.
	 */
	public void setModel(String model) {
		this.model = model;
	}
	/**
	 * @param title The title to set.
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * @return Returns the childTags.
	 */
	public ArrayList getChildTags() {
		return childTags;
	}
	/**
	 * @param childTags The childTags to set.
	 */
	public void setChildTags(ArrayList childTags) {
		// Replaces the list that nested display item tags add themselves to.
		this.childTags = childTags;
	}
	/**
	 * @return Returns the depth.
	 */
	public String getDepth() {
		return depth;
	}
	/**
	 * @return Returns the onclick.
	 */
	public String getOnclick() {
		return onclick;
	}
	/**
	 * @return Returns the propertyColor.
	 */
	public String getPropertyColor() {
		return propertyColor;
	}
	/**
	 * @return Returns the propertyHorizontal.
	 */
	public String getPropertyHorizontal() {
		return propertyHorizontal;
	}
	/**
	 * @return Returns the propertyVertical.
	 */
	public String getPropertyVertical() {
		return propertyVertical;
	}
	/**
	 * @param depth The depth to set.
	 */
	public void setDepth(String depth) {
		this.depth = depth;
	}
	/**
	 * @param onclick The onclick to set.
	 */
	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}
	/**
	 * @param propertyColor The propertyColor to set.
	 */
	public void setPropertyColor(String propertyColor) {
		this.propertyColor = propertyColor;
	}
	/**
	 * @param propertyHorizontal The propertyHorizontal to set.
	 */
	public void setPropertyHorizontal(String propertyHorizontal) {
		this.propertyHorizontal = propertyHorizontal;
	}
	/**
	 * @param propertyVertical The propertyVertical to set.
	 */
	public void setPropertyVertical(String propertyVertical) {
		this.propertyVertical = propertyVertical;
	}
}
