// Stand-in for the application server's web-service engine: the context of a service locator, its
// name and the endpoint addresses that override the generated ones, by port name.
package com.ibm.ws.webservices.multiprotocol;

import java.util.HashMap;
import java.util.Map;

public class ServiceContext {

    private final Map overridingEndpointURIs = new HashMap();
    private String locatorName;

    public void setLocatorName(String locatorName) {
        this.locatorName = locatorName;
    }

    public Map getOverriddingEndpointURIs() {
        return overridingEndpointURIs;
    }
}
