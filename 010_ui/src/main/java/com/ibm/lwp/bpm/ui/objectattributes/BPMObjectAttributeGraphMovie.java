/*
 * Writes a script block that embeds a Flash graph movie into a table cell. The constructor only
 * stores the request and the movie settings. At render time, subRenderCell reads the language from
 * the stored request, builds a parameter string from it, the optional user data and several
 * context-encoded URLs, and passes that string with the movie URL, id and size to a client-side
 * embedFlash call.
 */
package com.ibm.lwp.bpm.ui.objectattributes;

import com.ibm.lwp.bpm.ui.BPMObjectAttribute;
import com.ibm.lwp.bpm.ui.renderer.InnerBufferWrapper;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.cell.AWCell;
import com.ibm.psw.wcl.core.cell.CellInfo;
import com.ibm.psw.wcl.core.renderer.RendererException;

import java.io.IOException;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * This object attribute will render the flash movie used to display the 
 * presentation graph diagrams
 */
public class BPMObjectAttributeGraphMovie implements BPMObjectAttribute {
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, 5724-S28, " +
        "\u00a9 Copyright Example Vendor 2004 - 2007 - All Rights reserved." +
        " US Government Users Restricted Rights - Use, duplication or" +
        " disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; 
    
    private String _classid = "";
    private String _codebase = "";
    private String _width = "";
    private String _height = "";
    private String _targetsGraphMovie = "";
    private String _quality = "";
    private String _bgcolor = "";
    private String _pluginspage = "";
    private String _movieId = "";
    private String _servername = "";
    private String _serverport = "";
    /**
     * Kept from construction so that subRenderCell can read the locale; it must be non-null by
     * render time.
     */
    private PortletRequest _request = null;
    private String _userData = "";


	public BPMObjectAttributeGraphMovie(PortletRequest aRequest,
										String userData,
										String classid,
										String codebase,
										String width,
										String height,
										String targetsGraphMovie,
										String quality,
										String bgcolor,
										String pluginspage,
										String movieId,
										String servername,
										String serverport) {
		
		this._request = aRequest;
		this._userData = userData;
		this._classid = classid;
		this._codebase = codebase;
		this._width = width;
		this._height = height;
		this._targetsGraphMovie = targetsGraphMovie;
		this._quality = quality;
		this._bgcolor = bgcolor;
		this._pluginspage = pluginspage;
		this._movieId = movieId;
		this._servername = servername;
		this._serverport = serverport;

	}
	public void subRenderCell(RenderingContext wclRC,
							  InnerBufferWrapper buffer,
							  AWCell cell,
							  CellInfo info) 
							  throws RendererException, IOException {

        // add the params for the nls flash startup
        String nlsBase = wclRC.encodeURL("/flash/");
        // Keeps only the part before the first underscore, so "en_US" becomes "en"; a locale with
        // no underscore is kept whole.
        String locale = this._request.getLocale().toString();
        int i = locale.indexOf("_");
        if (i >= 0) {
            locale = locale.substring(0,i);
        }

        String movieParams = "locale=" + locale;
        // The result looks like "locale=en&userData=abc&nlsBase=...", and the "&" here is appended
        // even when getUserDataParm returns an empty string.
        StringBuffer linkWrapper = new StringBuffer(movieParams  + "&");
        linkWrapper.append(getUserDataParm());            

        linkWrapper.append("&nlsBase=" + nlsBase); 
        linkWrapper.append("&accessibilityMessages=" + 
        		wclRC.encodeURL("/flash/messages/chartA11y.xml"));
        // The callback name is prefixed with the context's encoded name, so it matches the exit
        // function's name for this portlet.
        linkWrapper.append("&exitFlashJS=" + 
        		wclRC.encodeName("") + "exitFlash" );

        buffer.append("<script type=\"text/javascript\">\n");
        // Every argument is written as a double-quoted literal, and height comes before width in
        // the argument order.
        buffer.append("embedFlash(" + "\"\", " +
        		"\"" + wclRC.encodeURL(_targetsGraphMovie) + "\", ");
        buffer.append("\"" + linkWrapper.toString() + "\", " +	
        		"\"" + _movieId + "\", ");
        buffer.append("\"" + _height + "\", " +
      		"\"" + _width + "\", " + "\"\", "); 
        buffer.append("\"\"");
        buffer.append(", \"false\"");
        buffer.append(");\n");
        buffer.append("</script>\n");

	}
    /**
     * Returns "userData=" followed by the trimmed value, or an empty string when the value is
     * blank or only whitespace; _userData must not be null, because it is trimmed.
     */
    private String getUserDataParm() {
        new String();
        String currentUserParm  ;
        if (_userData.trim().length() == 0) {  
            currentUserParm = "";
        } else {
            currentUserParm = "userData=" + _userData.trim();
        }        
        return (currentUserParm);
    }
	
}
