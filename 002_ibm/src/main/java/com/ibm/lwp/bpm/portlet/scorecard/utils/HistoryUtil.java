/*
 * Fills the history (audit trail) table for the current objective at most once per execution.
 * setUp does nothing unless ExecutionContext reports a current execution whose history flag is
 * still false. It then builds an audit trail table for the objective held in StateBean, and
 * TableModel.populate fills it into the table model stored in the session under
 * "model.id.history". Finally it sets the flag, so later calls skip this work.
 */
package com.ibm.lwp.bpm.portlet.scorecard.utils;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionContext;
import com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor.BPMObjectDescriptorAuditTrail;
import com.ibm.lwp.bpm.portlet.scorecard.execution.tableobject.BPMObjectAuditTrailTable;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

public class HistoryUtil
{

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, " + "© Copyright IBM Corp. 2004 - 2007" + " - All Rights reserved. US "
            + "Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    static Class linkageUtilClass;

    private static Logger logger = LogManager.getLogManager().
    getLogger(linkageUtilClass == null? (linkageUtilClass = classForName("com.ibm.lwp.bpm.portlet.scorecard.utils.LinkageUtil")) : linkageUtilClass);

    
	public static void setUp(PortletRequest req)
	{
		BPMObjectAuditTrailTable objectAuditTrailTable;
		if (ExecutionContext.getContext(req).getCurrentExecution() != null)
		{
			// The flag is set below only after populate returns, so if populate throws, the flag
			// stays false and the next call tries again.
			if (!ExecutionContext.getContext(req).getHistoryFlag())
			{
				BPMObjectID objectID = StateBean.getState(req).getCurrentObjective();

				objectAuditTrailTable = new BPMObjectAuditTrailTable(BPMObjectKey.getBPMObjectKey(objectID));
				BPMObjectDescriptorAuditTrail objectDescriptorAuditTrail = new BPMObjectDescriptorAuditTrail();
				
				// Passing false means no new session is requested, so this step relies on a
				// session that already exists.
				PortletSession session = req.getPortletSession(false);
				String cf_id = "model.id.history";
				// The model is read from the session under the same key that is then passed to
				// populate.
				BaseTableModel baseTableModel = (BaseTableModel)session.getAttribute(cf_id);
				TableModel.populate(req, objectAuditTrailTable, baseTableModel, cf_id, objectDescriptorAuditTrail, true);
				ExecutionContext.getContext(req).setHistoryFlag(true);
			}
		}
	}
	
    static Class classForName(String className) {
        try {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }    
    private static <T extends Throwable> RuntimeException rethrow(
            Throwable t) throws T {
        throw (T) t;
    }	

}
