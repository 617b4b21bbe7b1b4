/*
 * Models a named category group of templates: a name string, a description string and an ordered
 * containment list of MTemplateSet children, with EMF's reflective access to all three. Setters
 * store the value and then notify any attached adapters with the old and new value. eSet and
 * eUnset call those setters, so reflective changes are announced the same way. The template list
 * is created lazily and owns its members, so adding a set detaches it from its previous container.
 * Features without a static ID here go to the eDynamic methods.
 */
package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.MTemplateCatGroup;
import com.ibm.lwp.bpm.emf.ei.MTemplateSet;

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
 * An implementation of the model object '<em><b>MTemplate Cat Group</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.MTemplateCatGroupImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.MTemplateCatGroupImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.MTemplateCatGroupImpl#getTemplate <em>Template</em>}</li>
 * </ul>
 */
public class MTemplateCatGroupImpl extends EObjectImpl implements MTemplateCatGroup
{
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	/**
	 * Null default, so description counts as unset until a non-null value is stored.
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * The cached value of the '{@link #getTemplate() <em>Template</em>}' containment reference list.
	 * @see #getTemplate()
	 */
	protected EList template = null;

	protected MTemplateCatGroupImpl()
	{
		super();
	}

	protected EClass eStaticClass()
	{
		return EiPackage.eINSTANCE.getMTemplateCatGroup();
	}

	public String getName()
	{
		return name;
	}

	public void setName(String newName)
	{
		String oldName = name;
		name = newName;
		// Adapters are notified only when eNotificationRequired is true, that is when some adapter
		// is attached; the field changes either way.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.MTEMPLATE_CAT_GROUP__NAME, oldName, name));
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String newDescription)
	{
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.MTEMPLATE_CAT_GROUP__DESCRIPTION, oldDescription, description));
	}

	public EList getTemplate()
	{
		if (template == null)
		{
			// Created here on first access; eGet, eSet, eUnset and eInverseRemove call
			// getTemplate, so each of them creates the list if it is missing.
			template = new EObjectContainmentEList(MTemplateSet.class, this, EiPackage.MTEMPLATE_CAT_GROUP__TEMPLATE);
		}
		return template;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case EiPackage.MTEMPLATE_CAT_GROUP__TEMPLATE:
					// Runs when a contained MTemplateSet leaves this group; basicRemove drops it
					// from the list without the inverse call back to that set, which is already
					// changing container.
					return ((InternalEList)getTemplate()).basicRemove(otherEnd, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case EiPackage.MTEMPLATE_CAT_GROUP__NAME:
				return getName();
			case EiPackage.MTEMPLATE_CAT_GROUP__DESCRIPTION:
				return getDescription();
			case EiPackage.MTEMPLATE_CAT_GROUP__TEMPLATE:
				return getTemplate();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case EiPackage.MTEMPLATE_CAT_GROUP__NAME:
				setName((String)newValue);
				return;
			case EiPackage.MTEMPLATE_CAT_GROUP__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case EiPackage.MTEMPLATE_CAT_GROUP__TEMPLATE:
				// A value that is not a Collection raises ClassCastException only after the clear,
				// so by then the old templates are already detached.
				getTemplate().clear();
				getTemplate().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case EiPackage.MTEMPLATE_CAT_GROUP__NAME:
				// Unset goes through the setter, so adapters see the change back to null.
				setName(NAME_EDEFAULT);
				return;
			case EiPackage.MTEMPLATE_CAT_GROUP__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case EiPackage.MTEMPLATE_CAT_GROUP__TEMPLATE:
				getTemplate().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case EiPackage.MTEMPLATE_CAT_GROUP__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case EiPackage.MTEMPLATE_CAT_GROUP__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case EiPackage.MTEMPLATE_CAT_GROUP__TEMPLATE:
				// Reads the field directly: an untouched group and one whose list was emptied both
				// report the template feature as unset.
				return template != null && !template.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString()
	{
		// Proxies skip the attribute values and print only the base description.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", description: ");
		result.append(description);
		result.append(')');
		return result.toString();
	}

} //MTemplateCatGroupImpl
