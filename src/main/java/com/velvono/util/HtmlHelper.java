/*
 * String helpers for the HTML snippets shown in text views: cutting a substring between two
 * markers, colouring numbers and arbitrary text with font tags, turning a fixed set of entities
 * back into characters, and truncating. substringBetween searches for the end marker only after
 * the start marker, and returns null when either marker is missing or the content is null.
 * highlightNumbers passes each numeric match to Highlighter, while fontColor takes its colour
 * string from Res.
 */
package com.velvono.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import com.velvono.data.Res;

public final class HtmlHelper {
    public static final HtmlHelper INSTANCE = new HtmlHelper();

    private HtmlHelper() {
    }

    // Falls back to a length of 2 when bit 1 of the mask is set.
    public static String truncate$default(HtmlHelper htmlHelper, String inStr, int maxLength, int mask, Object unused) {
        if ((mask & 2) != 0) {
            maxLength = 2;
        }
        return htmlHelper.truncate(inStr, maxLength);
    }

    public static String substringBetween(String content, String start, String end, boolean includeBounds) {
        Intrinsics.checkParameterIsNotNull(start, "start");
        Intrinsics.checkParameterIsNotNull(end, "end");
        if (content == null) {
            return null;
        }
        String result;
        int startIndex = StringsKt.indexOf(content, start, 0, false);
        // The search begins just past the start marker, so the end marker cannot match inside it.
        // For example, with content "a[b]c", start "[" and end "]", startIndex is 1 and endIndex
        // is 3.
        int endIndex = StringsKt.indexOf(content, end, startIndex + start.length(), false);
        if (startIndex >= 0 && endIndex >= 0 && startIndex <= endIndex) {
            // In the "a[b]c" example, including the bounds gives substring(1, 4), which is "[b]",
            // and excluding them gives substring(2, 3), which is "b".
            if (includeBounds) {
                result = content.substring(startIndex, end.length() + endIndex);
                Intrinsics.checkExpressionValueIsNotNull(result, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                return result;
            }
            result = content.substring(start.length() + startIndex, endIndex);
            Intrinsics.checkExpressionValueIsNotNull(result, "(this as java.lang.Strin…ing(startIndex, endIndex)");
            return result;
        }
        return null;
    }

    public static String highlightNumbers(String content) {
        Intrinsics.checkParameterIsNotNull(content, "content");
        // Any existing font tag skips highlighting, so running the method again on its own output
        // changes nothing. Otherwise "up +12.5% today" has "+12.5%" wrapped in a tag.
        return !new Regex("<font.*?>").containsMatchIn(content) ? new Regex("\\+*\\d+\\.*\\d*%*").replace(content, Highlighter.INSTANCE) : content;
    }

    public static String unescapeHtml(String html) {
        Intrinsics.checkParameterIsNotNull(html, "html");
        // &amp; is replaced last, so "&amp;lt;" becomes "&lt;" and not "<". Empty input returns
        // "".
        return html.length() > 0 ? StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(html, "&lt;", "<", false), "&gt;", ">", false), "&quot;", "\"", false), "&copy;", "©", false), "&reg;", "®", false), "&times;", "×", false), "&divide;", "÷", false), "&#x3D;", "=", false), "&nbsp;", " ", false), "&amp;", "&", false) : "";
    }

    public static String fontColor(String content, int color) {
        Intrinsics.checkParameterIsNotNull(content, "content");
        String colorHtml;
        colorHtml = Res.INSTANCE.colorHtml(color);
        return "<font color=\"" + colorHtml + "\">" + content + "</font>";
    }

    public final String truncate(String inStr, int maxLength) {
        Intrinsics.checkParameterIsNotNull(inStr, "inStr");
        // Strings no longer than maxLength come back unchanged, and "abcdef" with 3 gives "abc". A
        // negative maxLength makes substring throw.
        if (inStr.length() > maxLength) {
            inStr = inStr.substring(0, maxLength);
            Intrinsics.checkExpressionValueIsNotNull(inStr, "(this as java.lang.Strin…ing(startIndex, endIndex)");
        }
        return inStr;
    }
}
