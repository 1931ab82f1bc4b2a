package com.velvono.util;

import b.e.b.j;
import b.g_2;
import b.i.k;
import b.i.m;

import com.velvono.data.Res;

@g_2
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

    public final String substringBetween(String content, String start, String end, boolean includeBounds) {
        j.e(start, "start");
        j.e(end, "end");
        if (content == null) {
            return null;
        }
        String result;
        int startIndex = m.a((CharSequence) content, start, 0, false, 6, (Object) null);
        int endIndex = m.a((CharSequence) content, end, startIndex + start.length(), false, 4, (Object) null);
        if (startIndex >= 0 && endIndex >= 0 && startIndex <= endIndex) {
            if (includeBounds) {
                result = content.substring(startIndex, end.length() + endIndex);
                j.d(result, "(this as java.lang.Strin…ing(startIndex, endIndex)");
                return result;
            }
            result = content.substring(start.length() + startIndex, endIndex);
            j.d(result, "(this as java.lang.Strin…ing(startIndex, endIndex)");
            return result;
        }
        return null;
    }

    public final String highlightNumbers(String content) {
        j.e(content, "content");
        return !new k("<font.*?>").r((CharSequence) content) ? new k("\\+*\\d+\\.*\\d*%*").a((CharSequence) content, (b.e.a.b_2) Highlighter.INSTANCE) : content;
    }

    public final String unescapeHtml(String html) {
        j.e(html, "html");
        return html.length() > 0 ? m.a(m.a(m.a(m.a(m.a(m.a(m.a(m.a(m.a(m.a(html, "&lt;", "<", false, 4, (Object) null), "&gt;", ">", false, 4, (Object) null), "&amp;", "&", false, 4, (Object) null), "&quot;", "\"", false, 4, (Object) null), "&copy;", "©", false, 4, (Object) null), "&reg;", "®", false, 4, (Object) null), "&times;", "×", false, 4, (Object) null), "&divide;", "÷", false, 4, (Object) null), "&#x3D;", "=", false, 4, (Object) null), "&nbsp;", " ", false, 4, (Object) null) : "";
    }

    public final String fontColor(String content, int color) {
        j.e(content, "content");
        String colorHtml;
        colorHtml = Res.INSTANCE.colorHtml(color);
        return "<font color=\"" + colorHtml + "\">" + content + "</font>";
    }

    public final String truncate(String inStr, int maxLength) {
        j.e(inStr, "inStr");
        if (inStr.length() > maxLength) {
            inStr = inStr.substring(0, maxLength);
            j.d(inStr, "(this as java.lang.Strin…ing(startIndex, endIndex)");
        }
        return inStr;
    }
}
