package com.ibm.lwp.bpm.portlet.scorecard.execution.actionform;

import com.ibm.lwp.bpm.label.LabelManager;
import com.ibm.lwp.bpm.label.exception.InitializeException;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionForm;
import org.apache.struts.util.LabelValueBean;
import org.apache.struts.util.MessageResources;

/**
 * Form for entering an actual value: date, time and value strings plus the option lists for a
 * Boolean dropdown and a status dropdown.
 */
public class ExecutionActualValueActionForm extends ActionForm {

	private static final String COPYRIGHT = "Licensed Materials - Property of " 
			+ "Examplesoft, 5724-S28, © Copyright Examplesoft Ltd. 2004 - 2007 - All Rights " 
			+ "reserved. US Government Users Restricted Rights - Use, " 
			+ "duplication or disclosure restricted by GSA ADP Schedule " 
			+ "Contract with Examplesoft Ltd.";
	
	/** Instance of com.ibm.wps.logging.Logger. */
	private static Logger logger 					
			= LogManager.getLogManager().getLogger(ExecutionActualValueActionForm.class);

	/** The resources for international messages */
	private static MessageResources resources 
		= MessageResources.getMessageResources("nls.ScorecardResources");

	/** The LabelManager's instance */
	private LabelManager _labelManager = null;
	
	/** date for actual value */
	private String _actualDate;
	
    /** time for actual value */
    private String _actualTime;
	
	/** value for actual value */
    private String _actualValue;
	
	/** an instance of 'List' to hold links for mapping 'Boolean' values to UI */
	private List _allActualValueBooleanOptions;
	
	/** an instance of 'List' to hold links for mapping 'Status' values to UI */
	private List _allActualValueStatusOptions;

	/** represent selected actual value's 'Boolean' value */
	private String _selectedActualValueBoolean;
	
	/** represent selected actual value's status value */
	private String _selectedActualValueStatus;
	
	/**
	 * Returns the date
	 * 
	 * @return the date as a String.
	 */	
	public String getDate() {
		// The bean property is "date", not "actualDate". The same holds for "time" and "value", so
		// request parameters and JSP tags must use these names.
		return _actualDate;
	}
	
	/**
	 * Sets the date. 
	 * 
	 * @param date The date for this value. 
	 */
	public void setDate(String date) {
		_actualDate = date;
	}
	
	/**
     * Returns the time
     * 
     * @return the time as a String.
     */ 
    public String getTime() {
        return _actualTime;
    }
    
    /**
     * Sets the time. 
     * 
     * @param time The time for this value. 
     */
    public void setTime(String time) {
        _actualTime = time;
    }	
	
	/**
	 * Returns the value 
	 * 
	 * @return the value as a String.
	 */	
	public String getValue() {
		return _actualValue;
	}
	
	/**
	 * Sets the value. 
	 * 
	 * @param value The value for this value. 
	 */
	public void setValue(String value) {
		_actualValue = value;
	}
	
	/**
	 * Return the list of all 'Boolean' options 
	 * 
	 * @return all 'Boolean' options
	 */
	public List getAllActualValueBooleanOptions() {
		return _allActualValueBooleanOptions;
	}	
	
	/**
	 * Set 'allActualValueBooleanOptions' field with the supplied 'List' object.
	 * 
	 * @param actualValueBooleanOptions A list of possible 'Boolean' values
	 */
	public void setActualValueBooleanOptions(List actualValueBooleanOptions) {
		// The setter name does not match the getter. To bean introspection,
		// "allActualValueBooleanOptions" is read-only and "actualValueBooleanOptions" is
		// write-only.
		_allActualValueBooleanOptions = actualValueBooleanOptions;
	}
	
	/**
	 * Return a string value of the selected 'Boolean'
	 * 
	 * @return selected actual value 'Boolean'
	 */
	public String getSelectedActualValueBoolean() {
		return _selectedActualValueBoolean;
	}
	
	/**
	 * Set 'selectedActualValueBoolean' field with the supplied string object.
	 * 
	 * @param selectedActualValueBoolean - represent selected actual value
	 */
	public void setSelectedActualValueBoolean(String selectedActualValueBoolean) {
		_selectedActualValueBoolean = selectedActualValueBoolean;
	}
	
    /**
     * Initialize the value of all options for actual value 'Boolean'
     */
    public void initAllActualValueBooleanOptions(PortletRequest request) {
        
        Locale locale = request.getLocale();
        
        // Capacity matches the two entries added below. The order of adding, yes before no, is the
        // order the dropdown shows.
        List actualValueBooleanOptions = new ArrayList(2);
        
        actualValueBooleanOptions.add(new LabelValueBean(
        		resources.getMessage(locale, "wbse.scorecard.dropdown.actualvalue.yes"), ScorecardConstants.ACTUAL_VALUE_BOOLEAN_YES));
        actualValueBooleanOptions.add(new LabelValueBean(
        		resources.getMessage(locale, "wbse.scorecard.dropdown.actualvalue.no"), ScorecardConstants.ACTUAL_VALUE_BOOLEAN_NO));

        // Replaces any earlier list. Labels are resolved for the locale of this request only.
        this.setActualValueBooleanOptions(actualValueBooleanOptions);
    }	
    
	/**
	 * Return the list of all status options 
	 * 
	 * @return all status options
	 */
	public List getAllActualValueStatusOptions() {
		return _allActualValueStatusOptions;
	}	
	
	/**
	 * Set 'allActualValueStatusOptions' field with the supplied 'List' object.
	 * 
	 * @param allActualValueStatusOptions A list of possible status value
	 */
	public void setActualValueStatusOptions(List allActualValueStatusOptions) {
		// The same getter and setter name mismatch applies to the status options property.
		_allActualValueStatusOptions = allActualValueStatusOptions;
	}
	
	/**
	 * Return a string value of the selected status
	 * 
	 * @return selected actual value status
	 */
	public String getSelectedActualValueStatus() {
		return _selectedActualValueStatus;
	}
	
	/**
	 * Set 'selectedActualValueStatus' field with the supplied string object.
	 * 
	 * @param selectedActualValueStatus - represent selected actual value status
	 */
	public void setSelectedActualValueStatus(String selectedActualValueStatus) {
		_selectedActualValueStatus = selectedActualValueStatus;
	}
	
    /**
     * Initialize the value of all status options for actual value
     */
    public void initAllActualValueStatusOptions(PortletRequest request) {
    	
        try {
            // Fetched lazily once per form instance and reused on later calls.
            if (_labelManager == null) {
                _labelManager = LabelManager.getInstance();
            }
        } catch (InitializeException ie) {
            // Failure is logged and not rethrown; the method goes on to build the list.
            logger.text(100, 
                    "initAllActualValueStatusOptions", 
                    "WBSELabelManager", 
                    ie);
        }
        
        Locale locale = request.getLocale();
        
        // ResourceBundle.getBundle throws MissingResourceException when no bundle for this base
        // name can be found for any fallback locale.
        ResourceBundle bundle 
        	= ResourceBundle.getBundle("nls.ScorecardResources", locale);        
        
        // Three entries in display order: green maps to positive, yellow to moderate, red to
        // negative.
        List actualValueStatusOptions = new ArrayList(3);
        
        actualValueStatusOptions.add(
                new LabelValueBean(getStatusLabel("wbse.scorecard.text.status.green", locale, bundle), 
                                   ScorecardConstants.ACTUAL_VALUE_STATUS_POSITIVE));
        actualValueStatusOptions.add(
                new LabelValueBean(getStatusLabel("wbse.scorecard.text.status.yellow", locale, bundle), 
                                   ScorecardConstants.ACTUAL_VALUE_STATUS_MODERATE));
        actualValueStatusOptions.add(
                new LabelValueBean(getStatusLabel("wbse.scorecard.text.status.red", locale, bundle), 
                                   ScorecardConstants.ACTUAL_VALUE_STATUS_NEGATIVE));        
		
        this.setActualValueStatusOptions(actualValueStatusOptions);
    }

    /**
     * Returns the label for the key, from the LabelManager when available, else from the
     * message resources.
     */
    private String getStatusLabel(String key, Locale locale, ResourceBundle bundle) {
        if (_labelManager == null) {
            return resources.getMessage(locale, key);
        }
        return _labelManager.getLabelByKey(key, locale, bundle);
    }
}
