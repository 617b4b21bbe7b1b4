package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface Execution extends EObject {
	public abstract String getName();

	public abstract void setName(String value);

	public abstract String getPerspective();

	public abstract void setPerspective(String value);

	public abstract int getValueType();

	public abstract void setValueType(int value);

	public abstract int getRollupType();

	public abstract void setRollupType(int value);

	public abstract String getSummary();

	public abstract void setSummary(String value);

	public abstract double getActual();

	public abstract void setActual(double value);

	public abstract String getActionTime();

	public abstract void setActionTime(String value);

	public abstract int getLastAlertedTrend();

	public abstract void setLastAlertedTrend(int value);

	public abstract int getLastAlertedStatus();

	public abstract void setLastAlertedStatus(int value);

	public abstract int getMilestone();

	public abstract void setMilestone(int value);

	public abstract String getLastAlertedMileStone();

	public abstract void setLastAlertedMileStone(String value);

	public abstract String getStartTime();

	public abstract void setStartTime(String value);

	public abstract String getCompletionTime();

	public abstract void setCompletionTime(String value);

	public abstract int getType();

	public abstract void setType(int value);

	public abstract int getHasTarget();

	public abstract void setHasTarget(int value);

	public abstract int getState();

	public abstract void setState(int value);

	public abstract int getToBeDeleted();

	public abstract void setToBeDeleted(int value);

	public abstract DataSrcInst getDataSrcInst();

	public abstract void setDataSrcInst(DataSrcInst value);

	public abstract TargetSet getTargetSet();

	public abstract void setTargetSet(TargetSet value);

	public abstract Values getValues();

	public abstract void setValues(Values value);

	public abstract ExecutionCategories getExecutionCategories();

	public abstract void setExecutionCategories(ExecutionCategories value);

	public abstract Associations getAssociations();

	public abstract void setAssociations(Associations value);
}
