/*
 * Holds two portlet configuration values, the tree level setting and the user picture content
 * type, each read through NavigatorUtil with a default when unset. One instance lives in the
 * portlet session under NAVIGATOR_EDIT_BEAN_SESSION_KEY. getInstanceFromSession creates,
 * initializes and stores it on first access, then returns the stored one on later calls.
 * refreshInstanceFromSession re-reads the configuration into the stored instance, or creates one
 * if none exists. The initialized flag becomes true once initializeAttributes has finished both
 * reads.
 */
package com.ibm.lwp.bpm.portlet.navigator.beans;

import com.ibm.lwp.bpm.portlet.navigator.NavigatorConstants;
import com.ibm.lwp.bpm.portlet.navigator.objects.util.NavigatorUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class NavigatorEditBean extends ActionForm {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static Logger logger = LogManager.getLogManager().getLogger(NavigatorEditBean.navigatorEditBeanClass==null ? NavigatorEditBean.navigatorEditBeanClass=loadClass("com.ibm.lwp.bpm.portlet.navigator.beans.NavigatorEditBean"): NavigatorEditBean.navigatorEditBeanClass);

	/**
	 * Stays an empty string until initializeAttributes fills it from the configuration or from its
	 * default.
	 */
	private String htree_mlevels = "";

	private String user_pictures_ctype = "";

	/**
	 * Set to true only at the end of initializeAttributes. Nothing in this class sets it back to
	 * false.
	 */
	private boolean initialized = false;

	static Class navigatorEditBeanClass;


    public NavigatorEditBean() {}
    
    /**
     * Reads the attributes from the portlet configuration.
     * 
     */
	public void initializeAttributes(PortletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111, "initializeAttributes", "");
		}
		PortletData data = request.getData();
		if (logger.isLogging(111)) {
			logger.text(111, "initializeAttributes", "PortletData = " + data);
		}
		
		PortletSettings portletSettings = request.getPortletSettings();
		if (logger.isLogging(111)) {
			logger.text(111, "initializeAttributes", "PortletSettings = " + portletSettings);
		}
		
		// Reads HTREE_LEVELS_ATTRIBUTE, with DEFAULT_HTREE_LEVELS_ATTRIBUTE as the property name,
		// and falls back to DEFAULT_HTREE_LEVELS_VALUE if neither yields a value.
		this.setHtree_mlevels(readAttributeFromConfig(NavigatorConstants.HTREE_LEVELS_ATTRIBUTE,NavigatorConstants.DEFAULT_HTREE_LEVELS_ATTRIBUTE,NavigatorConstants.DEFAULT_HTREE_LEVELS_VALUE,request));
		
		// Reads the user picture content type and falls back to DEFAULT_USER_PICTURE_CTYPE_VALUE
		// when it is not configured.
		this.setUser_pictures_ctype(readAttributeFromConfig(NavigatorConstants.DEFAULT_USER_PICTURE_CTYPE_ATTRIBUTE, NavigatorConstants.DEFAULT_USER_PICTURE_CTYPE_ATTRIBUTE, NavigatorConstants.DEFAULT_USER_PICTURE_CTYPE_VALUE,request));
		
		if (logger.isLogging(111)) {
			logger.text(111, "initializeAttributes", "htreeLevels=" +this.getHtree_mlevels());
		}
		
		// Set only after both reads have returned, so if either read throws, the flag keeps its
		// previous value.
		this.setInitialized(true);
		
		if (logger.isLogging(111)) {
			logger.exit(111, "initializeAttributes");
		}
		
  }
  
	/**
     * Keeps an Instance of this Bean inside the session scope to be shared between all Portlets
     * from the Navigator Application (instance is created on first access)
     *
     * @param request PortletRequest object from WPS
     *
     * @return the bean stored in the session
     */
    public static NavigatorEditBean getInstanceFromSession(PortletRequest request ) {
        if (logger.isLogging(111)) {
            logger.entry(111, "getInstanceFromSession");
        }
        // getSession(true) creates the session if none exists, so the lookup always has a session
        // to read from. A missing attribute shows up as null.
        NavigatorEditBean theBean = (NavigatorEditBean) (request.getSession(true)).getAttribute(NavigatorConstants.NAVIGATOR_EDIT_BEAN_SESSION_KEY);
        if (theBean == null) {
            if (logger.isLogging(111)) {
                logger.text(111, "getInstanceFromSession", "common session NavigatorEditBean object is null. Instantiating a new one");
            }
            // A new bean is built only when the session holds none. After that, every call in this
            // session gets the stored instance.
            theBean = new NavigatorEditBean();
            if (logger.isLogging(111)) {
                logger.text(111, "getInstanceFromSession", "calling initializeAttributes() from new NavigatorEditBean");
            }
            // Initialized before it is stored, so the stored bean already holds configuration
            // values and not the empty-string defaults.
            theBean.initializeAttributes(request);
            // getSession() returns the session created or found above, so the bean is stored in
            // the same session that was just searched.
            request.getSession().setAttribute(NavigatorConstants.NAVIGATOR_EDIT_BEAN_SESSION_KEY, theBean);
        }
        if (logger.isLogging(111)) {
            logger.exit(111, "getInstanceFromSession");
        }
        return theBean;
    }
    
    /**
     *  Forces a "manual" refresh of the Bean object in session, by re-reading its attributes
     *  from the portlet configuration
     */
    public static void refreshInstanceFromSession(PortletRequest request ) {
        if (logger.isLogging(111)) {
            logger.entry(111, "refreshInstanceFromSession");
        }
        // Uses the same lookup as getInstanceFromSession, so both methods act on one shared
        // instance.
        NavigatorEditBean navigatorEditBean = (NavigatorEditBean) (request.getSession(true)).getAttribute(NavigatorConstants.NAVIGATOR_EDIT_BEAN_SESSION_KEY);
        if (navigatorEditBean == null) {
        	// Creation already runs initializeAttributes once, so the new bean is not read a
        	// second time here.
        	getInstanceFromSession(request);  /* this will call initializeAttributes on creating the object */
        } else {
        	// Overwrites both values on the existing instance with the current configuration, so
        	// later readers see the refreshed values.
        	navigatorEditBean.initializeAttributes(request);
		}
        if (logger.isLogging(111)) {
            logger.exit(111, "refreshInstanceFromSession");
        }
    }    
    
    /**
     * Delegates to NavigatorUtil and adds entry and exit tracing that shows the resolved value for
     * each attribute.
     */
    private String readAttributeFromConfig(String attributeName, String propertyName, String defaultValue, PortletRequest request ){
		if (logger.isLogging(111)) {
			logger.entry(111, "readAttributeFromConfig", attributeName);
		}
        String theAttributeValue = NavigatorUtil.readAttributeFromConfig(attributeName, propertyName, defaultValue, request);
        if (logger.isLogging(111)) {
            logger.exit(111, "readAttributeFromConfig", theAttributeValue);
        }
      return theAttributeValue;
  }


    /**
     * Left empty, so Struts population does not clear the configuration values held by this bean
     * between requests.
     */
    public void reset(ActionMapping mapping, HttpServletRequest request) {}

    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
    	if (logger.isLogging(111)) {
			logger.entry(111, "validate");
		}
        ActionErrors errors = new ActionErrors();
        if (logger.isLogging(111)) {
			logger.exit(111, "validate");
		}
        // The collection is always empty here, so this returns null, which Struts treats as no
        // errors.
        if (errors.size() > 0) {
            return errors;
        } else {
            return null;
        }
    }

	/**
	 * Returns the htree_mlevels.
	 * @return String
	 */
	public String getHtree_mlevels() {
		return htree_mlevels;
	}

	/**
	 * Sets the htree_mlevels.
	 * @param htree_mlevels The htree_mlevels to set
	 */
	public void setHtree_mlevels(String htree_mlevels) {
		this.htree_mlevels = htree_mlevels;
	}

	/**
	 * Returns the initialized.
	 * @return boolean
	 */
	public boolean isInitialized() {
		return initialized;
	}

	/**
	 * Sets the initialized.
	 * @param initialized The initialized to set
	 */
	public void setInitialized(boolean initialized) {
		this.initialized = initialized;
	}

	/**
	 * Returns the user_pictures_ctype.
	 * @return String
	 */
	public String getUser_pictures_ctype() {
		return user_pictures_ctype;
	}

	/**
	 * Sets the user_pictures_ctype.
	 * @param user_pictures_ctype The user_pictures_ctype to set
	 */
	public void setUser_pictures_ctype(String user_pictures_ctype) {
		this.user_pictures_ctype = user_pictures_ctype;
	}
	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError with the cause kept, so it can run
	 * inside the static logger initializer.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
