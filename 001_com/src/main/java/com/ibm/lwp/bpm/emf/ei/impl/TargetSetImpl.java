/*
 * Keeps an EMF model object that owns a list of Target children and a single ZoneSet held in
 * zones. setZones keeps both ends of the zones link in step: it detaches the old ZoneSet, attaches
 * the new one, updates the field through basicSetZones, and then fires all collected notifications
 * in one dispatch. The reflective eGet, eSet, eUnset and eIsSet methods route known feature IDs to
 * these accessors and pass any other ID to EObjectImpl's dynamic handlers.
 */
package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.Target;
import com.ibm.lwp.bpm.emf.ei.TargetSet;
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
 * An implementation of the model object '<em><b>Target Set</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.TargetSetImpl#getTarget <em>Target</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.TargetSetImpl#getZones <em>Zones</em>}</li>
 * </ul>
 */
public class TargetSetImpl extends EObjectImpl implements TargetSet
{
	/**
	 * The cached value of the '{@link #getTarget() <em>Target</em>}' containment reference list.
	 * @see #getTarget()
	 */
	protected EList target = null;

	/**
	 * The cached value of the '{@link #getZones() <em>Zones</em>}' reference.
	 * @see #getZones()
	 */
	protected ZoneSet zones = null;

	protected TargetSetImpl()
	{
		super();
	}

	protected EClass eStaticClass()
	{
		return EiPackage.eINSTANCE.getTargetSet();
	}

	/**
	 * Built lazily; a containment list typed to Target, so adding a Target moves it under this
	 * object and out of its former container.
	 */
	public EList getTarget()
	{
		if (target == null)
		{
			target = new EObjectContainmentEList(Target.class, this, EiPackage.TARGET_SET__TARGET);
		}
		return target;
	}

	public ZoneSet getZones()
	{
		return zones;
	}

	/**
	 * Swaps only the field and queues a SET notification onto msgs, starting the chain when msgs
	 * is null; the ZoneSet's own side is left to the caller, as setZones and eInverseRemove handle
	 * it.
	 */
	public NotificationChain basicSetZones(ZoneSet newZones, NotificationChain msgs)
	{
		ZoneSet oldZones = zones;
		zones = newZones;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, EiPackage.TARGET_SET__ZONES, oldZones, newZones);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The old ZoneSet is released before the new one is attached and the field changes last, so
	 * queued notifications follow that order. When the same ZoneSet is passed again nothing is
	 * detached, yet listeners still get a SET whose old and new values are equal.
	 */
	public void setZones(ZoneSet newZones)
	{
		if (newZones != zones)
		{
			NotificationChain msgs = null;
			if (zones != null)
				msgs = ((InternalEObject)zones).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newZones != null)
				msgs = ((InternalEObject)newZones).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetZones(newZones, msgs);
			// A null chain means no listener asked for notice; otherwise every queued event goes
			// out together once both ends are updated.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.TARGET_SET__ZONES, newZones, newZones));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case EiPackage.TARGET_SET__TARGET:
					return ((InternalEList)getTarget()).basicRemove(otherEnd, msgs);
				case EiPackage.TARGET_SET__ZONES:
					// Clears only the field, since the ZoneSet's own container change is already
					// under way in the caller of this inverse step.
					return basicSetZones(null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case EiPackage.TARGET_SET__TARGET:
				return getTarget();
			case EiPackage.TARGET_SET__ZONES:
				return getZones();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case EiPackage.TARGET_SET__TARGET:
				getTarget().clear();
				getTarget().addAll((Collection)newValue);
				return;
			case EiPackage.TARGET_SET__ZONES:
				// Goes through setZones, so both ends of the link change and listeners are
				// notified.
				setZones((ZoneSet)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case EiPackage.TARGET_SET__TARGET:
				getTarget().clear();
				return;
			case EiPackage.TARGET_SET__ZONES:
				// Unsetting also goes through setZones, so the ZoneSet's container link is
				// released too.
				setZones((ZoneSet)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case EiPackage.TARGET_SET__TARGET:
				// Reads the field so the query never creates the list; null and empty both count
				// as unset.
				return target != null && !target.isEmpty();
			case EiPackage.TARGET_SET__ZONES:
				return zones != null;
		}
		return eDynamicIsSet(eFeature);
	}

} //TargetSetImpl
