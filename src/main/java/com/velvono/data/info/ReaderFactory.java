/*
 * Builds Readers that all pass the key, an empty string and "config/" to the constructor. The
 * in-time and per-day builders also set the matching update policy and the given URL, while the
 * assert-only builder leaves both at Reader's defaults.
 */
package com.velvono.data.info;

import kotlin.jvm.internal.Intrinsics;

public final class ReaderFactory {
    public static final ReaderFactory INSTANCE = new ReaderFactory();

    private ReaderFactory() {
    }

    public static Reader createAssertOnlyReader(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        return new Reader(key, "", "config/");
    }

    public static Reader createIntimeReader(String key, String url) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(url, "url");
        Reader reader = new Reader(key, "", "config/");
        reader.setMUpdatePolityType(Reader.UpdatePolity.InTime);
        reader.setMUrl(url);
        return reader;
    }

    public static Reader createPerDayReader(String key, String url) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(url, "url");
        Reader reader = new Reader(key, "", "config/");
        reader.setMUpdatePolityType(Reader.UpdatePolity.PerDay);
        reader.setMUrl(url);
        return reader;
    }
}
