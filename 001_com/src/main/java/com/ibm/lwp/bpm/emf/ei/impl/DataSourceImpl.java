package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.DataSource;
import com.ibm.lwp.bpm.emf.ei.EiPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Model object holding eight string attributes, each with a null default. Feature IDs 0 to 7
 * appear as literals in the setters and in eGet, eSet, eUnset and eIsSet. Adding or reordering a
 * feature means updating all of these together and keeping them in line with the DataSource class
 * in EiPackage.
 */
public class DataSourceImpl extends EObjectImpl implements DataSource {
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
	 * The default value of the '{@link #getDescription() <em>Description</em>}'
	 * attribute.
	 * @see #getDescription()
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}'
	 * attribute.
	 * @see #getDescription()
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getWSDL() <em>WSDL</em>}' attribute.
	 * @see #getWSDL()
	 */
	protected static final String WSDL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getWSDL() <em>WSDL</em>}' attribute.
	 * @see #getWSDL()
	 */
	protected String wSDL = WSDL_EDEFAULT;

	/**
	 * The default value of the '{@link #getHttpConfig() <em>Http Config</em>}'
	 * attribute.
	 * @see #getHttpConfig()
	 */
	protected static final String HTTP_CONFIG_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHttpConfig() <em>Http Config</em>}'
	 * attribute.
	 * @see #getHttpConfig()
	 */
	protected String httpConfig = HTTP_CONFIG_EDEFAULT;

	/**
	 * The default value of the '{@link #getRequestConfig() <em>Request Config</em>}
	 * ' attribute.
	 * @see #getRequestConfig()
	 */
	protected static final String REQUEST_CONFIG_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRequestConfig() <em>Request Config</em>}
	 * ' attribute.
	 * @see #getRequestConfig()
	 */
	protected String requestConfig = REQUEST_CONFIG_EDEFAULT;

	/**
	 * The default value of the '{@link #getResponseConfig() <em>Response Config</em>}
	 * ' attribute.
	 * @see #getResponseConfig()
	 */
	protected static final String RESPONSE_CONFIG_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getResponseConfig() <em>Response Config</em>}
	 * ' attribute.
	 * @see #getResponseConfig()
	 */
	protected String responseConfig = RESPONSE_CONFIG_EDEFAULT;

	/**
	 * The default value of the '{@link #getSourceAttributes() <em>Source Attributes</em>}
	 * ' attribute.
	 * @see #getSourceAttributes()
	 */
	protected static final String SOURCE_ATTRIBUTES_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSourceAttributes() <em>Source Attributes</em>}
	 * ' attribute.
	 * @see #getSourceAttributes()
	 */
	protected String sourceAttributes = SOURCE_ATTRIBUTES_EDEFAULT;

	/**
	 * The default value of the '{@link #getClassName() <em>Class Name</em>}'
	 * attribute.
	 * @see #getClassName()
	 */
	protected static final String CLASS_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getClassName() <em>Class Name</em>}'
	 * attribute.
	 * @see #getClassName()
	 */
	protected String className = CLASS_NAME_EDEFAULT;

	/**
	 * Protected, so code outside the package and subclasses obtains instances through
	 * EiFactoryImpl.createDataSource.
	 */
	protected DataSourceImpl() {
		super();
	}

	/**
	 * eDerivedStructuralFeatureID resolves features against this EClass, so the switch IDs below
	 * use its numbering.
	 */
	protected EClass eStaticClass() {
		return EiPackage.eINSTANCE.getDataSource();
	}

	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the '{@link com.ibm.lwp.bpm.emf.ei.DataSource#getName
	 * <em>Name</em>}' attribute.
	 * 
	 * @param newName
	 *            the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 */
	public void setName(String newName) {
		// The old value is captured before assignment so the notification can carry both old and
		// new. There is no equality check, so setting the same value again still sends a SET
		// notification when observers are attached.
		String oldName = name;
		name = newName;
		// The notification object is built only when eNotificationRequired reports an observer, so
		// an unobserved object pays for nothing but the assignment.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					EiPackage.DATA_SOURCE__NAME, oldName, name));
	}

	/**
	 * Returns the value of the '<em><b>Description</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Description</em>' attribute.
	 * @see #setDescription(String)
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the value of the '{@link com.ibm.lwp.bpm.emf.ei.DataSource#getDescription
	 * <em>Description</em>}' attribute.
	 * 
	 * @param newDescription
	 *            the new value of the '<em>Description</em>' attribute.
	 * @see #getDescription()
	 */
	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		// The literal 1 here must equal the description case in eGet, eSet, eUnset and eIsSet.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					EiPackage.DATA_SOURCE__DESCRIPTION, oldDescription,
					description));
	}

	/**
	 * Returns the value of the '<em><b>WSDL</b></em>' attribute.
	 * 
	 * @return the value of the '<em>WSDL</em>' attribute.
	 * @see #setWSDL(String)
	 */
	public String getWSDL() {
		return wSDL;
	}

	/**
	 * Sets the value of the '{@link com.ibm.lwp.bpm.emf.ei.DataSource#getWSDL
	 * <em>WSDL</em>}' attribute.
	 * 
	 * @param newWSDL
	 *            the new value of the '<em>WSDL</em>' attribute.
	 * @see #getWSDL()
	 */
	public void setWSDL(String newWSDL) {
		String oldWSDL = wSDL;
		wSDL = newWSDL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					EiPackage.DATA_SOURCE__WSDL, oldWSDL, wSDL));
	}

	/**
	 * Returns the value of the '<em><b>Http Config</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Http Config</em>' attribute.
	 * @see #setHttpConfig(String)
	 */
	public String getHttpConfig() {
		return httpConfig;
	}

	/**
	 * Sets the value of the '{@link com.ibm.lwp.bpm.emf.ei.DataSource#getHttpConfig
	 * <em>Http Config</em>}' attribute.
	 * 
	 * @param newHttpConfig
	 *            the new value of the '<em>Http Config</em>' attribute.
	 * @see #getHttpConfig()
	 */
	public void setHttpConfig(String newHttpConfig) {
		String oldHttpConfig = httpConfig;
		httpConfig = newHttpConfig;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					EiPackage.DATA_SOURCE__HTTP_CONFIG, oldHttpConfig,
					httpConfig));
	}

	/**
	 * Returns the value of the '<em><b>Request Config</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Request Config</em>' attribute.
	 * @see #setRequestConfig(String)
	 */
	public String getRequestConfig() {
		return requestConfig;
	}

	/**
	 * Sets the value of the '{@link com.ibm.lwp.bpm.emf.ei.DataSource#getRequestConfig
	 * <em>Request Config</em>}' attribute.
	 * 
	 * @param newRequestConfig
	 *            the new value of the '<em>Request Config</em>' attribute.
	 * @see #getRequestConfig()
	 */
	public void setRequestConfig(String newRequestConfig) {
		String oldRequestConfig = requestConfig;
		requestConfig = newRequestConfig;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					EiPackage.DATA_SOURCE__REQUEST_CONFIG, oldRequestConfig,
					requestConfig));
	}

	/**
	 * Returns the value of the '<em><b>Response Config</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Response Config</em>' attribute.
	 * @see #setResponseConfig(String)
	 */
	public String getResponseConfig() {
		return responseConfig;
	}

	/**
	 * Sets the value of the '{@link com.ibm.lwp.bpm.emf.ei.DataSource#getResponseConfig
	 * <em>Response Config</em>}' attribute.
	 * 
	 * @param newResponseConfig
	 *            the new value of the '<em>Response Config</em>' attribute.
	 * @see #getResponseConfig()
	 */
	public void setResponseConfig(String newResponseConfig) {
		String oldResponseConfig = responseConfig;
		responseConfig = newResponseConfig;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					EiPackage.DATA_SOURCE__RESPONSE_CONFIG, oldResponseConfig,
					responseConfig));
	}

	/**
	 * Returns the value of the '<em><b>Source Attributes</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Source Attributes</em>' attribute.
	 * @see #setSourceAttributes(String)
	 */
	public String getSourceAttributes() {
		return sourceAttributes;
	}

	/**
	 * Sets the value of the '{@link com.ibm.lwp.bpm.emf.ei.DataSource#getSourceAttributes
	 * <em>Source Attributes</em>}' attribute.
	 * 
	 * @param newSourceAttributes
	 *            the new value of the '<em>Source Attributes</em>' attribute.
	 * @see #getSourceAttributes()
	 */
	public void setSourceAttributes(String newSourceAttributes) {
		String oldSourceAttributes = sourceAttributes;
		sourceAttributes = newSourceAttributes;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					EiPackage.DATA_SOURCE__SOURCE_ATTRIBUTES,
					oldSourceAttributes, sourceAttributes));
	}

	/**
	 * Returns the value of the '<em><b>Class Name</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Class Name</em>' attribute.
	 * @see #setClassName(String)
	 */
	public String getClassName() {
		return className;
	}

	/**
	 * Sets the value of the '{@link com.ibm.lwp.bpm.emf.ei.DataSource#getClassName
	 * <em>Class Name</em>}' attribute.
	 * 
	 * @param newClassName
	 *            the new value of the '<em>Class Name</em>' attribute.
	 * @see #getClassName()
	 */
	public void setClassName(String newClassName) {
		String oldClassName = className;
		className = newClassName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					EiPackage.DATA_SOURCE__CLASS_NAME, oldClassName, className));
	}

	// Feature IDs: 0 name, 1 description, 2 wSDL, 3 httpConfig,
	// 4 requestConfig, 5 responseConfig, 6 sourceAttributes, 7 className
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Features outside 0 to 7 fall through to eDynamicGet. The resolve flag has no effect on
		// these plain string attributes.
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case EiPackage.DATA_SOURCE__NAME:
			return getName();
		case EiPackage.DATA_SOURCE__DESCRIPTION:
			return getDescription();
		case EiPackage.DATA_SOURCE__WSDL:
			return getWSDL();
		case EiPackage.DATA_SOURCE__HTTP_CONFIG:
			return getHttpConfig();
		case EiPackage.DATA_SOURCE__REQUEST_CONFIG:
			return getRequestConfig();
		case EiPackage.DATA_SOURCE__RESPONSE_CONFIG:
			return getResponseConfig();
		case EiPackage.DATA_SOURCE__SOURCE_ATTRIBUTES:
			return getSourceAttributes();
		case EiPackage.DATA_SOURCE__CLASS_NAME:
			return getClassName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// The casts throw ClassCastException for a value that is not a String. A null value passes
		// through and clears the attribute.
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case EiPackage.DATA_SOURCE__NAME:
			setName((String) newValue);
			return;
		case EiPackage.DATA_SOURCE__DESCRIPTION:
			setDescription((String) newValue);
			return;
		case EiPackage.DATA_SOURCE__WSDL:
			setWSDL((String) newValue);
			return;
		case EiPackage.DATA_SOURCE__HTTP_CONFIG:
			setHttpConfig((String) newValue);
			return;
		case EiPackage.DATA_SOURCE__REQUEST_CONFIG:
			setRequestConfig((String) newValue);
			return;
		case EiPackage.DATA_SOURCE__RESPONSE_CONFIG:
			setResponseConfig((String) newValue);
			return;
		case EiPackage.DATA_SOURCE__SOURCE_ATTRIBUTES:
			setSourceAttributes((String) newValue);
			return;
		case EiPackage.DATA_SOURCE__CLASS_NAME:
			setClassName((String) newValue);
			return;
		}
		// Features not matched above are passed on to the dynamic handling in the base class.
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		// Unsetting goes through the setters, so observers receive a SET notification from the old
		// value to null, not an UNSET one.
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case EiPackage.DATA_SOURCE__NAME:
			setName(NAME_EDEFAULT);
			return;
		case EiPackage.DATA_SOURCE__DESCRIPTION:
			setDescription(DESCRIPTION_EDEFAULT);
			return;
		case EiPackage.DATA_SOURCE__WSDL:
			setWSDL(WSDL_EDEFAULT);
			return;
		case EiPackage.DATA_SOURCE__HTTP_CONFIG:
			setHttpConfig(HTTP_CONFIG_EDEFAULT);
			return;
		case EiPackage.DATA_SOURCE__REQUEST_CONFIG:
			setRequestConfig(REQUEST_CONFIG_EDEFAULT);
			return;
		case EiPackage.DATA_SOURCE__RESPONSE_CONFIG:
			setResponseConfig(RESPONSE_CONFIG_EDEFAULT);
			return;
		case EiPackage.DATA_SOURCE__SOURCE_ATTRIBUTES:
			setSourceAttributes(SOURCE_ATTRIBUTES_EDEFAULT);
			return;
		case EiPackage.DATA_SOURCE__CLASS_NAME:
			setClassName(CLASS_NAME_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		// Because every default is null, a feature counts as set whenever its field is non-null.
		// An empty string is therefore set, and only null reads as unset. The equals branch would
		// matter only if a default were changed to a non-null value.
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case EiPackage.DATA_SOURCE__NAME:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT
			.equals(name);
		case EiPackage.DATA_SOURCE__DESCRIPTION:
			return DESCRIPTION_EDEFAULT == null ? description != null
			: !DESCRIPTION_EDEFAULT.equals(description);
		case EiPackage.DATA_SOURCE__WSDL:
			return WSDL_EDEFAULT == null ? wSDL != null : !WSDL_EDEFAULT
			.equals(wSDL);
		case EiPackage.DATA_SOURCE__HTTP_CONFIG:
			return HTTP_CONFIG_EDEFAULT == null ? httpConfig != null
			: !HTTP_CONFIG_EDEFAULT.equals(httpConfig);
		case EiPackage.DATA_SOURCE__REQUEST_CONFIG:
			return REQUEST_CONFIG_EDEFAULT == null ? requestConfig != null
			: !REQUEST_CONFIG_EDEFAULT.equals(requestConfig);
		case EiPackage.DATA_SOURCE__RESPONSE_CONFIG:
			return RESPONSE_CONFIG_EDEFAULT == null ? responseConfig != null
			: !RESPONSE_CONFIG_EDEFAULT.equals(responseConfig);
		case EiPackage.DATA_SOURCE__SOURCE_ATTRIBUTES:
			return SOURCE_ATTRIBUTES_EDEFAULT == null ? sourceAttributes != null
			: !SOURCE_ATTRIBUTES_EDEFAULT.equals(sourceAttributes);
		case EiPackage.DATA_SOURCE__CLASS_NAME:
			return CLASS_NAME_EDEFAULT == null ? className != null
					: !CLASS_NAME_EDEFAULT.equals(className);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only the base form, without the attribute list.
		if (eIsProxy())
			return super.toString();

		// Null fields print as the text "null". For example, a source named a with nothing else
		// set gives the base text followed by " (name: a, description: null, wSDL: null, ...)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", description: ");
		result.append(description);
		result.append(", wSDL: ");
		result.append(wSDL);
		result.append(", httpConfig: ");
		result.append(httpConfig);
		result.append(", requestConfig: ");
		result.append(requestConfig);
		result.append(", responseConfig: ");
		result.append(responseConfig);
		result.append(", sourceAttributes: ");
		result.append(sourceAttributes);
		result.append(", className: ");
		result.append(className);
		result.append(')');
		return result.toString();
	}

}
