/*
 * Builds the attribute row for one measurement target template. It first caches the server name
 * and port in the portlet session, then looks up the template by the object's ID. If a template is
 * found, it adds a Flash chart attribute followed by name, description and category text. The
 * session values are written before the chart is built because the chart constructor reads them
 * back from the session. When the lookup fails or finds nothing, the object's attributes are left
 * as they were.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.objectloader;

import com.ibm.lwp.bpm.base.BPMException;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompMeasurementTemplate;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryMeasurementTemplateHelper;
import com.ibm.lwp.bpm.portlet.scorecard.utils.DisplayTemplateBean;
import com.ibm.lwp.bpm.ui.BPMObject;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.BPMObjectLoaderImpl;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeGraphMovie;
import com.ibm.lwp.bpm.ui.objectattributes.BPMObjectAttributeText;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Load target template row attributes.
 *
 */
public class BPMObjectLoaderTargetTemplate extends BPMObjectLoaderImpl {

	private static Logger logger = LogManager.getLogManager().getLogger(BPMObjectLoaderTargetTemplate.class);

    /**
     * Width and height are handed to the Flash chart attribute as strings, together with the movie
     * ID below.
     */
    private static final String FLASH_MOVIE_WCL_WIDTH = "70";
    
    private static final String FLASH_MOVIE_WCL_HEIGHT = "61";
    
    private static final String FLASH_MOVIE_ID = "mtemplateFlashMovie";
    
    
    
    /**
     * Retrieves the target information and stores in the attribute array
     *
     * @param request - Portlet request
     * @param object - BPM object
     * @param key - key
     *
     * @throws BPMException 
     */
    public void load(PortletRequest request, BPMObject object, BPMObjectKey key) throws BPMException
    {
    	// Filled in column order: chart, name, description, category; it is only assigned to the
    	// object when a template is found.
    	ArrayList attributes = new ArrayList();

    	if (logger.isLogging(111)) {            
    	    logger.entry(111, "load", object, key);
        }
    	
    	//Store the server name
    	if(request.getPortletSession().getAttribute("servername") == null) {
    		request.getPortletSession().setAttribute("servername", request.getServerName());
        }
		
		//Store the server port
		if(request.getPortletSession().getAttribute("serverport") == null) {
			// Stored as a string because the chart constructor reads it back with a String cast;
			// e.g. port 9080 is stored as "9080".
			Integer port = new Integer(request.getServerPort());
			request.getPortletSession().setAttribute("serverport", port.toString());
		}


		//Get the measurement template
		BPMCompMeasurementTemplate measurementTemplate = null;
		// A command failure is logged and swallowed, leaving the template null so the attributes
		// are skipped rather than the load failing.
		try{
			measurementTemplate = QueryMeasurementTemplateHelper.findMeasurementTemplateByMeasurementTemplateOID
																			(request, object.getObjectID());
		}catch(WBPMCommandException e){
			logger.text(100, "load", "WBPMCommandException when finding measurement template by measurement template OID. " + e.toString());
		}
	    
		if(measurementTemplate != null) { 
				
 			// The bean supplies both the serialized target schedule for the chart and the template
 			// category.
 			DisplayTemplateBean measurementTemplateBean = new DisplayTemplateBean(measurementTemplate, request);
			
			//Flash Movie Charts
		    attributes.add(new BPMObjectAttributeGraphMovie(request, measurementTemplateBean.getTargetScheduleObject().serialize(),
															"\"clsid:D27CDB6E-AE6D-11cf-96B8-444553540000\"",
		    												"\"//fpdownload.macromedia.com/get/shockwave/cabs/flash/swflash.cab#version=7,0,19,0\"",
															FLASH_MOVIE_WCL_WIDTH,
															FLASH_MOVIE_WCL_HEIGHT,
		    												"/flash/Chart.swf",
		    												"\"high\"",
		    												"\"#FFFFFF\"",
		    												"\"//www.macromedia.com/go/getflashplayer\"",
		    												FLASH_MOVIE_ID,
		    												(String)request.getSession().getAttribute("servername"),
													  	 	(String)request.getSession().getAttribute("serverport") ) );	
			
			
			//Target Name
		    attributes.add(new BPMObjectAttributeText(measurementTemplate.getDefinition().getName()));
	
		    //Target Description
		    attributes.add(new BPMObjectAttributeText(measurementTemplate.getDefinition().getDescription()));
		    
		    //Template Category
		    attributes.add(new BPMObjectAttributeText(measurementTemplateBean.getTemplateCategory()));	    
	
			// Only reached with a template; otherwise the object keeps whatever attributes it
			// already had.
			object.setAttributes(attributes);
		}
		
		if (logger.isLogging(111)) {            
    	    logger.exit(111, "load");
        }

    }
}
