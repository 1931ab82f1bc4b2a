// Stand-in for the Changyan comment SDK's com.sohu.cyan.android.sdk.util.UnicodeUtil: masks emoji (which the
// service's text store cannot hold) as "[emoji:XXXX]" (one UTF-16 unit in hex) or "[emoji:XXXXXXXX]" (a surrogate
// pair); CyanSdk.convertString2Unicode turns the 8-digit form back.
package com.sohu.cyan.android.sdk.util;

public class UnicodeUtil {
    public static String maskEmoji(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isHighSurrogate(c) && i + 1 < text.length() && Character.isLowSurrogate(text.charAt(i + 1))) {
                sb.append(String.format("[emoji:%04x%04x]", (int) c, (int) text.charAt(i + 1)));
                i++;
            } else if ((c >= 0x2600 && c <= 0x27bf) || c == 0xfe0f || c == 0x200d) {
                sb.append(String.format("[emoji:%04x]", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
