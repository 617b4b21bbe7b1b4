package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.Hierarchy;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Hierarchy</b></em>'.
 */
public class HierarchyImpl extends EObjectImpl implements Hierarchy {
	/**
	 * The default value of the '{@link #getHierachyAttribute() <em>Hierachy Attribute</em>}' attribute.
	 */
	protected static final String HIERACHY_ATTRIBUTE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHierachyAttribute() <em>Hierachy Attribute</em>}' attribute.
	 */
	protected String hierachyAttribute = HIERACHY_ATTRIBUTE_EDEFAULT;

	/**
	 * The default value of the '{@link #getUnitNameAttribute() <em>Unit Name Attribute</em>}' attribute.
	 */
	protected static final String UNIT_NAME_ATTRIBUTE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUnitNameAttribute() <em>Unit Name Attribute</em>}' attribute.
	 */
	protected String unitNameAttribute = UNIT_NAME_ATTRIBUTE_EDEFAULT;

	/**
	 * The default value of the '{@link #getLeafUnitNameAttribute() <em>Leaf Unit Name Attribute</em>}' attribute.
	 */
	protected static final String LEAF_UNIT_NAME_ATTRIBUTE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLeafUnitNameAttribute() <em>Leaf Unit Name Attribute</em>}' attribute.
	 */
	protected String leafUnitNameAttribute = LEAF_UNIT_NAME_ATTRIBUTE_EDEFAULT;

	/**
	 * The default value of the '{@link #getImageSmall() <em>Image Small</em>}' attribute.
	 */
	protected static final String IMAGE_SMALL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getImageSmall() <em>Image Small</em>}' attribute.
	 */
	protected String imageSmall = IMAGE_SMALL_EDEFAULT;

	/**
	 * The default value of the '{@link #getImageLarge() <em>Image Large</em>}' attribute.
	 */
	protected static final String IMAGE_LARGE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getImageLarge() <em>Image Large</em>}' attribute.
	 */
	protected String imageLarge = IMAGE_LARGE_EDEFAULT;

	/**
	 * The default value of the '{@link #getLabelKey() <em>Label Key</em>}' attribute.
	 */
	protected static final String LABEL_KEY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLabelKey() <em>Label Key</em>}' attribute.
	 */
	protected String labelKey = LABEL_KEY_EDEFAULT;

	/**
	 * The default value of the '{@link #getIsPrimary() <em>Is Primary</em>}' attribute.
	 */
	protected static final int IS_PRIMARY_EDEFAULT = -1;

	/**
	 * The cached value of the '{@link #getIsPrimary() <em>Is Primary</em>}' attribute.
	 */
	protected int isPrimary = IS_PRIMARY_EDEFAULT;

	/**
	 * The default value of the '{@link #getOrdinal() <em>Ordinal</em>}' attribute.
	 */
	protected static final int ORDINAL_EDEFAULT = -1;

	/**
	 * The cached value of the '{@link #getOrdinal() <em>Ordinal</em>}' attribute.
	 */
	protected int ordinal = ORDINAL_EDEFAULT;

	/**
	 * The default value of the '{@link #getReadFrom() <em>Read From</em>}' attribute.
	 */
	protected static final int READ_FROM_EDEFAULT = -1;

	/**
	 * The cached value of the '{@link #getReadFrom() <em>Read From</em>}' attribute.
	 */
	protected int readFrom = READ_FROM_EDEFAULT;

	/**
	 * The constructor is protected, so instances come only from subclasses or from code in this
	 * package.
	 */
	protected HierarchyImpl() {
		super();
	}

	/**
	 * The numeric feature IDs used in every switch below are relative to the EClass returned here.
	 */
	protected EClass eStaticClass() {
		return EiPackage.eINSTANCE.getHierarchy();
	}

	/**
	 * Returns the value of the '<em><b>Hierachy Attribute</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Hierachy Attribute</em>' attribute.
	 * @see #setHierachyAttribute(String)
	 */
	public String getHierachyAttribute() {
		return hierachyAttribute;
	}

	/**
	 * Sets the value of the '{@link com.ibm.lwp.bpm.emf.ei.Hierarchy#getHierachyAttribute <em>Hierachy Attribute</em>}'
	 * attribute.
	 * 
	 * @param newHierachyAttribute
	 *            the new value of the '<em>Hierachy Attribute</em>' attribute.
	 * @see #getHierachyAttribute()
	 */
	public void setHierachyAttribute(String newHierachyAttribute) {
		// The old value is read before the field is overwritten so listeners receive both values.
		// A notification is sent even when the new value equals the old one. ID 0 must match case
		// 0 in eGet, eSet, eUnset and eIsSet.
		String oldHierachyAttribute = hierachyAttribute;
		hierachyAttribute = newHierachyAttribute;
		// The notification object is built only when eNotificationRequired reports that delivery
		// is on and adapters are attached.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					EiPackage.HIERARCHY__HIERACHY_ATTRIBUTE, oldHierachyAttribute,
					hierachyAttribute));
	}

	/**
	 * Returns the value of the '<em><b>Unit Name Attribute</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Unit Name Attribute</em>' attribute.
	 * @see #setUnitNameAttribute(String)
	 */
	public String getUnitNameAttribute() {
		return unitNameAttribute;
	}

	/**
	 * Sets the value of the '{@link com.ibm.lwp.bpm.emf.ei.Hierarchy#getUnitNameAttribute <em>Unit Name Attribute</em>}
	 * ' attribute.
	 * 
	 * @param newUnitNameAttribute
	 *            the new value of the '<em>Unit Name Attribute</em>' attribute.
	 * @see #getUnitNameAttribute()
	 */
	public void setUnitNameAttribute(String newUnitNameAttribute) {
		// ID 1 here must stay equal to case 1 in the reflective switches.
		String oldUnitNameAttribute = unitNameAttribute;
		unitNameAttribute = newUnitNameAttribute;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					EiPackage.HIERARCHY__UNIT_NAME_ATTRIBUTE, oldUnitNameAttribute,
					unitNameAttribute));
	}

	/**
	 * Returns the value of the '<em><b>Leaf Unit Name Attribute</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Leaf Unit Name Attribute</em>' attribute.
	 * @see #setLeafUnitNameAttribute(String)
	 */
	public String getLeafUnitNameAttribute() {
		return leafUnitNameAttribute;
	}

	/**
	 * Sets the value of the '{@link com.ibm.lwp.bpm.emf.ei.Hierarchy#getLeafUnitNameAttribute <em>Leaf Unit Name
	 * Attribute</em>}' attribute.
	 * 
	 * @param newLeafUnitNameAttribute
	 *            the new value of the '<em>Leaf Unit Name Attribute</em>' attribute.
	 * @see #getLeafUnitNameAttribute()
	 */
	public void setLeafUnitNameAttribute(String newLeafUnitNameAttribute) {
		// ID 2 here must stay equal to case 2 in the reflective switches.
		String oldLeafUnitNameAttribute = leafUnitNameAttribute;
		leafUnitNameAttribute = newLeafUnitNameAttribute;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					EiPackage.HIERARCHY__LEAF_UNIT_NAME_ATTRIBUTE, oldLeafUnitNameAttribute,
					leafUnitNameAttribute));
	}

	/**
	 * Returns the value of the '<em><b>Image Small</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Image Small</em>' attribute.
	 * @see #setImageSmall(String)
	 */
	public String getImageSmall() {
		return imageSmall;
	}

	/**
	 * Sets the value of the '{@link com.ibm.lwp.bpm.emf.ei.Hierarchy#getImageSmall <em>Image Small</em>}' attribute.
	 * 
	 * @param newImageSmall
	 *            the new value of the '<em>Image Small</em>' attribute.
	 * @see #getImageSmall()
	 */
	public void setImageSmall(String newImageSmall) {
		String oldImageSmall = imageSmall;
		imageSmall = newImageSmall;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					EiPackage.HIERARCHY__IMAGE_SMALL, oldImageSmall, imageSmall));
	}

	/**
	 * Returns the value of the '<em><b>Image Large</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Image Large</em>' attribute.
	 * @see #setImageLarge(String)
	 */
	public String getImageLarge() {
		return imageLarge;
	}

	/**
	 * Sets the value of the '{@link com.ibm.lwp.bpm.emf.ei.Hierarchy#getImageLarge <em>Image Large</em>}' attribute.
	 * 
	 * @param newImageLarge
	 *            the new value of the '<em>Image Large</em>' attribute.
	 * @see #getImageLarge()
	 */
	public void setImageLarge(String newImageLarge) {
		String oldImageLarge = imageLarge;
		imageLarge = newImageLarge;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					EiPackage.HIERARCHY__IMAGE_LARGE, oldImageLarge, imageLarge));
	}

	/**
	 * Returns the value of the '<em><b>Label Key</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Label Key</em>' attribute.
	 * @see #setLabelKey(String)
	 */
	public String getLabelKey() {
		return labelKey;
	}

	/**
	 * Sets the value of the '{@link com.ibm.lwp.bpm.emf.ei.Hierarchy#getLabelKey <em>Label Key</em>}' attribute.
	 * 
	 * @param newLabelKey
	 *            the new value of the '<em>Label Key</em>' attribute.
	 * @see #getLabelKey()
	 */
	public void setLabelKey(String newLabelKey) {
		String oldLabelKey = labelKey;
		labelKey = newLabelKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					EiPackage.HIERARCHY__LABEL_KEY, oldLabelKey, labelKey));
	}

	/**
	 * Returns the value of the '<em><b>Is Primary</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Is Primary</em>' attribute.
	 * @see #setIsPrimary(int)
	 */
	public int getIsPrimary() {
		return isPrimary;
	}

	/**
	 * Sets the value of the '{@link com.ibm.lwp.bpm.emf.ei.Hierarchy#getIsPrimary <em>Is Primary</em>}' attribute.
	 * 
	 * @param newIsPrimary
	 *            the new value of the '<em>Is Primary</em>' attribute.
	 * @see #getIsPrimary()
	 */
	public void setIsPrimary(int newIsPrimary) {
		// Any int is stored, including the default -1. No range check is made.
		int oldIsPrimary = isPrimary;
		isPrimary = newIsPrimary;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					EiPackage.HIERARCHY__IS_PRIMARY, oldIsPrimary, isPrimary));
	}

	/**
	 * Returns the value of the '<em><b>Ordinal</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Ordinal</em>' attribute.
	 * @see #setOrdinal(int)
	 */
	public int getOrdinal() {
		return ordinal;
	}

	/**
	 * Sets the value of the '{@link com.ibm.lwp.bpm.emf.ei.Hierarchy#getOrdinal <em>Ordinal</em>}' attribute.
	 * 
	 * @param newOrdinal
	 *            the new value of the '<em>Ordinal</em>' attribute.
	 * @see #getOrdinal()
	 */
	public void setOrdinal(int newOrdinal) {
		// Setting -1 stores the default, so eIsSet then reports the ordinal as unset.
		int oldOrdinal = ordinal;
		ordinal = newOrdinal;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					EiPackage.HIERARCHY__ORDINAL, oldOrdinal, ordinal));
	}

	/**
	 * Returns the value of the '<em><b>Read From</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Read From</em>' attribute.
	 * @see #setReadFrom(int)
	 */
	public int getReadFrom() {
		return readFrom;
	}

	/**
	 * Sets the value of the '{@link com.ibm.lwp.bpm.emf.ei.Hierarchy#getReadFrom <em>Read From</em>}' attribute.
	 * 
	 * @param newReadFrom
	 *            the new value of the '<em>Read From</em>' attribute.
	 * @see #getReadFrom()
	 */
	public void setReadFrom(int newReadFrom) {
		// ID 8 is the last feature handled here. Adding a feature means extending all four
		// reflective switches with the next ID.
		int oldReadFrom = readFrom;
		readFrom = newReadFrom;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					EiPackage.HIERARCHY__READ_FROM, oldReadFrom, readFrom));
	}

	/**
	 * Reflective read. Each int feature is boxed into a new Integer on every call, so two reads of
	 * the same value are equal but not identical.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.HIERARCHY__HIERACHY_ATTRIBUTE :
				return getHierachyAttribute();
			case EiPackage.HIERARCHY__UNIT_NAME_ATTRIBUTE :
				return getUnitNameAttribute();
			case EiPackage.HIERARCHY__LEAF_UNIT_NAME_ATTRIBUTE :
				return getLeafUnitNameAttribute();
			case EiPackage.HIERARCHY__IMAGE_SMALL :
				return getImageSmall();
			case EiPackage.HIERARCHY__IMAGE_LARGE :
				return getImageLarge();
			case EiPackage.HIERARCHY__LABEL_KEY :
				return getLabelKey();
			case EiPackage.HIERARCHY__IS_PRIMARY :
				return new Integer(getIsPrimary());
			case EiPackage.HIERARCHY__ORDINAL :
				return new Integer(getOrdinal());
			case EiPackage.HIERARCHY__READ_FROM :
				return new Integer(getReadFrom());
		}
		// Features not owned by this class fall through to dynamic storage.
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * String features accept null. Int features need a non-null Integer, since null throws
	 * NullPointerException and any other type throws ClassCastException.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.HIERARCHY__HIERACHY_ATTRIBUTE :
				setHierachyAttribute((String) newValue);
				return;
			case EiPackage.HIERARCHY__UNIT_NAME_ATTRIBUTE :
				setUnitNameAttribute((String) newValue);
				return;
			case EiPackage.HIERARCHY__LEAF_UNIT_NAME_ATTRIBUTE :
				setLeafUnitNameAttribute((String) newValue);
				return;
			case EiPackage.HIERARCHY__IMAGE_SMALL :
				setImageSmall((String) newValue);
				return;
			case EiPackage.HIERARCHY__IMAGE_LARGE :
				setImageLarge((String) newValue);
				return;
			case EiPackage.HIERARCHY__LABEL_KEY :
				setLabelKey((String) newValue);
				return;
			case EiPackage.HIERARCHY__IS_PRIMARY :
				setIsPrimary(((Integer) newValue).intValue());
				return;
			case EiPackage.HIERARCHY__ORDINAL :
				setOrdinal(((Integer) newValue).intValue());
				return;
			case EiPackage.HIERARCHY__READ_FROM :
				setReadFrom(((Integer) newValue).intValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unset restores each default through the normal setter, so listeners see a SET notification
	 * carrying the default rather than an UNSET.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.HIERARCHY__HIERACHY_ATTRIBUTE :
				setHierachyAttribute(HIERACHY_ATTRIBUTE_EDEFAULT);
				return;
			case EiPackage.HIERARCHY__UNIT_NAME_ATTRIBUTE :
				setUnitNameAttribute(UNIT_NAME_ATTRIBUTE_EDEFAULT);
				return;
			case EiPackage.HIERARCHY__LEAF_UNIT_NAME_ATTRIBUTE :
				setLeafUnitNameAttribute(LEAF_UNIT_NAME_ATTRIBUTE_EDEFAULT);
				return;
			case EiPackage.HIERARCHY__IMAGE_SMALL :
				setImageSmall(IMAGE_SMALL_EDEFAULT);
				return;
			case EiPackage.HIERARCHY__IMAGE_LARGE :
				setImageLarge(IMAGE_LARGE_EDEFAULT);
				return;
			case EiPackage.HIERARCHY__LABEL_KEY :
				setLabelKey(LABEL_KEY_EDEFAULT);
				return;
			case EiPackage.HIERARCHY__IS_PRIMARY :
				setIsPrimary(IS_PRIMARY_EDEFAULT);
				return;
			case EiPackage.HIERARCHY__ORDINAL :
				setOrdinal(ORDINAL_EDEFAULT);
				return;
			case EiPackage.HIERARCHY__READ_FROM :
				setReadFrom(READ_FROM_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * A feature counts as set only when it differs from its default. setOrdinal(-1) reads as
	 * unset, while setLabelKey("") reads as set because the String default is null.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.HIERARCHY__HIERACHY_ATTRIBUTE :
				// With a null default only the first branch runs. The equals branch covers a
				// non-null default.
				return HIERACHY_ATTRIBUTE_EDEFAULT == null
						? hierachyAttribute != null
						: !HIERACHY_ATTRIBUTE_EDEFAULT.equals(hierachyAttribute);
			case EiPackage.HIERARCHY__UNIT_NAME_ATTRIBUTE :
				return UNIT_NAME_ATTRIBUTE_EDEFAULT == null
						? unitNameAttribute != null
						: !UNIT_NAME_ATTRIBUTE_EDEFAULT.equals(unitNameAttribute);
			case EiPackage.HIERARCHY__LEAF_UNIT_NAME_ATTRIBUTE :
				return LEAF_UNIT_NAME_ATTRIBUTE_EDEFAULT == null
						? leafUnitNameAttribute != null
						: !LEAF_UNIT_NAME_ATTRIBUTE_EDEFAULT.equals(leafUnitNameAttribute);
			case EiPackage.HIERARCHY__IMAGE_SMALL :
				return IMAGE_SMALL_EDEFAULT == null
						? imageSmall != null
						: !IMAGE_SMALL_EDEFAULT.equals(imageSmall);
			case EiPackage.HIERARCHY__IMAGE_LARGE :
				return IMAGE_LARGE_EDEFAULT == null
						? imageLarge != null
						: !IMAGE_LARGE_EDEFAULT.equals(imageLarge);
			case EiPackage.HIERARCHY__LABEL_KEY :
				return LABEL_KEY_EDEFAULT == null
						? labelKey != null
						: !LABEL_KEY_EDEFAULT.equals(labelKey);
			case EiPackage.HIERARCHY__IS_PRIMARY :
				return isPrimary != IS_PRIMARY_EDEFAULT;
			case EiPackage.HIERARCHY__ORDINAL :
				return ordinal != ORDINAL_EDEFAULT;
			case EiPackage.HIERARCHY__READ_FROM :
				return readFrom != READ_FROM_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * The output lists every attribute, with nulls printed as "null" and unset ints as -1.
	 */
	public String toString() {
		// A proxy's fields hold only defaults, so only the base text is returned.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (hierachyAttribute: ");
		result.append(hierachyAttribute);
		result.append(", unitNameAttribute: ");
		result.append(unitNameAttribute);
		result.append(", leafUnitNameAttribute: ");
		result.append(leafUnitNameAttribute);
		result.append(", imageSmall: ");
		result.append(imageSmall);
		result.append(", imageLarge: ");
		result.append(imageLarge);
		result.append(", labelKey: ");
		result.append(labelKey);
		result.append(", isPrimary: ");
		result.append(isPrimary);
		result.append(", ordinal: ");
		result.append(ordinal);
		result.append(", readFrom: ");
		result.append(readFrom);
		result.append(')');
		return result.toString();
	}

} //HierarchyImpl
