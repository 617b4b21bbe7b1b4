package com.ibm.lwp.bpm.portlet.navigator.validator;

import com.ibm.lwp.bpm.label.LabelManager;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.portlet.navigator.NavigatorConstants;
import com.ibm.lwp.bpm.portlet.navigator.NavigatorMessages;
import com.ibm.lwp.bpm.portlet.navigator.StateBean;
import com.ibm.lwp.bpm.portlet.navigator.actionforms.GroupScorecardActionForm;
import com.ibm.lwp.bpm.portlet.navigator.objects.util.NavigatorUtil;
import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

import java.util.ResourceBundle;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionErrors;

/**
 * Checks the group scorecard form before a create or an update. The name is required, at most 256
 * characters and not the name of another group scorecard; the description is at most 1024
 * characters (the limits of AddBPMScorecardCommand). The first failure adds an error for its field
 * and puts its message into the request as the navigator status message; later checks are skipped.
 */
public class GroupScorecardValidator
{
    private static final String NAME_LABEL_KEY = "wbse.navigator.groupscorecard.name";

    private final GroupScorecardActionForm form;
    private final PortletRequest request;
    private final ActionErrors errors = new ActionErrors();

    public GroupScorecardValidator(GroupScorecardActionForm form, PortletRequest request)
    {
        this.form = form;
        this.request = request;
    }

    /**
     * The duplicate check, which reads the datastore, runs last.
     */
    public void validate() throws Exception
    {
        String name = form.getName().trim();

        if (name.length() == 0)
        {
            ResourceBundle labels = ResourceBundle.getBundle(NavigatorConstants.NAVIGATOR_RESOURCES_FILE, request.getLocale());
            String label = LabelManager.getInstance().getLabelByKey(NAME_LABEL_KEY, request.getLocale(), labels);
            fail("name", new WpsException(NavigatorMessages.WBPM_NAVIGATOR_BAD_INPUT_NULL_VALUE_REQUIRED_1, new Object[] {label}));
        }
        else if (name.length() > 256)
            fail("name", NavigatorMessages.WBPM_NAVIGATOR_BAD_INPUT_NAME_0);
        else if (form.getDescription().length() > 1024)
            fail("description", NavigatorMessages.WBPM_NAVIGATOR_BAD_INPUT_DESCRIPTION_0);
        else
        {
            // on an update, the scorecard being updated may keep its name
            BPMScorecard found = NavigatorUtil.findScorecardByName(request, name);
            StateBean state = StateBean.getState(request);
            if (found != null && (!NavigatorConstants.GROUP_SCORECARD_MODE_UPDATE.equals(state.getGroupScorecardMode())
                                  || !found.getObjectID().equals(state.getCurrentGroupScorecard())))
                fail("name", NavigatorMessages.WBPM_NAVIGATOR_BAD_INPUT_SCORECARD_NAME_DUPLICATE_0);
        }
    }

    private void fail(String property, MessageCode code)
    {
        fail(property, new WpsException(code));
    }

    private void fail(String property, WpsException message)
    {
        errors.add(property, null);
        request.setAttribute(NavigatorConstants.NAVIGATOR_STATUS_MESSAGE, message);
    }

    public ActionErrors getErrors()
    {
        return errors;
    }
}
