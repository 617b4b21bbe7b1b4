package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.TVal;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>TVal</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.TValImpl#getOrdinal <em>Ordinal</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.TValImpl#getValue <em>Value</em>}</li>
 * </ul>
 * </p>
 */
public class TValImpl extends EObjectImpl implements TVal {
	/**
	 * The default value of the '{@link #getOrdinal() <em>Ordinal</em>}' attribute.
	 * @see #getOrdinal()
	 */
	protected static final int ORDINAL_EDEFAULT = -1;

	/**
	 * The cached value of the '{@link #getOrdinal() <em>Ordinal</em>}' attribute.
	 * @see #getOrdinal()
	 */
	protected int ordinal = ORDINAL_EDEFAULT;

	/**
	 * The default value of the '{@link #getValue() <em>Value</em>}' attribute.
	 * @see #getValue()
	 */
	protected static final double VALUE_EDEFAULT = 1.79769E308;

	/**
	 * The cached value of the '{@link #getValue() <em>Value</em>}' attribute.
	 * @see #getValue()
	 */
	protected double value = VALUE_EDEFAULT;

	protected TValImpl() {
		super();
	}

	protected EClass eStaticClass() {
		// IDs 0 ordinal and 1 value are positions in this metaclass. The notifications and
		// switches rely on them.
		return EiPackage.eINSTANCE.getTVal();
	}

	public int getOrdinal() {
		return ordinal;
	}

	public void setOrdinal(int newOrdinal) {
		int oldOrdinal = ordinal;
		ordinal = newOrdinal;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.TVAL__ORDINAL, oldOrdinal, ordinal));
	}

	public double getValue() {
		return value;
	}

	/**
	 * The old value is kept so listeners receive both doubles. No notification is built without
	 * adapters.
	 */
	public void setValue(double newValue) {
		double oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.TVAL__VALUE, oldValue, value));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.TVAL__ORDINAL:
				return new Integer(getOrdinal());
			case EiPackage.TVAL__VALUE:
				// Boxed on read. eSet expects a Double in return.
				return new Double(getValue());
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.TVAL__ORDINAL:
				setOrdinal(((Integer)newValue).intValue());
				return;
			case EiPackage.TVAL__VALUE:
				// An Integer or other non-Double fails the cast. A null value throws
				// NullPointerException on unboxing.
				setValue(((Double)newValue).doubleValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.TVAL__ORDINAL:
				setOrdinal(ORDINAL_EDEFAULT);
				return;
			case EiPackage.TVAL__VALUE:
				setValue(VALUE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.TVAL__ORDINAL:
				// An ordinal of -1 reads as unset, even when it was assigned explicitly.
				return ordinal != ORDINAL_EDEFAULT;
			case EiPackage.TVAL__VALUE:
				// Exact comparison: only this literal reads as unset. NaN always counts as set
				// because NaN compares unequal to everything, and a nearby computed value also
				// counts as set.
				return value != VALUE_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// An unresolved proxy prints only its identity, because its fields are not loaded.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (ordinal: ");
		result.append(ordinal);
		result.append(", value: ");
		result.append(value);
		result.append(')');
		return result.toString();
	}

} //TValImpl
