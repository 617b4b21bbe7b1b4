package com.ibm.lwp.bpm.integration.impl;

import com.ibm.lwp.bpm.integration.BasicAuth;
import com.ibm.lwp.bpm.integration.IntegrationPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Basic Auth</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.lwp.bpm.integration.impl.BasicAuthImpl#getUsername <em>Username</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.integration.impl.BasicAuthImpl#getUsernameLabel <em>Username Label</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.integration.impl.BasicAuthImpl#getPassword <em>Password</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.integration.impl.BasicAuthImpl#getPasswordLabel <em>Password Label</em>}</li>
 *   <li>{@link com.ibm.lwp.bpm.integration.impl.BasicAuthImpl#isPasswordDigest <em>Is Password Digest</em>}</li>
 * </ul>
 * </p>
 */
public class BasicAuthImpl extends EObjectImpl implements BasicAuth {
	public static final String COPYRIGHT = "Licensed Materials - Property " +
		"of Example Vendor, 5724-S28, © Copyright Example Vendor 2004 - 2007 - All Rights " +
		"reserved. US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * The default value of the '{@link #getUsername() <em>Username</em>}' attribute.
	 * @see #getUsername()
	 */
	protected static final String USERNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUsername() <em>Username</em>}' attribute.
	 * @see #getUsername()
	 */
	protected String username = USERNAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getUsernameLabel() <em>Username Label</em>}' attribute.
	 * @see #getUsernameLabel()
	 */
	protected static final String USERNAME_LABEL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUsernameLabel() <em>Username Label</em>}' attribute.
	 * @see #getUsernameLabel()
	 */
	protected String usernameLabel = USERNAME_LABEL_EDEFAULT;

	/**
	 * The default value of the '{@link #getPassword() <em>Password</em>}' attribute.
	 * @see #getPassword()
	 */
	protected static final String PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPassword() <em>Password</em>}' attribute.
	 * @see #getPassword()
	 */
	protected String password = PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getPasswordLabel() <em>Password Label</em>}' attribute.
	 * @see #getPasswordLabel()
	 */
	protected static final String PASSWORD_LABEL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPasswordLabel() <em>Password Label</em>}' attribute.
	 * @see #getPasswordLabel()
	 */
	protected String passwordLabel = PASSWORD_LABEL_EDEFAULT;

	/**
	 * The default value of the '{@link #isPasswordDigest() <em>Is Password Digest</em>}' attribute.
	 * @see #isPasswordDigest()
	 */
	protected static final boolean IS_PASSWORDDIGEST_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isPasswordDigest() <em>Is Password Digest</em>}' attribute.
	 * @see #isPasswordDigest()
	 */
	protected boolean isPasswordDigest = IS_PASSWORDDIGEST_EDEFAULT;

	/**
	 * Protected, so only subclasses and classes in this package can create instances. Every
	 * attribute starts at its default: null strings and a false digest flag.
	 */
	protected BasicAuthImpl() {
		super();
	}

	/**
	 * The feature IDs 0 to 4 used below are relative to the EClass returned here. They must stay
	 * in step with the order of that class's features.
	 */
	protected EClass eStaticClass() {
		return IntegrationPackage.eINSTANCE.getBasicAuth();
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String newUsername) {
		String oldUsername = username;
		username = newUsername;
		// A notification is built only when adapters are listening. It carries feature ID 0 and is
		// sent even when the new value equals the old one.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 
			0, oldUsername, username));
	}

	public String getUsernameLabel() {
		return usernameLabel;
	}

	public void setUsernameLabel(String newUsernameLabel) {
		String oldUsernameLabel = usernameLabel;
		usernameLabel = newUsernameLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 
			1, oldUsernameLabel, 
			usernameLabel));
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String newPassword) {
		String oldPassword = password;
		password = newPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 
			2, oldPassword, password));
	}

	public String getPasswordLabel() {
		return passwordLabel;
	}

	public void setPasswordLabel(String newPasswordLabel) {
		String oldPasswordLabel = passwordLabel;
		passwordLabel = newPasswordLabel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 
			3, oldPasswordLabel, 
			passwordLabel));
	}

	public boolean isPasswordDigest() {
		return isPasswordDigest;
	}

	public void setIsPasswordDigest(boolean newIsPasswordDigest) {
		boolean oldIsPasswordDigest = isPasswordDigest;
		isPasswordDigest = newIsPasswordDigest;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 
			4, 
			oldIsPasswordDigest, isPasswordDigest));
	}

	/**
	 * Maps each known feature ID to its getter, and any other feature falls through to dynamic
	 * storage. The boolean is boxed because the result is an Object.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getUsername();
			case 1:
				return getUsernameLabel();
			case 2:
				return getPassword();
			case 3:
				return getPasswordLabel();
			case 4:
				return isPasswordDigest() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * The IDs here must match the IDs passed in each setter's notification, or reflective and
	 * direct updates would report different features.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setUsername((String)newValue);
				return;
			case 1:
				setUsernameLabel((String)newValue);
				return;
			case 2:
				setPassword((String)newValue);
				return;
			case 3:
				setPasswordLabel((String)newValue);
				return;
			case 4:
				// newValue must be a non-null Boolean. Null throws NullPointerException on
				// unboxing, and any other type throws ClassCastException.
				setIsPasswordDigest(((Boolean)newValue).booleanValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting writes the default through the setter, so listeners get an ordinary SET
	 * notification rather than an UNSET one.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setUsername(USERNAME_EDEFAULT);
				return;
			case 1:
				setUsernameLabel(USERNAME_LABEL_EDEFAULT);
				return;
			case 2:
				setPassword(PASSWORD_EDEFAULT);
				return;
			case 3:
				setPasswordLabel(PASSWORD_LABEL_EDEFAULT);
				return;
			case 4:
				setIsPasswordDigest(IS_PASSWORDDIGEST_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * An attribute counts as set only when it differs from its default. Because the string
	 * defaults are null, a value set back to null, or the flag set back to false, reads as unset.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return USERNAME_EDEFAULT == null ? username != null : !USERNAME_EDEFAULT.equals(username);
			case 1:
				return USERNAME_LABEL_EDEFAULT == null ? usernameLabel != null : !USERNAME_LABEL_EDEFAULT.equals(usernameLabel);
			case 2:
				return PASSWORD_EDEFAULT == null ? password != null : !PASSWORD_EDEFAULT.equals(password);
			case 3:
				return PASSWORD_LABEL_EDEFAULT == null ? passwordLabel != null : !PASSWORD_LABEL_EDEFAULT.equals(password);
			case 4:
				return isPasswordDigest != IS_PASSWORDDIGEST_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy has no loaded attribute values, so only the base description is printed.
		if (eIsProxy())
			return super.toString();

		// The output includes the stored password text as it is held.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (username: ");
		result.append(username);
		result.append(" (username label: ");
		result.append(usernameLabel);
		result.append(", password: ");
		result.append(password);
		result.append(", password label: ");
		result.append(passwordLabel);
		result.append(", isPasswordDigest: ");
		result.append(isPasswordDigest);
		result.append(')');
		return result.toString();
	}

}
