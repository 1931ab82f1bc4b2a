// Stand-in for KExtensions' encrypts.kt (zyyoona7/KExtensions): String.md5(salt = ""), the upper-case hex MD5 of the
// string plus the salt.
package com.zyyoona7.lib

import java.security.MessageDigest

fun String.md5(salt: String = ""): String {
    val bytes = MessageDigest.getInstance("MD5").digest((this + salt).toByteArray(Charsets.UTF_8))
    val hex = StringBuilder()
    for (b in bytes) {
        hex.append(String.format("%02X", b.toInt() and 0xff))
    }
    return hex.toString()
}
