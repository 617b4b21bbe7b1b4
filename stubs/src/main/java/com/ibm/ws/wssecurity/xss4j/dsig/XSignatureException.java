// Stand-in for the application server's XML security library: an XML signature failure.
package com.ibm.ws.wssecurity.xss4j.dsig;

public class XSignatureException extends Exception {

    public XSignatureException(String message, Throwable cause) {
        super(message, cause);
    }
}
