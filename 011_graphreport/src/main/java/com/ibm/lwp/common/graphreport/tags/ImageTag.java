/*
 * Writes an HTML img element whose source is a servlet URL that carries a key made for this
 * render. At the end tag, doEndTag wraps the bytes and content type from the tag attributes into
 * an ImageModelImpl and stores it in AppContext under a namespaced key. It then prints the img
 * markup with that same key as modelKey. Width and height fall back to 33 when unset, and the
 * optional style and the alt text are copied into the element.
 */
package com.ibm.lwp.common.graphreport.tags;

import com.ibm.lwp.bpm.services.utils.AppContext;
import com.ibm.lwp.common.graphreport.models.image.ImageModelImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

public class ImageTag extends TagSupport {

  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + 
                                          "5724-S28, " +
                                          ((char) 169) + " Copyright IBM Corp. " +
                                          "2004 - 2007 - All Rights reserved." +
                                          " US Government Users Restricted Rights " +
                                          "- Use, duplication or disclosure restricted by " + 
                                          "GSA ADP Schedule Contract with IBM Corp.";

	  private static Logger logger = LogManager.getLogManager().getLogger(class$("com.ibm.lwp.common.graphreport.tags.ImageTag"));

	// Class Variables
	private static String DEFAULT_WIDTH = "33";
	/**
	 * Both defaults apply only while the width or height field is still null; an empty string set
	 * by the page is kept as is.
	 */
	private static String DEFAULT_HEIGHT = "33";
	/**
	 * Shared by every instance, so two renders in the same millisecond still get different keys,
	 * e.g. 1000_1 and 1000_2.
	 */
	private static final AtomicLong KEY_COUNTER = new AtomicLong();

	private String alttext = "";
	private String width = null;
	private String height = null;
	private String style = null;
	/**
	 * Handed to the model together with the bytes; it stays image/jpeg unless the page sets
	 * another type.
	 */
	private String contentType = "image/jpeg";
	private byte[] imgByteArray = null;

	/**
	 * Default constructor.
	 */
	public ImageTag() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	 */
	public int doStartTag() throws JspException {
		if (logger.isLogging(111))
			logger.entry(111, "doStartTag() ...");

		// The body is evaluated and included unchanged; all of this tag's own output is written in
		// doEndTag.
		return EVAL_BODY_INCLUDE;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
	 */
	public int doEndTag() throws JspException {
	       if (logger.isLogging(111))
	            logger.entry(111, "doEndTag");     

		final PortletResponse response = (PortletResponse) pageContext
				.getAttribute("portletResponse");
		final PortletRequest request = (PortletRequest) pageContext
				.getAttribute("portletRequest");

		final String namespace = String.valueOf(new Date().getTime()) + "_"
				+ KEY_COUNTER.incrementAndGet();

		// The key is built from the current time in milliseconds and a counter, e.g. 1000 and 1
		// give "navigatorImageRequest1000_1" before namespacing. It becomes the modelKey in the servlet
		// URL.
		final String navigatorImageRequest = response
				.encodeNamespace("navigatorImageRequest" + namespace);

		if (navigatorImageRequest == null) {
			throw new JspException(
					"Unable to generate a unique key for passing the model to the servlet");
		}

		// A null byte array is still wrapped; the trace below only logs whether it was null.
		ImageModelImpl theModel = new ImageModelImpl(getImgByteArray(),getContentType());
	       if (logger.isLogging(111))
		      logger.text(111, "doEndTag","imageByteArray is null?=" + (getImgByteArray()==null));     

		if (theModel == null) {
			throw new JspException(
					"No Model found for while processing the graph");
		}


		try {
			// The same key is stored here and written into the URL below as modelKey, which ties
			// the markup to this model.
			AppContext.setAttribute(request, navigatorImageRequest, theModel);

			JspWriter out = pageContext.getOut();
			String servletURL = "/NavGraphReportServlet?modelKey="
					+ navigatorImageRequest;
			
			// The defaults are written into the fields, so later getWidth and getHeight calls on
			// this instance return 33 rather than null.
			if(width == null) {
				width = DEFAULT_WIDTH;
			}
			if(height == null) {
				height = DEFAULT_HEIGHT;
			}
			String additionalStyle = "";
			// With style "margin:2px" the fragment is " style='margin:2px' "; with no style
			// nothing is added to the element.
			if(style != null) {
				// there is a style, so add it here
				additionalStyle = " style='"+style+"' ";
			}

			// The alt text fills both alt and title, e.g. with no size set: <img border='0'
			// width='33' height='33' src='<encoded URL>' alt="x" title="x">.
			StringBuffer imgTagStr = new StringBuffer(
					"<img border='0' width='" + width + "' height='" + height + "' src='"
							+ response.encodeURL(servletURL) + "' "
							+ additionalStyle + " alt=\""+alttext+"\" title=\""+alttext+"\">");
			
		       if (logger.isLogging(111))
		            logger.text(111, "doEndTag","writing img tag to out");     

			out.println(imgTagStr.toString());

		} catch (Exception ex) {
		       // Any exception from storing the model or writing the markup is logged and printed
		       // but not rethrown, so the page goes on without the image.
		       logger.text(111, "doEndTag","Exception caught ", ex);     

			ex.printStackTrace();
		}

	       if (logger.isLogging(111))
		      logger.exit(111, "doEndTag");     

		return EVAL_PAGE;
	}

	/**
	 * Stores the model as a servlet context attribute under the given key; the request argument is
	 * not read.
	 */
	private void placeObjectsInServletContext(PortletRequest request,
			String navigatorImageRequest, Object theModel) {
       if (logger.isLogging(111)) 
            logger.entry(111, "placeObjectsInServletContext() ...");

       pageContext.getServletContext().setAttribute(navigatorImageRequest, theModel);

       if (logger.isLogging(111)) 
           logger.exit(111, "placeObjectsInServletContext() ...");
	}

	public String getContentType() {
		return contentType;
	}

	public String getHeight() {
		return height;
	}

	public String getWidth() {
		return width;
	}

	public void setContentType(String string) {
		contentType = string;
	}

	public void setHeight(String string) {
		height = string;
	}

	public void setWidth(String string) {
		width = string;
	}

	/**
	 * @return Returns the imgByteArray.
	 */
	public byte[] getImgByteArray() {
		return imgByteArray;
	}

	/**
	 * @param imgByteArray
	 *            The imgByteArray to set.
	 */
	public void setImgByteArray(byte[] imgByteArray) {
		this.imgByteArray = imgByteArray;
	}

	/**
	 * @return Returns the style.
	 */
	public String getStyle() {
		return style;
	}

	/**
	 * @param style
	 *            The style to set.
	 */
	public void setStyle(String style) {
		this.style = style;
	}
	
    public String getAlttext() {
        return alttext;
    }

    public void setAlttext(String title) {
        this.alttext = title;
    }
    
    // resolves a class by name, turning a missing class into a NoClassDefFoundError
    static Class class$(String arg) {
        // Any failure, including the NoClassDefFoundError built from a missing class, is handed to
        // $noop, which throws it again unchanged.
        try {
            try {
                return Class.forName(arg);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable t) {
            throw $noop($unjam(t));
        }
    }


    private static Throwable $unjam(final Throwable me) {
        return me;
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave a method that declares none; the
     * RuntimeException return type is never reached and only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException $noop(Throwable me) throws T {
        throw (T) me;
    }


}
