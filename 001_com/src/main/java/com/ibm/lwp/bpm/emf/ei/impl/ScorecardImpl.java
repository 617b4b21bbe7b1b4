/*
 * Holds one scorecard as an EMF model object: four attributes (owner ID, name, an int group flag,
 * summary) and three containment lists (executions, execution shares, scorecard links). Each list
 * is created on first access, and its element class is loaded by name once and then cached in a
 * static field. Each attribute setter sends a SET notification with the old and new values when
 * listeners are attached. The reflective eGet, eSet, eUnset and eIsSet calls turn EiPackage
 * feature IDs into calls to these accessors, and any other feature goes to EObjectImpl's dynamic
 * handlers. toString prints the attributes but not the lists.
 */
package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.Scorecard;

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
 * An implementation of the model object '<em><b>Scorecard</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ScorecardImpl#getOwnerID <em>Owner ID</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ScorecardImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ScorecardImpl#getIsGroup <em>Is Group</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ScorecardImpl#getSummary <em>Summary</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ScorecardImpl#getExecution <em>Execution</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ScorecardImpl#getExecutionShare <em>Execution Share</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ScorecardImpl#getScorecardLinkages <em>Scorecard Linkages</em>}</li>
 * </ul>
 * </p>
 */
public class ScorecardImpl extends EObjectImpl implements Scorecard {
	/**
	 * The default value of the '{@link #getOwnerID() <em>Owner ID</em>}' attribute.
	 * @see #getOwnerID()
	 */
	protected static final String OWNER_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOwnerID() <em>Owner ID</em>}' attribute.
	 * @see #getOwnerID()
	 */
	protected String ownerID = OWNER_ID_EDEFAULT;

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
	 * The default value of the '{@link #getIsGroup() <em>Is Group</em>}' attribute.
	 * @see #getIsGroup()
	 */
	protected static final int IS_GROUP_EDEFAULT = -1;

	/**
	 * The cached value of the '{@link #getIsGroup() <em>Is Group</em>}' attribute.
	 * @see #getIsGroup()
	 */
	protected int isGroup = IS_GROUP_EDEFAULT;

	/**
	 * The default value of the '{@link #getSummary() <em>Summary</em>}' attribute.
	 * @see #getSummary()
	 */
	protected static final String SUMMARY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSummary() <em>Summary</em>}' attribute.
	 * @see #getSummary()
	 */
	protected String summary = SUMMARY_EDEFAULT;

	/**
	 * The cached value of the '{@link #getExecution() <em>Execution</em>}' containment reference list.
	 * @see #getExecution()
	 */
	protected EList execution = null;

	/**
	 * The cached value of the '{@link #getExecutionShare() <em>Execution Share</em>}' containment reference list.
	 * @see #getExecutionShare()
	 */
	protected EList executionShare = null;

	/**
	 * The cached value of the '{@link #getScorecardLinkages() <em>Scorecard Linkages</em>}' containment reference list.
	 * @see #getScorecardLinkages()
	 */
	protected EList scorecardLinkages = null;

	/**
	 * Element classes for the three containment lists. Each stays null until its getter first
	 * runs, and all instances share it after that.
	 */
	static Class executionClass;
	static Class executionShareClass;
	static Class linksScorecardClass;

	protected ScorecardImpl() {
		super();
	}

	/**
	 * The feature IDs that the reflective methods switch on are resolved against this metaclass.
	 */
	protected EClass eStaticClass() {
		return EiPackage.eINSTANCE.getScorecard();
	}

	public String getOwnerID() {
		return ownerID;
	}

	public void setOwnerID(String newOwnerID) {
		// The previous owner ID is kept so the notification can report the old value next to the
		// new one.
		String oldOwnerID = ownerID;
		ownerID = newOwnerID;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.SCORECARD__OWNER_ID, oldOwnerID, ownerID));
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.SCORECARD__NAME, oldName, name));
	}

	public int getIsGroup() {
		return isGroup;
	}

	/**
	 * The int attribute uses -1 as its default, and eIsSet treats -1 as meaning the flag is unset.
	 */
	public void setIsGroup(int newIsGroup) {
		int oldIsGroup = isGroup;
		isGroup = newIsGroup;
		// The notification uses ENotificationImpl's int overload, so listeners receive both old
		// and new values as ints.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.SCORECARD__IS_GROUP, oldIsGroup, isGroup));
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String newSummary) {
		String oldSummary = summary;
		summary = newSummary;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.SCORECARD__SUMMARY, oldSummary, summary));
	}

	public EList getExecution() {
		if (execution == null) {
			// The list is created lazily with this object as the container, so each execution
			// added to it becomes owned by this scorecard.
			execution = new EObjectContainmentEList(executionClass == null ? (executionClass = loadClass("com.ibm.lwp.bpm.emf.ei.Execution")) : executionClass, this, EiPackage.SCORECARD__EXECUTION);
		}
		return execution;
	}

	public EList getExecutionShare() {
		if (executionShare == null) {
			// Same lazy pattern, with a separate cached element class for execution shares.
			executionShare = new EObjectContainmentEList(executionShareClass == null ? (executionShareClass = loadClass("com.ibm.lwp.bpm.emf.ei.ExecutionShare")) : executionShareClass, this, EiPackage.SCORECARD__EXECUTION_SHARE);
		}
		return executionShare;
	}

	public EList getScorecardLinkages() {
		if (scorecardLinkages == null) {
			// Same lazy pattern, with a separate cached element class for scorecard links.
			scorecardLinkages = new EObjectContainmentEList(linksScorecardClass == null ? (linksScorecardClass = loadClass("com.ibm.lwp.bpm.emf.ei.LinksScorecard")) : linksScorecardClass, this, EiPackage.SCORECARD__SCORECARD_LINKAGES);
		}
		return scorecardLinkages;
	}

	/**
	 * Runs when a child is detached from this object. A non-negative feature ID selects which of
	 * the three lists to remove it from.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case EiPackage.SCORECARD__EXECUTION:
					// basicRemove removes the child without sending the inverse update back, so
					// the two sides do not call each other in a loop.
					return ((InternalEList)getExecution()).basicRemove(otherEnd, msgs);
				case EiPackage.SCORECARD__EXECUTION_SHARE:
					return ((InternalEList)getExecutionShare()).basicRemove(otherEnd, msgs);
				case EiPackage.SCORECARD__SCORECARD_LINKAGES:
					return ((InternalEList)getScorecardLinkages()).basicRemove(otherEnd, msgs);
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
			case EiPackage.SCORECARD__OWNER_ID:
				return getOwnerID();
			case EiPackage.SCORECARD__NAME:
				return getName();
			case EiPackage.SCORECARD__IS_GROUP:
				// eGet returns Object, so the int is boxed. For example, an isGroup of 1 comes
				// back as Integer 1.
				return new Integer(getIsGroup());
			case EiPackage.SCORECARD__SUMMARY:
				return getSummary();
			case EiPackage.SCORECARD__EXECUTION:
				return getExecution();
			case EiPackage.SCORECARD__EXECUTION_SHARE:
				return getExecutionShare();
			case EiPackage.SCORECARD__SCORECARD_LINKAGES:
				return getScorecardLinkages();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.SCORECARD__OWNER_ID:
				setOwnerID((String)newValue);
				return;
			case EiPackage.SCORECARD__NAME:
				setName((String)newValue);
				return;
			case EiPackage.SCORECARD__IS_GROUP:
				// The value must be an Integer and is unboxed with intValue(); a null value throws
				// NullPointerException here.
				setIsGroup(((Integer)newValue).intValue());
				return;
			case EiPackage.SCORECARD__SUMMARY:
				setSummary((String)newValue);
				return;
			case EiPackage.SCORECARD__EXECUTION:
				// The existing list is cleared and refilled rather than replaced, so references to
				// it stay valid and containment is updated for each element.
				getExecution().clear();
				getExecution().addAll((Collection)newValue);
				return;
			case EiPackage.SCORECARD__EXECUTION_SHARE:
				getExecutionShare().clear();
				getExecutionShare().addAll((Collection)newValue);
				return;
			case EiPackage.SCORECARD__SCORECARD_LINKAGES:
				getScorecardLinkages().clear();
				getScorecardLinkages().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.SCORECARD__OWNER_ID:
				setOwnerID(OWNER_ID_EDEFAULT);
				return;
			case EiPackage.SCORECARD__NAME:
				setName(NAME_EDEFAULT);
				return;
			case EiPackage.SCORECARD__IS_GROUP:
				// Resetting to -1 goes through the setter, so listeners receive a SET notification
				// and eIsSet then reports false.
				setIsGroup(IS_GROUP_EDEFAULT);
				return;
			case EiPackage.SCORECARD__SUMMARY:
				setSummary(SUMMARY_EDEFAULT);
				return;
			case EiPackage.SCORECARD__EXECUTION:
				getExecution().clear();
				return;
			case EiPackage.SCORECARD__EXECUTION_SHARE:
				getExecutionShare().clear();
				return;
			case EiPackage.SCORECARD__SCORECARD_LINKAGES:
				getScorecardLinkages().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.SCORECARD__OWNER_ID:
				// The default is null, so the owner ID counts as set only when it is non-null, and
				// an empty string still counts as set.
				return OWNER_ID_EDEFAULT == null ? ownerID != null : !OWNER_ID_EDEFAULT.equals(ownerID);
			case EiPackage.SCORECARD__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case EiPackage.SCORECARD__IS_GROUP:
				// Any value other than -1 counts as set. For example, setIsGroup(0) makes this
				// true, while setIsGroup(-1) makes it false, just like eUnset does.
				return isGroup != IS_GROUP_EDEFAULT;
			case EiPackage.SCORECARD__SUMMARY:
				return SUMMARY_EDEFAULT == null ? summary != null : !SUMMARY_EDEFAULT.equals(summary);
			case EiPackage.SCORECARD__EXECUTION:
				// The field is read directly so an unused list is not created here. A list that
				// exists but is empty also reports as unset.
				return execution != null && !execution.isEmpty();
			case EiPackage.SCORECARD__EXECUTION_SHARE:
				return executionShare != null && !executionShare.isEmpty();
			case EiPackage.SCORECARD__SCORECARD_LINKAGES:
				return scorecardLinkages != null && !scorecardLinkages.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only the base representation, without the attribute values.
		if (eIsProxy()) return super.toString();

		// The base string is followed by the four attributes in declaration order; a null
		// attribute prints as "null".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (ownerID: ");
		result.append(ownerID);
		result.append(", name: ");
		result.append(name);
		result.append(", isGroup: ");
		result.append(isGroup);
		result.append(", summary: ");
		result.append(summary);
		result.append(')');
		return result.toString();
	}

	/**
	 * Loads a class by name, reporting a missing class as NoClassDefFoundError.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// initCause attaches the ClassNotFoundException and returns Throwable, which is why
			// the cast back to NoClassDefFoundError is needed.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

} //ScorecardImpl
