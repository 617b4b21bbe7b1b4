/*
 * Plain integer codes: 1 and 2 for username token and body content, 11 to 13 for SSL security
 * levels from high to low.
 */
package com.ibm.lwp.bpm.integration.security;

public interface Constants {
	public static final int USERNAME_TOKEN = 1;
	public static final int BODY_CONTENT = 2;
	
	public static final int SSL_SECURITY_LEVEL_HIGH = 11;
	public static final int SSL_SECURITY_LEVEL_MEDIUM = 12;
	public static final int SSL_SECURITY_LEVEL_LOW = 13;
}
