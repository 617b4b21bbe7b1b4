/*
 * Builds the rows of an execution table. On load it reads the execution type and the linkage
 * action from the request's ExecutionContext, and fetches the executions of the selected scorecard
 * through QueryExecutionHelper. It sorts them by name, passes each through
 * isValidObjectiveToBeLinked, and wraps each one that passes as a BPMObjectExecution child tagged
 * with a push type. The filter reads the value type and linkage type stored on the table, so
 * setValueType, setLinkageType and setScorecardOID must be called before loadChildren. When an
 * initiative is pushed, one extra child keyed by the scorecard itself is appended after the
 * filtered rows.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.tableobject;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.base.util.BPMUtils;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionContext;
import com.ibm.lwp.bpm.portlet.scorecard.execution.Linkage;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionHelper;
import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptor;
import com.ibm.lwp.bpm.ui.BPMObjectImpl;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Execution table
 */
public class BPMObjectExecutionTable extends BPMObjectImpl {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-S28, \u00a9 Copyright Acme Software Ltd. 2004 - 2007 - "
		+ "All Rights reserved. US Government Users "
		+ "Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with "
		+ "Acme Software Ltd.";

	// logger
	private static Logger logger = LogManager.getLogManager().getLogger(BPMObjectExecutionTable.class);

	// copy of our descriptor
	private static BPMObjectDescriptor _descriptor = loadDescriptor("com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor.BPMObjectDescriptorExecutionTable");
	private static BPMObjectDescriptor loadDescriptor(String descriptorKey) {
		return BPMDescriptorFactory.getObjectDescriptor(descriptorKey);
	}

	/**
	 * Starts at -1 until setValueType is called; isValidObjectiveToBeLinked reads it only when the
	 * linkage type is direct.
	 */
	private int _valueType = -1;
	/**
	 * Only the exact string "direct" turns on value-type checks; null or any other value lets
	 * every candidate through.
	 */
	private String _linkageType = null;
	/**
	 * Scorecard whose executions fill the table; when it is null no query runs, and the only row
	 * that can still be added is the initiative placeholder.
	 */
	private BPMObjectID _scorecardOID = null;

	public BPMObjectExecutionTable(BPMObjectKey key) {
		setKey(key);
	}

	@Override
	public boolean loadChildren(boolean reload, PortletRequest request) {
		if (logger.isLogging(111)) logger.entry(111, "loadChildren");
		// Children are rebuilt only on first load or when reload is true; otherwise the cached
		// list stays. The new empty list is installed before the query, so a failing query leaves
		// it empty or partly filled, and the method still returns true.
		if (getChildren() == null || reload) {
			setChildren(new ArrayList<>());
			BPMObjectID scorecardOID = getScorecardOID();
			try {
				// execution type: 1 = objective, 2 = initiative
				int executionType = BPMObjective.TYPE_OBJECTIVE;
				// Any execution type other than initiative is treated as objective.
				if (ExecutionContext.getContext(request).getExecutionType() == BPMObjective.TYPE_INITIATIVE) {
					executionType = BPMObjective.TYPE_INITIATIVE;
				}				
				if (scorecardOID != null) {
					if (logger.isLogging(111)) {
						logger.text(111, "loadChildren", "Selected scorecard: " + BPMDBUtil.oidToLong(scorecardOID));
					}
					
					//check linkage direction
					int loadedExecutionType = executionType;
					int pushType = Linkage.PUSH_TYPE_UNDEFINED;
					// In push mode the candidates are always objectives, whatever the current
					// type: an objective is pushed to the scorecard, an initiative to an
					// objective. Outside push mode pushType stays undefined and the candidates
					// match the current execution type.
					if (ExecutionContext.getContext(request).getLinkageAction().equals("push.execution")){
						loadedExecutionType = BPMObjective.TYPE_OBJECTIVE;
						
						//if executionType is objective we push objective to scorecard
						if (executionType == BPMObjective.TYPE_OBJECTIVE){
							pushType =  Linkage.PUSH_TYPE_PUSH_OBJECTIVE_TO_SCORECARD;
						}
						else {
							pushType =  Linkage.PUSH_TYPE_PUSH_INITIATIVE_TO_OBJECTIVE;
						}							
					}
					
					if (logger.isLogging(111)) {
						logger.text(111, "loadChildren", "loadedExecutionType: "+loadedExecutionType);
					}
					
					// Load the executions of the specified scorecard
					List executions = QueryExecutionHelper.findExecutionsByScorecardOIDAndStartTimeAndCompletionTime(loadedExecutionType, scorecardOID, request, Long.MAX_VALUE, BPMUtils.currentTimeMillis());
					if (executions != null) {
						if (logger.isLogging(111)) {
							logger.text(111, "loadChildren", "Number of selected executions: " + executions.size());
						}
						
						// Sort the executions
						List sortedExecutionList = BPMUtils.sortBPMObjectiveByName(executions);
						// Add valid executions to the table
						BPMObjective currentExecution = (BPMObjective)ExecutionContext.getContext(request).getCurrentExecution();
						boolean hasTarget = (currentExecution.getHas_Target() == BPMObjective.HAS_TARGETS_YES)? true : false;
						for (int i = 0; i < sortedExecutionList.size(); i++) {
							BPMObjective execution = (BPMObjective)sortedExecutionList.get(i);
							if (logger.isLogging(111)) {
								logger.text(111, "loadChildren", "Check execution: " + execution.getName());
							}

							// Rows keep the name-sorted order, because this step only drops
							// entries and never reorders them.
							if (isValidObjectiveToBeLinked(pushType, hasTarget, execution)){
								if (logger.isLogging(111)) {
									logger.text(111, "loadChildren", "Add execution <" + execution.getName() + "> to the table.");
								}
								addChildren(execution, pushType);		
							}
						}
					}
				}
				//we have to create the placeholder object for the scorecard only if an initiative is pushed
				if (ExecutionContext.getContext(request).getLinkageAction().equals("push.execution") && executionType == BPMObjective.TYPE_INITIATIVE){					
					// This sits outside the scorecardOID null check and after the loop. The
					// scorecard row is therefore always last, and it is added even when no
					// execution was found.
					BPMObjectExecution child = new BPMObjectExecution(BPMObjectKey.getBPMObjectKey(scorecardOID));
					child.setParent(this);	
					child.setPushType(Linkage.PUSH_TYPE_PUSH_INITIATIVE_TO_SCORECARD);
					getChildren().add(child);
				}
			} 
			catch (WBPMCommandException e) {
				logger.text(100, "loadChildren", "WBPMCommandException", e);
			}
		}
		if (logger.isLogging(111)) logger.exit(111, "loadChildren");
		return true;
	}

	/** 
	 * Check if a given execution is valid to be linked to the current execution
	 * @param pushType
	 * @param hasTarget
	 * @param targetExecution
	 */
	private boolean isValidObjectiveToBeLinked(int pushType, boolean hasTarget, BPMObjective targetExecution) {
		// Example for a direct linkage: a percentage table accepts a target that has targets, or
		// one whose own value type is percentage or status. A status table accepts a target with
		// targets, or one of status type. Any other table value type needs an exact match.
		boolean result = false;
		int linkageWeight = 0;
				
		// Pushing an initiative to an objective skips the linkage check
		if (pushType == Linkage.PUSH_TYPE_PUSH_INITIATIVE_TO_OBJECTIVE) {
			result = true;
		}
		// Otherwise, check if it is valid to link the target execution
		else {
			if ("direct".equals(getLinkageType())) {
				if (BPMObjective.VALUE_TYPE_PERCENTAGE == getValueType()) {					
					if (targetExecution.getHas_Target() == BPMObjective.HAS_TARGETS_YES) {
						result = true;
					}
					else {
						// So a percentage table may link a status-typed target without targets,
						// but a status table, in the next branch, rejects a percentage-typed one.
						result = (targetExecution.getValue_Type() == BPMObjective.VALUE_TYPE_PERCENTAGE) || (targetExecution.getValue_Type() == BPMObjective.VALUE_TYPE_STATUS);
					}
				}
				else if (BPMObjective.VALUE_TYPE_STATUS == getValueType()) {
					if (targetExecution.getHas_Target() == BPMObjective.HAS_TARGETS_YES) {
						result = true;
					}
					else {
						result = (targetExecution.getValue_Type() == BPMObjective.VALUE_TYPE_STATUS);
					}
				}
				else {
					result = (getValueType() == targetExecution.getValue_Type());
				}
			}
			else {
				// Non-direct linkage types, including a null one, accept every candidate.
				result = true;
			}
		}
		return result;		
	}

	/**
	 * Add the specified execution as a child
	 * @param targetExecution
	 * @param pushType
	 */
	private void addChildren(BPMObjective targetExecution, int pushType) {
		// Each row is keyed by the target execution's object ID and records the push type chosen
		// in loadChildren.
		BPMObjectExecution child = new BPMObjectExecution(BPMObjectKey.getBPMObjectKey(targetExecution.getObjectID()));
		child.setParent(this);	
		child.setPushType(pushType);
		getChildren().add(child);
	}

	/**
	 * Get the  value type
	 */
	public int getValueType() {
		return _valueType;
	}
	/**
	 * Set the  value type
	 * 
	 * @param valueType
	 */
	public void setValueType(int valueType) {
		_valueType = valueType;
	}
	/**
	 * Get the linkage type
	 */
	public String getLinkageType() {
		return _linkageType;
	}
	/**
	 * Set the linkage type
	 * 
	 * @param linkageType
	 */
	public void setLinkageType(String linkageType) {
		_linkageType = linkageType;
	}
	/**
	 * @return Returns the scorecardOID.
	 */
	public BPMObjectID getScorecardOID() {
		return _scorecardOID;
	}
	/**
	 * @param scorecardOID The scorecardOID to set.
	 */
	public void setScorecardOID(BPMObjectID scorecardOID) {
		this._scorecardOID = scorecardOID;
	}
}
