package com.velvono.util;

import b.e.b.j;
import b.g_2;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

@g_2
public final class JsonHelper {
    public static final JsonHelper INSTANCE = new JsonHelper();

    private JsonHelper() {
    }

    public final JSONObject parseJsonPath(String json, String... keys) {
        j.e(json, "json");
        j.e(keys, "keys");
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

    public final JSONObject parseObjectOrNull(String json) {
        JSONObject result = null;
        j.e(json, "json");
        if (((CharSequence) json).length() != 0) {
            result = (JSONObject) null;
            try {
                result = JSONObject.parseObject(json);
            } catch (Exception e) {
            }
        }

        return result;
    }

    public final JSONObject parseJsonOrArray(String json) {
        JSONObject result = null;
        j.e(json, "json");
        if (((CharSequence) json).length() != 0) {
            if (b.i.m.a(json, "[", false, 2, null)) {
                // A top-level array is wrapped under the "items" key.
                result = new JSONObject();
                try {
                    JSONArray array = JSONObject.parseArray(json);
                    if (array != null) {
                        result.put("items", (Object) array);
                    }
                } catch (Exception e) {
                    result = (JSONObject) null;
                }
            } else {
                result = (JSONObject) null;
                try {
                    result = JSONObject.parseObject(json);
                } catch (Exception e) {
                }
            }
        }

        return result;
    }

    public final JSONArray parseArrayOrEmpty(String json) {
        j.e(json, "json");
        JSONArray result = (JSONArray) null;

        try {
            result = JSONObject.parseArray(json);
        } catch (Exception e) {
        }

        return result != null ? result : new JSONArray();
    }

    public final String getStringOrEmpty(JSONObject jsonObject, String key) {
        j.e(jsonObject, "jsonObject");
        j.e(key, "key");
        String value = (String) null;

        try {
            value = jsonObject.getString(key);
        } catch (Exception e) {
        }

        return value != null ? value : "";
    }

    public final JSONArray getArrayOrEmpty(JSONObject jsonObject, String key) {
        j.e(jsonObject, "jsonObject");
        j.e(key, "key");
        JSONArray value = (JSONArray) null;

        try {
            value = jsonObject.getJSONArray(key);
        } catch (Exception e) {
        }

        return value != null ? value : new JSONArray();
    }

    public final JSONObject getObjectOrEmpty(JSONObject jsonObject, String key) {
        j.e(jsonObject, "jsonObject");
        j.e(key, "key");
        JSONObject value = (JSONObject) null;

        try {
            value = jsonObject.getJSONObject(key);
        } catch (Exception e) {
        }

        return value != null ? value : new JSONObject();
    }
}
