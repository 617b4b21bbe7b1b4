/*
 * Dispatches on the exact model class of an EObject from the integration package, calling one case
 * method per class and falling back to defaultCase. doSwitch reads the object's classifier ID,
 * casts the object to the matching interface and calls its case method. A null result, an unknown
 * ID or a class from another package all end in defaultCase. Every case method and defaultCase
 * return null here, so subclasses override the ones they need and leave the rest. The package
 * instance is cached in a static field on first construction.
 */
package com.ibm.lwp.bpm.integration.util;

import com.ibm.lwp.bpm.integration.BasicAuth;
import com.ibm.lwp.bpm.integration.ConcreteTLSConfig;
import com.ibm.lwp.bpm.integration.ConcreteWSSConfig;
import com.ibm.lwp.bpm.integration.DataSourceAttr;
import com.ibm.lwp.bpm.integration.DataSourceInstanceAttr;
import com.ibm.lwp.bpm.integration.Input;
import com.ibm.lwp.bpm.integration.InputElement;
import com.ibm.lwp.bpm.integration.InputElementValue;
import com.ibm.lwp.bpm.integration.IntegrationPackage;
import com.ibm.lwp.bpm.integration.Operation;
import com.ibm.lwp.bpm.integration.OutputElement;
import com.ibm.lwp.bpm.integration.OutputElementValue;
import com.ibm.lwp.bpm.integration.SSLConfig;
import com.ibm.lwp.bpm.integration.TransportLayerSecurityConfig;
import com.ibm.lwp.bpm.integration.WebServiceSecurityConfig;
import com.ibm.lwp.bpm.integration.XMLDigitalSignatureConfig;
import com.ibm.lwp.bpm.integration.XMLEncryptionConfig;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Subclass it and override selected case methods to compute a per-type result.
 */
public class IntegrationSwitch {

	/**
	 * Shared with every instance and set once; doSwitch compares class containers against it by
	 * identity.
	 */
	protected static IntegrationPackage modelPackage;

    /**
     * Fills the static package field only if no earlier instance did; later instances reuse it.
     */
    public IntegrationSwitch() {
    	if (modelPackage == null) {
    		modelPackage = IntegrationPackage.eINSTANCE;
    	}
    }

    /**
     * Only the case for the object's own class is called, and supertype cases are never tried. A
     * null argument throws NullPointerException on eClass().
     */
    public Object doSwitch(EObject theEObject) {
    	EClass eClass = theEObject.eClass();
    	// Classes from any other package skip the ID switch, since their IDs would refer to that
    	// other package's classifiers.
    	if (eClass.eContainer() == modelPackage) {
    		// classifier IDs of the integration model's classes
    		switch (eClass.getClassifierID()) {
		    	// Each ID must match its cast type, or the cast throws ClassCastException.
		    	// Example: an Operation whose class ID is 8 goes to caseOperation; with the base
		    	// null result it falls to defaultCase, and doSwitch returns null.
		    	case 0: {
		    	BasicAuth basicAuth = (BasicAuth)theEObject;
		    	Object result = caseBasicAuth(basicAuth);
		    	// A null case result means unhandled, so the same object goes to defaultCase. The
		    	// remaining cases repeat this step.
		    	if (result == null) result = defaultCase(theEObject);
		    		return result;
		    	}
		    	case 1: {
		    	ConcreteTLSConfig concreteTLSConfig = (ConcreteTLSConfig)theEObject;
		    	Object result = caseConcreteTLSConfig(concreteTLSConfig);
		    	if (result == null) result = defaultCase(theEObject);
		    		return result;
		    	}
		    	case 2: {
		    	ConcreteWSSConfig concreteWSSConfig = (ConcreteWSSConfig)theEObject;
		    	Object result = caseConcreteWSSConfig(concreteWSSConfig);
		    	if (result == null) result = defaultCase(theEObject);
		    		return result;
		    	}
		    	case 3: {
		    	DataSourceAttr dataSourceAttr = (DataSourceAttr)theEObject;
		    	Object result = caseDataSourceAttr(dataSourceAttr);
		    	if (result == null) result = defaultCase(theEObject);
		    		return result;
		    	}
		    	case 4: {
		    	DataSourceInstanceAttr dataSourceInstanceAttr = (DataSourceInstanceAttr)theEObject;
		    	Object result = caseDataSourceInstanceAttr(dataSourceInstanceAttr);
		    	if (result == null) result = defaultCase(theEObject);
		    		return result;
		    	}
		    	case 5: {
		    	Input input = (Input)theEObject;
		    	Object result = caseInput(input);
		    	if (result == null) result = defaultCase(theEObject);
		    		return result;
		    	}
		    	case 6: {
		    	InputElement inputElement = (InputElement)theEObject;
		    	Object result = caseInputElement(inputElement);
		    	if (result == null) result = defaultCase(theEObject);
		    		return result;
		    	}
		    	case 7: {
		    	InputElementValue inputElementValue = (InputElementValue)theEObject;
		    	Object result = caseInputElementValue(inputElementValue);
		    	if (result == null) result = defaultCase(theEObject);
		    		return result;
		    	}
		    	case 8: {
		    	Operation operation = (Operation)theEObject;
		    	Object result = caseOperation(operation);
		    	if (result == null) result = defaultCase(theEObject);
		    		return result;
		    	}
		    	case 9: {
		    	OutputElement outputElement = (OutputElement)theEObject;
		    	Object result = caseOutputElement(outputElement);
		    	if (result == null) result = defaultCase(theEObject);
		    		return result;
		    	}
		    	case 10: {
		    	OutputElementValue outputElementValue = (OutputElementValue)theEObject;
		    	Object result = caseOutputElementValue(outputElementValue);
		    	if (result == null) result = defaultCase(theEObject);
		    		return result;
		    	}
		    	case 11: {
		    	SSLConfig sslConfig = (SSLConfig)theEObject;
		    	Object result = caseSSLConfig(sslConfig);
		    	if (result == null) result = defaultCase(theEObject);
		    		return result;
		    	}
		    	case 12: {
		    	TransportLayerSecurityConfig transportLayerSecurityConfig = (TransportLayerSecurityConfig)theEObject;
		    	Object result = caseTransportLayerSecurityConfig(transportLayerSecurityConfig);
		    	if (result == null) result = defaultCase(theEObject);
		    		return result;
		    	}
		    	case 13: {
		    	WebServiceSecurityConfig webServiceSecurityConfig = (WebServiceSecurityConfig)theEObject;
		    	Object result = caseWebServiceSecurityConfig(webServiceSecurityConfig);
		    	if (result == null) result = defaultCase(theEObject);
		    		return result;
		    	}
		    	case 14: {
		    	XMLDigitalSignatureConfig xmlDigitalSignatureConfig = (XMLDigitalSignatureConfig)theEObject;
		    	Object result = caseXMLDigitalSignatureConfig(xmlDigitalSignatureConfig);
		    	if (result == null) result = defaultCase(theEObject);
		    		return result;
		    	}
		    	case 15: {
		    	XMLEncryptionConfig xmlEncryptionConfig = (XMLEncryptionConfig)theEObject;
		    	Object result = caseXMLEncryptionConfig(xmlEncryptionConfig);
		    	if (result == null) result = defaultCase(theEObject);
		    		return result;
		    	}
		    	// IDs outside 0 to 15 match no listed class and go straight to defaultCase.
		    	default: return defaultCase(theEObject);
    		}
    	}
    	// Reached only when the class's container is not the integration package.
    	return defaultCase(theEObject);
    }

    /**
     * Returns null to mean unhandled; a subclass overrides it to return a non-null result for
     * BasicAuth objects. The other case methods below follow the same rule for their types.
     */
    public Object caseBasicAuth(BasicAuth object) {
        return null;
    }

    public Object caseConcreteTLSConfig(ConcreteTLSConfig object) {
        return null;
    }

    public Object caseConcreteWSSConfig(ConcreteWSSConfig object) {
        return null;
    }

    public Object caseDataSourceAttr(DataSourceAttr object) {
        return null;
    }

    public Object caseDataSourceInstanceAttr(DataSourceInstanceAttr object) {
        return null;
    }

    public Object caseInput(Input object) {
        return null;
    }

    public Object caseInputElement(InputElement object) {
        return null;
    }

    public Object caseInputElementValue(InputElementValue object) {
        return null;
    }

    public Object caseOperation(Operation object) {
        return null;
    }

    public Object caseOutputElement(OutputElement object) {
        return null;
    }

    public Object caseOutputElementValue(OutputElementValue object) {
        return null;
    }

    public Object caseSSLConfig(SSLConfig object) {
        return null;
    }

    public Object caseTransportLayerSecurityConfig(TransportLayerSecurityConfig object) {
        return null;
    }

    public Object caseWebServiceSecurityConfig(WebServiceSecurityConfig object) {
        return null;
    }

    public Object caseXMLDigitalSignatureConfig(XMLDigitalSignatureConfig object) {
        return null;
    }

    public Object caseXMLEncryptionConfig(XMLEncryptionConfig object) {
        return null;
    }

    /**
     * Final result for unhandled objects. Whatever it returns is returned from doSwitch unchanged,
     * and here that is null.
     */
    public Object defaultCase(EObject object) {
        return null;
    }

}
