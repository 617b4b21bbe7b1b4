package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.Perspective;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Perspective</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.PerspectiveImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.PerspectiveImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.PerspectiveImpl#getParentName <em>Parent Name</em>}</li>
 * </ul>
 * </p>
 */
public class PerspectiveImpl extends EObjectImpl implements Perspective {
    /**
     * The default value of the '{@link #getName() <em>Name</em>}' attribute.
     * @see #getName()
     */
    protected static final String NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
     * @see #getName()
     */
    protected String name = NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
     * @see #getDescription()
     */
    protected static final String DESCRIPTION_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
     * @see #getDescription()
     */
    protected String description = DESCRIPTION_EDEFAULT;

    /**
     * The default value of the '{@link #getParentName() <em>Parent Name</em>}' attribute.
     * @see #getParentName()
     */
    protected static final String PARENT_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getParentName() <em>Parent Name</em>}' attribute.
     * @see #getParentName()
     */
    protected String parentName = PARENT_NAME_EDEFAULT;

    /**
     * Protected, so only this package and subclasses can create instances.
     */
    protected PerspectiveImpl() {
        super();
    }

    /**
     * name, description and parentName are features 0, 1 and 2 of this class, in that order. The
     * switch cases and notification IDs below depend on that order.
     */
    protected EClass eStaticClass() {
        return EiPackage.eINSTANCE.getPerspective();
    }

    /**
     * Returns the value of the '<em><b>Name</b></em>' attribute.
     * @return the value of the '<em>Name</em>' attribute.
     * @see #setName(String)
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the '{@link com.ibm.lwp.bpm.emf.ei.impl.PerspectiveImpl#getName <em>Name</em>}' attribute.
     * @param newName the new value of the '<em>Name</em>' attribute.
     * @see #getName()
     */
    public void setName(String newName) {
        // The old value is kept for the notification, which is built only when adapters listen.
        // Setting the same value still sends a SET.
        String oldName = name;
        name = newName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.PERSPECTIVE__NAME, oldName, name));
    }

    /**
     * Returns the value of the '<em><b>Description</b></em>' attribute.
     * @return the value of the '<em>Description</em>' attribute.
     * @see #setDescription(String)
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the '{@link com.ibm.lwp.bpm.emf.ei.impl.PerspectiveImpl#getDescription <em>Description</em>}' attribute.
     * @param newDescription the new value of the '<em>Description</em>' attribute.
     * @see #getDescription()
     */
    public void setDescription(String newDescription) {
        // Same pattern as setName, using notification ID 1.
        String oldDescription = description;
        description = newDescription;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.PERSPECTIVE__DESCRIPTION, oldDescription, description));
    }

    /**
     * Returns the value of the '<em><b>Parent Name</b></em>' attribute.
     * @return the value of the '<em>Parent Name</em>' attribute.
     * @see #setParentName(String)
     */
    public String getParentName() {
        return parentName;
    }

    /**
     * Sets the value of the '{@link com.ibm.lwp.bpm.emf.ei.impl.PerspectiveImpl#getParentName <em>Parent Name</em>}' attribute.
     * @param newParentName the new value of the '<em>Parent Name</em>' attribute.
     * @see #getParentName()
     */
    public void setParentName(String newParentName) {
        // Same pattern as setName, using notification ID 2.
        String oldParentName = parentName;
        parentName = newParentName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.PERSPECTIVE__PARENT_NAME, oldParentName, parentName));
    }

    /**
     * IDs outside 0 to 2 fall through to the base class's dynamic storage.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EiPackage.PERSPECTIVE__NAME:
                return getName();
            case EiPackage.PERSPECTIVE__DESCRIPTION:
                return getDescription();
            case EiPackage.PERSPECTIVE__PARENT_NAME:
                return getParentName();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EiPackage.PERSPECTIVE__NAME:
                // Casts to String, so a value of any other type throws ClassCastException. A null
                // value clears the attribute.
                setName((String)newValue);
                return;
            case EiPackage.PERSPECTIVE__DESCRIPTION:
                setDescription((String)newValue);
                return;
            case EiPackage.PERSPECTIVE__PARENT_NAME:
                setParentName((String)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EiPackage.PERSPECTIVE__NAME:
                // The reset goes through the setter, so listeners receive a SET with null as the
                // new value.
                setName(NAME_EDEFAULT);
                return;
            case EiPackage.PERSPECTIVE__DESCRIPTION:
                setDescription(DESCRIPTION_EDEFAULT);
                return;
            case EiPackage.PERSPECTIVE__PARENT_NAME:
                setParentName(PARENT_NAME_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case EiPackage.PERSPECTIVE__NAME:
                // All three defaults are null, so each feature counts as set exactly when it is
                // non-null. Setting null has the same effect as unsetting.
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
            case EiPackage.PERSPECTIVE__DESCRIPTION:
                return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
            case EiPackage.PERSPECTIVE__PARENT_NAME:
                return PARENT_NAME_EDEFAULT == null ? parentName != null : !PARENT_NAME_EDEFAULT.equals(parentName);
        }
        return eDynamicIsSet(eFeature);
    }

    public String toString() {
        // For a proxy, only the base text is printed, without attribute values.
        if (eIsProxy()) return super.toString();

        // Null attributes are printed as "null".
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (name: ");
        result.append(name);
        result.append(", description: ");
        result.append(description);
        result.append(", parentName: ");
        result.append(parentName);
        result.append(')');
        return result.toString();
    }

} //PerspectiveImpl
