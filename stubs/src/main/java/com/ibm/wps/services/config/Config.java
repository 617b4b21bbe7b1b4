// Stand-in for the portal server's configuration service (com.ibm.wps.services.config.Config):
// the portal-wide settings, read once from ConfigService.properties on the class path.
package com.ibm.wps.services.config;

import java.io.IOException;
import java.io.InputStream;

import com.ibm.wps.util.Properties;

public final class Config {

    private static final String FILE = "ConfigService.properties";

    private static Properties parameters;

    private Config() {
    }

    public static synchronized Properties getParameters() {
        if (parameters == null) {
            Properties p = new Properties();
            InputStream in = Config.class.getClassLoader().getResourceAsStream(FILE);
            if (in != null) {
                try {
                    try {
                        p.load(in);
                    } finally {
                        in.close();
                    }
                } catch (IOException e) {
                    throw new IllegalStateException("cannot read " + FILE + ": " + e);
                }
            }
            parameters = p;
        }
        return parameters;
    }
}
