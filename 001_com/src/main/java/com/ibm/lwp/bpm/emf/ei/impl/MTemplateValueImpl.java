package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.MTemplateValue;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>MTemplate Value</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.MTemplateValueImpl#getOrdinal <em>Ordinal</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.MTemplateValueImpl#getFormula <em>Formula</em>}</li>
 * </ul>
 * </p>
 */
public class MTemplateValueImpl extends EObjectImpl implements
        MTemplateValue {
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
     * The default value of the '{@link #getFormula() <em>Formula</em>}' attribute.
     * @see #getFormula()
     */
    protected static final String FORMULA_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getFormula() <em>Formula</em>}' attribute.
     * @see #getFormula()
     */
    protected String formula = FORMULA_EDEFAULT;

    /**
     * Protected, so only this package and subclasses can create instances.
     */
    protected MTemplateValueImpl()
    {
        super();
    }

    /**
     * The switch cases and notification IDs below number this EClass's features by position:
     * ordinal is 0 and formula is 1. Reordering the features in the package means renumbering them
     * all here.
     */
    protected EClass eStaticClass()
    {
        return EiPackage.eINSTANCE.getMTemplateValue();
    }

    /**
     * Returns the value of the '<em><b>Ordinal</b></em>' attribute.
     * @return the value of the '<em>Ordinal</em>' attribute.
     * @see #setOrdinal(int)
     */
    public int getOrdinal()
    {
        return ordinal;
    }

    /**
     * Sets the value of the '{@link com.ibm.lwp.bpm.emf.ei.impl.MTemplateValueImpl#getOrdinal <em>Ordinal</em>}' attribute.
     * @param newOrdinal the new value of the '<em>Ordinal</em>' attribute.
     * @see #getOrdinal()
     */
    public void setOrdinal(int newOrdinal)
    {
        // The old value is captured before the assignment so the notification can carry both. A
        // notification is built only when adapters are listening, and it is sent even if the value
        // did not change.
        int oldOrdinal = ordinal;
        ordinal = newOrdinal;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.MTEMPLATE_VALUE__ORDINAL, oldOrdinal, ordinal));
    }

    /**
     * Returns the value of the '<em><b>Formula</b></em>' attribute.
     * @return the value of the '<em>Formula</em>' attribute.
     * @see #setFormula(String)
     */
    public String getFormula()
    {
        return formula;
    }

    /**
     * Sets the value of the '{@link com.ibm.lwp.bpm.emf.ei.impl.MTemplateValueImpl#getFormula <em>Formula</em>}' attribute.
     * @param newFormula the new value of the '<em>Formula</em>' attribute.
     * @see #getFormula()
     */
    public void setFormula(String newFormula)
    {
        String oldFormula = formula;
        formula = newFormula;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.MTEMPLATE_VALUE__FORMULA, oldFormula, formula));
    }

    /**
     * Only IDs 0 and 1 are handled here. Any other feature falls through to the base class's
     * dynamic storage.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case EiPackage.MTEMPLATE_VALUE__ORDINAL:
                // The int is boxed because the reflective API returns Object.
                return new Integer(getOrdinal());
            case EiPackage.MTEMPLATE_VALUE__FORMULA:
                return getFormula();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case EiPackage.MTEMPLATE_VALUE__ORDINAL:
                // Expects an Integer. A null value throws NullPointerException, and any other type
                // throws ClassCastException.
                setOrdinal(((Integer)newValue).intValue());
                return;
            case EiPackage.MTEMPLATE_VALUE__FORMULA:
                setFormula((String)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case EiPackage.MTEMPLATE_VALUE__ORDINAL:
                // The reset goes through the setter, so listeners receive it as an ordinary SET
                // notification.
                setOrdinal(ORDINAL_EDEFAULT);
                return;
            case EiPackage.MTEMPLATE_VALUE__FORMULA:
                setFormula(FORMULA_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case EiPackage.MTEMPLATE_VALUE__ORDINAL:
                // -1 is both the default and the "unset" marker: after setOrdinal(-1) this returns
                // false, and after setOrdinal(0) it returns true.
                return ordinal != ORDINAL_EDEFAULT;
            case EiPackage.MTEMPLATE_VALUE__FORMULA:
                // The default is null, so any non-null formula counts as set.
                return FORMULA_EDEFAULT == null ? formula != null : !FORMULA_EDEFAULT.equals(formula);
        }
        return eDynamicIsSet(eFeature);
    }

    public String toString()
    {
        // For a proxy, only the base text is printed, without attribute values.
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (ordinal: ");
        result.append(ordinal);
        result.append(", formula: ");
        result.append(formula);
        result.append(')');
        return result.toString();
    }

} //MTemplateValueImpl
