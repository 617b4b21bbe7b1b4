package com.ibm.lwp.bpm.integration;

import org.eclipse.emf.ecore.EObject;

/**
 * The keystore entries and security level (see security.Constants) used for an SSL connection.
 */
public interface SSLConfig extends EObject
{
	public String getKeyAlias();

	public void setKeyAlias(String newKeyAlias);

	public String getKeyPassword();

	public void setKeyPassword(String newKeyPassword);

	public String getCertificateAlias();

	public void setCertificateAlias(String newCertificateAlias);

	public String getCertificatePassword();

	public void setCertificatePassword(String newCertificatePassword);

	public int getSecurityLevel();

	public void setSecurityLevel(int newSecurityLevel);
}
