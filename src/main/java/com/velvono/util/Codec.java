/*
 * Converts strings to and from gzip-compressed UTF-8 bytes, optionally wrapped in Base64 text.
 * gzip and gunzip throw IOException on failure. gzipToBase64 and base64ToGunzip catch every
 * exception and return an empty string instead, so an empty result from base64ToGunzip can mean
 * either that the compressed text was empty or that decoding failed.
 */
package com.velvono.util;

import android.util.Base64;

import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class Codec {
    public static final Codec INSTANCE = new Codec();

    private Codec() {
    }

    // Default-argument bridge: the flag falls back to Base64.URL_SAFE when bit 2 of the mask is set.
    public static String gzipToBase64Default(Codec codec, String content, int flag, int mask, Object marker) {
        return codec.gzipToBase64(content, (mask & 2) != 0 ? Base64.URL_SAFE : flag);
    }

    public static byte[] gzip(String content) throws IOException {
        Intrinsics.checkParameterIsNotNull(content, "content");
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        OutputStream zos = new GZIPOutputStream(bos);
        Charset charset = kotlin.text.Charsets.UTF_8;
        Writer writer = new OutputStreamWriter(zos, charset);
        // An OutputStreamWriter is never a BufferedWriter, so this branch always wraps it, and the
        // cast below relies on that.
        if (!(writer instanceof BufferedWriter)) {
            writer = new BufferedWriter(writer, 8192);
        }

        Closeable closeable = writer;
        Throwable error = null;

        try {
            ((BufferedWriter) closeable).write(content);
        } catch (Throwable t) {
            error = t;
            throw t;
        } finally {
            // Closing the writer flushes it and closes the GZIP stream, which writes the gzip
            // trailer. Reading bos before this point would give truncated bytes that cannot be
            // decoded.
            kotlin.io.CloseableKt.closeFinally(closeable, error);
        }

        byte[] bytes = bos.toByteArray();
        Intrinsics.checkExpressionValueIsNotNull(bytes, "bos.toByteArray()");
        return bytes;
    }

    public static String gzipToBase64(String content, int flag) {
        Intrinsics.checkParameterIsNotNull(content, "content");
        String result;
        try {
            // Any exception from compressing or encoding is swallowed, and the result becomes "".
            result = Base64.encodeToString(gzip(content), flag);
            Intrinsics.checkExpressionValueIsNotNull(result, "Base64.encodeToString(gzip(content), flag)");
        } catch (Exception e) {
            result = "";
        }

        return result;
    }

    // Default-argument bridge: the flag falls back to Base64.URL_SAFE when bit 2 of the mask is set.
    public static String base64ToGunzipDefault(Codec codec, String content, int flag, int mask, Object marker) {
        return codec.base64ToGunzip(content, (mask & 2) != 0 ? Base64.URL_SAFE : flag);
    }

    public static String gunzip(byte[] content) throws IOException {
        Intrinsics.checkParameterIsNotNull(content, "content");
        // The GZIPInputStream constructor reads the gzip header, so bytes that are not gzip throw
        // here, before any text is read.
        InputStream zis = new GZIPInputStream(new ByteArrayInputStream(content));
        Charset charset = kotlin.text.Charsets.UTF_8;
        Reader reader = new InputStreamReader(zis, charset);
        if (!(reader instanceof BufferedReader)) {
            reader = new BufferedReader(reader, 8192);
        }

        Closeable closeable = reader;
        Throwable error = null;

        try {
            BufferedReader br = (BufferedReader) closeable;
            // readText reads the stream to its end, so the whole decompressed text is held in
            // memory at once.
            return kotlin.io.TextStreamsKt.readText(br);
        } catch (Throwable t) {
            error = t;
            throw t;
        } finally {
            kotlin.io.CloseableKt.closeFinally(closeable, error);
        }
    }

    public static String base64ToGunzip(String content, int flag) {
        Intrinsics.checkParameterIsNotNull(content, "content");
        String result = "";
        try {
            // Base64.decode throws IllegalArgumentException on malformed input. That error, and
            // any gunzip error, leave result as the initial "".
            byte[] decoded = Base64.decode(content, flag);
            Intrinsics.checkExpressionValueIsNotNull(decoded, "Base64.decode(content, flag)");
            result = gunzip(decoded);
        } catch (Exception e) {
        }

        return result;
    }
}
