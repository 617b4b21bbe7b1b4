/*
 * Holds an ordered list of Link children and answers EMF's reflective calls on that one feature.
 * getLink creates the containment list on first use, and eGet, eSet, eUnset and eInverseRemove all
 * go through it, so they create it too. eIsSet reads the field instead, so an untouched object
 * stays unset without allocating a list. Features without a static ID here fall through to the
 * eDynamic methods.
 */
package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.Link;
import com.ibm.lwp.bpm.emf.ei.Links;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Links</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.LinksImpl#getLink <em>Link</em>}</li>
 * </ul>
 */
public class LinksImpl extends EObjectImpl implements Links
{
	/**
	 * The cached value of the '{@link #getLink() <em>Link</em>}' containment reference list.
	 * @see #getLink()
	 */
	protected EList link = null;

	protected LinksImpl()
	{
		super();
	}

	protected EClass eStaticClass()
	{
		return EiPackage.eINSTANCE.getLinks();
	}

	public EList getLink()
	{
		if (link == null)
		{
			// A containment list makes this object the container of each Link added, and an added
			// Link is taken out of any container it had.
			link = new EObjectContainmentEList(Link.class, this, EiPackage.LINKS__LINK);
		}
		return link;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case EiPackage.LINKS__LINK:
					return ((InternalEList)getLink()).basicRemove(otherEnd, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		// A negative feature ID names this object's own container link, so the object is detached
		// from its container.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case EiPackage.LINKS__LINK:
				return getLink();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case EiPackage.LINKS__LINK:
				// Replacing clears first, so the old Links lose this object as container before
				// the new ones are added; a value that is not a Collection throws
				// ClassCastException after the clear.
				getLink().clear();
				getLink().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case EiPackage.LINKS__LINK:
				getLink().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case EiPackage.LINKS__LINK:
				return link != null && !link.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} //LinksImpl
