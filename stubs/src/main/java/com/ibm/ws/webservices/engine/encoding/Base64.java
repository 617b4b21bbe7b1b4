// Stand-in for the application server's web-service engine Base64 codec, handed on to Apache
// Axis 1.4's Base64.
package com.ibm.ws.webservices.engine.encoding;

public class Base64 {

    public static String encode(byte[] data) {
        return org.apache.axis.encoding.Base64.encode(data);
    }

    public static byte[] decode(String data) {
        return org.apache.axis.encoding.Base64.decode(data);
    }
}
