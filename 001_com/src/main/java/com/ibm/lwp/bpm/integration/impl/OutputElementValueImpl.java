/*
 * Pairs one value with the output element it belongs to, as an EMF model object whose two features
 * can be reached both through typed getters and setters and through the reflective eGet, eSet,
 * eUnset and eIsSet methods. Feature ID 0 is the value and ID 1 is the output element reference.
 * The reflective switches and the setter notifications must keep this same numbering, or listeners
 * and generic tools would see the wrong feature.
 */
package com.ibm.lwp.bpm.integration.impl;

import com.ibm.lwp.bpm.integration.IntegrationPackage;
import com.ibm.lwp.bpm.integration.OutputElement;
import com.ibm.lwp.bpm.integration.OutputElementValue;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Output Element Value</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.lwp.bpm.integration.impl.OutputElementValueImpl#getValue <em>Value</em>}</li>
 * </ul>
 * </p>
 */
public class OutputElementValueImpl extends EObjectImpl implements OutputElementValue {
	public static final String	COPYRIGHT	= "Licensed Materials - Property of Example Vendor, 5724-S28, \u00A9 Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * The default value of the '{@link #getValue() <em>Value</em>}' attribute.
	 * @see #getValue()
	 */
	protected static final Object	VALUE_EDEFAULT	= null;
	/**
	 * The cached value of the '{@link #getValue() <em>Value</em>}' attribute.
	 * @see #getValue()
	 */
	protected Object				value		= VALUE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getOutputElement() <em>Output Element</em>}' reference.
	 * @see #getOutputElement()
	 */
	protected OutputElement			outputElement	= null;

	protected OutputElementValueImpl() {
		super();
	}

	/**
	 * Ties this object to its metaclass, which eDerivedStructuralFeatureID uses to turn a feature
	 * into the IDs 0 and 1 switched on below.
	 */
	protected EClass eStaticClass() {
		return IntegrationPackage.eINSTANCE.getOutputElementValue();
	}

	public Object getValue() {
		return value;
	}

	/**
	 * Any Object is accepted, including null. The notification is only built when
	 * eNotificationRequired reports listeners, so objects that nobody observes skip the
	 * allocation.
	 */
	public void setValue(Object newValue) {
		Object oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldValue, value));
	}

	public OutputElement getOutputElement() {
		return outputElement;
	}

	public void setOutputElement(OutputElement newOutputElement) {
		OutputElement oldOutputElement = outputElement;
		outputElement = newOutputElement;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldOutputElement, outputElement));
	}

	/**
	 * IDs other than 0 and 1 fall through to eDynamicGet. The resolve flag is not used here; the
	 * output element is returned as stored.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getValue();
			case 1:
				return getOutputElement();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setValue(newValue);
				return;
			case 1:
				// A value that is not an OutputElement throws ClassCastException. A null passes
				// the cast and clears the reference.
				setOutputElement((OutputElement) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setValue(VALUE_EDEFAULT);
				return;
			case 1:
				setOutputElement((OutputElement) null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// With a null default this reduces to value != null, so a stored null counts as
				// unset.
				return VALUE_EDEFAULT == null ?	value != null : !VALUE_EDEFAULT.equals(value);
			case 1:
				return outputElement != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the base form. Otherwise the result is, for example, ' (value: 42)'; the
	 * output element reference is never printed.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (value: ");
		result.append(value);
		result.append(')');
		return result.toString();
	}

} //OutputElementValueImpl
