package com.ibm.lwp.bpm.emf.ei;

import org.eclipse.emf.ecore.EObject;

/**
 * @generated
 */
public interface DataSource extends EObject {
	public abstract String getName();

	public abstract void setName(String value);

	public abstract String getDescription();

	public abstract void setDescription(String value);

	public abstract String getWSDL();

	public abstract void setWSDL(String value);

	public abstract String getHttpConfig();

	public abstract void setHttpConfig(String value);

	public abstract String getRequestConfig();

	public abstract void setRequestConfig(String value);

	public abstract String getResponseConfig();

	public abstract void setResponseConfig(String value);

	public abstract String getSourceAttributes();

	public abstract void setSourceAttributes(String value);

	public abstract String getClassName();

	public abstract void setClassName(String value);
}
