package com.ibm.lwp.bpm.integration;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A WSDL operation of a data source: its SOAP action, style, name and namespace, the
 * {@link Input}s of its request and the {@link OutputElement}s read from its response.
 */
public interface Operation extends EObject
{
	public String getSoapActionURI();

	public void setSoapActionURI(String newSoapActionURI);

	public String getStyle();

	public void setStyle(String newStyle);

	public String getName();

	public void setName(String newName);

	public String getNamespace();

	public void setNamespace(String newNamespace);

	public EList getInputs();

	public EList getOutputElements();
}
