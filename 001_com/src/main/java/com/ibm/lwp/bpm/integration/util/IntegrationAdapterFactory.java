/*
 * Builds EMF adapters for the integration model's objects, chosen by their type. createAdapter
 * hands the target to an anonymous IntegrationSwitch, whose case for each model class calls the
 * matching create...Adapter method; anything not handled there goes to createEObjectAdapter. Every
 * create method here returns null, so adapters come only from subclasses that override them. The
 * model package is cached in a static field on first construction, and isFactoryForType uses it to
 * decide which objects this factory serves.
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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class IntegrationAdapterFactory extends AdapterFactoryImpl {

    /**
     * Shared by all instances. It is set by the first constructor call and compared by identity
     * below.
     */
    protected static IntegrationPackage modelPackage;

    public IntegrationAdapterFactory() {
        if (modelPackage == null) {
               modelPackage = IntegrationPackage.eINSTANCE;
        }
    }

    /**
     * True for the package object itself, or for any EObject whose EClass belongs to that same
     * package instance. Any other object, including null, yields false.
     */
    public boolean isFactoryForType(Object object) {
        if (object == modelPackage) {
               return true;
        }
        if (object instanceof EObject) {
               return ((EObject)object).eClass().getEPackage() == modelPackage;
        }
        return false;
    }

	/**
	 * Each case returns the result of its create method. When that result is null,
	 * IntegrationSwitch.doSwitch falls back to defaultCase, which makes createEObjectAdapter the
	 * fallback. Example: a subclass that overrides only createEObjectAdapter gets that adapter for
	 * a BasicAuth target, because createBasicAuthAdapter returns null.
	 */
	protected IntegrationSwitch modelSwitch = new IntegrationSwitch() {
		public Object caseBasicAuth(BasicAuth object) {
			return createBasicAuthAdapter();
		}
		public Object caseConcreteTLSConfig(ConcreteTLSConfig object) {
			return createConcreteTLSConfigAdapter();
		}
		public Object caseConcreteWSSConfig(ConcreteWSSConfig object) {
			return createConcreteWSSConfigAdapter();
		}
		public Object caseDataSourceAttr(DataSourceAttr object) {
			return createDataSourceAttrAdapter();
		}
		public Object caseDataSourceInstanceAttr(DataSourceInstanceAttr object) {
			return createDataSourceInstanceAttrAdapter();
		}
		public Object caseInput(Input object) {
			return createInputAdapter();
		}
		public Object caseInputElement(InputElement object) {
			return createInputElementAdapter();
		}
		public Object caseInputElementValue(InputElementValue object) {
			return createInputElementValueAdapter();
		}
		public Object caseOperation(Operation object) {
			return createOperationAdapter();
		}
		public Object caseOutputElement(OutputElement object) {
			return createOutputElementAdapter();
		}
		public Object caseOutputElementValue(OutputElementValue object) {
			return createOutputElementValueAdapter();
		}
		public Object caseSSLConfig(SSLConfig object) {
			return createSSLConfigAdapter();
		}
		public Object caseTransportLayerSecurityConfig(TransportLayerSecurityConfig object) {
			return createTransportLayerSecurityConfigAdapter();
		}
		public Object caseWebServiceSecurityConfig(WebServiceSecurityConfig object) {
			return createWebServiceSecurityConfigAdapter();
		}
		public Object caseXMLDigitalSignatureConfig(XMLDigitalSignatureConfig object) {
			return createXMLDigitalSignatureConfigAdapter();
		}
		public Object caseXMLEncryptionConfig(XMLEncryptionConfig object) {
			return createXMLEncryptionConfigAdapter();
		}
		public Object defaultCase(EObject object) {
			return createEObjectAdapter();
		}
    };

	/**
	 * Casts the target to EObject, so a Notifier that is not an EObject throws ClassCastException.
	 * The switch result is cast back to Adapter, and null comes back when no override supplies
	 * one.
	 */
	public Adapter createAdapter(Notifier target) {
        return (Adapter)modelSwitch.doSwitch((EObject)target);
    }

	/**
	 * Returns null; override it to give BasicAuth objects their own adapter. The other create
	 * methods below follow the same pattern for their types.
	 */
	public Adapter createBasicAuthAdapter() {
		return null;
	}

	public Adapter createConcreteTLSConfigAdapter() {
		return null;
	}

	public Adapter createConcreteWSSConfigAdapter() {
		return null;
	}

	public Adapter createDataSourceAttrAdapter() {
		return null;
	}

	public Adapter createDataSourceInstanceAttrAdapter() {
		return null;
	}

	public Adapter createInputAdapter() {
		return null;
	}

	public Adapter createInputElementAdapter() {
		return null;
	}

	public Adapter createInputElementValueAdapter() {
		return null;
	}

	public Adapter createOperationAdapter() {
		return null;
	}

	public Adapter createOutputElementAdapter() {
		return null;
	}

	public Adapter createOutputElementValueAdapter() {
		return null;
	}

	public Adapter createSSLConfigAdapter() {
		return null;
	}

	public Adapter createTransportLayerSecurityConfigAdapter() {
		return null;
	}

	public Adapter createWebServiceSecurityConfigAdapter() {
		return null;
	}

	public Adapter createXMLDigitalSignatureConfigAdapter() {
		return null;
	}

	public Adapter createXMLEncryptionConfigAdapter() {
		return null;
	}

	/**
	 * Fallback for model classes whose own create method returns null and for objects of other
	 * packages. It returns null here.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
