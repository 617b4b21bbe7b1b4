/*
 * Holds the runtime values for one data-source instance: a list of contained input element values
 * and three single references to concrete security and TLS settings. The list is created lazily on
 * first access and owns its elements, so adding one makes this object its container, and when an
 * element moves to another container EMF calls eInverseRemove here to drop it from the list. The
 * three references are plain fields whose setters notify under feature IDs 1 to 3. The reflective
 * methods route IDs 0 to 3 to these accessors and send any other ID to dynamic handling.
 */
package com.ibm.lwp.bpm.integration.impl;

import com.ibm.lwp.bpm.integration.ConcreteTLSConfig;
import com.ibm.lwp.bpm.integration.ConcreteWSSConfig;
import com.ibm.lwp.bpm.integration.DataSourceInstanceAttr;
import com.ibm.lwp.bpm.integration.IntegrationPackage;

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

public class DataSourceInstanceAttrImpl extends EObjectImpl implements DataSourceInstanceAttr {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, © Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";  //$NON-NLS-1$

	protected DataSourceInstanceAttrImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return IntegrationPackage.eINSTANCE.getDataSourceInstanceAttr();
	}

	public EList getInputElementValues() {
		// The list is built on the first call only; eIsSet reads the field directly, so asking
		// whether it is set does not create it.
		if (inputElementValues == null) {
			// The element class is looked up by name once and cached in the static field. Feature
			// ID 0 and the owner this tell the containment list which feature to report in
			// notifications and which container to assign to added elements.
			inputElementValues = new EObjectContainmentEList(classInputElementValue == null ? (classInputElementValue = loadClass("com.ibm.lwp.bpm.integration.InputElementValue")) : classInputElementValue, this, 0);
		}
		return inputElementValues;
	}

	public ConcreteWSSConfig getConcreteRequestSecurityConfig() {
		return concreteRequestSecurityConfig;
	}

	public void setConcreteRequestSecurityConfig(ConcreteWSSConfig newConcreteRequestSecurityConfig) {
		// Plain reference under feature ID 1: no containment or inverse update, and a notification
		// only when listeners are attached.
		ConcreteWSSConfig oldConcreteRequestSecurityConfig = concreteRequestSecurityConfig;
		concreteRequestSecurityConfig = newConcreteRequestSecurityConfig;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldConcreteRequestSecurityConfig, concreteRequestSecurityConfig));
		}
	}

	public ConcreteWSSConfig getConcreteResponseSecurityConfig() {
		return concreteResponseSecurityConfig;
	}

	public void setConcreteResponseSecurityConfig(ConcreteWSSConfig newConcreteResponseSecurityConfig) {
		// Feature ID 2, stored separately from the request setting under ID 1.
		ConcreteWSSConfig oldConcreteResponseSecurityConfig = concreteResponseSecurityConfig;
		concreteResponseSecurityConfig = newConcreteResponseSecurityConfig;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldConcreteResponseSecurityConfig, concreteResponseSecurityConfig));
		}
	}

	public ConcreteTLSConfig getConcreteTLSConfig() {
		return concreteTLSConfig;
	}

	public void setConcreteTLSConfig(ConcreteTLSConfig newConcreteTLSConfig) {
		// Feature ID 3, with the same store-then-notify order as the other two references.
		ConcreteTLSConfig oldConcreteTLSConfig = concreteTLSConfig;
		concreteTLSConfig = newConcreteTLSConfig;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldConcreteTLSConfig, concreteTLSConfig));
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eInverseRemove(org.eclipse.emf.ecore.InternalEObject, int, java.lang.Class, org.eclipse.emf.common.notify.NotificationChain)
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative featureID names one of this object's own features; a negative one stands
		// for the link to this object's own container.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// basicRemove drops the element from the list without calling back into that
					// element, because the caller is already updating the element's side of the
					// link.
					return ((InternalEList)getInputElementValues()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Clears this object's link to its container.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eGet(org.eclipse.emf.ecore.EStructuralFeature, boolean)
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getInputElementValues();
			case 1:
				return getConcreteRequestSecurityConfig();
			case 2:
				return getConcreteResponseSecurityConfig();
			case 3:
				return getConcreteTLSConfig();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eSet(org.eclipse.emf.ecore.EStructuralFeature, java.lang.Object)
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Replacing the list clears it first and then adds everything from newValue, which
				// must be a Collection; clearing detaches the old elements from this container.
				getInputElementValues().clear();
				getInputElementValues().addAll((Collection)newValue);
				return;
			case 1:
				setConcreteRequestSecurityConfig((ConcreteWSSConfig)newValue);
				return;
			case 2:
				setConcreteResponseSecurityConfig((ConcreteWSSConfig)newValue);
				return;
			case 3:
				setConcreteTLSConfig((ConcreteTLSConfig)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eUnset(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Unset empties the list rather than discarding it, so the field stays non-null
				// afterwards.
				getInputElementValues().clear();
				return;
			case 1:
				setConcreteRequestSecurityConfig((ConcreteWSSConfig)null);
				return;
			case 2:
				setConcreteResponseSecurityConfig((ConcreteWSSConfig)null);
				return;
			case 3:
				setConcreteTLSConfig((ConcreteTLSConfig)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eIsSet(org.eclipse.emf.ecore.EStructuralFeature)
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// An empty list counts as unset, the same state as a list that was never created.
				return inputElementValues != null && !inputElementValues.isEmpty();
			case 1:
				return concreteRequestSecurityConfig != null;
			case 2:
				return concreteResponseSecurityConfig != null;
			case 3:
				return concreteTLSConfig != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * The input element values for this data source.
	 */
	protected EList inputElementValues = null;

	/**
	 * Concrete request security config instance for this data source
	 */
	protected ConcreteWSSConfig concreteRequestSecurityConfig = null;

	/**
	 * Concrete response security config instance for this data source
	 */
	protected ConcreteWSSConfig concreteResponseSecurityConfig = null;

	/**
	 * Concrete TLS config instance for this data source
	 */
	protected ConcreteTLSConfig concreteTLSConfig = null;

	/** InputElementValue class, loaded on first use */
	/*package*/static Class classInputElementValue;


	/*package*/static Class loadClass(String classname) {
		try {
			return Class.forName(classname);
		} catch (ClassNotFoundException ex) {
			throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(ex);
		}
	}
}
