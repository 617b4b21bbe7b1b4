// Stand-in for the application server's web-service engine fault: a SOAP fault, handed on to
// Apache Axis 1.4's AxisFault.
package com.ibm.ws.webservices.engine;

import java.rmi.RemoteException;

import org.apache.axis.AxisFault;

public class WebServicesFault extends AxisFault {

    public WebServicesFault(String message) {
        super(message);
    }

    protected WebServicesFault(Exception cause) {
        super(cause);
    }

    /** Turns any exception into a fault; a fault is returned as it is. */
    public static WebServicesFault makeFault(Exception e) {
        return e instanceof WebServicesFault ? (WebServicesFault) e : new WebServicesFault(e);
    }

    /** The application exception this fault carries, or null when it carries none. */
    public Exception getUserException() {
        return detail instanceof Exception && !(detail instanceof RemoteException) && !(detail instanceof RuntimeException)
                ? (Exception) detail : null;
    }
}
