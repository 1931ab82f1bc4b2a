package com.velvono.util;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.velvono.data.GlobeSetting;

import io.paperdb.Book;

/**
 * BookCache for Long values under a single key. Reads return the given default when the key is
 * absent.
 */
public final class PreferenceStore extends BookCache<Long> {
    public PreferenceStore(String key, Book book) {
        super(key, book);
    }

    // Default-argument bridge: falls back to the deletable book when bit 2 of the mask is set.
    public PreferenceStore(String key, Book book, int mask, DefaultConstructorMarker marker) {
        this(key, (mask & 2) != 0 ? GlobeSetting.INSTANCE.getBOOK_DELETE_ABLE() : book);
    }
}
