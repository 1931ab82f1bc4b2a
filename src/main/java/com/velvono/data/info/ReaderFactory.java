package com.velvono.data.info;

import b.e.b.j;
import b.g_2;

@g_2
public final class ReaderFactory {
    public static final ReaderFactory INSTANCE = new ReaderFactory();

    private ReaderFactory() {
    }

    public final Reader createAssertOnlyReader(String key) {
        j.e(key, "key");
        return new Reader(key, null, null, 6, null);
    }

    public final Reader createIntimeReader(String key, String url) {
        j.e(key, "key");
        j.e(url, "url");
        Reader reader = new Reader(key, null, null, 6, null);
        reader.setMUpdatePolityType(Reader.UpdatePolity.InTime);
        reader.setMUrl(url);
        return reader;
    }

    public final Reader createPerDayReader(String key, String url) {
        j.e(key, "key");
        j.e(url, "url");
        Reader reader = new Reader(key, null, null, 6, null);
        reader.setMUpdatePolityType(Reader.UpdatePolity.PerDay);
        reader.setMUrl(url);
        return reader;
    }
}
