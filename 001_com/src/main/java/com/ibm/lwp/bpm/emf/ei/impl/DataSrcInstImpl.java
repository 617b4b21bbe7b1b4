package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.DataSrcInst;
import com.ibm.lwp.bpm.emf.ei.EiPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Model object with two string attributes, both defaulting to null. Feature ID 0 is dataSourceName
 * and 1 is instanceAttributes. These literals are repeated in the setters and in every reflective
 * method, which must stay in step.
 */
public class DataSrcInstImpl extends EObjectImpl implements DataSrcInst {
	/**
	 * The default value of the '{@link #getDataSourceName() <em>Data Source Name</em>}'
	 * attribute.
	 * @see #getDataSourceName()
	 */
	protected static final String DATA_SOURCE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDataSourceName() <em>Data Source Name</em>}'
	 * attribute.
	 * @see #getDataSourceName()
	 */
	protected String dataSourceName = DATA_SOURCE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getInstanceAttributes() <em>Instance Attributes</em>}'
	 * attribute.
	 * @see #getInstanceAttributes()
	 */
	protected static final String INSTANCE_ATTRIBUTES_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInstanceAttributes() <em>Instance Attributes</em>}'
	 * attribute.
	 * @see #getInstanceAttributes()
	 */
	protected String instanceAttributes = INSTANCE_ATTRIBUTES_EDEFAULT;

	/**
	 * Protected, so instances come from EiFactoryImpl.createDataSrcInst.
	 */
	protected DataSrcInstImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return EiPackage.eINSTANCE.getDataSrcInst();
	}

	/**
	 * Returns the value of the '<em><b>Data Source Name</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Data Source Name</em>' attribute.
	 * @see #setDataSourceName(String)
	 */
	public String getDataSourceName() {
		return dataSourceName;
	}

	/**
	 * Sets the value of the '{@link com.ibm.lwp.bpm.emf.ei.DataSrcInst#getDataSourceName <em>Data Source Name</em>}' attribute.
	 * @param newDataSourceName the new value of the '<em>Data Source Name</em>' attribute.
	 * @see #getDataSourceName()
	 */
	public void setDataSourceName(String newDataSourceName) {
		// A notification is sent on every set, even when the value is unchanged, and is built only
		// when an observer needs it.
		String oldDataSourceName = dataSourceName;
		dataSourceName = newDataSourceName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.DATA_SRC_INST__DATA_SOURCE_NAME, oldDataSourceName, dataSourceName));
	}

	/**
	 * Returns the value of the '<em><b>Instance Attributes</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Instance Attributes</em>' attribute.
	 * @see #setInstanceAttributes(String)
	 */
	public String getInstanceAttributes() {
		return instanceAttributes;
	}

	/**
	 * Sets the value of the '{@link com.ibm.lwp.bpm.emf.ei.DataSrcInst#getInstanceAttributes <em>Instance Attributes</em>}' attribute.
	 * @param newInstanceAttributes the new value of the '<em>Instance Attributes</em>' attribute.
	 * @see #getInstanceAttributes()
	 */
	public void setInstanceAttributes(String newInstanceAttributes) {
		String oldInstanceAttributes = instanceAttributes;
		instanceAttributes = newInstanceAttributes;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EiPackage.DATA_SRC_INST__INSTANCE_ATTRIBUTES, oldInstanceAttributes, instanceAttributes));
	}

	// Feature IDs: 0 dataSourceName, 1 instanceAttributes
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.DATA_SRC_INST__DATA_SOURCE_NAME:
				return getDataSourceName();
			case EiPackage.DATA_SRC_INST__INSTANCE_ATTRIBUTES:
				return getInstanceAttributes();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.DATA_SRC_INST__DATA_SOURCE_NAME:
				// A non-String value throws ClassCastException, while null clears the attribute.
				setDataSourceName((String)newValue);
				return;
			case EiPackage.DATA_SRC_INST__INSTANCE_ATTRIBUTES:
				setInstanceAttributes((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		// Resets to null through the setters, so observers see a SET rather than an UNSET.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.DATA_SRC_INST__DATA_SOURCE_NAME:
				setDataSourceName(DATA_SOURCE_NAME_EDEFAULT);
				return;
			case EiPackage.DATA_SRC_INST__INSTANCE_ATTRIBUTES:
				setInstanceAttributes(INSTANCE_ATTRIBUTES_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case EiPackage.DATA_SRC_INST__DATA_SOURCE_NAME:
				// Both defaults are null, so a field counts as set exactly when it is non-null. An
				// empty string counts as set.
				return DATA_SOURCE_NAME_EDEFAULT == null ? dataSourceName != null : !DATA_SOURCE_NAME_EDEFAULT.equals(dataSourceName);
			case EiPackage.DATA_SRC_INST__INSTANCE_ATTRIBUTES:
				return INSTANCE_ATTRIBUTES_EDEFAULT == null ? instanceAttributes != null : !INSTANCE_ATTRIBUTES_EDEFAULT.equals(instanceAttributes);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only the base form.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (dataSourceName: ");
		result.append(dataSourceName);
		result.append(", instanceAttributes: ");
		result.append(instanceAttributes);
		result.append(')');
		return result.toString();
	}

}
