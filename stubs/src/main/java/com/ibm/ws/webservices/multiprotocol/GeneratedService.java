// Stand-in for the application server's web-service engine: marks a service locator generated
// from a WSDL document.
package com.ibm.ws.webservices.multiprotocol;

public interface GeneratedService {
}
