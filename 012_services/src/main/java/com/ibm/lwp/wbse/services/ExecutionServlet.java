/*
 * Renders one Execution's metric data for a signed-in user as a single table row, wrapped either
 * in an HTML page or in an XML response element. GET requests are passed to doPost, which reads
 * the name, dn, scorecard, response and show* parameters and looks up the Execution through
 * QueryExecutionCommand. It then writes cells in a fixed order: name, status/trend image,
 * variance, milestone target, actual, change, final target and perspective. Labels come from
 * LabelManager and hover text from the shared Struts MessageResources bundle, while numeric values
 * pass through FormatUtil. logMsg traces progress, and escapeMarkup escapes the name and
 * perspective text before output.
 */
package com.ibm.lwp.wbse.services;

import com.ibm.lwp.bpm.api.cmd.CommandException;
import com.ibm.lwp.bpm.api.cmd.QueryExecutionCommand;
import com.ibm.lwp.bpm.api.object.Execution;
import com.ibm.lwp.bpm.label.LabelManager;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.ui.util.FormatUtil;
import com.ibm.lwp.wbse.security.user.UserHandler;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.registry.LanguageRegistry;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.util.MessageResources;

/**
 * ExecutionServlet displays Execution metric data as an HTML page or an XML response.
 */
public class ExecutionServlet extends HttpServlet{
	
	// Logger
	private static final Logger logger = LogManager.getLogManager().getLogger(ExecutionServlet.class);
	
	private static String EMPTY_STRING = ""; 
	public static String defaultCharset = "ISO-8859-1";

	private static final String LOCALE_SEPARATOR = "_"; 

	private static final String US_COUNTRY = "US";

	private static final String ELLIPSIS = "...";
	
	private static String CURRENCY_SETTING = null;
	
	/**
	 * Loaded once when the class initializes and shared by all requests; doPost only reads the
	 * hover message wbse.scorecard.hover.status from it, with the status label and the trend label
	 * as its two inserts.
	 */
	private static final MessageResources resources = MessageResources.getMessageResources("nls.BaseuiResources");

	
	/* (non-Javadoc)
	 * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException,
	        IOException {
	    // GET and POST take the same path, so the parameters may come in the query string or in a
	    // form body.
	    doPost(request, response);
	}
	
	/* (non-Javadoc)
	 * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException,
	        IOException {
	    String methodName = "doPost";
	    final Object[] inserts = new Object[] {};
	    if (logger.isLogging(111))
	        logger.entry(111, methodName, inserts);
	    
	    // The encoding is traced before and after it is forced to UTF-8, so the log shows both
	    // what the client sent and what is used.
	    String enc = request.getCharacterEncoding();
	    logMsg("Character Encoding="+enc);
	    // Set before the first getParameter call, because the container decodes parameters with
	    // the encoding in force when they are first read; moving this below the reads would leave
	    // non-ASCII names decoded with the container default.
	    request.setCharacterEncoding("UTF-8");
	    enc = request.getCharacterEncoding();
	    logMsg("Character Encoding="+enc);
	    
	    // Only name and dn are required; scorecard goes to the query as given, even when null, and
	    // each show flag stays a raw string that is compared with "true" further down.
	    String name = request.getParameter("name");
	    String scorecard = request.getParameter("scorecard");
	    String responseType = request.getParameter("response");
	    // showName, showStatusTrend and showVariance count as on when absent, while the other show
	    // flags are on only when exactly "true"; for example showActual= with an empty value hides
	    // the actual column.
	    String showName = request.getParameter("showName");
	    String showStatusTrend = request.getParameter("showStatusTrend");
	    String showVariance = request.getParameter("showVariance");
	    String showMilestoneTarget = request.getParameter("showMilestoneTarget");
	    String showActual = request.getParameter("showActual");
	    String showChange = request.getParameter("showChange");
	    String showFinalTarget = request.getParameter("showFinalTarget");
	    String showPerspective = request.getParameter("showPerspective");
	    String showHeaders = request.getParameter("showHeaders");
	    String showBorder = request.getParameter("showBorder");
	    String dn = request.getParameter("dn");
	    
        // Obtained inside the try below, so a failure to get the instance is reported as
        // SERVICE_FAILURE like any other error.
        LabelManager labelManager = null;

	    logMsg("Parameters = Name ["+name+"]\n scorecard ["+scorecard+"]\n responseType ["+responseType+"]\n showName ["+showName+"]\n showStatusTrend ["+showStatusTrend+"]\n showVariance ["+showVariance+"]\n showMilestoneTarget ["+showMilestoneTarget+"]\n showAvtual ["+showActual+"]\n showChange ["+showChange+"]\n showFinalTarget ["+showFinalTarget+"]\n showPerspective ["+showPerspective+"]\n "+" showHeaders ["+showHeaders+"]\n showBorder ["+showBorder+"]\n DN ["+dn+"]" );
	    // A null user leads to the HTML page at the bottom, which carries the same text as the
	    // not-found case, so the caller cannot tell an unknown execution from a missing login.
	    User user = UserHandler.getUser(request);
	    logMsg("getUser(request): "+user);	    
		if(user!=null){
			// Either value missing or empty writes the bare text SERVICE_FAILURE, with no page or
			// XML markup around it.
			if (name==null || name.length() <= 0 || dn==null || dn.length() <= 0) {
			    response.getWriter().println("SERVICE_FAILURE");
			} else {
				try {
					logMsg("resource  " + resources);
					
					// labelManager is a local set to null just above, so this test always passes
					// and the instance is fetched on each request.
					if (labelManager == null)
						labelManager = LabelManager.getInstance();
					
					// A null result writes the not-found message; a CommandException or any other
					// exception from here to the end of the row writes SERVICE_FAILURE, possibly
					// after part of the table has already been written.
					Execution execution = new QueryExecutionCommand().execute(user, dn, scorecard, name);
					if(execution!=null){
						// Value kinds: 1 number, 2 currency, 3 percentage, 4 boolean, 5 text
						int valueKind = 0;
						// Matching is exact and case-sensitive, so for example "number" falls
						// through to text (kind 5); a null value type throws inside the try and
						// ends as SERVICE_FAILURE.
						String type = execution.getValueType();
						if (type.equals("Number")) {
							valueKind = 1;
						} else if (type.equals("Currency")) {
							valueKind = 2;
						} else if (type.equals("Percentage")) {
							valueKind = 3;
						} else if (type.equals("Boolean")) {
							valueKind = 4;
						} else { // Default is Text
							valueKind = 5;
						}
						
						// Any response value other than page, such as xml, selects the XML form;
						// the same test is repeated when closing, so the wrapper tags always
						// match.
						if (responseType==null || responseType.equals("page")){
							response.getWriter().println("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html4/strict.dtd\">");
							response.getWriter().println("<html>");
							response.getWriter().println("<head>");
							response.getWriter().println("<title></title>");
							response.getWriter().println("</head>");
							response.getWriter().println("<body>");
						} else {
							// The content type is set here before getWriter is first called on
							// this path, which lets the UTF-8 charset apply to the writer; the
							// HTML branch sets no content type of its own.
							response.setContentType("text/xml; charset=UTF-8");
							response.setHeader("Cache-Control", "no-cache");
							response.getWriter().println("<response>");
						}
						

						// The two branches differ only in the opening table tag; the header tests
						// inside them mirror the visibility rules that the data cells use below.
						if (showBorder!=null && showBorder.equals("true")) {
							response.getWriter().println("<table border=\"1\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">");
							if (showHeaders!=null && showHeaders.equals("true")){
								if(showName==null || showName.equals("true"))
									response.getWriter().println("<th> Execution Name </th>");
								if(showStatusTrend==null || showStatusTrend.equals("true"))
									response.getWriter().println("<th> Status Trend </th>");
								if(showVariance==null || showVariance.equals("true"))
									response.getWriter().println("<th> Variance </th>");
								if(showMilestoneTarget!=null && showMilestoneTarget.equals("true"))
									response.getWriter().println("<th> Milestone Target </th>");			
								if(showActual!=null && showActual.equals("true"))
									response.getWriter().println("<th> Actual value </th>");
								if(showChange!=null && showChange.equals("true"))
									response.getWriter().println("<th> Change </th>");
								if(showFinalTarget!=null && showFinalTarget.equals("true"))
									response.getWriter().println("<th> Final Target </th>");
								if(showPerspective!=null && showPerspective.equals("true"))
									response.getWriter().println("<th> Perspective Name </th>");
							}
						} else {
							response.getWriter().println("<table style=\"border-style:none\">");
							if (showHeaders!=null && showHeaders.equals("true")){
								if(showName==null || showName.equals("true"))
									response.getWriter().println("<th> Execution Name </th>");
								if(showStatusTrend==null || showStatusTrend.equals("true"))
									response.getWriter().println("<th> Status Trend </th>");
								if(showVariance==null || showVariance.equals("true"))
									response.getWriter().println("<th> Variance </th>");
								if(showMilestoneTarget!=null && showMilestoneTarget.equals("true"))
									response.getWriter().println("<th> Milestone Target </th>");			
								if(showActual!=null && showActual.equals("true"))
									response.getWriter().println("<th> Actual value </th>");
								if(showChange!=null && showChange.equals("true"))
									response.getWriter().println("<th> Change </th>");
								if(showFinalTarget!=null && showFinalTarget.equals("true"))
									response.getWriter().println("<th> Final Target </th>");
								if(showPerspective!=null && showPerspective.equals("true"))
									response.getWriter().println("<th> Perspective Name </th>");
							}
						}
						
						response.getWriter().println("<tr>");

						// The name echoes the request parameter, not a value from the execution,
						// and is escaped because it comes straight from the client.
						if(showName==null  || showName.equals("true"))
							response.getWriter().println("<td align=\"center\">"+escapeMarkup(name)+"</td>");
							
						logMsg("Status " + execution.getStatus());
						// Used only for the right-to-left lookup; the label calls read
						// request.getLocale() again each time.
						Locale currentLocale = request.getLocale();
						// ST receives the status label and TRND the trend label, and the two
						// become the inserts of the hover message.
						String ST = "";
						String TRND = "";
						// Status is compared exactly (Red, Yellow, Green) and picks the image
						// prefix neg, mod or pos, while the trend is lowercased and trimmed before
						// matching up, level or down, which picks the suffix; for example Green
						// with trend " Up " gives images\pos_up.jpg. Any other trend uses the _unk
						// image with the status label alone as alt text, and any other status
						// writes an empty cell.
						if(showStatusTrend==null  || showStatusTrend.equals("true")){
							if (execution.getStatus().equals("Red")) {								
								 ST = labelManager.getLabelByKey("wbse.scorecard.text.status.red", request.getLocale(), null);
								
								logMsg("Trend " + execution.getTrend());
								if (execution.getTrend().toLowerCase().trim().equals("up")) {									
									 TRND = labelManager.getLabelByKey("wbse.scorecard.text.trend.up", request.getLocale(), null);
									String imageAlt = resources.getMessage("wbse.scorecard.hover.status",ST,TRND);
									response.getWriter().println("<td align=\"center\"><img src=\"images\\neg_up.jpg\" alt=\""+ imageAlt + "\" title=\""+ imageAlt +"\" border=\"0\" /></td>");
								} else if (execution.getTrend().toLowerCase().trim().equals("level")) {
									 TRND = labelManager.getLabelByKey("wbse.scorecard.text.trend.flat", request.getLocale(), null);
									String imageAlt = resources.getMessage("wbse.scorecard.hover.status",ST,TRND);
									logMsg("LanguageRegistry " + LanguageRegistry.getEntry(currentLocale));
									// A level trend in a locale whose registry entry is marked
									// bidirectional uses the _rtl.gif variant; a locale with no
									// registry entry gets the normal image.
									if (LanguageRegistry.getEntry(currentLocale) != null && LanguageRegistry.getEntry(currentLocale).isBidi()) {
										response.getWriter().println("<td align=\"center\"><img src=\"images\\neg_flat_rtl.gif\" alt=\""+ imageAlt + "\" title=\""+ imageAlt + "\" border=\"0\" /></td>");
									} else {
										response.getWriter().println("<td align=\"center\"><img src=\"images\\neg_flat.jpg\" alt=\""+ imageAlt + "\" title=\""+ imageAlt + "\" border=\"0\" /></td>");
									}
								} else if (execution.getTrend().toLowerCase().trim().equals("down")) {
									 TRND = labelManager.getLabelByKey("wbse.scorecard.text.trend.down", request.getLocale(), null);
									String imageAlt = resources.getMessage("wbse.scorecard.hover.status",ST,TRND);
									response.getWriter().println("<td align=\"center\"><img src=\"images\\neg_down.jpg\" alt=\""+ imageAlt + "\" title=\""+ imageAlt + "\" border=\"0\" /></td>");
								} else {
									response.getWriter().println("<td align=\"center\"><img src=\"images\\neg_unk.jpg\" alt=\""+ labelManager.getLabelByKey("wbse.scorecard.text.status.red", request.getLocale(), null) + "\" title=\""+ labelManager.getLabelByKey("wbse.scorecard.text.status.red", request.getLocale(), null) + "\" border=\"0\" /></td>");
								}
							} else if (execution.getStatus().equals("Yellow")) {
								 ST = labelManager.getLabelByKey("wbse.scorecard.text.status.yellow", request.getLocale(), null);
								logMsg("imageAlt  "+ST);
								if (execution.getTrend().toLowerCase().trim().equals("up")) {
									 TRND = labelManager.getLabelByKey("wbse.scorecard.text.trend.up", request.getLocale(), null);
									String imageAlt = resources.getMessage("wbse.scorecard.hover.status",ST,TRND);
									// Unlike the other up cells, the Yellow up image takes its alt
									// and title from the wbse.scorecard.text.status.yellow.up
									// label rather than from imageAlt.
									response.getWriter().println("<td align=\"center\"><img src=\"images\\mod_up.jpg\" alt=\""+ labelManager.getLabelByKey("wbse.scorecard.text.status.yellow.up", request.getLocale(), null) + "\" title=\""+ labelManager.getLabelByKey("wbse.scorecard.text.status.yellow.up", request.getLocale(), null) +"\" border=\"0\" /></td>");
								} else if (execution.getTrend().toLowerCase().trim().equals("level")) {
									 TRND = labelManager.getLabelByKey("wbse.scorecard.text.trend.flat", request.getLocale(), null);
									logMsg("imageAlt2  "+TRND);
									String imageAlt = resources.getMessage("wbse.scorecard.hover.status",ST,TRND);	
									logMsg("imageAlt  "+imageAlt);
									logMsg("LanguageRegistry " + LanguageRegistry.getEntry(currentLocale));
									if (LanguageRegistry.getEntry(currentLocale) != null && LanguageRegistry.getEntry(currentLocale).isBidi()) {
										response.getWriter().println("<td align=\"center\"><img src=\"images\\mod_flat_rtl.gif\" alt=\""+ imageAlt + "\" title=\""+ imageAlt + "\" border=\"0\" /></td>");
									} else {
										response.getWriter().println("<td align=\"center\"><img src=\"images\\mod_flat.jpg\" alt=\""+ imageAlt + "\" title=\""+ imageAlt + "\" border=\"0\" /></td>");
									}
								} else if (execution.getTrend().toLowerCase().trim().equals("down")) {
									 TRND = labelManager.getLabelByKey("wbse.scorecard.text.trend.down", request.getLocale(), null);
									String imageAlt = resources.getMessage("wbse.scorecard.hover.status",ST,TRND);
									response.getWriter().println("<td align=\"center\"><img src=\"images\\mod_down.jpg\" alt=\""+ imageAlt + "\" title=\""+ imageAlt + "\" border=\"0\" /></td>");
								} else {
									response.getWriter().println("<td align=\"center\"><img src=\"images\\mod_unk.jpg\" alt=\""+ labelManager.getLabelByKey("wbse.scorecard.text.status.yellow", request.getLocale(), null) + "\" title=\""+ labelManager.getLabelByKey("wbse.scorecard.text.status.yellow", request.getLocale(), null) + "\" border=\"0\" /></td>");
								}
							} else if (execution.getStatus().equals("Green")) {
								 ST = labelManager.getLabelByKey("wbse.scorecard.text.status.green", request.getLocale(), null);
								if (execution.getTrend().toLowerCase().trim().equals("up")) {
									 TRND = labelManager.getLabelByKey("wbse.scorecard.text.trend.up", request.getLocale(), null);
									String imageAlt = resources.getMessage("wbse.scorecard.hover.status",ST,TRND);
									response.getWriter().println("<td align=\"center\"><img src=\"images\\pos_up.jpg\" alt=\""+ imageAlt + "\" title=\""+ imageAlt +"\" border=\"0\" /></td>");
								} else if (execution.getTrend().toLowerCase().trim().equals("level")) {
									 TRND = labelManager.getLabelByKey("wbse.scorecard.text.trend.flat", request.getLocale(), null);
									String imageAlt = resources.getMessage("wbse.scorecard.hover.status",ST,TRND);
									if (LanguageRegistry.getEntry(currentLocale) != null && LanguageRegistry.getEntry(currentLocale).isBidi()) {
										response.getWriter().println("<td align=\"center\"><img src=\"images\\pos_flat_rtl.gif\" alt=\""+ imageAlt + "\" title=\""+ imageAlt + "\" border=\"0\" /></td>");
									} else {
										response.getWriter().println("<td align=\"center\"><img src=\"images\\pos_flat.jpg\" alt=\""+ imageAlt + "\" title=\""+ imageAlt + "\" border=\"0\" /></td>");
									}
								} else if (execution.getTrend().toLowerCase().trim().equals("down")) {
									 TRND = labelManager.getLabelByKey("wbse.scorecard.text.trend.down", request.getLocale(), null);
									String imageAlt = resources.getMessage("wbse.scorecard.hover.status",ST,TRND);
									response.getWriter().println("<td align=\"center\"><img src=\"images\\pos_down.jpg\" alt=\""+ imageAlt + "\" title=\""+ imageAlt + "\" border=\"0\" /></td>");
								} else {
									response.getWriter().println("<td align=\"center\"><img src=\"images\\pos_unk.jpg\" alt=\""+ labelManager.getLabelByKey("wbse.scorecard.text.status.green", request.getLocale(), null) + "\" title=\""+ labelManager.getLabelByKey("wbse.scorecard.text.status.green", request.getLocale(), null) + "\" border=\"0\" /></td>");
								}
							} else {
								response.getWriter().println("<td> </td>");
							}
						}
						logMsg("Here " + execution.getTrend());
						
						// A showVariance value other than "true" writes no cell at all, and an
						// absent one counts as shown. Boolean and text kinds get an empty cell, as
						// does a NaN variance, which is detected by Double.toString giving "NaN".
						if (showVariance!=null && !showVariance.equals("true")) {
							if (showHeaders!=null && showHeaders.equals("true") && (showVariance==null || showVariance.equals("true"))) {
								response.getWriter().println("<td></td>");
							}
						} else if (valueKind == 0 || valueKind == 4 || valueKind == 5) {
							response.getWriter().println("<td></td>");
						} else if(!new Double(execution.getVariance()).toString().equals("NaN")) {
							// Variance is shown as a percentage
							response.getWriter().println("<td align=\"center\">"+FormatUtil.getMetricDisplayValue(request.getLocale(), BPMObjective.VALUE_TYPE_PERCENTAGE, execution.getVariance())+"</td>");
						} else {
							response.getWriter().println("<td></td>");
						}

						
						// Milestone target is written only for "true" and is formatted with the
						// execution's own kind; for boolean and text kinds an empty placeholder is
						// written only when headers are shown.
						if(showMilestoneTarget!=null && showMilestoneTarget.equals("true")){
							 if (valueKind == 0 || valueKind == 4 || valueKind == 5) {
							    	if(showHeaders!=null && showHeaders.equals("true") && (showMilestoneTarget!=null && showMilestoneTarget.equals("true"))){
							    		response.getWriter().println("<td></td>");
							    	}
							 } else if(!new Double(execution.getMilestoneTarget()).toString().equals("NaN")) {
								response.getWriter().println("<td align=\"center\">"+FormatUtil.getMetricDisplayValue(request.getLocale(), valueKind, execution.getMilestoneTarget())+"</td>");
							} else {
								response.getWriter().println("<td></td>");
							}	
						} else  if(showHeaders!=null && showHeaders.equals("true") && (showMilestoneTarget!=null && showMilestoneTarget.equals("true"))){
							response.getWriter().println("<td></td>");
						}
						
						// Actual is formatted with valueKind for every kind, boolean and text
						// included, and only a NaN value leaves the cell empty.
						if(showActual!=null && showActual.equals("true")){
							if(!new Double(execution.getActual()).toString().equals("NaN")) {
								response.getWriter().println("<td align=\"center\">"+FormatUtil.getMetricDisplayValue(request.getLocale(), valueKind, execution.getActual())+"</td>");
							} else {
								response.getWriter().println("<td></td>");
							}
						} else  if(showHeaders!=null && showHeaders.equals("true") && (showActual!=null && showActual.equals("true"))){
							response.getWriter().println("<td></td>");
						}
						
						// Change follows the variance rules but needs an explicit "true", and like
						// variance it is always formatted as a percentage.
						if(showChange!=null && showChange.equals("true")){
							if (valueKind == 0 || valueKind == 4 || valueKind == 5) {
						    	if(showHeaders!=null && showHeaders.equals("true") && (showChange!=null && showChange.equals("true"))){
						    		response.getWriter().println("<td></td>");
						    	}
							} else if(!new Double(execution.getChange()).toString().equals("NaN")) {
								// Change is shown as a percentage
								response.getWriter().println("<td align=\"center\">"+FormatUtil.getMetricDisplayValue(request.getLocale(), BPMObjective.VALUE_TYPE_PERCENTAGE, execution.getChange())+"</td>");
							} else {
								response.getWriter().println("<td></td>");
							}
						}
						
						// Final target is written only for "true"; a NaN value gives an empty
						// cell, otherwise it is formatted with the execution's kind, with no
						// boolean or text test here.
						if (showFinalTarget!=null && showFinalTarget.equals("true")) {
							if (new Double(execution.getFinalTarget()).toString().equals("NaN")) {
								response.getWriter().println("<td></td>");
							} else {
								response.getWriter().println("<td align=\"center\">"+FormatUtil.getMetricDisplayValue(request.getLocale(), valueKind, execution.getFinalTarget())+"</td>");
							}
						} else if (showHeaders!=null && showHeaders.equals("true") && (showFinalTarget!=null && showFinalTarget.equals("true"))) {
							response.getWriter().println("<td></td>");
						}
						
						// The perspective comes from the execution and is escaped; a null
						// perspective is written as the text null, because escapeMarkup returns
						// null and string concatenation prints it that way.
						if(showPerspective!=null && showPerspective.equals("true")){
							response.getWriter().println("<td align=\"center\">"+escapeMarkup(execution.getPerspective())+"</td>");
						} else if (showHeaders!=null && showHeaders.equals("true") && (showPerspective!=null && showPerspective.equals("true"))) {
							response.getWriter().println("<td></td>");
						}
						response.getWriter().println("</tr>");
						response.getWriter().println("</table>");
						
						// Same test as the opening, so a page or absent response value closes the
						// HTML tags and any other value closes the response element.
						if (responseType==null || responseType.equals("page")){
							response.getWriter().println("</body>");
							response.getWriter().println("</html>");
						} else {
							response.getWriter().println("</response>");
						}

						
					} else {
						// Written as bare text with no page or XML wrapper, because the wrapper is
						// only opened once an execution is found.
						response.getWriter().println("EXECUTION NOT FOUND OR YOU ARE NOT AUTHORIZED TO VIEW THE INFORMATION");
					}
					
				} catch (CommandException e) {
					// Both catch blocks write the same text, and the stack trace goes to standard
					// error rather than to the logger.
					response.getWriter().println("SERVICE_FAILURE");
					e.printStackTrace();
				}catch (Exception e) {
					response.getWriter().println("SERVICE_FAILURE");
					e.printStackTrace();
				}
			}
		} else {
			// Without a user the reply is always a full HTML page, even when an XML response was
			// asked for, since responseType is not consulted on this path.
			response.getWriter().println("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html4/strict.dtd\">");
			response.getWriter().println("<html>");
			response.getWriter().println("<head>");
			response.getWriter().println("<title></title>");
			response.getWriter().println("</head>");
			response.getWriter().println("<body>");
			response.getWriter().println("EXECUTION NOT FOUND OR YOU ARE NOT AUTHORIZED TO VIEW THE INFORMATION");
			response.getWriter().println("</body>");
			response.getWriter().println("</html>");
		}

	    
	    if (logger.isLogging(111))
	        logger.exit(111, methodName);
	}

	/**
	 * Traces at the same level as entry and exit, always under the method name doPost whatever the
	 * caller, so only the message text tells the call sites apart.
	 */
	protected void logMsg(String text) {
		if (logger.isLogging(111))
			logger.text(111, "doPost", text);
	}

	// Escapes markup characters so that values cannot inject HTML or XML.
	private static String escapeMarkup(String text) {
		// A null input gives null rather than an empty string, so a caller that concatenates the
		// result prints the text null.
		if (text == null)
			return null;
		// Only these four characters are replaced, and all others pass through unchanged. For
		// example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
		StringBuffer sb = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

}
