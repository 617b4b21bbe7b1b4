// Stand-in for the application server's web-service engine: the description of an operation's
// declared fault, handed on to Apache Axis 1.4's FaultDesc.
package com.ibm.ws.webservices.engine.description;

public class FaultDesc extends org.apache.axis.description.FaultDesc {
}
