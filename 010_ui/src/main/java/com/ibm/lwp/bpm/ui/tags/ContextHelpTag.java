/*
 * JSP tag that renders a help icon link and a hidden popup of localized help text, using the
 * script and style that ContextHelpInitTag writes. At the end tag it looks up the text for key in
 * the bundle named by bundle, first as a servlet context attribute and then by loading it by name.
 * The tooltip and close label come from a fixed resource bundle instead. The id attribute names
 * the popup div and also derives the icon's id and name.
 */
package com.ibm.lwp.bpm.ui.tags;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.struts.util.MessageResources;

public class ContextHelpTag extends TagSupport
{

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example, 5724-S28, "+					   
	    "\u00A9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. "+
	    "US Government Users Restricted Rights -"+
	    " Use, duplication or disclosure restricted by GSA ADP Schedule"+
	    " Contract with Example Corp.";

	private static Logger logger = LogManager.getLogManager().getLogger(ContextHelpTag.class);

	
	/**
	 * Fixed bundle for the tooltip and close label, whatever the bundle attribute says.
	 */
	private static final MessageResources messageResources = MessageResources
			.getMessageResources("nls.BaseuiResources");
	
	private static String EMPTY_STRING = "";
	private static String DEFAULT_BUNDLE = "HelpResources";
	
	/**
	 * Used unless the page sets the bundle attribute.
	 */
	private String bundle = DEFAULT_BUNDLE;
	private String key;
	private String id;
		
	/*
	 * @see Tag#doStartTag()
	 */
	public int doStartTag() throws JspTagException
	{
		return SKIP_BODY;
	}

	/*
	 * @see Tag#doEndTag()
	 */
	public int doEndTag() throws JspTagException
	{
		if (logger.isLogging(111)) {
			logger.entry(111,"doEndTag");
		}
	    JspWriter out = pageContext.getOut();
	    
	    //message templates for NLS replacement
	    String closeHelpMsgTemplate = EMPTY_STRING;
	    String helpTextToolTipMsgTemplate = null;
	    String helpTextToolTipMsgURLTemplate = EMPTY_STRING;
	    String helpTextToolTipMsgURLText = EMPTY_STRING;
	    
	    // The id must be set before the end tag, because concat on a null id throws. For example,
	    // id "h1" gives anchor id "ah1" and image name "ih1".
	    String anchorId = "a".concat(getId());
	    String imageId = "i".concat(getId());
	    
	    try
		{     
		    // Expects the portlet request and response as page attributes under these names; both
		    // are used below for the locale and URL encoding.
		    PortletRequest request = (PortletRequest)pageContext.getAttribute("portletRequest");
			PortletResponse response = (PortletResponse)pageContext.getAttribute("portletResponse");
		    
		    ServletContext servletCtx = pageContext.getServletContext();
		    // A bundle stored as a context attribute under the bundle name takes priority over
		    // loading it by name.
		    MessageResources messages = (MessageResources) servletCtx.getAttribute(bundle);

		    if (messages == null) {
		      messages = MessageResources.getMessageResources(bundle);
		    }
		    // If neither lookup finds the bundle, the tag fails instead of writing empty help.
		    if (messages == null) {
		        throw new JspTagException(
		          "Message resources for bundle " + bundle + " not found.");
		    }

		    // The help text follows the request's locale.
		    String helpTextLine = messages.getMessage(request.getLocale(), key);
		    
		    // Image paths go through the response's encodeURL, so the image links are encoded by
		    // the portlet response.
		    String helpImageGIF = response.encodeURL("images/UserAssistance.gif");
		    String helpImageHoverGIF = response.encodeURL("images/UserAssistance_hover.gif");
		    
		    // The tooltip text fills the alt and title of both the link and the image. The link
		    // passes the image id and popup id to WBSECHShowHelp, and the mouse handlers swap
		    // between the normal and hover images.
		    helpTextToolTipMsgTemplate = messageResources.getMessage(request.getLocale(),"contextHelp.altText");
		    		    
		    /*
			 * So the image is the <a> to give us tooltip help.  Hoverover the image to see msg, click image to see window help.
			 */
		    
		    out.print("<a"+ " href=\"javascript:WBSECHShowHelp('"+anchorId+"','"+getId()+"')\"" + " alt=\"" +helpTextToolTipMsgTemplate + "\"" + " title=\"" + helpTextToolTipMsgTemplate + "\"" +  " ><img"+ " id=\"" +anchorId+ "\" src=\"" +helpImageGIF+ "\" name=\""+imageId +"\" border=\"0\" alt=\""+helpTextToolTipMsgTemplate+"\"" +  " title=\"" +helpTextToolTipMsgTemplate+"\"" +  " onMouseOver=\"javascript:WBSECHShowImage('"+imageId+"','"+helpImageHoverGIF+"')\"" +  " onMouseOut=\"javascript:WBSECHShowImage('"+imageId+"','"+helpImageGIF+"')\" "+ "/>");
		    out.println("</a>");
		    
		    /* Hidden popup holding the help text and a close link.
		     */
		    
		    out.print("<div" + " id=\"" + getId() + "\" class=\"WBSECHPopUp\"> ");
		    // This goes inside the div whose id equals getId(), which WBSECHShowHelp looks up; the
		    // WBSECHPopUp class keeps it hidden until then.
		    out.print("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" >");
		    out.print("<tr>"+"<td width=\"100%\">");
		    // The whole text cell is a link that hides the popup when clicked.
		    out.print("<a href=\"#\" onClick=\"javascript:WBSECHHideHelp()\" ");
		    out.print("style=\"color:#000000;background-color:#ffffcc;text-decoration: none\"> ");
		    out.println("<p class=\"wpsInlineHelpText\">");
		    out.println(helpTextLine);
		    out.println("<p>");
		    out.println("<a href=\"javascript:WBSECHHideHelp()\">");
		    // The close label is localized by the request locale from the fixed bundle.
		    out.println(messageResources.getMessage(request.getLocale(),"contextHelp.close"));
		    out.println("</a>");
		    out.println("</a>");
		    out.println("</td>"+"</tr>");
		    out.println("</table>");
		    out.println("</div> "); 
		}
		catch ( IOException e )
		{
			// Only the IOException message is passed on to the JSP error.
			throw new JspTagException(e.getMessage());
		}
		
		if (logger.isLogging(111)) {
			logger.exit(111,"doEndTag");
		}
		return EVAL_PAGE;
	}
	
	/**
	 * Gets the name of the resource bundle.
	 * @return String
	 */
	public String getBundle()
	{
		return bundle;
	}

	/**
	 * Gets the key.
	 * @return String
	 */
	public String getKey()
	{
		return key;
	}

	/**
	 * Returns the id.
	 * @return String
	 */
	public String getId()
	{
		return id;
	}

	/**
	 * Sets the name of the resource bundle.
	 * @param bundle
	 */
	public void setBundle(String bundle)
	{
		this.bundle = bundle;
	}

	/**
	 * Sets the key.
	 * @param key
	 */
	public void setKey(String key)
	{
		this.key = key;
	}

	/**
	 * Sets the id.
	 * @param id
	 */
	public void setId(String id)
	{
		this.id = id;
	}
}
