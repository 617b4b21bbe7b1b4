// Stand-in for the content manager's environment factory
// (com.ibm.content.service.environment.EnvironmentFactory).
package com.ibm.content.service.environment;

import java.util.Locale;
import java.util.Map;

public class EnvironmentFactory {

    private static final EnvironmentFactory INSTANCE = new EnvironmentFactory();

    public static EnvironmentFactory getInstance() {
        return INSTANCE;
    }

    public Environment createEnvironment(Locale locale, Map settings) {
        return new Environment(locale);
    }
}
