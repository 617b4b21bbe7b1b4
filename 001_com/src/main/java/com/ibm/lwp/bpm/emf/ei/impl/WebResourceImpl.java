/*
 * Holds one web resource entry as an EMF model object. It has two string attributes, three int
 * attributes whose unset value is -1, and one contained ResourceID. Each typed setter stores the
 * value and sends a SET notification carrying the old and new values, but only when
 * eNotificationRequired() reports listeners. The reflective eGet, eSet, eUnset and eIsSet switch
 * on the feature ID that eDerivedStructuralFeatureID resolves against the metaclass from
 * eStaticClass, and pass unknown features to the dynamic variants. The ResourceID link is kept
 * two-way: setResourceID informs the old and new child, and eInverseRemove lets a departing child
 * clear the field.
 */
package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.ResourceID;
import com.ibm.lwp.bpm.emf.ei.WebResource;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Web Resource</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.lwp.bpm.emf.ei.impl.WebResourceImpl#getResourceName <em>Resource Name</em>}</li>
 * <li>{@link com.ibm.lwp.bpm.emf.ei.impl.WebResourceImpl#getURL <em>URL</em>}</li>
 * <li>{@link com.ibm.lwp.bpm.emf.ei.impl.WebResourceImpl#getType <em>Type</em>}</li>
 * <li>{@link com.ibm.lwp.bpm.emf.ei.impl.WebResourceImpl#getDisplayType <em>Display Type</em>}</li>
 * <li>{@link com.ibm.lwp.bpm.emf.ei.impl.WebResourceImpl#getFavorite <em>Favorite</em>}</li>
 * <li>{@link com.ibm.lwp.bpm.emf.ei.impl.WebResourceImpl#getResourceID <em>Resource ID</em>}</li>
 * </ul>
 * </p>
 */
public class WebResourceImpl extends EObjectImpl implements WebResource {
	/**
	 * The default value of the '{@link #getResourceName() <em>Resource Name</em>}' attribute.
	 * @see #getResourceName()
	 */
	protected static final String RESOURCE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getResourceName() <em>Resource Name</em>}' attribute.
	 * @see #getResourceName()
	 */
	protected String resourceName = RESOURCE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getURL() <em>URL</em>}' attribute.
	 * @see #getURL()
	 */
	protected static final String URL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getURL() <em>URL</em>}' attribute.
	 * @see #getURL()
	 */
	protected String uRL = URL_EDEFAULT;

	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected static final int TYPE_EDEFAULT = -1;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected int type = TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDisplayType() <em>Display Type</em>}' attribute.
	 * @see #getDisplayType()
	 */
	protected static final int DISPLAY_TYPE_EDEFAULT = -1;

	/**
	 * The cached value of the '{@link #getDisplayType() <em>Display Type</em>}' attribute.
	 * @see #getDisplayType()
	 */
	protected int displayType = DISPLAY_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getFavorite() <em>Favorite</em>}' attribute.
	 * @see #getFavorite()
	 */
	protected static final int FAVORITE_EDEFAULT = -1;

	/**
	 * The cached value of the '{@link #getFavorite() <em>Favorite</em>}' attribute.
	 * @see #getFavorite()
	 */
	protected int favorite = FAVORITE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getResourceID() <em>Resource ID</em>}' containment reference.
	 * @see #getResourceID()
	 */
	protected ResourceID resourceID = null;

	protected WebResourceImpl() {
		super();
	}

	/**
	 * Supplies the metaclass from the package singleton; the feature IDs used in the switches
	 * below are resolved against it.
	 */
	protected EClass eStaticClass() {
		return EiPackage.eINSTANCE.getWebResource();
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String newResourceName) {
		// The old value is captured before it is overwritten so the notification can carry both;
		// with no listeners the notification object is never built.
		String oldResourceName = resourceName;
		resourceName = newResourceName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.WEB_RESOURCE__RESOURCE_NAME, oldResourceName, resourceName));
	}

	public String getURL() {
		return uRL;
	}

	public void setURL(String newURL) {
		String oldURL = uRL;
		uRL = newURL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.WEB_RESOURCE__URL, oldURL, uRL));
	}

	public int getType() {
		return type;
	}

	/**
	 * Any int is accepted. Setting -1 stores the default, so eIsSet then reports the feature as
	 * not set even though it was assigned.
	 */
	public void setType(int newType) {
		int oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.WEB_RESOURCE__TYPE, oldType, type));
	}

	public int getDisplayType() {
		return displayType;
	}

	public void setDisplayType(int newDisplayType) {
		int oldDisplayType = displayType;
		displayType = newDisplayType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.WEB_RESOURCE__DISPLAY_TYPE, oldDisplayType, displayType));
	}

	public int getFavorite() {
		return favorite;
	}

	public void setFavorite(int newFavorite) {
		int oldFavorite = favorite;
		favorite = newFavorite;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.WEB_RESOURCE__FAVORITE, oldFavorite, favorite));
	}

	public ResourceID getResourceID() {
		return resourceID;
	}

	/**
	 * Swaps the field without touching either child's container link. The SET notification starts
	 * the chain when msgs is null and is appended otherwise, and the caller must dispatch the
	 * returned chain. Used by setResourceID after the inverse calls, and by eInverseRemove with
	 * null.
	 */
	public NotificationChain basicSetResourceID(ResourceID newResourceID, NotificationChain msgs) {
		ResourceID oldResourceID = resourceID;
		resourceID = newResourceID;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, EiPackage.WEB_RESOURCE__RESOURCE_ID, oldResourceID, newResourceID);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setResourceID(ResourceID newResourceID) {
		// Identity comparison: only a different object goes through the detach and attach path,
		// while passing the current one just emits a SET whose old and new values are equal.
		if (newResourceID != resourceID) {
			NotificationChain msgs = null;
			// The old child is told it lost this container first, then the new child is told it
			// gained it; the negative feature ID marks the link as coming from the container side.
			// Each call may extend the chain, so all notifications are gathered and sent once by
			// dispatch at the end.
			if (resourceID != null)
				msgs = ((InternalEObject)resourceID).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
			if (newResourceID != null)
				msgs = ((InternalEObject)newResourceID).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
			msgs = basicSetResourceID(newResourceID, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.WEB_RESOURCE__RESOURCE_ID, newResourceID, newResourceID));
	}

	/**
	 * Called back by another object when a link to this one is being torn down. A non-negative ID
	 * names one of this object's own features; for the ResourceID containment the field is cleared
	 * through basicSetResourceID with no further inverse call, because the child is already
	 * detaching. A negative ID means this object is leaving its own container, so only the
	 * container pointer is reset.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case EiPackage.WEB_RESOURCE__RESOURCE_ID:
					return basicSetResourceID(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Int features come back boxed as Integer; resolve is passed on only for features this class
	 * does not handle.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.WEB_RESOURCE__RESOURCE_NAME:
				return getResourceName();
			case EiPackage.WEB_RESOURCE__URL:
				return getURL();
			case EiPackage.WEB_RESOURCE__TYPE:
				return new Integer(getType());
			case EiPackage.WEB_RESOURCE__DISPLAY_TYPE:
				return new Integer(getDisplayType());
			case EiPackage.WEB_RESOURCE__FAVORITE:
				return new Integer(getFavorite());
			case EiPackage.WEB_RESOURCE__RESOURCE_ID:
				return getResourceID();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * newValue must match the feature's type. Int features are unboxed from Integer, so a null or
	 * non-Integer value throws before any field changes.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.WEB_RESOURCE__RESOURCE_NAME:
				setResourceName((String)newValue);
				return;
			case EiPackage.WEB_RESOURCE__URL:
				setURL((String)newValue);
				return;
			case EiPackage.WEB_RESOURCE__TYPE:
				setType(((Integer)newValue).intValue());
				return;
			case EiPackage.WEB_RESOURCE__DISPLAY_TYPE:
				setDisplayType(((Integer)newValue).intValue());
				return;
			case EiPackage.WEB_RESOURCE__FAVORITE:
				setFavorite(((Integer)newValue).intValue());
				return;
			case EiPackage.WEB_RESOURCE__RESOURCE_ID:
				setResourceID((ResourceID)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Restores each default through the normal setter, so listeners still get a SET notification;
	 * for ResourceID this detaches the current child.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.WEB_RESOURCE__RESOURCE_NAME:
				setResourceName(RESOURCE_NAME_EDEFAULT);
				return;
			case EiPackage.WEB_RESOURCE__URL:
				setURL(URL_EDEFAULT);
				return;
			case EiPackage.WEB_RESOURCE__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case EiPackage.WEB_RESOURCE__DISPLAY_TYPE:
				setDisplayType(DISPLAY_TYPE_EDEFAULT);
				return;
			case EiPackage.WEB_RESOURCE__FAVORITE:
				setFavorite(FAVORITE_EDEFAULT);
				return;
			case EiPackage.WEB_RESOURCE__RESOURCE_ID:
				setResourceID((ResourceID)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * A feature counts as set only when it differs from its default, so type == -1 gives false
	 * whether or not setType(-1) was called. The string branches use equals when the default is
	 * non-null and a null check otherwise.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.WEB_RESOURCE__RESOURCE_NAME:
				return RESOURCE_NAME_EDEFAULT == null ? resourceName != null : !RESOURCE_NAME_EDEFAULT.equals(resourceName);
			case EiPackage.WEB_RESOURCE__URL:
				return URL_EDEFAULT == null ? uRL != null : !URL_EDEFAULT.equals(uRL);
			case EiPackage.WEB_RESOURCE__TYPE:
				return type != TYPE_EDEFAULT;
			case EiPackage.WEB_RESOURCE__DISPLAY_TYPE:
				return displayType != DISPLAY_TYPE_EDEFAULT;
			case EiPackage.WEB_RESOURCE__FAVORITE:
				return favorite != FAVORITE_EDEFAULT;
			case EiPackage.WEB_RESOURCE__RESOURCE_ID:
				return resourceID != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Proxies keep the plain base text. Otherwise the five attributes are appended, giving "
	 * (resourceName: null, uRL: null, type: -1, displayType: -1, favorite: -1)" for a fresh
	 * object; the contained ResourceID is not included.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (resourceName: ");
		result.append(resourceName);
		result.append(", uRL: ");
		result.append(uRL);
		result.append(", type: ");
		result.append(type);
		result.append(", displayType: ");
		result.append(displayType);
		result.append(", favorite: ");
		result.append(favorite);
		result.append(')');
		return result.toString();
	}

} //WebResourceImpl
