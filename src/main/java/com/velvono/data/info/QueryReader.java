package com.velvono.data.info;

import b.e.b.j;
import b.g_2;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velvono.util.JsonHelper;

import java.util.ArrayList;
import java.util.HashMap;

@g_2
public final class QueryReader {
    public static final QueryReader INSTANCE = new QueryReader();

    private static ArrayList<ReaderStatus> mReaders = new ArrayList<>();
    private static HashMap<String, JSONObject> mMap = new HashMap<>();

    private QueryReader() {
    }

    public final String formatReaderKey(String readerKey) {
        j.e(readerKey, "readerKey");
        return "Reader_" + readerKey;
    }

    public final HashMap<String, JSONObject> getMMap() {
        return mMap;
    }

    public final ArrayList<ReaderStatus> getMReaders() {
        return mReaders;
    }

    public final Reader getReader(String readerKey) {
        j.e(readerKey, "readerKey");
        for (ReaderStatus status : mReaders) {
            if (j.d((Object) status.getMReader().getMKey(), (Object) readerKey)) {
                return status.getMReader();
            }
        }
        return null;
    }

    public final JSONObject query(String key) {
        j.e(key, "key");
        for (ReaderStatus status : mReaders) {
            status.init();
        }

        JSONObject obj = mMap.get(key);
        if (obj == null) {
            return new JSONObject();
        }

        return obj;
    }

    public final void register(JSONObject jsonObject) {
        j.e(jsonObject, "jsonObject");
        mMap.put(JsonHelper.INSTANCE.getString(jsonObject, "key"), jsonObject);
    }

    public final void register(Reader reader) {
        j.e(reader, "reader");
        mReaders.add(new ReaderStatus(reader));
    }

    public final void setMMap(HashMap<String, JSONObject> map) {
        j.e(map, "<set-?>");
        mMap = map;
    }

    public final void setMReaders(ArrayList<ReaderStatus> statuses) {
        j.e(statuses, "<set-?>");
        mReaders = statuses;
    }

    @g_2
    public static final class ReaderStatus {
        private boolean inited;
        private Reader mReader;

        public ReaderStatus(Reader reader) {
            j.e(reader, "mReader");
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
            if (!inited) {
                inited = true;
                JSONObject readerObj = mReader.value();
                JSONArray itemArray = JsonHelper.INSTANCE.getJSONArray(readerObj, "items");

                int size = itemArray.size();
                for (int i = 0; i < size; i++) {
                    JSONObject item = itemArray.getJSONObject(i);
                    item.put("reader", QueryReader.INSTANCE.formatReaderKey(mReader.getMKey()));
                    QueryReader.INSTANCE.getMMap().put(JsonHelper.INSTANCE.getString(item, "key"), item);
                }
            }
        }

        public final void setInited(boolean inited) {
            this.inited = inited;
        }

        public final void setMReader(Reader reader) {
            j.e(reader, "<set-?>");
            mReader = reader;
        }
    }
}
