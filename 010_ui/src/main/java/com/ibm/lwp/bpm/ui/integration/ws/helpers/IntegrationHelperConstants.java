package com.ibm.lwp.bpm.ui.integration.ws.helpers;

/**
 * This class contains constants for the Integration Help classes.
 */
public class IntegrationHelperConstants {

    /** Validation of basic authentication was successful */
    public static final int BASICAUTH_OK = 0;

    /** The username was not present */
    public static final int USERNAME_ERROR = 1;

    /** The password was not present */
    public static final int PASSWORD_ERROR = 2;

}
