package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.ExecutionShare;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Execution Share</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ExecutionShareImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ExecutionShareImpl#getOwnerID <em>Owner ID</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ExecutionShareImpl#getScorecardName <em>Scorecard Name</em>}</li>
 * </ul>
 * </p>
 */
public class ExecutionShareImpl extends EObjectImpl implements ExecutionShare {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getOwnerID() <em>Owner ID</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOwnerID()
	 * @ordered
	 */
	protected static final String OWNER_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOwnerID() <em>Owner ID</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOwnerID()
	 * @ordered
	 */
	protected String ownerID = OWNER_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getScorecardName() <em>Scorecard Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getScorecardName()
	 * @ordered
	 */
	protected static final String SCORECARD_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getScorecardName() <em>Scorecard Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getScorecardName()
	 * @ordered
	 */
	protected String scorecardName = SCORECARD_NAME_EDEFAULT;

	/**
	 * Protected, so instances can be created only from this package or a subclass.
	 */
	protected ExecutionShareImpl() {
		super();
	}

	/**
	 * The feature IDs used by the reflective switches below are resolved against the EClass
	 * returned here.
	 */
	protected EClass eStaticClass() {
		return EiPackage.eINSTANCE.getExecutionShare();
	}

	public String getName() {
		return name;
	}

	/**
	 * The old value is captured before assignment so the SET notification carries both old and new
	 * values. Listeners hear of it only when eNotificationRequired() is true. There is no equality
	 * check, so assigning the same name again still notifies.
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.EXECUTION_SHARE__NAME, oldName, name));
	}

	public String getOwnerID() {
		return ownerID;
	}

	public void setOwnerID(String newOwnerID) {
		String oldOwnerID = ownerID;
		ownerID = newOwnerID;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.EXECUTION_SHARE__OWNER_ID, oldOwnerID, ownerID));
	}

	public String getScorecardName() {
		return scorecardName;
	}

	public void setScorecardName(String newScorecardName) {
		String oldScorecardName = scorecardName;
		scorecardName = newScorecardName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.EXECUTION_SHARE__SCORECARD_NAME, oldScorecardName, scorecardName));
	}

	/**
	 * Features not listed fall through to eDynamicGet. The resolve flag has no effect on these
	 * plain String attributes.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.EXECUTION_SHARE__NAME:
				return getName();
			case EiPackage.EXECUTION_SHARE__OWNER_ID:
				return getOwnerID();
			case EiPackage.EXECUTION_SHARE__SCORECARD_NAME:
				return getScorecardName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * A value that is neither a String nor null throws ClassCastException before any field
	 * changes.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.EXECUTION_SHARE__NAME:
				setName((String)newValue);
				return;
			case EiPackage.EXECUTION_SHARE__OWNER_ID:
				setOwnerID((String)newValue);
				return;
			case EiPackage.EXECUTION_SHARE__SCORECARD_NAME:
				setScorecardName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting writes the null default through the normal setter, so listeners receive a SET
	 * notification rather than an UNSET one.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.EXECUTION_SHARE__NAME:
				setName(NAME_EDEFAULT);
				return;
			case EiPackage.EXECUTION_SHARE__OWNER_ID:
				setOwnerID(OWNER_ID_EDEFAULT);
				return;
			case EiPackage.EXECUTION_SHARE__SCORECARD_NAME:
				setScorecardName(SCORECARD_NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Because every default is null, an attribute counts as set only while it is non-null.
	 * Explicitly setting null therefore reads as unset.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.EXECUTION_SHARE__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case EiPackage.EXECUTION_SHARE__OWNER_ID:
				return OWNER_ID_EDEFAULT == null ? ownerID != null : !OWNER_ID_EDEFAULT.equals(ownerID);
			case EiPackage.EXECUTION_SHARE__SCORECARD_NAME:
				return SCORECARD_NAME_EDEFAULT == null ? scorecardName != null : !SCORECARD_NAME_EDEFAULT.equals(scorecardName);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the inherited form, without attribute values.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		// Null attributes print as "null", e.g. " (name: null, ownerID: u1, scorecardName: null)".
		result.append(" (name: ");
		result.append(name);
		result.append(", ownerID: ");
		result.append(ownerID);
		result.append(", scorecardName: ");
		result.append(scorecardName);
		result.append(')');
		return result.toString();
	}

} //ExecutionShareImpl
