/*
 * Fetches web pages with OkHttp and keeps a copy of each nonempty page in the deletable Paper
 * book, keyed by the MD5 of the URL. fetchHtml layers this cache over get: it can serve a cached
 * page, falls back to the cache when the network returns nothing, and refreshes the cache after
 * every nonempty result. get turns a failure or a non-200 status into an empty string.
 */
package com.velvono.util;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.velvono.data.GlobeSetting;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.zyyoona7.lib.LogsKt;

import java.nio.charset.Charset;

public final class HttpConfig {
    public static final HttpConfig INSTANCE = new HttpConfig();
    /**
     * Charset names meant for the charSet parameter of fetchHtml and get. get passes them to
     * Charset.forName.
     */
    public static String utf8Name = "utf-8";
    public static String gbkName = "GBK";

    private HttpConfig() {
    }

    /**
     * An absent entry reads as the empty default, which fetchHtml treats as a cache miss.
     */
    private static String readCache(String url) {
        String result = GlobeSetting.INSTANCE.getBOOK_DELETE_ABLE().read(com.zyyoona7.lib.EncryptsKt.md5(url, ""), "");
        Intrinsics.checkExpressionValueIsNotNull(result, "result");
        if (result.length() > 0) {
            LogsKt.logd("http read from paper cache " + url + " " + result.length(), "");
        }

        return result;
    }

    private static void writeCache(String url, String content) {
        GlobeSetting.INSTANCE.getBOOK_DELETE_ABLE().write(com.zyyoona7.lib.EncryptsKt.md5(url, ""), content);
        LogsKt.logd("http write to paper cache " + url + " " + content.length(), "");
    }

    /**
     * If useCache is false and the request fails, the cached page is still returned when one
     * exists. The flag only decides whether the cache is tried first, not whether it is used at
     * all.
     */
    public static String fetchHtml(String url, boolean useCache, String charSet) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(charSet, "charSet");
        String result = "";

        try {
            // Keeps the CyanException handler reachable for the compiler.
            if (false) {
                throw (CyanException) null;
            }

            if (useCache) {
                result = readCache(url);
            }

            if (result == null || result.length() == 0) {
                LogsKt.logd("http get html from remote " + url, "");
                result = get(url, charSet);
                if (result == null || result.length() == 0) {
                    result = readCache(url);
                }
            }

            // This runs for both cached and fresh results, so a remote page replaces any older
            // copy under the same key, and a cached page is written back unchanged.
            if (result != null && result.length() > 0) {
                writeCache(url, result);
            }
        } catch (CyanException e) {
            LogsKt.logw("http get error " + e.error_msg, "");
            result = "";
        }

        return result;
    }

    public static String get(String url, String charSet) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(charSet, "charSet");
        MediaType.parse("application/json; charset=utf-8");
        Request request = new Request.Builder().url(url).build();
        String result = "";

        try {
            // execute() blocks the calling thread until a response or an error arrives. A new
            // OkHttpClient is built on every call.
            Response response = (new OkHttpClient()).newCall(request).execute();
            int ret = response.code();
            // Any other status, including other 2xx codes such as 204, gives an empty string.
            if (ret != 200) {
                LogsKt.logd("http fail url=" + url + " ret=" + ret + " response = " + response.body(), LogTags.INSTANCE.getHttpTag());
                response.close();
                result = "";
            } else {
                ResponseBody body = response.body();
                byte[] bytes;
                if (body != null) {
                    bytes = body.bytes();
                } else {
                    bytes = null;
                }

                if (bytes != null) {
                    // An unknown charset name throws here and is caught below, giving "". A
                    // charset that does not match the page only garbles the text.
                    Charset charset = Charset.forName(charSet);
                    Intrinsics.checkExpressionValueIsNotNull(charset, "Charset.forName(charSet)");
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
