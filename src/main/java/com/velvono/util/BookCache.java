/*
 * Binds one key to one Paper Book, so callers can read, write and delete a single stored value
 * without repeating the key. read returns the given default when nothing is stored under the key.
 */
package com.velvono.util;

import kotlin.jvm.internal.Intrinsics;

import io.paperdb.Book;

public class BookCache<T> {
    private String key;
    private Book book;

    public final void write(T value) {
        this.book.write(this.key, value);
    }

    public final T read(T defaultValue) {
        return this.book.read(this.key, defaultValue);
    }

    public final void delete() {
        this.book.delete(this.key);
    }

    public BookCache(String key, Book book) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(book, "book");
        this.key = key;
        this.book = book;
    }
}
