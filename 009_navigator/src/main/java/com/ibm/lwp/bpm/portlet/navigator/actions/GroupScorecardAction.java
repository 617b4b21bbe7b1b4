/*
 * Runs the create, update and delete steps of a group-scorecard dialog inside a portlet. The
 * create and update flows each have an init step, a save step and a cancel step. Init primes the
 * shared StateBean and the form, then switches the window to SOLO. Save validates the form and
 * then calls the matching creator or updater. Cancel resets the dialog and sets the window back to
 * NORMAL. The StateBean carries state across requests: mode, current category, current member
 * type, current scorecard and the original role lists. Saves, deletes and the member-picking steps
 * report their outcome as a WpsException stored under the navigator status-message request
 * attribute, and choose the SUCCESS or FAILURE forward.
 */
package com.ibm.lwp.bpm.portlet.navigator.actions;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.cmd.BasicCommandMessages;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.portlet.navigator.NavigatorConstants;
import com.ibm.lwp.bpm.portlet.navigator.NavigatorMessages;
import com.ibm.lwp.bpm.portlet.navigator.StateBean;
import com.ibm.lwp.bpm.portlet.navigator.actionforms.GroupScorecardActionForm;
import com.ibm.lwp.bpm.portlet.navigator.objects.GroupScorecardCreator;
import com.ibm.lwp.bpm.portlet.navigator.objects.GroupScorecardDeletor;
import com.ibm.lwp.bpm.portlet.navigator.objects.GroupScorecardUpdator;
import com.ibm.lwp.bpm.portlet.navigator.objects.util.AccessUtil;
import com.ibm.lwp.bpm.portlet.navigator.objects.util.GroupScorecardUtil;
import com.ibm.lwp.bpm.portlet.navigator.objects.util.NavigatorUtil;
import com.ibm.lwp.bpm.portlet.navigator.objects.util.UserUtil;
import com.ibm.lwp.bpm.portlet.navigator.validator.GroupScorecardValidator;
import com.ibm.portal.WpsException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.WpsDispatchAction;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Each public method taking (mapping, form, request) is a dispatch target of the WpsDispatchAction
 * base, and each returns a forward looked up by name in the mapping.
 */
public class GroupScorecardAction extends WpsDispatchAction {
    
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-S28, "
            + "\u00a9 Copyright Example Vendor 2004 - 2007 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with Example "
            + "Vendor.";
    
    /**
     * Shared by all methods; trace calls sit behind isLogging so their arguments are built only
     * when that level is enabled.
     */
    private static Logger logger =
        LogManager.getLogManager().getLogger(GroupScorecardAction.class);
    
    /**
     * Prepares a blank create dialog: sets create mode, drops any category left in the StateBean,
     * loads table models, clears the radio buttons and shows the window SOLO; it always returns
     * SUCCESS.
     */
    public ActionForward createInit(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception {
        if (logger.isLogging(111))
            logger.entry(111, "createInit", mapping, form);
        
        StateBean stateBean = StateBean.getState(request);
        stateBean.setGroupScorecardMode(NavigatorConstants.GROUP_SCORECARD_MODE_CREATE);
        stateBean.removeCurrentCategory();
        
        // A member type chosen earlier in the session is kept; only a null or empty value falls
        // back to collaborators.
        if (stateBean.getCurrentMemberType() == null || stateBean.getCurrentMemberType().equals(NavigatorConstants.EMPTY_STRING))
            stateBean.setCurrentMemberType("collaborators");
        
        NavigatorUtil.loadTableModels(request);
        
        // make sure none of the radio buttons are checked by default
        NavigatorUtil.resetGroupScorecardRadioButtons((GroupScorecardActionForm) form);
        
        // modify the portlet window appropriately
        request.getWindow().setWindowState(PortletWindow.State.SOLO);
        
        if (logger.isLogging(111))
            logger.exit(111, "createInit");
        return mapping.findForward(NavigatorConstants.SUCCESS);
    }
    
    /**
     * Validates the form, creates the scorecard when validation passes, and then picks the forward
     * and the status message from one of three outcomes: success, validation failure, or an
     * exception thrown by the validator or the creator.
     */
    public ActionForward createSave(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception {
        if (logger.isLogging(111))
            logger.entry(111, "createSave", mapping, form);
        
        GroupScorecardActionForm actionForm = (GroupScorecardActionForm) form;
        
        BPMScorecard scorecard = null;
        WpsException message = null;
        boolean isSuccess = true;
        boolean isValidationFailure = false;
        
        String forward_name = NavigatorConstants.SUCCESS;
        
        try {
            GroupScorecardValidator validator = new GroupScorecardValidator((GroupScorecardActionForm) form, request);
            
            validator.validate();
            ActionErrors errors = validator.getErrors();
            // The creator runs only with zero errors; the next check sends validation errors to
            // FAILURE and keeps the window SOLO so the form is shown again with its ActionErrors.
            if (errors.size() == 0) {
                scorecard = GroupScorecardCreator.createSave(form, request);
            }
            if (errors.size() > 0) {
                if (logger.isLogging(111))
                    logger.text(111, "createSave", "action errors =" + errors.size());
                saveErrors(request, errors);
                isSuccess = false;
                request.getWindow().setWindowState(PortletWindow.State.SOLO);
                
                isValidationFailure = true;
                forward_name = NavigatorConstants.FAILURE;
            }
            
        } catch (WBPMCommandException wbpme) {
            
            // A permission failure becomes the no-permission message without logging or a chained
            // cause; any other command code is logged and wrapped as the generic error page
            // message.
            if (wbpme.getMessageCode() == BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2)
                message = new WpsException(NavigatorMessages.WBPM_NAVIGATOR_NO_PERMISSION_0);
            else {
                logger.text(100, "createSave", "WBPMCommandException", wbpme);
                message = new WpsException(NavigatorMessages.WBPM_NAVIGATOR_ERROR_PAGE_MESSAGE);
                message.initCause(wbpme);
            }
            isSuccess = false;
        } catch (Exception e) {
            // Any other exception, including one from the validator itself, is logged and shown as
            // the generic error page message with its cause attached.
            logger.text(100, "createSave", "Exception", e);
            message = new WpsException(NavigatorMessages.WBPM_NAVIGATOR_ERROR_PAGE_MESSAGE);
            message.initCause(e);
            isSuccess = false;
        }
        
        // On success the window goes back to NORMAL, the new name is published as
        // created_scorecard_name, and the dialog is reset before the success message is stored.
        if (isSuccess) {
            WpsException newMessage = new WpsException(NavigatorMessages.WBPM_NAVIGATOR_GROUP_SCORECARD_CREATED_SUCCESSFULLY_0);
            
            request.getWindow().setWindowState(PortletWindow.State.NORMAL);
            forward_name = NavigatorConstants.SUCCESS;
            request.setAttribute("created_scorecard_name", scorecard.getScorecardName());
            
            GroupScorecardUtil.resetGroupScorecards(request, mapping, actionForm);
            request.setAttribute(NavigatorConstants.NAVIGATOR_STATUS_MESSAGE, newMessage);
        } else {
            // Only the exception paths reach here, with message holding the mapped WpsException;
            // validation failures have already chosen FAILURE and saved their errors.
            if (isValidationFailure == false) { /*
                                                 * otherwise we would have set it already
                                                 */
                forward_name = NavigatorConstants.FAILURE;
                request.setAttribute(NavigatorConstants.NAVIGATOR_STATUS_MESSAGE, message);
                request.getWindow().setWindowState(PortletWindow.State.SOLO);
            }
        }
        
        if (logger.isLogging(111))
            logger.exit(111, "createSave");
        return mapping.findForward(forward_name);
    }
    
    /**
     * Leaves the create dialog without saving; unlike updateCancel it does not reload table models
     * or touch the role lists in the StateBean.
     */
    public ActionForward createCancel(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception {
        if (logger.isLogging(111))
            logger.entry(111, "createCancel", mapping, form);
        
        // set the portlet window back to normal
        request.getWindow().setWindowState(PortletWindow.State.NORMAL);
        GroupScorecardUtil.resetGroupScorecards(request, mapping, form);
        
        if (logger.isLogging(111))
            logger.exit(111, "createCancel");
        return mapping.findForward(NavigatorConstants.SUCCESS);
    }
    
    /**
     * Loads the scorecard named by the StateBean's current group scorecard into the form for
     * editing, after switching to update mode and resetting the dialog.
     */
    public ActionForward updateInit(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception {
        if (logger.isLogging(111))
            logger.entry(111, "updateInit", mapping, form);
        
        StateBean stateBean = StateBean.getState(request);
        stateBean.setGroupScorecardMode(NavigatorConstants.GROUP_SCORECARD_MODE_UPDATE);
        stateBean.removeCurrentCategory();
        
        GroupScorecardActionForm actionForm = (GroupScorecardActionForm) form;
        
        GroupScorecardUtil.resetGroupScorecards(request, mapping, form);
        
        // locating scorecard
        BPMScorecard scorecard = NavigatorUtil.findScorecardByScorecardOID(request, stateBean.getCurrentGroupScorecard());
        
        // If no scorecard is found, the name, description and category are not filled in, but the
        // member type, table models and SOLO window are still set below.
        if (scorecard != null) {
            actionForm.setName(scorecard.getScorecardName());
            String desc = scorecard.getSummary();
            // A null summary leaves the form's description as it was after the reset.
            if (desc != null)
                actionForm.setDescription(desc);
            
            // set category
            BPMObjectID categoryOID = scorecard.getCategory_OID();
            // The category OID is turned into a long and then into its decimal text; a long of 42
            // becomes "42", and that text becomes the current category. A null OID leaves the
            // category removed from the StateBean.
            if (categoryOID != null) {
                Long l = null;
                
                long long_value = BPMDBUtil.oidToLong(categoryOID);
                l = new Long(long_value);
                String defaultCategory = l.toString();
                
                if (logger.isLogging(111))
                    logger.text(111, "updateInit", "category=" + defaultCategory);
                
                stateBean.setCurrentCategory(defaultCategory);
            }
            
        }
        // Unlike createInit, update always starts on collaborators, whatever type was chosen
        // before.
        stateBean.setCurrentMemberType("collaborators");
        NavigatorUtil.resetGroupScorecardRadioButtons((GroupScorecardActionForm) form);
        
        // populate table model
        AccessUtil.loadUserAccess(request);
        // Runs after user access has been loaded; the reload below passes true, while the
        // find-person step passes false.
        NavigatorUtil.loadTableModels(request);
        UserUtil.reloadTableModel(request, true);
        
        // modify the portlet window appropriately
        request.getWindow().setWindowState(PortletWindow.State.SOLO);
        
        if (logger.isLogging(111))
            logger.exit(111, "updateInit");
        return mapping.findForward(NavigatorConstants.SUCCESS);
    }
    
    /**
     * Mirrors createSave but calls the updater. On success it also clears the original role lists
     * that the StateBean held during the update.
     */
    public ActionForward updateSave(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception {
        if (logger.isLogging(111))
            logger.entry(111, "updateSave", mapping, form);
        
        GroupScorecardActionForm actionForm = (GroupScorecardActionForm) form;
        StateBean stateBean = StateBean.getState(request);
        
        BPMScorecard scorecard = null;
        WpsException message = null;
        boolean isSuccess = true;
        boolean isValidationFailure = false;
        
        String forward_name = NavigatorConstants.SUCCESS;
        
        // update
        BPMScorecard group_scorecard = NavigatorUtil.findScorecardByScorecardOID(request, stateBean.getCurrentGroupScorecard());
        // If the current scorecard can't be found, the result is the failure branch at the end,
        // even when validation and the update go through.
        if (group_scorecard == null) {
            isSuccess = false;
        }
        
        try {
            GroupScorecardValidator validator = new GroupScorecardValidator((GroupScorecardActionForm) form, request);
            
            validator.validate();
            ActionErrors errors = validator.getErrors();
            // Same pattern as createSave: the updater runs only with zero errors, and any errors
            // are saved and sent to FAILURE with the window kept SOLO.
            if (errors.size() == 0) {
                scorecard = GroupScorecardUpdator.updateSave(form, request);
            }
            if (errors.size() > 0) {
                if (logger.isLogging(111))
                    logger.text(111, "updateSave", "action errors =" + errors.size());
                saveErrors(request, errors);
                isSuccess = false;
                request.getWindow().setWindowState(PortletWindow.State.SOLO);
                
                isValidationFailure = true;
                forward_name = NavigatorConstants.FAILURE;
            }
            
        } catch (WBPMCommandException wbpme) {
            
            // Permission failures map to the no-permission message; other codes are logged and
            // chained into the generic error page message.
            if (wbpme.getMessageCode() == BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2)
                message = new WpsException(NavigatorMessages.WBPM_NAVIGATOR_NO_PERMISSION_0);
            else {
                logger.text(100, "updateSave", "WBPMCommandException", wbpme);
                message = new WpsException(NavigatorMessages.WBPM_NAVIGATOR_ERROR_PAGE_MESSAGE);
                message.initCause(wbpme);
            }
            isSuccess = false;
        } catch (Exception e) {
            logger.text(100, "updateSave", "Exception", e);
            message = new WpsException(NavigatorMessages.WBPM_NAVIGATOR_ERROR_PAGE_MESSAGE);
            message.initCause(e);
            isSuccess = false;
        }
        
        // The updated name is published under the same created_scorecard_name attribute that
        // create uses.
        if (isSuccess) {
            WpsException newMessage = new WpsException(NavigatorMessages.WBPM_NAVIGATOR_GROUP_SCORECARD_UPDATED_SUCCESSFULLY_0);
            
            request.getWindow().setWindowState(PortletWindow.State.NORMAL);
            forward_name = NavigatorConstants.SUCCESS;
            request.setAttribute("created_scorecard_name", scorecard.getScorecardName());
            
            GroupScorecardUtil.resetGroupScorecards(request, mapping, actionForm);
            
            // removes role information from the stateBean
            stateBean.removeOriginalApprovers();
            stateBean.removeOriginalCollaborators();
            stateBean.removeOriginalManagers();
            stateBean.removeOriginalViewers();
            
            request.setAttribute(NavigatorConstants.NAVIGATOR_STATUS_MESSAGE, newMessage);
        } else {
            // Reached on exceptions, and also when the scorecard was not found but validation
            // passed; message stays as the catch blocks left it.
            if (isValidationFailure == false) { /*
                                                 * otherwise we would have set it already
                                                 */
                forward_name = NavigatorConstants.FAILURE;
                request.setAttribute(NavigatorConstants.NAVIGATOR_STATUS_MESSAGE, message);
                request.getWindow().setWindowState(PortletWindow.State.SOLO);
            }
        }
        
        if (logger.isLogging(111))
            logger.exit(111, "updateSave");
        return mapping.findForward(forward_name);
    }
    
    /**
     * Leaves the update dialog without saving. Besides resetting, it reloads the table models and
     * drops the original approver, collaborator, manager and viewer lists kept since updateInit.
     */
    public ActionForward updateCancel(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception {
        if (logger.isLogging(111))
            logger.entry(111, "updateCancel", mapping, form);
        
        StateBean stateBean = StateBean.getState(request);
        
        // set the portlet window back to normal
        request.getWindow().setWindowState(PortletWindow.State.NORMAL);
        GroupScorecardUtil.resetGroupScorecards(request, mapping, form);
        
        // populate table models
        NavigatorUtil.loadTableModels(request);
        
        // removes role information from the stateBean
        stateBean.removeOriginalApprovers();
        stateBean.removeOriginalCollaborators();
        stateBean.removeOriginalManagers();
        stateBean.removeOriginalViewers();
        
        if (logger.isLogging(111))
            logger.exit(111, "updateCancel");
        return mapping.findForward(NavigatorConstants.SUCCESS);
    }
    
    /**
     * Deletes through GroupScorecardDeletor with no validation and no change of window state.
     * Success sets the scorecard.deleted attribute to TRUE_STRING, and failure stores the mapped
     * error message.
     */
    public ActionForward deleteSave(ActionMapping mapping, ActionForm form, PortletRequest request) throws Exception {
        if (logger.isLogging(111))
            logger.entry(111, "deleteSave", mapping, form);
        
        WpsException message = null;
        boolean isSuccess = true;
        
        String forward_name = NavigatorConstants.SUCCESS;
        
        try {
            GroupScorecardDeletor.deleteSave(form, request);
        } catch (WBPMCommandException wbpme) {
            
            // Same exception mapping as the save methods.
            if (wbpme.getMessageCode() == BasicCommandMessages.PERMISSION_NOT_SUFFICIENT_2)
                message = new WpsException(NavigatorMessages.WBPM_NAVIGATOR_NO_PERMISSION_0);
            else {
                logger.text(100, "deleteSave", "WBPMCommandException", wbpme);
                message = new WpsException(NavigatorMessages.WBPM_NAVIGATOR_ERROR_PAGE_MESSAGE);
                message.initCause(wbpme);
            }
            isSuccess = false;
        } catch (Exception e) {
            logger.text(100, "deleteSave", "Exception", e);
            message = new WpsException(NavigatorMessages.WBPM_NAVIGATOR_ERROR_PAGE_MESSAGE);
            message.initCause(e);
            isSuccess = false;
        }
        
        if (isSuccess) {
            WpsException newMessage = new WpsException(NavigatorMessages.WBPM_NAVIGATOR_GROUP_SCORECARD_DELETED_SUCCESSFULLY_0);
            
            request.setAttribute("scorecard.deleted",NavigatorConstants.TRUE_STRING);
            forward_name = NavigatorConstants.SUCCESS;
            request.setAttribute(NavigatorConstants.NAVIGATOR_STATUS_MESSAGE, newMessage);
        } else {
            // message is set by whichever catch block ran, so it is non-null here.
            forward_name = NavigatorConstants.FAILURE;
            request.setAttribute(NavigatorConstants.NAVIGATOR_STATUS_MESSAGE, message);
        }
        
        if (logger.isLogging(111))
            logger.exit(111, "deleteSave");
        return mapping.findForward(forward_name);
    }
    
    /**
     * Searches for people using the form's selected-persons-and-group text. The current user
     * selections are recorded first, then the user table is rebuilt from the search results.
     */
    public ActionForward createGroupScorecardFindPerson(ActionMapping mapping, ActionForm form, PortletRequest request) {
        if (logger.isLogging(111))
            logger.entry(111, "createGroupScorecardFindPerson", mapping, form);
        
        StateBean stateBean = StateBean.getState(request);
        
        try {
            GroupScorecardActionForm grpScorecardActionForm = (GroupScorecardActionForm) form;
            
            String searchString = grpScorecardActionForm.getSelectedPersonsAndGroup();
            
            // re-constructing user records based upon user selection
            AccessUtil.updateUsersSelection(request);
            
            // findPerson
            NavigatorUtil.findPerson(searchString, request);
            
            // refresh table model based on 'findPerson'
            UserUtil.reloadTableModel(request, false);
            
            // Set only when the selection update, the search and the reload all finish without
            // throwing.
            stateBean.setUserSelectionInit(true);
        } catch (Exception e) {
            // Any failure is logged and shown as the generic WBPM_ERROR_0 message, yet the forward
            // is SUCCESS either way.
            logger.text(100, "createGroupScorecardFindPerson", "Exception", e);
            WpsException message = new WpsException(NavigatorMessages.WBPM_ERROR_0);
            message.initCause(e);
            
            request.setAttribute(NavigatorConstants.NAVIGATOR_STATUS_MESSAGE, message);
        }
        
        if (logger.isLogging(111))
            logger.exit(111, "createGroupScorecardFindPerson", NavigatorConstants.SUCCESS);
        return mapping.findForward(NavigatorConstants.SUCCESS);
    }
    
    /************************************************************************
     * This method is used when a user selects the collaborator, approvers or managers
     * radio button.
     ************************************************************************/
    public ActionForward selectMemberType(ActionMapping mapping, ActionForm form, PortletRequest request) {
        if (logger.isLogging(111))
            logger.entry(111, "selectMemberType", mapping, form);
        
        StateBean stateBean = StateBean.getState(request);
        
        try {
            GroupScorecardActionForm grpScorecardActionForm = (GroupScorecardActionForm) form;
            if (logger.isLogging(111))
                logger.text(111, "selectMemberType", "membertype= " + grpScorecardActionForm.getMemberType());
            // The form's value is copied unchanged into the StateBean, the same field that
            // createInit defaults and updateInit sets to collaborators; a failure here, such as
            // the form cast, still returns SUCCESS.
            stateBean.setCurrentMemberType(grpScorecardActionForm.getMemberType());
        } catch (Exception e) {
            logger.text(100, "selectMemberType", "Exception", e);
            WpsException message = new WpsException(NavigatorMessages.WBPM_ERROR_0);
            message.initCause(e);
            
            request.setAttribute(NavigatorConstants.NAVIGATOR_STATUS_MESSAGE, message);
        }
        
        if (logger.isLogging(111))
            logger.exit(111, "selectMemberType", NavigatorConstants.SUCCESS);
        return mapping.findForward(NavigatorConstants.SUCCESS);
    }
}
