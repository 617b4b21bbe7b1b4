// Stand-in for a content manager provider (com.ibm.content.provider.Provider): it hands out its
// services by class name.
package com.ibm.content.provider;

public class Provider {

    public Object locateService(String serviceClassName) throws Exception {
        return Class.forName(serviceClassName).newInstance();
    }
}
