package com.ibm.lwp.common.graphreport.models.orgchart;

import com.ibm.lwp.bpm.cmd.comp.graphreport.OrgBox;
import com.ibm.lwp.common.graphreport.models.base.IGraphReportModel;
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
 * Subclasses supply the root box and the per-box values; this class turns them into orgchart XML
 * kept in xmlString and streams it out in write.
 */
public abstract class OrgChartModelImpl implements IGraphReportModel {

	private static final String COPYRIGHT = "Licensed Materials - Property"
		+ " of Northwind Systems, 5724-S28," + " \u00a9 Copyright Northwind Systems 2004 - 2007"
		+ " - All Rights reserved. US" + " Government Users Restricted Rights"
		+ " - Use, duplication or disclosure" + " restricted by GSA ADP" +
		" Schedule Contract with Northwind Systems";
	
	private static Logger logger =
		LogManager.getLogManager().getLogger(OrgChartModelImpl.class);

	// XML
	private String title; // org chart title
	private String model;
	private String propertyVertical; // vertical
	private String propertyHorizontal; // horizontal
	private String propertyColor; // color on box
	private String depth; // number of layers
	private String onclick; // URL to open on mouse down event


	private String httpSessionID;

	private ArrayList childTags = new ArrayList(); // the tag for displayItems

	public OrgChartModelImpl() {


	}


	/** 
	 * Fetch the OrgChart data and generate the appropriate XML. 
	 * @throws Exception
	 */
	
	StringBuffer xmlString= new StringBuffer();
	/**
	 * xmlString is never cleared, so each call appends another complete document; create should
	 * run once per instance, before write.
	 */
	public void generateXML() throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "generateXML() ...");
		}

		
		xmlString.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>");
		
		// The title attribute is always the literal text "title", whatever the title field holds.
		xmlString.append("<orgchart title=\"title\">");

		OrgBox obj = getItem();
		// With no root box the document is only an empty orgchart element.
		if(obj != null){
			buildDisplayItems(obj);
		}
	
      
		xmlString.append("</orgchart>");		
		
				
		
		if (logger.isLogging(111)) {
			logger.text(111, "generateXML", "xmlString = [" +
											xmlString.toString() + "]");
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "generateXML() ...");
		}
	}
	
	/**
	 * Verifies if the user associated with the
	 * model query is allowed to see the report.
	 * 
	 * @return true if has permissions otherwise false
	 * @throws Exception
	 */
	public boolean hasPermissions() throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "hasPermissions() ...");
		}
		// This overload always grants access; only the session-based check can refuse.
		boolean permissions = true;
		if (logger.isLogging(111)) {
			logger.exit(111, "hasPermissions() ...");
		}
		return permissions;
	}


	/**
	 * Verifies if the user associated with the http Session id that
	 * created this model can access the report
	 * 
	 * @return true if has permissions otherwise false
	 * @throws Exception
	 */
	public boolean hasPermissions(HttpSession session) throws Exception {
		// Grants access only to the session whose id was recorded through setHttpSessionID; if no
		// id was recorded, every session is refused.
		if ((session == null) || (this.httpSessionID == null) || 
						( !this.httpSessionID.equals(session.getId())) ){
			return false;
		}

		return true;
	}

	
	protected void setHttpSessionID(String httpSessionID){
		this.httpSessionID = httpSessionID;
	}
	
	/**
	 * Recursive: each box writes its display items and then its directs and indirects subtrees, so
	 * the XML nests the way the boxes link. The links must form a tree, because a box reachable
	 * from itself would recurse without end.
	 */
	private void buildDisplayItems(OrgBox obj) {
		
		// Owner and name are escaped; actual and target are doubles, whose text form holds no XML
		// special characters.
		xmlString.append("<orgbox color=\"red\"");
		
			xmlString.append(" onclick=\"http://www.vendor.example\">");
		
		// Owner
		xmlString.append("<displayItem label=\""+"Owner"+"\" value=\""+escapeXml(getOwner(obj))+"\""+" />");
				// Name
				xmlString.append("<displayItem label=\""+"Name"+"\" value=\""+escapeXml(getName(obj))+"\""+" />");
				// Actual
				xmlString.append("<displayItem label=\""+"Actual"+"\" value=\""+getActual(obj)+"\""+" />");
				// Target
				xmlString.append("<displayItem label=\""+"Target"+"\" value=\""+getTarget(obj)+"\""+" />");
				
			buildDirects(obj);
			buildInDirects(obj);
		
		xmlString.append("</orgbox>");	
	}

	// Escapes a text value for use inside an XML attribute
	private static String escapeXml(String value) {
		// A null value is returned as is, and concatenation then writes the text "null" into the
		// attribute.
		if (value == null) {
			return null;
		}
		// The & must be replaced first, otherwise the entities added by the later replacements
		// would be escaped again, e.g. "<" would end up as "&amp;lt;".
		return value.replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;").replace("\"", "&quot;");
	}


	private void buildDirects(OrgBox obj) {
		List l = getDirects(obj);
		// A null list gives an empty <directs /> element, while an empty list gives
		// <directs></directs>.
		if(l != null){
			xmlString.append("<directs>");
			Iterator i = l.iterator();
			while(i.hasNext()){
				OrgBox box = (OrgBox)i.next();
				buildDisplayItems(box);
			}
			xmlString.append("</directs>");
		} else {
			xmlString.append("<directs />");	
		}
	}
	
	
	private void buildInDirects(OrgBox obj) {
		StringBuffer buffer = new StringBuffer();
		List l = getInDirects(obj);
		// Same rule as for directs: null gives <indirects />.
		if(l != null){
			xmlString.append("<indirects>");
			Iterator i = l.iterator();
			while(i.hasNext()){
				OrgBox box = (OrgBox)i.next();
				buildDisplayItems(box);
			}
			xmlString.append("</indirects>");
		} else {
		   
			xmlString.append("<indirects />");	
		}
	}

	/**
	 * 
	 * Create method for this model
	 * Calls generateXML to generate the appropriate XML
	 */
	public void create() throws Exception {
		generateXML();
	}

	public String getContentType() {
		return "application/octet-stream";
	}


	public void write( HttpServletResponse response) throws Exception {
		OutputStream out = response.getOutputStream();
		// UTF-8 matches the encoding declared in the XML prolog.
		Writer w = new OutputStreamWriter(out, "UTF-8");
		w.write(xmlString.toString());
		// Flush before closing the underlying stream so that characters still buffered in the
		// writer reach the response.
		w.flush();
		out.close();
	}

	public abstract OrgBox getItem();
	public abstract List getDirects(OrgBox obj);
	public abstract List getInDirects(OrgBox obj);
	public abstract String getName(OrgBox obj);
	public abstract String getOwner(OrgBox obj);
	public abstract double getTarget(OrgBox obj);
	public abstract double getActual(OrgBox obj);


	/**
	 * Returns the model.
	 * @return String
	 */
	public String getModel() {
		return model;
	}

	/**
	 * Returns the title.
	 * @return String
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * Sets the model.
	 * @param model The model to set
	 */
	public void setModel(String model) {
		this.model = model;
	}

	/**
	 * Sets the title.
	 * @param title The title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returns the childTags.
	 * @return ArrayList
	 */
	public ArrayList getChildTags() {
		return childTags;
	}

	/**
	 * Sets the childTags.
	 * @param childTags The childTags to set
	 */
	public void setChildTags(ArrayList childTags) {
		this.childTags = childTags;
	}
	
	public String getDepth() {
		return depth;
	}

	public String getOnclick() {
		return onclick;
	}

	public String getPropertyColor() {
		return propertyColor;
	}

	public String getPropertyHorizontal() {
		return propertyHorizontal;
	}

	public String getPropertyVertical() {
		return propertyVertical;
	}

	public void setDepth(String string) {
		depth = string;
	}

	public void setOnclick(String string) {
		onclick = string;
	}

	public void setPropertyColor(String string) {
		propertyColor = string;
	}

	public void setPropertyHorizontal(String string) {
		propertyHorizontal = string;
	}

	public void setPropertyVertical(String string) {
		propertyVertical = string;
	}
}
