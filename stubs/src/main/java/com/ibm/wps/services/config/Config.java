// Stand-in for the portal server's configuration service (com.ibm.wps.services.config.Config):
// the portal-wide settings, read once from ConfigService.properties on the class path.
package com.ibm.wps.services.config;

import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.util.Properties;

public final class Config {

    private static final String FILE = "ConfigService.properties";

    private static Properties parameters;

    private Config() {
    }

    public static synchronized Properties getParameters() {
        if (parameters == null) {
            parameters = ServiceManager.load(new Properties(), FILE);
        }
        return parameters;
    }
}
