/*
 * Struts form backing a time-period selector. initAllTimePeriods fills a fixed list of twelve
 * options, each labeled with a message looked up for the request locale and valued with a
 * ScorecardConstants period code. The view reads the list through getAllTimePeriods and binds the
 * chosen code through the selected-period property. The list is null until initAllTimePeriods or
 * setAllTimePeriods runs, so the init call must come before the view renders it.
 */
package com.ibm.lwp.bpm.portlet.scorecard.actionforms;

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

public class ScorecardTimePeriodActionForm extends ActionForm
{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, \u00A9 Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	private static Logger logger = LogManager.getLogManager().getLogger(ScorecardTimePeriodActionForm.class);
	private static MessageResources resources = MessageResources.getMessageResources("nls.ScorecardResources");
	/**
	 * Holds LabelValueBean entries; replaced wholesale by each setAllTimePeriods or
	 * initAllTimePeriods call.
	 */
	private List _allTimePeriods;
	/**
	 * Receives the value of the chosen option, which is one of the ScorecardConstants period codes
	 * added in initAllTimePeriods.
	 */
	private String _selectedTimePeriod;
	
	public List getAllTimePeriods() 
	{
		return _allTimePeriods;
	}
	
	public void setAllTimePeriods(List periods) 
	{
		_allTimePeriods = periods;
	}

	public String getSelectedTimePeriod() 
	{
		return _selectedTimePeriod;
	}
	
	public void setSelectedTimePeriod(String timePeriod) 
	{
		_selectedTimePeriod = timePeriod;
	}
    /**
     * Subsequent call to getAllTimePeriods() will generate the time period options
     * in the order as follows: Future, This Year, Last Year, 2 Years Ago, 3 Years Ago,
     * Last Quarter, 2 Quarters Ago, 3 Quarters Ago, Last Month, 2 Months Ago, 3 Months
     * Ago, and Custom.
     */
    public void initAllTimePeriods (PortletRequest request) {
        // Labels come from the nls.ScorecardResources bundle in this locale, while the values are
        // locale-independent constants, so a selection means the same period whatever language the
        // label shows.
        Locale locale = request.getLocale();         
        // The initial capacity matches the twelve entries added below.
        List periods = new ArrayList(12);
        periods.add (new LabelValueBean(resources.getMessage 
                (locale, "wbse.scorecard.toolbar.timePeriod.future"), 
                ScorecardConstants.TIME_PERIOD_FUTURE));        
        periods.add (new LabelValueBean(resources.getMessage
                (locale, "wbse.scorecard.toolbar.timePeriod.thisYear"), 
        		        ScorecardConstants.TIME_PERIOD_THIS_YEAR));  		        
         periods.add (new LabelValueBean(resources.getMessage 
                (locale, "wbse.scorecard.toolbar.timePeriod.lastYear"), 
                ScorecardConstants.TIME_PERIOD_LAST_YEAR));        
         periods.add (new LabelValueBean(resources.getMessage
                (locale, "wbse.scorecard.toolbar.timePeriod.2YearsAgo"), 
                ScorecardConstants.TIME_PERIOD_2_YEARS_AGO));        
         periods.add (new LabelValueBean(resources.getMessage
                (locale, "wbse.scorecard.toolbar.timePeriod.3YearsAgo"), 
                ScorecardConstants.TIME_PERIOD_3_YEARS_AGO));        
         periods.add (new LabelValueBean(resources.getMessage 
                (locale, "wbse.scorecard.toolbar.timePeriod.lastQuarter"), 
                ScorecardConstants.TIME_PERIOD_LAST_QUARTER));        
         periods.add (new LabelValueBean(resources.getMessage
                (locale, "wbse.scorecard.toolbar.timePeriod.2QuartersAgo"), 
                ScorecardConstants.TIME_PERIOD_2_QUARTERS_AGO));        
         periods.add (new LabelValueBean(resources.getMessage 
                (locale, "wbse.scorecard.toolbar.timePeriod.3QuartersAgo"), 
                ScorecardConstants.TIME_PERIOD_3_QUARTERS_AGO));        
         periods.add (new LabelValueBean(resources.getMessage 
                (locale, "wbse.scorecard.toolbar.timePeriod.lastMonth"), 
                ScorecardConstants.TIME_PERIOD_LAST_MONTH));        
         periods.add (new LabelValueBean(resources.getMessage
                 (locale, "wbse.scorecard.toolbar.timePeriod.2MonthsAgo"), 
                 ScorecardConstants.TIME_PERIOD_2_MONTHS_AGO));        
         periods.add (new LabelValueBean(resources.getMessage 
                (locale, "wbse.scorecard.toolbar.timePeriod.3MonthsAgo"), 
                ScorecardConstants.TIME_PERIOD_3_MONTHS_AGO));        
         periods.add (new LabelValueBean(resources.getMessage
                (locale, "wbse.scorecard.toolbar.timePeriod.custom"), 
                ScorecardConstants.TIME_PERIOD_CUSTOM));        
        // The new list replaces any earlier one, so calling this again with a different request
        // locale relabels the options.
        setAllTimePeriods (periods);
    }    
}
