/*
 * Holds fixed lists of algorithm identifier URIs, grouped by role: data encryption, key
 * encryption, and XML signature canonicalization, digest, transform and signature algorithms. A
 * static initializer fills all six lists once, when the class loads. Each static getter then hands
 * back its list directly. Nothing is read or written per instance.
 */
package com.ibm.lwp.bpm.integration.security.ws;

import java.util.ArrayList;
import java.util.List;

public class SupportedAlgorithms {
	/**
	 * Raw, untyped lists of String URIs. They are null only until the static block below runs at
	 * class load, so code reaching them through the getters finds them filled.
	 */
	private static List dataEncryptionAlgorithms = null; 
	private static List keyEncryptionAlgorithms = null; 
	private static List xmlDSigCanonicalizationMethods = null;
	private static List xmlDSigMessageDigestMethods = null;
	private static List xmlDSigTransformAlgorithms = null;
	private static List xmlDSigEncryptionAlgorithms = null;
	
	static {
		// Each initial capacity matches the number of entries added to that list, e.g. 4 data
		// encryption URIs here and 5 key encryption URIs below.
		dataEncryptionAlgorithms = new ArrayList(4);
		dataEncryptionAlgorithms.add("http://www.w3.org/2001/04/xmlenc#tripledes-cbc"); //$NON-NLS-1$
		dataEncryptionAlgorithms.add("http://www.w3.org/2001/04/xmlenc#aes128-cbc"); //$NON-NLS-1$
		dataEncryptionAlgorithms.add("http://www.w3.org/2001/04/xmlenc#aes192-cbc"); //$NON-NLS-1$
		dataEncryptionAlgorithms.add("http://www.w3.org/2001/04/xmlenc#aes256-cbc"); //$NON-NLS-1$
		
		keyEncryptionAlgorithms = new ArrayList(5);
		keyEncryptionAlgorithms.add("http://www.w3.org/2001/04/xmlenc#rsa-1_5"); //$NON-NLS-1$
		keyEncryptionAlgorithms.add("http://www.w3.org/2001/04/xmlenc#kw-tripledes"); //$NON-NLS-1$
		keyEncryptionAlgorithms.add("http://www.w3.org/2001/04/xmlenc#kw-aes128"); //$NON-NLS-1$
		keyEncryptionAlgorithms.add("http://www.w3.org/2001/04/xmlenc#kw-aes192"); //$NON-NLS-1$
		keyEncryptionAlgorithms.add("http://www.w3.org/2001/04/xmlenc#kw-aes256"); //$NON-NLS-1$
		
		xmlDSigCanonicalizationMethods = new ArrayList(4);
		xmlDSigCanonicalizationMethods.add("http://www.w3.org/TR/2001/REC-xml-c14n-20010315"); //$NON-NLS-1$
		xmlDSigCanonicalizationMethods.add("http://www.w3.org/TR/2001/REC-xml-c14n-20010315#WithComments"); //$NON-NLS-1$
		// The exclusive canonicalization URI also appears in the transform list below, so the same
		// URI sits in both roles.
		xmlDSigCanonicalizationMethods.add("http://www.w3.org/2001/10/xml-exc-c14n#"); //$NON-NLS-1$
		xmlDSigCanonicalizationMethods.add("http://www.w3.org/2001/10/xml-exc-c14n#WithComments"); //$NON-NLS-1$
		
		xmlDSigMessageDigestMethods = new ArrayList(1);
		xmlDSigMessageDigestMethods.add("http://www.w3.org/2000/09/xmldsig#sha1"); //$NON-NLS-1$
		
		xmlDSigTransformAlgorithms = new ArrayList(3);
		xmlDSigTransformAlgorithms.add("http://www.w3.org/2001/10/xml-exc-c14n#"); //$NON-NLS-1$
		xmlDSigTransformAlgorithms.add("http://www.w3.org/TR/1999/REC-xpath-19991116"); //$NON-NLS-1$
		xmlDSigTransformAlgorithms.add("http://www.w3.org/2002/06/xmldsig-filter2"); //$NON-NLS-1$
		
		xmlDSigEncryptionAlgorithms = new ArrayList(2);
		xmlDSigEncryptionAlgorithms.add("http://www.w3.org/2000/09/xmldsig#dsa-sha1"); //$NON-NLS-1$
		xmlDSigEncryptionAlgorithms.add("http://www.w3.org/2000/09/xmldsig#rsa-sha1"); //$NON-NLS-1$		
	}
	
	/**
	 * All members are static, so an instance carries no state and the class is used through its
	 * static getters.
	 */
	public SupportedAlgorithms() {
	}
	
	/**
	 * Returns the list held in the static field itself, not a copy, so every caller shares one
	 * instance. The other getters below behave the same way.
	 */
	public static List getDataEncryptionAlgorithms() {
		return dataEncryptionAlgorithms;
	}
	
	public static List getKeyEncryptionAlgorithms() {
		return keyEncryptionAlgorithms;
	}
	
	public static List getXMLDSigCanonicalizationMethods() {
		return xmlDSigCanonicalizationMethods;
	}
	
	public static List getXMLDSigMessageDigestMethods() {
		return xmlDSigMessageDigestMethods;
	}
	
	public static List getXMLDSigTransformAlgorithms() {
		return xmlDSigTransformAlgorithms;
	}
	
	public static List getXMLDSigEncryptionAlgorithms() {
		return xmlDSigEncryptionAlgorithms;
	}
}
