// Stand-in for the content manager's request environment
// (com.ibm.content.service.environment.Environment): the locale of the requests.
package com.ibm.content.service.environment;

import java.util.Locale;

public class Environment {

    private final Locale locale;

    Environment(Locale locale) {
        this.locale = locale;
    }

    public String toString() {
        return "Environment[" + locale + "]";
    }
}
