package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface ScheduleActionTime extends EObject {
	public abstract String getActionTime();

	public abstract void setActionTime(String value);

	public abstract int getStatus();

	public abstract void setStatus(int value);

	public abstract long getCountNUM();

	public abstract void setCountNUM(long value);

	public abstract long getRollUpTime();

	public abstract void setRollUpTime(long value);
}
