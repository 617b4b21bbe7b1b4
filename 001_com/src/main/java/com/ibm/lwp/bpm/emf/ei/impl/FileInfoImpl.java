package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.FileInfo;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>File Info</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.FileInfoImpl#getFileIndex <em>File Index</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.FileInfoImpl#isLastFile <em>Last File</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.FileInfoImpl#getTableName <em>Table Name</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.FileInfoImpl#getVersion <em>Version</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.FileInfoImpl#getDate <em>Date</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.FileInfoImpl#getStartTime <em>Start Time</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.FileInfoImpl#getCompletionTime <em>Completion Time</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.FileInfoImpl#getTargetStartTime <em>Target Start Time</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.FileInfoImpl#getTargetCompletionTime <em>Target Completion Time</em>}</li>
 * </ul>
 * </p>
 */
public class FileInfoImpl extends EObjectImpl implements FileInfo {
	/**
	 * The default value of the '{@link #getFileIndex() <em>File Index</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFileIndex()
	 * @ordered
	 */
	protected static final int FILE_INDEX_EDEFAULT = -1;

	/**
	 * The cached value of the '{@link #getFileIndex() <em>File Index</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFileIndex()
	 * @ordered
	 */
	protected int fileIndex = FILE_INDEX_EDEFAULT;

	/**
	 * The default value of the '{@link #isLastFile() <em>Last File</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isLastFile()
	 * @ordered
	 */
	protected static final boolean LAST_FILE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isLastFile() <em>Last File</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isLastFile()
	 * @ordered
	 */
	protected boolean lastFile = LAST_FILE_EDEFAULT;

	/**
	 * The default value of the '{@link #getTableName() <em>Table Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTableName()
	 * @ordered
	 */
	protected static final String TABLE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTableName() <em>Table Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTableName()
	 * @ordered
	 */
	protected String tableName = TABLE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getVersion() <em>Version</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getVersion()
	 * @ordered
	 */
	protected static final String VERSION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getVersion() <em>Version</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getVersion()
	 * @ordered
	 */
	protected String version = VERSION_EDEFAULT;

	/**
	 * The default value of the '{@link #getDate() <em>Date</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDate()
	 * @ordered
	 */
	protected static final String DATE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDate() <em>Date</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDate()
	 * @ordered
	 */
	protected String date = DATE_EDEFAULT;

	/**
	 * The default value of the '{@link #getStartTime() <em>Start Time</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStartTime()
	 * @ordered
	 */
	protected static final String START_TIME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getStartTime() <em>Start Time</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStartTime()
	 * @ordered
	 */
	protected String startTime = START_TIME_EDEFAULT;

	/**
	 * The default value of the '{@link #getCompletionTime() <em>Completion Time</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCompletionTime()
	 * @ordered
	 */
	protected static final String COMPLETION_TIME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCompletionTime() <em>Completion Time</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCompletionTime()
	 * @ordered
	 */
	protected String completionTime = COMPLETION_TIME_EDEFAULT;

	/**
	 * The default value of the '{@link #getTargetStartTime() <em>Target Start Time</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTargetStartTime()
	 * @ordered
	 */
	protected static final String TARGET_START_TIME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTargetStartTime() <em>Target Start Time</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTargetStartTime()
	 * @ordered
	 */
	protected String targetStartTime = TARGET_START_TIME_EDEFAULT;

	/**
	 * The default value of the '{@link #getTargetCompletionTime() <em>Target Completion Time</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTargetCompletionTime()
	 * @ordered
	 */
	protected static final String TARGET_COMPLETION_TIME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTargetCompletionTime() <em>Target Completion Time</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTargetCompletionTime()
	 * @ordered
	 */
	protected String targetCompletionTime = TARGET_COMPLETION_TIME_EDEFAULT;

	/**
	 * Protected, so instances can be created only from this package or a subclass.
	 */
	protected FileInfoImpl() {
		super();
	}

	/**
	 * The feature IDs used by the reflective switches below are resolved against the EClass
	 * returned here.
	 */
	protected EClass eStaticClass() {
		return EiPackage.eINSTANCE.getFileInfo();
	}

	public int getFileIndex() {
		return fileIndex;
	}

	/**
	 * The old index is kept before assignment so the SET notification reports both values.
	 * Listeners are notified only when eNotificationRequired() is true, and there is no equality
	 * check. Any int is accepted, including -1, the default.
	 */
	public void setFileIndex(int newFileIndex) {
		int oldFileIndex = fileIndex;
		fileIndex = newFileIndex;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.FILE_INFO__FILE_INDEX, oldFileIndex, fileIndex));
	}

	public boolean isLastFile() {
		return lastFile;
	}

	/**
	 * Same pattern as the other setters. Assigning false restores the default, which eIsSet then
	 * reports as unset.
	 */
	public void setLastFile(boolean newLastFile) {
		boolean oldLastFile = lastFile;
		lastFile = newLastFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.FILE_INFO__LAST_FILE, oldLastFile, lastFile));
	}

	public String getTableName() {
		return tableName;
	}

	/**
	 * The String setters below follow one pattern: capture the old value, assign, then notify only
	 * if required. Null is accepted and matches the default.
	 */
	public void setTableName(String newTableName) {
		String oldTableName = tableName;
		tableName = newTableName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.FILE_INFO__TABLE_NAME, oldTableName, tableName));
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String newVersion) {
		String oldVersion = version;
		version = newVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.FILE_INFO__VERSION, oldVersion, version));
	}

	public String getDate() {
		return date;
	}

	public void setDate(String newDate) {
		String oldDate = date;
		date = newDate;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.FILE_INFO__DATE, oldDate, date));
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String newStartTime) {
		String oldStartTime = startTime;
		startTime = newStartTime;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.FILE_INFO__START_TIME, oldStartTime, startTime));
	}

	public String getCompletionTime() {
		return completionTime;
	}

	public void setCompletionTime(String newCompletionTime) {
		String oldCompletionTime = completionTime;
		completionTime = newCompletionTime;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.FILE_INFO__COMPLETION_TIME, oldCompletionTime, completionTime));
	}

	public String getTargetStartTime() {
		return targetStartTime;
	}

	public void setTargetStartTime(String newTargetStartTime) {
		String oldTargetStartTime = targetStartTime;
		targetStartTime = newTargetStartTime;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.FILE_INFO__TARGET_START_TIME, oldTargetStartTime, targetStartTime));
	}

	public String getTargetCompletionTime() {
		return targetCompletionTime;
	}

	public void setTargetCompletionTime(String newTargetCompletionTime) {
		String oldTargetCompletionTime = targetCompletionTime;
		targetCompletionTime = newTargetCompletionTime;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.FILE_INFO__TARGET_COMPLETION_TIME, oldTargetCompletionTime, targetCompletionTime));
	}

	/**
	 * Features not listed fall through to eDynamicGet. The resolve flag has no effect on these
	 * attributes.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.FILE_INFO__FILE_INDEX:
				// The int is boxed into a new Integer on every call, so callers must compare
				// results with equals, not ==.
				return new Integer(getFileIndex());
			case EiPackage.FILE_INFO__LAST_FILE:
				// The shared Boolean constants are returned, so no new wrapper is created.
				return isLastFile() ? Boolean.TRUE : Boolean.FALSE;
			case EiPackage.FILE_INFO__TABLE_NAME:
				return getTableName();
			case EiPackage.FILE_INFO__VERSION:
				return getVersion();
			case EiPackage.FILE_INFO__DATE:
				return getDate();
			case EiPackage.FILE_INFO__START_TIME:
				return getStartTime();
			case EiPackage.FILE_INFO__COMPLETION_TIME:
				return getCompletionTime();
			case EiPackage.FILE_INFO__TARGET_START_TIME:
				return getTargetStartTime();
			case EiPackage.FILE_INFO__TARGET_COMPLETION_TIME:
				return getTargetCompletionTime();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Values arrive as Objects. Unrecognised features go to eDynamicSet.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.FILE_INFO__FILE_INDEX:
				// A null value throws NullPointerException on unboxing, and a non-Integer throws
				// ClassCastException. Either way the field is left unchanged.
				setFileIndex(((Integer)newValue).intValue());
				return;
			case EiPackage.FILE_INFO__LAST_FILE:
				// As above, null or a non-Boolean throws before lastFile changes.
				setLastFile(((Boolean)newValue).booleanValue());
				return;
			case EiPackage.FILE_INFO__TABLE_NAME:
				// A value that is neither a String nor null throws ClassCastException.
				setTableName((String)newValue);
				return;
			case EiPackage.FILE_INFO__VERSION:
				setVersion((String)newValue);
				return;
			case EiPackage.FILE_INFO__DATE:
				setDate((String)newValue);
				return;
			case EiPackage.FILE_INFO__START_TIME:
				setStartTime((String)newValue);
				return;
			case EiPackage.FILE_INFO__COMPLETION_TIME:
				setCompletionTime((String)newValue);
				return;
			case EiPackage.FILE_INFO__TARGET_START_TIME:
				setTargetStartTime((String)newValue);
				return;
			case EiPackage.FILE_INFO__TARGET_COMPLETION_TIME:
				setTargetCompletionTime((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting writes each default through the normal setter, -1 for fileIndex, false for
	 * lastFile and null for the Strings. Listeners therefore receive SET notifications, not UNSET.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.FILE_INFO__FILE_INDEX:
				setFileIndex(FILE_INDEX_EDEFAULT);
				return;
			case EiPackage.FILE_INFO__LAST_FILE:
				setLastFile(LAST_FILE_EDEFAULT);
				return;
			case EiPackage.FILE_INFO__TABLE_NAME:
				setTableName(TABLE_NAME_EDEFAULT);
				return;
			case EiPackage.FILE_INFO__VERSION:
				setVersion(VERSION_EDEFAULT);
				return;
			case EiPackage.FILE_INFO__DATE:
				setDate(DATE_EDEFAULT);
				return;
			case EiPackage.FILE_INFO__START_TIME:
				setStartTime(START_TIME_EDEFAULT);
				return;
			case EiPackage.FILE_INFO__COMPLETION_TIME:
				setCompletionTime(COMPLETION_TIME_EDEFAULT);
				return;
			case EiPackage.FILE_INFO__TARGET_START_TIME:
				setTargetStartTime(TARGET_START_TIME_EDEFAULT);
				return;
			case EiPackage.FILE_INFO__TARGET_COMPLETION_TIME:
				setTargetCompletionTime(TARGET_COMPLETION_TIME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * "Set" means "differs from the default". A fileIndex of -1 or a lastFile of false reads as
	 * unset even when assigned explicitly. For example, setFileIndex(-1) leaves eIsSet false,
	 * while setFileIndex(0) makes it true.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.FILE_INFO__FILE_INDEX:
				return fileIndex != FILE_INDEX_EDEFAULT;
			case EiPackage.FILE_INFO__LAST_FILE:
				return lastFile != LAST_FILE_EDEFAULT;
			case EiPackage.FILE_INFO__TABLE_NAME:
				// With a null default, the String attributes count as set only while non-null.
				return TABLE_NAME_EDEFAULT == null ? tableName != null : !TABLE_NAME_EDEFAULT.equals(tableName);
			case EiPackage.FILE_INFO__VERSION:
				return VERSION_EDEFAULT == null ? version != null : !VERSION_EDEFAULT.equals(version);
			case EiPackage.FILE_INFO__DATE:
				return DATE_EDEFAULT == null ? date != null : !DATE_EDEFAULT.equals(date);
			case EiPackage.FILE_INFO__START_TIME:
				return START_TIME_EDEFAULT == null ? startTime != null : !START_TIME_EDEFAULT.equals(startTime);
			case EiPackage.FILE_INFO__COMPLETION_TIME:
				return COMPLETION_TIME_EDEFAULT == null ? completionTime != null : !COMPLETION_TIME_EDEFAULT.equals(completionTime);
			case EiPackage.FILE_INFO__TARGET_START_TIME:
				return TARGET_START_TIME_EDEFAULT == null ? targetStartTime != null : !TARGET_START_TIME_EDEFAULT.equals(targetStartTime);
			case EiPackage.FILE_INFO__TARGET_COMPLETION_TIME:
				return TARGET_COMPLETION_TIME_EDEFAULT == null ? targetCompletionTime != null : !TARGET_COMPLETION_TIME_EDEFAULT.equals(targetCompletionTime);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the inherited form, without attribute values.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		// Every field is printed, including defaults, e.g. " (fileIndex: -1, lastFile: false,
		// tableName: null, ...)".
		result.append(" (fileIndex: ");
		result.append(fileIndex);
		result.append(", lastFile: ");
		result.append(lastFile);
		result.append(", tableName: ");
		result.append(tableName);
		result.append(", version: ");
		result.append(version);
		result.append(", date: ");
		result.append(date);
		result.append(", startTime: ");
		result.append(startTime);
		result.append(", completionTime: ");
		result.append(completionTime);
		result.append(", targetStartTime: ");
		result.append(targetStartTime);
		result.append(", targetCompletionTime: ");
		result.append(targetCompletionTime);
		result.append(')');
		return result.toString();
	}

} //FileInfoImpl
