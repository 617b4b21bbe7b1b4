package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface Alert extends EObject {
	public abstract int getAlertType();

	public abstract void setAlertType(int value);

	public abstract String getOwnerID();

	public abstract void setOwnerID(String value);

	public abstract String getMsgKey();

	public abstract void setMsgKey(String value);

	public abstract String getMsgParameters();

	public abstract void setMsgParameters(String value);

	public abstract String getSubjectKey();

	public abstract void setSubjectKey(String value);

	public abstract String getSubjectParameters();

	public abstract void setSubjectParameters(String value);

	public abstract int getState();

	public abstract void setState(int value);

	public abstract int getResourceType();

	public abstract void setResourceType(int value);

	public abstract ResourceID getResourceID();

	public abstract void setResourceID(ResourceID value);

	public abstract long getPendingEmail();

	public abstract void setPendingEmail(long value);
}
