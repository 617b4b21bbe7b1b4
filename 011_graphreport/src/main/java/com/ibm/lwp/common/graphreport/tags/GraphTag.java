package com.ibm.lwp.common.graphreport.tags;

import com.ibm.lwp.bpm.services.utils.AppContext;
import com.ibm.lwp.common.graphreport.beans.LineChartBean;
import com.ibm.lwp.common.graphreport.beans.TargetScheduleBean;
import com.ibm.lwp.common.graphreport.models.targetschedulegraph.TargetScheduleGraphModelImpl;
import com.ibm.lwp.common.graphreport.utils.TimeFormatter;
import com.ibm.lwp.common.graphreport.utils.URLUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

public class GraphTag extends TagSupport {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + 
                                            "5724-S28, " +
                                            ((char) 169) + " Copyright IBM Corp. " +
                                            "2004 - 2007 - All Rights reserved." +
                                            " US Government Users Restricted Rights " +
                                            "- Use, duplication or disclosure restricted by " + 
                                            "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The logger is resolved during class initialization, so a failure in class$ makes the class
     * fail to load.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(class$("com.ibm.lwp.common.graphreport.tags.GraphTag"));

    private static final AtomicLong KEY_COUNTER = new AtomicLong();

    /**
     * Empty-string defaults let the length checks run without null checks. model and movieId start
     * null.
     */
    private String title = new String();
    private String model;
    private String startDate = new String();
    private String endDate = new String();
    private String currentDate = new String();
    private String valueType = new String();
    private String milestoneFrequency = new String();
    private String width = new String();
    private String height = new String();
    private String transparent = "false";
    private String movieId;
    private String userData = new String();
    private String colorblind = new String();
    private String hideLabel = new String();
    private String scale = new String(); 
    private String salign = new String(); 
    private String exportTemplateJSName = new String(); 
    private String applyTemplateJSName = new String(); 
    private String accessibilityMessagesFileName = new String(); 
    private String exitFlashJSName = new String(); 

    /**
     * Filled by nested tags such as LineChartTag during their doStartTag, in the order they appear
     * on the page.
     */
    private ArrayList childTags = new ArrayList();

    /**
     * Default constructor.
     */
    public GraphTag() {
        super();
    }

    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
     */
    public int doStartTag() throws JspException {
        if (logger.isLogging(111))
            logger.entry(111, "doStartTag() ...");

        // The body is evaluated so nested child tags can add themselves to childTags before
        // doEndTag reads the list.
        return EVAL_BODY_INCLUDE;
    }

    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
     */
    public int doEndTag() throws JspException {
        if (logger.isLogging(111))
            logger.entry(111, "doEndTag() ...");

        final PortletResponse response = (PortletResponse) pageContext
            .getAttribute("portletResponse");
        final PortletRequest request = (PortletRequest) pageContext
            .getAttribute("portletRequest");

        // The key is built from the current time in milliseconds and a counter, e.g. 1000 and 1
        // give "lineChartRequest1000_1" before namespacing. The same key is passed to the movie as
        // modelKey and used to store the model.
        final String namespace = String.valueOf(new Date().getTime()) + "_"
                                 + KEY_COUNTER.incrementAndGet();

        final String lineChartModelKey = response.encodeNamespace("lineChartRequest"
                                                                  + namespace);

        // Fails before any output is written.
        if (lineChartModelKey == null) {
            throw new JspException(
                    "Unable to generate a unique key for passing the model to the servlet");
        }

        // The model attribute names the request attribute that holds the model object; it is not
        // the model itself.
        final Object theModel = request.getAttribute(getModel());

        if (theModel == null) {
            throw new JspException("No Model found for while processing the graph");
        }

        // Only a TargetScheduleGraphModelImpl is accepted, and any other type ends the tag with a
        // JspException. All tag attributes are copied into it before the child beans are built.
        if (theModel instanceof TargetScheduleGraphModelImpl) {
            // Set the model into the TargetScheduleModelImpl
            ((TargetScheduleGraphModelImpl) theModel).setModel(getModel());
            // Make sure the model and other attributes are placed inside the object
            ((TargetScheduleGraphModelImpl) theModel).setMovieId(getMovieId());
            ((TargetScheduleGraphModelImpl) theModel).setTitle(getTitle());
            ((TargetScheduleGraphModelImpl) theModel).setStartDate(getStartDate());
            ((TargetScheduleGraphModelImpl) theModel).setEndDate(getEndDate());
            // calculate formated current date 
            ((TargetScheduleGraphModelImpl) theModel).setCurrentDateLabel(TimeFormatter.getFormatedTime(getCurrentDate(), 
        	    request.getLocale()));
            ((TargetScheduleGraphModelImpl) theModel).setCurrentDate(getCurrentDate());
            ((TargetScheduleGraphModelImpl) theModel).setValueType(getValueType());
            ((TargetScheduleGraphModelImpl) theModel)
                    .setMilestoneFrequency(getMilestoneFrequency());
            ((TargetScheduleGraphModelImpl) theModel).setWidth(getWidth());
            ((TargetScheduleGraphModelImpl) theModel).setHeight(getHeight());
            ((TargetScheduleGraphModelImpl) theModel).setTransparent(getTransparent());
            ((TargetScheduleGraphModelImpl) theModel).setColorBlind(getColorblind());
            ((TargetScheduleGraphModelImpl) theModel).setHideLabel(getHideLabel());
            ((TargetScheduleGraphModelImpl) theModel).setScale(getScale());
            ((TargetScheduleGraphModelImpl) theModel).setSalign(getSalign());
            ((TargetScheduleGraphModelImpl) theModel).setExportTemplateJSName(getExportTemplateJSName());
            ((TargetScheduleGraphModelImpl) theModel).setApplyTemplateJSName(getApplyTemplateJSName());
            ((TargetScheduleGraphModelImpl) theModel).setAccessibilityMessagesFileName(
        	    getAccessibilityMessagesFileName());

            // isTS ends up describing only the last TargetScheduleTag or LineChartTag in
            // childTags, because each match overwrites it and other entries are skipped. With no
            // such children it stays false, so the model is stored.
            boolean isTS = false;
            ArrayList pairsList = new ArrayList();
            for (Iterator it = getChildTags().iterator(); it.hasNext();) {
                Object thisObj = it.next();
                if (thisObj instanceof TargetScheduleTag) {
                    isTS = true;
                    final TargetScheduleTag target = (TargetScheduleTag) thisObj;
                    final TargetScheduleBean tsb = new TargetScheduleBean();
                    tsb.setReadOnly(target.getReadOnly());
                    pairsList.add(tsb);
                    // Each TargetScheduleTag overwrites userData, so the last one wins. This has
                    // to happen before createFlashObject, which reads it through getUserDataParm.
                    setUserData(target.getUserData());
                }
                else 
                    if (thisObj instanceof LineChartTag) {
                        isTS = false;
                        LineChartBean lcb = new LineChartBean();
                        // Every line chart bean takes the graph's own hideLabel value.
                        lcb.setHideLabel(getHideLabel());
                        pairsList.add(lcb);
                    }
            }
            childTags = new ArrayList();
            // Set the Array list of data into the Model
            ((TargetScheduleGraphModelImpl) theModel).setChildTags(pairsList);
            
	        try {
	            createFlashObject(request, response, lineChartModelKey);
	            // The model goes into AppContext only when the last matching child was not a
	            // TargetScheduleTag. This runs after createFlashObject, so an IOException while
	            // writing the script leaves the model unstored.
	            if (!isTS)
	                placeObjectsInAppContext(request, lineChartModelKey, theModel);
	        }
	        catch (IOException e) {
	            // The IOException is printed and ends the tag with a JspException.
	            e.printStackTrace();
	            throw new JspException("Unable to write the graph markup: " + e.getMessage());
	        }
        }
        else{
	        throw new JspException("The model to graph is of the wrong instance");
	    }

        if (logger.isLogging(111))
            logger.exit(111, "doEndTag() ...");

        return EVAL_PAGE;
    }
    
    /**
     * Writes the script that embeds the chart movie into the page.
     */
	private void createFlashObject(PortletRequest request, PortletResponse response, String modelKey) throws IOException {
		  if (logger.isLogging(111)) 
		        logger.entry(111,"createFlashObject ...");
		  
		  String SERVLET_NAME = "/GraphReportServlet";
		  String RESOURCE_BASE = "/flash/";
		  String UseData_Prefix = "xmlData=";
		  StringBuffer flashObject = new StringBuffer();
		  
		  String nlsBase = response.encodeURL(RESOURCE_BASE);
		  String locale = request.getLocale().toString();
		  // keep only the language part of the locale, e.g. 'fr' from 'fr_CA'
		  if (locale.indexOf("_") >= 0){
			  locale = locale.substring(0,locale.indexOf("_"));
		  }
		  
		  String localePrefix = "locale=";
		  String localeParam = localePrefix + locale;
		  
		  // The config is a query-style string. With locale "fr" and blank userData it starts
		  // "locale=fr&xmlData=", then the encoded servlet URL and "modelKey=" plus the key. With
		  // userData "u1" it starts "locale=fr&userData=u1" and carries no modelKey.
		  StringBuffer flashConfig = new StringBuffer(localeParam + "&");
		  if(getUserDataParm().length() == 0) {
			  flashConfig.append(UseData_Prefix + response.encodeURL(SERVLET_NAME+"?") + "modelKey" + "=" + modelKey);
		  }
		  else {
			  flashConfig.append(getUserDataParm());
		  }
		  flashConfig.append("&nlsBase=" + nlsBase);
		  // The accessibility file name is resolved under /flash/messages/ and URL-encoded by the
		  // response.
		  flashConfig.append("&accessibilityMessages=" + response.encodeURL("/flash/messages/" + getAccessibilityMessagesFileName()));
		  flashConfig.append("&exitFlashJS=" + getExitFlashJSName());
		  // exitFlashJS is always sent, even when empty. The two template names are sent only when
		  // non-empty.
		  if (getExportTemplateJSName().length() > 0)
		      flashConfig.append("&exportTemplateJS=" + getExportTemplateJSName());
		  if (getApplyTemplateJSName().length() > 0)
		      flashConfig.append("&applyTemplateJS=" + getApplyTemplateJSName());
		  
		  JspWriter out = pageContext.getOut();
	
		  final String prefix = URLUtil.getURLPrefix(request);
		 
		  flashObject.append("<script type=\"text/javascript\">\n");
          // embedFlash receives, in this order: URL prefix, movie URL, config, movie id, height,
          // width, scale, salign and the transparent flag. Height comes before width.
          flashObject.append("embedFlash(\"" + prefix +"\", \"" + response.encodeURL(RESOURCE_BASE + "Chart.swf") + "\", ");
          flashObject.append("\"" +  flashConfig + "\", \"" + getMovieId() + "\", ");
          flashObject.append("\"" +  getHeight() + "\", \"" + getWidth() + "\", \"" + getScale() + "\", ");
          flashObject.append("\"" +  getSalign() + "\"");

          // Only the exact, case-sensitive string "true" makes the movie transparent. Any other
          // value, including null, sends "false".
          if ("true".equals(getTransparent()))
              flashObject.append(", \"true\"");
          else
              flashObject.append(", \"false\"");
          flashObject.append(");\n");
		  flashObject.append("</script>\n");
	
		  out.println(flashObject.toString());
	
		  if (logger.isLogging(111)) {
		            logger.text(111, "createFlashObject ...", "flash object = " + flashObject.toString());
		  }
		  
		  if (logger.isLogging(111)) 
		        logger.exit(111, "createFlashObject ...");
		  
		}
    
    /**
     * Stores the model under the same key the movie receives as modelKey, so a later servlet
     * request can find it.
     */
    private void placeObjectsInAppContext(PortletRequest request, String lineChartModelKey,
            Object theModel) {
        if (logger.isLogging(111)) 
            logger.entry(111, "placeObjectsInAppContext");
    
        AppContext.setAttribute(request, lineChartModelKey, theModel);
        
        if (logger.isLogging(111)) 
            logger.exit(111, "placeObjectsInAppContext");
    }

    /**
     * Returns "" for blank userData, otherwise "userData=" plus the trimmed value, e.g. " a,b "
     * gives "userData=a,b". userData must be non-null here.
     */
    public String getUserDataParm() {
        String parameter = new String();
        if(getUserData().trim().length() == 0) {
        	parameter = "";
        } else {
        	parameter = "userData=" + getUserData().trim();
        }
        return parameter;
    }

    /**
     * @return userData
     */
    public String getUserData() {
        return userData;
    }

    /**
     * @param userData Target Team Users
     */
    public void setUserData(String userData) {
        this.userData = userData;
    }

    public String getModel() {
        return model;
    }

    /**
     * @return String
     */
    public String getTitle() {
        return title;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * @param title - This is the title of the graph
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList getChildTags() {
        return childTags;
    }

    public void setChildTags(ArrayList childTags) {
        this.childTags = childTags;
    }
    
    /**
     * @return height
     */
    public String getHeight() {
        // An empty height falls back to a fixed default. The default is written back to the field,
        // so later calls and the model see the same value.
        if (height.length() == 0) {
            height = "\"240\"";
        }
        return height;
    }

    /**
     * @return width
     */
    public String getWidth() {
        // Same fallback rule as getHeight, applied to width.
        if (width.length() == 0) {
            width = "\"500\"";
        }
        return width;
    }

    /**
     * @param height -
     *            the height of the graph
     */
    public void setHeight(String height) {
        this.height = height;
    }

    /**
     * @param width -
     *            the width of the graph
     */
    public void setWidth(String width) {
        this.width = width;
    }

    public String getMovieId() {
        return movieId;
    }

    public String getTransparent() {
        return transparent;
    }

    public void setMovieId(String string) {
        movieId = string;
    }

    public void setTransparent(String string) {
        transparent = string;
    }
    
    /**
     * @return Current Date
     */
    public String getCurrentDate() {
	return currentDate;
    }

    /**
     * @return End Date
     */
    public String getEndDate() {
        return endDate;
    }

    /**
     * @return Start Date
     */
    public String getStartDate() {
        return startDate;
    }

    /**
     * @return Value Type 
     */
    public String getValueType() {
        return valueType;
    }

    /**
     * @param string the current date
     */
    public void setCurrentDate(String string) {
        currentDate = string;
    }
    
    /**
     * @param string the end date
     */
    public void setEndDate(String string) {
        endDate = string;
    }

    /**
     * @param string the start date
     */
    public void setStartDate(String string) {
        startDate = string;
    }

    /**
     * @param string the value type
     */
    public void setValueType(String string) {
        valueType = string;
    }
    
    /**
     * @return MilestoneFrequency 
     */
    public String getMilestoneFrequency() {
    	return milestoneFrequency;
    }
    
    /**
     * @return color blind 
     */
    public String getColorblind() {
	return colorblind;
    }
    
    /**
     * @return hide label
     */
    public String getHideLabel() {
	return hideLabel;
    }
    
    
    /**
     * @param string the milestone frequency
     */
    public void setMilestoneFrequency(String string) {
    	milestoneFrequency = string;
    }
    
    /**
     * @param string color blindness
     */
    public void setColorblind(String string) {
	colorblind = string;
    }
    
    /**
     * @param string
     *            hide the chart labels
     */
    public void setHideLabel(String string) {
	hideLabel = string;
    }

    /**
     * 
     * @return the name of the javascript which has function for checking if templates are supported and
     * 		   for using the template.
     */
    public String getApplyTemplateJSName() {
        return applyTemplateJSName;
    }

    /**
     * 
     * @return the name of the javascript which has function to call export of template
     */
    public String getExportTemplateJSName() {
        return exportTemplateJSName;
    }

    /**
     * 
     * @return the salign value to send to FlashMovie.
     */
    public String getSalign() {
        return salign;
    }

    /**
     * 
     * @return the scale value to send to FlashMovie.
     */
    public String getScale() {
        return scale;
    }

    /**
     * 
     * @param applyTemplateJSName The name of the javascript which has function 
     *        for checking if templates are supported and for using the template.
     */
    public void setApplyTemplateJSName(String applyTemplateJSName) {
        this.applyTemplateJSName = applyTemplateJSName;
    }

    /**
     * 
     * @param exportTemplateJSName The name of the javascript which has function to call export of template
     */
    public void setExportTemplateJSName(String exportTemplateJSName) {
        this.exportTemplateJSName = exportTemplateJSName;
    }

    /**
     * 
     * @param salign the salign value to send to FlashMovie.
     */
	public void setSalign(String salign) {
        this.salign = salign;
    }
    
    /**
	 * 
	 * @param scale the scale value to send to FlashMovie.
	 */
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
	 * @return the exitFlashJSName
	 */
	public String getExitFlashJSName() {
		return exitFlashJSName;
	}

	/**
	 * @param exitFlashJSName the exitFlashJSName to set
	 */
	public void setExitFlashJSName(String exitFlashJSName) {
		this.exitFlashJSName = exitFlashJSName;
	}

    // resolves a class by name, turning a missing class into a NoClassDefFoundError
    static Class class$(String arg) {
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
	     * The cast to T is erased, so the throwable is rethrown unchanged and unwrapped, and
	     * callers need no throws clause for it.
	     */
	    private static <T extends Throwable> RuntimeException $noop(Throwable me) throws T {
	        throw (T) me;
	    }
}
