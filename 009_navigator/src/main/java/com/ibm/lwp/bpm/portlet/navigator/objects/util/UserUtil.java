/*
 * Static helpers for the navigator's member-access views. They reload the per-type member tables
 * kept in the session, resolve members through the access-control and member services, and sync
 * table selection with the state bean. reloadTableModel drives TableModel.populate with one table
 * object and one session key per member type, and initUserAccessSelection then marks rows selected
 * from the state bean's matching list. Most lookup helpers catch failures and return null or an
 * empty string, while hasDirectReports lets them propagate.
 */
package com.ibm.lwp.bpm.portlet.navigator.objects.util;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.comp.member.BPMMemberUtils;
import com.ibm.lwp.bpm.portlet.navigator.NavigatorConstants;
import com.ibm.lwp.bpm.portlet.navigator.StateBean;
import com.ibm.lwp.bpm.portlet.navigator.objectdescriptors.BPMObjectDescriptorAccess;
import com.ibm.lwp.bpm.portlet.navigator.objects.NodeEntry;
import com.ibm.lwp.bpm.portlet.navigator.objects.UserAccessEntry;
import com.ibm.lwp.bpm.portlet.navigator.tableobject.BPMObjectApproverTable;
import com.ibm.lwp.bpm.portlet.navigator.tableobject.BPMObjectCollaboratorTable;
import com.ibm.lwp.bpm.portlet.navigator.tableobject.BPMObjectManagerTable;
import com.ibm.lwp.bpm.portlet.navigator.tableobject.BPMObjectViewerTable;
import com.ibm.lwp.bpm.security.AccessControlUtil;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

public class UserUtil 
{

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


	private static Logger logger = LogManager.getLogManager().getLogger(UserUtil.class);

	
	/**
	 * Reloads the member table model of the current member type, or of all member types
	 * when selectionChanged is set.
	 * 
	 * @param request
	 * @param selectionChanged
	 */
	public static void reloadTableModel(PortletRequest request, boolean selectionChanged)
	{
		// Needs a NodeEntry in the session under CURRENT_LOGGED_IN_USER and a non-null current
		// member type in the state bean; if either is missing, a NullPointerException is thrown.
		if (logger.isLogging(111))
			logger.entry(111,"reloadTableModel");		
		
		StateBean stateBean =  StateBean.getState(request);
		NodeEntry logonBPMObjectID = (NodeEntry)request.getSession().getAttribute(NavigatorConstants.CURRENT_LOGGED_IN_USER);
		BPMObjectKey currentLoggedInUserOK = BPMObjectKey.getBPMObjectKey(logonBPMObjectID.getObjectID());
	    
		BPMObjectDescriptorAccess bddAccess = new BPMObjectDescriptorAccess();		
				
		String memberType = stateBean.getCurrentMemberType();

	    if (logger.isLogging(111))
		    logger.text(111,"reloadTableModel","membertype="+memberType);									
				
		// The four checks are separate ifs, not else-ifs, so selectionChanged reloads all four
		// tables. Otherwise only the current type is reloaded; for example, "managers" refreshes
		// the model under search.result.manager.tm.key. An unknown type reloads nothing.
		if(memberType.equals("collaborators") || selectionChanged)
		{
			BPMObjectCollaboratorTable table = new BPMObjectCollaboratorTable(currentLoggedInUserOK);
			String key = "search.result.user.tm.key";			
			// The model already stored under the key is passed in, so its columns are kept and
			// only its rows are refreshed. On first use, a model is built from the attributes of
			// bddAccess.
			TableModel.populate(request,table,(BaseTableModel)request.getSession().getAttribute(key),key,bddAccess,true);
		}	
		if(memberType.equals("approvers") || selectionChanged)
		{
			BPMObjectApproverTable table = new BPMObjectApproverTable(currentLoggedInUserOK);
			String key = "search.result.approver.tm.key";
			TableModel.populate(request,table,(BaseTableModel)request.getSession().getAttribute(key),key,bddAccess,true);
		}
		if(memberType.equals("managers")|| selectionChanged)
		{
			BPMObjectManagerTable table = new BPMObjectManagerTable(currentLoggedInUserOK);
			String key = "search.result.manager.tm.key";
			TableModel.populate(request,table,(BaseTableModel)request.getSession().getAttribute(key),key,bddAccess,true);
		}
		if(memberType.equals("viewers") || selectionChanged)
		{
			BPMObjectViewerTable table = new BPMObjectViewerTable(currentLoggedInUserOK);
			String key = "search.result.viewer.tm.key";
			TableModel.populate(request,table,(BaseTableModel)request.getSession().getAttribute(key),key,bddAccess,true);
		}
		
		if (logger.isLogging(111))
			logger.exit(111,"reloadTableModel");		
	}	
	
	/**
	 * Returns what getGroupsForMember reports for groupID. A DataBackendException is logged and
	 * null is returned, so callers must handle null.
	 */
	public static List getMember(String groupID){

		if (logger.isLogging(111))
			logger.entry(111,"getMember");		
		if (logger.isLogging(111))
			logger.text(111,"getMember","groupID: "+groupID);
		List members = null;

		try {
			members = BPMMemberUtils.getBPMMemberService().getGroupsForMember(groupID);
		} catch (DataBackendException e) {
			logger.text(100,"getMember", "Exception: ",e);
		} 
		if (logger.isLogging(111))
			logger.text(111,"getMember","members: "+members);

		if (logger.isLogging(111))
			logger.exit(111,"getMember");		

		return members;
	}
	
	public static BPMObjectID getObjectID(String dn) {
		if (logger.isLogging(111))
			logger.entry(111,"getObjectID");		

		if (logger.isLogging(111))
			logger.text(111,"getObjectID", "DN: "+ dn);

		BPMObjectID objectID = null;
	
		try {
			// Any exception is caught, including one raised by dereferencing a null principal, so
			// callers get null instead of an error.
			objectID = AccessControlUtil.getPrincipal(dn).getObjectID();
		} catch (Exception e) {
			e.printStackTrace();
			logger.text(100,"getObjectID", "Exception: ",e);			
		}
		if (logger.isLogging(111))
			logger.exit(111,"getObjectID");		
		return objectID;
	}



	/**
	 * Returns the cn attribute of the member behind objectID. It finds the member through the
	 * principal's external user id and a member lookup that requests only cn. On any failure the
	 * stack trace goes to standard error and the empty string is returned.
	 */
	public static String getCommonName(BPMObjectID objectID)
	{
		String cn = "";
		try
		{
			String extUser = AccessControlUtil.getPrincipal(objectID).getExtUser();
			List usernameList = new ArrayList();
			usernameList.add("cn");
			cn = BPMMemberUtils.getBPMMemberService().getMember(extUser,usernameList).getAttribute("cn").toString();
		}
		catch (Exception e)
		{
			e.printStackTrace(System.err);
		}
		return cn;
	}

	/**
	 * True when the member service reports at least one direct report for the logged-in user's id.
	 * Lookup failures propagate, and the exit trace is written before the size check.
	 */
	public static boolean hasDirectReports(PortletRequest request) throws Exception {
		if (logger.isLogging(111))
			logger.entry(111,"hasDirectReports");
		
		String userId = WpsIDUtil.getUser(request).getID();
		List members = BPMMemberUtils.getDirectReports(userId);

		if (logger.isLogging(111))
			logger.exit(111,"hasDirectReports");

		if (members.size() > 0) {
			return true;
		} else {
			return false;
		}
	}	
	
	/**
	 * Rebuilds the table selection from the state bean. Row i is selected when list entry i is
	 * selected, so the list order must match the row order. An unrecognized member type leaves no
	 * rows selected and sets no type flag. The user-selection init flag is reset to false in every
	 * case.
	 */
	public static void initUserAccessSelection(PortletRequest request, WTable table, String currentMemberType)
	{
		if (logger.isLogging(111))
			logger.entry(111,"initUserSelection");		

		BaseTableModel bptm = (BaseTableModel)(Object)table.getModel();
		bptm.clearSelection(null);
		
		StateBean stateBean =  StateBean.getState(request);
		String memberType = currentMemberType;	
		ArrayList useraccesslist = null;
		
		if(memberType.equals("approvers"))
		{
			useraccesslist = stateBean.getApprovers();
			stateBean.setApproversInit(true);
		}
		else if(memberType.equals("collaborators"))
		{
			stateBean.setCollaboratorsInit(true);						
			useraccesslist =  stateBean.getCollaborators();
		}
		else if(memberType.equals("managers"))
		{
			stateBean.setManagersInit(true);
			useraccesslist = stateBean.getManagers();
		}
		else if(memberType.equals("viewers"))
		{
			stateBean.setViewersInit(true);						
			useraccesslist = stateBean.getViewers();
		}
		
		if (useraccesslist != null && useraccesslist.size() > 0)
		{
			
			if (logger.isLogging(111))
				logger.text(111,"initUserSelection","alist.size = "+useraccesslist.size());			

			ArrayList list = null;
			for(int i=0;i<useraccesslist.size();i++)
			{
				UserAccessEntry uae = (UserAccessEntry)useraccesslist.get(i);
				if(uae.isUserSelected())
				{

					if (logger.isLogging(111))
						logger.exit(111,"initUserSelection","row "+i+" is selected.");								
					// list is always null here, so each call selects only the single row i.
					bptm.addSelectionInterval(i,i,list);
				}
				else
				{
					if (logger.isLogging(111))
						logger.exit(111,"initUserSelection","row "+i+" is not selected.");																	
				}
			}
		}		
		
		
		stateBean.setUserSelectionInit(false);
		
		if (logger.isLogging(111))
			logger.exit(111,"initUserSelection");		
		
	}
	
	/**
	 * Reports only whether a model exists under tablemodelKey and has at least one row; the
	 * selection itself is not inspected.
	 */
	public static boolean isUserAccessSelectionInitialized (PortletRequest request, String tablemodelKey)
	{
		
		if (logger.isLogging(111))
			logger.entry(111,"isuserAccessSelectionInitialized");		
		
		boolean rc = false;
		PortletSession ps = request.getPortletSession(false);
		BaseTableModel   cPartTableModel = (BaseTableModel)ps.getAttribute(tablemodelKey);
		
		if(cPartTableModel!=null && cPartTableModel.getRowCount()>0)
		{
			rc = true;
		}
		
		if (logger.isLogging(111))
			logger.exit(111,"isuserAccessSelectionInitialized");		
		
		return rc;
	}
	
	/**
	 * The model is cast through Object to BaseTableModel, so the table must hold a BaseTableModel.
	 * The mode value is passed on unchanged.
	 */
	public static void setSelectionMode(WTable table,int selectMode)
	{
		if (logger.isLogging(111))
			logger.entry(111,"setSelectionMode");		
		
		BaseTableModel bptm = (BaseTableModel)(Object)table.getModel();
		bptm.setSelectionMode(selectMode);
		
		if (logger.isLogging(111))
			logger.exit(111,"setSelectionMode");		
	}
	
	/**
	 * Matches on user name with equals, so entries in alist must have non-null names. The loop
	 * scans the whole list even after a match, and an empty list gives false.
	 */
	public static boolean isInList(ArrayList alist, UserAccessEntry uae )
	{
		if (logger.isLogging(111))
			logger.entry(111,"isInList");		

		boolean rc = false;
		UserAccessEntry cuae = null;
		
		for (int i=0;i<alist.size();i++)
		{
			cuae = (UserAccessEntry) (alist.get(i));
			if (cuae.getUserName().equals(uae.getUserName()))
				rc = true;
			
			
		}
		if (logger.isLogging(111))
			logger.exit(111,"isInList");		

		
		return rc;
	}
}
