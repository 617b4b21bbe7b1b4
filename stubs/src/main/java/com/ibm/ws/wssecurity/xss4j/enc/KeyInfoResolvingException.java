// Stand-in for the application server's XML security library: no key found for a KeyInfo.
package com.ibm.ws.wssecurity.xss4j.enc;

public class KeyInfoResolvingException extends Exception {

    public KeyInfoResolvingException(String message, Throwable cause) {
        super(message, cause);
    }
}
