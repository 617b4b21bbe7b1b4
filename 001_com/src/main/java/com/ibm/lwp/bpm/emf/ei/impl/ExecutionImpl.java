/*
 * Implements the Execution model object on top of EMF, keeping twenty-two features: seventeen
 * plain attributes and five containment references, each in a field that starts at a static
 * default or null. The typed setters assign a field and, when listeners are attached, emit a SET
 * notification. The reference setters also detach the old child and attach the new one through
 * eInverseRemove and eInverseAdd, then dispatch one notification chain. eGet, eSet, eUnset and
 * eIsSet map a feature's EiPackage ID onto those same getters, setters and defaults, so reflective
 * and typed callers see one state. eInverseRemove is the callback through which a departing child
 * clears its slot here.
 */
package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.Associations;
import com.ibm.lwp.bpm.emf.ei.DataSrcInst;
import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.Execution;
import com.ibm.lwp.bpm.emf.ei.ExecutionCategories;
import com.ibm.lwp.bpm.emf.ei.TargetSet;
import com.ibm.lwp.bpm.emf.ei.Values;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Execution</b></em>'.
 * <p>
 * The following features are implemented, listed in the order of their
 * feature IDs, starting at 0:
 *   <ul>
 *     <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ExecutionImpl#getName <em>Name</em>}</li>
 *     <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ExecutionImpl#getPerspective <em>Perspective</em>}</li>
 *     <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ExecutionImpl#getValueType <em>Value Type</em>}</li>
 *     <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ExecutionImpl#getRollupType <em>Rollup Type</em>}</li>
 *     <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ExecutionImpl#getSummary <em>Summary</em>}</li>
 *     <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ExecutionImpl#getActual <em>Actual</em>}</li>
 *     <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ExecutionImpl#getActionTime <em>Action Time</em>}</li>
 *     <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ExecutionImpl#getLastAlertedTrend <em>Last Alerted Trend</em>}</li>
 *     <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ExecutionImpl#getLastAlertedStatus <em>Last Alerted Status</em>}</li>
 *     <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ExecutionImpl#getMilestone <em>Milestone</em>}</li>
 *     <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ExecutionImpl#getLastAlertedMileStone <em>Last Alerted Mile Stone</em>}</li>
 *     <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ExecutionImpl#getStartTime <em>Start Time</em>}</li>
 *     <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ExecutionImpl#getCompletionTime <em>Completion Time</em>}</li>
 *     <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ExecutionImpl#getType <em>Type</em>}</li>
 *     <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ExecutionImpl#getHasTarget <em>Has Target</em>}</li>
 *     <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ExecutionImpl#getState <em>State</em>}</li>
 *     <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ExecutionImpl#getToBeDeleted <em>To Be Deleted</em>}</li>
 *     <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ExecutionImpl#getDataSrcInst <em>Data Src Inst</em>}</li>
 *     <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ExecutionImpl#getTargetSet <em>Target Set</em>}</li>
 *     <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ExecutionImpl#getValues <em>Values</em>}</li>
 *     <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ExecutionImpl#getExecutionCategories <em>Execution Categories</em>}</li>
 *     <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ExecutionImpl#getAssociations <em>Associations</em>}</li>
 *   </ul>
 * </p>
 */
public class ExecutionImpl extends EObjectImpl implements Execution {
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
	 * The default value of the '{@link #getPerspective() <em>Perspective</em>}' attribute.
	 * @see #getPerspective()
	 */
	protected static final String PERSPECTIVE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPerspective() <em>Perspective</em>}' attribute.
	 * @see #getPerspective()
	 */
	protected String perspective = PERSPECTIVE_EDEFAULT;

	/**
	 * The default value of the '{@link #getValueType() <em>Value Type</em>}' attribute.
	 * @see #getValueType()
	 */
	protected static final int VALUE_TYPE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getValueType() <em>Value Type</em>}' attribute.
	 * @see #getValueType()
	 */
	protected int valueType = VALUE_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getRollupType() <em>Rollup Type</em>}' attribute.
	 * @see #getRollupType()
	 */
	protected static final int ROLLUP_TYPE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getRollupType() <em>Rollup Type</em>}' attribute.
	 * @see #getRollupType()
	 */
	protected int rollupType = ROLLUP_TYPE_EDEFAULT;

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
	 * The default value of the '{@link #getActual() <em>Actual</em>}' attribute.
	 * @see #getActual()
	 */
	protected static final double ACTUAL_EDEFAULT = 1.79769E308;

	/**
	 * The cached value of the '{@link #getActual() <em>Actual</em>}' attribute.
	 * @see #getActual()
	 */
	protected double actual = ACTUAL_EDEFAULT;

	/**
	 * The default value of the '{@link #getActionTime() <em>Action Time</em>}' attribute.
	 * @see #getActionTime()
	 */
	protected static final String ACTION_TIME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getActionTime() <em>Action Time</em>}' attribute.
	 * @see #getActionTime()
	 */
	protected String actionTime = ACTION_TIME_EDEFAULT;

	/**
	 * The default value of the '{@link #getLastAlertedTrend() <em>Last Alerted Trend</em>}' attribute.
	 * @see #getLastAlertedTrend()
	 */
	protected static final int LAST_ALERTED_TREND_EDEFAULT = -1;

	/**
	 * The cached value of the '{@link #getLastAlertedTrend() <em>Last Alerted Trend</em>}' attribute.
	 * @see #getLastAlertedTrend()
	 */
	protected int lastAlertedTrend = LAST_ALERTED_TREND_EDEFAULT;

	/**
	 * The default value of the '{@link #getLastAlertedStatus() <em>Last Alerted Status</em>}' attribute.
	 * @see #getLastAlertedStatus()
	 */
	protected static final int LAST_ALERTED_STATUS_EDEFAULT = -1;

	/**
	 * The cached value of the '{@link #getLastAlertedStatus() <em>Last Alerted Status</em>}' attribute.
	 * @see #getLastAlertedStatus()
	 */
	protected int lastAlertedStatus = LAST_ALERTED_STATUS_EDEFAULT;

	/**
	 * The default value of the '{@link #getMilestone() <em>Milestone</em>}' attribute.
	 * @see #getMilestone()
	 */
	protected static final int MILESTONE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getMilestone() <em>Milestone</em>}' attribute.
	 * @see #getMilestone()
	 */
	protected int milestone = MILESTONE_EDEFAULT;

	/**
	 * The default value of the '{@link #getLastAlertedMileStone() <em>Last Alerted Mile Stone</em>}' attribute.
	 * @see #getLastAlertedMileStone()
	 */
	protected static final String LAST_ALERTED_MILE_STONE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLastAlertedMileStone() <em>Last Alerted Mile Stone</em>}' attribute.
	 * @see #getLastAlertedMileStone()
	 */
	protected String lastAlertedMileStone = LAST_ALERTED_MILE_STONE_EDEFAULT;

	/**
	 * The default value of the '{@link #getStartTime() <em>Start Time</em>}' attribute.
	 * @see #getStartTime()
	 */
	protected static final String START_TIME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getStartTime() <em>Start Time</em>}' attribute.
	 * @see #getStartTime()
	 */
	protected String startTime = START_TIME_EDEFAULT;

	/**
	 * The default value of the '{@link #getCompletionTime() <em>Completion Time</em>}' attribute.
	 * @see #getCompletionTime()
	 */
	protected static final String COMPLETION_TIME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCompletionTime() <em>Completion Time</em>}' attribute.
	 * @see #getCompletionTime()
	 */
	protected String completionTime = COMPLETION_TIME_EDEFAULT;

	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected static final int TYPE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected int type = TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getHasTarget() <em>Has Target</em>}' attribute.
	 * @see #getHasTarget()
	 */
	protected static final int HAS_TARGET_EDEFAULT = -1;

	/**
	 * The cached value of the '{@link #getHasTarget() <em>Has Target</em>}' attribute.
	 * @see #getHasTarget()
	 */
	protected int hasTarget = HAS_TARGET_EDEFAULT;

	/**
	 * The default value of the '{@link #getState() <em>State</em>}' attribute.
	 * @see #getState()
	 */
	protected static final int STATE_EDEFAULT = -1;

	/**
	 * The cached value of the '{@link #getState() <em>State</em>}' attribute.
	 * @see #getState()
	 */
	protected int state = STATE_EDEFAULT;

	/**
	 * The default value of the '{@link #getToBeDeleted() <em>To Be Deleted</em>}' attribute.
	 * @see #getToBeDeleted()
	 */
	protected static final int TO_BE_DELETED_EDEFAULT = -32768;

	/**
	 * The cached value of the '{@link #getToBeDeleted() <em>To Be Deleted</em>}' attribute.
	 * @see #getToBeDeleted()
	 */
	protected int toBeDeleted = TO_BE_DELETED_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDataSrcInst() <em>Data Src Inst</em>}' containment reference.
	 * @see #getDataSrcInst()
	 */
	protected DataSrcInst dataSrcInst = null;

	/**
	 * The cached value of the '{@link #getTargetSet() <em>Target Set</em>}' containment reference.
	 * @see #getTargetSet()
	 */
	protected TargetSet targetSet = null;

	/**
	 * The cached value of the '{@link #getValues() <em>Values</em>}' containment reference.
	 * @see #getValues()
	 */
	protected Values values = null;

	/**
	 * The cached value of the '{@link #getExecutionCategories() <em>Execution Categories</em>}' containment reference.
	 * @see #getExecutionCategories()
	 */
	protected ExecutionCategories executionCategories = null;

	/**
	 * The cached value of the '{@link #getAssociations() <em>Associations</em>}' containment reference.
	 * @see #getAssociations()
	 */
	protected Associations associations = null;

	/**
	 * Protected, so instances come from this package or subclasses. After construction every field
	 * holds its EDEFAULT constant or null, which is exactly the state eIsSet reports as unset for
	 * every feature.
	 */
	protected ExecutionImpl() {
		super();
	}

	/**
	 * Binds this class to the Execution EClass held by the EiPackage singleton.
	 * eDerivedStructuralFeatureID resolves features against it, so the EXECUTION__ constants used
	 * in the switches below must match that EClass's feature order.
	 */
	protected EClass eStaticClass() {
		return EiPackage.eINSTANCE.getExecution();
	}

	public String getName() {
		return name;
	}

	/**
	 * Like every attribute setter here, it captures the old value before assigning so the
	 * notification can carry both. There is no equality check, so setting the same name again
	 * still emits a SET notification whose old and new values are equal. When
	 * eNotificationRequired is false, typically because no adapter is attached, the change is
	 * silent.
	 */
	public void setName(String newName)
	{
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.EXECUTION__NAME, oldName, name));
	}

	public String getPerspective() {
		return perspective;
	}

	/**
	 * Stores the reference as given; null is accepted and makes eIsSet report perspective as unset
	 * again.
	 */
	public void setPerspective(String newPerspective) {
		String oldPerspective = perspective;
		perspective = newPerspective;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.EXECUTION__PERSPECTIVE, oldPerspective, perspective));
	}

	public int getValueType() {
		return valueType;
	}

	/**
	 * The int constructor of ENotificationImpl is used here, so listeners read the primitive
	 * values through getOldIntValue and getNewIntValue instead of boxed objects.
	 */
	public void setValueType(int newValueType)
	{
		int oldValueType = valueType;
		valueType = newValueType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.EXECUTION__VALUE_TYPE, oldValueType, valueType));
	}

	public int getRollupType() {
		return rollupType;
	}

	/**
	 * Any int is accepted; the default 0 is also the value eUnset writes back, so after eUnset a
	 * listener sees a SET to 0.
	 */
	public void setRollupType(int newRollupType) {
		int oldRollupType = rollupType;
		rollupType = newRollupType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.EXECUTION__ROLLUP_TYPE, oldRollupType, rollupType));
	}

	public String getSummary() {
		return summary;
	}

	/**
	 * Plain reference assignment; the string is neither copied nor trimmed before it is stored and
	 * announced.
	 */
	public void setSummary(String newSummary) {
		String oldSummary = summary;
		summary = newSummary;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.EXECUTION__SUMMARY, oldSummary, summary));
	}

	/**
	 * Returns ACTUAL_EDEFAULT until something is set. eIsSet compares with != against that
	 * constant, so only a value exactly equal to it reads as unset: 5.0 reads as set, and
	 * assigning the default back reads as unset again.
	 */
	public double getActual() {
		return actual;
	}

	/**
	 * Uses the double constructor of ENotificationImpl, so listeners read the change through
	 * getOldDoubleValue and getNewDoubleValue.
	 */
	public void setActual(double newActual)
	{
		double oldActual = actual;
		actual = newActual;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.EXECUTION__ACTUAL, oldActual, actual));
	}

	public String getActionTime() {
		return actionTime;
	}

	/**
	 * Kept as an unparsed String; no format is checked here, so any text, or null, is stored.
	 */
	public void setActionTime(String newActionTime) {
		String oldActionTime = actionTime;
		actionTime = newActionTime;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.EXECUTION__ACTION_TIME, oldActionTime, actionTime));
	}

	/**
	 * Starts at -1 rather than 0, like lastAlertedStatus, hasTarget and state. Because eIsSet
	 * tests against the default, storing 0 in any of these counts as set while storing -1 counts
	 * as unset.
	 */
	public int getLastAlertedTrend() {
		return lastAlertedTrend;
	}

	public void setLastAlertedTrend(int newLastAlertedTrend) {
		int oldLastAlertedTrend = lastAlertedTrend;
		lastAlertedTrend = newLastAlertedTrend;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.EXECUTION__LAST_ALERTED_TREND, oldLastAlertedTrend, lastAlertedTrend));
	}

	public int getLastAlertedStatus() {
		return lastAlertedStatus;
	}

	/**
	 * Independent of lastAlertedTrend; updating one never changes or announces the other.
	 */
	public void setLastAlertedStatus(int newLastAlertedStatus) {
		int oldLastAlertedStatus = lastAlertedStatus;
		lastAlertedStatus = newLastAlertedStatus;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.EXECUTION__LAST_ALERTED_STATUS, oldLastAlertedStatus, lastAlertedStatus));
	}

	public int getMilestone() {
		return milestone;
	}

	/**
	 * An int defaulting to 0, separate from lastAlertedMileStone, which is a String; neither
	 * setter touches the other field.
	 */
	public void setMilestone(int newMilestone) {
		int oldMilestone = milestone;
		milestone = newMilestone;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.EXECUTION__MILESTONE, oldMilestone, milestone));
	}

	public String getLastAlertedMileStone() {
		return lastAlertedMileStone;
	}

	/**
	 * Null is a valid argument and returns the feature to its unset state as far as eIsSet is
	 * concerned.
	 */
	public void setLastAlertedMileStone(String newLastAlertedMileStone) {
		String oldLastAlertedMileStone = lastAlertedMileStone;
		lastAlertedMileStone = newLastAlertedMileStone;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.EXECUTION__LAST_ALERTED_MILE_STONE, oldLastAlertedMileStone, lastAlertedMileStone));
	}

	public String getStartTime() {
		return startTime;
	}

	/**
	 * Stored as a plain String with no parsing, and nothing here ties it to completionTime, so any
	 * ordering between the two times is left to callers.
	 */
	public void setStartTime(String newStartTime) {
		String oldStartTime = startTime;
		startTime = newStartTime;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.EXECUTION__START_TIME, oldStartTime, startTime));
	}

	public String getCompletionTime() {
		return completionTime;
	}

	public void setCompletionTime(String newCompletionTime) {
		String oldCompletionTime = completionTime;
		completionTime = newCompletionTime;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.EXECUTION__COMPLETION_TIME, oldCompletionTime, completionTime));
	}

	public int getType() {
		return type;
	}

	/**
	 * Overwrites the field unconditionally; the old value travels only in the notification, not
	 * anywhere in this object.
	 */
	public void setType(int newType) {
		int oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.EXECUTION__TYPE, oldType, type));
	}

	public int getHasTarget() {
		return hasTarget;
	}

	/**
	 * Default -1, so a new object reports hasTarget as unset; whether targetSet is null plays no
	 * part in this value.
	 */
	public void setHasTarget(int newHasTarget) {
		int oldHasTarget = hasTarget;
		hasTarget = newHasTarget;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.EXECUTION__HAS_TARGET, oldHasTarget, hasTarget));
	}

	public int getState() {
		return state;
	}

	/**
	 * Accepts any int; eUnset restores -1, which is also the value a freshly created object holds.
	 */
	public void setState(int newState) {
		int oldState = state;
		state = newState;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.EXECUTION__STATE, oldState, state));
	}

	/**
	 * Defaults to -32768; eIsSet reports set for any other value, including 0, and eUnset writes
	 * -32768 back.
	 */
	public int getToBeDeleted() {
		return toBeDeleted;
	}

	public void setToBeDeleted(int newToBeDeleted)
	{
		int oldToBeDeleted = toBeDeleted;
		toBeDeleted = newToBeDeleted;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.EXECUTION__TO_BE_DELETED, oldToBeDeleted, toBeDeleted));
	}

	/**
	 * Returns the field as it stands, with no proxy resolution, and null when no child is
	 * attached.
	 */
	public DataSrcInst getDataSrcInst()
	{
		return dataSrcInst;
	}

	/**
	 * Low-level half of a reference update: it swaps the field and, when notifications are wanted,
	 * adds a SET notification to msgs, but it never changes the child's container link and never
	 * dispatches. Callers own the returned chain and must dispatch it; setDataSrcInst and
	 * eInverseRemove are the callers shown here.
	 */
	public NotificationChain basicSetDataSrcInst(DataSrcInst newDataSrcInst, NotificationChain msgs)
	{
		DataSrcInst oldDataSrcInst = dataSrcInst;
		dataSrcInst = newDataSrcInst;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, EiPackage.EXECUTION__DATA_SRC_INST, oldDataSrcInst, newDataSrcInst);
			// A single ENotificationImpl is itself a NotificationChain, so the first notification
			// becomes the chain and later ones are added to it.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Keeps containment consistent: the old child is told to drop this container, the new child is
	 * told to take it, which in EMF also detaches it from any earlier container, then the field is
	 * swapped and every collected notification goes out in one dispatch.
	 */
	public void setDataSrcInst(DataSrcInst newDataSrcInst)
	{
		// Identity comparison, not equals: passing the instance already held skips the container
		// work and only sends a notification whose old and new values are the same object.
		if (newDataSrcInst != dataSrcInst)
		{
			NotificationChain msgs = null;
			// The offset 17 is this feature's ID, Data Src Inst being entry 17 counted from 0 in
			// the list above; for a containment without an opposite EMF encodes the child's
			// container feature as EOPPOSITE_FEATURE_BASE minus that ID. The other references use
			// 18 to 21 the same way, so reordering features means updating these numbers.
			if (dataSrcInst != null)
				msgs = ((InternalEObject)dataSrcInst).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 17, null, msgs);
			if (newDataSrcInst != null)
				msgs = ((InternalEObject)newDataSrcInst).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 17, null, msgs);
			// Runs after both inverse calls, so its SET notification is added after any
			// notifications produced by detaching and attaching.
			msgs = basicSetDataSrcInst(newDataSrcInst, msgs);
			// msgs stays null when no step produced a notification, for example when no adapters
			// are attached anywhere, and then nothing is dispatched.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.EXECUTION__DATA_SRC_INST, newDataSrcInst, newDataSrcInst));
	}

	public TargetSet getTargetSet()
	{
		return targetSet;
	}

	/**
	 * Same contract as basicSetDataSrcInst: no container change and no dispatch; the notification
	 * records the previous field value even when that was null.
	 */
	public NotificationChain basicSetTargetSet(TargetSet newTargetSet, NotificationChain msgs) {
		TargetSet oldTargetSet = targetSet;
		targetSet = newTargetSet;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, EiPackage.EXECUTION__TARGET_SET, oldTargetSet, newTargetSet);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same protocol as setDataSrcInst with offset 18; passing null only detaches the current
	 * target set and leaves the field null.
	 */
	public void setTargetSet(TargetSet newTargetSet)
	{
		if (newTargetSet != targetSet)
		{
			NotificationChain msgs = null;
			if (targetSet != null)
				msgs = ((InternalEObject)targetSet).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 18, null, msgs);
			if (newTargetSet != null)
				msgs = ((InternalEObject)newTargetSet).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 18, null, msgs);
			msgs = basicSetTargetSet(newTargetSet, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.EXECUTION__TARGET_SET, newTargetSet, newTargetSet));
	}

	public Values getValues() {
		return values;
	}

	/**
	 * Same contract as the other basicSet methods; the returned chain must still be dispatched by
	 * the caller.
	 */
	public NotificationChain basicSetValues(Values newValues, NotificationChain msgs)
	{
		Values oldValues = values;
		values = newValues;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, EiPackage.EXECUTION__VALUES, oldValues, newValues);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same protocol as setDataSrcInst with offset 19; assigning a Values object held by another
	 * container moves it here.
	 */
	public void setValues(Values newValues)
	{
		if (newValues != values)
		{
			NotificationChain msgs = null;
			if (values != null)
				msgs = ((InternalEObject)values).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 19, null, msgs);
			if (newValues != null)
				msgs = ((InternalEObject)newValues).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 19, null, msgs);
			msgs = basicSetValues(newValues, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.EXECUTION__VALUES, newValues, newValues));
	}

	public ExecutionCategories getExecutionCategories() {
		return executionCategories;
	}

	/**
	 * Same contract as the other basicSet methods, used by setExecutionCategories and by
	 * eInverseRemove.
	 */
	public NotificationChain basicSetExecutionCategories(ExecutionCategories newExecutionCategories, NotificationChain msgs) {
		ExecutionCategories oldExecutionCategories = executionCategories;
		executionCategories = newExecutionCategories;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, EiPackage.EXECUTION__EXECUTION_CATEGORIES, oldExecutionCategories, newExecutionCategories);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same protocol as setDataSrcInst with offset 20; null clears the slot after detaching the old
	 * child.
	 */
	public void setExecutionCategories(ExecutionCategories newExecutionCategories)
	{
		if (newExecutionCategories != executionCategories)
		{
			NotificationChain msgs = null;
			if (executionCategories != null)
				msgs = ((InternalEObject)executionCategories).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 20, null, msgs);
			if (newExecutionCategories != null)
				msgs = ((InternalEObject)newExecutionCategories).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 20, null, msgs);
			msgs = basicSetExecutionCategories(newExecutionCategories, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.EXECUTION__EXECUTION_CATEGORIES, newExecutionCategories, newExecutionCategories));
	}

	public Associations getAssociations()
	{
		return associations;
	}

	public NotificationChain basicSetAssociations(Associations newAssociations, NotificationChain msgs)
	{
		Associations oldAssociations = associations;
		associations = newAssociations;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, EiPackage.EXECUTION__ASSOCIATIONS, oldAssociations, newAssociations);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same protocol as setDataSrcInst with offset 21, the highest feature ID in this class.
	 */
	public void setAssociations(Associations newAssociations) {
		if (newAssociations != associations) {
			NotificationChain msgs = null;
			if (associations != null)
				msgs = ((InternalEObject)associations).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 21, null, msgs);
			if (newAssociations != null)
				msgs = ((InternalEObject)newAssociations).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 21, null, msgs);
			msgs = basicSetAssociations(newAssociations, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.EXECUTION__ASSOCIATIONS, newAssociations, newAssociations));
	}

	/**
	 * Called on this object from the other side of a containment link. A non-negative featureID
	 * means a child is leaving one of this object's reference slots; EMF passes
	 * EOPPOSITE_FEATURE_BASE minus the child's stored container ID, which undoes the setter
	 * offsets, so a Values child stored with EOPPOSITE_FEATURE_BASE - 19 arrives here as 19.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case EiPackage.EXECUTION__DATA_SRC_INST:
					// Uses basicSet rather than the public setter because the caller is already
					// updating the child's side; the chain goes back to that caller to dispatch.
					return basicSetDataSrcInst(null, msgs);
				case EiPackage.EXECUTION__TARGET_SET:
					return basicSetTargetSet(null, msgs);
				case EiPackage.EXECUTION__VALUES:
					return basicSetValues(null, msgs);
				case EiPackage.EXECUTION__EXECUTION_CATEGORIES:
					return basicSetExecutionCategories(null, msgs);
				case EiPackage.EXECUTION__ASSOCIATIONS:
					return basicSetAssociations(null, msgs);
				default:
					// IDs not handled above fall through to EMF's dynamic handling instead of
					// being ignored.
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative featureID means this object itself is leaving its own container, so only its
		// container link is cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Reflective read: int and double attributes come back boxed as new Integer and Double
	 * objects, strings and children as stored. resolve reaches only eDynamicGet, since the
	 * containment fields here are returned without proxy resolution.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.EXECUTION__NAME:
				return getName();
			case EiPackage.EXECUTION__PERSPECTIVE:
				return getPerspective();
			case EiPackage.EXECUTION__VALUE_TYPE:
				return new Integer(getValueType());
			case EiPackage.EXECUTION__ROLLUP_TYPE:
				return new Integer(getRollupType());
			case EiPackage.EXECUTION__SUMMARY:
				return getSummary();
			case EiPackage.EXECUTION__ACTUAL:
				return new Double(getActual());
			case EiPackage.EXECUTION__ACTION_TIME:
				return getActionTime();
			case EiPackage.EXECUTION__LAST_ALERTED_TREND:
				return new Integer(getLastAlertedTrend());
			case EiPackage.EXECUTION__LAST_ALERTED_STATUS:
				return new Integer(getLastAlertedStatus());
			case EiPackage.EXECUTION__MILESTONE:
				return new Integer(getMilestone());
			case EiPackage.EXECUTION__LAST_ALERTED_MILE_STONE:
				return getLastAlertedMileStone();
			case EiPackage.EXECUTION__START_TIME:
				return getStartTime();
			case EiPackage.EXECUTION__COMPLETION_TIME:
				return getCompletionTime();
			case EiPackage.EXECUTION__TYPE:
				return new Integer(getType());
			case EiPackage.EXECUTION__HAS_TARGET:
				return new Integer(getHasTarget());
			case EiPackage.EXECUTION__STATE:
				return new Integer(getState());
			case EiPackage.EXECUTION__TO_BE_DELETED:
				return new Integer(getToBeDeleted());
			case EiPackage.EXECUTION__DATA_SRC_INST:
				return getDataSrcInst();
			case EiPackage.EXECUTION__TARGET_SET:
				return getTargetSet();
			case EiPackage.EXECUTION__VALUES:
				return getValues();
			case EiPackage.EXECUTION__EXECUTION_CATEGORIES:
				return getExecutionCategories();
			case EiPackage.EXECUTION__ASSOCIATIONS:
				return getAssociations();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Reflective write that goes through the typed setters, so notifications and containment
	 * handling match direct calls. Numeric features need a boxed value of exactly the matching
	 * class: a null newValue throws NullPointerException on unboxing, and a Long for an int
	 * feature or an Integer for ACTUAL throws ClassCastException.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.EXECUTION__NAME:
				setName((String)newValue);
				return;
			case EiPackage.EXECUTION__PERSPECTIVE:
				setPerspective((String)newValue);
				return;
			case EiPackage.EXECUTION__VALUE_TYPE:
				setValueType(((Integer)newValue).intValue());
				return;
			case EiPackage.EXECUTION__ROLLUP_TYPE:
				setRollupType(((Integer)newValue).intValue());
				return;
			case EiPackage.EXECUTION__SUMMARY:
				setSummary((String)newValue);
				return;
			case EiPackage.EXECUTION__ACTUAL:
				setActual(((Double)newValue).doubleValue());
				return;
			case EiPackage.EXECUTION__ACTION_TIME:
				setActionTime((String)newValue);
				return;
			case EiPackage.EXECUTION__LAST_ALERTED_TREND:
				setLastAlertedTrend(((Integer)newValue).intValue());
				return;
			case EiPackage.EXECUTION__LAST_ALERTED_STATUS:
				setLastAlertedStatus(((Integer)newValue).intValue());
				return;
			case EiPackage.EXECUTION__MILESTONE:
				setMilestone(((Integer)newValue).intValue());
				return;
			case EiPackage.EXECUTION__LAST_ALERTED_MILE_STONE:
				setLastAlertedMileStone((String)newValue);
				return;
			case EiPackage.EXECUTION__START_TIME:
				setStartTime((String)newValue);
				return;
			case EiPackage.EXECUTION__COMPLETION_TIME:
				setCompletionTime((String)newValue);
				return;
			case EiPackage.EXECUTION__TYPE:
				setType(((Integer)newValue).intValue());
				return;
			case EiPackage.EXECUTION__HAS_TARGET:
				setHasTarget(((Integer)newValue).intValue());
				return;
			case EiPackage.EXECUTION__STATE:
				setState(((Integer)newValue).intValue());
				return;
			case EiPackage.EXECUTION__TO_BE_DELETED:
				setToBeDeleted(((Integer)newValue).intValue());
				return;
			case EiPackage.EXECUTION__DATA_SRC_INST:
				// Goes through setDataSrcInst, so a child already contained elsewhere is moved
				// here rather than shared.
				setDataSrcInst((DataSrcInst)newValue);
				return;
			case EiPackage.EXECUTION__TARGET_SET:
				setTargetSet((TargetSet)newValue);
				return;
			case EiPackage.EXECUTION__VALUES:
				setValues((Values)newValue);
				return;
			case EiPackage.EXECUTION__EXECUTION_CATEGORIES:
				setExecutionCategories((ExecutionCategories)newValue);
				return;
			case EiPackage.EXECUTION__ASSOCIATIONS:
				setAssociations((Associations)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Restores each attribute to its EDEFAULT through the public setter, so listeners see a SET
	 * notification, not an UNSET one, and clears each reference by setting null, which also
	 * detaches the child. Afterwards eIsSet is false for that feature.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.EXECUTION__NAME:
				setName(NAME_EDEFAULT);
				return;
			case EiPackage.EXECUTION__PERSPECTIVE:
				setPerspective(PERSPECTIVE_EDEFAULT);
				return;
			case EiPackage.EXECUTION__VALUE_TYPE:
				setValueType(VALUE_TYPE_EDEFAULT);
				return;
			case EiPackage.EXECUTION__ROLLUP_TYPE:
				setRollupType(ROLLUP_TYPE_EDEFAULT);
				return;
			case EiPackage.EXECUTION__SUMMARY:
				setSummary(SUMMARY_EDEFAULT);
				return;
			case EiPackage.EXECUTION__ACTUAL:
				setActual(ACTUAL_EDEFAULT);
				return;
			case EiPackage.EXECUTION__ACTION_TIME:
				setActionTime(ACTION_TIME_EDEFAULT);
				return;
			case EiPackage.EXECUTION__LAST_ALERTED_TREND:
				setLastAlertedTrend(LAST_ALERTED_TREND_EDEFAULT);
				return;
			case EiPackage.EXECUTION__LAST_ALERTED_STATUS:
				setLastAlertedStatus(LAST_ALERTED_STATUS_EDEFAULT);
				return;
			case EiPackage.EXECUTION__MILESTONE:
				setMilestone(MILESTONE_EDEFAULT);
				return;
			case EiPackage.EXECUTION__LAST_ALERTED_MILE_STONE:
				setLastAlertedMileStone(LAST_ALERTED_MILE_STONE_EDEFAULT);
				return;
			case EiPackage.EXECUTION__START_TIME:
				setStartTime(START_TIME_EDEFAULT);
				return;
			case EiPackage.EXECUTION__COMPLETION_TIME:
				setCompletionTime(COMPLETION_TIME_EDEFAULT);
				return;
			case EiPackage.EXECUTION__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case EiPackage.EXECUTION__HAS_TARGET:
				setHasTarget(HAS_TARGET_EDEFAULT);
				return;
			case EiPackage.EXECUTION__STATE:
				setState(STATE_EDEFAULT);
				return;
			case EiPackage.EXECUTION__TO_BE_DELETED:
				setToBeDeleted(TO_BE_DELETED_EDEFAULT);
				return;
			case EiPackage.EXECUTION__DATA_SRC_INST:
				setDataSrcInst((DataSrcInst)null);
				return;
			case EiPackage.EXECUTION__TARGET_SET:
				setTargetSet((TargetSet)null);
				return;
			case EiPackage.EXECUTION__VALUES:
				setValues((Values)null);
				return;
			case EiPackage.EXECUTION__EXECUTION_CATEGORIES:
				setExecutionCategories((ExecutionCategories)null);
				return;
			case EiPackage.EXECUTION__ASSOCIATIONS:
				setAssociations((Associations)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Set means different from the default, not ever assigned: string features compare against
	 * null, so any non-null string counts as set, and numeric ones compare against their EDEFAULT,
	 * so writing the default back reads as unset.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.EXECUTION__NAME:
				// NAME_EDEFAULT is null, so only the first branch of this conditional runs; the
				// equals branch would matter only if the default were non-null.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case EiPackage.EXECUTION__PERSPECTIVE:
				return PERSPECTIVE_EDEFAULT == null ? perspective != null : !PERSPECTIVE_EDEFAULT.equals(perspective);
			case EiPackage.EXECUTION__VALUE_TYPE:
				return valueType != VALUE_TYPE_EDEFAULT;
			case EiPackage.EXECUTION__ROLLUP_TYPE:
				return rollupType != ROLLUP_TYPE_EDEFAULT;
			case EiPackage.EXECUTION__SUMMARY:
				return SUMMARY_EDEFAULT == null ? summary != null : !SUMMARY_EDEFAULT.equals(summary);
			case EiPackage.EXECUTION__ACTUAL:
				// Exact double comparison: a value differing from ACTUAL_EDEFAULT in its last
				// digit counts as set, and NaN always counts as set because NaN != x is true for
				// every x.
				return actual != ACTUAL_EDEFAULT;
			case EiPackage.EXECUTION__ACTION_TIME:
				return ACTION_TIME_EDEFAULT == null ? actionTime != null : !ACTION_TIME_EDEFAULT.equals(actionTime);
			case EiPackage.EXECUTION__LAST_ALERTED_TREND:
				return lastAlertedTrend != LAST_ALERTED_TREND_EDEFAULT;
			case EiPackage.EXECUTION__LAST_ALERTED_STATUS:
				return lastAlertedStatus != LAST_ALERTED_STATUS_EDEFAULT;
			case EiPackage.EXECUTION__MILESTONE:
				return milestone != MILESTONE_EDEFAULT;
			case EiPackage.EXECUTION__LAST_ALERTED_MILE_STONE:
				return LAST_ALERTED_MILE_STONE_EDEFAULT == null ? lastAlertedMileStone != null : !LAST_ALERTED_MILE_STONE_EDEFAULT.equals(lastAlertedMileStone);
			case EiPackage.EXECUTION__START_TIME:
				return START_TIME_EDEFAULT == null ? startTime != null : !START_TIME_EDEFAULT.equals(startTime);
			case EiPackage.EXECUTION__COMPLETION_TIME:
				return COMPLETION_TIME_EDEFAULT == null ? completionTime != null : !COMPLETION_TIME_EDEFAULT.equals(completionTime);
			case EiPackage.EXECUTION__TYPE:
				return type != TYPE_EDEFAULT;
			case EiPackage.EXECUTION__HAS_TARGET:
				return hasTarget != HAS_TARGET_EDEFAULT;
			case EiPackage.EXECUTION__STATE:
				return state != STATE_EDEFAULT;
			case EiPackage.EXECUTION__TO_BE_DELETED:
				return toBeDeleted != TO_BE_DELETED_EDEFAULT;
			case EiPackage.EXECUTION__DATA_SRC_INST:
				// References count as set whenever a child is present, whatever that child's own
				// content.
				return dataSrcInst != null;
			case EiPackage.EXECUTION__TARGET_SET:
				return targetSet != null;
			case EiPackage.EXECUTION__VALUES:
				return values != null;
			case EiPackage.EXECUTION__EXECUTION_CATEGORIES:
				return executionCategories != null;
			case EiPackage.EXECUTION__ASSOCIATIONS:
				return associations != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the inherited form, since its attributes hold no loaded data. Otherwise
	 * the attributes follow in feature-ID order, so a fresh object's text continues with (name:
	 * null, perspective: null, valueType: 0 and so on; the five children are left out.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		// Starts from EObjectImpl's text, which carries the class name and hash, then appends each
		// attribute with StringBuffer's own formatting for int, double and null.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", perspective: ");
		result.append(perspective);
		result.append(", valueType: ");
		result.append(valueType);
		result.append(", rollupType: ");
		result.append(rollupType);
		result.append(", summary: ");
		result.append(summary);
		result.append(", actual: ");
		result.append(actual);
		result.append(", actionTime: ");
		result.append(actionTime);
		result.append(", lastAlertedTrend: ");
		result.append(lastAlertedTrend);
		result.append(", lastAlertedStatus: ");
		result.append(lastAlertedStatus);
		result.append(", milestone: ");
		result.append(milestone);
		result.append(", lastAlertedMileStone: ");
		result.append(lastAlertedMileStone);
		result.append(", startTime: ");
		result.append(startTime);
		result.append(", completionTime: ");
		result.append(completionTime);
		result.append(", type: ");
		result.append(type);
		result.append(", hasTarget: ");
		result.append(hasTarget);
		result.append(", state: ");
		result.append(state);
		result.append(", toBeDeleted: ");
		result.append(toBeDeleted);
		// Closes the parenthesis opened before name; callers parsing this text rely on the order
		// of appends above.
		result.append(')');
		return result.toString();
	}

} //ExecutionImpl
