/*
 * Builds and holds the option lists for a scorecard toolbar filter: a fixed, localized list of
 * time periods and a list of execution categories shown as an indented hierarchy.
 * initAllCategories asks the execution utilities for the owners of the executions shared on the
 * current scorecard, then fetches each owner's categories and their chains.
 * convertChainListToStrings turns those chains into colon-joined names and fills two parallel
 * lists, the names and their category OIDs. initAllCategories then sorts the names
 * case-insensitively, indents each one by depth and pairs it with its OID in a label/value bean.
 * An "All" option always goes first.
 */
package com.ibm.lwp.bpm.portlet.scorecard.actionforms;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.ExecutionUtils;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMCategory;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ExecutionCategoryUtil;
import com.ibm.portal.puma.User;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionForm;
import org.apache.struts.util.LabelValueBean;
import org.apache.struts.util.MessageResources;

public class ScorecardFilterForm extends ActionForm 
{

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, \u00A9 Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	private static MessageResources resources = MessageResources.getMessageResources("nls.ScorecardResources"); 
    private final static Logger logger 
    = LogManager.getLogManager().getLogger(ScorecardFilterForm.class);	
    /**
     * Stays null until initAllTimePeriods or setAllTimePeriods is called.
     */
    private List _allTimePeriods;
	private String _selectedTimePeriod;
	private List _allCategories;
	private String _selectedCategory;
	/**
	 * Parallel to _filterCategoryOids: entry i here is the colon-joined chain whose last
	 * category's OID is entry i there, until initAllCategories sorts this list in place.
	 */
	private List _chainStringList = new ArrayList();
	/**
	 * Decimal string forms of category OIDs, appended only by convertChainListToStrings in step
	 * with _chainStringList.
	 */
	private List _filterCategoryOids = new ArrayList();
	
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
        Locale locale = request.getLocale();         
        // The initial capacity of 12 matches the twelve options added below.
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
        // Each call replaces the previous list with a new one, so the labels follow the locale of
        // the latest request.
        setAllTimePeriods (periods);
    }    

	
	public List getAllCategories() 
	{
		return _allCategories;
	}
	
	public void setAllCategories(List categories) 
	{
		_allCategories = categories;
	}
	
	public String getSelectedCategory() 
	{
		return _selectedCategory;
	}
	
	public void setSelectedCategory(String category) 
	{
		_selectedCategory = category;
	}
	
    /**
     * Subsequently call to getAllCategories() will generate category options
     * sorted in alphabetical order. The category options are indented base on
     * existing categories hierarchy.
     */
    @SuppressWarnings("unchecked")
	public void initAllCategories (PortletRequest request) throws WBPMCommandException {
      if (logger.isLogging(111)) 
      {
    	  logger.entry
          (111, "initAllCategories");
      }
        Locale locale = request.getLocale();        
		// Receives the label/value beans for the view; it ends up as the All option followed by
		// one entry per distinct chain.
		List allCategories = new ArrayList();
		List issuerList = null;
		List categories = null;
		List chainList = new ArrayList();

		BPMObjectID issuerOID = null;
		BPMCategory issuer = null;
		int issuerIndex = 0;

		StateBean state = StateBean.getState(request.getPortletSession());
		User user = WpsIDUtil.getUser(request);

		//sort the categories under each issuer as we go
		_chainStringList.clear();
		// Both lists are cleared together so that a repeated call rebuilds them from scratch, with
		// the i-th OID matching the i-th chain string.
		_filterCategoryOids.clear();
		
		// Needs a current scorecard in the session state, since its ID is read directly here.
		List sharedExecutions = ExecutionUtils.findSharedExecutionsByScorecardOID(user, state.getCurrentScorecard().getScorecardID(), StateBean.getState(request).isScorecardOwner());
		issuerList = ExecutionCategoryUtil.getOwnersList(user, sharedExecutions, request);
			
		// Each pass appends to the shared lists. A chain string already recorded for an earlier
		// owner is skipped, so the OID from the first owner that produced it is kept.
		for (issuerIndex = 0; issuerIndex < issuerList.size(); issuerIndex++)
		{
			issuerOID = (BPMObjectID)issuerList.get(issuerIndex);
			//get the categories of each issuer of the shared executions
			categories = ExecutionCategoryUtil.getCategoriesForOwner(user,issuerOID, request);
			categories = BPMUtils.sortBPMExecutionCategoryByName(categories);
			chainList = ExecutionCategoryUtil.getCategoryChainList(user, categories);
			convertChainListToStrings(chainList);
		}
		// The name-to-OID map is built before sorting because sortStrings reorders only
		// _chainStringList and not _filterCategoryOids. The beans below therefore get their values
		// through this map rather than by index.
		Hashtable hashtable = new Hashtable();
		for (int i = 0; i < _chainStringList.size(); i++)
		{
			hashtable.put(_chainStringList.get(i), _filterCategoryOids.get(i));
		}
        // The sort is case-insensitive and in place, so "alpha" sorts before "Beta".
        _chainStringList = sortStrings (_chainStringList);
        for (int i = 0; i < _chainStringList.size(); i++)
        {
            String chainString = (String)_chainStringList.get(i);
            // The label is the text after the last colon, indented by depth. For example,
            // "Sales:East:Retail" becomes four &nbsp; entities followed by "Retail".
            int position = chainString.lastIndexOf (":");
            String displayName;
            if (position == -1)
              displayName = chainString;
            else
                displayName = chainString.substring(position+1);
               
            // The option value is the decimal OID string recorded for this chain; the label is the
            // indent plus the last segment.
            allCategories.add (new LabelValueBean((indent(chainString) + displayName), (String)hashtable.get(chainString))); 
        }        
        // Add the "All Categories" option.
        allCategories.add (0, new LabelValueBean(
                resources.getMessage (locale, "wbse.scorecard.toolbar.category.all"), 
                ScorecardConstants.ALL));        
        // The All option was inserted at index 0 after the sort, so it stays first. With no
        // categories, the list holds only that option.
        setAllCategories (allCategories);
        
        if (logger.isLogging(111)) 
        {
        	logger.exit
            (111, "initAllCategories");
        }
        
    }
    
    /**
     * For each colon in the category hierarchy name (chainString) add 2
     * non-breaking spaces at the beginning of the string.
     */
    private static String indent (String chainString) {
        // Stays empty for a top-level name with no colon. For example, "Sales" gets no indent,
        // while "Sales:East" gets one pair of &nbsp; entities.
        String indentedString = "";
        StringBuffer buffer = new StringBuffer();
        // The search starts at the first colon, and each loop pass adds one pair for the colon
        // just found before looking for the next one.
        int index = chainString.indexOf(":");
        if (index > -1)
        {
            boolean end = false;
            while (!end)
            {
            	buffer.append("&nbsp;&nbsp;"); 
                if((index = chainString.indexOf(":", index + 1)) == -1)
                      end = true;
            }
           indentedString = buffer.toString();
        }
        return indentedString;
    }
    
    /**
     * Sort a list of strings.
     */
    public static List sortStrings (List list) 
    {             
        // Lower-cases both strings before comparing, so names that differ only in case compare
        // equal. Collections.sort is stable, so such names keep their incoming order.
        Collections.sort(list, new Comparator() 
        {
            public int compare (Object obj1, Object obj2) 
			{
                String s1 = (String)obj1;
                String s2 = (String)obj2;
                return s1.toLowerCase().compareTo(s2.toLowerCase());
            }
        });
        // Returns the same list object it was given, now reordered.
        return list;
    }

	/**
	 * Joins each category chain into a colon-separated string and records
	 * the OID of the chain's last category.
	 */
	private void convertChainListToStrings(List chainList) 
	{
		if (logger.isLogging(111)) 
        {
			logger.entry
			(111, "convertChainListToStrings", new Object[] { chainList });
        }
		int i, j;
		BPMCategory tempCategory = null;
		List list = new ArrayList();
		List chain = null;
		String chainString = null;
		StringBuffer buffer = null;


		// A null or empty chain list adds nothing to either list.
		if (chainList != null && chainList.size() > 0)
		{
			for (i = 0; i < chainList.size(); i++)
			{
				chain = (List)chainList.get(i);
				buffer = new StringBuffer();
				for (j = 0; j < chain.size(); j++)
				{
					tempCategory = (BPMCategory)chain.get(j);
					buffer.append(tempCategory.getName());
					// Puts colons only between names, so the chain [Sales, East, Retail] gives
					// "Sales:East:Retail" and a one-element chain gives just that category's name.
					if (chain.size() > 1 && j < chain.size()-1)
						buffer.append(":");
				}
				chainString = buffer.toString();
				// Adds the string and its OID together or not at all, which keeps the two lists
				// the same length.
				if (_chainStringList.indexOf(chainString)==-1)
				{
					_chainStringList.add(chainString);
					// After the inner loop, tempCategory is the last category in the chain, so the
					// OID recorded is the leaf's.
					BPMObjectID oid = tempCategory.getObjectID();
	    				
					long rawOid = -1;
					rawOid = BPMDBUtil.oidToLong(oid);
					// Stored as a decimal string because it becomes the value of an option bean.
					String sOid = new Long(rawOid).toString();
					_filterCategoryOids.add(sOid);

				}
			}
		}		
        if (logger.isLogging(111)) 
        {
			logger.exit
			(111, "convertChainListToStrings");
        }
	}	
}
