package com.ibm.lwp.bpm.integration;

import org.eclipse.emf.ecore.EObject;

/**
 * One element of a web service response that a value can be read from, named by its dotted
 * path, its XML name and type, and the Java type it is converted to.
 */
public interface OutputElement extends EObject
{
	public String getDotNotationName();

	public void setDotNotationName(String newDotNotationName);

	public String getMapping();

	public void setMapping(String newMapping);

	public Class getJavaType();

	public void setJavaType(Class newJavaType);

	public String getWsdlType();

	public void setWsdlType(String newWsdlType);

	public String getNamespace();

	public void setNamespace(String newNamespace);

	public String getLocalPart();

	public void setLocalPart(String newLocalPart);

	public String getDisplayName();

	public void setDisplayName(String newDisplayName);

	public String getXmlType();

	public void setXmlType(String newXmlType);
}
