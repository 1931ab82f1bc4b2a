/*
 * Wraps one game record held as a fastjson object, alongside the common role fields (name, cover,
 * text, time, image lists, type and layout span) and two sort keys. filter decides whether the
 * record matches a keyword by searching text values in the backing JSON object, not the separately
 * stored name field. The constructor gives every reference field a non-null default, including an
 * empty JSON object. The class is Serializable so instances can be passed in serialized form.
 */
package com.velvono.data.info;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.alibaba.fastjson.JSONObject;
import com.velvono.common.R;
import com.velvono.data.Res;
import com.velvono.data.info.base.IRole;
import com.velvono.util.JsonHelper;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseGameInfo extends JsonInfo implements Serializable {

    private int layoutSpanSize;
    /**
     * Public as well as exposed through getMJSONObject and setMJSONObject; writing the field
     * directly skips the setter's null check. BaseGameChildInfo reads its child data from this
     * object.
     */
    public JSONObject mJSONObject;
    private String key;
    private String cover;
    private String name;
    private String time;
    private long time_long;
    private String content;
    private ArrayList<String> imgs;
    private ArrayList<String> imgsSmall;

    private boolean includeAd;
    private IRole.TYPE type;
    /**
     * Integer and string sort keys that callers set; nothing in this class compares them.
     */
    private int sort_by_int;
    private String sort_by_str;

    /**
     * Returns true when the keyword equals the "all" filter label from Res. Otherwise it returns
     * true only when the keyword occurs in the JSON "name", "pinyin" or "filter" value, checked in
     * that order and case-sensitively. For example, "ab" does not match a name of "Abc" but does
     * match "xabc".
     */
    public final boolean filter(String keyword) {
        Intrinsics.checkParameterIsNotNull(keyword, "keyword");
        if (Intrinsics.areEqual(keyword, Res.INSTANCE.str(R.string.filter_all))) {
            return true;
        }
        // Reads from the JSON object rather than the name field, so setName alone does not change
        // what filter matches.
        if (!StringsKt.contains(JsonHelper.INSTANCE.getString(getMJSONObject(), "name"), keyword, false)) {
            if (!StringsKt.contains(JsonHelper.INSTANCE.getString(getMJSONObject(), "pinyin"), keyword, false)) {
                if (!StringsKt.contains(JsonHelper.INSTANCE.getString(getMJSONObject(), "filter"), keyword, false)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public String getContent() {
        return this.content;
    }

    @Override
    public String getCover() {
        return this.cover;
    }

    @Override
    public ArrayList<String> getImgs() {
        return this.imgs;
    }

    @Override
    public ArrayList<String> getImgsSmall() {
        return this.imgsSmall;
    }

    @Override
    public boolean getIncludeAd() {
        return this.includeAd;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public int getLayoutSpanSize() {
        return this.layoutSpanSize;
    }

    @Override
    public JSONObject getMJSONObject() {
        return this.mJSONObject;
    }

    @Override
    public String getName() {
        return this.name;
    }

    public final int getSort_by_int() {
        return this.sort_by_int;
    }

    public final String getSort_by_str() {
        return this.sort_by_str;
    }

    @Override
    public String getTime() {
        return this.time;
    }

    @Override
    public long getTime_long() {
        return this.time_long;
    }

    @Override
    public IRole.TYPE getType() {
        return this.type;
    }

    @Override
    public void setContent(String content) {
        Intrinsics.checkParameterIsNotNull(content, "<set-?>");
        this.content = content;
    }

    @Override
    public void setCover(String cover) {
        Intrinsics.checkParameterIsNotNull(cover, "<set-?>");
        this.cover = cover;
    }

    @Override
    public void setImgs(ArrayList<String> imgs) {
        Intrinsics.checkParameterIsNotNull(imgs, "<set-?>");
        this.imgs = imgs;
    }

    @Override
    public void setImgsSmall(ArrayList<String> imgsSmall) {
        Intrinsics.checkParameterIsNotNull(imgsSmall, "<set-?>");
        this.imgsSmall = imgsSmall;
    }

    @Override
    public void setIncludeAd(boolean includeAd) {
        this.includeAd = includeAd;
    }

    @Override
    public void setKey(String key) {
        Intrinsics.checkParameterIsNotNull(key, "<set-?>");
        this.key = key;
    }

    @Override
    public void setLayoutSpanSize(int layoutSpanSize) {
        this.layoutSpanSize = layoutSpanSize;
    }

    @Override
    public void setMJSONObject(JSONObject mJSONObject) {
        Intrinsics.checkParameterIsNotNull(mJSONObject, "<set-?>");
        this.mJSONObject = mJSONObject;
    }

    @Override
    public void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "<set-?>");
        this.name = name;
    }

    public final void setSort_by_int(int sort_by_int) {
        this.sort_by_int = sort_by_int;
    }

    public final void setSort_by_str(String sort_by_str) {
        Intrinsics.checkParameterIsNotNull(sort_by_str, "<set-?>");
        this.sort_by_str = sort_by_str;
    }

    @Override
    public void setTime(String time) {
        Intrinsics.checkParameterIsNotNull(time, "<set-?>");
        this.time = time;
    }

    @Override
    public void setTime_long(long time_long) {
        this.time_long = time_long;
    }

    @Override
    public void setType(IRole.TYPE type) {
        Intrinsics.checkParameterIsNotNull(type, "<set-?>");
        this.type = type;
    }

    public BaseGameInfo() {
        // Starts as an empty JSON object, so filter has an object to read before setMJSONObject is
        // called.
        this.mJSONObject = new JSONObject();
        this.layoutSpanSize = 6;
        this.key = "";
        this.cover = "";
        this.name = "";
        this.time = "";
        this.content = "";
        this.imgs = new ArrayList<>();
        this.imgsSmall = new ArrayList<>();
        // A fresh game record is typed AD, the same default AdInfo uses; callers that need another
        // type must call setType.
        this.type = IRole.TYPE.AD;
        this.includeAd = true;
        this.sort_by_str = "";
    }
}
