package com.ibm.lwp.common.graphreport.models.targetsgraph;

import com.ibm.lwp.bpm.cmd.comp.graphreport.Data;
import com.ibm.lwp.common.graphreport.models.base.IGraphReportModel;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Base class for the targets graph models.
 * It builds the XML document with the template data, the threshold
 * settings and the values of the curve.
 * */

public abstract class TargetsGraphModelImpl
		implements IGraphReportModel {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
		
	private static Logger logger = LogManager
			.getLogManager().getLogger(TargetsGraphModelImpl.class);

    //attributes of the threshold (the reference line) 
    private double threshold;
    private int thresholdSign;
    private int thresholdIsPercent;
    //data to graph
    private List graphableValues = new ArrayList();
    //http session for verifying if user has access to the xml childs
    private String httpSessionID;
    //mode is read-only?
    private String readOnly;
	
	// XML document built by generateXML and returned by write.
	StringBuffer xmlString = new StringBuffer();
    
	/**
	 * Call at most once per instance. The field buffer is never cleared, so a second call (for
	 * example a second create()) appends a second document after the first.
	 */
	public void generateXML() throws Exception {
		if(logger.isLogging(111))
			logger.entry(111, "generateXML() ...");
		xmlString.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>");
		//tag the root node
		xmlString.append("<targetsGraph>");
		//if there is any data to graph
		try {
			// getItems runs before generateUserData so a subclass can fill the threshold fields
			// while it loads the items.
			graphableValues = getItems();
			// A null list writes only the empty root element. An empty list still writes both
			// templates and a curve with no value nodes.
			if(graphableValues != null){
		    	xmlString.append(generateTemplateData());
		        xmlString.append(generateUserData());
		    }
		 } catch (CommandException e) {
		    // A failed query is printed and rethrown. Like any other exception, it leaves the
		    // root element open in the buffer.
		    e.printStackTrace();
		    throw e;
		 }
		xmlString.append("</targetsGraph>");	       
		if(logger.isLogging(110))
			logger.text(110, "generateXML", "xml string: [" + xmlString.toString() + "]");
		if(logger.isLogging(111))
			logger.exit(111, "generateXML() ...");	
	}
	
	/**
	 * Always grants access. The session check is in the overload that takes an HttpSession.
	 */
	public boolean hasPermissions() throws Exception {
		if(logger.isLogging(111))
			logger.entry(111, "hasPermissions() ...");
		if(logger.isLogging(111))
			logger.exit(111, "hasPermissions() ...");		
		return true;
	}

	/**
	 * @see com.ibm.lwp.common.graphreport.models.base.IGraphReportModel#hasPermissions(javax.servlet.http.HttpSession)
	 */
	public boolean hasPermissions(HttpSession currentHttpSession) throws Exception {
		// Access is granted only to the session whose ID was stored. A null session, or an ID that
		// was never set, is denied.
		if((currentHttpSession != null) &&
		   (httpSessionID != null) &&
		   (httpSessionID.equals(currentHttpSession.getId())))
			return true;
		else
			return false;
	}

	/**
	 * This method will set the Http session ID for this
	 * user. This ID will be verified to check if this user
	 * has permission to access the servlet which will return
	 * each point on the graph.
	 * @param sessionID The Http Session ID is a unique ID
	 */
	protected void setHttpSessionID(String sessionID){
		httpSessionID = sessionID;
	}
	
	/** 
	* Convert the value for thresholdSign
	 */
	private String convertThresholdSign(int thresholdSign /* 0 or 1 */) {
		String textValue = "?";
		return textValue;
	}

	/** 
	* Convert the value for thresholdIsPercent
	 */
	private String convertThresholdIsPercent(int thresholdIsPercent /* 0 or 1 */) {
		String textValue = "?";
		return textValue;
	}

	/**
	 * In this method we create two template nodes with two fixed values each.
	 */
	private String generateTemplateData(){
		// Both templates carry the same two fixed points, whatever the items are.
		StringBuffer xmlString = null;
		//generate the template data to fill the fixed parts of the graph
		//like grid, axes, labels, etc
		xmlString = new StringBuffer();
		xmlString.append("<templateData>");
		xmlString.append("<template name=\"templateName\">");
		
		//create a node for each value
		xmlString.append("<value x=\"01/01/04\" y=\"100000.0\" />");
		xmlString.append("<value x=\"12/31/04\" y=\"500000.0\" />");

		//close the node template		
		xmlString.append("</template>");
		xmlString.append("<template name=\"anotherTemplate\">");
		
		//create a node for each value
		xmlString.append("<value x=\"01/01/04\" y=\"100000.0\" />");
		xmlString.append("<value x=\"12/31/04\" y=\"500000.0\" />");

		//close the node template		
		xmlString.append("</template>");

		//close the list of templates
		xmlString.append("</templateData>");
		
		return xmlString.toString();
	}
	
	/**
	 * In this method we create a node for the user settings on the graph.
	 * 
	 * <userData>
	 * <curve 	threshold="22222"
	 * 			thresholdSign="..."
	 *  		thresholdIsPercent="..."
	 * 			readOnly="..."> 
	 * 
	 * <value x="..." y="..." /> : one node per graphable value
	 * </curve>
	 * </userData>
	 */
	private String generateUserData(){
		// This local buffer shadows the field. The method only returns a fragment, which
		// generateXML appends.
		StringBuffer xmlString = new StringBuffer();
		xmlString.append("<userData>");
		xmlString.append("<curve");
		// The double is written with Java's default formatting, so 22222 becomes
		// threshold="22222.0".
		xmlString.append(" threshold=\"" + getThreshold() + "\"");
		// The sign goes out as its raw int, for example thresholdSign="1".
		xmlString.append(" thresholdSign=\"" + getThresholdSign() + "\"");
		xmlString.append(" thresholdIsPercent=\"" + convertThresholdIsPercent(getThresholdIsPercent()) + "\"");
		// A readOnly that was never set is written as the text readOnly="null".
		xmlString.append(" readOnly=\"" + getReadOnly() + "\"" + ">");
		//create a node for each value
		for (Iterator iter = graphableValues.iterator();iter.hasNext();) {
			// Every item in the list must be a Data, or this cast throws ClassCastException.
			Data nextValue = (Data)iter.next();
			// A null from getXValue is written as x="null".
			xmlString.append("<value x=\"" + getXValue(nextValue) + "\"");
			xmlString.append(" y=\"" + nextValue.getYValue() + "\"" + " />");
		}
		//close the collection of values
		xmlString.append("</curve>");
		xmlString.append("</userData>");
		return xmlString.toString();
	}

	/**
	 * Builds the document. It must run before write().
	 */
	public void create() throws Exception {
		this.generateXML();	
	}
	
	
	/* (non-Javadoc)
	 * @see com.ibm.lwp.common.graphreport.models.base.IGraphReportModel#getContentType()
	 */
	public String getContentType() {
		return "application/octet-stream";
	}

	/* (non-Javadoc)
	 * @see com.ibm.lwp.common.graphreport.models.base.IGraphReportModel#write(javax.servlet.http.HttpServletResponse)
	 */
	public void write(HttpServletResponse response) throws Exception {
        // Writes whatever the buffer holds. Before create() has run, this is an empty body.
        OutputStream out = response.getOutputStream();
        Writer writer = new OutputStreamWriter(out, "UTF-8");
        writer.write(xmlString.toString());
        // Flush the writer before closing the raw stream. Closing only out skips the encoder's
        // buffer, so unflushed characters would be lost.
        writer.flush();
        out.close();		
	}
	
	// methods that should be overwritten by subclasses
	abstract List getItems() throws CommandException;
	/**
	 * Receives each element of the list returned by getItems.
	 */
	abstract String getXValue(Object o);
	
	public double getThreshold() {
		return threshold;
	}

	public int getThresholdIsPercent() {
		return thresholdIsPercent;
	}

	public int getThresholdSign() {
		return thresholdSign;
	}

	public void setThreshold(double threshold) {
		this.threshold = threshold;
	}

	public void setThresholdIsPercent(int thresholdIsPercent /*0 or 1*/) {
		this.thresholdIsPercent = thresholdIsPercent;
	}


	public void setThresholdSign(int thresholdSign /*0 or 1*/) {
		this.thresholdSign = thresholdSign;
	}

	/**
	 * @return Returns the readOnly.
	 */
	public String getReadOnly() {
		return readOnly;
	}
	/**
	 * @param readOnly The readOnly to set.
	 */
	public void setReadOnly(String readOnly) {
		this.readOnly = readOnly;
	}

}
