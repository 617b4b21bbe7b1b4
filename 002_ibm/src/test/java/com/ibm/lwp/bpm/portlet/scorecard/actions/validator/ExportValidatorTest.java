/*
 * Checks ExportValidator on an export form with a specified date range. validate() sets a client
 * time zone offset of 300 in the request's StateBean, fills in the from and to dates, runs the
 * validator and returns it. The tests then read its errors and the request's status message. A
 * short date and a medium date are both accepted with no message. An impossible date, and a from
 * date after the to date, each give one error on exportFromDate and their own message code.
 */
package com.ibm.lwp.bpm.portlet.scorecard.actions.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.lwp.bpm.portlet.scorecard.PortletRequests;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardMessages;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.actionforms.ExportActionForm;
import com.ibm.portal.WpsException;

import org.apache.jetspeed.portlet.PortletRequest;
import org.junit.Test;

/** The export form's date range, as ExportAction validates it, with the client's time zone offset applied. */
public class ExportValidatorTest {

    private static ExportValidator validate(String from, String to, PortletRequest request) {
        // The offset is set on the request's state before the validator is built.
        StateBean.getState(request).setClientTimezoneOffset(300);
        ExportActionForm form = new ExportActionForm();
        form.setExportSpecifyDate(true);
        form.setExportFromDate(from);
        form.setExportToDate(to);
        ExportValidator validator = new ExportValidator(form, request);
        validator.validate();
        return validator;
    }

    @Test
    public void rangeInTheUsersLocaleIsAccepted() {
        PortletRequest request = PortletRequests.create();
        // The from date is in short form and the to date in medium form.
        ExportValidator validator = validate("1/1/07", "Dec 31, 2007", request);
        assertTrue(validator.getErrors().isEmpty());
        assertNull(request.getAttribute(ScorecardConstants.STATUS_MESSAGE));
    }

    @Test
    public void badOrReversedDatesAreRejectedOnTheFromField() {
        PortletRequest request = PortletRequests.create();
        ExportValidator validator = validate("13/45/07", "12/31/07", request);
        assertEquals(1, validator.getErrors().size("exportFromDate"));
        assertEquals(ScorecardMessages.WBPM_BAD_INPUT_FROM_DATE_0,
                ((WpsException) request.getAttribute(ScorecardConstants.STATUS_MESSAGE)).getMessageCode());

        // A fresh request is used, so the first case's status message cannot satisfy the second
        // assertion.
        request = PortletRequests.create();
        validator = validate("12/31/07", "1/1/07", request);
        assertEquals(1, validator.getErrors().size("exportFromDate"));
        assertEquals(ScorecardMessages.WBPM_BAD_INPUT_FROM_DATE_BEFORE_TO_DATE_0,
                ((WpsException) request.getAttribute(ScorecardConstants.STATUS_MESSAGE)).getMessageCode());
    }
}
