// Stand-in for com.zyyoona7.lib.d, the shrunk facade of KExtensions' encrypts.kt (zyyoona7/KExtensions):
// a = String.md5$default(salt = "") -> upper-case hex MD5 of the string plus the salt.
package com.zyyoona7.lib;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class d {
    private d() {
    }

    public static String a(String string, String salt, int mask, Object marker) {
        if ((mask & 1) != 0) salt = "";
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest((string + salt).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
