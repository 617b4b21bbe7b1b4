/*
 * Builds the XML document for a target schedule graph and sends it over an HTTP response. create
 * runs generateXML, which writes a graph element whose attributes come from the setters, then the
 * mode XML of the child tags, then the milestone lines, zones and actual value lines that the
 * subclass's getItems supplies, all into the xmlString buffer. write later streams that buffer as
 * UTF-8. So the setters must be called before create, and create before write. hasPermissions only
 * checks that the request's session matches the id stored with setHttpSessionID.
 */
package com.ibm.lwp.common.graphreport.models.targetschedulegraph;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.ui.util.FormatUtil;
import com.ibm.lwp.common.graphreport.beans.BaseBean;
import com.ibm.lwp.common.graphreport.beans.Line;
import com.ibm.lwp.common.graphreport.beans.Zone;
import com.ibm.lwp.common.graphreport.models.base.IGraphReportModel;
import com.ibm.lwp.common.graphreport.utils.GraphReportUtils;
import com.ibm.lwp.common.graphreport.utils.SystemOutUtil;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Subclasses provide the graph data through getItems and the x/y hooks. This class turns that data
 * into XML and serves it.
 */
public abstract class TargetScheduleGraphModelImpl implements
		IGraphReportModel {

	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-S28, © Copyright Sample Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	private static Logger logger = LogManager.getLogManager()
			.getLogger(TargetScheduleGraphModelImpl.class);

	public BPMObjectID objectId;
	private String model;
	private String movieId;
	private String title;
	private String startDate;
	private String endDate;
	private String currentDate;
	private String currentDateLabel;
	private String valueType;
	private String milestoneFrequency;
	private String width;
	private String height;
	private String transparent;
	private String httpSessionID;
	private Locale locale;
	private String colorBlind;
	private String hideLabel;
	private String scale;
	private String salign;
	private String exportTemplateJSName;
	private String applyTemplateJSName;
	private String accessibilityMessagesFileName;
	private String exitFlashJSName;
	/**
	 * Holds the whole document built by generateXML until write sends it to the response.
	 */
	StringBuffer xmlString = new StringBuffer();
	/**
	 * Beans whose generateModeXML output is placed inside the graph element, before the data.
	 */
	private ArrayList childTags = new ArrayList();
	private List dataSetList = null;
	// List used to hold graphable items: milestone lines, zones and actual
	// value lines
	private List graphableValues = new ArrayList();
	private HashMap lines = new HashMap();
	/**
	 * These three maps are filled by generateUserData from slots 0, 1 and 2 of graphableValues.
	 * Each is keyed by the index strings "0", "1", and so on.
	 */
	private HashMap milestoneLines = new HashMap();
	private HashMap actualValueLines = new HashMap();
	private HashMap zones = new HashMap();

	public void generateXML() throws Exception {

		// If item loading throws CommandException, it is printed and rethrown, and the graph
		// element is left open in the buffer.
		if (logger.isLogging(111)) {
			logger.entry(111, "generateXML ...");
		}

		// The declared UTF-8 encoding matches the charset that write uses for the response.
		xmlString.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>");
		xmlString.append("<graph title=\"" + GraphReportUtils.escapeXml(getTitle()) + "\"");
		xmlString
				.append(" currentDateLabel=\"" + GraphReportUtils.escapeXml(getCurrentDateLabel()) + "\"");
		xmlString.append(" currentDate=\"" + GraphReportUtils.escapeXml(getCurrentDate()) + "\"");
		xmlString.append(" startDate=\"" + GraphReportUtils.escapeXml(getStartDate()) + "\"");
		xmlString.append(" endDate=\"" + GraphReportUtils.escapeXml(getEndDate()) + "\"");
		xmlString.append(" valueType=\"" + GraphReportUtils.escapeXml(getValueType()) + "\"");

		// Zero is formatted as a currency metric in the current locale, so the client receives a
		// sample of that locale's currency display format.
		xmlString.append(" currencyFormat=\""
				+ GraphReportUtils.escapeXml(FormatUtil
						.getMetricDisplayValue(getLocale(), BPMObjective.VALUE_TYPE_CURRENCY, 0.0)) + "\"");

		xmlString.append(" milestoneFrequency=\"" + GraphReportUtils.escapeXml(getMilestoneFrequency())
				+ "\"");
		// The attribute values are XML-escaped before concatenation. A null getter result appears
		// as the text "null" in the attribute.
		xmlString.append(" colorBlind=\"" + GraphReportUtils.escapeXml(getColorBlind()) + "\"" + ">");

		// The mode markup comes before the data elements inside the graph element.
		xmlString.append(getModeXML());

		try {
			// The result is kept in graphableValues, where generateUserData reads it. A null
			// result means there is nothing to graph, so the graph is written with no data
			// elements.
			graphableValues = this.getItems();
			if (graphableValues != null) {
				xmlString.append(generateUserData());
			}
		} catch (CommandException e) {
			e.printStackTrace();
			throw e;
		}

		xmlString.append("</graph>");

		if (logger.isLogging(111)) {
			logger.text(111, "generateXML ...",
					"xml string: [" + xmlString.toString() + "]");
		}

		// The full document is also passed to SystemOutUtil, whatever the logger level.
		SystemOutUtil.text("xml string: [" + xmlString.toString() + "]");

		if (logger.isLogging(111)) {
			logger.exit(111, "generateXML ...");
		}

	}

	/**
	 * Concatenates the XML of every milestone line, then every zone, then every actual value line,
	 * so that order is the drawing order in the output.
	 */
	private String generateUserData() {
		if (logger.isLogging(111)) {
			logger.entry(111, "generateUserData ...");
		}

		StringBuffer userData = new StringBuffer();

		// A list with fewer than three slots leaves the missing maps as they were; for example, a
		// one-element list yields only milestone lines.
		if (graphableValues.size() > 0)
			milestoneLines = (HashMap) graphableValues.get(0);

		if (graphableValues.size() > 1)
			zones = (HashMap) graphableValues.get(1);

		if (graphableValues.size() > 2)
			actualValueLines = (HashMap) graphableValues.get(2);

		// Generate XML for milestone lines
		if (milestoneLines != null) {
			// Items are fetched by key "0" up to size-1, so each map must hold exactly those keys.
			// Output then follows numeric order, not HashMap order; for example, keys "0" and "1"
			// give two lines, first "0", then "1".
			for (int i = 0; i < milestoneLines.size(); i++) {
				Line line = (Line) milestoneLines.get(String.valueOf(i));
				userData.append(line.generateXML());
			}
		}

		// Generate XML for Zones
		if (zones != null) {
			for (int i = 0; i < zones.size(); i++) {
				Zone zone = (Zone) zones.get(String.valueOf(i));
				userData.append(zone.generateXML());
			}
		}

		// Generate XML for actual value lines
		if (actualValueLines != null) {
			for (int i = 0; i < actualValueLines.size(); i++) {
				Line line = (Line) actualValueLines.get(String.valueOf(i));
				userData.append(line.generateXML());
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "generateUserData ...",
					"userData = " + userData.toString());
		}

		return userData.toString();
	}

	/**
	 * Returns the mode XML of the last child tag only, because each pass replaces modeElement.
	 * With no child tags it returns an empty string.
	 */
	private String getModeXML() {
		if (logger.isLogging(111)) {
			logger.entry(111, "getModeXML ...");
		}

		String modeElement = "";
		for (Iterator iterator = getChildTags().iterator(); iterator.hasNext();) {

			BaseBean element = (BaseBean) iterator.next();
			modeElement = element.generateModeXML();

		}
		if (logger.isLogging(111)) {
			logger.exit(111, "getModeXML ...");
		}

		return modeElement;
	}

	/**
	 * Access is granted only when a session is given, an id was stored with setHttpSessionID, and
	 * the two ids are equal. In every other case the result is false.
	 */
	public boolean hasPermissions(HttpSession session) throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111,
					"hasPermissions() ...");
		}
		boolean result = false;
		if ((session != null) && (httpSessionID != null)
				&& (httpSessionID.equals(session.getId()))) {
			result = true;
		}
		return result;
	}

	public void setHttpSessionID(String sessionID) {
		this.httpSessionID = sessionID;
	}

	/**
	 * Builds the document into xmlString; it must run before write.
	 */
	public void create() throws Exception {
		generateXML();
	}

	/**
	 * The XML is served as a generic byte stream, not as an XML content type.
	 */
	public String getContentType() {
		return "application/octet-stream";
	}

	/**
	 * Encodes the buffered XML as UTF-8, flushes the writer so every character reaches the stream,
	 * and then closes the response stream.
	 */
	public void write(HttpServletResponse response) throws Exception {
		OutputStream responseOut = null;
		Writer writer = null;

		responseOut = response.getOutputStream();
		writer = new OutputStreamWriter(responseOut, "UTF-8");
		writer.write(this.xmlString.toString());
		writer.flush();
		if (responseOut != null)
			responseOut.close();
	}

	/**
	 * Must return a list of up to three HashMaps in the order milestone lines, zones, actual value
	 * lines, each keyed by index strings. Null means no data.
	 */
	abstract List getItems() throws CommandException;

	abstract String getXValue(Object item);

	abstract String getXLabelValue(Object item);

	abstract String getYValue(Object item);

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public ArrayList getChildTags() {
		return childTags;
	}

	public void setChildTags(ArrayList childTags) {
		this.childTags = childTags;
	}

	public String getHeight() {
		return height;
	}

	public String getModel() {
		return model;
	}

	public String getMovieId() {
		return movieId;
	}

	public String getTransparent() {
		return transparent;
	}

	public String getWidth() {
		return width;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setMovieId(String movieId) {
		this.movieId = movieId;
	}

	public void setTransparent(String transparent) {
		this.transparent = transparent;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getCurrentDate() {
		return currentDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getValueType() {
		return valueType;
	}

	public void setCurrentDate(String currentDate) {
		this.currentDate = currentDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setValueType(String valueType) {
		this.valueType = valueType;
	}

	public String getMilestoneFrequency() {
		return milestoneFrequency;
	}

	public void setMilestoneFrequency(String milestoneFrequency) {
		this.milestoneFrequency = milestoneFrequency;
	}

	public String getCurrentDateLabel() {
		return currentDateLabel;
	}

	public void setCurrentDateLabel(String currentDateLabel) {
		this.currentDateLabel = currentDateLabel;
	}

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public String getColorBlind() {
		return colorBlind;
	}

	public void setColorBlind(String colorBlind) {
		this.colorBlind = colorBlind;
	}

	public String getHideLabel() {
		return hideLabel;
	}

	public void setHideLabel(String hideLabel) {
		this.hideLabel = hideLabel;
	}

	public String getApplyTemplateJSName() {
		return applyTemplateJSName;
	}

	public String getExportTemplateJSName() {
		return exportTemplateJSName;
	}

	public String getSalign() {
		return salign;
	}

	public String getScale() {
		return scale;
	}

	public void setApplyTemplateJSName(String applyTemplateJSName) {
		this.applyTemplateJSName = applyTemplateJSName;
	}

	public void setExportTemplateJSName(String exportTemplateJSName) {
		this.exportTemplateJSName = exportTemplateJSName;
	}

	public void setSalign(String salign) {
		this.salign = salign;
	}

	public void setScale(String scale) {
		this.scale = scale;
	}

	public String getAccessibilityMessagesFileName() {
		return accessibilityMessagesFileName;
	}

	public void setAccessibilityMessagesFileName(
			String accessibilityMessagesFileName) {
		this.accessibilityMessagesFileName = accessibilityMessagesFileName;
	}

	/**
	 * @return Returns the exitFlashJSName.
	 */
	public String getExitFlashJSName() {
		return exitFlashJSName;
	}

	/**
	 * @param exitFlashJSName
	 *            The exitFlashJSName to set.
	 */
	public void setExitFlashJSName(String exitFlashJSName) {
		this.exitFlashJSName = exitFlashJSName;
	}

}
