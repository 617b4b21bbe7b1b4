// Stand-in for the application server's web-service engine client service, handed on to Apache
// Axis 1.4's client Service (its engine, type mappings and calls).
package com.ibm.ws.webservices.engine.client;

import java.net.URL;

import javax.xml.namespace.QName;

public class Service extends org.apache.axis.client.Service {

    public Service() {
        super();
    }

    public Service(QName serviceName) {
        super(serviceName);
    }

    /**
     * The connection a stub sends its calls over. Axis opens the transport per call from the
     * endpoint address, so the connection is that address.
     */
    public URL getConnection(URL endpoint) {
        return endpoint;
    }
}
