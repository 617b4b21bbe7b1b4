package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.Label;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * This class implements the Label interface.
 * Get and Set methods, as well as eGet, eSet, eUnset,
 * eIsSet methods are implemented.
 * This is a base class.
 * @see com.ibm.lwp.bpm.emf.ei.Label
 * 
 */
public class LabelImpl extends EObjectImpl implements Label {

  // Default values used when this model object is constructed.
  protected static final String LOCALE_EDEFAULT   = null;
  /**
   * With null defaults, a new Label reports all three attributes as unset in eIsSet.
   */
  protected static final String VALUE_EDEFAULT    = null;
  protected static final String DEFAULT_VALUE_EDEFAULT   = null;

  protected String locale       = LOCALE_EDEFAULT;
  protected String value        = VALUE_EDEFAULT;
  protected String defaultValue = DEFAULT_VALUE_EDEFAULT;

  /**
   * Constructor for LabelImpl.
   */
  protected LabelImpl() {}

  /**
   * Returns the static EClass for LabelImpl.
   * @see com.ibm.lwp.bpm.emf.ei.Label
   * @return EClass
   */
  protected EClass eStaticClass() {
    // Feature IDs 0, 1 and 2 used in this class must match the order of the attributes of the
    // Label EClass returned here.
    return EiPackage.eINSTANCE.getLabel();
  }

  /**
   * Returns AttributeValue the first data in the <locale> tag
   * that appears in <label> tag in Intermediate Stage Format
   * 
   * @return String
   * @see com.ibm.lwp.bpm.emf.ei.Label#getLocale
   */
  public String getLocale() {
    return locale;
  }

  /**
   * Sets the locale, then, notifies the observers.
   * 
   * @param newLocale A string to be set to
   * @see com.ibm.lwp.bpm.emf.ei.Label#setLocale(java.lang.String) 
   */
  public void setLocale(String newLocale) {
    // The old value is kept so listeners get both old and new. A notification goes out even when
    // the new value equals the old one.
    String oldLocale = locale;
    locale = newLocale;
    // A notification is built only when adapters are attached and delivery is on, so setting
    // values with no listeners costs nothing extra.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.LABEL__LOCALE, oldLocale, locale));
  }

  /**
   * Returns AttributeValue the first data in the <value> tag
   * that appears in <label> tag in Intermediate Stage Format
   * 
   * @return String
   * @see com.ibm.lwp.bpm.emf.ei.Label#getValue
   */
  public String getValue() {
    return value;
  }

  /**
   * Sets the value, then, notifies the observers.
   * 
   * @param newValue A string to be set to
   * @see com.ibm.lwp.bpm.emf.ei.Label#setValue(java.lang.String) 
   */
  public void setValue(String newValue) {
    String oldValue = value;
    value = newValue;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.LABEL__VALUE, oldValue, value));
  }
  
  /**
   * Returns AttributeValue the first data in the <defaultValue> tag
   * that appears in <label> tag in Intermediate Stage Format
   * 
   * @return String
   * @see com.ibm.lwp.bpm.emf.ei.Label#getDefaultValue
   */
  public String getDefaultValue() {
    return defaultValue;
  }

  /**
   * Sets the defaultValue in <label> tag, then, notifies the observers.
   * 
   * @param newDefaultValue A string to be set to
   * @see com.ibm.lwp.bpm.emf.ei.Label#setDefaultValue(java.lang.String) 
   */
  public void setDefaultValue(String newDefaultValue) {
    String oldDefaultValue = defaultValue;
    defaultValue = newDefaultValue;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.LABEL__DEFAULT_VALUE, oldDefaultValue, defaultValue));
  }
  
  /**
   * Gets the value of the given model feature.
   * By the feature, the model object identifies which value it should return.
   * Implements the eGet method
   * @see com.ibm.lwp.bpm.emf.ei.Label 
   */
  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    // Cases 0, 1 and 2 are locale, value and defaultValue, the same IDs the setters put in their
    // notifications. Any other feature falls through to dynamic handling.
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case EiPackage.LABEL__LOCALE :
        return getLocale();
      case EiPackage.LABEL__VALUE :
        return getValue();
      case EiPackage.LABEL__DEFAULT_VALUE :
        return getDefaultValue();
    }
    return eDynamicGet(eFeature, resolve);
  }

  /**
   * Sets the value of the given model feature.
   * By the feature, the model object identifies which value it should set to.
   * Implements the eSet method
   * @see com.ibm.lwp.bpm.emf.ei.Label 
   */
  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case EiPackage.LABEL__LOCALE :
        // A non-String value throws ClassCastException. A null value is accepted and clears the
        // field.
        setLocale((String)newValue);
        return;
      case EiPackage.LABEL__VALUE :
        setValue((String)newValue);
        return;
      case EiPackage.LABEL__DEFAULT_VALUE :
        setDefaultValue((String)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  /**
   * Unsets the value of the given model feature.
   * By the feature, the model object identifies which value it should unset.
   * Implements the eUnset method
   * @see com.ibm.lwp.bpm.emf.ei.Label 
   */
  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case EiPackage.LABEL__LOCALE :
        // Unset goes through the setter, so listeners see the change back to null.
        setLocale(LOCALE_EDEFAULT);
        return;
      case EiPackage.LABEL__VALUE :
        setValue(VALUE_EDEFAULT);
        return;
      case EiPackage.LABEL__DEFAULT_VALUE :
        setDefaultValue(DEFAULT_VALUE_EDEFAULT);
        return;
    }
    eDynamicUnset(eFeature);
  }

  /**
   * Judges if the value of the given model feature is set.
   * By the feature, the model object identifies which value it should judge.
   * Implements the eIsSet method
   * @see com.ibm.lwp.bpm.emf.ei.Label 
   */
  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case EiPackage.LABEL__LOCALE :
        // Because the default is null, set means non-null. An empty string counts as set.
        return LOCALE_EDEFAULT == null ? locale != null : !LOCALE_EDEFAULT.equals(locale);
      case EiPackage.LABEL__VALUE :
        return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
      case EiPackage.LABEL__DEFAULT_VALUE :
        return DEFAULT_VALUE_EDEFAULT == null ? defaultValue != null : !DEFAULT_VALUE_EDEFAULT.equals(defaultValue);
    }
    return eDynamicIsSet(eFeature);
  }

  /**
   * Returns the information of this model object.
   * This returns the brief, formatted information of this model object.
   * @see com.ibm.lwp.bpm.emf.ei.Label 
   */
  public String toString() {
    // A proxy prints only the base description, without these fields.
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (locale: ");
    result.append(locale);
    result.append(", value: ");
    result.append(value);
    result.append(", defaultValue: ");
    result.append(defaultValue);
    result.append(')');
    return result.toString();
  }

} //LabelImpl
