/*
 * Adds a WS-Security UsernameToken to the wsse:Security header of an outgoing SOAP message.
 * process reads the request configuration's basic auth, finds the Security element through the
 * inherited lookup, and resolves the wsse namespace for the spec level. It then uses one of two
 * builders: one writes the password as plain text, the other writes a SHA-1 digest over a fresh
 * random nonce, the UTC creation time and the password. The builders read the fields that process
 * fills in, so process must run before either builder.
 */
package com.ibm.lwp.bpm.integration.ws.security;

import com.ibm.lwp.bpm.integration.BasicAuth;
import com.ibm.lwp.bpm.integration.DataSourceAttr;
import com.ibm.lwp.bpm.integration.DataSourceInstanceAttr;
import com.ibm.lwp.bpm.integration.exception.WebServicesInvocationException;
import com.ibm.lwp.bpm.integration.ws.client.WSSConstants;
import com.ibm.ws.webservices.engine.encoding.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;

import javax.xml.XMLConstants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WSSUserTokenHandler extends WSSecurityHandler {
	/**
	 * Set by process. The builders read the username, password and digest flag from it, so calling
	 * a builder first fails with a NullPointerException.
	 */
	BasicAuth basicAuth = null;
	Element securityHead = null;
	Document doc;
	String specType;
	String wsseNameSpace;

	public WSSUserTokenHandler(Node root, DataSourceAttr dsAttr, DataSourceInstanceAttr dsiAttr) {
		super(root, dsAttr, dsiAttr);

		// Every element is created from the document that owns root, so it can be appended into
		// that document's tree.
		doc = root.getOwnerDocument();
	}

	public void process() throws WebServicesInvocationException {
		basicAuth = this.getWssConfigOfRequest().getBasicAuth();
		securityHead = this.getSecurityHeader();
		specType = this.getWssConfigOfRequest().getSpecLevel();
		// The namespace URI for wsse elements depends on the spec level of the request
		// configuration.
		wsseNameSpace = WSSConstants.getWSSE(specType);
		
		// When the digest flag is false, the password goes into wsse:Password as clear text.
		if (!basicAuth.isPasswordDigest())
			this.addUserTokenPasswordText(securityHead);
		else
			this.addUserTokenPasswordDigest(securityHead);
	}

	public void addUserTokenPasswordText(Node securityHead) {
		// create UsernameToken
		Element usernameToken = doc.createElementNS(wsseNameSpace, "wsse:UsernameToken");

		Element username = doc.createElementNS(wsseNameSpace, "wsse:Username");
		Element password = doc.createElementNS(wsseNameSpace, "wsse:Password");

		username.appendChild(doc.createTextNode(basicAuth.getUsername()));
		password.appendChild(doc.createTextNode(basicAuth.getPassword()));
		usernameToken.appendChild(username);
		usernameToken.appendChild(password);

		// Appends the token as the last child of the Security header, after anything already
		// there.
		securityHead.appendChild(usernameToken);

		return;
	}

	public void addUserTokenPasswordDigest(Node securityHead) {
		String nonceStr = this.createNonceString();
		String createdStr = this.createCreatedString();

		// The Nonce and Created strings go into the token unchanged, and the digest is computed
		// over those same strings, so a receiver can recompute it from the token.
		String digest = createPasswordDigestString(this.basicAuth.getPassword(), nonceStr, createdStr);
		// createPasswordDigestString returns null when it catches any exception; this turns that
		// case into an unchecked error, so no token is written without a digest.
		if (digest == null)
			throw new IllegalStateException("Password digest could not be computed");

		// create UsernameToken
		Element usernameToken = doc.createElementNS(wsseNameSpace, "wsse:UsernameToken");

		Element username = doc.createElementNS(wsseNameSpace, "wsse:Username");
		Element password = doc.createElementNS(wsseNameSpace, "wsse:Password");
		password.setAttributeNS(null, "Type", "http://docs.oasis-open.org/wss/2004/01/"
				+ "oasis-200401-wss-username-token-profile-1.0" + "#PasswordDigest");
		Element nonce = doc.createElementNS(wsseNameSpace, "wsse:Nonce");
		Element created = doc.createElementNS(WSSConstants.getWSU(specType), "wsu:Created");
		// Declares the wsu prefix on the Created element itself, so the serialized token carries
		// the binding even when the Security header declares only wsse.
		created.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:wsu", WSSConstants.getWSU(specType));

		username.appendChild(doc.createTextNode(this.basicAuth.getUsername()));
		password.appendChild(doc.createTextNode(digest));
		nonce.appendChild(doc.createTextNode(nonceStr));
		created.appendChild(doc.createTextNode(createdStr));
		usernameToken.appendChild(username);
		usernameToken.appendChild(password);
		usernameToken.appendChild(nonce);
		usernameToken.appendChild(created);

		securityHead.appendChild(usernameToken);

		return;
	}

	/**
	 * Generate a nonce. The value is base64encoded 128 random bits.
	 */
	public String createNonceString() {
		byte[] bytes = new byte[16];
		Random rng = new SecureRandom();
		rng.nextBytes(bytes);
		// 16 bytes encode to 24 Base64 characters, including two padding characters.
		return Base64.encode(bytes);
	}

	/**
	 * Generate the Created value, which contains the current UTC time
	 */
	public String createCreatedString() {
		SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		// The pattern writes a literal Z, which is correct only because the formatter runs in UTC.
		// A new formatter is made on each call, so no formatter state is shared between threads.
		simpledateformat.setTimeZone(TimeZone.getTimeZone("UTC"));

		Calendar currtime = Calendar.getInstance();
		return simpledateformat.format(currtime.getTime());
	}

	/**
	 * The digest value is computed from the nonce, created time and the
	 * password.
	 * 
	 * digest = Base64 ( SHA-1 ( nonce + created + password ) )
	 */
	public static String createPasswordDigestString(String password, String nonceStr, String createdStr) {
		String passwordDigest = null;
		MessageDigest sha;

		try {
			int count = 0;

			// The nonce is hashed as its raw bytes, decoded back from Base64, while Created and
			// the password are hashed as UTF-8 text.
			byte[] decodeNonce = Base64.decode(nonceStr);
			byte[] decodeCreated = createdStr.getBytes("UTF-8");
			byte[] decodePwd = password.getBytes("UTF-8");

			// unpack into a byte array
			byte[] combined = new byte[decodeNonce.length + decodeCreated.length + decodePwd.length];
			for (int i = 0; i < decodeNonce.length; i++)
				combined[count++] = decodeNonce[i];

			for (int i = 0; i < decodeCreated.length; i++)
				combined[count++] = decodeCreated[i];

			for (int i = 0; i < decodePwd.length; i++)
				combined[count++] = decodePwd[i];

			sha = MessageDigest.getInstance("SHA-1");
			sha.reset();
			sha.update(combined);
			// SHA-1 yields 20 bytes, which encode to 28 Base64 characters.
			passwordDigest = Base64.encode(sha.digest());
		} catch (Exception e) {
			// Any failure, including a null argument, is printed and leaves the result null.
			e.printStackTrace();
		}
		return passwordDigest;
	}

}
