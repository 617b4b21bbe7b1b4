/*
 * Struts form bean holding one integer, the current aspect. Struts calls reset before it copies
 * request parameters into the bean, so an aspect missing from the request ends up as zero.
 * Validation never rejects input, because validate always returns an empty error collection.
 */
package com.ibm.lwp.bpm.portlet.navigator.beans;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class AspectControlBean extends ActionForm {

	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private static Logger logger = LogManager.getLogManager().getLogger(AspectControlBean.aspectControlBeanClass==null ? AspectControlBean.aspectControlBeanClass=loadClass("com.ibm.lwp.bpm.portlet.navigator.beans.AspectControlBean"): AspectControlBean.aspectControlBeanClass);
	
	/**
	 * Starts at zero, and reset puts it back to zero. NavigatorBean overwrites it with
	 * DEFAULT_ASPECT when it creates this bean.
	 */
	private int currentAspect;

	static Class aspectControlBeanClass;
	
    public int getCurrentAspect() {
        return this.currentAspect;
    }

    public void setCurrentAspect(int currentAspect) {
        this.currentAspect = currentAspect;
    }

    /**
     * Clearing here means a value submitted on an earlier request cannot carry over into one that
     * omits the aspect parameter.
     */
    public void reset(ActionMapping mapping, HttpServletRequest request) {
    	if (logger.isLogging(111)) {
    		logger.entry(111, "reset");
    	}
    	this.currentAspect=0;
        if (logger.isLogging(111)) {
    		logger.exit(111, "reset");
    	}
    }

    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
    	if (logger.isLogging(111)) {
    		logger.entry(111, "validate");
    	}
        // An empty ActionErrors counts as a pass, so Struts goes on to the action.
        ActionErrors errors = new ActionErrors();
        if (logger.isLogging(111)) {
    		logger.exit(111, "validate");
    	}
        return errors;
    }    
	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError, keeping the cause, so it can be called
	 * from the static logger initializer.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
