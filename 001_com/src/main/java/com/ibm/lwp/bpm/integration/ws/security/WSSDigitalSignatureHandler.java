/*
 * Signs the SOAP body of an outgoing message with an XML digital signature placed in the
 * WS-Security header, and provides a static check that verifies such a signature. process runs its
 * steps in a fixed order that share state through fields: it resolves the key and certificate,
 * builds a signature template, adds a reference to the body, attaches the Signature element to the
 * header, signs, and finally adds a BinarySecurityToken carrying the certificate plus a KeyInfo
 * that points to it. Each step reads fields set by the steps before it, so the order cannot
 * change. The node, header, SOAP body, key and certificate accessors come from the superclass.
 */
package com.ibm.lwp.bpm.integration.ws.security;

import com.ibm.lwp.bpm.integration.DataSourceAttr;
import com.ibm.lwp.bpm.integration.DataSourceInstanceAttr;
import com.ibm.lwp.bpm.integration.IntegrationMessages;
import com.ibm.lwp.bpm.integration.XMLDigitalSignatureConfig;
import com.ibm.lwp.bpm.integration.exception.WebServicesInvocationException;
import com.ibm.lwp.bpm.integration.ws.client.WSSConstants;
import com.ibm.lwp.wbse.security.keystore.KeystoreHandler;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.ws.wssecurity.xss4j.domutil.DOMUtil;
import com.ibm.ws.wssecurity.xss4j.dsig.IDResolver;
import com.ibm.ws.wssecurity.xss4j.dsig.Reference;
import com.ibm.ws.wssecurity.xss4j.dsig.SignatureContext;
import com.ibm.ws.wssecurity.xss4j.dsig.TemplateGenerator;
import com.ibm.ws.wssecurity.xss4j.dsig.XSignatureException;
import com.ibm.ws.wssecurity.xss4j.dsig.util.Base64;

import java.security.Key;
import java.security.KeyStore;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.security.interfaces.DSAPrivateKey;
import java.security.interfaces.RSAPrivateCrtKey;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

import org.apache.xml.security.Init;
import org.apache.xml.security.signature.XMLSignature;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class WSSDigitalSignatureHandler extends WSSecurityHandler {
	 public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \251 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	 protected static final Logger LOGGER = LogManager.getLogManager().getLogger(WSSDigitalSignatureHandler.class);

	 
	/**
	 * Taken from the request's WS-Security config in initProcess. It supplies the key alias, key
	 * password, digest, canonicalization and transform algorithms.
	 */
	private XMLDigitalSignatureConfig xmlDigitalSignatureConfig;
	private Element securityHead;
	/**
	 * The document that owns the node passed to the constructor. Every new element is created in
	 * it so that it can be inserted into the message.
	 */
	private Document doc;
	private TemplateGenerator signatureGen;
	private Element sigElement;
	/**
	 * The WS-Security spec level. The WSSConstants lookups use it to choose the wsse and wsu
	 * namespace URIs and the token type values.
	 */
	private String specType;
	
	public WSSDigitalSignatureHandler(Node node,DataSourceAttr dsAttr,DataSourceInstanceAttr dsiAttr) {
		super(node, dsAttr, dsiAttr);
		doc = node.getOwnerDocument();
	}

	public void process() throws WebServicesInvocationException {
		/*
		 * the main steps to do the digital signature:
		 * 1. init the References of the configuration and keys.
		 * 2. append body as target elements.
		 * 3. add references of signature and append it to secure header.
		 * 4. signature :sign body with the private key, resolving the random-generated IDs.
		 * 5. add BinarySecurityToken with certification information.
		 */

		initProcess();
		
		prepareTemplate();
		
		setBodyReference();
				
		addSignatureElementInSecurityHeader();
		
		signBody();
		
		addBinarySecurityToken();
	}

	/**
	 * init the signature configuration, spec level, security header and the signing key and certificate
	 * @throws WebServicesInvocationException
	 */
	private void initProcess() throws WebServicesInvocationException {
		xmlDigitalSignatureConfig = getWssConfigOfRequest().getXmlDigitalSignatureConfig();
		specType = getWssConfigOfRequest().getSpecLevel();
		securityHead = this.getSecurityHeader();
		if (LOGGER.isLogging(102)) {
			LOGGER.text(102, "getKeyInfo", "the alias is :"+xmlDigitalSignatureConfig.getKeyAlias());//$NON-NLS-1$
		}
		// The keystore is read only when the key or the certificate is missing. A key and
		// certificate already held by the handler are reused as they are.
		if (this.getWbseDSKey() == null || this.getWbseDSCert() == null) {
			
			KeystoreHandler kh = new KeystoreHandler();
			KeyStore ks;
			try {
				ks = kh.getKeyStore();
			} catch (Exception e) {
				throw new WebServicesInvocationException(IntegrationMessages.WEB_SERVICES_XML_DIGITALSIGNATURE_KEYSTORE_ERROR_0);
			}
			
			Key wbseDSKey;
			try {
				// Both the key and the certificate are looked up under the same configured alias,
				// and the configured key password unlocks the key. A missing entry and a lookup
				// error both end in the same acquisition error.
				wbseDSKey = ks.getKey(xmlDigitalSignatureConfig.getKeyAlias(),xmlDigitalSignatureConfig.getKeyPassword().toCharArray());
			} catch (Exception e) {
				throw new WebServicesInvocationException(IntegrationMessages.WEB_SERVICES_XML_DIGITALSIGNATURE_ACQUISITION_KEY_ERROR_0);
			}
			if(wbseDSKey == null){
				throw new WebServicesInvocationException(IntegrationMessages.WEB_SERVICES_XML_DIGITALSIGNATURE_ACQUISITION_KEY_ERROR_0);
			}
			this.setWbseDSKey(wbseDSKey);
			X509Certificate wbseDSCert;
			try {
				wbseDSCert = (X509Certificate)ks.getCertificate(xmlDigitalSignatureConfig.getKeyAlias());
			} catch (Exception e) {
				throw new WebServicesInvocationException(IntegrationMessages.WEB_SERVICES_XML_DIGITALSIGNATURE_ACQUISITION_CERTIFICATION_ERROR_0);
			}
			if(wbseDSCert == null){
				throw new WebServicesInvocationException(IntegrationMessages.WEB_SERVICES_XML_DIGITALSIGNATURE_ACQUISITION_CERTIFICATION_ERROR_0);
			}
			this.setWbseDSCert(wbseDSCert);
		}

	}

	/**
	 * Creates the signature template using the signature method matching the key type.
	 */
	public void prepareTemplate() throws WebServicesInvocationException{
		String methodName = "prepareTemplate"; //$NON-NLS-1$
		if (LOGGER.isLogging(102)) {
			LOGGER.text(102,methodName, xmlDigitalSignatureConfig.getMessageDigestMethod());
			LOGGER.text(102,methodName, xmlDigitalSignatureConfig.getCanonicalizationMethod());
		}
		String signatureMethod = "";
		// The signature algorithm follows the private key type. An RSA CRT key selects rsa-sha1, a
		// DSA key selects dsa-sha1, and any other key type stops processing before a template is
		// created.
		if (this.getWbseDSKey() instanceof RSAPrivateCrtKey) {
			signatureMethod = "http://www.w3.org/2000/09/xmldsig#rsa-sha1";//$NON-NLS-1$
		} else if (this.getWbseDSKey() instanceof DSAPrivateKey) {
			signatureMethod = "http://www.w3.org/2000/09/xmldsig#dsa-sha1";//$NON-NLS-1$
		} else {
			throw new WebServicesInvocationException(IntegrationMessages.WEB_SERVICES_XML_DIGITALSIGNATURE_SIGNATURE_BODY_ERROR_0, new Object[]{"could not find signatureMethod"});
		}
		signatureGen = new TemplateGenerator(doc,xmlDigitalSignatureConfig.getMessageDigestMethod(),
											 xmlDigitalSignatureConfig.getCanonicalizationMethod(), 
											 signatureMethod);
	}

	/**
	 * Appends body as the target elements
	 */
 	private void setBodyReference(){
		// The body Id is "wssecurity_body_id_" followed by the absolute value of a random long,
		// for example "wssecurity_body_id_4821". The reference URI is then
		// "#wssecurity_body_id_4821".
		Random r = new Random();
		long rNum = r.nextLong();
		rNum = Math.abs(rNum);
		String s_body_id_ = "wssecurity_body_id_";
		String s = String.valueOf(rNum);
		String w = s_body_id_ + s;
		Element body = this.getSoapBody();
		body.setAttributeNS(WSSConstants.getWSU(specType), "wsu:Id", w);//$NON-NLS-1$		
		// Declares the wsu prefix on the body itself, so the wsu:Id attribute stays bound when the
		// body is serialized.
		body.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:wsu", WSSConstants.getWSU(specType));
		Reference r1 = signatureGen.createReference("#".concat(w));
		addTransform(r1);
		signatureGen.addReference(r1);
	}
 	
 	/**
 	 * Adds transform according to an algorithm
 	 * @param r1
 	 */
	private void addTransform(Reference r1) {
		// For the two exclusive canonicalization URIs, an explicit Transform element is built. Any
		// other algorithm URI is passed to the reference as it is.
		String alg = xmlDigitalSignatureConfig.getTransformAlgorithm();
		if (alg.equals("http://www.w3.org/2001/10/xml-exc-c14n#")
				|| alg.equals("http://www.w3.org/2001/10/xml-exc-c14n#WithComments")) {
			// The prefixes are gathered from the handler's node and every element below it, not
			// from the body alone.
			Set set = new HashSet();
			Node nd = this.getNode();
			scanNamespaceDecls(nd, set);
			Element transform = doc.createElementNS("http://www.w3.org/2000/09/xmldsig#", "Transform");
			transform.setAttributeNS(null, "Algorithm", alg);
			// When no namespace declarations are found, the Transform carries no
			// InclusiveNamespaces child.
			if (set.size() > 0) {
				StringBuffer prefixList = new StringBuffer();
				String pre;
				// Builds a space-separated list with a trailing space, for example "soapenv wsu ".
				// The order follows HashSet iteration, which is unspecified.
				for (Iterator iterator = set.iterator(); iterator.hasNext(); prefixList.append(pre).append(" ")) {
					pre = (String) iterator.next();
				}

				// The InclusiveNamespaces element uses the transform algorithm URI as its
				// namespace and declares the ec prefix for that URI.
				Element inclNS = doc.createElementNS(alg, "ec:InclusiveNamespaces");
				inclNS.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:ec", alg);
				inclNS.setAttributeNS(null, "PrefixList", new String(prefixList));
				transform.appendChild(inclNS);
			}
			r1.addTransform(transform);
		} else {
			r1.addTransform(alg);
		}
	}

	/**
	 * Adds to set every namespace prefix declared on n or on any descendant element. The default
	 * declaration "xmlns" is recorded as "#default", and "xmlns:soapenv" is recorded as "soapenv".
	 */
	private static void scanNamespaceDecls(Node n, Set set) {
		NamedNodeMap atts = n.getAttributes();
		// Nodes without attributes return null from getAttributes, which is treated as zero
		// attributes.
		int size = atts != null ? atts.getLength() : 0;
		for (int i = 0; i < size; i++) {
			String name = atts.item(i).getNodeName();
			if (name.equals("xmlns")) {
				set.add("#default");
			} else if (name.startsWith("xmlns:")) {
				set.add(name.substring(6));
			}
		}
		for (Node elem = n.getFirstChild(); elem != null; elem = elem.getNextSibling()) {
			// Node type 1 is ELEMENT_NODE, so text and other child nodes are not descended into.
			if (elem.getNodeType() == 1) {
				scanNamespaceDecls(elem, set);
			}
		}
	}

	/**
	 * add references of signature and append it to secure header.
	 */
	private void addSignatureElementInSecurityHeader(){
		// sigElement must be set here before signBody and addBinarySecurityToken, which both read
		// it.
		sigElement = signatureGen.getSignatureElement();
		securityHead.appendChild(sigElement);
	}

	/**
	 * sign body with the private key, resolving the random-generated IDs.
	 * @throws WebServicesInvocationException
	 */
	private void signBody() throws WebServicesInvocationException{
		try{		
			IDGenerator idGen = new IDGenerator();
			SignatureContext sigContext = new SignatureContext();
			// The resolver maps every reference ID to the SOAP body. This matches the template
			// built here, whose only reference is the body.
			sigContext.setIDResolver(idGen);
			sigContext.sign(sigElement, this.getWbseDSKey());
		}catch(XSignatureException ex){
			throw new WebServicesInvocationException(IntegrationMessages.WEB_SERVICES_XML_DIGITALSIGNATURE_SIGNATURE_BODY_ERROR_0, new Object[]{ex});
		}
	}

	/**
	 * add BinarySecurityToken with certification information.
	 * @throws WebServicesInvocationException
	 */
	private void addBinarySecurityToken() throws WebServicesInvocationException{
		// The token Id is built the same way as the body Id, with the prefix
		// "wssecurity_binary_security_token_id_", and the KeyInfo reference points to it.
		Random r = new Random();
		long rNum = r.nextLong();
		rNum = Math.abs(rNum);
		String s = String.valueOf(rNum);
		String binarySecurityElementId = "wssecurity_binary_security_token_id_" + s;
		Element binarySecurityTokenElement = doc.createElementNS(WSSConstants.getWSSE(specType),	"wsse:BinarySecurityToken");
		try {
			Element signatureValueElement = getFirstChild(sigElement, "SignatureValue");
			String base64cert = Base64.encode(this.getWbseDSCert().getEncoded());
			Node preSibling = signatureValueElement.getPreviousSibling();
			// Node type 3 is TEXT_NODE. When whitespace precedes SignatureValue, the certificate
			// text is formatted to match that indentation.
			if (preSibling != null && preSibling.getNodeType() == 3) {
				StringBuffer sb = new StringBuffer();
				// The width is twice the length of the preceding text minus one. A preceding text
				// of "\n  " (length 3) gives a width of 4, followed by 2 trailing spaces.
				int bufLen = (preSibling.getNodeValue().length() - 1) * 2;
				sb.append(Base64.format(base64cert, bufLen, "\n", ""));
				for (int i = 0; i < bufLen / 2; i++) {
					sb.append(" ");
				}

				base64cert = new String(sb);
			}
			binarySecurityTokenElement.appendChild(doc.createTextNode(base64cert));
		} catch (CertificateEncodingException e) {
			throw new WebServicesInvocationException(IntegrationMessages.WEB_SERVICES_XML_DIGITALSIGNATURE_CERTIFICATION_ENCODE_ERROR_0);
		}
		// The EncodingType and ValueType values are chosen by spec level, matching the wsse
		// namespace used for the element.
		binarySecurityTokenElement.setAttributeNS(WSSConstants.getWSSE(specType), "EncodingType", WSSConstants.getEncodingType(specType));
		binarySecurityTokenElement.setAttributeNS(WSSConstants.getWSSE(specType), "ValueType", WSSConstants.getValueType(specType));
		binarySecurityTokenElement.setAttributeNS(WSSConstants.getWSU(specType),"wsu:Id", binarySecurityElementId);
		binarySecurityTokenElement.setAttributeNS("http://www.w3.org/2000/xmlns/","xmlns:wsu", WSSConstants.getWSU(specType));
		// KeyInfo is appended after signing. As a result it is not among the signed content, which
		// is only the body reference.
		addSecurityTokenReference(binarySecurityElementId);
		// The token is inserted as the first child of the security header, ahead of the Signature
		// element that refers to it.
		securityHead.insertBefore(binarySecurityTokenElement, securityHead.getFirstChild());
	}

	/**
	 * Returns the first xmldsig child element with the given local name.
	 */
	static final Element getFirstChild(Node parent, String name) {
		return DOMUtil.getFirstChildElementNamed(parent, "http://www.w3.org/2000/09/xmldsig#", name);
	}
	
	/**
	 * adds SecurityTokenRefrence
	 * @param id id of security token element
	 */
	private void addSecurityTokenReference(String id) {
		// Builds KeyInfo/SecurityTokenReference/Reference with URI "#" plus the token Id, and
		// appends it as the last child of the Signature.
		Element strElement = doc.createElementNS(WSSConstants.getWSSE(specType), "wsse:Reference");//$NON-NLS-1$	
		strElement.setAttribute("URI", "#".concat(id));
		Element secTokenRefElem = doc.createElementNS(WSSConstants.getWSSE(specType),
				"wsse:SecurityTokenReference");
		String keyInfoElemName = "KeyInfo";
		// KeyInfo reuses the Signature element's prefix, so it serializes under the same xmldsig
		// prefix, for example "ds:KeyInfo".
		if (sigElement.getPrefix() != null)
			keyInfoElemName = sigElement.getPrefix() + ":" + keyInfoElemName;
		Element keyInfoElem = doc.createElementNS("http://www.w3.org/2000/09/xmldsig#",
				keyInfoElemName);
		secTokenRefElem.appendChild(strElement);
		keyInfoElem.appendChild(secTokenRefElem);
		sigElement.appendChild(keyInfoElem);
	}
	
	/**
	 * Performs no work for incoming messages; verification is done by doVerify.
	 */
	public void deprocess() throws WebServicesInvocationException {
	}


	/**
	 * Verifies the signature in the given wsse:Security header over the SOAP body, with the certificate of the
	 * configured key alias in the keystore that signing uses; false if it is missing or does not verify.
	 */
	public static boolean doVerify(XMLDigitalSignatureConfig xmidsc, Element secureElement) {
		try {
			// Initializes the XML security library before an XMLSignature is built.
			Init.init();
			Element body = DOMUtil.getFirstChildElementNamed(secureElement.getOwnerDocument().getDocumentElement(), "http://schemas.xmlsoap.org/soap/envelope/", "Body");
			// Registers the body's Id attribute as a DOM ID, so the signature's "#..." reference
			// can be resolved to the body.
			body.setIdAttributeNS(WSSConstants.getWSU(secureElement.getNamespaceURI()), "Id", true);
			// Only the first Signature child in the xmldsig namespace under the given header is
			// checked.
			XMLSignature signature = new XMLSignature(getFirstChild(secureElement, "Signature"), null);
			return signature.checkSignatureValue((X509Certificate)new KeystoreHandler().getKeyStore().getCertificate(xmidsc.getKeyAlias()));
		} catch (Exception e) {
			// Any failure, including a missing body, Signature or certificate, or a keystore
			// error, yields false rather than an exception.
			return false;
		}
	}

	/**
	 * An inner class, so resolveID can return the SOAP body of the enclosing handler.
	 */
	class IDGenerator implements IDResolver {
		public Element resolveID(Document document, String attrVal) {
			return getSoapBody();
		}
	}
}
