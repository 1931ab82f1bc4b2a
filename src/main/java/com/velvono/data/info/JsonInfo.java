/*
 * Role backed by a fastjson object: initJson stores the object and copies its "name", "cover",
 * "key" and "des" fields into the role. The description goes through HtmlHelper.highlightNumbers
 * before it becomes the content. The other fields keep their constructor defaults until set: empty
 * strings, empty lists, type NONE, span 6 and includeAd true. The JSON object stays reachable
 * through the public field and the getter, so later reads can use fields that initJson does not
 * copy.
 */
package com.velvono.data.info;

import kotlin.jvm.internal.Intrinsics;

import com.alibaba.fastjson.JSONObject;
import com.velvono.util.HtmlHelper;
import com.velvono.util.JsonHelper;
import com.velvono.data.info.base.IRole;

import java.util.ArrayList;

public class JsonInfo implements IRole {

    /**
     * Public and also exposed by a getter and setter; assigning it directly skips the null check
     * in setMJSONObject and does not refresh the copied fields.
     */
    public JSONObject mJSONObject;
    private IRole.TYPE type;
    private int layoutSpanSize;
    private String name;
    private String key;
    private String cover;
    private String time;
    private String content;
    private ArrayList<String> imgs;
    private ArrayList<String> imgsSmall;
    private long time_long;

    private boolean includeAd;

    public JsonInfo() {
        mJSONObject = new JSONObject();
        type = IRole.TYPE.NONE;
        layoutSpanSize = 6;
        name = "";
        key = "";
        cover = "";
        time = "";
        content = "";
        imgs = new ArrayList<>();
        imgsSmall = new ArrayList<>();
        includeAd = true;
    }

    public String getContent() {
        return this.content;
    }

    public String getCover() {
        return this.cover;
    }

    public ArrayList<String> getImgs() {
        return this.imgs;
    }

    public ArrayList<String> getImgsSmall() {
        return this.imgsSmall;
    }

    public boolean getIncludeAd() {
        return this.includeAd;
    }

    public String getKey() {
        return this.key;
    }

    public int getLayoutSpanSize() {
        return this.layoutSpanSize;
    }

    public JSONObject getMJSONObject() {
        return this.mJSONObject;
    }

    public String getName() {
        return this.name;
    }

    public String getTime() {
        return this.time;
    }

    public long getTime_long() {
        return this.time_long;
    }

    public IRole.TYPE getType() {
        return this.type;
    }

    /**
     * Call this on a fresh instance before reading the name or content; it returns this, so new
     * JsonInfo().initJson(obj) yields a filled role in one expression.
     */
    public final JsonInfo initJson(JSONObject json) {
        Intrinsics.checkParameterIsNotNull(json, "json");
        setMJSONObject(json);

        // Read back through the getter so every field comes from the object just stored.
        JSONObject obj = getMJSONObject();
        // Each setter throws on null, so initJson needs JsonHelper.getString to give a non-null
        // string for every one of these keys.
        setName(JsonHelper.INSTANCE.getString(obj, "name"));
        setCover(JsonHelper.INSTANCE.getString(obj, "cover"));
        setKey(JsonHelper.INSTANCE.getString(obj, "key"));
        // The source key is "des", not "content"; the raw text stays only inside the JSON object,
        // while the content field holds the highlighted form.
        String desc = JsonHelper.INSTANCE.getString(obj, "des");
        setContent(HtmlHelper.INSTANCE.highlightNumbers(desc));

        return this;
    }

    public void setContent(String content) {
        Intrinsics.checkParameterIsNotNull(content, "<set-?>");
        this.content = content;
    }

    public void setCover(String cover) {
        Intrinsics.checkParameterIsNotNull(cover, "<set-?>");
        this.cover = cover;
    }

    public void setImgs(ArrayList<String> imgs) {
        Intrinsics.checkParameterIsNotNull(imgs, "<set-?>");
        this.imgs = imgs;
    }

    public void setImgsSmall(ArrayList<String> imgsSmall) {
        Intrinsics.checkParameterIsNotNull(imgsSmall, "<set-?>");
        this.imgsSmall = imgsSmall;
    }

    public void setIncludeAd(boolean includeAd) {
        this.includeAd = includeAd;
    }

    public void setKey(String key) {
        Intrinsics.checkParameterIsNotNull(key, "<set-?>");
        this.key = key;
    }

    public void setLayoutSpanSize(int spanSize) {
        this.layoutSpanSize = spanSize;
    }

    public void setMJSONObject(JSONObject jsonObject) {
        Intrinsics.checkParameterIsNotNull(jsonObject, "<set-?>");
        this.mJSONObject = jsonObject;
    }

    public void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "<set-?>");
        this.name = name;
    }

    public void setTime(String time) {
        Intrinsics.checkParameterIsNotNull(time, "<set-?>");
        this.time = time;
    }

    public void setTime_long(long time) {
        this.time_long = time;
    }

    public void setType(IRole.TYPE type) {
        Intrinsics.checkParameterIsNotNull(type, "<set-?>");
        this.type = type;
    }

}
