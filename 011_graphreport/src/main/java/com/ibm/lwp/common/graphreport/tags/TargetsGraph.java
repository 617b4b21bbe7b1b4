package com.ibm.lwp.common.graphreport.tags;

import com.ibm.lwp.bpm.services.utils.AppContext;
import com.ibm.lwp.common.graphreport.models.targetsgraph.TargetsGraphModelImpl;
import com.ibm.lwp.common.graphreport.utils.GraphReportUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * Renders a targets graph. The tag takes the model out of the request and generates two items.
 * <ul>
 * 	<li>Embed flash character within the portletpage</li>
 * 	<li>Place the flash model into the servletcontext for later use by the servlet</li>
 * </ul> 
 * This is what enables the application to retrieve a particular model and render it.
 */
public class TargetsGraph extends TagSupport {
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static Logger logger = LogManager.getLogManager().getLogger(TargetsGraph.class);
	private String model = null;
	/**
	 * Empty defaults let the trim() and length() calls below work when these attributes are
	 * omitted.
	 */
	private String userData = new String();
	private String movieId;
	private String width = new String();
	private String height = new String();
	private String readOnly = "true";
	
	/**
	 * Method that gets called when the open tag is identified
	 */
	public int doStartTag() throws JspException {
		if(logger.isLogging(111)) {
			logger.entry(111,"doStartTag() ...");
		}
		return EVAL_BODY_INCLUDE;
	}	
	/**
	 * Method that gets called when the close tag is identified.  This method gets
	 * the Model from the request.  It then stores that model inside of the servlet
	 * context.  It also embeds the flash character within the tag. 
	 */
	public int doEndTag() throws JspException {
		if(logger.isLogging(111)) {
			logger.entry(111,"doEndTag() ...");
		}
		// Get the references to the PortletRequest and the PortletResponse Objects
		PortletResponse response = (PortletResponse) pageContext.getAttribute("portletResponse");
		PortletRequest request = (PortletRequest) pageContext.getAttribute("portletRequest");

		// Get a unique reference for storing the object in the servlet context
		String modelKey = GraphReportUtils.getSafeReference(request.getSession().getId());

		// Validate that the uniqueKey was generated
		if(modelKey == null)
			throw new JspException("Unable to generate a unique key for passing the model to the servlet");

		// Get the model that is to be displayed. 
		Object modelToGraph = request.getAttribute(getModel());
		if(modelToGraph == null) 
			throw new JspException("No Model found for while processing the graph");
		if(!(modelToGraph instanceof TargetsGraphModelImpl))
			throw new JspException("The model to graph is of the wrong instance");
		else {
			((TargetsGraphModelImpl) modelToGraph).setReadOnly(getReadOnly());
			
			// The markup and the context attribute share modelKey, and the plugin requests the
			// model from the servlet with that key.
			try {
				createFlashObject(request, response, modelKey);
				placeObjectsInServletContext(request, modelKey, modelToGraph);
			} catch (IOException e) {
				e.printStackTrace();
				throw new JspException("Unable to write the graph markup: " + e.getMessage());
			}

			if(logger.isLogging(111)) {
				logger.exit(111,"doEndTag() ...");
			}
			return EVAL_PAGE;
		}
	}

	/**
	 * Width and height are written straight after "=" with no added quotes. The default values
	 * carry their own quotes, but caller values are written as given, so setWidth("500") produces
	 * width=500.
	 */
	private void createFlashObject(PortletRequest request, PortletResponse response, String uniqueKey) throws IOException {
		JspWriter out = pageContext.getOut();
		if(logger.isLogging(111)) {
			logger.entry(111,"createFlashObject() ...");
		}
		out.print("<object classid=\"clsid:D27CDB6E-AE6D-11cf-96B8-444553540000\"\n");
		out.print(" codebase=\"//fpdownload.macromedia.com/get/shockwave/cabs/flash/swflash.cab#version=7,0,19,0\"\n");
		out.print(" width=" + getWidth());
		out.print(" height=" + getHeight());
		// movieId serves as both the OBJECT id and the EMBED name.
		out.print(" id=" +  getMovieId() + " align=\"middle\" " +">\n");
		
		out.print("<param name=allowScriptAccess value=\"sameDomain\" />\n");
		out.print("<param name=movie value=\"http://" + request.getServerName() + ":" + request.getServerPort() +response.encodeURL("/flash/Chart.swf") +"\" />\n");
		out.print("<param name=quality value=\"high\" />\n");
		out.print("<param name=bgcolor value=\"#FFFFFF\" />\n");
		// User data follows the model key. For example, key k and user data x give
		// ...GraphReportServlet?modelKey=k&userData=x.
		out.print("<param name=flashvars value=\"xmlData=http://" + request.getServerName() + ":" + request.getServerPort() +response.encodeURL("/GraphReportServlet?") + "modelKey" + "=" + uniqueKey + getUserDataParm() + "\" />\n");
		
		out.print("<embed src=\"http://" + request.getServerName() + ":" + request.getServerPort() +response.encodeURL("/flash/Chart.swf") +"\"\n");
		out.print(" quality=\"high\"");
		out.print(" bgcolor=\"#FFFFFF\"");
		out.print(" width=" + getWidth());
		out.print(" height=" + getHeight());
		out.print(" name=" + getMovieId() +"");
		out.print(" align=\"middle\"");
		out.print(" allowScriptAccess=\"sameDomain\"");
		out.print(" type=\"application/x-shockwave-flash\"\n");
		out.print(" flashvars=\"xmlData=http://" + request.getServerName() + ":" + request.getServerPort() +response.encodeURL("/GraphReportServlet?") + "modelKey" + "=" + uniqueKey + getUserDataParm() +"\"\n");
		
		out.print(" pluginspage=\"//www.macromedia.com/go/getflashplayer\">\n");
		out.println("</embed>\n");
		out.println("</object>\n");
		
		if(logger.isLogging(111)) {
			logger.exit(111,"createFlashObject() ...");
		}
	}

	/**
	 * The model goes into the AppContext, where the servlet, serving its own request of the same
	 * session, retrieves it by key.
	 */
	private void placeObjectsInServletContext(PortletRequest request, String uniqueKey, Object model) {
		if(logger.isLogging(111)) {
			logger.entry(111,"placeObjectsInServletContext() ...");
		}
		AppContext.setAttribute(request, uniqueKey, model);
		
		if(logger.isLogging(111)) {
			logger.exit(111,"placeObjectsInServletContext() ...");
		}
	}	
	/**
	 * @return Returns the model.
	 */
	public String getModel() {
		return model;
	}
	/**
	 * @param model The model to set.
	 */
	public void setModel(String model) {
		this.model = model;
	}

	public String getMovieId() {
		return movieId;
	}
	
	public String getUserData() {
		return userData;
	}
	
	public void setMovieId(String movieId) {
		this.movieId = movieId;
	}

	public void setUserData(String userData) {
		this.userData = userData;
	}

    public String getHeight() {
    	// An empty height, whether unset or explicitly set to "", becomes "\"468\"", quotes
    	// included, because the value goes straight into the markup.
    	if(height.length()==0) {height = "\"468\"";}
       	return height;
    }

    public String getWidth() {
       	// An empty width, whether unset or explicitly set to "", becomes "\"708\"", quotes
       	// included, for the same reason as the height.
       	if(width.length()==0) {width = "\"708\"";}
        return width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setWidth(String width) {
        this.width= width;
    }

	public String getUserDataParm() {
		String parmString = new String();
		if(getUserData().trim().length()==0) {parmString = "";} else {parmString = "&userData=" + getUserData().trim();}
		return parmString;
	}

	public String getReadOnly() {
		return readOnly;
	}
	
	/**
	 * Only "true" or "false" after trimming is kept. Anything else resets to "true".
	 */
	public void setReadOnly(String readOnly) {
		if((readOnly.trim().equals("true")) || (readOnly.trim().equals("false"))) {
			if (logger.isLogging(111)) {
				logger.text(111, "setReadOnly", "Valid readOnly ... setting to [" + readOnly.trim() + "]");
			}																											  					
			this.readOnly = readOnly.trim();
		} else {
			if (logger.isLogging(111)) {
				logger.text(111, "setReadOnly", "Unknown readOnly ... setting to true");
			}																											  					
			this.readOnly = "true";
		}
	}
	
}
