/*
 * JSP tag that writes the shared script and style used by the help icons and popups that
 * ContextHelpTag emits on the same page. Its body is skipped, and all output happens in doEndTag.
 * The script keeps a single popup reference, so showing one popup hides the previous one. Any
 * click on the document hides the popup.
 */
package com.ibm.lwp.bpm.ui.tags;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class ContextHelpInitTag extends TagSupport
{
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Example, 5724-S28, "+					   
	    "\u00A9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. "+
	    "US Government Users Restricted Rights -"+
	    " Use, duplication or disclosure restricted by GSA ADP Schedule"+
	    " Contract with Example Corp.";

	private static Logger logger = LogManager.getLogManager().getLogger(ContextHelpInitTag.class);
	
	private static String EMPTY_STRING = "";
	private static String DEFAULT_BUNDLE = "HelpResources";
	
	/**
	 * Neither bundle nor key is read in this class.
	 */
	private String bundle = DEFAULT_BUNDLE;
	private String key;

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
	
		try
		{
		    out.println("<script type=\"text/javascript\" language=\"Javascript\"> ");
		    out.println("<!--");

		    
		    // Only one popup's style is remembered, and it is set again on each show.
		    out.println("var wbsechPopUp = null;");
		    // objectId is the popup div's id, and assocItemID is the help image's id; the popup is
		    // placed at the image's left and top.
		    out.println("function WBSECHShowHelp(assocItemID,objectId) { ");
		    out.println("  if (wbsechPopUp != null )");
		    out.println("     wbsechPopUp.visibility = 'hidden';");
		    out.println("  wbsechPopUp = document.getElementById(objectId).style;");
		    out.println("  objAssocItem = document.getElementById(assocItemID);");
		    out.println("  wbsechPopUp.left = objAssocItem.style.left;");
		    // When left plus width exceeds window.innerWidth, the popup is moved left.
		    out.println("  if ((wbsechPopUp.left + objAssocItem.style.width) > window.innerWidth)");
		    out.println("        wbsechPopUp.left = window.innerWidth - objAssocItem.style.width;");
		    out.println("  wbsechPopUp.top =objAssocItem.style.top;");
		    out.println("  wbsechPopUp.visibility = 'visible';");
		    out.println("} ");

		    // Swaps an image's src, which ContextHelpTag uses for its hover image.
		    out.println("function WBSECHShowImage(wbsechImageName,helpImagePath) { ");
		    out.println("\t\tif (document.images) { ");
		    out.println("          document.images[wbsechImageName].src = helpImagePath;");
		    out.println("}}");
		    
		    out.println("");
		    out.println("function WBSECHHideHelp() {");
		    out.println("  if (wbsechPopUp != null) {");
		    out.println("  \t\twbsechPopUp.visibility = 'hidden';");
		    out.println(" \t\twbsechPopUp = null;");
		    out.println("   }");
		    out.println("}");
		    // The document-level click handler hides the popup. captureEvents is called only where
		    // window.Event exists.
		    out.println("if (window.Event) { document.captureEvents(Event.ONCLICK); }");
		    out.println("document.onclick = WBSECHHideHelp;");
		    out.println("//-->");

		    /*	
		     * Print out a style sheet - hardcoded
		 	*/
		    out.print("</script>");
		    // The WBSECHPopUp class starts hidden and absolutely positioned, so the popup div
		    // shows only when the script makes it visible.
		    out.println("<style type=\"text/css\" >"+"<!--");
		    
		    out.println(".WBSECHPopUp {");
		    out.println("background-color: #ffffcc;");
		    out.println("visibility: hidden;");
		    out.println("margin: 0 10px;");
		    out.println("padding: 5px;");
		    out.println("position: absolute;");
		    out.println("width: 210px;");
		    out.println("border: solid 1px black;");
		    out.println("}");

		    out.println("--></style>"); 


		}
		catch ( IOException e )
		{
			// Only the IOException message is passed on; the cause is not attached.
			throw new JspTagException(e.getMessage());
		}
		
		if (logger.isLogging(111)) {
			logger.exit(111,"doEndTag");
		}
		return EVAL_PAGE;
	}
}
