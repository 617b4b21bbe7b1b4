package com.ibm.lwp.bpm.portlet.alerts.beans;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * This bean creates parameter for the JSP.
 * 
 */
public class AlertBean extends ActionForm {

    /**
     * Constant for the copyright text.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of " +
    "Sample Vendor, 5724-S28, \u00a9 Copyright Sample Vendor Inc. 2004 - 2007 - All Rights reserved." +
    " US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

    /**
     * Define a <code>Logger</code> for the <code>AlertBean</code> class.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(
            (AlertBean.alertBeanClass == null) 
            ? (AlertBean.alertBeanClass = classForName(
                "com.ibm.lwp.bpm.portlet.alerts.beans.AlertBean"))
            : AlertBean.alertBeanClass);

    /**
     * These flags control which parts of the page show. reset clears only this flag and the next
     * one.
     */
    private boolean completedAlertsDisplayed = false;
    private boolean alertDetailsDisplayed = false;
    /**
     * It starts true and reset never changes it, so it keeps its last set value.
     */
    private boolean alertsSectionDisplayed = true;

    /**
     * The selection starts empty rather than null, and reset returns it to empty.
     */
    private String alert_BPM_OID = "";

    private String alert_Owner_ID ="";
    private String alert_State ="";
    
    private String alert_ResourceOwner_ID ="";
    private String alert_ResourceOID ="";
    private String alert_ScorecardName ="";
    /**
     * Along with subject and message, this starts null, so readers must allow for that.
     */
    private Date alert_created =null;
    private String alert_type ="";
    
    /**
     * The page number is held as text and starts at "1". reset leaves it unchanged.
     */
    private String displayedPage = "1";

    private String subject;

    private String message;

    /**
     * Resets the selected alert and the display flags.
     */
    public void reset (ActionMapping mapping, HttpServletRequest request) {
        // Struts calls reset before copying request parameters into the form. A flag or id missing
        // from the request therefore ends up false or empty instead of keeping its old value.
        // Every other field keeps what it held before when the same instance is reused.
        alert_BPM_OID = "";
        completedAlertsDisplayed = false;
        alertDetailsDisplayed = false;
    }

    /**
     * Used to validate the form.
     */
    public ActionErrors validate(ActionMapping mapping,
            HttpServletRequest request) {
        if (logger.isLogging(111)) {
            logger.entry(111, "validate");
        }

        // Nothing is ever added, so the result is always empty and Struts treats every submission
        // as valid.
        ActionErrors errors = new ActionErrors();

        if (logger.isLogging(111)) {
            logger.exit(111, "validate");
        }
        return errors;
    }

    public String getAlert_BPM_OID() {
        return alert_BPM_OID;
    }

    /**
     * @return boolean Returns the completedAlertsDisplayed.
     */
    public boolean isCompletedAlertsDisplayed() {
        return completedAlertsDisplayed;
    }

    /**
     * @param alert_BPM_OID
     *            The alert_BPM_OID to set.
     */
    public void setAlert_BPM_OID(String alert_BPM_OID) {
        // The value is stored as given. Null is accepted and replaces the empty default.
        this.alert_BPM_OID = alert_BPM_OID;
    }

    /**
     * @param completedAlertsDisplayed
     *            The completedAlertsDisplayed to set.
     */
    public void setCompletedAlertsDisplayed(boolean completedAlertsDisplayed) {
        // A later reset sets this back to false unless the request supplies it again.
        this.completedAlertsDisplayed = completedAlertsDisplayed;
    }

    /**
     * @return boolean Returns the alertDetailsDisplayed.
     */
    public boolean isAlertDetailsDisplayed() {
        return alertDetailsDisplayed;
    }

    /**
     * @param alertDetailsDisplayed
     *            The alertDetailsDisplayed to set.
     */
    public void setAlertDetailsDisplayed(boolean alertDetailsDisplayed) {
        this.alertDetailsDisplayed = alertDetailsDisplayed;
    }

    /**
     * @return String Returns the message.
     */
    public String getMessage() {
        return message;
    }

    /**
     * @return String Returns the subject.
     */
    public String getSubject() {
        return subject;
    }

    /**
     * @param message
     *            The message to set.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @param subject
     *            The subject to set.
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }

	/**
	 * @return Returns the alert_Owner_ID.
	 */
	public String getAlert_Owner_ID() {
		return alert_Owner_ID;
	}
	/**
	 * @param alert_Owner_ID The alert_Owner_ID to set.
	 */
	public void setAlert_Owner_ID(String alert_Owner_ID) {
		this.alert_Owner_ID = alert_Owner_ID;
	}
	/**
	 * @return Returns the alert_type.
	 */
	public String getAlert_type() {
		return alert_type;
	}
	/**
	 * @param alert_type The alert_type to set.
	 */
	public void setAlert_type(String alert_type) {
		this.alert_type = alert_type;
	}
	/**
	 * @return Returns the alert_ResourceOwner_ID.
	 */
	public String getAlert_ResourceOwner_ID() {
		return alert_ResourceOwner_ID;
	}
	/**
	 * @param alert_ResourceOwner_ID The alert_ResourceOwner_ID to set.
	 */
	public void setAlert_ResourceOwner_ID(String alert_ResourceOwner_ID) {
		this.alert_ResourceOwner_ID = alert_ResourceOwner_ID;
	}
	/**
	 * @return Returns the alert_created.
	 */
	public Date getAlert_created() {
		return alert_created;
	}
	/**
	 * @param alert_created The alert_created to set.
	 */
	public void setAlert_created(Date alert_created) {
		// The Date reference is kept as passed, so later changes to that object show through here.
		this.alert_created = alert_created;
	}
	/**
	 * @return Returns the alertsSectionDisplayed.
	 */
	public boolean isAlertsSectionDisplayed() {
		return alertsSectionDisplayed;
	}
	/**
	 * @param alertsSectionDisplayed The alertsSectionDisplayed to set.
	 */
	public void setAlertsSectionDisplayed(boolean alertsSectionDisplayed) {
		this.alertsSectionDisplayed = alertsSectionDisplayed;
	}
	/**
	 * @return Returns the alert_State.
	 */
	public String getAlert_State() {
		return alert_State;
	}
	/**
	 * @param alert_State The alert_State to set.
	 */
	public void setAlert_State(String alert_State) {
		this.alert_State = alert_State;
	}
	/**
	 * @return Returns the alert_ResourceOID.
	 */
	public String getAlert_ResourceOID() {
		return alert_ResourceOID;
	}
	/**
	 * @param alert_ResourceOID The alert_ResourceOID to set.
	 */
	public void setAlert_ResourceOID(String alert_ResourceOID) {
		this.alert_ResourceOID = alert_ResourceOID;
	}

    /**
     * @return String Returns the displayedPage.
     */
    public String getDisplayedPage() {
        return displayedPage;
    }

    /**
     * @param displayedPage
     *            The displayedPage to set.
     */
    public void setDisplayedPage(String displayedPage) {
        this.displayedPage = displayedPage;
    }

	/**
	 * @return Returns the alert_ScorecardName.
	 */
	public String getAlert_ScorecardName() {
		return alert_ScorecardName;
	}
	/**
	 * @param alert_ScorecardName The alert_ScorecardName to set.
	 */
	public void setAlert_ScorecardName(String alert_ScorecardName) {
		this.alert_ScorecardName = alert_ScorecardName;
	}
	
    /**
     * The logger initializer also uses this, and it runs before the alertBeanClass declaration.
     * That field has no initializer, so the value assigned during logger setup stays. A missing
     * class is rethrown as NoClassDefFoundError with its cause.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw (NoClassDefFoundError)
                    new NoClassDefFoundError().initCause(ex);
        }
    }

    /**
     * Cached class object of <code>AlertBean</code>.
     */
    static Class alertBeanClass;
}
