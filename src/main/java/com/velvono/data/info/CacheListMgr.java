/*
 * Keeps a list of favourite-style items under one key in a Paper book, with the newest first. get,
 * add and delete work on the favourites book from GlobeSetting, while remove writes back through
 * the mBook passed to the constructor. Every call rereads the stored list, so nothing is kept in
 * memory.
 */
package com.velvono.data.info;

import kotlin.jvm.internal.Intrinsics;

import com.velvono.data.GlobeSetting;
import com.velvono.data.info.base.IFavAble;

import io.paperdb.Book;

import java.util.ArrayList;

public final class CacheListMgr<T extends IFavAble> {

    private String mKey;
    private Book mBook;

    public CacheListMgr(String mKey, Book mBook) {
        Intrinsics.checkParameterIsNotNull(mKey, "mKey");
        Intrinsics.checkParameterIsNotNull(mBook, "mBook");
        this.mKey = mKey;
        this.mBook = mBook;
    }

    /**
     * Reads the list stored under mKey, falling back to an empty list when nothing is stored; the
     * cast to an ArrayList of T is unchecked.
     */
    public final ArrayList<T> get() {
        Object read = GlobeSetting.INSTANCE.getBOOK_FAV().read(this.mKey, new ArrayList());
        Intrinsics.checkExpressionValueIsNotNull(read, "GlobeSetting.BOOK_FAV.re…T>>(mKey, ArrayList<T>())");
        return (ArrayList) read;
    }

    /**
     * Removes an entry with the same fav key first, then inserts at index 0, so adding an item
     * again moves it to the front.
     */
    public final void add(T info) {
        Intrinsics.checkParameterIsNotNull(info, "info");
        remove(info.getFavKey());
        ArrayList<T> list = get();
        list.add(0, info);
        GlobeSetting.INSTANCE.getBOOK_FAV().write(this.mKey, list);
    }

    public final void delete() {
        GlobeSetting.INSTANCE.getBOOK_FAV().delete(this.mKey);
    }

    public final boolean exsit(String topicUrl) {
        Intrinsics.checkParameterIsNotNull(topicUrl, "topicUrl");
        return get(topicUrl) != null;
    }

    /**
     * Linear scan that returns the first entry whose fav key equals key, or null when none does.
     */
    public final T get(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        for (IFavAble able : get()) {
            if (able.getFavKey().equals(key)) {
                return (T) able;
            }
        }
        return null;
    }

    public final Book getMBook() {
        return this.mBook;
    }

    public final String getMKey() {
        return this.mKey;
    }

    public final void remove(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        ArrayList<T> list = get();
        for (T able : list) {
            if (able.getFavKey().equals(key)) {
                list.remove(able);
                this.mBook.write(this.mKey, list);
                // Returning right after the removal ends the for-each loop before it touches the
                // changed list, which could throw ConcurrentModificationException. It also means
                // only the first match is removed.
                return;
            }
        }
    }

    public final void setMBook(Book mBook) {
        Intrinsics.checkParameterIsNotNull(mBook, "<set-?>");
        this.mBook = mBook;
    }

    public final void setMKey(String mKey) {
        Intrinsics.checkParameterIsNotNull(mKey, "<set-?>");
        this.mKey = mKey;
    }
}
