/*
 * Adds HTTP Basic authentication to an outgoing HttpURLConnection. process loads the user name and
 * password from configuration only when no user name has been set, then writes an Authorization
 * header if a user name is known. Credentials come from the instance's concrete TLS config when it
 * exists. Otherwise they come from a persisted transport-layer security configuration named by the
 * data source. If neither source yields a user name, no header is added.
 */
package com.ibm.lwp.bpm.integration.ws.security;

import com.ibm.lwp.bpm.integration.BasicAuth;
import com.ibm.lwp.bpm.integration.ConcreteTLSConfig;
import com.ibm.lwp.bpm.integration.DataSourceAttr;
import com.ibm.lwp.bpm.integration.DataSourceInstanceAttr;
import com.ibm.lwp.bpm.integration.IntegrationMessages;
import com.ibm.lwp.bpm.integration.TransportLayerSecurityConfig;
import com.ibm.lwp.bpm.integration.exception.DeserializationException;
import com.ibm.lwp.bpm.integration.exception.WebServicesInvocationException;
import com.ibm.lwp.bpm.integration.util.IntegrationUtils;
import com.ibm.lwp.bpm.objects.BPMSecurityConf;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.ws.webservices.engine.encoding.Base64;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;

public class HttpSecurityHandler {
	 public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \251 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	 protected static final Logger LOGGER = LogManager.getLogManager().getLogger(HttpSecurityHandler.class);

	 
	/**
	 * Must be set before process whenever a user name ends up known, because the header is written
	 * straight onto it.
	 */
	private HttpURLConnection connection;
	private DataSourceAttr dsAttr;
	private DataSourceInstanceAttr dsiAttr;
	private String userName;
	private String password;
	
	public String getPassword() {
		return password;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}
	
	public String getUserName() {
		return userName;
	}
	
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	public HttpSecurityHandler(DataSourceAttr dsAttr,DataSourceInstanceAttr dsiAttr){
		this.dsAttr = dsAttr;
		this.dsiAttr = dsiAttr;
	}
	
	/**
	 * This constructor leaves dsAttr and dsiAttr null, so callers must set a user name before
	 * process. Loading credentials reads both of those objects.
	 */
	public HttpSecurityHandler(){}
	/**
	 * adds HTTP basic authentication to the request, loading the credentials from the configuration if none are set.
	 * @throws WebServicesInvocationException
	 */
	public void process()throws WebServicesInvocationException{
		if (this.getUserName() == null) {
			setUserIdAndPwd();
		} 
		addUserIDAndPwdInHttpHeader();
	}
	
	public HttpURLConnection getConnection() {
		return connection;
	}

	public void setConnection(HttpURLConnection connection) {
		this.connection = connection;
	}
	private void addUserIDAndPwdInHttpHeader() throws WebServicesInvocationException{
		String methodName = "addUserIDAndPwdInHttpHeader"; //$NON-NLS-1$
		if (this.userName == null) {
			return;
		}
		try {
			// The header value has the form "Basic " followed by the Base64 encoding of
			// "user:password".
			connection.setRequestProperty("Authorization", //$NON-NLS-1$
			"Basic " + encodeAuth(userName, password));
		} catch (UnsupportedEncodingException e) {
			if (LOGGER.isLogging(100))
				LOGGER.message(100,methodName,IntegrationMessages.HTTP_BASIC_AUTHENTICATION_UNSUPPORTEDENCODING_ERROR_0, new Object[] {}, null);
			throw new WebServicesInvocationException(IntegrationMessages.HTTP_BASIC_AUTHENTICATION_UNSUPPORTEDENCODING_ERROR_0);
		}
	}

	/**
	 * Joins the name and password with a colon and Base64-encodes the ISO-8859-1 bytes. For
	 * example, "user" and "secret" become the bytes of "user:secret".
	 */
	private static String encodeAuth(String username, String password) throws UnsupportedEncodingException {
		return Base64.encode((username + ":" + password).getBytes("8859_1"));
	}
	
	/**
	 * Leaves userName null, so that no header is sent, when the instance has no concrete TLS
	 * config and either the data source names no TLS config, the name matches no stored
	 * configuration, or that configuration does not require basic auth.
	 */
	private void setUserIdAndPwd() throws WebServicesInvocationException {
		String methodName = "setUserIdAndPwd"; //$NON-NLS-1$
		BasicAuth basicAuth;
		ConcreteTLSConfig concreteTLSConfig = dsiAttr.getConcreteTLSConfig();
		
		// The instance-level config takes precedence. Once present, it must carry BasicAuth, or
		// the call fails instead of falling back to the data source's config.
		if (concreteTLSConfig != null) {
			basicAuth = concreteTLSConfig.getBasicAuth();
			if (basicAuth == null) {
				if (LOGGER.isLogging(100))
					LOGGER.message(100,methodName,IntegrationMessages.HTTP_BASIC_AUTHENTICATION_MISS_CONFIG_ERROR_0, new Object[] {}, null);
				throw new WebServicesInvocationException(IntegrationMessages.HTTP_BASIC_AUTHENTICATION_MISS_CONFIG_ERROR_0);
			}
			this.setUserName(basicAuth.getUsername());
			this.setPassword(basicAuth.getPassword());	
		} else {
			String tlsConfigName = dsAttr.getTlsConfigName();
			if (tlsConfigName != null) {
				BPMSecurityConf bpmSecurityConf = searchTlsSecurityConf(tlsConfigName);
				if (bpmSecurityConf != null) {
					TransportLayerSecurityConfig tlsConfig = null;
					try {
						// A deserialization failure is only logged here. tlsConfig then stays
						// null, and the null check below turns that into a
						// WebServicesInvocationException.
						tlsConfig = IntegrationUtils.xmlStrToTransportLayerSecurityConfig(bpmSecurityConf.getSecurityConf_Attr());
					} catch (DeserializationException e) {
						if (LOGGER.isLogging(100)) {
							LOGGER.message(100,methodName,IntegrationMessages.EMBEDED_EXCEPTION_CODE_0, new Object[] {},e);
						}
					}
					if (tlsConfig == null) {
						if (LOGGER.isLogging(100)) {
							LOGGER.message(100,methodName,IntegrationMessages.LOAD_DATA_EXCEPTION_DS_NO_ATTR_0, new Object[] {}, null);
						}
						throw new WebServicesInvocationException(IntegrationMessages.LOAD_DATA_EXCEPTION_DS_NO_ATTR_0);
					}
					// Credentials are copied only when the stored config marks basic auth as
					// required.
					if (tlsConfig.isRequiredBasicAuth()) {
						basicAuth = tlsConfig.getBasicAuth();
						this.setUserName(basicAuth.getUsername());
						this.setPassword(basicAuth.getPassword());
					}
					
				}
				
			}
		}
	}
	
	/**
	 * @param tlsConfigName
	 * @return the persisted security configuration with the given name.
	 */
	private BPMSecurityConf searchTlsSecurityConf(String tlsConfigName){
		// Looks the configuration up by name, limited to the transport-layer security type.
		return WSSecurityHandler.getConfigFromDB(tlsConfigName,BPMSecurityConf.SECURITYCONF_TYPE_TRANSPORT_LAYER);
	}

}
