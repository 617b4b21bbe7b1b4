// Stand-in for the portal engine's theme lookup (com.ibm.wps.engine.ThemeHelper): every page uses
// the one theme named by the theme.resourceroot setting of ConfigService.properties.
package com.ibm.wps.engine;

import javax.servlet.ServletRequest;

import com.ibm.wps.services.config.Config;

public class ThemeHelper {

    private static final ThemeHelper INSTANCE = new ThemeHelper();

    public static ThemeHelper getInstance() {
        return INSTANCE;
    }

    public Theme getTheme(ServletRequest request) {
        return new Theme(Config.getParameters().getString("theme.resourceroot"));
    }

    public static class Theme {
        private final String resourceRoot;

        Theme(String resourceRoot) {
            this.resourceRoot = resourceRoot;
        }

        /** The folder name of the theme's resources, e.g. "wbseTheme". */
        public String getResourceRoot() {
            return resourceRoot;
        }
    }
}
