/*
 * Applies and checks WS-Security on a SOAP envelope held as a DOM node. Security configurations
 * are looked up by name in a stored configuration table on first use and cached. For an outgoing
 * request, process makes sure a wsse:Security header exists and then hands off, in order, to
 * handlers that add a username token, a signature and encryption. Each of those handlers is built
 * on the same root and given the same request configuration plus any keys set on this object. For
 * a response, deprocess decrypts and then verifies the signature; with no response configuration,
 * it rejects a response that carries encrypted data.
 */
package com.ibm.lwp.bpm.integration.ws.security;

import com.ibm.lwp.bpm.cmd.QueryBPMSecurityConfigurationCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.integration.DataSourceAttr;
import com.ibm.lwp.bpm.integration.DataSourceInstanceAttr;
import com.ibm.lwp.bpm.integration.IntegrationMessages;
import com.ibm.lwp.bpm.integration.WebServiceSecurityConfig;
import com.ibm.lwp.bpm.integration.exception.DeserializationException;
import com.ibm.lwp.bpm.integration.exception.WebServicesInvocationException;
import com.ibm.lwp.bpm.integration.util.IntegrationUtils;
import com.ibm.lwp.bpm.integration.ws.client.WSSConstants;
import com.ibm.lwp.bpm.integration.ws.client.WebServiceHandler;
import com.ibm.lwp.bpm.integration.ws.services.DotNameUtil;
import com.ibm.lwp.bpm.objects.BPMSecurityConf;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.ws.wssecurity.xss4j.domutil.DOMUtil;

import java.security.Key;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.xml.XMLConstants;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WSSecurityHandler {

	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, " +
	"\u00a9 Copyright Example Vendor 2004 - 2007 - All Rights " +
	"reserved. US Government Users Restricted Rights - Use, duplication or " +
	"disclosure restricted by GSA ADP Schedule Contract with Example Vendor." + ""; //$NON-NLS-1$
	protected static final Logger LOGGER =
		LogManager.getLogManager().getLogger(WSSecurityHandler.class);

	/**
	 * The root of the SOAP envelope. The header lookups search from it, and every helper handler
	 * is built on it.
	 */
	private Node root = null;
	private DataSourceInstanceAttr dsiAttr = null;
	private DataSourceAttr dsAttr = null;

	/**
	 * Cached configurations, where null means not loaded. A lookup that finds nothing leaves the
	 * field null, so the next get queries again.
	 */
	private WebServiceSecurityConfig wssConfigOfRequest = null;
	private WebServiceSecurityConfig wssConfigOfResponse = null;
	private Key wbseDSKey = null; //WBSE digital signature key
	private X509Certificate wbseDSCert = null; //WBSE digital signature certificate
	private KeyStore wbseKeyStore = null; //WBSE webservice keystore for encryption

	public KeyStore getWbseKeyStore() {
		return wbseKeyStore;
	}

	public void setWbseKeyStore(KeyStore wbseKeyStore) {
		this.wbseKeyStore = wbseKeyStore;
	}

	public X509Certificate getWbseDSCert() {
		return wbseDSCert;
	}

	public void setWbseDSCert(X509Certificate wbseDSCert) {
		this.wbseDSCert = wbseDSCert;
	}

	public Key getWbseDSKey() {
		return wbseDSKey;
	}

	public void setWbseDSKey(Key wbseDSKey) {
		this.wbseDSKey = wbseDSKey;
	}

	public WSSecurityHandler(Node rootNode, DataSourceAttr dsAttr, DataSourceInstanceAttr dsiAttr) {
		root = rootNode;
		this.dsAttr = dsAttr;
		this.dsiAttr = dsiAttr;

	}

	public void setNode(Node root) {
		this.root = root;
	}

	public Node getNode() {
		return this.root;
	}

	public Element getSoapHeader() {
		// Matches by the SOAP envelope namespace URI rather than by prefix. The private lookups
		// further down instead match the literal tag soapenv:Header.
		return DOMUtil.getFirstChildElementNamed(this.root, "http://schemas.xmlsoap.org/soap/envelope/", "Header");
	}

	public Element getSoapBody() {
		return DOMUtil.getFirstChildElementNamed(this.root, "http://schemas.xmlsoap.org/soap/envelope/", "Body");
	}

	public Element getSecurityHeader() throws WebServicesInvocationException {
		// Reads the cached fields directly rather than the loading getters, so a configuration
		// must already be loaded or set. The request spec level wins, and the response spec level
		// is the fallback.
		String specLevel = "";
		if (this.wssConfigOfRequest != null)
			specLevel = this.wssConfigOfRequest.getSpecLevel();

		if (specLevel.equals("") && this.wssConfigOfResponse != null)
			specLevel = this.wssConfigOfResponse.getSpecLevel();

		if (specLevel.equals("")) //can not find securityConfiguration
			throw new WebServicesInvocationException(IntegrationMessages.WS_PROVIDER_FAIL_WITH_EXCEPTION_0);

		// The Security element is looked up in the wsse namespace of that spec level.
		return DOMUtil.getFirstChildElementNamed(this.getSoapHeader(), WSSConstants.getWSSE(specLevel), "Security");
	}

	private WebServiceSecurityConfig searchWSSecuriytConfForRequest() {
		return getWSSecurityConfigFromDB(dsAttr.getRequestSecurityConfigName());
	}

	private WebServiceSecurityConfig searchWSSecuriytConfForResponse() {
		return getWSSecurityConfigFromDB(dsAttr.getResponseSecurityConfigName());
	}

	private WebServiceSecurityConfig getWSSecurityConfigFromDB(String secConfigName) {
		// A null name means no configuration for that direction, and no query is made.
		if (secConfigName == null)
			return null;
		String METHOD_NAME = "getWSSecurityConfigFromDB";
		WebServiceSecurityConfig serviceSecurityConfig = null;

		try {
			BPMSecurityConf secConfig = null;
			secConfig = getConfigFromDB(secConfigName, BPMSecurityConf.SECURITYCONF_TYPE_WEB_SERVICE);
			if (null == secConfig)
				return null;
			// The stored attribute is XML text deserialized into a configuration object. A parse
			// failure is logged at level 100 and rethrown unchecked.
			serviceSecurityConfig =
				IntegrationUtils.xmlStrToWebServiceSecurityConfig(secConfig.getSecurityConf_Attr());
		} catch (DeserializationException e) {
			if (LOGGER.isLogging(100))
				LOGGER.message(100, METHOD_NAME,
					IntegrationMessages.EMBEDED_EXCEPTION_CODE_0, new Object[] {}, e);
			throw new RuntimeException(e);
		}

		// When the instance has a concrete request configuration, its basic auth replaces the
		// stored one. This also applies to response lookups, since both directions share this
		// method.
		if (dsiAttr.getConcreteRequestSecurityConfig() != null)
			serviceSecurityConfig.setBasicAuth(dsiAttr.getConcreteRequestSecurityConfig().getBasicAuth());

		return serviceSecurityConfig;
	}

	/*
	 * Looks up the stored security configuration with the given name and type;
	 * returns the first match, or null if none is found
	 */
	static BPMSecurityConf getConfigFromDB(String name, int type) {
		String METHOD_NAME = "getConfigFromDB";
		BPMSecurityConf bpmSecurityConf = null;
		Object o = null;

		QueryBPMSecurityConfigurationCommand query = new QueryBPMSecurityConfigurationCommand();

		try {
			query.reset();
			query.setMode(QueryBPMSecurityConfigurationCommand.FIND_MODE_NAME_AND_TYPE);
			query.setType(type);
			query.setName(name);

			query.execute();

			if (query.resultExist()) {
				List securityConfigurations = query.getSecurityConfigurations();
				// When several configurations share the name and type, only the first one returned
				// is used.
				bpmSecurityConf = (BPMSecurityConf) securityConfigurations.get(0);
			}

		}
		catch (WBPMCommandException e) {
			if (LOGGER.isLogging(100))
				LOGGER.message(100, METHOD_NAME,
					IntegrationMessages.EMBEDED_EXCEPTION_CODE_0, new Object[] {}, e);
			// Query failures are logged and rethrown unchecked, so callers never see a checked
			// exception.
			throw new RuntimeException(e);
		}
		return bpmSecurityConf;
	}


	public WebServiceSecurityConfig getWssConfigOfRequest() {
		if (this.wssConfigOfRequest == null)
			this.wssConfigOfRequest = this.searchWSSecuriytConfForRequest();

		return this.wssConfigOfRequest;
	}

	public void setWssConfigOfRequest(WebServiceSecurityConfig wssConfigOfRequest) {
		this.wssConfigOfRequest = wssConfigOfRequest;
	}

	public WebServiceSecurityConfig getWssConfigOfResponse() {
		if (this.wssConfigOfResponse == null)
			this.wssConfigOfResponse = this.searchWSSecuriytConfForResponse();

		return this.wssConfigOfResponse;
	}

	public void setWssConfigOfResponse(WebServiceSecurityConfig wssConfigOfResponse) {
		this.wssConfigOfResponse = wssConfigOfResponse;
	}

	public void process() throws WebServicesInvocationException {
		WebServiceSecurityConfig wssConfigOfRequest = this.getWssConfigOfRequest();
		WSSUserTokenHandler userToken;
		WSSDigitalSignatureHandler digitalSignature;
		WSSEncryptionHandler wssEncryptionHandler;

		// Without a request configuration the message is left untouched, without even a Security
		// header.
		if (wssConfigOfRequest == null)
			return; // no request WS-security configuration

		// The Security header is created once here, so the token, signature and encryption
		// handlers all look up the same element.
		if (this.searchSecurityHead() == null)
			this.addSecurityHead();

		// A username token needs both the basic-auth flag and credentials. If the flag is set but
		// there are no credentials, nothing is added and no error is raised.
		if (wssConfigOfRequest.isRequiredBasicAuth()) {
			if (wssConfigOfRequest.getBasicAuth() != null) {
				userToken = new WSSUserTokenHandler(this.root, this.dsAttr, this.dsiAttr);
				// The child handler is given this configuration directly, so its getter does not
				// query the store again.
				userToken.setWssConfigOfRequest(wssConfigOfRequest);
				userToken.process();
			}
		}

		// Signing runs after the username token is already in the header and before encryption.
		if (wssConfigOfRequest.getXmlDigitalSignatureConfig() != null) {
			digitalSignature = new WSSDigitalSignatureHandler(this.root, this.dsAttr, this.dsiAttr);
			digitalSignature.setWssConfigOfRequest(wssConfigOfRequest);

			// The key and certificate are passed only as a pair. If either one is missing, neither
			// is passed and the child handler's fields stay null.
			if (this.getWbseDSKey() != null && this.getWbseDSCert() != null) {
				digitalSignature.setWbseDSKey(this.getWbseDSKey());
				digitalSignature.setWbseDSCert(this.getWbseDSCert());
			}
			digitalSignature.process();
		}

		// Encryption runs last, after the token and signature steps have run on the document.
		if (wssConfigOfRequest.getXmlEncryptionConfig() != null) {
			wssEncryptionHandler = new WSSEncryptionHandler(this.root, this.dsAttr, this.dsiAttr);
			wssEncryptionHandler.setWssConfigOfRequest(wssConfigOfRequest);

			if (this.getWbseKeyStore() != null)
				wssEncryptionHandler.setWbseKeyStore(this.getWbseKeyStore());

			wssEncryptionHandler.process();
		}
	}


	public void deprocess() throws WebServicesInvocationException {
		WebServiceSecurityConfig wssConfigOfResponse = this.getWssConfigOfResponse();
		// The cast means deprocess requires root to be an element node.
		Element responseElement = (Element) this.root;

		// Without a response configuration, the response is accepted unchanged unless it holds
		// encrypted data.
		if (wssConfigOfResponse == null) {
			verifyNoEncryptData(responseElement);
			return;
		}

		// Decryption runs before signature verification, the reverse of the order used in process.
		if (wssConfigOfResponse.getXmlEncryptionConfig() != null) {
			WSSEncryptionHandler wssEncryptionHandler = new WSSEncryptionHandler(this.root, this.dsAttr, this.dsiAttr);
			wssEncryptionHandler.setWssConfigOfResponse(wssConfigOfResponse);
			wssEncryptionHandler.setResponseEnvelope(responseElement);

			if (this.getWbseKeyStore() != null)
				wssEncryptionHandler.setWbseKeyStore(this.getWbseKeyStore());

			wssEncryptionHandler.deprocess();
		}

		if (wssConfigOfResponse.getXmlDigitalSignatureConfig() != null) {
			WSSDigitalSignatureHandler wssDigitalSignatureHandler =
				new WSSDigitalSignatureHandler(this.root, this.dsAttr, this.dsiAttr);
			wssDigitalSignatureHandler.setWssConfigOfResponse(wssConfigOfResponse);

			if (this.getWbseDSKey() != null && this.getWbseDSCert() != null) {
				wssDigitalSignatureHandler.setWbseDSKey(this.getWbseDSKey());
				wssDigitalSignatureHandler.setWbseDSCert(this.getWbseDSCert());
			}
			wssDigitalSignatureHandler.deprocess();
		}
	} //end of deprocess()

	/**
	 * Verify whether the responseElement does not contain encrypt data, if no
	 * encrypt data, does nothing, otherwise, tell users the encrypt response
	 * data (the response data is encrypted while there is no response
	 * security configuration)
	 */
	private void verifyNoEncryptData(Element responseElement) throws WebServicesInvocationException {
		String METHOD_NAME = "verifyNoEncryptData";
		// Elements are matched by the local part of the tag name as written, whatever prefix it
		// carries. The response is parsed without namespace awareness, so no namespace is read.
		NodeList elementList = responseElement.getElementsByTagName("*");
		boolean hasEncryptedData = false;
		// The loop stops at the first EncryptedData element it finds.
		for (int i = 0; i < elementList.getLength() && !hasEncryptedData; i++)
			hasEncryptedData = "EncryptedData".equals(DotNameUtil.getLastPartOfQName(elementList.item(i).getNodeName()));

		if (hasEncryptedData) {
			if (LOGGER.isLogging(102))
				LOGGER.text(102, METHOD_NAME,
					"Error: Encrypted soap response returned, while there is not a security configuration of soap response.");

			// The whole response is serialized and passed through replaceSpecialChar, then both
			// logged and carried in the thrown exception as its message argument.
			String wbeResponse = WebServiceHandler.replaceSpecialChar(
				IntegrationUtils.serializeElement(responseElement));

			if (LOGGER.isLogging(100))
				LOGGER.message(100, METHOD_NAME,
					IntegrationMessages.WEB_SERVICES_INVOCATION_SOAP_FAULT_2, new Object[] {wbeResponse});

			throw new WebServicesInvocationException(
				IntegrationMessages.WEB_SERVICES_INVOCATION_SOAP_FAULT_2, new Object[] {wbeResponse});
		}
	}

	/**
	 * search the "soapenv:Header" Element in the wbe soap request document
	 */
	private Element searchSoapHead() {
		Element soapHead = null;
		NodeList nodeList = null;
		Element security = null;

		// Matches the literal tag name soapenv:Header anywhere in the document, taking the first
		// match in document order. A header written with another prefix is not found.
		nodeList =
			this.root.getOwnerDocument().getElementsByTagName("soapenv:Header");

		if (nodeList.getLength() != 0)
			soapHead = (Element) nodeList.item(0);

		return soapHead;
	}

	/**
	 * add "soapenv:Header" Element in the wbe soap request document
	 */
	private Element addSoapHead() {
		Element envelope = null;
		Element soapHead = null;
		Element security = null;
		NodeList nodeList = null;

		nodeList =
			this.root.getOwnerDocument().getElementsByTagName("soapenv:Envelope");
		// Requires an element tagged exactly soapenv:Envelope. The header is inserted as its first
		// child so it comes before the Body; if the envelope has no children, insertBefore with a
		// null reference simply appends.
		envelope = (Element) nodeList.item(0);
		soapHead =
			this.root.getOwnerDocument().createElementNS("http://schemas.xmlsoap.org/soap/envelope/", "soapenv:Header");
		envelope.insertBefore(soapHead, envelope.getFirstChild());

		return soapHead;
	}

	/**
	 * search the "wsse:Security" Element in the wbe soap request document
	 */
	private Element searchSecurityHead() {
		Element soapHead = searchSoapHead();
		Element security = null;
		NodeList nodeList = null;

		// Security is looked up only when a header exists, but the search covers the whole
		// document by the literal tag wsse:Security.
		if (soapHead != null) {
			nodeList =
				this.root.getOwnerDocument().getElementsByTagName("wsse:Security");

			if (nodeList.getLength() != 0)
				security = (Element) nodeList.item(0);
		}
		return security;
	}

	/**
	 * add the "wsse:Security" Element in the wbe soap request document
	 */
	private Element addSecurityHead() {
		Element soapHead = null;
		Element security = null;

		// Reuses an existing header and creates one only when none is found.
		if ((soapHead = this.searchSoapHead()) == null)
			soapHead = this.addSoapHead();

		// The namespace comes from the request spec level via getWssConfigOfRequest, which loads
		// the configuration if it is not cached yet.
		security =
			this.root.getOwnerDocument().createElementNS(
				WSSConstants.getWSSE(this.getWssConfigOfRequest().getSpecLevel()), "wsse:Security");

		// Declaring xmlns:wsse on the element makes the binding explicit in the serialized header.
		// Child handlers create their elements with the same wsse prefix.
		security.setAttributeNS(
			XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:wsse",
			WSSConstants.getWSSE(this.getWssConfigOfRequest().getSpecLevel()));

		// The Security element is appended last, so any existing header entries stay before it.
		soapHead.appendChild(security);
		return security;
	}


}
