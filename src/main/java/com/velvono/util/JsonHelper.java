/*
 * Wraps fastjson parsing and lookups so callers get an empty value or null instead of an
 * exception. Each method catches every exception from parsing or lookup. parseJsonPath,
 * parseArrayOrEmpty and the getters never return null, while parseObjectOrNull and
 * parseJsonOrArray return null for empty or unparseable text.
 */
package com.velvono.util;

import kotlin.jvm.internal.Intrinsics;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public final class JsonHelper {
    public static final JsonHelper INSTANCE = new JsonHelper();

    private JsonHelper() {
    }

    /**
     * Walks nested objects one key at a time. For {"a":{"b":{"c":1}}} with keys "a","b", the
     * result is {"c":1}. A missing middle key makes the next lookup throw on null, and a missing
     * last key leaves null. Both cases, like malformed JSON, end in an empty object. With no keys,
     * the parsed root itself is returned.
     */
    public static JSONObject parseJsonPath(String json, String... keys) {
        Intrinsics.checkParameterIsNotNull(json, "json");
        Intrinsics.checkParameterIsNotNull(keys, "keys");
        JSONObject result;

        try {
            result = JSONObject.parseObject(json);
            for (String key : keys) {
                result = result.getJSONObject(key);
            }

            if (result != null) {
                return result;
            }
        } catch (Exception e) {
        }

        result = new JSONObject();
        return result;
    }

    public static JSONObject parseObjectOrNull(String json) {
        JSONObject result = null;
        Intrinsics.checkParameterIsNotNull(json, "json");
        if (json.length() != 0) {
            try {
                result = JSONObject.parseObject(json);
            } catch (Exception e) {
            }
        }

        return result;
    }

    public static JSONObject parseJsonOrArray(String json) {
        JSONObject result = null;
        Intrinsics.checkParameterIsNotNull(json, "json");
        if (json.length() != 0) {
            // The check is literal, so text with whitespace before the bracket takes the object
            // branch.
            if (kotlin.text.StringsKt.startsWith(json, "[", false)) {
                // A top-level array is wrapped under the "items" key.
                result = new JSONObject();
                try {
                    // For example, "[1,2]" becomes {"items":[1,2]}. If parsing throws, the whole
                    // result is null rather than an empty wrapper.
                    JSONArray array = JSONObject.parseArray(json);
                    if (array != null) {
                        result.put("items", array);
                    }
                } catch (Exception e) {
                    result = null;
                }
            } else {
                try {
                    result = JSONObject.parseObject(json);
                } catch (Exception e) {
                }
            }
        }

        return result;
    }

    /**
     * Malformed text and a null parse result both become a fresh empty array.
     */
    public static JSONArray parseArrayOrEmpty(String json) {
        Intrinsics.checkParameterIsNotNull(json, "json");
        JSONArray result = null;

        try {
            result = JSONObject.parseArray(json);
        } catch (Exception e) {
        }

        return result != null ? result : new JSONArray();
    }

    /**
     * fastjson's getString turns a non-string value into text, so a number 5 comes back as "5".
     * Only a missing or null key gives "".
     */
    public static String getStringOrEmpty(JSONObject jsonObject, String key) {
        Intrinsics.checkParameterIsNotNull(jsonObject, "jsonObject");
        Intrinsics.checkParameterIsNotNull(key, "key");
        String value = null;

        try {
            value = jsonObject.getString(key);
        } catch (Exception e) {
        }

        return value != null ? value : "";
    }

    public static JSONArray getArrayOrEmpty(JSONObject jsonObject, String key) {
        Intrinsics.checkParameterIsNotNull(jsonObject, "jsonObject");
        Intrinsics.checkParameterIsNotNull(key, "key");
        JSONArray value = null;

        try {
            value = jsonObject.getJSONArray(key);
        } catch (Exception e) {
        }

        return value != null ? value : new JSONArray();
    }

    public static JSONObject getObjectOrEmpty(JSONObject jsonObject, String key) {
        Intrinsics.checkParameterIsNotNull(jsonObject, "jsonObject");
        Intrinsics.checkParameterIsNotNull(key, "key");
        JSONObject value = null;

        try {
            value = jsonObject.getJSONObject(key);
        } catch (Exception e) {
        }

        return value != null ? value : new JSONObject();
    }

    /** The names many callers use for the members above. */
    public static String getString(JSONObject jsonObject, String key) { return getStringOrEmpty(jsonObject, key); }

    /**
     * Same behaviour as getArrayOrEmpty, so the result is never null.
     */
    public static JSONArray getArray(JSONObject jsonObject, String key) { return getArrayOrEmpty(jsonObject, key); }
}
