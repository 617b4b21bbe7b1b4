package com.ibm.lwp.bpm.integration;

import org.eclipse.emf.ecore.EObject;

/**
 * The transport security of a web service call: HTTP basic authentication and SSL.
 */
public interface TransportLayerSecurityConfig extends EObject
{
	public boolean isRequiredBasicAuth();

	public void setRequiredBasicAuth(boolean newRequiredBasicAuth);

	public BasicAuth getBasicAuth();

	public void setBasicAuth(BasicAuth newBasicAuth);

	public SSLConfig getSslConfig();

	public void setSslConfig(SSLConfig newSslConfig);
}
