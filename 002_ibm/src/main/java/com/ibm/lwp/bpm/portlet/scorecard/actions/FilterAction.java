/*
 * Handles the two ways the scorecard filter panel can be submitted. apply copies the chosen
 * category and time period from the form into the session StateBean, resolves the period to start
 * and end dates, closes the panel, clears the highlighted object and refreshes the scorecard.
 * cancel only closes the panel and clears the highlight. Both forward to "success". The static
 * helper turns a period constant into a date range relative to the current time and locale and
 * stores both ends in the same StateBean.
 */
package com.ibm.lwp.bpm.portlet.scorecard.actions;

import com.ibm.lwp.bpm.base.util.TimeUtil;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardTable;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.actionforms.ScorecardFilterForm;
import com.ibm.lwp.bpm.portlet.scorecard.utils.ScorecardUtil;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.WpsDispatchAction;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FilterAction extends WpsDispatchAction {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * A single static logger serves both instance methods and the static helper; each trace call
     * is guarded by isLogging(111).
     */
    private static Logger logger = LogManager.getLogManager().getLogger(
            FilterAction.class);

    /**
     * The form must be a ScorecardFilterForm, or the cast throws ClassCastException. A null
     * category or period throws NullPointerException when it is compared with equals.
     */
    public ActionForward apply(ActionMapping mapping, ActionForm form,
            PortletRequest req) throws Exception {

        if (logger.isLogging(111))
            logger.entry(111, "apply", mapping, form);

        // The StateBean is held in the portlet session, so the changes made here last for later
        // requests in the same session.
        StateBean state = StateBean.getState(req.getPortletSession());

        ScorecardFilterForm sfForm = (ScorecardFilterForm) form;

        String selectedCategoryOidString = sfForm.getSelectedCategory();
        String selectedTimePeriod = sfForm.getSelectedTimePeriod();
        
        // Result is not used; the call is kept for its side effects
        WpsIDUtil.getUser(req);

        ///////////////////////////////////////////////////////////////////////
        // Update the state
        if (!selectedCategoryOidString.equals(ScorecardConstants.ALL)) {
            // A specific category OID is stored. The ALL value clears any stored category instead
            // of storing ALL itself.
            state.setSelectedCategoryOidString(selectedCategoryOidString);
        } else {
            state.removeSelectedCategoryOidString();
        }
        
        state.setSelectedTimePeriod(selectedTimePeriod);
        
        // The period is read back from the state that was just set. For the custom choice, no
        // dates are computed; the range is copied from the custom start and end dates the state
        // already holds.
        if (state.getSelectedTimePeriod().equals(ScorecardConstants.TIME_PERIOD_CUSTOM)) {
            state.setTimePeriodStartDate(state.getCustomTimePeriodStartDate());
            state.setTimePeriodEndDate(state.getCustomTimePeriodEndDate());
        } else {
            // An unrecognised period matches no branch in the helper, so both ends are set to the
            // current time.
            setStartAndEndDatesIntoState(state, selectedTimePeriod, req.getLocale());            
        }

        // Remove the flag to open the filter panel
        state.removeShowFilterPanel();
        
        // This passes false where cancel passes true. The refresh comes after every state change,
        // so it sees the new filter.
        ScorecardUtil.removeHighlightedObject(req, false);
        ScorecardTable._refreshScorecard(req, true);

        ActionForward forward = mapping.findForward("success");

        if (logger.isLogging(111))
            logger.exit(111, "apply", forward);
        return forward;
    }
    
    /**
     * The category, period and dates in the state are left untouched, and the scorecard is not
     * refreshed.
     */
    public ActionForward cancel(ActionMapping mapping, ActionForm form,
            PortletRequest req) throws Exception {

        if (logger.isLogging(111))
            logger.entry(111, "cancel", mapping, form);

        StateBean state = StateBean.getState(req.getPortletSession());

        // Remove the flag to open the filter panel
        state.removeShowFilterPanel();

        ScorecardUtil.removeHighlightedObject(req, true);

        ActionForward forward = mapping.findForward("success");

        if (logger.isLogging(111))
            logger.exit(111, "cancel", forward);
        return forward;
    }

    /**
     * Both calendars start at the current time in the given locale and are adjusted separately. If
     * timePeriod matches no constant, both stay at now, so the range collapses to the moment of
     * the call.
     */
    public static void setStartAndEndDatesIntoState(StateBean state, String timePeriod, Locale locale) {
        
        GregorianCalendar startCal = new GregorianCalendar(locale);
        GregorianCalendar endCal = new GregorianCalendar(locale);
        
        // The start moves forward one year before it is snapped to the beginning of that year. A
        // call in year N therefore starts at the beginning of year N+1. The end is passed to
        // setToEndOfTime.
        if (timePeriod.equals(ScorecardConstants.TIME_PERIOD_FUTURE)) {
            startCal.add(Calendar.YEAR, 1);
            
            startCal = TimeUtil.setToBeginningOfYear(startCal);            
            endCal = TimeUtil.setToEndOfTime(endCal);
        } else if (timePeriod.equals(ScorecardConstants.TIME_PERIOD_THIS_YEAR)) {   
            startCal = TimeUtil.setToBeginningOfYear(startCal);            
            endCal = TimeUtil.setToEndOfYear(endCal);
        } else if (timePeriod.equals(ScorecardConstants.TIME_PERIOD_LAST_YEAR)) {
            // Both ends move back by the same number of years before the year-boundary helpers
            // run, and the 2- and 3-year branches do the same. Calendar.add turns 29 February into
            // 28 February, which is still in the same year.
            startCal.add(Calendar.YEAR, -1);
            
            startCal = TimeUtil.setToBeginningOfYear(startCal);
            endCal.add(Calendar.YEAR, -1);
            
            endCal = TimeUtil.setToEndOfYear(endCal);
        } else if (timePeriod.equals(ScorecardConstants.TIME_PERIOD_2_YEARS_AGO)) {
            startCal.add(Calendar.YEAR, -2);
            
            startCal = TimeUtil.setToBeginningOfYear(startCal);
            endCal.add(Calendar.YEAR, -2);
            
            endCal = TimeUtil.setToEndOfYear(endCal);
        } else if (timePeriod.equals(ScorecardConstants.TIME_PERIOD_3_YEARS_AGO)) {
            startCal.add(Calendar.YEAR, -3);

            startCal = TimeUtil.setToBeginningOfYear(startCal);
            endCal.add(Calendar.YEAR, -3);
            
            endCal = TimeUtil.setToEndOfYear(endCal);
        } else if (timePeriod.equals(ScorecardConstants.TIME_PERIOD_LAST_QUARTER)) {
            // getQuarter places now between the year bounds built from startCal and endCal. The
            // target quarter is that result minus 1, 2 or 3, so a result of 3 gives 2, 1 or 0
            // across the three quarter branches.
            GregorianCalendar thisYearStartCal = TimeUtil.setToBeginningOfYear(startCal);
            GregorianCalendar thisYearEndCal = TimeUtil.setToEndOfYear(endCal);
            
            GregorianCalendar nowCal = new GregorianCalendar(locale);
            
            int thisQuarter = TimeUtil.getQuarter(thisYearStartCal, nowCal, thisYearEndCal);
            
            startCal = TimeUtil.setToBeginningOfQuarterFromBeginningOfYear(thisYearStartCal, thisQuarter - 1);
            endCal = TimeUtil.setToEndOfQuarterFromEndOfYear(thisYearEndCal, thisQuarter - 1);
         } else if (timePeriod.equals(ScorecardConstants.TIME_PERIOD_2_QUARTERS_AGO)) {
            GregorianCalendar thisYearStartCal = TimeUtil.setToBeginningOfYear(startCal);
            GregorianCalendar thisYearEndCal = TimeUtil.setToEndOfYear(endCal);
            
            GregorianCalendar nowCal = new GregorianCalendar(locale);
            
            int thisQuarter = TimeUtil.getQuarter(thisYearStartCal, nowCal, thisYearEndCal);
            
            startCal = TimeUtil.setToBeginningOfQuarterFromBeginningOfYear(thisYearStartCal, thisQuarter - 2);
            endCal = TimeUtil.setToEndOfQuarterFromEndOfYear(thisYearEndCal, thisQuarter - 2);
        } else if (timePeriod.equals(ScorecardConstants.TIME_PERIOD_3_QUARTERS_AGO)) {
            GregorianCalendar thisYearStartCal = TimeUtil.setToBeginningOfYear(startCal);
            GregorianCalendar thisYearEndCal = TimeUtil.setToEndOfYear(endCal);
            
            GregorianCalendar nowCal = new GregorianCalendar(locale);
            
            int thisQuarter = TimeUtil.getQuarter(thisYearStartCal, nowCal, thisYearEndCal);
            
            startCal = TimeUtil.setToBeginningOfQuarterFromBeginningOfYear(thisYearStartCal, thisQuarter - 3);
            endCal = TimeUtil.setToEndOfQuarterFromEndOfYear(thisYearEndCal, thisQuarter - 3);
        } else if (timePeriod.equals(ScorecardConstants.TIME_PERIOD_LAST_MONTH)) {
            // Calendar.add clamps the day of the month, so 31 March minus one month gives 28 or 29
            // February. Both ends land in the intended month before the month helpers run.
            startCal.add(Calendar.MONTH, -1);
            
            startCal = TimeUtil.setToBeginningOfMonth(startCal);
            endCal.add(Calendar.MONTH, -1);
            endCal = TimeUtil.setToEndOfMonth(endCal);
        } else if (timePeriod.equals(ScorecardConstants.TIME_PERIOD_2_MONTHS_AGO)) {
            startCal.add(Calendar.MONTH, -2);
            
            startCal = TimeUtil.setToBeginningOfMonth(startCal);
            endCal.add(Calendar.MONTH, -2);
            endCal = TimeUtil.setToEndOfMonth(endCal);
        } else if (timePeriod.equals(ScorecardConstants.TIME_PERIOD_3_MONTHS_AGO)) {
            startCal.add(Calendar.MONTH, -3);
            
            startCal = TimeUtil.setToBeginningOfMonth(startCal);
            endCal.add(Calendar.MONTH, -3);
            endCal = TimeUtil.setToEndOfMonth(endCal);
        }
            
        // getTime turns each calendar into the Date that is stored in the state.
        state.setTimePeriodStartDate(startCal.getTime());
        
        if (logger.isLogging(111))
            logger.text(111, "setTimePeriodStartDate", startCal.getTime().toString());

        state.setTimePeriodEndDate(endCal.getTime());

        if (logger.isLogging(111))
            logger.text(111, "setTimePeriodEndDate", endCal.getTime().toString());        
    }

}
