/*
 * Holds the alerts portlet's edit settings as strings in a Struts form kept in the portlet
 * session: whether to show completed alerts, a day count for completed alerts, and the page size.
 * getInstanceFromSession returns the session copy, and on first use creates it and fills it from
 * configuration. refreshInstanceFromSession re-reads the configuration into the copy already
 * stored. initializeAttributes reads each setting through readAttributeFromConfig, which passes a
 * config key, a resource-bundle key and a default to AlertsUtil, and then marks the bean
 * initialized. All shared state lives in the one session attribute stored under
 * ALERTS_EDIT_BEAN_SESSION_KEY.
 */
package com.ibm.lwp.bpm.portlet.alerts.beans;

import com.ibm.lwp.bpm.portlet.alerts.AlertsConstants;
import com.ibm.lwp.bpm.portlet.alerts.objects.util.AlertsUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 *
 * Alerts edit bean
 *
 *
 */
public class AlertsEditBean extends ActionForm {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007" +
	" - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 
    // Alerts Logger
    private static Logger logger = LogManager.getLogManager().getLogger( AlertsEditBean.class );
    // Member Fields  
    private String showCompletedAlerts = "";  
    /**
     * Each setting starts as an empty string, so the getters on a bean that has not yet been
     * initialized return "" rather than null.
     */
    private String calerts_numberOfDays = "";     
    private String numberOfAlertsPerPage = ""; 
    /**
     * initializeAttributes sets this to true only after all three settings have been read and
     * stored.
     */
    private boolean initialized =false;
   
    /**
     * Initialize member variables
     */
    public void initializeAttributes( PortletRequest request ){
        if( logger.isLogging( 111 ) )
            logger.entry( 111, "initializeAttributes", "" );

        // The PortletData and PortletSettings fetched here are only logged; the setting values
        // themselves come from readAttributeFromConfig.
        PortletData data = request.getData();
		
        if( logger.isLogging( 111 ) )
            logger.text( 111, "initializeAttributes", "PortletData = " + data);
        PortletSettings portletSettings = request.getPortletSettings();
        if( logger.isLogging( 111 ) )
            logger.text( 111, "initializeAttributes", "PortletSettings = " + portletSettings);
            
        // Each of the three reads passes a config parameter key, the matching resource-bundle key
        // and a hard default, and the setter overwrites any earlier value, which lets
        // refreshInstanceFromSession call this method again on a bean already in the session.
        String temp = readAttributeFromConfig(AlertsConstants.ALERTS_SHOW_COMPL_ATTRIBUTE,
                                           AlertsConstants.DEFAULT_ALERTS_SHOW_COMPL_ATTRIBUTE,
                                           AlertsConstants.DEFAULT_ALERTS_SHOW_COMPL_VALUE,
                                           request
                                           );
        this.setShowCompletedAlerts(temp);
        
        temp = readAttributeFromConfig(AlertsConstants.ALERTS_COMPL_NDAYS_ATTRIBUTE,
                                           AlertsConstants.DEFAULT_ALERTS_COMPL_NDAYS_ATTRIBUTE,
                                           AlertsConstants.DEFAULT_ALERTS_COMPL_NDAYS_VALUE,
                                           request
                                           );
        this.setCalerts_numberOfDays(temp);   

        
        temp = readAttributeFromConfig(AlertsConstants.ALERTS_PAGE_SIZE_ATTRIBUTE,
                                       AlertsConstants.DEFAULT_ALERTS_PAGE_SIZE_ATTRIBUTE,
                                       AlertsConstants.DEFAULT_ALERTS_PAGE_SIZE_VALUE,
                                       request
                                       );
        this.setNumberOfAlertsPerPage(temp);                 
        
        if( logger.isLogging( 111 ) ){
             logger.text( 111, "initializeAttributes", "showCompleteAlerts="+this.getShowCompletedAlerts() );       
             logger.text( 111, "initializeAttributes", "cAlertsShowDays="+this.getCalerts_numberOfDays() );        
        }        
        
        // The flag is raised last, so it reads true only once every setting has been loaded.
        this.setInitialized(true);        
        if( logger.isLogging( 111 ) )
            logger.exit( 111, "initializeAttributes" );        
    }

    public static AlertsEditBean getInstanceFromSession( PortletRequest request ){
            
        if( logger.isLogging( 111 ) )
            logger.entry( 111, "getInstanceFromSession" );

        // getSession(true) creates the session when none exists, so the later getSession() call
        // stores the bean into this same session.
        PortletSession session = request.getSession(true);
        AlertsEditBean  anb = (AlertsEditBean)session.getAttribute(AlertsConstants.ALERTS_EDIT_BEAN_SESSION_KEY);       
        // A bean created here is initialized before it is stored, so the first caller in a session
        // gets loaded settings; later calls return the stored instance without re-reading
        // configuration.
        if (anb == null) {           
            if( logger.isLogging( 111 ) )
                logger.text( 111, "getInstanceFromSession", "common session NavigatorEditBean object is null. Instantiating a new one" );
            anb = new AlertsEditBean();    
            if( logger.isLogging( 111 ) )
                logger.text( 111, "getInstanceFromSession", "calling initializeAttributes() from new NavigatorEditBean" );
            anb.initializeAttributes(request);
            request.getSession().setAttribute(AlertsConstants.ALERTS_EDIT_BEAN_SESSION_KEY, anb );
        }
        
        if( logger.isLogging( 111 ) )
            logger.exit( 111, "getInstanceFromSession" );

        return anb;
    }
    
    /** 
     * Refresh the alerts edit bean object in the session, creating it if missing
     */
    public static void refreshInstanceFromSession( PortletRequest request ){
            
        if( logger.isLogging( 111 ) )
            logger.entry( 111, "refreshInstanceFromSession" );

        PortletSession session = request.getSession(true);
        AlertsEditBean  anb = (AlertsEditBean)session.getAttribute(AlertsConstants.ALERTS_EDIT_BEAN_SESSION_KEY);       
        // When no bean exists, getInstanceFromSession creates, initializes and stores one.
        // Otherwise the stored instance is updated in place, so any other holder of that reference
        // sees the new values.
        if (anb == null) {           
            getInstanceFromSession(request);
        }
        else{
            anb.initializeAttributes(request);        
        }
        
        if( logger.isLogging( 111 ) )
            logger.exit( 111, "refreshInstanceFromSession" );
    }
    
    /**
     * Auxiliary method for calling AlertsUtil readAttributeFromConfig() method.
     */
    private String readAttributeFromConfig(String configParamKey, String resourceBundleKey, String defaultValue, PortletRequest request){            	
        if (logger.isLogging (111) ) 
            logger.entry(111, "readAttributeFromConfig", configParamKey );        
        // AlertsUtil performs the lookup; this wrapper only adds entry and exit tracing with the
        // key and the returned value.
        String returnedValue = AlertsUtil.readAttributeFromConfig(configParamKey, resourceBundleKey, defaultValue, request);
        if (logger.isLogging (111) ) 
            logger.exit(111, "readAttributeFromConfig", returnedValue );
        return returnedValue;      
    }  
      
    /**
     * Struts calls reset before it populates a form from request parameters; this empty override
     * keeps the current setting values in place.
     */
    public void reset(ActionMapping mapping, HttpServletRequest request) {
        
    }

    /**
     * Server side validation; no checks are made, so this always returns null
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {        
        if (logger.isLogging (111) ) 
            logger.entry(111, "validate" );
        ActionErrors errors = new ActionErrors();

        if (logger.isLogging (111) ) 
            logger.exit(111, "validate" );
        // Struts treats a null result as a passed validation, so an empty error list is turned
        // into null.
        if (errors.size() > 0) {
            return errors;
        } else {
            return null;
        }           
    }         

    /*
     * Getters and setters
     */
    public String getCalerts_numberOfDays() {
        return calerts_numberOfDays;
    }
    public String getShowCompletedAlerts() {
        return showCompletedAlerts;
    }
    public void setCalerts_numberOfDays(String numberOfDays) {
        calerts_numberOfDays = numberOfDays;
    }
    public void setShowCompletedAlerts(String show) {
        showCompletedAlerts = show;
    }
    public boolean isInitialized() {return initialized;}
    public void setInitialized(boolean initialized) {this.initialized = initialized;}

    /**
     * @return Returns the numberOfAlertsPerPage.
     */
    public String getNumberOfAlertsPerPage() {
        return numberOfAlertsPerPage;
    }
    /**
     * @param numberOfAlertsPerPage The numberOfAlertsPerPage to set.
     */
    public void setNumberOfAlertsPerPage(String numberOfAlertsPerPage) {
        this.numberOfAlertsPerPage = numberOfAlertsPerPage;
    }
}
