package com.velvono.util;

import b.e.b.j;
import b.g_2;

import c.aa;
import c.ab;
import c.u;
import c.v;
import c.y;

import com.velvono.data.GlobeSetting;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.zyyoona7.lib.g;

import java.nio.charset.Charset;

@g_2
public final class HttpConfig {
    public static final HttpConfig INSTANCE = new HttpConfig();
    private static String utf8Name = "utf-8";
    private static String gbkName = "GBK";

    private HttpConfig() {
    }

    private final String readCache(String url) {
        String result = GlobeSetting.INSTANCE.getBOOK_DELETE_ABLE().read(com.zyyoona7.lib.d.a(url, null, 1, null), "");
        j.d(result, "result");
        if (((CharSequence) result).length() > 0) {
            g.b("http read from paper cache " + url + " " + result.length(), null, 2, null);
        }

        return result;
    }

    private final void writeCache(String url, String content) {
        GlobeSetting.INSTANCE.getBOOK_DELETE_ABLE().write(com.zyyoona7.lib.d.a(url, null, 1, null), content);
        g.b("http write to paper cache " + url + " " + content.length(), null, 2, null);
    }

    public final String fetchHtml(String url, boolean useCache, String charSet) {
        j.e(url, "url");
        j.e(charSet, "charSet");
        String result = "";

        try {
            // Keeps the CyanException handler reachable for the compiler.
            if (false) {
                throw (CyanException) null;
            }

            if (useCache) {
                result = this.readCache(url);
            }

            CharSequence cached = (CharSequence) result;
            if (cached == null || cached.length() == 0) {
                g.b("http get html from remote " + url, null, 2, null);
                result = get(url, charSet);
                CharSequence fetched = (CharSequence) result;
                if (fetched == null || fetched.length() == 0) {
                    result = readCache(url);
                }
            }

            if (result != null && ((CharSequence) result).length() > 0) {
                writeCache(url, result);
            }
        } catch (CyanException e) {
            g.d("http get error " + e.error_msg, null, 2, null);
            result = "";
        }

        return result;
    }

    public final String get(String url, String charSet) {
        j.e(url, "url");
        j.e(charSet, "charSet");
        u.bw("application/json; charset=utf-8");
        y request = new y.a_2().by(url).qW();
        String result = "";

        try {
            aa response = (new v()).a(request).qj();
            int ret = response.lE();
            if (ret != 200) {
                g.E("http fail url=" + url + " ret=" + ret + " response = " + response.qY(), LogTags.INSTANCE.getHttpTag());
                result = "";
            } else {
                ab body = response.qY();
                byte[] bytes;
                if (body != null) {
                    bytes = body.bytes();
                } else {
                    bytes = null;
                }

                if (bytes != null) {
                    Charset charset = Charset.forName(charSet);
                    j.d(charset, "Charset.forName(charSet)");
                    result = new String(bytes, charset);
                } else {
                    result = "";
                }
            }
        } catch (Exception e) {
            result = "";
        }

        return result;
    }

    public final String getUtf8Name() {
        return utf8Name;
    }

    public final String getGbkName() {
        return gbkName;
    }

    static {
        utf8Name = "utf-8";
        gbkName = "GBK";
    }
}
