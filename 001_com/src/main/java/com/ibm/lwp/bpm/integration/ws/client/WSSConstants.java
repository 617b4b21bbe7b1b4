package com.ibm.lwp.bpm.integration.ws.client;

/**
 * The WS-Security namespace and token-type URIs for a spec level. A spec level
 * (WebServiceSecurityConfig.getSpecLevel) is the wsse namespace URI itself: the OASIS 1.0
 * namespace, or a pre-OASIS draft namespace of the form http://schemas.xmlsoap.org/ws/YYYY/MM/secext.
 * Any other level is taken as OASIS 1.0.
 */
public class WSSConstants {

	private static final String OASIS = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-"; //$NON-NLS-1$

	private static final String DRAFT_PREFIX = "http://schemas.xmlsoap.org/ws/"; //$NON-NLS-1$

	private static final String DRAFT_SECEXT = "/secext"; //$NON-NLS-1$

	private static boolean isDraft(String specLevel) {
		return specLevel != null && specLevel.startsWith(DRAFT_PREFIX) && specLevel.endsWith(DRAFT_SECEXT);
	}

	/** The wsse (security extension) namespace. */
	public static String getWSSE(String specLevel) {
		return isDraft(specLevel) ? specLevel : OASIS + "wssecurity-secext-1.0.xsd"; //$NON-NLS-1$
	}

	/** The wsu (utility) namespace that goes with the wsse namespace. */
	public static String getWSU(String specLevel) {
		return isDraft(specLevel)
				? specLevel.substring(0, specLevel.length() - DRAFT_SECEXT.length()) + "/utility" //$NON-NLS-1$
				: OASIS + "wssecurity-utility-1.0.xsd"; //$NON-NLS-1$
	}

	/** The EncodingType of a Base64 BinarySecurityToken. */
	public static String getEncodingType(String specLevel) {
		return isDraft(specLevel) ? "wsse:Base64Binary" : OASIS + "soap-message-security-1.0#Base64Binary"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** The ValueType of an X.509 v3 certificate BinarySecurityToken. */
	public static String getValueType(String specLevel) {
		return isDraft(specLevel) ? "wsse:X509v3" : OASIS + "x509-token-profile-1.0#X509v3"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
