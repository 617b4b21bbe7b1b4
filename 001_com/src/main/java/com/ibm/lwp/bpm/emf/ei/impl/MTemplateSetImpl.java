/*
 * An EMF model object that holds three optional strings, one contained ZoneSet and a list of
 * contained MTemplateValues. Typed setters store the new value and then send a SET notification,
 * but only when eNotificationRequired() reports that someone is listening. The reflective eGet,
 * eSet, eUnset and eIsSet methods map each feature ID of this class to its typed accessor, and
 * pass any other ID to the dynamic handlers of EObjectImpl. Containment stays consistent on both
 * sides: setZoneSet and the template value list detach and attach the other end, while
 * eInverseRemove handles detaches that start from that other end.
 */
package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.MTemplateSet;
import com.ibm.lwp.bpm.emf.ei.MTemplateValues;
import com.ibm.lwp.bpm.emf.ei.ZoneSet;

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
 * An implementation of the model object '<em><b>MTemplate Set</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.MTemplateSetImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.MTemplateSetImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.MTemplateSetImpl#getCategoryName <em>Category Name</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.MTemplateSetImpl#getZoneSet <em>Zone Set</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.MTemplateSetImpl#getTemplateValue <em>Template Value</em>}</li>
 * </ul>
 */
public class MTemplateSetImpl extends EObjectImpl implements MTemplateSet
{
	/**
	 * All three string features default to null; eUnset writes these defaults back and eIsSet
	 * compares against them.
	 */
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final String DESCRIPTION_EDEFAULT = null;

	protected String description = DESCRIPTION_EDEFAULT;

	protected static final String CATEGORY_NAME_EDEFAULT = null;

	protected String categoryName = CATEGORY_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getZoneSet() <em>Zone Set</em>}' containment reference.
	 * @see #getZoneSet()
	 */
	protected ZoneSet zoneSet = null;

	/**
	 * The cached value of the '{@link #getTemplateValue() <em>Template Value</em>}' containment reference list.
	 * @see #getTemplateValue()
	 */
	protected EList templateValue = null;

	/**
	 * Protected, so instances are created from this package or by subclasses, not by arbitrary
	 * callers.
	 */
	protected MTemplateSetImpl()
	{
		super();
	}

	/**
	 * Gives EObjectImpl the EClass that eDerivedStructuralFeatureID uses to turn a feature into
	 * one of the EiPackage IDs used by the switches below.
	 */
	protected EClass eStaticClass()
	{
		return EiPackage.eINSTANCE.getMTemplateSet();
	}

	public String getName()
	{
		return name;
	}

	/**
	 * The old value is captured before the assignment so the notification carries both values;
	 * setting an equal value still notifies.
	 */
	public void setName(String newName)
	{
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.MTEMPLATE_SET__NAME, oldName, name));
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
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.MTEMPLATE_SET__DESCRIPTION, oldDescription, description));
	}

	public String getCategoryName()
	{
		return categoryName;
	}

	public void setCategoryName(String newCategoryName)
	{
		String oldCategoryName = categoryName;
		categoryName = newCategoryName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.MTEMPLATE_SET__CATEGORY_NAME, oldCategoryName, categoryName));
	}

	public ZoneSet getZoneSet()
	{
		return zoneSet;
	}

	/**
	 * Only swaps the field and queues a notification; it does not touch the zone set's container
	 * link, so callers must handle the inverse side. When no chain is passed in, the new
	 * notification itself becomes the chain.
	 */
	public NotificationChain basicSetZoneSet(ZoneSet newZoneSet, NotificationChain msgs)
	{
		ZoneSet oldZoneSet = zoneSet;
		zoneSet = newZoneSet;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, EiPackage.MTEMPLATE_SET__ZONE_SET, oldZoneSet, newZoneSet);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * For a real change, the old zone set is told it loses this container, and the new one is
	 * attached; in EMF that attach also removes it from any earlier container. All notifications
	 * are gathered in one chain and dispatched together after the field has changed. Passing the
	 * current value (including null when unset) skips all of this and sends only a SET whose old
	 * and new values are the same.
	 */
	public void setZoneSet(ZoneSet newZoneSet)
	{
		if (newZoneSet != zoneSet)
		{
			NotificationChain msgs = null;
			if (zoneSet != null)
				msgs = ((InternalEObject)zoneSet).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			if (newZoneSet != null)
				msgs = ((InternalEObject)newZoneSet).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			msgs = basicSetZoneSet(newZoneSet, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.MTEMPLATE_SET__ZONE_SET, newZoneSet, newZoneSet));
	}

	/**
	 * Created on first access, so eIsSet can treat a list that was never created as unset; the
	 * containment list makes this object the container of each value added.
	 */
	public EList getTemplateValue()
	{
		if (templateValue == null)
		{
			templateValue = new EObjectContainmentEList(MTemplateValues.class, this, EiPackage.MTEMPLATE_SET__TEMPLATE_VALUE);
		}
		return templateValue;
	}

	/**
	 * Called when a contained object detaches itself from the other side, so it uses the basic
	 * setters, which do not call back into that object and so avoid a loop. A negative ID means
	 * this object's own container link is being cleared.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case EiPackage.MTEMPLATE_SET__ZONE_SET:
					return basicSetZoneSet(null, msgs);
				case EiPackage.MTEMPLATE_SET__TEMPLATE_VALUE:
					return ((InternalEList)getTemplateValue()).basicRemove(otherEnd, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * The resolve flag does not change the result for these features and is used only by the
	 * dynamic fallback.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case EiPackage.MTEMPLATE_SET__NAME:
				return getName();
			case EiPackage.MTEMPLATE_SET__DESCRIPTION:
				return getDescription();
			case EiPackage.MTEMPLATE_SET__CATEGORY_NAME:
				return getCategoryName();
			case EiPackage.MTEMPLATE_SET__ZONE_SET:
				return getZoneSet();
			case EiPackage.MTEMPLATE_SET__TEMPLATE_VALUE:
				return getTemplateValue();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * For the list feature the whole content is replaced: clear detaches the old values, then
	 * every element of newValue is added; anything that is not a Collection fails the cast.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case EiPackage.MTEMPLATE_SET__NAME:
				setName((String)newValue);
				return;
			case EiPackage.MTEMPLATE_SET__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case EiPackage.MTEMPLATE_SET__CATEGORY_NAME:
				setCategoryName((String)newValue);
				return;
			case EiPackage.MTEMPLATE_SET__ZONE_SET:
				setZoneSet((ZoneSet)newValue);
				return;
			case EiPackage.MTEMPLATE_SET__TEMPLATE_VALUE:
				getTemplateValue().clear();
				getTemplateValue().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Goes through the setters so unsetting notifies listeners just like a normal set.
	 */
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case EiPackage.MTEMPLATE_SET__NAME:
				setName(NAME_EDEFAULT);
				return;
			case EiPackage.MTEMPLATE_SET__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case EiPackage.MTEMPLATE_SET__CATEGORY_NAME:
				setCategoryName(CATEGORY_NAME_EDEFAULT);
				return;
			case EiPackage.MTEMPLATE_SET__ZONE_SET:
				setZoneSet((ZoneSet)null);
				return;
			case EiPackage.MTEMPLATE_SET__TEMPLATE_VALUE:
				getTemplateValue().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Because every default is null, a string counts as set once it is non-null, even when it is
	 * empty; the list counts as set only if it exists and has at least one value.
	 */
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case EiPackage.MTEMPLATE_SET__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case EiPackage.MTEMPLATE_SET__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case EiPackage.MTEMPLATE_SET__CATEGORY_NAME:
				return CATEGORY_NAME_EDEFAULT == null ? categoryName != null : !CATEGORY_NAME_EDEFAULT.equals(categoryName);
			case EiPackage.MTEMPLATE_SET__ZONE_SET:
				return zoneSet != null;
			case EiPackage.MTEMPLATE_SET__TEMPLATE_VALUE:
				return templateValue != null && !templateValue.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Proxies print only the base form. Otherwise only the strings are appended, e.g. name "A",
	 * description null and categoryName "C" give "... (name: A, description: null, categoryName:
	 * C)"; the zone set and the template values are left out.
	 */
	public String toString()
	{
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", description: ");
		result.append(description);
		result.append(", categoryName: ");
		result.append(categoryName);
		result.append(')');
		return result.toString();
	}

} //MTemplateSetImpl
