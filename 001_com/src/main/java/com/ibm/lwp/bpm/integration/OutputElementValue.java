package com.ibm.lwp.bpm.integration;

import org.eclipse.emf.ecore.EObject;

/**
 * A value read from a web service response for one {@link OutputElement}.
 */
public interface OutputElementValue extends EObject
{
	public Object getValue();

	public void setValue(Object newValue);

	public OutputElement getOutputElement();

	public void setOutputElement(OutputElement newOutputElement);
}
