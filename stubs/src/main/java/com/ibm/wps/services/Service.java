// Stand-in for the portal server's service base class (com.ibm.wps.services.Service): the
// ServiceManager creates one instance per registered service and calls init with its settings.
package com.ibm.wps.services;

import com.ibm.wps.util.Properties;

public abstract class Service {

    public void init(Properties properties) throws Exception {
    }

    public void destroy() {
    }
}
