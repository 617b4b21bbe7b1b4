// Stand-in for the application server's web-service engine: marks the generated description of a
// service's operations and type mappings.
package com.ibm.ws.webservices.multiprotocol;

public interface ServiceInformation {
}
