// Stand-in for the portal server's deployment service
// (com.ibm.wps.services.deployment.DeploymentServiceImpl): where the portal is installed, the
// portal.home setting of ConfigService.properties (default: the working folder).
package com.ibm.wps.services.deployment;

import com.ibm.wps.services.config.Config;

public class DeploymentServiceImpl {

    public String getPortalHomePath() {
        return Config.getParameters().getString("portal.home", System.getProperty("user.dir"));
    }
}
