/*
 * Deletes the group scorecard currently selected in the StateBean within one datastore
 * transaction. On an execute status of 1 it clears the selection in both the StateBean and the
 * session's NavigatorBean, removes the stored owner and commits. Any other outcome rolls back and
 * throws.
 */
package com.ibm.lwp.bpm.portlet.navigator.objects;

import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMTransaction;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.DeleteBPMScorecardCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.portlet.navigator.NavigatorConstants;
import com.ibm.lwp.bpm.portlet.navigator.StateBean;
import com.ibm.lwp.bpm.portlet.navigator.beans.NavigatorBean;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.User;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionForm;

public class GroupScorecardDeletor 
{
	private static Logger logger = LogManager.getLogManager().getLogger(GroupScorecardDeletor.class);
    
    /**
     * deleteSave.
     * @param form
     * @param request
     * @throws WBPMCommandException
     * @throws Exception
     */
    public static void deleteSave(ActionForm form, PortletRequest request)
    throws WBPMCommandException, Exception
    {
        if (logger.isLogging(111))
            logger.entry(111, "deleteSave");
        StateBean state = StateBean.getState(request);         
        boolean isOk    = false;       
        
        // The NavigatorBean must already be in the session, because a successful delete calls it
        // to reset its current scorecard.
        NavigatorBean navBean = (NavigatorBean)request.getSession().getAttribute(
        		NavigatorConstants.NAVIGATOR_BEAN_OBJECT);
        DeleteBPMScorecardCommand cmd = new DeleteBPMScorecardCommand();
        
        // Begin Transaction
        BPMTransaction tran1 = null;
        tran1 = BPMDataStore.getTransaction();
        tran1.begin();
        try
        {
            // The target is whichever group scorecard the state marks as current.
            cmd.setObjectID(state.getCurrentGroupScorecard());
            cmd.setUser((User)(WpsIDUtil.getUser(request)));
            if (cmd.isReadyToCallExecute())
            {
                if (logger.isLogging(111))
                    logger.text(111, "deleteSave", 
                                           "Calling scorecard delete command ...");
                cmd.execute();
                isOk = (cmd.getExecuteStatus() == 1);
                // State is cleared and the transaction committed only on status 1, so a failed
                // delete keeps the current selection.
                if (isOk)
                {
                    state.setCurrentGroupScorecard(NavigatorConstants.EMPTY_STRING);
                    /* need to reset currentScorecard */
                    navBean.setCurrentGroupScorecard(null);

                    state.removeCurrentGroupScorecardOwner();
                    //    Commit Transaction
                    tran1.commit();
                }
            }
            else
            {
                logger.text(100, "deleteSave", 
                                    "Command is not ready to call execute");
            }
        }
        catch(WBPMCommandException ee)
        {
            tran1.rollback();
            throw ee;
        }
        catch (Exception e)
        {
            tran1.rollback();
            throw e;
        }
        // Covers both a command that was not ready and one that ran with a status other than 1;
        // both roll back and throw the command's recorded exception.
        if (!isOk)
        {
            tran1.rollback();
            logger.text(100, "deleteSave", 
                                 "Command execute status is not ok.");
            throw cmd.getException();
        }
        if (logger.isLogging(111))
            logger.exit(111, "deleteSave");
    }
}
