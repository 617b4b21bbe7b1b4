/*
 * Creates a group scorecard from a GroupScorecardActionForm and then grants the access lists
 * chosen in the session's search result table models, all inside one datastore transaction.
 * createSave opens the transaction and calls the private create, which builds and runs an
 * AddBPMScorecardCommand and records the new scorecard ID in the StateBean. It then applies
 * collaborators, viewers, managers and approvers. Any exception rolls the transaction back and is
 * rethrown; commit happens only after every step succeeded.
 */
package com.ibm.lwp.bpm.portlet.navigator.objects;

import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.AddBPMScorecardCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMScorecard;
import com.ibm.lwp.bpm.portlet.navigator.StateBean;
import com.ibm.lwp.bpm.portlet.navigator.actionforms.GroupScorecardActionForm;
import com.ibm.lwp.bpm.portlet.navigator.objects.util.AccessUtil;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionForm;

public class GroupScorecardCreator
{
    private static Logger logger = LogManager.getLogManager().getLogger(GroupScorecardCreator.class);

    /**
     * create.
     * @param form
     * @param request
     * @return BPMScorecard.
     * @throws WBPMCommandException
     * @throws SecurityException
     * @throws Exception
     */
    private static BPMScorecard create(ActionForm form, PortletRequest request)
    throws WBPMCommandException, com.ibm.lwp.bpm.security.SecurityException, Exception
    {
        if (logger.isLogging(111))
            logger.entry(111, "create");
        // form must be a GroupScorecardActionForm, or the cast throws before any command setup.
        GroupScorecardActionForm gsaf = (GroupScorecardActionForm)form;            

        Object userOID   = null;
        BPMScorecard bpmScorecard = null;
        StateBean state = StateBean.getState(request);
        boolean isCmdOk = false;
        AddBPMScorecardCommand cmd = new AddBPMScorecardCommand();   
        try
        {
            // Only the name is trimmed; the description is passed as entered.
            cmd.setName(gsaf.getName().trim());
            cmd.setSummary(gsaf.getDescription());
            cmd.setScorecardGroup(true);
            User user = (User)(WpsIDUtil.getUser(request));
            cmd.setUser(user);
            // The owner is the security principal of the requesting portal user, so the creator
            // owns the new scorecard.
            cmd.setOwner_OID(AccessControlUtil.getPrincipal(user).getObjectID());
            String CurrentCategory = state.getCurrentCategory();
            if (logger.isLogging(111))
                logger.text(111, "create", "Current category = " + CurrentCategory);
            userOID   = null;
            // A category is linked only when the state holds a non-empty current category. It must
            // parse as a long, or Long.valueOf throws a NumberFormatException that leaves this
            // method through the generic catch.
            if (CurrentCategory != null && CurrentCategory.length()>0)
                cmd.setScorecardCategory_OID(BPMDBUtil.longToOid(BPMResourceType.SCORECARDCATEGORY , Long.valueOf(CurrentCategory)));
           
            if (cmd.isReadyToCallExecute())
            {
                if (logger.isLogging(111))
                    logger.text(111, "create", 
                                           "Calling scorecard add command ...");
                cmd.execute();
                // Only an execute status of 1 counts as success; the scorecard is still read and
                // stored in the state whatever the status.
                isCmdOk = (cmd.getExecuteStatus() == 1);
                bpmScorecard = cmd.getScorecard();
                state.setCurrentGroupScorecard(bpmScorecard.getObjectID());
            }
            else
            {
                // When the command is not ready, isCmdOk stays false, so the check below throws
                // the command's exception.
                logger.text(100, "create", 
                                "Command is not ready to call execute");
            }
        }
        catch (WBPMCommandException we)
        {
            throw we;
        }
        catch (com.ibm.lwp.bpm.security.SecurityException ee)
        {
            throw ee;
        }
        catch (Exception e)
        {
            throw e;
        }
        // A failed or skipped execution surfaces as the exception the command recorded rather than
        // a null return.
        if (!isCmdOk)  
        {
            logger.text(100, "create", 
                            "Command execute status is not ok.");
            throw cmd.getException();    
        }
        if (logger.isLogging(111))
            logger.exit(111, "create");
        return bpmScorecard;
    }

    /**
     * createSave.
     * @param form
     * @param request
     * @return BPMScorecard.
     * @throws WBPMCommandException
     * @throws SecurityException
     * @throws Exception
     */
    public static BPMScorecard createSave(ActionForm form, PortletRequest request)
        throws WBPMCommandException, com.ibm.lwp.bpm.security.SecurityException, Exception
    {
        if (logger.isLogging(111))
            logger.entry(111, "createSave");
        StateBean state = StateBean.getState(request);
        Object userOID = null;
        
        // Begin Transaction
        BPMTransaction tran1 = null;
        BPMScorecard bpmScoreCard = null;
        // The transaction begins before create runs, so the scorecard insert and the access grants
        // commit or roll back together.
        tran1 = BPMDataStore.getTransaction();
        tran1.begin();
        try
        {
            bpmScoreCard = create(form, request);
            
            /**
             * Get the search result.user table model object from session.
             */
            BaseTableModel userTableModel = 
                (BaseTableModel)request.getSession().getAttribute(
                		"search.result.user.tm.key");
            // Collaborators are applied whenever the user table has a selection. The three lists
            // below also require their init flag in the StateBean, so a table left from an earlier
            // search is ignored unless that section was initialised.
            if (userTableModel != null && !userTableModel.isSelectionEmpty())
                AccessUtil.processSelectedAccess(request, bpmScoreCard, userTableModel, "collaborators");

            /**
             * Get the search result.viewer table model object from session.
             */
            BaseTableModel viewerTableModel = 
                (BaseTableModel)request.getSession().getAttribute(
                		"search.result.viewer.tm.key");
            if (state.isViewersInit() && viewerTableModel != null && !viewerTableModel.isSelectionEmpty() )
                AccessUtil.processSelectedAccess(request, bpmScoreCard, viewerTableModel, "viewers");

            /**
             * Get the search result.manager table model object from session.
             */
            BaseTableModel managerTableModel = 
                (BaseTableModel)request.getSession().getAttribute(
                		"search.result.manager.tm.key");
            if (state.isManagersInit() && managerTableModel != null && !managerTableModel.isSelectionEmpty())
                AccessUtil.processSelectedAccess(request, bpmScoreCard, managerTableModel, "managers");

            /**
             * Get the search result.approver table model object from session.
             */
            BaseTableModel approverTableModel = 
                (BaseTableModel)request.getSession().getAttribute(
                		"search.result.approver.tm.key");

            if (state.isApproversInit() && approverTableModel != null && !approverTableModel.isSelectionEmpty())
                AccessUtil.processSelectedAccess(request, bpmScoreCard, approverTableModel, "approvers");        
        }
        catch(WBPMCommandException we)
        {
            // Each failure path rolls back and rethrows the same exception, so a scorecard is
            // never left without its requested access lists.
            tran1.rollback();
            throw we;
        }
        catch (com.ibm.lwp.bpm.security.SecurityException ee)
        {
            tran1.rollback();
            throw ee;
        } 
        catch (Exception e)
        {
            tran1.rollback();
            throw e;
        }
        
        // Reached only when creation and every access grant completed without an exception.
        tran1.commit();
        
        if (logger.isLogging(111))
            logger.exit(111, "createSave");
        return bpmScoreCard;
    }
}
