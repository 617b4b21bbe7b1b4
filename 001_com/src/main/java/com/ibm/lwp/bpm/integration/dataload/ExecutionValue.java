package com.ibm.lwp.bpm.integration.dataload;

/**
 * This class represents the data acquired from data sources.
 */
public class ExecutionValue {
	public static final String COPYRIGHT = "(c) Example Corp. All rights reserved.";
	
	// transaction time
	private long actionTime;

    //Actual value collected from the data source
	private double actualValue;
	
	
	/**
	 * @return Returns the actionTime.
	 */
	public long getActionTime() {
		return actionTime;
	}

	/**
	 * @return Returns the actualValue.
	 */
	public double getActualValue() {
		return actualValue;
	}

	/**
	 * @param actionTime The actionTime to set.
	 */
	public void setActionTime(long actionTime) {
		// The setters do no validation: any long or double is accepted, and both fields stay zero
		// until they are set.
		this.actionTime = actionTime;
	}

	/**
	 * @param actualValue The actualValue to set.
	 */
	public void setActualValue(double actualValue) {
		this.actualValue = actualValue;
	}

}
