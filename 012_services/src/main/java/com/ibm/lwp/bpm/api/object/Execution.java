package com.ibm.lwp.bpm.api.object;

import com.ibm.lwp.bpm.objects.BPMMeasurement;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.objects.BPMObjectiveValue;
import com.ibm.lwp.bpm.ui.util.FormatUtil;

import java.util.List;

/**
 * Read-only view of an objective (execution) for the API: status, trend and value type as words,
 * the values as doubles, NaN where there is no value. It reads a BPMObjective whose status, trend,
 * nearest milestone and recent values have been calculated.
 */
public class Execution {

	private final BPMObjective objective;
	private final double finalTarget;
	private final String perspective;

	public Execution(BPMObjective objective, double finalTarget, String perspective) {
		this.objective = objective;
		this.finalTarget = finalTarget;
		this.perspective = perspective;
	}

	/** "Number", "Currency", "Percentage", "Boolean" or "Status". */
	public String getValueType() {
		switch (objective.getValue_Type()) {
			case BPMObjective.VALUE_TYPE_NUMBER : return "Number";
			case BPMObjective.VALUE_TYPE_CURRENCY : return "Currency";
			case BPMObjective.VALUE_TYPE_PERCENTAGE : return "Percentage";
			case BPMObjective.VALUE_TYPE_BOOLEAN : return "Boolean";
			default : return "Status";
		}
	}

	/** "Red", "Yellow", "Green" or "Unknown". */
	public String getStatus() {
		switch (objective.getStatus()) {
			case BPMObjective.STATUS_RED : return "Red";
			case BPMObjective.STATUS_YELLOW : return "Yellow";
			case BPMObjective.STATUS_GREEN : return "Green";
			default : return "Unknown";
		}
	}

	/** "up" (improving), "level", "down" (worsening) or "unknown". */
	public String getTrend() {
		switch (objective.getTrend()) {
			case BPMObjective.TREND_IMPROVING : return "up";
			case BPMObjective.TREND_LEVEL : return "level";
			case BPMObjective.TREND_WORSENING : return "down";
			default : return "unknown";
		}
	}

	/** The latest actual value. */
	public double getActual() {
		return actual(0);
	}

	/** The target of the nearest and best milestone. */
	public double getMilestoneTarget() {
		BPMMeasurement milestone = objective.getNearestAndBestMilestone();
		return milestone == null ? Double.NaN : milestone.getTargetValue();
	}

	/** Percentage of the latest actual against the milestone target; only with targets. */
	public double getVariance() {
		if (objective.getHas_Target() == BPMObjective.HAS_TARGETS_NO)
			return Double.NaN;
		return percentage(getActual(), getMilestoneTarget());
	}

	/** Percentage of the latest actual against the one before. */
	public double getChange() {
		return percentage(actual(0), actual(1));
	}

	public double getFinalTarget() {
		return finalTarget;
	}

	public String getPerspective() {
		return perspective;
	}

	private static double percentage(double value, double base) {
		if (Double.isNaN(value) || Double.isNaN(base))
			return Double.NaN;
		return FormatUtil.getRealPercentageDifference(value, base);
	}

	// Recent values come latest first.
	private double actual(int index) {
		List values = objective.getRecentObjectiveValues();
		if (values == null || values.size() <= index)
			return Double.NaN;
		return ((BPMObjectiveValue) values.get(index)).getActual();
	}
}
