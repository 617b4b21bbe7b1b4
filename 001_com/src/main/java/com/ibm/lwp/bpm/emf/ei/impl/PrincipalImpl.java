package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.Principal;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Principal</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.PrincipalImpl#getExtUser <em>Ext User</em>}</li>
 * </ul>
 * </p>
 */
public class PrincipalImpl extends EObjectImpl
        implements Principal
{
    /**
     * The default value of the '{@link #getExtUser() <em>Ext User</em>}' attribute.
     * @see #getExtUser()
     */
    protected static final String EXT_USER_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getExtUser() <em>Ext User</em>}' attribute.
     * @see #getExtUser()
     */
    protected String extUser = EXT_USER_EDEFAULT;

    /**
     * Protected, so only this package and subclasses can create instances.
     */
    protected PrincipalImpl()
    {
        super();
    }

    /**
     * extUser is feature 0 of this class. The notification ID and the switch cases below use that
     * number.
     */
    protected EClass eStaticClass()
    {
        return EiPackage.eINSTANCE.getPrincipal();
    }

    /**
     * Returns the value of the '<em><b>Ext User</b></em>' attribute.
     * @return the value of the '<em>Ext User</em>' attribute.
     * @see #setExtUser(String)
     */
    public String getExtUser()
    {
        return extUser;
    }

    /**
     * Sets the value of the '{@link com.ibm.lwp.bpm.emf.ei.impl.PrincipalImpl#getExtUser <em>Ext User</em>}' attribute.
     * @param newExtUser the new value of the '<em>Ext User</em>' attribute.
     * @see #getExtUser()
     */
    public void setExtUser(String newExtUser)
    {
        // The old value is kept for the notification, which is built only when adapters listen.
        // Setting the same value still notifies.
        String oldExtUser = extUser;
        extUser = newExtUser;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.PRINCIPAL__EXT_USER, oldExtUser, extUser));
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case EiPackage.PRINCIPAL__EXT_USER:
                return getExtUser();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case EiPackage.PRINCIPAL__EXT_USER:
                // Casts to String, so a value of any other type throws ClassCastException. A null
                // value clears extUser.
                setExtUser((String)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case EiPackage.PRINCIPAL__EXT_USER:
                // The reset goes through the setter, so listeners receive a SET with null as the
                // new value.
                setExtUser(EXT_USER_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case EiPackage.PRINCIPAL__EXT_USER:
                // The default is null, so extUser counts as set exactly when it is non-null.
                return EXT_USER_EDEFAULT == null ? extUser != null : !EXT_USER_EDEFAULT.equals(extUser);
        }
        return eDynamicIsSet(eFeature);
    }

    public String toString()
    {
        // For a proxy, only the base text is printed, without extUser.
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (extUser: ");
        result.append(extUser);
        result.append(')');
        return result.toString();
    }

} //PrincipalImpl
