package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.Alert;
import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.ResourceID;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Alert</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.AlertImpl#getAlertType <em>Alert Type</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.AlertImpl#getOwnerID <em>Owner ID</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.AlertImpl#getMsgKey <em>Msg Key</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.AlertImpl#getMsgParameters <em>Msg Parameters</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.AlertImpl#getSubjectKey <em>Subject Key</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.AlertImpl#getSubjectParameters <em>Subject Parameters</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.AlertImpl#getState <em>State</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.AlertImpl#getResourceType <em>Resource Type</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.AlertImpl#getResourceID <em>Resource ID</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.AlertImpl#getPendingEmail <em>Pending Email</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class AlertImpl extends EObjectImpl implements Alert {
	/**
	 * The default value of the '{@link #getAlertType() <em>Alert Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAlertType()
	 * @generated
	 * @ordered
	 */
	protected static final int ALERT_TYPE_EDEFAULT = -1;

	/**
	 * The cached value of the '{@link #getAlertType() <em>Alert Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAlertType()
	 * @generated
	 * @ordered
	 */
	protected int alertType = ALERT_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getOwnerID() <em>Owner ID</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOwnerID()
	 * @generated
	 * @ordered
	 */
	protected static final String OWNER_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOwnerID() <em>Owner ID</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOwnerID()
	 * @generated
	 * @ordered
	 */
	protected String ownerID = OWNER_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getMsgKey() <em>Msg Key</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMsgKey()
	 * @generated
	 * @ordered
	 */
	protected static final String MSG_KEY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMsgKey() <em>Msg Key</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMsgKey()
	 * @generated
	 * @ordered
	 */
	protected String msgKey = MSG_KEY_EDEFAULT;

	/**
	 * The default value of the '{@link #getMsgParameters() <em>Msg Parameters</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMsgParameters()
	 * @generated
	 * @ordered
	 */
	protected static final String MSG_PARAMETERS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMsgParameters() <em>Msg Parameters</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMsgParameters()
	 * @generated
	 * @ordered
	 */
	protected String msgParameters = MSG_PARAMETERS_EDEFAULT;

	/**
	 * The default value of the '{@link #getSubjectKey() <em>Subject Key</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSubjectKey()
	 * @generated
	 * @ordered
	 */
	protected static final String SUBJECT_KEY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSubjectKey() <em>Subject Key</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSubjectKey()
	 * @generated
	 * @ordered
	 */
	protected String subjectKey = SUBJECT_KEY_EDEFAULT;

	/**
	 * The default value of the '{@link #getSubjectParameters() <em>Subject Parameters</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSubjectParameters()
	 * @generated
	 * @ordered
	 */
	protected static final String SUBJECT_PARAMETERS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSubjectParameters() <em>Subject Parameters</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSubjectParameters()
	 * @generated
	 * @ordered
	 */
	protected String subjectParameters = SUBJECT_PARAMETERS_EDEFAULT;

	/**
	 * The default value of the '{@link #getState() <em>State</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getState()
	 * @generated
	 * @ordered
	 */
	protected static final int STATE_EDEFAULT = -1;

	/**
	 * The cached value of the '{@link #getState() <em>State</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getState()
	 * @generated
	 * @ordered
	 */
	protected int state = STATE_EDEFAULT;

	/**
	 * The default value of the '{@link #getResourceType() <em>Resource Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getResourceType()
	 * @generated
	 * @ordered
	 */
	protected static final int RESOURCE_TYPE_EDEFAULT = -1;

	/**
	 * The cached value of the '{@link #getResourceType() <em>Resource Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getResourceType()
	 * @generated
	 * @ordered
	 */
	protected int resourceType = RESOURCE_TYPE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getResourceID() <em>Resource ID</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getResourceID()
	 * @generated
	 * @ordered
	 */
	protected ResourceID resourceID = null;

	/**
	 * The default value of the '{@link #getPendingEmail() <em>Pending Email</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPendingEmail()
	 * @generated
	 * @ordered
	 */
	protected static final long PENDING_EMAIL_EDEFAULT = -1L;

	/**
	 * The cached value of the '{@link #getPendingEmail() <em>Pending Email</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPendingEmail()
	 * @generated
	 * @ordered
	 */
	protected long pendingEmail = PENDING_EMAIL_EDEFAULT;

	protected AlertImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return EiPackage.eINSTANCE.getAlert();
	}

	public int getAlertType() {
		return alertType;
	}

	public void setAlertType(int newAlertType) {
		int oldAlertType = alertType;
		alertType = newAlertType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.ALERT__ALERT_TYPE, oldAlertType, alertType));
	}

	public String getOwnerID() {
		return ownerID;
	}

	public void setOwnerID(String newOwnerID) {
		String oldOwnerID = ownerID;
		ownerID = newOwnerID;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.ALERT__OWNER_ID, oldOwnerID, ownerID));
	}

	public String getMsgKey() {
		return msgKey;
	}

	public void setMsgKey(String newMsgKey) {
		String oldMsgKey = msgKey;
		msgKey = newMsgKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.ALERT__MSG_KEY, oldMsgKey, msgKey));
	}

	public String getMsgParameters() {
		return msgParameters;
	}

	public void setMsgParameters(String newMsgParameters) {
		String oldMsgParameters = msgParameters;
		msgParameters = newMsgParameters;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.ALERT__MSG_PARAMETERS, oldMsgParameters, msgParameters));
	}

	public String getSubjectKey() {
		return subjectKey;
	}

	public void setSubjectKey(String newSubjectKey) {
		String oldSubjectKey = subjectKey;
		subjectKey = newSubjectKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.ALERT__SUBJECT_KEY, oldSubjectKey, subjectKey));
	}

	public String getSubjectParameters() {
		return subjectParameters;
	}

	public void setSubjectParameters(String newSubjectParameters) {
		String oldSubjectParameters = subjectParameters;
		subjectParameters = newSubjectParameters;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.ALERT__SUBJECT_PARAMETERS, oldSubjectParameters, subjectParameters));
	}

	public int getState() {
		return state;
	}

	public void setState(int newState) {
		int oldState = state;
		state = newState;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.ALERT__STATE, oldState, state));
	}

	public int getResourceType() {
		return resourceType;
	}

	public void setResourceType(int newResourceType) {
		int oldResourceType = resourceType;
		resourceType = newResourceType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.ALERT__RESOURCE_TYPE, oldResourceType, resourceType));
	}

	public ResourceID getResourceID() {
		return resourceID;
	}

	public NotificationChain basicSetResourceID(ResourceID newResourceID, NotificationChain msgs) {
		ResourceID oldResourceID = resourceID;
		resourceID = newResourceID;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, EiPackage.ALERT__RESOURCE_ID, oldResourceID, newResourceID);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setResourceID(ResourceID newResourceID) {
		if (newResourceID != resourceID) {
			NotificationChain msgs = null;
			if (resourceID != null)
				msgs = ((InternalEObject)resourceID).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 8, null, msgs);
			if (newResourceID != null)
				msgs = ((InternalEObject)newResourceID).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 8, null, msgs);
			msgs = basicSetResourceID(newResourceID, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.ALERT__RESOURCE_ID, newResourceID, newResourceID));
	}

	public long getPendingEmail() {
		return pendingEmail;
	}

	public void setPendingEmail(long newPendingEmail) {
		long oldPendingEmail = pendingEmail;
		pendingEmail = newPendingEmail;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.ALERT__PENDING_EMAIL, oldPendingEmail, pendingEmail));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case EiPackage.ALERT__RESOURCE_ID:
					return basicSetResourceID(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.ALERT__ALERT_TYPE:
				return new Integer(getAlertType());
			case EiPackage.ALERT__OWNER_ID:
				return getOwnerID();
			case EiPackage.ALERT__MSG_KEY:
				return getMsgKey();
			case EiPackage.ALERT__MSG_PARAMETERS:
				return getMsgParameters();
			case EiPackage.ALERT__SUBJECT_KEY:
				return getSubjectKey();
			case EiPackage.ALERT__SUBJECT_PARAMETERS:
				return getSubjectParameters();
			case EiPackage.ALERT__STATE:
				return new Integer(getState());
			case EiPackage.ALERT__RESOURCE_TYPE:
				return new Integer(getResourceType());
			case EiPackage.ALERT__RESOURCE_ID:
				return getResourceID();
			case EiPackage.ALERT__PENDING_EMAIL:
				return new Long(getPendingEmail());
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.ALERT__ALERT_TYPE:
				setAlertType(((Integer)newValue).intValue());
				return;
			case EiPackage.ALERT__OWNER_ID:
				setOwnerID((String)newValue);
				return;
			case EiPackage.ALERT__MSG_KEY:
				setMsgKey((String)newValue);
				return;
			case EiPackage.ALERT__MSG_PARAMETERS:
				setMsgParameters((String)newValue);
				return;
			case EiPackage.ALERT__SUBJECT_KEY:
				setSubjectKey((String)newValue);
				return;
			case EiPackage.ALERT__SUBJECT_PARAMETERS:
				setSubjectParameters((String)newValue);
				return;
			case EiPackage.ALERT__STATE:
				setState(((Integer)newValue).intValue());
				return;
			case EiPackage.ALERT__RESOURCE_TYPE:
				setResourceType(((Integer)newValue).intValue());
				return;
			case EiPackage.ALERT__RESOURCE_ID:
				setResourceID((ResourceID)newValue);
				return;
			case EiPackage.ALERT__PENDING_EMAIL:
				setPendingEmail(((Long)newValue).longValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.ALERT__ALERT_TYPE:
				setAlertType(ALERT_TYPE_EDEFAULT);
				return;
			case EiPackage.ALERT__OWNER_ID:
				setOwnerID(OWNER_ID_EDEFAULT);
				return;
			case EiPackage.ALERT__MSG_KEY:
				setMsgKey(MSG_KEY_EDEFAULT);
				return;
			case EiPackage.ALERT__MSG_PARAMETERS:
				setMsgParameters(MSG_PARAMETERS_EDEFAULT);
				return;
			case EiPackage.ALERT__SUBJECT_KEY:
				setSubjectKey(SUBJECT_KEY_EDEFAULT);
				return;
			case EiPackage.ALERT__SUBJECT_PARAMETERS:
				setSubjectParameters(SUBJECT_PARAMETERS_EDEFAULT);
				return;
			case EiPackage.ALERT__STATE:
				setState(STATE_EDEFAULT);
				return;
			case EiPackage.ALERT__RESOURCE_TYPE:
				setResourceType(RESOURCE_TYPE_EDEFAULT);
				return;
			case EiPackage.ALERT__RESOURCE_ID:
				setResourceID((ResourceID)null);
				return;
			case EiPackage.ALERT__PENDING_EMAIL:
				setPendingEmail(PENDING_EMAIL_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.ALERT__ALERT_TYPE:
				return alertType != ALERT_TYPE_EDEFAULT;
			case EiPackage.ALERT__OWNER_ID:
				return OWNER_ID_EDEFAULT == null ? ownerID != null : !OWNER_ID_EDEFAULT.equals(ownerID);
			case EiPackage.ALERT__MSG_KEY:
				return MSG_KEY_EDEFAULT == null ? msgKey != null : !MSG_KEY_EDEFAULT.equals(msgKey);
			case EiPackage.ALERT__MSG_PARAMETERS:
				return MSG_PARAMETERS_EDEFAULT == null ? msgParameters != null : !MSG_PARAMETERS_EDEFAULT.equals(msgParameters);
			case EiPackage.ALERT__SUBJECT_KEY:
				return SUBJECT_KEY_EDEFAULT == null ? subjectKey != null : !SUBJECT_KEY_EDEFAULT.equals(subjectKey);
			case EiPackage.ALERT__SUBJECT_PARAMETERS:
				return SUBJECT_PARAMETERS_EDEFAULT == null ? subjectParameters != null : !SUBJECT_PARAMETERS_EDEFAULT.equals(subjectParameters);
			case EiPackage.ALERT__STATE:
				return state != STATE_EDEFAULT;
			case EiPackage.ALERT__RESOURCE_TYPE:
				return resourceType != RESOURCE_TYPE_EDEFAULT;
			case EiPackage.ALERT__RESOURCE_ID:
				return resourceID != null;
			case EiPackage.ALERT__PENDING_EMAIL:
				return pendingEmail != PENDING_EMAIL_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (alertType: ");
		result.append(alertType);
		result.append(", ownerID: ");
		result.append(ownerID);
		result.append(", msgKey: ");
		result.append(msgKey);
		result.append(", msgParameters: ");
		result.append(msgParameters);
		result.append(", subjectKey: ");
		result.append(subjectKey);
		result.append(", subjectParameters: ");
		result.append(subjectParameters);
		result.append(", state: ");
		result.append(state);
		result.append(", resourceType: ");
		result.append(resourceType);
		result.append(", pendingEmail: ");
		result.append(pendingEmail);
		result.append(')');
		return result.toString();
	}

} //AlertImpl
