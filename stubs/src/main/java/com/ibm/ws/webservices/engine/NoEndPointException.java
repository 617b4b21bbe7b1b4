// Stand-in for the application server's web-service engine: the fault raised when a client stub
// has no endpoint address to call.
package com.ibm.ws.webservices.engine;

public class NoEndPointException extends WebServicesFault {

    public NoEndPointException() {
        super("No endpoint address is set");
    }
}
