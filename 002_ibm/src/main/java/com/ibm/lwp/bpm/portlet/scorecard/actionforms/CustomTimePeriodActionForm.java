/*
 * Struts form bean holding the two ends of a custom time period as raw strings. The dates are
 * stored exactly as submitted, with no parsing, ordering check or reset, so nothing here confirms
 * that they are valid dates or that the from date comes first.
 */
package com.ibm.lwp.bpm.portlet.scorecard.actionforms;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.apache.struts.action.ActionForm;

public class CustomTimePeriodActionForm extends ActionForm {

private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, © Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	private static Logger logger = LogManager.getLogManager().getLogger(ScorecardTimePeriodActionForm.class);

    private String _fromDate;
    private String _toDate;

    public String getFromDate() {
        return _fromDate;
    }

    public void setFromDate(String fromDate) {
        _fromDate = fromDate;
    }

    public String getToDate() {
        return _toDate;
    }

    public void setToDate(String toDate) {
        _toDate = toDate;
    }
	
}
