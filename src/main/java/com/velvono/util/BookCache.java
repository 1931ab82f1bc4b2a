package com.velvono.util;

import b.e.b.j;
import b.g_2;

import io.paperdb.Book;

@g_2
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
        j.e(key, "key");
        j.e(book, "book");
        this.key = key;
        this.book = book;
    }
}
