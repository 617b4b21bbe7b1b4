/*
 * Static helpers behind a scorecard portlet's linkage screens: they load linkages and linked
 * executions through the query helpers, work out how much of a parent target is allocated across
 * weighted linkages, show or hide WCL table columns, fill form fields and map action outcomes to
 * forward names. State is shared in three places: the ExecutionContext obtained from the request,
 * the StateBean's current objective, and table models kept in the portlet session under string
 * keys. The key "search.result.user.tm.key" is read by several methods to find the scorecard or
 * user selected in the owner table. setUpLinkageTable drives the linkage path by storing rollup
 * and value types, calling reload and setAvailableTargetForAllocation when the context asks for a
 * reload, and then calling reloadTableModel. Scorecard selection is built by
 * setUpScorecardSelectionTable, and refreshScorecardSelection and initScorecardSelection copy the
 * selection between table rows and the context's Scorecard list by position.
 */
package com.ibm.lwp.bpm.portlet.scorecard.utils;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompLinkage;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionConstant;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionContext;
import com.ibm.lwp.bpm.portlet.scorecard.execution.Linkage;
import com.ibm.lwp.bpm.portlet.scorecard.execution.Scorecard;
import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActionForm;
import com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor.BPMObjectDescriptorExecution;
import com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor.BPMObjectDescriptorLinkage;
import com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor.BPMObjectDescriptorOwner;
import com.ibm.lwp.bpm.portlet.scorecard.execution.tableobject.BPMObjectExecution;
import com.ibm.lwp.bpm.portlet.scorecard.execution.tableobject.BPMObjectExecutionTable;
import com.ibm.lwp.bpm.portlet.scorecard.execution.tableobject.BPMObjectLinkagesTable;
import com.ibm.lwp.bpm.portlet.scorecard.execution.tableobject.BPMObjectOwner;
import com.ibm.lwp.bpm.portlet.scorecard.execution.tableobject.BPMObjectSearchUserTable;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionTargetHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryLinkageHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryUserHelper;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel;
import com.ibm.lwp.bpm.ui.util.FormatUtil;
import com.ibm.portal.ModelException;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.core.form.WTextArea;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletWindow;

public class LinkageUtil {

	private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, \u00a9 Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * One logger shared by every method; level 111 carries entry, exit and trace text, level 100
	 * carries caught command and model exceptions, and level 102 carries lookups refused for lack
	 * of view permission.
	 */
	private static Logger logger = LogManager.getLogManager().getLogger(LinkageUtil.class);

	/**
	 * Works in place on the caller's list, using each Linkage's state number: state 1 entries are
	 * removed, state 0 entries are kept as they are, and any other state is set back to 0. For
	 * example, states [0, 1, 2] become [0, 0].
	 */
	public static void reset(ArrayList linkages) {
		if (logger.isLogging(111)) {
			logger.entry(111, "reset", linkages);
		}
		
		// drop newly added linkages, restore all others to their original state
		Linkage linkage = null;
		// The loop runs from the end toward index 0 so that remove(i) only shifts entries that
		// have already been visited; a forward loop would skip the element that slides into slot
		// i.
		for(int i=linkages.size() - 1; i >= 0; i--){
			linkage = (Linkage)linkages.get(i);
			switch (linkage.getState()){
	    	    case 1:
	    	    	linkages.remove(i);
	    	    	break;
	    	    case 0:
	    	    	break;
	    	    default:
	    	    	linkage.setState(0);
			}
		}
		
		if (logger.isLogging(111)) {
			logger.exit(111, "reset", linkage);
		} 
	
	}

	/**
	 * Rebuilds the linkages table model held in the session under "model.id.link" for the
	 * StateBean's current objective, then refreshes the column headers of the matching WCL table.
	 * It expects a session to exist already.
	 */
	public static void reloadTableModel(PortletRequest httpRequest) {
		if (logger.isLogging(111)) {
			logger.entry(111, "reloadTableModel");
		}

		// getPortletSession(false) does not create a session, so this path relies on earlier
		// requests having set one up.
		PortletSession session = httpRequest.getPortletSession(false);
		
		// Set up the linked table.
		BPMObjectID objectId = StateBean.getState(httpRequest).getCurrentObjective();

		// The table model is keyed by the current objective, and the descriptor depends on the
		// context's execution type, so objectives and initiatives get different column
		// descriptions.
		BPMObjectLinkagesTable model = new BPMObjectLinkagesTable(BPMObjectKey.getBPMObjectKey(objectId));
		BPMObjectDescriptorLinkage descriptor = new BPMObjectDescriptorLinkage(ExecutionContext.getContext(httpRequest).getExecutionType());
		
		String key = "model.id.link";

		// here we load all linkages.
		BaseTableModel tableModel = (BaseTableModel) session.getAttribute(key);

		// The old model is read from the session before TableModel.clear runs on the same key, so
		// the reference passed to populateLinkages is the one stored before clearing; the final
		// true argument asks for all linkages to be loaded.
		TableModel.clear(session, key);
		TableModel.populateLinkages(httpRequest, model, tableModel, key, descriptor, true); // all linkages
		// The page id and table id must match the ones the linkage view registered with the WCL
		// facade; the header reset uses the same descriptor that populated the model.
		WTable wTable = (WTable) WclObjectUtil.getWCLObject(httpRequest, "page.id.link", "table.id.link", ScorecardConstants.WCL_FACADE_KEY);
		TableModel.resetColumnHeaderText(httpRequest, tableModel, wTable ,0 ,0 ,descriptor);

		if (logger.isLogging(111)) {
			logger.exit(111, "reloadTableModel");
		} 
	}
	
	/**
	 * Returns the weighted outgoing linkages of objectId and, as a side effect, stores in the
	 * context the names of their target executions and of those targets' owners. A null objectId,
	 * or a failed linkage query, gives an empty list, and in both cases the context's name lists
	 * are left unchanged.
	 */
	public static ArrayList reload(PortletRequest httpRequest, BPMObjectID objectId, ExecutionContext context) {
		if (logger.isLogging(111)) {
			logger.entry(111, "reload", objectId);
		} 

		ArrayList aryList = new ArrayList();
		if (objectId != null) {
			List from_linkages = null;
			BPMCompLinkage linkage = null;

			// Link type 1 is used when the context's execution type is an objective, and 2 for
			// every other type; hasDirectLinkage and getLinkage make the same choice.
			int linkType = 2;
			if (context.getExecutionType() == BPMObjective.TYPE_OBJECTIVE){
				linkType = 1;	
			}

			// A WBPMCommandException is logged and swallowed, which leaves from_linkages null and
			// skips the whole name-building block below.
			try {
				from_linkages = QueryLinkageHelper.findLinkagesByFromExecutionOID(httpRequest,
							linkType, objectId);
			} catch (WBPMCommandException ce) {
				logger.text(100, "reload", "WBPMCommandException", ce);
			}

			if (from_linkages != null) {
				BPMObjective bpm_obj = null;
				ArrayList targetNamesList = new ArrayList();
				ArrayList ownerNamesList = new ArrayList();
				
				for (int i=0; i<from_linkages.size(); i++) {
					linkage = (BPMCompLinkage)from_linkages.get(i);
					
					// Only linkages with a weight above zero are returned or named; a weight of
					// 0.0 or less drops the linkage entirely.
					if (linkage.getWeight() > 0.0) {
						aryList.add(linkage);
						bpm_obj = null;
						try {
							bpm_obj = QueryExecutionHelper.findExecutionByExecutionOID(httpRequest, 
									linkage.getTo_OID());
						} catch (WBPMCommandException ce) {
							// Both failure branches leave bpm_obj null; the permission check only
							// chooses the log level, 100 for a general command failure and 102
							// when the message code signals that the user may not view the target.
							if (AccessControlUtil.hasViewPermission(ce.getMessageCode().toString())) {
								logger.text(100, "reload", "WBPMCommandException", ce);
							} else {
								logger.text(102, "reload", "No view permission to this object.", ce);
							}
						}
						
						// A target and its owner are added together, so the two name lists always
						// have the same length. That length can be shorter than the returned
						// linkage list when some target lookups fail, so list positions do not
						// necessarily line up with the linkages.
						if(bpm_obj != null){
							targetNamesList.add(bpm_obj.getName());
							
							String tmpOwnerName = "";
							try {
								tmpOwnerName = QueryUserHelper.findUserNameByExecutionOID(httpRequest, bpm_obj.getObjectID());
								
							} catch (WBPMCommandException ce) {
								if (AccessControlUtil.hasViewPermission(ce.getMessageCode().toString())) {
									logger.text(100, "reload", "WBPMCommandException", ce);
								} else {
									logger.text(102, "reload", "No view permission to this object.", ce);
								}
							}
							
							// A failed owner lookup, a null name and an empty name all become
							// "Unknown owner", so every found target still gets an owner entry.
							if (tmpOwnerName != null && tmpOwnerName.length() > 0) {
								ownerNamesList.add(tmpOwnerName);
							} else {
								ownerNamesList.add("Unknown owner");
							}
						}
					}
				}
				
				// The lists are replaced in the context even when no linkage passed the weight
				// filter, in which case both are set to empty lists.
				context.setAlignmentExecutionNames(targetNamesList);
				context.setAlignmentOwnerNames(ownerNamesList);
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "reload", aryList);
		} 

		return aryList;
	}
	
	/**
	 * Sums weight/100 * last target value over the Linkage objects; for weights 60 and 40 with
	 * targets 100 and 50 the result is 0.6*100 + 0.4*50 = 80. An empty list gives 0.0. The result
	 * is only returned and is not written into the context.
	 */
	public static double getTotalAllocatedTarget(ArrayList linkages) {
		if (logger.isLogging(111)) {
			logger.entry(111, "getTotalAllocatedTarget");
		} 

		double weight = 0.0;
		double target = 0.0;
		double totalAllocatedTarget = 0.0;
		Linkage linkage = null;
		for (int i=0; i < linkages.size(); i++){
			linkage = (Linkage)linkages.get(i);
			logger.text(111, "getTotalAllocatedTarget", i + ": weight = " + linkage.getWeight());
			logger.text(111, "getTotalAllocatedTarget", i + ": target = " + linkage.getLastTargetValue());
			// Weights are held as percentages, so dividing by 100.0 turns 25 into 0.25; the double
			// literal keeps the division from being done in integer arithmetic.
			weight = (linkage.getWeight())/100.0;
			target = linkage.getLastTargetValue();
			totalAllocatedTarget = totalAllocatedTarget + weight*target; 
			logger.text(111, "getTotalAllocatedTarget", i + ": totalAllocatedTarget = " + totalAllocatedTarget);
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "getTotalAllocatedTarget", "Total allocated target: " + totalAllocatedTarget);
		} 

		return totalAllocatedTarget;			
	}
	
	/**
	 * Stores in the context the last target value minus the context's total allocated target. The
	 * total is read from the context rather than computed here, so it has to be stored there
	 * before this runs. The form argument is not read.
	 */
	public static void setAvailableTargetForAllocation(ExecutionActionForm form, PortletRequest httpRequest) {
		if (logger.isLogging(111)) {
			logger.entry(111, "setAvailableTargetForAllocation");
		}		
		double tatalAllocatedTarget = ExecutionContext.getContext(httpRequest).getTotalAllocatedTarget();
		logger.text(111, "setAvailableTargetForAllocation", "tatalAllocatedTarget = " + tatalAllocatedTarget);
		logger.text(111, "setAvailableTargetForAllocation", "lastTargetValue = " + ExecutionContext.getContext(httpRequest).getLastTargetValue());
		// With a last target of 100 and an allocated total of 80 the available amount is 20;
		// over-allocation, such as a total of 120, gives -20, which is stored unchanged.
		double availableTargetForAllocation = ExecutionContext.getContext(httpRequest).getLastTargetValue() - tatalAllocatedTarget;
		logger.text(111, "setAvailableTargetForAllocation", "availableTargetForAllocation = " + availableTargetForAllocation);
		ExecutionContext.getContext(httpRequest).setAvailableTargetForAllocation(availableTargetForAllocation);	
		
		if (logger.isLogging(111)) {
			logger.exit(111, "setAvailableTargetForAllocation");
		} 
	}
		
	/**
	 * Formats the amount that setAvailableTargetForAllocation stored, using the request locale and
	 * the context's execution value type, so the display follows whatever metric type is current.
	 */
	public static String getDisplayAvailableTargetForAllocation(PortletRequest httpRequest) {
		if (logger.isLogging(111)) {
			logger.entry(111, "getDisplayAvailableTargetForAllocation");
		} 

		String displayAvailableTargetForAllocation = null;
		double availableTargetForAllocation = ExecutionContext.getContext(httpRequest).getAvailableTargetForAllocation();
		displayAvailableTargetForAllocation = FormatUtil.getMetricDisplayValue(httpRequest.getLocale(), ExecutionContext.getContext(httpRequest).getExecutionValueType(), availableTargetForAllocation);
		logger.text(111, "getDisplayAvailableTargetForAllocation", "availableTargetForAllocation = " + availableTargetForAllocation);
		logger.text(111, "getDisplayAvailableTargetForAllocation", "displayAvailableTargetForAllocation = " + displayAvailableTargetForAllocation);

		
		if (logger.isLogging(111)) {
			logger.exit(111, "getDisplayAvailableTargetForAllocation", displayAvailableTargetForAllocation);
		} 

		return displayAvailableTargetForAllocation;
	}

	/**
	 * Formats the context's last target value the same way the available amount is formatted, so
	 * the two values show up side by side in the same style.
	 */
	public static String getDisplayLastTargetValue(PortletRequest httpRequest) {
 		return FormatUtil.getMetricDisplayValue(httpRequest.getLocale(), ExecutionContext.getContext(httpRequest).getExecutionValueType(), ExecutionContext.getContext(httpRequest).getLastTargetValue());
	}
	
	/**
	 * Returns the row data of the first selected row, or null when the model is null or has no
	 * selection. When several rows are selected, only the lowest-indexed entry in getSelectedRows
	 * is used.
	 */
	public static BPMObjectExecution getSelectedObjective(BaseTableModel tableModel)
	{
		if (logger.isLogging(111)) {
			logger.entry(111, "getSelectedObjective", tableModel);
		} 

		BPMObjectExecution execution = null;
		if (tableModel != null) {
			int[] rows = tableModel.getSelectedRows();
			if (rows.length > 0) {
				execution = (BPMObjectExecution) tableModel.getRowData(rows[0]);
				if (execution != null){
					if (logger.isLogging(111)) {
						// A row with a null key is logged as "Other Initiatives" instead of an
						// OID, so such rows can be selected without an object behind them.
						logger.text(111, "execute", "Linked Objective: " + (execution.getKey() == null ? "Other Initiatives" : String.valueOf(BPMDBUtil.oidToLong(execution.getObjectID()))));
					}
				}
			}
		}
		
		if (logger.isLogging(111)) {
			logger.exit(111, "getSelectedObjective", execution);
		} 

		return execution;
	}
	
	/**
	 * Column 4 of the linkage table is shown only when the form's data source is
	 * "aggregate_from_direct_linkages" and its rollup type is the weighted rollup; otherwise it is
	 * hidden.
	 */
	public static void setWeightColumnVisibility(ExecutionActionForm dataSelectionActionForm, PortletRequest httpRequest) {
		if (logger.isLogging(111)) {
			logger.entry(111, "setWeightColumnVisibility");
		}		
		
		boolean visibleVal = false;
		// The rollup type is compared as a string, so the form must hold the decimal text of
		// ROLLUP_TYPE_WEIGHTED; a null data source or rollup type would throw here.
		if (dataSelectionActionForm.getDataSource().equals("aggregate_from_direct_linkages") && dataSelectionActionForm.getRollupType().equals(String.valueOf(BPMObjective.ROLLUP_TYPE_WEIGHTED))) {
			visibleVal = true;
		}
		
		
		WTable wTable = (WTable) WclObjectUtil.getWCLObject(httpRequest, "page.id.link", "table.id.link", ScorecardConstants.WCL_FACADE_KEY);
		setColumnVisible(wTable, 4, visibleVal);

		if (logger.isLogging(111)) {
			logger.exit(111, "setWeightColumnVisibility");
		} 

	}
	
	/**
	 * Does nothing when the table has not been found; otherwise the column index must exist in the
	 * table's column model.
	 */
	public static void setColumnVisible(WTable wTable, int columnIndex, boolean visibleVal) {
		if (logger.isLogging(111)) {
			logger.entry(111, "setColumnVisible");
		}		
		if(wTable!= null){
			wTable.getColumnModel().getColumn(columnIndex).setVisible(visibleVal);
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "setColumnVisible");
		} 

	}
	
	/**
	 * True only when the owner search table model exists in the session and has at least one
	 * selected row; a missing model counts as no selection.
	 */
	public static boolean isUserSelected(PortletRequest httpRequest) {
		if (logger.isLogging(111)) {
			logger.entry(111, "isUserSelected");
		}		
		
		boolean isUserSelected = false;
		PortletSession session = httpRequest.getPortletSession();
		String key = "search.result.user.tm.key";
		
		BaseTableModel tableModel = (BaseTableModel) session.getAttribute(key);
		if(tableModel != null){
			isUserSelected = tableModel.getSelectedRowCount() > 0 ? true : false;
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "isUserSelected", isUserSelected);
		} 

		return isUserSelected;
	}

	/**
	 * Rebuilds the linked-execution table for the selected scorecard, but only when the context's
	 * linkage type is "direct" or "indirect" and either a reload is forced or the selected
	 * scorecard differs from the last one loaded. It requires a scorecard to be selected in the
	 * owner table, because the result of getSelectedScorecard is used directly.
	 */
	public static void loadExecutions (PortletRequest httpRequest) 
	throws Exception {
		if (logger.isLogging(111)) {
			logger.entry(111, "loadExecutions");
		}		
		
		PortletSession session = httpRequest.getPortletSession();
		String tableOwnerKey = "search.result.user.tm.key";
		
		BaseTableModel tableOwnerModel = (BaseTableModel) session.getAttribute(tableOwnerKey);

		Scorecard scorecard = getSelectedScorecard(httpRequest);
		BPMObjectID scorecardOID = scorecard.getScorecardOID();
		
		// The owner OID stands in as the identity of the selection when the scorecard has no OID
		// of its own.
		BPMObjectID ownerOID = scorecard.getUser().getOwnerOID();

		logger.text(111, "loadExecutions", "owner_oid: " + BPMDBUtil.oidToLong(ownerOID));
		
		String linkageType = ExecutionContext.getContext(httpRequest).getLinkageType();
		// Any other linkage type, including a different letter case, skips loading entirely and
		// leaves the existing table untouched.
		boolean hasPermission = linkageType.equals("direct") || linkageType.equals("indirect");
		
		if(hasPermission)
		{
			boolean reloadTable = false;
			// Without a forced reload, the stored id is compared with the current one as strings.
			// If the context holds "42" and the scorecard OID's toString() is also "42", the table
			// is kept; any other value triggers a reload.
			if (ExecutionContext.getContext(httpRequest).isReloadExecution()) // force reload
			{
				reloadTable = true;
			}
			else // check owner 
			{ 
				if (scorecardOID != null)
				{
					reloadTable = !(scorecardOID.toString()).equals(ExecutionContext.getContext(httpRequest).getScorecardOID());
				}
				else
				{
					reloadTable = !(ownerOID.toString()).equals(ExecutionContext.getContext(httpRequest).getScorecardOID());
				}			
			}

			if (reloadTable)
			{
				logger.text(111, "loadExecutions", "reload execution or different owner_oid ...");
				if (scorecardOID != null)
				{
					// Recording the id here makes the next call with the same selection skip the
					// reload, unless isReloadExecution is set again.
					ExecutionContext.getContext(httpRequest).setScorecardOID((scorecardOID).toString()); // used when changed selection
				}else{ 
					ExecutionContext.getContext(httpRequest).setScorecardOID((ownerOID).toString());
				}
				
				String key = "model.id.linked.execution";
				if (scorecardOID != null)
				{
					logger.text(111, "loadExecutions", "scorecard_oid: " + BPMDBUtil.oidToLong(scorecardOID));
				}
				else{
					logger.text(111, "loadExecutions", "scorecard_oid: " + scorecardOID);
				}
				// scorecardOID may be null at this point, when the scorecard is identified only by
				// its owner; the model then receives a key built from null.
				BPMObjectExecutionTable model = new BPMObjectExecutionTable(BPMObjectKey.getBPMObjectKey(scorecardOID));
				model.setValueType(ExecutionContext.getContext(httpRequest).getExecutionValueType());
				model.setLinkageType(ExecutionContext.getContext(httpRequest).getLinkageType());
				model.setScorecardOID(scorecardOID);
				BPMObjectDescriptorExecution descriptor = 
					new BPMObjectDescriptorExecution(ExecutionContext.getContext(httpRequest).getExecutionType());
				
				// When pushing from an initiative, the table lists objectives, so the descriptor
				// switches to the objective type; every other combination keeps the context's
				// execution type.
				if (ExecutionContext.getContext(httpRequest).getLinkageAction().equals("push.execution"))
				{
					if (ExecutionContext.getContext(httpRequest).getExecutionType() == BPMObjective.TYPE_INITIATIVE)
					{
						descriptor = new BPMObjectDescriptorExecution(BPMObjective.TYPE_OBJECTIVE);
					}
				}

				// The session is fetched again without creating one; it is the same session used
				// above, because getPortletSession() earlier guaranteed one exists.
				session = httpRequest.getPortletSession(false);
				
				BaseTableModel tableModel = (BaseTableModel) session.getAttribute(key);
				
				// As in reloadTableModel, the stored model is fetched before the key is cleared
				// and is then handed to populate.
				TableModel.clear(session, key);
				TableModel.populate(httpRequest, model, tableModel, key, descriptor, true);
				WTable wTable = (WTable) WclObjectUtil.getWCLObject(httpRequest, "page.id.linked.execution", "table.id.linked.execution", ScorecardConstants.WCL_FACADE_KEY);
				TableModel.resetColumnHeaderText(httpRequest, tableModel, wTable, 0, 1, descriptor);
				
				//Set column visibility
				setPerspectiveColumnVisibility(httpRequest);
				//reset WTable selection
				if(wTable != null){
					// Clearing the selection stops a row chosen for the previous scorecard from
					// staying selected in the new list.
					wTable.clearSelection();
				}

				// The force flag is reset only after a reload, so a forced request stays pending
				// while the linkage type blocks loading.
				ExecutionContext.getContext(httpRequest).setReloadExecution(false);
			}
		}
		
		if (logger.isLogging(111)) {
			logger.exit(111, "loadExecutions");
		} 
	}

	/**
	 * True when at least one incoming linkage to the current objective, of the type matching the
	 * execution type, is valid now and has a weight above zero. A failed query is logged and gives
	 * false.
	 */
	public static boolean hasDirectLinkage (PortletRequest httpRequest) {
		if (logger.isLogging(111)) {
			logger.entry(111, "hasDirectLinkage");
		}		

		boolean hasDirectLinkage = false;
		List linkages = null;
		BPMCompLinkage linkage = null;

		int linkType = 2;
		if (ExecutionContext.getContext(httpRequest).getExecutionType() == BPMObjective.TYPE_OBJECTIVE){
			linkType = 1;		
		}
		
		try {			
			// Using the same instant as both start and end asks for linkages whose time span
			// contains the present moment.
			long now = BPMUtils.currentTimeMillis();
			linkages = QueryLinkageHelper.findLinkagesByToExecutionOIDAndTypeAndTime(httpRequest,
						linkType, StateBean.getState(httpRequest).getCurrentObjective(), now, now);
		} catch (WBPMCommandException ce) {
			logger.text(100, "hasDirectLinkage", "WBPMCommandException", ce);
		}

		if (linkages != null && linkages.size() > 0) {
			logger.text(111, "hasDirectLinkage", "Total linkages: " + linkages.size());

			for (int i=0; i<linkages.size(); i++) {
				linkage = (BPMCompLinkage)linkages.get(i);
				logger.text(111, "hasDirectLinkage", "Linkages weight: " + linkage.getWeight());
				// The loop stops at the first positive weight, because one is enough; zero-weight
				// linkages alone give false.
				if (linkage.getWeight() > 0){
					hasDirectLinkage = true;
					break;
				}
			}
		}
		
		if (logger.isLogging(111)) {
			logger.exit(111, "hasDirectLinkage", "Has direct linkage: " + hasDirectLinkage);
		} 

		return hasDirectLinkage;	
	}
	
	/**
	 * The three field helpers look up a WCL component by id on the linked-execution page and do
	 * nothing when the id is not registered there.
	 */
	public static void resetWTextEntry(String textEntryId, PortletRequest httpRequest){
		WTextEntry textEntry = (WTextEntry) WclObjectUtil.getWCLObject(httpRequest, "page.id.linked.execution", textEntryId, ScorecardConstants.WCL_FACADE_KEY);
		if(null != textEntry){
			textEntry.reset();
		}	
	}

	public static void setWTextEntry(String textEntryId, String param, PortletRequest httpRequest){
		WTextEntry textEntry = (WTextEntry) WclObjectUtil.getWCLObject(httpRequest, "page.id.linked.execution", textEntryId, ScorecardConstants.WCL_FACADE_KEY);
		if(null != textEntry){
			textEntry.setText(param);
		}	
	}

	public static void setWTextArea(String textAreaId, String param, PortletRequest httpRequest){
		WTextArea textArea = (WTextArea) WclObjectUtil.getWCLObject(httpRequest, "page.id.linked.execution", textAreaId, ScorecardConstants.WCL_FACADE_KEY);
		if(null != textArea){
			textArea.setText(param);
		}	
	}

	/**
	 * Column 2 of the linked-execution table is hidden for initiatives and shown for every other
	 * execution type.
	 */
	public static void setPerspectiveColumnVisibility(PortletRequest httpRequest) {
		
		boolean isVisble = true;
		if (ExecutionContext.getContext(httpRequest).getExecutionType() == BPMObjective.TYPE_INITIATIVE){
			isVisble = false;
		}
		
		WTable wTable = (WTable) WclObjectUtil.getWCLObject(httpRequest, "page.id.linked.execution", "table.id.linked.execution", ScorecardConstants.WCL_FACADE_KEY);
		setColumnVisible(wTable, 2, isVisble);
		
	}

	/**
	 * Prepares the linkage table: sets the weight column's visibility, stores the form's rollup
	 * and metric types in the context, reloads linkages and the available target when the context
	 * asks for it, then always rebuilds the table model.
	 */
	public static void setUpLinkageTable(ExecutionActionForm panelActionForm, PortletRequest httpRequest){
		if (logger.isLogging(111)) {
			logger.entry(111, "setUpLinkageTable");
		}		
		
		//Set column visibility
		WTable wTable = (WTable) WclObjectUtil.getWCLObject(httpRequest, "page.id.link", "table.id.link", ScorecardConstants.WCL_FACADE_KEY);
		// Same rule as setWeightColumnVisibility: column 4 is visible only for weighted rollups
		// aggregated from direct linkages.
		if(null != wTable){
			boolean visibleVal = false;
			if (panelActionForm.getDataSource().equals("aggregate_from_direct_linkages") && panelActionForm.getRollupType().equals(String.valueOf(BPMObjective.ROLLUP_TYPE_WEIGHTED))) {
				visibleVal = true;
			}		
			setColumnVisible(wTable, 4, visibleVal);
		}
		
		// The rollup type and value type are stored before any reload because the table model and
		// the formatted target values read them from the context; new Integer throws
		// NumberFormatException if the form's metric type is not numeric.
		ExecutionContext.getContext(httpRequest).setRollupType(panelActionForm.getRollupType());
		// Column value needs to change based on value type
		ExecutionContext.getContext(httpRequest).setExecutionValueType(new Integer(panelActionForm.getMetricType()));
		// Linkages come from the database only when this flag is set; after loading, the flag is
		// cleared so later calls reuse the stored list, and the table-model reload flag is raised
		// for the rebuild below.
		if (ExecutionContext.getContext(httpRequest).isLinkageReload()) {
			ArrayList linkageLoad = LinkageUtil.reload(httpRequest, StateBean.getState(httpRequest).getCurrentObjective(), ExecutionContext.getContext(httpRequest));
			ExecutionContext.getContext(httpRequest).setLinkages(linkageLoad);
			ExecutionContext.getContext(httpRequest).setLinkageReload(false);
			ExecutionContext.getContext(httpRequest).setLinkageTableModelReload(true);
			
			//Set available target for allocation
			LinkageUtil.setAvailableTargetForAllocation(panelActionForm, httpRequest);
		}
		
		// The table model is rebuilt on every call, whether or not the linkages were reloaded, so
		// column headers follow the current value type.
		LinkageUtil.reloadTableModel(httpRequest);
		
		// The table-model reload flag is cleared after the rebuild, so it is true only between the
		// reload and this point.
		ExecutionContext.getContext(httpRequest).setLinkageTableModelReload(false);

		if (logger.isLogging(111)) {
			logger.exit(111, "setUpLinkageTable");
		} 

	}
	
	/**
	 * Puts the portlet window into solo state; exceptions from the window go to the caller.
	 */
	public static void setWindowSoloMode(PortletRequest httpRequest) throws Exception {
		PortletWindow portletWindow = httpRequest.getWindow();
		portletWindow.setWindowState(PortletWindow.State.SOLO);
	}
	
	/**
	 * Returns the portlet window to normal state; the counterpart of setWindowSoloMode.
	 */
	public static void setWindowNormalMode(PortletRequest httpRequest) throws Exception {
		PortletWindow portletWindow = httpRequest.getWindow();
		portletWindow.setWindowState(PortletWindow.State.NORMAL);
	}
	
	/**
	 * Alignment mode 1 maps to relation 1; every other mode value, including 0 and negatives, maps
	 * to relation 2.
	 */
	public static void setLinkageRelation(int alignmentMode, Linkage linkage) {
		if(alignmentMode == 1)
		{
			linkage.setLinkageRelation(1);
		}
		else
		{
			linkage.setLinkageRelation(2);
		}
	}
	
	/**
	 * Chooses the forward name from the action and status, taking the view type and caller from
	 * the context. For PUSH_EXECUTION_INIT, "success" in an objective view gives
	 * "success_pushObjective", while "failure" with caller "scorecard" gives "failure_scorecard".
	 * A status other than "success" or "failure" leaves the init and save cases with an empty
	 * string.
	 */
	public static String getForwardString(int executionFormAction, String status, PortletRequest httpRequest){
		if (logger.isLogging(111)) {
			logger.entry(111, "getForwardString(int action, String state, PortletRequest request)");
		} 
		
		boolean isObjParentView = ExecutionContext.getContext(httpRequest).getExecutionType() == BPMObjective.TYPE_OBJECTIVE;
		String caller = ExecutionContext.getContext(httpRequest).getCaller();
			
		String forwardString = "";
		switch (executionFormAction) {
			// On init, success stays on the push page and failure goes back to the caller.
			case ExecutionConstant.PUSH_EXECUTION_INIT:{
				if(status.equals("success")){
					forwardString = getForwardString(status, isObjParentView);
				}else if(status.equals("failure")){
					forwardString = getForwardString(caller, status);
				}
				break;				
			}
			// Save works the other way round: success goes back to the caller, and failure returns
			// to the push page so the input can be corrected.
			case ExecutionConstant.PUSH_EXECUTION_SAVE:{
				if(status.equals("success")){
					forwardString = getForwardString(caller, status);
				}else if(status.equals("failure")){
					forwardString = getForwardString(status, isObjParentView);
				}
				break;								
			}
			case ExecutionConstant.DELETE_USER_SAVE:
				forwardString = getForwardString(status, isObjParentView);
				break;
			case ExecutionConstant.FIND_DIRECT_REPORTS:{
				forwardString = getForwardString(status, isObjParentView);
				break;
			}
				
			// The search actions started from a push page always return to the push page for the
			// current view type, whatever the status.
			case ExecutionConstant.PUSH_EXECUTION_FIND_PERSON:
			case ExecutionConstant.PUSH_EXECUTION_FIND_DIRECT_REPORTS:
			case ExecutionConstant.PUSH_EXECUTION_FIND_MYSELF:
				if (isObjParentView) {
					forwardString = "pushObjective";
				}else{
					forwardString = "pushInitiative";						
				}
				break;					
			// Search actions started from linking to an existing execution always go to
			// "linkToExisting".
			case ExecutionConstant.LINK_TO_EXISTING_EXECUTION_FIND_PERSON:
			case ExecutionConstant.LINK_TO_EXISTING_EXECUTION_FIND_DIRECT_REPORTS:
			case ExecutionConstant.LINK_TO_EXISTING_EXECUTION_FIND_MYSELF:
				forwardString = "linkToExisting";
				break;
			// Any other action, including unknown codes, takes the caller-based forward.
			default:
				forwardString = getForwardString(caller, status);				
		}
		
		if (logger.isLogging(111)) {
			logger.exit(111, "getForwardString(int action, String state, PortletRequest request)", "Forward string: " + forwardString);
		}
		
		return forwardString;
	}

	/**
	 * Maps the caller to a forward name, ignoring case; both notebook callers share the notebook
	 * forward. An unknown caller or a status other than "success" or "failure" gives an empty
	 * string, and a null caller or status throws.
	 */
	private static String getForwardString(String caller, String status){
		if (logger.isLogging(111)) {
			logger.entry(111, "getForwardString(String caller, String state)");
		} 

		String forwardString = "";
		if(status.equals("success")){
			if (caller.equalsIgnoreCase("scorecard")) {
				forwardString = "success_scorecard";
			} else if (caller.equalsIgnoreCase("scorecard.notebook")){
				forwardString = "success_notebook";
			} else if (caller.equalsIgnoreCase("scorecard.notebook.linkage")){
				forwardString = "success_notebook";
			} else if (caller.equalsIgnoreCase("scorecard.linkage")){				
				forwardString = "success_linkage";
			} 
		}else if(status.equals("failure")){
			if (caller.equalsIgnoreCase("scorecard")) {
				forwardString = "failure_scorecard";
			} else if (caller.equalsIgnoreCase("scorecard.notebook")){
				forwardString = "failure_notebook";
			} else if (caller.equalsIgnoreCase("scorecard.notebook.linkage")){
				forwardString = "failure_notebook";
			} else if (caller.equalsIgnoreCase("scorecard.linkage")){
				forwardString = "failure_linkage";
			} 	
		}	

		
		if (logger.isLogging(111)) {
			logger.exit(111, "getForwardString(String caller, String state)", "Forward string: " + forwardString);
		}
	
		return forwardString;
	}
	
	/**
	 * Maps the status to the push forward for objectives or initiatives; for example, "failure"
	 * with isObjParentView false gives "failure_pushInitiative". Any other status gives an empty
	 * string.
	 */
	private static String getForwardString(String status, boolean isObjParentView){
		if (logger.isLogging(111)) {
			logger.entry(111, "getForwardString(String state, boolean isObjective)");
		} 
		
		String forwardString = "";
		if(status.equals("success")){
			if (isObjParentView) {
				forwardString = "success_pushObjective";
			} else {
				forwardString = "success_pushInitiative";						
			}			
		}else if(status.equals("failure")){
			if (isObjParentView) {
				forwardString = "failure_pushObjective";
			} else {
				forwardString = "failure_pushInitiative";						
			}
		}
		
		if (logger.isLogging(111)) {
			logger.exit(111, "getForwardString(String state, boolean isObjective)", "Forward string: " + forwardString);
		}
		
		return forwardString;
	}	

	/**
	 * Finds the linkage between the object named by the request parameter URL_OBJECT_ID and the
	 * current objective, as of the end of the StateBean's time period and for the current portal
	 * user. It returns null when the parameter yields no id or the query fails.
	 */
	public static BPMCompLinkage getLinkage(PortletRequest httpRequest) {
		if (logger.isLogging(111)) {
			logger.entry(111, "getLinkage");
		}		

		String objectID = httpRequest.getParameter(ScorecardConstants.URL_OBJECT_ID);
		
		BPMObjectID bpmObjectID = BPMDBUtil.getObjectIDFromString(objectID);
		BPMCompLinkage linkage = null;
		if (bpmObjectID != null) {
			int linkType = 2;
			if (ExecutionContext.getContext(httpRequest).getExecutionType() == BPMObjective.TYPE_OBJECTIVE){
				linkType = 1;
			}
						
			// The time period end date must be a Date, since it is cast here; using it as both
			// bounds selects the linkage valid at that instant.
			long endTime = ((Date)StateBean.getState(httpRequest).getTimePeriodEndDate()).getTime();
			// use associate query method to get linkage details if available
			try {			
				linkage = QueryLinkageHelper.findLinkageByBetweenExecutionOIDAndTypeAndTime(bpmObjectID,
							StateBean.getState(httpRequest).getCurrentObjective(), linkType, endTime, endTime, WpsIDUtil.getUser(httpRequest));
			} catch (WBPMCommandException ce) {
				logger.text(100, "getLinkage", "WBPMCommandException", ce);
			}
		}
		
		if (logger.isLogging(111)) {
			logger.exit(111, "getLinkage");
		} 

		return linkage;	
	}
	
	/**
	 * True when the parent rolls up by something other than manual entry and has no data source
	 * instance; a manual rollup, or any attached data source, makes it false.
	 */
	public static boolean isAggregationType(BPMObjective parentExecution){
		boolean isAggregation = 
		((parentExecution.getRollUp_Type() != BPMObjective.ROLLUP_TYPE_MANUAL) &&
		(parentExecution.getDataSource_Instance_OID() == null));
		
		return isAggregation;
	}
	
	/**
	 * Prepares the push form: copies the name and description into their fields, clears the
	 * weight, and for initiatives clears the suggested target unless the metric type is boolean.
	 */
	public static void initPushExecution (ExecutionActionForm panelActionForm, PortletRequest httpRequest){
		if (logger.isLogging(111)) {
			logger.entry(111, "initPushExecution");
		}
		
		setWTextEntry("wcl_pushExecutionName", panelActionForm.getExecutionName(), httpRequest);
		setWTextArea("wcl_pushExecutionDescription", panelActionForm.getExecutionDescription(), httpRequest);
		// The boolean check compares the form's metric type with the decimal text of
		// VALUE_TYPE_BOOLEAN, so a boolean initiative keeps its suggested target field as it was.
		if (ExecutionContext.getContext(httpRequest).getExecutionType() == BPMObjective.TYPE_INITIATIVE){
			if(!panelActionForm.getMetricType().equals(String.valueOf(BPMObjective.VALUE_TYPE_BOOLEAN))){
				//reset target value
				setWTextEntry("wcl_te_suggestedTarget", "", httpRequest);
			}
		}
		//reset weight
		setWTextEntry("wcl_weight", "", httpRequest);
		
		if (logger.isLogging(111)) {
			logger.exit(111, "initPushExecution");
		}
	}
	
	/**
	 * Can only narrow permission: a false input is returned as false. A true input stays true only
	 * while the execution is still open, judged against the current time.
	 */
	public static boolean canEditLinkage(BPMObjective executionObj, boolean canEditLinkage, PortletRequest httpRequest){
		if (logger.isLogging(111)) {
			logger.entry(111, "canEditLinkage");
		}
		
		if(canEditLinkage){
			
			
			long now = BPMUtils.currentTimeMillis();
			
			// Without targets, the completion time decides: a completion time one second in the
			// future keeps editing allowed, and one at or before now forbids it.
			if ((executionObj.getHas_Target() == BPMObjective.HAS_TARGETS_NO)) {
				//if target value does not exist, check end date
				canEditLinkage = executionObj.getCompletion_Time() > now;
			}else{
				// Starting at Long.MIN_VALUE means a failed target-time query leaves a value no
				// time can exceed, so editing is refused.
				long latestTarget = Long.MIN_VALUE;
				try {
					latestTarget = QueryExecutionTargetHelper.findLastTargetActionTimeByExecutionOID(executionObj.getObjectID());
				} catch (WBPMCommandException e) {
					logger.text(100, "canEditLinkage", "WBPMCommandException: " + e);
				}
			
				// With targets, editing stays allowed only while the last target action time lies
				// strictly after now.
				canEditLinkage = latestTarget > now;
			}
		}
		
		if (logger.isLogging(111)) {
			logger.exit(111, "canEditLinkage", canEditLinkage);
		}
		
		return canEditLinkage;
	}
		
	/**
	 * Copies the owner table's row selection into the context's Scorecard objects, matching table
	 * row i to list entry i, so the list must be in the same order as the table rows and at least
	 * as long.
	 */
	public static void refreshScorecardSelection(PortletRequest httpRequest)
	throws Exception{
		if (logger.isLogging(111)) {
			logger.entry(111, "refreshScorecardSelection");
		}
		
		PortletSession session = httpRequest.getPortletSession();
		String tableOwnerKey = "search.result.user.tm.key";
		
		BaseTableModel tableOwnerModel = (BaseTableModel) session.getAttribute(tableOwnerKey);
		
		Scorecard scorecard = null;
		List scorecardList = ExecutionContext.getContext(httpRequest).getScorecardList();
		
		if(tableOwnerModel != null && scorecardList != null)
		{
			// Every row is visited, so rows that are no longer selected get setSelected(false) and
			// not only the selected ones get updated.
			for (int i = 0; i < tableOwnerModel.getRowCount(); i++) 
			{
				scorecard = (Scorecard)scorecardList.get(i);
				scorecard.setSelected(tableOwnerModel.isSelectedIndex(i));
			}
		}
		
		if (logger.isLogging(111)) {
			logger.exit(111, "refreshScorecardSelection");
		}
	}
	
	/**
	 * Returns the Scorecard behind the first selected row of the owner table, or null when the
	 * table model is missing, nothing is selected or the row has no data.
	 */
	public static Scorecard getSelectedScorecard(PortletRequest httpRequest){
		if (logger.isLogging(111)) {
			logger.entry(111, "getSelectedScorecard");
		}

		PortletSession session = httpRequest.getPortletSession();
		String tableOwnerKey = "search.result.user.tm.key";
		
		BaseTableModel tableOwnerModel = (BaseTableModel) session.getAttribute(tableOwnerKey);
		
		Scorecard scorecard = null;
		List scorecardList = ExecutionContext.getContext(httpRequest).getScorecardList();
		
		if(tableOwnerModel != null){
			int[] rows = tableOwnerModel.getSelectedRows();
			if(logger.isLogging(111)) {
				logger.text(111, "getSelectedScorecard", "selectedRows.length: " + rows.length);
			}
			if(rows.length > 0){
				int index = rows[0];
				
				if(logger.isLogging(111)) {
					logger.text(111, "getSelectedScorecard", "index: " + index);
				}
				
				BPMObjectOwner owner = (BPMObjectOwner) tableOwnerModel.getRowData(index);
				if (owner != null) {
					
					if(logger.isLogging(111)) {
						logger.text(111, "getSelectedScorecard", "owner.getIndex(): " + owner.getIndex());
					}
					
					// The list position comes from the row's owner index, not from the row number,
					// so it stays correct even when the table's row order differs from the list's.
					scorecard = (Scorecard)scorecardList.get(owner.getIndex());
				}
			}
		}

		// The remaining checks only log the name, OID and owner; they do not change the result.
		if(scorecard != null && logger.isLogging(111)) {
			logger.text(111, "getSelectedScorecard", "scorecard name: " + scorecard.getScorecardName());
		}
		if(scorecard != null && scorecard.getScorecardOID() != null)
		{
			if(logger.isLogging(111)) {
				logger.text(111, "getSelectedScorecard", "scorecard_oid: " + BPMDBUtil.oidToLong(scorecard.getScorecardOID()));
			}
		}
		else if(scorecard != null && logger.isLogging(111)) 
		{
			logger.text(111, "getSelectedScorecard", "scorecard_oid: " + scorecard.getScorecardOID());
		}
		if(scorecard != null && logger.isLogging(111)) {
			logger.text(111, "getSelectedScorecard", "scorecard owner: " + scorecard.getUser().getUserName());
		}
		
		if (logger.isLogging(111)) {
			logger.exit(111, "getSelectedScorecard");
		}
		
		return scorecard;
	}
	
	/**
	 * Rebuilds the owner search table in the session for the current portal user, then resets the
	 * WCL table's column headers using the descriptor for the context's execution type.
	 */
	public static void reloadScorecardSelectionTableModel(PortletRequest httpRequest){
		if (logger.isLogging(111)) {
			logger.entry(111, "reloadScorecardSelectionTableModel");
		}
		
		PortletSession session = httpRequest.getPortletSession(false);
		
		try {
			// The model key is built from the logged-in user's object id; a ModelException from
			// looking up the user is caught below and leaves the table as it was.
			BPMObjectKey key = BPMObjectKey.getBPMObjectKey(ModelUtil.from(httpRequest).getModelContext().getUser().getObjectID());
			BPMObjectSearchUserTable table_model = new BPMObjectSearchUserTable(key);
			String key_s = "search.result.user.tm.key";
			BaseTableModel table_model_s = (BaseTableModel) session.getAttribute(key_s);
			
			BPMObjectDescriptorOwner descriptor_s = new BPMObjectDescriptorOwner(ExecutionContext.getContext(httpRequest).getExecutionType());
			TableModel.populate(httpRequest, table_model, table_model_s, key_s, descriptor_s, true);
			
			WTable wTable = (WTable) WclObjectUtil.getWCLObject(httpRequest, "page.id.search.user", "table.id.search.user", ScorecardConstants.WCL_FACADE_KEY);
			TableModel.resetColumnHeaderText(httpRequest, table_model_s, wTable, 0, 0, descriptor_s);
		}catch (ModelException e) {
			logger.text(100, "reloadScorecardSelectionTableModel", "ModelException", e);
		}
		
		if (logger.isLogging(111)) {
			logger.exit(111, "reloadScorecardSelectionTableModel");
		}
	}

	/**
	 * Starts a fresh scorecard selection: the context's selected set and scorecard list are
	 * replaced with new empty collections before the table model is rebuilt.
	 */
	public static void setUpScorecardSelectionTable(PortletRequest httpRequest){
		if (logger.isLogging(111)) {
			logger.entry(111, "setUpScorecardSelectionTable");
		}
		
		//Clear user selections
		ExecutionContext.getContext(httpRequest).setSelectedScorecards(new HashSet());
		
		ExecutionContext.getContext(httpRequest).setScorecardList(new ArrayList());
		LinkageUtil.reloadScorecardSelectionTableModel(httpRequest);

		if (logger.isLogging(111)) {
			logger.exit(111, "setUpScorecardSelectionTable");
		}
	}
	
	/**
	 * Restores the table's selection from the context: every selection is cleared first, then each
	 * row i whose list entry is selected is added back. It does the reverse of
	 * refreshScorecardSelection.
	 */
	public static void initScorecardSelection(PortletRequest httpRequest, WTable table){
		if (logger.isLogging(111)) {
			logger.entry(111, "initScorecardSelection");
		}
		
		BaseTableModel wclTableModel = (BaseTableModel) table.getModel();
		// Clearing first matters, because addSelectionInterval only adds; without it rows selected
		// earlier would stay selected.
		wclTableModel.clearSelection(null);
		
		List scorecardList = ExecutionContext.getContext(httpRequest).getScorecardList();
		if(scorecardList != null && scorecardList.size() > 0)
		{
			Scorecard scorecard = null;
			for (int i = 0; i < scorecardList.size(); i++) {
				scorecard = (Scorecard)scorecardList.get(i);
				if(scorecard.isSelected()){
					if(logger.isLogging(111)) {
						logger.text(111, "initScorecardSelection", "row " + i + " is selected.");
					}
					// A one-row interval from i to i selects exactly that row, so the table's row
					// order must match the list's.
					wclTableModel.addSelectionInterval(i, i, null);	
				}else{
					if(logger.isLogging(111)) {
						logger.text(111, "initScorecardSelection", "row " + i + " is not selected.");
					}
				}
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "initScorecardSelection");
		}
	}
	
	
	/**
	 * True when the owner table model exists in the session and has at least one row; it needs an
	 * existing session, since none is created here.
	 */
	public static boolean isScorecardSelectionInitialized(PortletRequest httpRequest){
		if (logger.isLogging(111)) {
			logger.entry(111, "isScorecardSelectionInitialized");
		}
			
		PortletSession session = httpRequest.getPortletSession(false);
		String owner_key = "search.result.user.tm.key";
		

		BaseTableModel tableModel = (BaseTableModel) session.getAttribute(owner_key);
		
		// Row count alone decides; a table with rows but no selection still counts as initialized.
		boolean isScorecardSelectionInit = tableModel != null && tableModel.getRowCount() > 0;

		if (logger.isLogging(111)) {
			logger.exit(111, "isScorecardSelectionInitialized", isScorecardSelectionInit);
		}
		
		return isScorecardSelectionInit;
	}
	
	/**
	 * Sets the selection mode on the table's model, which must be a BaseTableModel for the cast to
	 * succeed.
	 */
	public static void setSelectionMode(WTable wTable, int selectionMode){
		if (logger.isLogging(111)) {
			logger.entry(111, "setSelectionMode");
		}
			
		BaseTableModel tableModel = (BaseTableModel)wTable.getModel();
		tableModel.setSelectionMode(selectionMode);
		
		if (logger.isLogging(111)) {
			logger.exit(111, "setSelectionMode");
		}
	}
	
	/**
	 * True when the owner table model is missing or has no rows, which is the reverse of
	 * isScorecardSelectionInitialized, except that this method creates a session if needed.
	 */
	public static boolean isUserTableEmpty(PortletRequest httpRequest){
		if (logger.isLogging(111)) {
			logger.entry(111, "isUserTableEmpty");
		}
			
		boolean isUserTableEmpty = true;
		PortletSession session = httpRequest.getPortletSession();
		String key = "search.result.user.tm.key";
		
		BaseTableModel tableModel = (BaseTableModel) session.getAttribute(key);
		if(tableModel != null){
			// A model with one or more rows makes this false, whether or not any row is selected.
			isUserTableEmpty = tableModel.getRowCount() == 0;
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "isUserTableEmpty", isUserTableEmpty);
		} 

		return isUserTableEmpty;
	}
}
