/*
 * Extends BaseGameInfo with a tree of child entries and some layout state. getChildsInfo reads the
 * "child" array of the backing JSON object, looks up each child key through QueryReader, and
 * caches the resulting list in mChildsInfo. getChildsCount builds that list on demand and records
 * whether it is non-empty. The begin, middle and end flags and the start x, width and height
 * values are plain state that callers set.
 */
package com.velvono.data.info;

import kotlin.jvm.internal.Intrinsics;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velvono.util.JsonHelper;

import java.util.ArrayList;

public class BaseGameChildInfo extends BaseGameInfo {

    private boolean isBegin;
    private boolean isEnd;
    private boolean isMiddle;
    private int mHeight;
    private int mStartX;
    private int mWidth;
    private boolean hasChild;
    /**
     * Display multiplier text such as "x3"; it stays empty when the child entry has no count.
     */
    private String count = "";

    /**
     * Null until the first getChildsInfo call. After that, the cached list is returned even if the
     * JSON object changes, unless setMChildsInfo(null) clears it.
     */
    private ArrayList<BaseGameChildInfo> mChildsInfo;

    /**
     * Also refreshes hasChild from the list size, so getHasChild reflects the children only after
     * this method has run at least once.
     */
    public final int getChildsCount() {
        int size = getChildsInfo().size();
        this.hasChild = size > 0;
        return size;
    }

    // Lazily builds the child list from the "child" array, resolving each entry by its key
    public final ArrayList<BaseGameChildInfo> getChildsInfo() {
        if (this.mChildsInfo == null) {
            this.mChildsInfo = new ArrayList<>();
            JSONArray childArray = JsonHelper.INSTANCE.getArrayOrEmpty(getMJSONObject(), "child");
            int size = childArray.size();
            for (int i = 0; i < size; i++) {
                JSONObject childEntry = childArray.getJSONObject(i);
                Intrinsics.checkExpressionValueIsNotNull(childEntry, "it");
                String childKey = JsonHelper.INSTANCE.getString(childEntry, "key");
                String childCount = JsonHelper.INSTANCE.getString(childEntry, "count");
                // A child whose key resolves to an object with no "key" entry is skipped, so the
                // result can be shorter than the "child" array.
                JSONObject childJson = QueryReader.INSTANCE.query(childKey);
                if (childJson.containsKey("key")) {
                    ArrayList<BaseGameChildInfo> childs = this.mChildsInfo;
                    if (childs == null) {
                        Intrinsics.throwNpe();
                    }
                    BaseGameChildInfo childInfo = new BaseGameChildInfo();
                    childInfo.setMJSONObject(childJson);
                    // A count of "3" becomes "x3"; an empty count leaves the field at its empty
                    // default.
                    if (childCount.length() > 0) {
                        childInfo.count = 'x' + childCount;
                    }
                    // Each child gets its own JSON object, cover and name, so its own children can
                    // later be built lazily the same way.
                    childInfo.setCover(JsonHelper.INSTANCE.getString(childInfo.getMJSONObject(), "cover"));
                    childInfo.setName(JsonHelper.INSTANCE.getString(childInfo.getMJSONObject(), "name"));
                    childs.add(childInfo);
                }
            }
            ArrayList<BaseGameChildInfo> builtChilds = this.mChildsInfo;
            if (builtChilds == null) {
                Intrinsics.throwNpe();
            }
            return builtChilds;
        }
        ArrayList<BaseGameChildInfo> cachedChilds = this.mChildsInfo;
        if (cachedChilds == null) {
            Intrinsics.throwNpe();
        }
        return cachedChilds;
    }

    public final String getCount() {
        return this.count;
    }

    public final boolean getHasChild() {
        return this.hasChild;
    }

    public final ArrayList<BaseGameChildInfo> getMChildsInfo() {
        return this.mChildsInfo;
    }

    public final int getMHeight() {
        return this.mHeight;
    }

    public final int getMStartX() {
        return this.mStartX;
    }

    public final int getMWidth() {
        return this.mWidth;
    }

    public final boolean isBegin() {
        return this.isBegin;
    }

    public final boolean isEnd() {
        return this.isEnd;
    }

    public final boolean isMiddle() {
        return this.isMiddle;
    }

    public final void setBegin(boolean isBegin) {
        this.isBegin = isBegin;
    }

    public final void setCount(String count) {
        Intrinsics.checkParameterIsNotNull(count, "<set-?>");
        this.count = count;
    }

    public final void setEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }

    public final void setHasChild(boolean hasChild) {
        this.hasChild = hasChild;
    }

    public final void setMChildsInfo(ArrayList<BaseGameChildInfo> mChildsInfo) {
        this.mChildsInfo = mChildsInfo;
    }

    public final void setMHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    public final void setMStartX(int mStartX) {
        this.mStartX = mStartX;
    }

    public final void setMWidth(int mWidth) {
        this.mWidth = mWidth;
    }

    public final void setMiddle(boolean isMiddle) {
        this.isMiddle = isMiddle;
    }
}
