package com.ibm.lwp.bpm.ui.integration.ws.helpers;

import com.ibm.lwp.bpm.cmd.QueryBPMSecurityConfigurationCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.integration.BasicAuth;
import com.ibm.lwp.bpm.integration.TransportLayerSecurityConfig;
import com.ibm.lwp.bpm.integration.WebServiceSecurityConfig;
import com.ibm.lwp.bpm.integration.util.IntegrationUtils;
import com.ibm.lwp.bpm.objects.BPMSecurityConf;
import com.ibm.lwp.bpm.ui.util.FormValidationUtil;
import com.ibm.portal.WpsException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.List;

/**
 * This is a helper class with operations needed to support Security Configuration operations.
 */
public class ConfigurationHelper {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static Logger logger = LogManager.getLogManager().getLogger(ConfigurationHelper.class);

    public ConfigurationHelper() {
        super();
    }

    /**
     * Get basic authentication information from the security configuration based on the the security configuration name and security configuration type.
     * 
     * @param name  Security configuration name
     * @param type  Security configuration type
     * 
     * @return BasicAuth
     * @throws WpsException 
     */
    public BasicAuth getBasicAuth(String name, int type) throws WpsException {
        // Returns null when no configuration matches, or when its stored XML does not parse into a
        // config object. Exceptions from the lookup propagate to the caller.
        final String METHOD_NAME = "getBasicAuth()";
        if (logger.isLogging(111)) {
            logger.entry(111, METHOD_NAME);
        }

        BasicAuth basicAuth = null;
        BPMSecurityConf securityConf = retrieveSecurityConfiguration(name, type);

        if (securityConf != null) {
            String confStrVal = securityConf.getSecurityConf_Attr();

            // type 1 holds a transport layer security configuration
            if (type == BPMSecurityConf.SECURITYCONF_TYPE_TRANSPORT_LAYER) {
                TransportLayerSecurityConfig tlsConfig = IntegrationUtils.xmlStrToTransportLayerSecurityConfig(confStrVal);
                if (tlsConfig != null) {
                    if (logger.isLogging(111)) {
                        logger.exit(111, METHOD_NAME + " basicAuth = " + basicAuth);
                    }
                    return tlsConfig.getBasicAuth();
                }
            } else {
                // Every type other than 1 is parsed as a web service security configuration.
                WebServiceSecurityConfig wsConfig = IntegrationUtils.xmlStrToWebServiceSecurityConfig(confStrVal);
                if (wsConfig != null) {
                    if (logger.isLogging(111)) {
                        logger.exit(111, METHOD_NAME + " basicAuth = " + basicAuth);
                    }
                    return wsConfig.getBasicAuth();
                }
            }

        }

        if (logger.isLogging(111)) {
            logger.exit(111, METHOD_NAME + " basicAuth = " + basicAuth);
        }
        return basicAuth;
    }

    /**
     * Returns the security configuration based on the given name and type. It assumes that there exists only one security configuration with every 
     * name/type combination. 
     * 
     * @param name  Security configuration name
     * @param type  Security configuration type
     * 
     * @return BPMSecurityConf object 
     * @throws WBPMCommandException
     * 
     */
    private BPMSecurityConf retrieveSecurityConfiguration(String name, int type) throws WBPMCommandException {
        final String METHOD_NAME = "retrieveSecurityConfigurations()";
        if (logger.isLogging(111)) {
            logger.entry(111, METHOD_NAME);
        }

        QueryBPMSecurityConfigurationCommand theCmd = new QueryBPMSecurityConfigurationCommand();
        theCmd.setMode(QueryBPMSecurityConfigurationCommand.FIND_MODE_NAME_AND_TYPE);
        theCmd.setName(name);
        theCmd.setType(type);

        if (theCmd.isReadyToCallExecute()) {
            theCmd.execute();
            // A command that is not ready to execute, or any execute status other than 1, is
            // treated as no configuration found and gives null.
            if (theCmd.getExecuteStatus() == 1) {
                List result = theCmd.getSecurityConfigurations();
                if (result != null) {
                    // Only the first match is used, following the one-per-name/type assumption. A
                    // non-null list is expected to hold at least one entry.
                    return (BPMSecurityConf) result.get(0);
                }
            }
        }

        if (logger.isLogging(111)) {
            logger.exit(111, METHOD_NAME + " returning null");
        }
        return null;
    }

    /**
     * Validates the provided Basic Authentication. 
     * 
     * @param ba BasicAuth
     * @return int error code
     */
    public int validateBasicAuth(BasicAuth ba) {
        final String METHOD_NAME = "validateBasicAuth()";
        if (logger.isLogging(111)) {
            logger.entry(111, METHOD_NAME);
        }

        // A null BasicAuth is reported as BASICAUTH_OK. The username is checked first, so when
        // both fields are empty USERNAME_ERROR is returned.
        if (ba != null) {
            if (FormValidationUtil.isFieldEmpty(ba.getUsername())) {
                return IntegrationHelperConstants.USERNAME_ERROR;
            } else if (FormValidationUtil.isFieldEmpty(ba.getPassword())) {
                return IntegrationHelperConstants.PASSWORD_ERROR;
            }
        }
        return IntegrationHelperConstants.BASICAUTH_OK;
    }
}
