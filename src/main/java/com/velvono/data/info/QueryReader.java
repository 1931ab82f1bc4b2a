/*
 * Shared lookup of JSON entries by their "key" field, fed from two sources: objects registered
 * directly and Readers whose "items" arrays load lazily. Each query first asks every registered
 * reader's status to load once, then returns the map entry, or a new empty object when the key is
 * absent. Loading waits for the first query, so a reader item can replace a directly registered
 * object with the same key. For example, register {"key":"a"}, then register a reader with an item
 * keyed "a", and query("a") returns the reader's item.
 */
package com.velvono.data.info;

import kotlin.jvm.internal.Intrinsics;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velvono.util.JsonHelper;

import java.util.ArrayList;
import java.util.HashMap;

public final class QueryReader {
    public static final QueryReader INSTANCE = new QueryReader();

    /**
     * One status per register(Reader) call, so the same reader registered twice gets two entries.
     */
    private static ArrayList<ReaderStatus> mReaders = new ArrayList<>();
    private static HashMap<String, JSONObject> mMap = new HashMap<>();

    private QueryReader() {
    }

    public final String formatReaderKey(String readerKey) {
        Intrinsics.checkParameterIsNotNull(readerKey, "readerKey");
        return "Reader_" + readerKey;
    }

    public final HashMap<String, JSONObject> getMMap() {
        return mMap;
    }

    public final ArrayList<ReaderStatus> getMReaders() {
        return mReaders;
    }

    /**
     * Linear scan that returns the first reader whose key equals readerKey, or null when none
     * matches.
     */
    public static Reader getReader(String readerKey) {
        Intrinsics.checkParameterIsNotNull(readerKey, "readerKey");
        for (ReaderStatus status : mReaders) {
            if (Intrinsics.areEqual(status.getMReader().getMKey(), readerKey)) {
                return status.getMReader();
            }
        }
        return null;
    }

    public static JSONObject query(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        for (ReaderStatus status : mReaders) {
            status.init();
        }

        JSONObject obj = mMap.get(key);
        // The empty object is not stored, so each miss gets a fresh one.
        if (obj == null) {
            return new JSONObject();
        }

        return obj;
    }

    public static void register(JSONObject jsonObject) {
        Intrinsics.checkParameterIsNotNull(jsonObject, "jsonObject");
        // A later object with the same "key" string replaces the earlier one.
        mMap.put(JsonHelper.INSTANCE.getString(jsonObject, "key"), jsonObject);
    }

    public static void register(Reader reader) {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        mReaders.add(new ReaderStatus(reader));
    }

    public final void setMMap(HashMap<String, JSONObject> map) {
        Intrinsics.checkParameterIsNotNull(map, "<set-?>");
        mMap = map;
    }

    public final void setMReaders(ArrayList<ReaderStatus> statuses) {
        Intrinsics.checkParameterIsNotNull(statuses, "<set-?>");
        mReaders = statuses;
    }

    public static final class ReaderStatus {
        private boolean inited;
        private Reader mReader;

        public ReaderStatus(Reader reader) {
            Intrinsics.checkParameterIsNotNull(reader, "mReader");
            this.inited = false;
            this.mReader = reader;
        }

        public final boolean getInited() {
            return this.inited;
        }

        public final Reader getMReader() {
            return this.mReader;
        }

        // Copies the reader's items into the shared map on first use
        public final void init() {
            // The flag is set before loading, so a reader whose value() throws is not tried again;
            // setInited(false) makes the next query load it anew.
            if (!inited) {
                inited = true;
                JSONObject readerObj = mReader.value();
                JSONArray itemArray = JsonHelper.INSTANCE.getArrayOrEmpty(readerObj, "items");

                int size = itemArray.size();
                for (int i = 0; i < size; i++) {
                    JSONObject item = itemArray.getJSONObject(i);
                    // Writes the tag into the reader's own item objects, so a reader keyed "news"
                    // marks each item "Reader_news".
                    item.put("reader", QueryReader.INSTANCE.formatReaderKey(mReader.getMKey()));
                    QueryReader.INSTANCE.getMMap().put(JsonHelper.INSTANCE.getString(item, "key"), item);
                }
            }
        }

        public final void setInited(boolean inited) {
            this.inited = inited;
        }

        public final void setMReader(Reader reader) {
            Intrinsics.checkParameterIsNotNull(reader, "<set-?>");
            mReader = reader;
        }
    }
}
