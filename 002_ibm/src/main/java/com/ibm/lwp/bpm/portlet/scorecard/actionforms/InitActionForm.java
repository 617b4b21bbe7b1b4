/*
 * Carries the values of an initial request as a Struts form bean: the client time zone offset, a
 * user ID, a scorecard name and a status map action string, each exposed by a plain getter and
 * setter. All four start as null and stay so until Struts or a caller sets them.
 */
package com.ibm.lwp.bpm.portlet.scorecard.actionforms;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.apache.struts.action.ActionForm;

public class InitActionForm extends ActionForm {
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-S28, \u00a9 Copyright Acme Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
    
    static Class initActionFormClass;

    /**
     * Runs once during class initialization. initActionFormClass is null then, so loadClass
     * resolves the class by name and caches it.
     */
    private static Logger logger =
        LogManager
            .getLogManager()
            .getLogger(
                initActionFormClass == null
                    ? (initActionFormClass =
                        loadClass("com.ibm.lwp.bpm.portlet.scorecard.actionforms.InitActionForm"))
                    : initActionFormClass);

    /**
     * Kept as Integer, so an offset that was never supplied reads as null rather than 0.
     */
    private Integer _clientTimezoneOffset = null;
    private String userID = null;
    
    private String scorecardName = null;
    private String wbseStatusMapAction = null;

    public Integer getClientTimezoneOffset() {
        return _clientTimezoneOffset;
    }
    
    public void setClientTimezoneOffset( Integer timezoneOffset_ ) {
        _clientTimezoneOffset = timezoneOffset_;
    }
    
    public String getUserID() {
    	return userID;
    }
    
    public void setUserID(String userID_) {
    	userID = userID_;
    }
 
    public String getScorecardName() { 
    	return scorecardName; 
    }
    
    public void setScorecardName( String scorecardName_ ) { 
		scorecardName = scorecardName_;
    }
    
    public String getWbseStatusMapAction() { 
        return wbseStatusMapAction; 
    }

    public void setWbseStatusMapAction(String wbseStatusMapAction_ ) {
        wbseStatusMapAction = wbseStatusMapAction_;
    }
    
    /**
     * Turns a ClassNotFoundException into NoClassDefFoundError with the original as cause, letting
     * the static initializer fail without a checked exception.
     */
    private static Class loadClass(String className) {	
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
		}
	}	
}
