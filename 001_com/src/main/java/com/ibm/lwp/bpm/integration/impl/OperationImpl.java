package com.ibm.lwp.bpm.integration.impl;

import com.ibm.lwp.bpm.integration.Input;
import com.ibm.lwp.bpm.integration.IntegrationPackage;
import com.ibm.lwp.bpm.integration.Operation;
import com.ibm.lwp.bpm.integration.OutputElement;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Operation</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.lwp.bpm.integration.impl.OperationImpl#getSoapActionURI <em>Soap Action URI</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.integration.impl.OperationImpl#getStyle <em>Style</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.integration.impl.OperationImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.integration.impl.OperationImpl#getNamespace <em>Namespace</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.integration.impl.OperationImpl#getInputs <em>Inputs</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.integration.impl.OperationImpl#getOutputElements <em>Output Elements</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class OperationImpl extends EObjectImpl implements Operation {
  public static final String COPYRIGHT = "Licensed Materials - Property of ExampleCo, 5724-S28, \u00a9 Copyright ExampleCo 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo."; //$NON-NLS-1$

  /**
	 * The default value of the '{@link #getSoapActionURI() <em>Soap Action URI</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSoapActionURI()
	 * @generated
	 * @ordered
	 */
	protected static final String SOAP_ACTION_URI_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSoapActionURI() <em>Soap Action URI</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSoapActionURI()
	 * @generated
	 * @ordered
	 */
	protected String soapActionURI = SOAP_ACTION_URI_EDEFAULT;

	/**
	 * The default value of the '{@link #getStyle() <em>Style</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStyle()
	 * @generated
	 * @ordered
	 */
	protected static final String STYLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getStyle() <em>Style</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStyle()
	 * @generated
	 * @ordered
	 */
	protected String style = STYLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getNamespace() <em>Namespace</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNamespace()
	 * @generated
	 * @ordered
	 */
	protected static final String NAMESPACE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNamespace() <em>Namespace</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNamespace()
	 * @generated
	 * @ordered
	 */
	protected String namespace = NAMESPACE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getInputs() <em>Inputs</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInputs()
	 * @generated
	 * @ordered
	 */
	protected EList inputs = null;

	/**
	 * The cached value of the '{@link #getOutputElements() <em>Output Elements</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOutputElements()
	 * @generated
	 * @ordered
	 */
	protected EList outputElements = null;

	protected OperationImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return IntegrationPackage.eINSTANCE.getOperation();
	}

	public String getSoapActionURI() {
		return soapActionURI;
	}

	public void setSoapActionURI(String newSoapActionURI) {
		String oldSoapActionURI = soapActionURI;
		soapActionURI = newSoapActionURI;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldSoapActionURI, soapActionURI));
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String newStyle) {
		String oldStyle = style;
		style = newStyle;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldStyle, style));
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldName, name));
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String newNamespace) {
		String oldNamespace = namespace;
		namespace = newNamespace;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldNamespace, namespace));
	}

	public EList getInputs() {
		if (inputs == null) {
			inputs = new EObjectContainmentEList(Input.class, this, 4);
		}
		return inputs;
	}

	public EList getOutputElements() {
		if (outputElements == null) {
			outputElements = new EObjectContainmentEList(OutputElement.class, this, 5);
		}
		return outputElements;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 4:
					return ((InternalEList)getInputs()).basicRemove(otherEnd, msgs);
				case 5:
					return ((InternalEList)getOutputElements()).basicRemove(otherEnd, msgs);
				default:
						return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getSoapActionURI();
			case 1:
				return getStyle();
			case 2:
				return getName();
			case 3:
				return getNamespace();
			case 4:
				return getInputs();
			case 5:
				return getOutputElements();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setSoapActionURI((String)newValue);
				return;
			case 1:
				setStyle((String)newValue);
				return;
			case 2:
				setName((String)newValue);
				return;
			case 3:
				setNamespace((String)newValue);
				return;
			case 4:
				getInputs().clear();
				getInputs().addAll((Collection)newValue);
				return;
			case 5:
				getOutputElements().clear();
				getOutputElements().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setSoapActionURI(SOAP_ACTION_URI_EDEFAULT);
				return;
			case 1:
				setStyle(STYLE_EDEFAULT);
				return;
			case 2:
				setName(NAME_EDEFAULT);
				return;
			case 3:
				setNamespace(NAMESPACE_EDEFAULT);
				return;
			case 4:
				getInputs().clear();
				return;
			case 5:
				getOutputElements().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return SOAP_ACTION_URI_EDEFAULT == null ? soapActionURI != null : !SOAP_ACTION_URI_EDEFAULT.equals(soapActionURI);
			case 1:
				return STYLE_EDEFAULT == null ? style != null : !STYLE_EDEFAULT.equals(style);
			case 2:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 3:
				return NAMESPACE_EDEFAULT == null ? namespace != null : !NAMESPACE_EDEFAULT.equals(namespace);
			case 4:
				return inputs != null && !inputs.isEmpty();
			case 5:
				return outputElements != null && !outputElements.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (soapActionURI: "); //$NON-NLS-1$
		result.append(soapActionURI);
		result.append(", style: "); //$NON-NLS-1$
		result.append(style);
		result.append(", name: "); //$NON-NLS-1$
		result.append(name);
		result.append(", namespace: "); //$NON-NLS-1$
		result.append(namespace);
		result.append(')');
		return result.toString();
	}

} //OperationImpl
