package com.ibm.lwp.bpm.portlet.navigator.objects.util;

import com.ibm.lwp.bpm.portlet.navigator.NavigatorConstants;
import com.ibm.lwp.bpm.portlet.navigator.StateBean;
import com.ibm.lwp.bpm.portlet.navigator.actionforms.GroupScorecardActionForm;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Helpers of the group scorecard pages.
 */
public class GroupScorecardUtil
{
    /**
     * Ends a create or update of a group scorecard: empties the form and drops the member lists,
     * their initialized flags and the chosen member type from the StateBean, so that the next
     * create or update starts afresh.
     */
    public static void resetGroupScorecards(PortletRequest request, ActionMapping mapping, ActionForm form)
    {
        GroupScorecardActionForm actionForm = (GroupScorecardActionForm) form;
        actionForm.setName(NavigatorConstants.EMPTY_STRING);
        actionForm.setDescription(NavigatorConstants.EMPTY_STRING);
        actionForm.setSelection(NavigatorConstants.EMPTY_STRING);
        actionForm.setSelectedPersonsAndGroup(NavigatorConstants.EMPTY_STRING);
        NavigatorUtil.resetGroupScorecardRadioButtons(actionForm);

        StateBean stateBean = StateBean.getState(request);
        stateBean.removeCollaborators();
        stateBean.removeApprovers();
        stateBean.removeManagers();
        stateBean.removeViewers();
        stateBean.setCollaboratorsInit(false);
        stateBean.setApproversInit(false);
        stateBean.setManagersInit(false);
        stateBean.setViewersInit(false);
        stateBean.removeCurrentMemberType();
    }
}
