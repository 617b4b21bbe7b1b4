// Stand-in for the application server's XML security library: an EncryptedData or EncryptedKey that lacks a part it needs.
package com.ibm.ws.wssecurity.xss4j.enc;

public class StructureException extends Exception {

    public StructureException(String message, Throwable cause) {
        super(message, cause);
    }
}
