/*
 * Models a scorecard entry with an owner string, a name string and an ordered list of Linkage
 * children, and answers EMF's reflective get, set, unset and is-set calls for those three
 * features. The string setters notify attached adapters with the old and new value. The reflective
 * eSet and eUnset route through those setters, so reflective edits notify too. The Linkage list is
 * created on first access and owns its elements, so adding a Linkage moves it under this object.
 * Unknown feature IDs are passed to the eDynamic methods.
 */
package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.Linkage;
import com.ibm.lwp.bpm.emf.ei.LinksScorecard;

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
 * An implementation of the model object '<em><b>Links Scorecard</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.LinksScorecardImpl#getOwner <em>Owner</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.LinksScorecardImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.LinksScorecardImpl#getExecutionLinks <em>Execution Links</em>}</li>
 * </ul>
 */
public class LinksScorecardImpl extends EObjectImpl implements LinksScorecard
{
	/**
	 * Null default: a fresh object reports owner as unset, and eUnset puts it back to null.
	 */
	protected static final String OWNER_EDEFAULT = null;

	protected String owner = OWNER_EDEFAULT;

	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getExecutionLinks() <em>Execution Links</em>}' containment reference list.
	 * @see #getExecutionLinks()
	 */
	protected EList executionLinks = null;

	protected LinksScorecardImpl()
	{
		super();
	}

	protected EClass eStaticClass()
	{
		return EiPackage.eINSTANCE.getLinksScorecard();
	}

	public String getOwner()
	{
		return owner;
	}

	public void setOwner(String newOwner)
	{
		String oldOwner = owner;
		owner = newOwner;
		// Notifies even when the new value equals the old one, since there is no comparison;
		// without adapters no notification object is built.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.LINKS_SCORECARD__OWNER, oldOwner, owner));
	}

	public String getName()
	{
		return name;
	}

	public void setName(String newName)
	{
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.LINKS_SCORECARD__NAME, oldName, name));
	}

	public EList getExecutionLinks()
	{
		if (executionLinks == null)
		{
			// The list is built on the first call only; eIsSet reads the field instead, so it does
			// not create an empty list.
			executionLinks = new EObjectContainmentEList(Linkage.class, this, EiPackage.LINKS_SCORECARD__EXECUTION_LINKS);
		}
		return executionLinks;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case EiPackage.LINKS_SCORECARD__EXECUTION_LINKS:
					return ((InternalEList)getExecutionLinks()).basicRemove(otherEnd, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		// A negative feature ID names this object's link to its own container, which is cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case EiPackage.LINKS_SCORECARD__OWNER:
				return getOwner();
			case EiPackage.LINKS_SCORECARD__NAME:
				return getName();
			case EiPackage.LINKS_SCORECARD__EXECUTION_LINKS:
				return getExecutionLinks();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case EiPackage.LINKS_SCORECARD__OWNER:
				setOwner((String)newValue);
				return;
			case EiPackage.LINKS_SCORECARD__NAME:
				setName((String)newValue);
				return;
			case EiPackage.LINKS_SCORECARD__EXECUTION_LINKS:
				// Clear then add: for a value [l1, l2] over a list holding [l0], l0 is removed and
				// detached, leaving [l1, l2] contained here.
				getExecutionLinks().clear();
				getExecutionLinks().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case EiPackage.LINKS_SCORECARD__OWNER:
				setOwner(OWNER_EDEFAULT);
				return;
			case EiPackage.LINKS_SCORECARD__NAME:
				setName(NAME_EDEFAULT);
				return;
			case EiPackage.LINKS_SCORECARD__EXECUTION_LINKS:
				getExecutionLinks().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case EiPackage.LINKS_SCORECARD__OWNER:
				// With a null default this reduces to a non-null test, so setOwner("Q1") makes the
				// feature set and setOwner(null) unsets it.
				return OWNER_EDEFAULT == null ? owner != null : !OWNER_EDEFAULT.equals(owner);
			case EiPackage.LINKS_SCORECARD__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case EiPackage.LINKS_SCORECARD__EXECUTION_LINKS:
				return executionLinks != null && !executionLinks.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString()
	{
		// A proxy prints only the base form, without the unresolved owner and name.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (owner: ");
		result.append(owner);
		result.append(", name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

} //LinksScorecardImpl
