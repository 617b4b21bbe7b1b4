/*
 * Moves one hierarchy row up or down. The row index and direction come from request parameters,
 * and the row and its neighbour are looked up in the session table model. Their stored order is
 * swapped inside one transaction through MapHierarchyUtil.updateOrder. The table is then rebuilt
 * from a fresh query with InitAction.refreshTable, whether or not the swap succeeded. A failure
 * only adds a status message, and the action still forwards to success.
 */
package com.ibm.lwp.bpm.portlet.maphierarchy.actions;

import com.ibm.lwp.bpm.cmd.TransactionControlFactory;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.portlet.maphierarchy.MapHierarchyConstants;
import com.ibm.lwp.bpm.portlet.maphierarchy.MapHierarchyMessages;
import com.ibm.lwp.bpm.portlet.maphierarchy.MapHierarchyUtil;
import com.ibm.lwp.bpm.portlet.maphierarchy.objects.BPMObjectMapHierarchy;
import com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel;
import com.ibm.portal.WpsException;
import com.ibm.wps.command.TransactionControl;
import com.ibm.wps.command.TransactionException;
import com.ibm.wps.command.TransactionRolledbackException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.struts.action.StrutsAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RowMoveAction extends StrutsAction
{
   
   private static final String COPYRIGHT =  "Licensed Materials - Property of Example Vendor, 5724-S28, © Copyright Example Vendor 2004 - 2007" +
	                                        " - All Rights reserved."
	                                        + " " + "US Government Users Restricted Rights - Use, duplication or disclosure"
	                                        + " " + "restricted by GSA ADP Schedule Contract with Example Vendor."; 
	/**
	 * Caches the class whose name is passed to classForName; the logger is obtained for that
	 * class.
	 */
	static Class editMapSubmitActionClass;
    private static Logger logger =
        LogManager.getLogManager().getLogger( editMapSubmitActionClass == null ?
                    (editMapSubmitActionClass =
                         RowMoveAction.classForName( "com.ibm.lwp.bpm.portlet.maphierarchy.actions.EditMapSubmitAction" )) : editMapSubmitActionClass );

    /**
     * Constructs class
     */
    public RowMoveAction()
    {
    }

    public ActionForward execute( 
        ActionMapping mapping,
        ActionForm form,
        PortletRequest request)
    throws Exception
    {
        String methodName = "execute";

        if( logger.isLogging( 111 ) )
        {
            logger.entry( 111, 
                          methodName, 
                          mapping.getPath(), 
                          mapping.getName() );
        }

        ActionErrors errors = new ActionErrors();
        ActionForward destination = new ActionForward();

	    MapHierarchyUtil.print(logger,methodName,"Got to Row Move");
		// The index is the zero-based row in the session table model; a direction other than UP is
		// treated as down.
		String pos = request.getParameter( "row_movement_index");
		String dir = request.getParameter( "row_movement_direction");
         
        MapHierarchyUtil.print(logger,methodName,"POSITION =[" + pos + "]");
        MapHierarchyUtil.print(logger,methodName,"DIRECTION =[" + dir + "]");
	
        String id = null;
		BaseTableModel atm = (BaseTableModel) request.getSession().getAttribute(MapHierarchyConstants.MODEL_ID_MAPHIER);
        int index = -1;
        BPMObjectMapHierarchy bom = null;
        
        BPMObjectMapHierarchy pairObj = null;

        List arrAttrList = null;
		
        // A missing or non-numeric index throws NumberFormatException out of execute before any
        // transaction starts.
        index = (new Integer(pos)).intValue();
        bom = (BPMObjectMapHierarchy)atm.getRowData(index);
        int nextPos = -1;

        // swap the row with its neighbour in the chosen direction
        if (dir.equals(MapHierarchyConstants.UP)) {
        	nextPos = index - 1;
        	pairObj = (BPMObjectMapHierarchy)atm.getRowData(nextPos);	
        } else {
        	nextPos = index + 1;
        	pairObj = (BPMObjectMapHierarchy)atm.getRowData(nextPos);
        }
    
        Exception failure = null;
        // Both updates share one transaction so the two positions change together.
        // WBPMCommandException and TransactionException roll it back explicitly. The
        // TransactionRolledbackException branch calls no rollback and only records the failure.
        TransactionControl tc = TransactionControlFactory.createTransactionControl(null);
        tc.startTransaction();
        try {
            // Swaps the stored positions: with index 2 moving up, the selected row gets 1 and its
            // neighbour gets 2.
            MapHierarchyUtil.updateOrder(bom.getObjectID(), nextPos, request);
            MapHierarchyUtil.updateOrder(pairObj.getObjectID(), index, request);
            bom.setPosition(nextPos);
            pairObj.setPosition(index);
            arrAttrList = new ArrayList();

            tc.commitTransaction();
        }         
        catch (WBPMCommandException e)
        {
            tc.rollbackTransaction();
            e.printStackTrace();
            failure = e;
        } catch (TransactionException e) {
            tc.rollbackTransaction();
            e.printStackTrace();
            failure = e;
        } catch (TransactionRolledbackException e) {
            e.printStackTrace();
            failure = e;
        }
        // Runs on success and failure alike, so the table shows the stored order; refreshTable
        // places the rebuilt model in the session, and the local atm is not updated.
        InitAction.refreshTable(request,atm);            
        if (failure != null) {
            // Marks the failure for the page with the TEMPORARY message; the forward below is
            // unchanged.
            request.setAttribute(MapHierarchyConstants.STATUS_MESSAGE, new WpsException(MapHierarchyMessages.TEMPORARY));
        }

        String keyName = null;
        keyName = "success";

        destination = mapping.findForward( keyName );
        if( logger.isLogging( 111 ) )
        {
            logger.exit( 111, methodName, destination );
        }

        return destination;
    }

    /**
     * Throws NoClassDefFoundError with the lookup failure as cause, failing class initialization
     * if the named class is absent.
     */
    static Class classForName( String s )
    {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException a) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(a);
        }
    }

}
