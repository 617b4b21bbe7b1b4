package com.ibm.lwp.bpm.portlet.scorecard.execution;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMGlobalSetting;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.portlet.scorecard.ScorecardConstants;
import com.ibm.lwp.bpm.portlet.scorecard.StateBean;
import com.ibm.lwp.bpm.portlet.scorecard.execution.actionform.ExecutionActualValueActionForm;
import com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor.BPMObjectDescriptorActualValue;
import com.ibm.lwp.bpm.portlet.scorecard.execution.tableobject.BPMObjectActualValueTable;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryGlobalSettingHelper;
import com.ibm.lwp.bpm.portlet.scorecard.utils.TableModel;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.lwp.bpm.ui.tablemodel.BaseTableModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

/**
 * Helper methods for the actual values of the current objective.
 */
public class ActualValue {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, \u00a9 Copyright Example Vendor Inc. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    private static Logger logger = LogManager.getLogManager().getLogger(ActualValue.class);

    /**
     * Boolean actual values are held as numbers, 0 for false and 1 for true.
     */
    public static final double BOOLEAN_VALUE_FALSE = 0;
    public static final double BOOLEAN_VALUE_TRUE = 1;

	/**
	 * These are the stored values of the ROLLUP_SETTING_FLAG global setting. Only
	 * ROLLUP_IS_IMMEDIATE is compared in this class.
	 */
	public static final String ROLLUP_IS_SCHEDULED = "0";
	public static final String ROLLUP_IS_IMMEDIATE = "1";

	/**
	 * Reload table model ActualValue portlet.
	 * @param request Portlet request.
	 */
	public static void reloadTableModel(PortletRequest request) {
		if (logger.isLogging(111)) {
			logger.entry(111, "reloadTableModel");
		}
		PortletSession portletSession = request.getPortletSession();
		StateBean stateBean = StateBean.getState(request);
		// Get object id of current objective
		BPMObjectID currentObjectiveOID = stateBean.getCurrentObjective();
		// Get actual value list
		BPMObjectActualValueTable listActualValue =
			new BPMObjectActualValueTable(BPMObjectKey.getBPMObjectKey(currentObjectiveOID));
		BPMObjectDescriptorActualValue objectDescriptor = new BPMObjectDescriptorActualValue();
		String modelId = "model.id.actual.value";
		// The model is read before TableModel.clear, so populate gets the instance that was stored
		// under modelId, or null if none was stored.
		BaseTableModel tableModel = (BaseTableModel)portletSession.getAttribute(modelId);
		TableModel.clear(portletSession, modelId);
		TableModel.populate(request, listActualValue, tableModel, modelId, objectDescriptor, true);
		if (logger.isLogging(111)) {
			logger.exit(111, "reloadTableModel");
		}
	}

	/**
	 * Reset action form fields for new entry.
	 * @param actualValueForm Action form.
	 */
	public static void resetActionForm(ExecutionActualValueActionForm actualValueForm) {
		// Only date, time and value are cleared. The boolean and status selections keep whatever
		// they held before.
		actualValueForm.setDate(ScorecardConstants.EMPTY_STRING);
		actualValueForm.setTime(ScorecardConstants.EMPTY_STRING);
		actualValueForm.setValue(ScorecardConstants.EMPTY_STRING);
	}

	/**
	 * Set action form fields with selected actual value arguments.
	 * @param actualValueForm Action form.
	 * @param value Actual value.
	 * @param date Date of actual value.
	 * @param time Time of actual value.
	 * @param dataType Execution datatype.
	 */
	public static void setActionFormFields(
		ExecutionActualValueActionForm actualValueForm,
		String value,
		String date,
		String time,
		int dataType) {
		// Value, date and time are set for every data type. The boolean or status selection is
		// also set, but only for types 4 and 5.
		actualValueForm.setDate(date);
		actualValueForm.setTime(time);
		actualValueForm.setValue(value);

		// 4 is the boolean data type, 5 the status data type
		if (dataType == BPMObjective.VALUE_TYPE_BOOLEAN) {
			actualValueForm.setSelectedActualValueBoolean(value);
		} else if (dataType == BPMObjective.VALUE_TYPE_STATUS) {
			actualValueForm.setSelectedActualValueStatus(value);
		}
	}

	/**
	 * Returns type of execution
	 * @param request Portlet request.
	 * @return Type of execution.
	 */
	public static int getType(PortletRequest request) throws WBPMCommandException {
		// The current objective id from the session state is used as the execution id for the
		// lookup.
		BPMObjectID executionOID = StateBean.getState(request).getCurrentObjective();
		return QueryExecutionHelper.findExecutionByExecutionOID(request, executionOID).getValue_Type();
	}

	/**
	 * Checks if the current objective has no data source, so its actual values
	 * are entered manually.
	 * @param request Portlet request.
	 * @return Boolean
	 */
	public static boolean isDatasourceManual(PortletRequest request) throws WBPMCommandException {
		BPMObjectID executionOID = StateBean.getState(request).getCurrentObjective();

		// rollup type 6 means no data source
		return (QueryExecutionHelper.findExecutionByExecutionOID(request, executionOID).getRollUp_Type() == BPMObjective.ROLLUP_TYPE_MANUAL);
	}

	/**
	 * Check the type of rollup (immediate or scheduled) defined for the scorecard.
	 * @return boolean True means the scorecard has immediate rollup.
	 *                 False means it has scheduled rollup.
	 * @throws WBPMCommandException
	 */
	public static boolean isImmediateAggregation() throws WBPMCommandException {
		// This stays false when the setting is missing, so a missing setting reads as scheduled
		// rollup.
		boolean aggregation = false;
		if (logger.isLogging(111)) {
			logger.entry(111, "isImmediateAggregation");
		}
		BPMGlobalSetting rollupSetting = QueryGlobalSettingHelper.findGlobalSettingByKey("ROLLUP_SETTING_FLAG");
		if (null != rollupSetting){
			// Only the exact string "1" means immediate; any other value, including null, counts
			// as scheduled. Calling equals on the constant avoids a NullPointerException when the
			// value is null.
			if (ROLLUP_IS_IMMEDIATE.equals(rollupSetting.getValue())) {
				aggregation = true;
				if(logger.isLogging(111)) logger.text(111, "isImmediateAggregation", "Immediate rollup is requested");
			} else {
				if(logger.isLogging(111)) logger.text(111, "isImmediateAggregation", "Scheduled rollup is requested");
			}
		}
		if (logger.isLogging(111)) {
			logger.exit(111, "isImmediateAggregation");
		}
		return aggregation;
	}
	

}
