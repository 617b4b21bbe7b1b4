/*
 * Encrypts part of an outgoing SOAP message with XML Encryption and decrypts the encrypted body of
 * a SOAP response, with keys and certificates from a keystore held by the base handler and loaded
 * there if absent. For a request, process() reads the request configuration and encrypts the first
 * body or UsernameToken found in the node's document. It then moves the EncryptedKey out of the
 * EncryptedData into the wsse:Security header, where the key refers to the certificate by subject
 * key identifier and to the data by a DataReference. For a response, setResponseEnvelope must be
 * called before deprocess(), which reads the response configuration, folds the header's
 * EncryptedKey and the body's cipher value into one self-contained EncryptedData, and decrypts
 * that. Both directions share the doc field, which deprocess repoints at the response's document.
 */
package com.ibm.lwp.bpm.integration.ws.security;

import com.ibm.lwp.bpm.integration.DataSourceAttr;
import com.ibm.lwp.bpm.integration.DataSourceInstanceAttr;
import com.ibm.lwp.bpm.integration.IntegrationMessages;
import com.ibm.lwp.bpm.integration.XMLEncryptionConfig;
import com.ibm.lwp.bpm.integration.exception.WebServicesInvocationException;
import com.ibm.lwp.wbse.security.keystore.KeystoreHandler;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.ws.webservices.engine.encoding.Base64;
import com.ibm.ws.wssecurity.xss4j.AlgorithmFactory;
import com.ibm.ws.wssecurity.xss4j.enc.DecryptionContext;
import com.ibm.ws.wssecurity.xss4j.enc.EncryptionContext;
import com.ibm.ws.wssecurity.xss4j.enc.KeyInfoResolvingException;
import com.ibm.ws.wssecurity.xss4j.enc.StructureException;
import com.ibm.ws.wssecurity.xss4j.enc.util.AdHocIdResolver;
import com.ibm.ws.wssecurity.xss4j.enc.util.KeyStoreKeyInfoResolver;
import com.ibm.ws.wssecurity.xss4j.enc.util.SameDocumentEncryptedKeyRetriever;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.soap.SOAPException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

/**
 * This is wssecurity implementation for encryption on message.
 *
 */
public class WSSEncryptionHandler extends WSSecurityHandler {
	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(WSSEncryptionHandler.class);
	//finals 
	public static final String SOAPENV_ACTOR="soapenv:actor";
	public static final String SOAPENV_HEADER="soapenv:Header";
	/**
	 * Matched by getNodeFromFather against node names, so the response's header block must use the
	 * wsse prefix exactly.
	 */
	public static final String WSSE_SECURITY="wsse:Security";
	public static final String URI="URI";
	public static final String DATAREFERENCE="DataReference";
	/**
	 * Joined with the millisecond clock in initEncryption to form the EncryptedData Id, which the
	 * header's DataReference points at as "#" plus that Id.
	 */
	public static final String DATAREFERENCE_ID_PREFIX="wssecurity_encryption_id_";
	public static final String REFERENCELIST="ReferenceList";
	public static final String VALUETYPE="ValueType";
	public static final String WSSE_KEYIDENTIFIER="wsse:KeyIdentifier";
	public static final String WSSE_SECURITYTOKENREFERENCE="wsse:SecurityTokenReference";
	

	/**
	 * Looked up with getElementsByTagName, which compares qualified names, so the Body must carry
	 * the soapenv prefix.
	 */
	private static final String SOAPENV_BODY="soapenv:Body";

	//Element names
	public static final String KEYNAME="KeyName";
	public static final String ENCRYPTEDKEY="EncryptedKey";
	public static final String KEYINFO="KeyInfo";
	public static final String CIPHERVALUE="CipherValue";
	public static final String CIPHERDATA="CipherData";

	public static final String ALGORITHM="Algorithm";
	public static final String ENCRYPTIONMETHOD="EncryptionMethod";
	public static final String TYPE="Type";
	public static final String ID="Id";
	public static final String XMLNS="xmlns";
	public static final String ENCRYPTEDDATA="EncryptedData";
	
	/**
	 * Both XPath expressions compare name() with a prefixed string, so only elements written with
	 * the soapenv or wsse prefix match; the namespace URI is not checked.
	 */
	public static final String PATH_BODY_ENCRYPTIONTARGET= "//*[name()='soapenv:Body']";
	public static final String PATH_USERNAMETOKEN_ENCRYPTIONTARGET="//*[name()='wsse:UsernameToken']";

	
	/**
	 * Compared with XMLEncryptionConfig.getEncryptTarget(); any other value leaves
	 * pathOfEncryptionTarget unchanged by initEncryption.
	 */
	public static final int ENCRYPTIONTARGET_USERNAMETOKEN=1;
	public static final int ENCRYPTIONTARGET_BODY=2;
	/**
	 * Filled from the request config by initEncryption and from the response config by
	 * initDecryption; whichever ran last is what the field holds.
	 */
	private XMLEncryptionConfig securityConf;
	
	public Element getResponseEnvelope() {
		return responseEnvelope;
	}

	/**
	 * Must be given the response's SOAP Envelope element before deprocess(), because
	 * constructEncryptedDataFromResponse starts from it and takes its owner document.
	 */
	public void setResponseEnvelope(Element responseEnvelope) {
		this.responseEnvelope = responseEnvelope;
	}

	/**
	 * Set by initEncryption from the base handler; receives the moved EncryptedKey and is searched
	 * for the EncryptedData when the UsernameToken is the target.
	 */
	private Element securityHead;
	/**
	 * Starts as the owner document of the constructor's node and is replaced by the response's
	 * document in constructEncryptedDataFromResponse; all new elements are created from it.
	 */
	private Document doc;
	/**
	 * Spec level of the request config; only the OASIS 1.0 secext URI adds a ValueType to the
	 * KeyIdentifier.
	 */
	private String specType;
	private Element responseEnvelope;
	/**
	 * Envelope saved at the end of constructEncryptedDataFromResponse and read back by
	 * getEncryptedDataFromResponse.
	 */
	private Element soapEnveloepElement;
	/**
	 * @param node
	 */
	public WSSEncryptionHandler(Node node,DataSourceAttr dataSourceAttr,DataSourceInstanceAttr dataSourceInstanceAttr) {
		super(node,dataSourceAttr,dataSourceInstanceAttr);
		doc=node.getOwnerDocument();
	}

	/**
	 * Order matters: encrypt() reads the algorithms, alias, Id and target path that initEncryption
	 * stores in fields.
	 */
	public void process() throws WebServicesInvocationException{
		initEncryption();
		encrypt();
	}
	/**
	 * Assigned only when the base handler had no keystore; later reads go through getWbseKeyStore.
	 */
	private KeyStore keystore;
	private String dataEncryptionAlgorithm;
	private String keyEncryptionAlgorithm;
	private String encryptionCertificateAlias;
	private String encryptionCertificatepass;
	private String dataDecryptionAlgorithm;
	private String keyDecryptionAlgorithm;
	private String decryptionKeyAlias;
	private String decryptionKeypass;
	private String encryptedDataReferenceID;
	/**
	 * XPath chosen from the configured target; it also decides the Type set on the template and
	 * where the EncryptedData is looked for afterwards.
	 */
	private String pathOfEncryptionTarget;


	/**
	 * Loads request settings into fields. getSecurityHeader and getSpecLevel run outside the try,
	 * so their failures propagate as they are, while any failure inside is reported as a keystore
	 * error whatever its cause.
	 */
	private void initEncryption() throws WebServicesInvocationException{
		this.securityHead=getSecurityHeader();
		this.specType=getWssConfigOfRequest().getSpecLevel();
		String operationName="WSSEncryptionProcess.initEncryption";
		try {
			this.securityConf=getWssConfigOfRequest().getXmlEncryptionConfig();

			// The keystore is loaded only when the base handler has none and is then stored there,
			// so the decryption side finds it set.
			if(getWbseKeyStore()==null){
				keystore = new KeystoreHandler().getKeyStore();
				setWbseKeyStore(keystore);
			}
			this.dataEncryptionAlgorithm=securityConf.getDataEncryptionAlgorithm();
			this.keyEncryptionAlgorithm=securityConf.getKeyEncryptionAlgorithm();
			
			this.encryptionCertificateAlias=securityConf.getAlias();
			this.encryptionCertificatepass=securityConf.getPassword();

			// For example, a clock reading of 1000 gives wssecurity_encryption_id_1000; two
			// initializations in the same millisecond get equal Ids.
			this.encryptedDataReferenceID=DATAREFERENCE_ID_PREFIX+System.currentTimeMillis();
			// The two checks are independent: a target of 1 or 2 picks one path, and any other
			// value keeps the previous path, which is null on a first call.
			if(securityConf.getEncryptTarget()==WSSEncryptionHandler.ENCRYPTIONTARGET_BODY){
				pathOfEncryptionTarget=PATH_BODY_ENCRYPTIONTARGET;
			}
			if(securityConf.getEncryptTarget()==WSSEncryptionHandler.ENCRYPTIONTARGET_USERNAMETOKEN){
				pathOfEncryptionTarget=PATH_USERNAMETOKEN_ENCRYPTIONTARGET;
			}
			
		}catch(Exception e){
			throw new WebServicesInvocationException(IntegrationMessages.WEB_SERVICES_XMLENCRYPTION_KEYSTORE_ERROR_0,null,e);
		}
		

	}
	/**
	 * Encrypts the target, then rewrites the security header. Each failure is wrapped with a
	 * message code by kind: keystore faults, header building (DOM or nested invocation errors),
	 * general crypto and I/O faults, and anything else as an embedded exception.
	 */
	private void encrypt() throws WebServicesInvocationException{

		String operationName="WSSEncryptionProcess.encrypt";
		try{
			// Only the first node matched is encrypted; any further matches are left unchanged.
			NodeList nodeList=XPathAPI.selectNodeList(doc, this.pathOfEncryptionTarget);
			// The resolver works from the same keystore held by the base handler.
			KeyStoreKeyInfoResolver kir=new KeyStoreKeyInfoResolver(getWbseKeyStore());
			AlgorithmFactory af=AlgorithmFactory.getInstance();
			kir.setAlgorithmFactory(af);
			// encrypt mode
			kir.setOperationMode(1);

			EncryptionContext enc=new EncryptionContext();
			enc.setAlgorithmFactory(af);
			enc.setKeyInfoResolver(kir);
			enc.setData((Element)nodeList.item(0));
			
			/*별도의 지정된 이름을 사용하지 않는 경우 null,null,null 을 사용합니다.*/
			enc.setEncryptedType(generateTemplateForEnc(),null,null,null); 
			// The header rewrite must come after replace(), because it looks up the EncryptedData
			// in the document by tag name.
			enc.encrypt();    
			enc.replace();    
			// The certificate under the configured alias supplies the subject key identifier; a
			// non-RSA key makes the header step fail.
			this.generateSecurityHeaderEncryptedKey((X509Certificate)getWbseKeyStore().getCertificate(encryptionCertificateAlias));
		
		}catch(StructureException s){
			throw new WebServicesInvocationException(IntegrationMessages.WEB_SERVICES_XMLENCRYPTION_DEFAULT_ERROR_0,null,s);
		}catch(NoSuchProviderException s){
			throw new WebServicesInvocationException(IntegrationMessages.WEB_SERVICES_XMLENCRYPTION_DEFAULT_ERROR_0,null,s);
		}catch(KeyStoreException s){
			throw new WebServicesInvocationException(IntegrationMessages.WEB_SERVICES_XMLENCRYPTION_KEYSTOREOPERATE_ERROR_0,null,s);
		}catch(NoSuchPaddingException s){
			throw new WebServicesInvocationException(IntegrationMessages.WEB_SERVICES_XMLENCRYPTION_DEFAULT_ERROR_0,null,s);
		}catch(KeyInfoResolvingException s){
			throw new WebServicesInvocationException(IntegrationMessages.WEB_SERVICES_XMLENCRYPTION_DEFAULT_ERROR_0,null,s);
		}catch(InvalidKeyException s){
			throw new WebServicesInvocationException(IntegrationMessages.WEB_SERVICES_XMLENCRYPTION_DEFAULT_ERROR_0,null,s);
		}catch(InvalidAlgorithmParameterException s){
			throw new WebServicesInvocationException(IntegrationMessages.WEB_SERVICES_XMLENCRYPTION_DEFAULT_ERROR_0,null,s);
		}catch(IllegalBlockSizeException s){
			throw new WebServicesInvocationException(IntegrationMessages.WEB_SERVICES_XMLENCRYPTION_DEFAULT_ERROR_0,null,s);
		}catch(IOException s){
			throw new WebServicesInvocationException(IntegrationMessages.WEB_SERVICES_XMLENCRYPTION_DEFAULT_ERROR_0,null,s);
		}catch(BadPaddingException s){
			throw new WebServicesInvocationException(IntegrationMessages.WEB_SERVICES_XMLENCRYPTION_DEFAULT_ERROR_0,null,s);
		}catch(WebServicesInvocationException w){
			// Errors raised while building the header are rewrapped under the header-construction
			// code, so the caller sees that code rather than the inner one.
			throw new WebServicesInvocationException(IntegrationMessages.WEB_SERVICES_XMLENCRYPTION_CONSTRUCTSOAPHEADER_ERROR_0,null,w);
		}catch(org.w3c.dom.DOMException d){
			throw new WebServicesInvocationException(IntegrationMessages.WEB_SERVICES_XMLENCRYPTION_CONSTRUCTSOAPHEADER_ERROR_0,null,d);
		}catch(Exception e){
			// Any other exception, checked or runtime, ends here under the generic
			// embedded-exception code.
			throw new WebServicesInvocationException(IntegrationMessages.EMBEDED_EXCEPTION_CODE_0,null,e);
		}
        
	}



	/**
	 * Decrypts the envelope given to setResponseEnvelope; initDecryption must run first because
	 * decrypt reads the algorithms and alias it stores.
	 */
	public void deprocess() throws WebServicesInvocationException{
		initDecryption();
		decrypt();
	}


	/**
	 * Reads the response side of the configuration through the same getters used for encryption;
	 * any failure is reported as a keystore error.
	 */
	private void initDecryption() throws WebServicesInvocationException{

		String operationName="WSSEncryptionProcess.initDecryption";
		try {
			this.securityConf=getWssConfigOfResponse().getXmlEncryptionConfig();
			if(getWbseKeyStore()==null){
				keystore = new KeystoreHandler().getKeyStore();
				setWbseKeyStore(keystore);
			}
			this.dataDecryptionAlgorithm=securityConf.getDataEncryptionAlgorithm();
			this.keyDecryptionAlgorithm=securityConf.getKeyEncryptionAlgorithm();
			this.decryptionKeyAlias=securityConf.getAlias();
			this.decryptionKeypass=securityConf.getPassword();
		}catch(Exception e){
			throw new WebServicesInvocationException(IntegrationMessages.WEB_SERVICES_XMLENCRYPTION_KEYSTORE_ERROR_0,null,e);
		}
		
	}

	private void decrypt()throws WebServicesInvocationException{

		String operationName="WSSEncryptionProcess.decrypt";
		try {
			// This call repoints doc at the response's document, so it must come before the
			// retriever below, which is built on doc.
			constructEncryptedDataFromResponse();
			
			SameDocumentEncryptedKeyRetriever sder=new SameDocumentEncryptedKeyRetriever(doc);
			// The same Id resolver and key retriever are given to both the key info resolver and
			// the decryption context, so both look things up the same way.
			AdHocIdResolver air=new AdHocIdResolver();
			AlgorithmFactory af=AlgorithmFactory.getInstance();
			KeyStoreKeyInfoResolver kisr=new KeyStoreKeyInfoResolver(getWbseKeyStore());
			kisr.setEncryptedKeyRetriever(sder);
			kisr.setIdResolver(air);
			kisr.setAlgorithmFactory(af);
			// A password is registered only when one is configured and non-empty, under the same
			// alias that constructEncryptedDataFromResponse writes into the KeyName.
			if(decryptionKeypass!=null&&decryptionKeypass.length()>0){
				char[] keypass=decryptionKeypass.toCharArray();
				kisr.putAliasAndPassword(decryptionKeyAlias,keypass);
			}
			// decrypt mode
			kisr.setOperationMode(2);
			DecryptionContext dec=new DecryptionContext();
			dec.setAlgorithmFactory(af);
			dec.setKeyInfoResolver(kisr);
			dec.setIdResolver(air);
			dec.setEncryptedKeyRetriever(sder);
			// Finds the rebuilt EncryptedData; getNodeFromFather returns the last match, which is
			// the element just appended to the body.
			dec.setEncryptedType(getEncryptedDataFromResponse(), null, null, null);
			dec.setKey(null);
			dec.decrypt();
			dec.replace();
		}catch(SOAPException s){
			// SOAP and DOM faults, including the SOAPException getNodeFromFather throws for a
			// missing element, get the construct code; crypto, I/O and parser faults get the
			// default decryption code.
			throw new WebServicesInvocationException(IntegrationMessages.WEB_SERVICES_XMLDECRYPTION_CONSTRUCT_ERROR_0,null,s);
		}catch(DOMException d){
			throw new WebServicesInvocationException(IntegrationMessages.WEB_SERVICES_XMLDECRYPTION_CONSTRUCT_ERROR_0,null,d);
		}catch(StructureException s){
			throw new WebServicesInvocationException(IntegrationMessages.WEB_SERVICES_XMLDECRYPTION_DEFAULT_ERROR_0,null,s);
		}catch(NoSuchProviderException s){
			throw new WebServicesInvocationException(IntegrationMessages.WEB_SERVICES_XMLDECRYPTION_DEFAULT_ERROR_0,null,s);
		}catch(NoSuchPaddingException s){
			throw new WebServicesInvocationException(IntegrationMessages.WEB_SERVICES_XMLDECRYPTION_DEFAULT_ERROR_0,null,s);
		}catch(KeyInfoResolvingException s){
			throw new WebServicesInvocationException(IntegrationMessages.WEB_SERVICES_XMLDECRYPTION_DEFAULT_ERROR_0,null,s);
		}catch(InvalidKeyException s){
			throw new WebServicesInvocationException(IntegrationMessages.WEB_SERVICES_XMLDECRYPTION_DEFAULT_ERROR_0,null,s);
		}catch(InvalidAlgorithmParameterException s){
			throw new WebServicesInvocationException(IntegrationMessages.WEB_SERVICES_XMLDECRYPTION_DEFAULT_ERROR_0,null,s);
		}catch(IllegalBlockSizeException s){
			throw new WebServicesInvocationException(IntegrationMessages.WEB_SERVICES_XMLDECRYPTION_DEFAULT_ERROR_0,null,s);
		}catch(IOException s){
			throw new WebServicesInvocationException(IntegrationMessages.WEB_SERVICES_XMLDECRYPTION_DEFAULT_ERROR_0,null,s);
		}catch(BadPaddingException s){
			throw new WebServicesInvocationException(IntegrationMessages.WEB_SERVICES_XMLDECRYPTION_DEFAULT_ERROR_0,null,s);
		}catch(ParserConfigurationException s){
			throw new WebServicesInvocationException(IntegrationMessages.WEB_SERVICES_XMLDECRYPTION_DEFAULT_ERROR_0,null,s);
		}catch(SAXException s){
			throw new WebServicesInvocationException(IntegrationMessages.WEB_SERVICES_XMLDECRYPTION_DEFAULT_ERROR_0,null,s);
		}catch(Exception e){
			throw new WebServicesInvocationException(IntegrationMessages.EMBEDED_EXCEPTION_CODE_0,null,e);
		}
	}

	/**
	 * Builds the EncryptedData template with children in the order EncryptionMethod, KeyInfo,
	 * CipherData, the last holding an empty CipherValue.
	 */
	private Element generateTemplateForEnc(){
		Element enc=doc.createElementNS("http://www.w3.org/2001/04/xmlenc#",ENCRYPTEDDATA);
		enc.setAttribute(XMLNS,"http://www.w3.org/2001/04/xmlenc#");
		enc.setAttribute(ID,encryptedDataReferenceID);
		/*
		<EncryptedData Id="..." Type="http://www.w3.org/2001/04/xmlenc#Content"
             xmlns="http://www.w3.org/2001/04/xmlenc#">
        */
		if(this.pathOfEncryptionTarget.equals(PATH_BODY_ENCRYPTIONTARGET))
			enc.setAttribute(TYPE,"http://www.w3.org/2001/04/xmlenc#Content");
		// For the Body the Type is Content, so the Body element stays and only its children are
		// encrypted; for the UsernameToken the Type is Element, so the whole token is replaced.
		if(this.pathOfEncryptionTarget.equals(PATH_USERNAMETOKEN_ENCRYPTIONTARGET))
			enc.setAttribute(TYPE,"http://www.w3.org/2001/04/xmlenc#Element");
		
		/*
		<EncryptionMethod Algorithm="..." />
		*/
		Element enm=doc.createElementNS("http://www.w3.org/2001/04/xmlenc#",ENCRYPTIONMETHOD);
		enm.setAttribute(ALGORITHM,this.dataEncryptionAlgorithm);
		// Setting the xmlns attribute and then removing it leaves no explicit declaration; the
		// element's namespace comes from createElementNS alone. The same pair of calls recurs for
		// CipherData and CipherValue.
		enm.setAttributeNS("http://www.w3.org/2000/xmlns/", XMLNS,"http://www.w3.org/2001/04/xmlenc#");
		enm.removeAttribute(XMLNS);
		enc.appendChild(enm);
		// KeyInfo goes between EncryptionMethod and CipherData, the order the XML Encryption
		// schema requires.
		enc.appendChild(generateKeyInfoTemplate());
		/*
		<CipherData xmlns="http://www.w3.org/2001/04/xmlenc#">
               <CipherValue>...</CipherValue>
        </CipherData>
        */
		Element cipherdata=doc.createElementNS("http://www.w3.org/2001/04/xmlenc#",CIPHERDATA);
		cipherdata.setAttribute(XMLNS,"http://www.w3.org/2001/04/xmlenc#");
		cipherdata.removeAttribute(XMLNS);
		Element cipherdata_ciphervalue=doc.createElementNS("http://www.w3.org/2001/04/xmlenc#",CIPHERVALUE);
		cipherdata_ciphervalue.setAttribute(XMLNS,"http://www.w3.org/2001/04/xmlenc#");
		cipherdata_ciphervalue.removeAttribute(XMLNS);
		cipherdata.appendChild(cipherdata_ciphervalue);
		enc.appendChild(cipherdata);
		return enc;
	}
	
	/**
	 * Builds a dsig KeyInfo holding an EncryptedKey whose own KeyInfo names the certificate alias
	 * through KeyName, plus an empty CipherData and CipherValue for the wrapped key.
	 */
	private Element generateKeyInfoTemplate(){
		Element enc=doc.createElementNS("http://www.w3.org/2000/09/xmldsig#",KEYINFO);
		enc.setAttribute(XMLNS,"http://www.w3.org/2000/09/xmldsig#");
		/*
		<EncryptedKey xmlns="http://www.w3.org/2001/04/xmlenc#" >
            <EncryptionMethod
                             Algorithm="..."/>
		*/

		Element enk=doc.createElementNS("http://www.w3.org/2001/04/xmlenc#",ENCRYPTEDKEY);
		enk.setAttribute(XMLNS,"http://www.w3.org/2001/04/xmlenc#");
		enc.appendChild(enk);
		
		Element enm=doc.createElementNS("http://www.w3.org/2001/04/xmlenc#",ENCRYPTIONMETHOD);
		
		// The configured key algorithm goes here; the data algorithm is on the outer
		// EncryptionMethod.
		enm.setAttribute(ALGORITHM,this.keyEncryptionAlgorithm);
		enm.setAttribute(XMLNS,"http://www.w3.org/2001/04/xmlenc#");
		enm.removeAttribute(XMLNS);
		enk.appendChild(enm);
		Element ki=doc.createElementNS("http://www.w3.org/2000/09/xmldsig#",KEYINFO);
		ki.setAttribute(XMLNS,new StringBuffer().append("http://www.w3.org/2000/09/xmldsig#").toString());
		enk.appendChild(ki);
		
		Element kn=doc.createElementNS(new StringBuffer().append("http://www.w3.org/2000/09/xmldsig#").toString(),KEYNAME);
		// The alias text is the same one encrypt() uses to fetch the certificate after encryption.
		kn.appendChild(doc.createTextNode(encryptionCertificateAlias));
		ki.appendChild(kn);
		/*
		<CipherData xmlns="http://www.w3.org/2001/04/xmlenc#">
              <CipherValue>...</CipherValue>
        </CipherData>
        */
		Element cipherdata=doc.createElementNS("http://www.w3.org/2001/04/xmlenc#",CIPHERDATA);
		cipherdata.setAttribute(XMLNS,"http://www.w3.org/2001/04/xmlenc#");
		cipherdata.removeAttribute(XMLNS);
		enk.appendChild(cipherdata);

		Element cipherdata_ciphervalue=doc.createElementNS("http://www.w3.org/2001/04/xmlenc#",CIPHERVALUE);
		cipherdata_ciphervalue.setAttribute(XMLNS,"http://www.w3.org/2001/04/xmlenc#");
		cipherdata_ciphervalue.removeAttribute(XMLNS);
		cipherdata.appendChild(cipherdata_ciphervalue);

		return enc;
	}

	/**
	 * Moves the EncryptedKey out of the EncryptedData to the top of wsse:Security and swaps its
	 * KeyName for a SecurityTokenReference by subject key identifier. It then adds a ReferenceList
	 * pointing back at the EncryptedData by Id.
	 */
	private void generateSecurityHeaderEncryptedKey(X509Certificate x509Certificate) throws org.w3c.dom.DOMException,WebServicesInvocationException{
		// Only the first soapenv:Body in the document is taken, and this lookup runs even when the
		// target is the UsernameToken.
		Element body=(Element)doc.getDocumentElement().getElementsByTagName(SOAPENV_BODY).item(0);
		Element enc_soapbody=null;
	  	// Where the EncryptedData is sought follows the target: inside the Body for body
	  	// encryption, inside the security header for the UsernameToken.
	  	if(this.pathOfEncryptionTarget.equals(PATH_BODY_ENCRYPTIONTARGET)){
  			enc_soapbody=(Element)body.getElementsByTagName(ENCRYPTEDDATA).item(0);
	  	}
  		if(this.pathOfEncryptionTarget.equals(PATH_USERNAMETOKEN_ENCRYPTIONTARGET)){
  			enc_soapbody=(Element)securityHead.getElementsByTagName(ENCRYPTEDDATA).item(0);
  		}
		Element ki=(Element)enc_soapbody.getElementsByTagName(KEYINFO).item(0);
		Element enk=(Element)ki.getElementsByTagName(ENCRYPTEDKEY).item(0);                        
		// Removing the KeyInfo detaches the EncryptedKey from the EncryptedData along with it; enk
		// keeps the reference so it can be placed in the header.
		enc_soapbody.removeChild(ki);
		// The first KeyInfo under the EncryptedKey is the KeyName one from the template, dropped
		// here in favour of the token reference.
		enk.removeChild((Element)enk.getElementsByTagName(KEYINFO).item(0));
		Element cipherData=(Element)enk.getElementsByTagName(CIPHERDATA).item(0);   
		Element ki_in_enk=null;
		ki_in_enk=doc.createElementNS("http://www.w3.org/2000/09/xmldsig#",KEYINFO);
		ki_in_enk.setAttribute(XMLNS,new StringBuffer().append("http://www.w3.org/2000/09/xmldsig#").toString());
		// Inserting before CipherData keeps KeyInfo ahead of the cipher value inside EncryptedKey.
		enk.insertBefore(ki_in_enk, cipherData);

		Element str=null;
		str=doc.createElement(WSSE_SECURITYTOKENREFERENCE);
		ki_in_enk.appendChild(str);
		
		Element ki_identifier=null;
		
		ki_identifier=doc.createElement(WSSE_KEYIDENTIFIER);

		// Any RSA key yields a 20-byte digest, which Base64 encodes as 28 characters.
		byte[] skiBytes = getSKIBytesFromCert(x509Certificate);
		ki_identifier.appendChild(doc.createTextNode(Base64.encode(skiBytes)));
				
		// Only this exact secext 1.0 URI adds ValueType; any other spec level leaves the
		// KeyIdentifier without one.
		if("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd".equals(specType)){
			ki_identifier.setAttribute(VALUETYPE,"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-x509-token-profile-1.0#X509v3SubjectKeyIdentifier");
		}
		str.appendChild(ki_identifier);
		ki_in_enk.appendChild(str);

	
		Element reference_list=null;
		reference_list=doc.createElement(REFERENCELIST);
		enk.appendChild(reference_list);
		
		Element data_reference=null;
		data_reference=doc.createElement(DATAREFERENCE);
		reference_list.appendChild(data_reference);
		
		// With Id wssecurity_encryption_id_1000 the URI is #wssecurity_encryption_id_1000, a
		// same-document reference to the EncryptedData.
		data_reference.setAttribute(URI,new StringBuffer().append("#").append(encryptedDataReferenceID).toString());
		// The EncryptedKey becomes the first child of the security header, ahead of any existing
		// entries.
		if(securityHead.hasChildNodes()){
			Element inserthere=(Element)securityHead.getFirstChild();
			securityHead.insertBefore(enk, inserthere);
		}else{
			securityHead.appendChild(enk);
		}
	}

	/**
	 * Collects the key cipher value from the header's EncryptedKey and the data cipher value from
	 * the body's EncryptedData, then removes the EncryptedKey and the old EncryptedData. It
	 * appends a new EncryptedData to the body that carries the EncryptedKey inline under KeyInfo.
	 */
	private void constructEncryptedDataFromResponse() throws SOAPException,org.w3c.dom.DOMException{
		Element responsesoapEnv=null;
		if(responseEnvelope instanceof Element){
			responsesoapEnv=responseEnvelope;
		}
		// doc is switched to the response's document here, so every element created below, and
		// later the retriever in decrypt, uses that document.
		doc=responsesoapEnv.getOwnerDocument();
		NodeList nlist_of_responsesoapEnv=responsesoapEnv.getChildNodes();
       	// This relies on position: Header must be the first element child and Body the second
       	// element child of the envelope. Text and other non-element nodes are skipped.
       	Element response_soapResponse_Envelope_Header=getElementChild(nlist_of_responsesoapEnv,0);
       	Element response_soapResponse_Envelope_Body=getElementChild(nlist_of_responsesoapEnv,1);
       	
       	Element response_soapResponse_Envelope_Header_Security=null;
       	
    	// Each step needs the named element as a direct child with exactly that node name;
    	// otherwise getNodeFromFather throws SOAPException.
    	response_soapResponse_Envelope_Header_Security=(Element)getNodeFromFather(WSSE_SECURITY,response_soapResponse_Envelope_Header);
  	  	Element response_soapResponse_Envelope_Header_Security_EncryptedKey=(Element)this.getNodeFromFather(ENCRYPTEDKEY,response_soapResponse_Envelope_Header_Security);
  	 
  	  	Element response_soapResponse_Envelope_Header_Security_EncryptedKey_CipherData=
	  		(Element)this.getNodeFromFather(CIPHERDATA,response_soapResponse_Envelope_Header_Security_EncryptedKey);
  	  	// Only the first child of CipherValue is read, so the value must be one text node with no
  	  	// leading comment or element.
  	  	String response_in_wsse_ciphervalue=((Text)((Element)this.getNodeFromFather(CIPHERVALUE,response_soapResponse_Envelope_Header_Security_EncryptedKey_CipherData)).getFirstChild()).getData();
  	  	// The EncryptedKey leaves the header; if nothing else remains in wsse:Security, not even
  	  	// whitespace text, the Security element is removed too.
  	  	response_soapResponse_Envelope_Header_Security.removeChild(response_soapResponse_Envelope_Header_Security_EncryptedKey);
  	  	if(!response_soapResponse_Envelope_Header_Security.hasChildNodes()){
  	  		response_soapResponse_Envelope_Header.removeChild(response_soapResponse_Envelope_Header_Security);

  	  	}
		// extract ciphertext from the EncryptedData in the body
  	  	Element encryptedDatafromresponseBody=(Element)this.getNodeFromFather(ENCRYPTEDDATA,response_soapResponse_Envelope_Body);
  	  	Element response_soapResponse_Envelope_Body_EncryptedData_CipherData=
	  		(Element)this.getNodeFromFather(CIPHERDATA,encryptedDatafromresponseBody);
  	  	Element response_soapResponse_Envelope_Body_EncryptedData_CipherData_CipherValue=
	  		(Element)this.getNodeFromFather(CIPHERVALUE,response_soapResponse_Envelope_Body_EncryptedData_CipherData);  	  	String response_in_soapbody_ciphervalue=((Text)(response_soapResponse_Envelope_Body_EncryptedData_CipherData_CipherValue).getFirstChild()).getData();

  	  	// The rebuilt element uses a fixed Id and the Content type; its key part names the
  	  	// decryption alias in KeyName, the same alias decrypt registers a password for.
  	  	Element newEncryptedData=doc.createElementNS("http://www.w3.org/2001/04/xmlenc#",ENCRYPTEDDATA);
  	  	newEncryptedData.setAttribute(XMLNS,"http://www.w3.org/2001/04/xmlenc#");
  	  	newEncryptedData.setAttribute(ID,"myID");
  	  	newEncryptedData.setAttribute(TYPE,"http://www.w3.org/2001/04/xmlenc#Content");
  	  	
  	  	Element newEncryptionMethod=doc.createElementNS("http://www.w3.org/2001/04/xmlenc#",ENCRYPTIONMETHOD);
  	  	newEncryptionMethod.setAttribute(ALGORITHM,this.dataDecryptionAlgorithm);
  	  	newEncryptedData.appendChild(newEncryptionMethod);
  	  	
  	  	Element newKeyInfo=doc.createElementNS("http://www.w3.org/2000/09/xmldsig#",KEYINFO);
  	  	newKeyInfo.setAttribute(XMLNS,"http://www.w3.org/2000/09/xmldsig#");
  	  	newEncryptedData.appendChild(newKeyInfo);
  	  	
  	  	Element newEncryptedKey=doc.createElementNS("http://www.w3.org/2001/04/xmlenc#",ENCRYPTEDKEY);
  	  	newEncryptedKey.setAttribute(XMLNS,"http://www.w3.org/2001/04/xmlenc#");
  	  	newKeyInfo.appendChild(newEncryptedKey);
  	  	
  	  	Element newEncryptionMethodinEncryptedKey=doc.createElementNS("http://www.w3.org/2001/04/xmlenc#",ENCRYPTIONMETHOD);
  	  	newEncryptionMethodinEncryptedKey.setAttribute(ALGORITHM,this.keyDecryptionAlgorithm);
  	  	newEncryptedKey.appendChild(newEncryptionMethodinEncryptedKey);
  	  	Element newssKeyinfo = doc.createElementNS("http://www.w3.org/2000/09/xmldsig#", KEYINFO);
		newssKeyinfo.setAttribute(XMLNS,new StringBuffer().append("http://www.w3.org/2000/09/xmldsig#").toString());
  	  	Element newsskeyname=doc.createElementNS(new StringBuffer().append("http://www.w3.org/2000/09/xmldsig#").toString(), KEYNAME);
		newsskeyname.appendChild(doc.createTextNode(this.decryptionKeyAlias));
		newssKeyinfo.appendChild(newsskeyname);
		newEncryptedKey.appendChild(newssKeyinfo);
  	  	
		
		Element cipherDataofEncryptedKey=doc.createElementNS("http://www.w3.org/2001/04/xmlenc#",CIPHERDATA);
  	  	Element newCipherValueofEncryptedKey = doc.createElementNS("http://www.w3.org/2001/04/xmlenc#", CIPHERVALUE);
  	  	// Only the ciphertext strings are carried over from the message; the algorithms come from
  	  	// the response config.
  	  	newCipherValueofEncryptedKey.appendChild(doc.createTextNode(response_in_wsse_ciphervalue));
  	  	cipherDataofEncryptedKey.appendChild(newCipherValueofEncryptedKey);
  	  	newEncryptedKey.appendChild(cipherDataofEncryptedKey);

  	  	
  	  	Element cipherDataofEncryptedData=doc.createElementNS("http://www.w3.org/2001/04/xmlenc#",CIPHERDATA);
	  	Element newCipherValueofEncryptedData = doc.createElementNS("http://www.w3.org/2001/04/xmlenc#", CIPHERVALUE);
	  	newCipherValueofEncryptedData.appendChild(doc.createTextNode(response_in_soapbody_ciphervalue));
	  	cipherDataofEncryptedData.appendChild(newCipherValueofEncryptedData);
	  	newEncryptedData.appendChild(cipherDataofEncryptedData);
	  	
	  	// The old EncryptedData is removed before the new one is appended, so the rebuilt element
	  	// ends the body.
	  	response_soapResponse_Envelope_Body.removeChild(encryptedDatafromresponseBody);
	  	response_soapResponse_Envelope_Body.appendChild(newEncryptedData);
	  	// Saved for getEncryptedDataFromResponse, which decrypt calls after this method.
	  	this.soapEnveloepElement=responsesoapEnv;
	}

	/**
	 * Searches only direct children, comparing node names exactly, prefix included. The loop does
	 * not stop at a match, so the last matching child wins: for children A, EncryptedData,
	 * EncryptedData the third is returned. Null is never returned; no match throws SOAPException.
	 */
	private Node getNodeFromFather(String targettag,Node father) throws javax.xml.soap.SOAPException{
		Node rtnNode=null;
		NodeList fathernodelist=father.getChildNodes();
		int length=fathernodelist.getLength();
		for(int i=0;i<length;i++){
			if(fathernodelist.item(i).getNodeName().equals(targettag)){
				rtnNode=fathernodelist.item(i);
			}
		}
		if(rtnNode==null)
			throw new javax.xml.soap.SOAPException("Illegal Soap Message");
		return rtnNode;
	}


	/**
	 * Needs soapEnveloepElement set by constructEncryptedDataFromResponse; returns the last
	 * EncryptedData directly under soapenv:Body.
	 */
	private Element getEncryptedDataFromResponse() throws SOAPException{
		Element temp=null;
		return (Element)getNodeFromFather(ENCRYPTEDDATA,getNodeFromFather(SOAPENV_BODY,this.soapEnveloepElement));
	}
	
	/**
	 * Computes the SHA-1 of the key bits inside the encoded X.509 public key, which is the bit
	 * string's content after its unused-bits byte. Keys other than RSA are refused with the
	 * key-type error.
	 */
	private byte[] getSKIBytesFromCert(X509Certificate cert) throws WebServicesInvocationException{
		PublicKey pubKey=cert.getPublicKey();
        if(!(pubKey instanceof RSAPublicKey)){
			throw new WebServicesInvocationException(IntegrationMessages.WEB_SERVICES_XMLENCRYPTION_KEYTYPE_ERROR_0);
		}
		byte[] encodedKey=pubKey.getEncoded();
		// The DER headers in front of the key's bit string content are skipped and the rest is
		// hashed with SHA-1. For example, a 294-byte encoding hashes 270 bytes, and the result is
		// always 20 bytes. A malformed encoding throws.
		int algId=derContentStart(encodedKey,0);
		// The AlgorithmIdentifier's content start plus its length lands on the BIT STRING tag that
		// follows it; for example, bytes 30 0d at offset 4 give content start 6 and length 13, so
		// the tag is at 19.
		int bitString=derContentStart(encodedKey,algId)+derContentLength(encodedKey,algId);
		// The +1 skips the bit string's leading unused-bits byte, so only the key bits are hashed.
		int keyStart=derContentStart(encodedKey,bitString)+1;
		byte[] skidata=new byte[encodedKey.length-keyStart];
		System.arraycopy(encodedKey, keyStart, skidata, 0, skidata.length);
		MessageDigest messagedigest=null;
		try {
			messagedigest = MessageDigest.getInstance("SHA-1");
		} catch (NoSuchAlgorithmException nsae) {
			throw new WebServicesInvocationException(
					IntegrationMessages.WEB_SERVICES_XMLENCRYPTION_KEYDIGEST_ERROR_0,
					null,nsae);
		}

		messagedigest.reset();

		messagedigest.update(skidata);
		return messagedigest.digest();
	}

	/**
	 * Finds where a DER element's content begins from its length byte: short form puts it two
	 * bytes after the tag, long form adds the count of length bytes. For example, length byte 0x0d
	 * gives pos+2, and 0x82 gives pos+4.
	 */
	private static int derContentStart(byte[] b, int pos){
		int len=b[pos+1]&0xff;
		return (len<0x80)?pos+2:pos+2+(len&0x7f);
	}

	/**
	 * Reads a DER length: a byte below 0x80 is the length itself; otherwise its low seven bits say
	 * how many big-endian length bytes follow. For example, 82 01 0f gives 0x010f, that is 271.
	 */
	private static int derContentLength(byte[] b, int pos){
		int len=b[pos+1]&0xff;
		if(len<0x80)
			return len;
		int n=0;
		for(int i=0;i<(len&0x7f);i++){
			n=(n<<8)|(b[pos+2+i]&0xff);
		}
		return n;
	}

	/**
	 * Returns the element child at the given zero-based position, counting only elements, or null
	 * if there are too few. For example, among text, Header, text, Body, index 1 gives Body.
	 */
	private static Element getElementChild(NodeList list, int index){
		for(int i=0;i<list.getLength();i++){
			if(list.item(i) instanceof Element){
				if(index==0)
					return (Element)list.item(i);
				index--;
			}
		}
		return null;
	}

		
}
