/*
 * Finds a list of strings for a game. The game's JSON "key" is mapped through QueryReader to a
 * reader name, and that name is looked up in a static map shared by all callers.
 */
package com.velvono.ui.fragment.publish;

import com.velvono.data.info.JsonInfo;
import com.velvono.data.info.QueryReader;

import java.util.ArrayList;
import java.util.HashMap;

public final class ReaderListCache {
    public static final ReaderListCache INSTANCE = new ReaderListCache();
    private static final HashMap<String, ArrayList<String>> readerCache = new HashMap<>();

    private ReaderListCache() {
    }

    public final ArrayList<String> getReaderList(JsonInfo baseGameInfo) {
        String key = baseGameInfo.getMJSONObject().getString("key");
        // A missing key or reader becomes "" instead of null, so the lookups can continue.
        String gameKey = key == null ? "" : key;
        String reader = QueryReader.INSTANCE.query(gameKey).getString("reader");
        String readerKey = reader == null ? "" : reader;
        ArrayList<String> arrayList = readerCache.get(readerKey);
        // An unknown reader yields a fresh empty list, never null. That list is not stored back
        // into the map.
        return arrayList != null ? arrayList : new ArrayList<>();
    }
}
