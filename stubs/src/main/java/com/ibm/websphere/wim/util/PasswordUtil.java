// Stand-in for the member repository's password helper (com.ibm.websphere.wim.util.PasswordUtil).
package com.ibm.websphere.wim.util;

import java.io.UnsupportedEncodingException;

public class PasswordUtil {

    public static byte[] getByteArrayPassword(String password) {
        try {
            return password == null ? null : password.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
