/*
 * Holds one scorecard category as an EMF model object: a path string plus a containment list of
 * scorecards that is created on first access. The reflective eGet, eSet, eUnset and eIsSet calls
 * map EiPackage feature IDs onto the typed accessors, and any other feature goes to EObjectImpl's
 * dynamic handlers. Changing the path notifies listeners with the old and new values. The list's
 * element class is loaded by name once and then kept in a static field that all instances share.
 */
package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.ScorecardCategory;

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
 * An implementation of the model object '<em><b>Scorecard Category</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ScorecardCategoryImpl#getPath <em>Path</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ScorecardCategoryImpl#getScorecards <em>Scorecards</em>}</li>
 * </ul>
 * </p>
 */
public class ScorecardCategoryImpl extends EObjectImpl implements ScorecardCategory {
	/**
	 * The default value of the '{@link #getPath() <em>Path</em>}' attribute.
	 * @see #getPath()
	 */
	protected static final String PATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPath() <em>Path</em>}' attribute.
	 * @see #getPath()
	 */
	protected String path = PATH_EDEFAULT;

	/**
	 * The cached value of the '{@link #getScorecards() <em>Scorecards</em>}' containment reference list.
	 * @see #getScorecards()
	 */
	protected EList scorecards = null;

	/**
	 * Element type of the scorecards list; it stays null until the first getScorecards call loads
	 * it, and every instance reuses it after that.
	 */
	static Class scorecardClass;

	protected ScorecardCategoryImpl() {
		super();
	}

	/**
	 * The feature IDs used by the reflective methods below are resolved against the metaclass
	 * returned here.
	 */
	protected EClass eStaticClass() {
		return EiPackage.eINSTANCE.getScorecardCategory();
	}

	public String getPath() {
		return path;
	}

	public void setPath(String newPath) {
		// The old value is captured before the assignment so the SET notification can carry both
		// the old and the new path.
		String oldPath = path;
		path = newPath;
		// The notification object is built only when eNotificationRequired() is true, so a path
		// change on an object with no listeners does no extra work.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.SCORECARD_CATEGORY__PATH, oldPath, path));
	}

	public EList getScorecards() {
		if (scorecards == null) {
			// Because this is a containment list, adding a scorecard makes this category its
			// container, and a scorecard held elsewhere is moved here.
			scorecards = new EObjectContainmentEList(scorecardClass == null ? (scorecardClass = loadClass("com.ibm.lwp.bpm.emf.ei.Scorecard")) : scorecardClass, this, EiPackage.SCORECARD_CATEGORY__SCORECARDS);
		}
		return scorecards;
	}

	/**
	 * Runs when a child is detached from this object. A non-negative feature ID names one of this
	 * object's own features.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case EiPackage.SCORECARD_CATEGORY__SCORECARDS:
					// basicRemove takes the child out of the list without sending the inverse
					// update back, so the two sides do not call each other in a loop.
					return ((InternalEList)getScorecards()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative feature ID refers to this object's link to its own container, and that link
		// is cleared here.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.SCORECARD_CATEGORY__PATH:
				return getPath();
			case EiPackage.SCORECARD_CATEGORY__SCORECARDS:
				return getScorecards();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.SCORECARD_CATEGORY__PATH:
				setPath((String)newValue);
				return;
			case EiPackage.SCORECARD_CATEGORY__SCORECARDS:
				// The same list object is cleared and refilled, so callers that hold it see the
				// new contents. newValue must be a Collection.
				getScorecards().clear();
				getScorecards().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.SCORECARD_CATEGORY__PATH:
				setPath(PATH_EDEFAULT);
				return;
			case EiPackage.SCORECARD_CATEGORY__SCORECARDS:
				getScorecards().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.SCORECARD_CATEGORY__PATH:
				// The default is null, so the path counts as set only when it is non-null. An
				// empty string still counts as set.
				return PATH_EDEFAULT == null ? path != null : !PATH_EDEFAULT.equals(path);
			case EiPackage.SCORECARD_CATEGORY__SCORECARDS:
				// The field is read directly so an unused category does not create its list here.
				// A list that exists but is empty reports as unset.
				return scorecards != null && !scorecards.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Loads a class by name, reporting a missing class as NoClassDefFoundError.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// initCause attaches the ClassNotFoundException and returns Throwable, which is why
			// the cast is needed.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

} //ScorecardCategoryImpl
