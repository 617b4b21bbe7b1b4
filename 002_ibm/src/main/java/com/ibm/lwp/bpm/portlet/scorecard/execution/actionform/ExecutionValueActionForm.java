package com.ibm.lwp.bpm.portlet.scorecard.execution.actionform;

import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionForm;
import org.apache.struts.util.LabelValueBean;
import org.apache.struts.util.MessageResources;

/**
 * Form for entering a value with date and time, plus the option list for a Boolean dropdown. It
 * has no status options.
 */
public class ExecutionValueActionForm extends ActionForm {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of " 
			+ "Examplesoft, 5724-S28, © Copyright Examplesoft Ltd. 2004 - 2007 - All Rights " 
			+ "reserved. US Government Users Restricted Rights - Use, " 
			+ "duplication or disclosure restricted by GSA ADP Schedule " 
			+ "Contract with Examplesoft Ltd.";
	
	/** Instance of com.ibm.wps.logging.Logger. */
	private static Logger logger 					
			= LogManager.getLogManager().getLogger(ExecutionValueActionForm.class);

	/** The resources for international messages */
	private static MessageResources resources 
		= MessageResources.getMessageResources("nls.ScorecardResources");

	/** value for date */
	private String _actualDate;
	
	/** value for time */
	private String _actualTime;
	
	/** value */
	private String _actualValue;
	
	/** an instance of 'List' to hold links for mapping 'Boolean' values to UI */
	private List _allActualValueBooleanOptions;

	/** represent selected actual value's 'Boolean' value */
	private String _selectedActualValueBoolean;
	
	/**
	 * Returns the date
	 * 
	 * @return the date as a String.
	 */	
	public String getDate() {
		// Exposed as bean properties "date", "time" and "value" rather than the field names.
		// Request parameters must use these names to be populated.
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
	    
	    // Capacity matches the two entries added. The yes entry is added first, so it is listed
	    // first in the dropdown.
	    List actualValueBooleanOptions = new ArrayList(2);
	    
	    actualValueBooleanOptions.add(new LabelValueBean(
	    		resources.getMessage(locale, "wbse.scorecard.dropdown.actualvalue.yes"), ScorecardConstants.ACTUAL_VALUE_BOOLEAN_YES));
	    actualValueBooleanOptions.add(new LabelValueBean(
	    		resources.getMessage(locale, "wbse.scorecard.dropdown.actualvalue.no"), ScorecardConstants.ACTUAL_VALUE_BOOLEAN_NO));

	    // Replaces any earlier list. Labels come from the shared message resources for the locale
	    // of this request.
	    this.setActualValueBooleanOptions(actualValueBooleanOptions);
	}
	
}
