/*
 * Holds one advertisement entry as an IRole item, carrying the common text, time and image fields
 * plus ad-specific state: an ad view object, a browser URL and a destroy callback. The constructor
 * gives every field except mADView a non-null default. Every setter for a reference value except
 * setMADView rejects null through the Kotlin runtime check, so those fields stay non-null after
 * construction.
 */
package com.velvono.data.info;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.velvono.data.info.base.IRole;

import java.util.ArrayList;

public final class AdInfo implements IRole {

    /**
     * Span count reported through getLayoutSpanSize; the constructor sets it to 6.
     */
    private int layoutSpanSize;
    private String key;
    private String cover;
    private String name;
    private String time;
    /**
     * Numeric time kept apart from the text in time; nothing here keeps the two in step, so
     * callers that change one must set the other themselves.
     */
    private long time_long;
    private String content;
    private ArrayList<String> imgs;
    private ArrayList<String> imgsSmall;

    private boolean includeAd;
    private TYPE type;

    /**
     * Typed as Object so any kind of ad view can be stored; it starts null and is the only
     * reference field whose setter accepts null.
     */
    private Object mADView;
    private String mBrowserUrl;

    /**
     * Callers can invoke whatever getMDestory returns without a null check, because the
     * constructor installs a no-op and setMDestory rejects null.
     */
    private Function0<Unit> mDestory;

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

    public final Object getMADView() {
        return this.mADView;
    }

    public final String getMBrowserUrl() {
        return this.mBrowserUrl;
    }

    public final Function0<Unit> getMDestory() {
        return this.mDestory;
    }

    @Override
    public String getName() {
        return this.name;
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
    public TYPE getType() {
        return this.type;
    }

    @Override
    public void setContent(String content) {
        // Like the other reference setters, this throws before assigning when given null, so the
        // previous value stays in place.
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

    public final void setMADView(Object mADView) {
        this.mADView = mADView;
    }

    public final void setMBrowserUrl(String mBrowserUrl) {
        Intrinsics.checkParameterIsNotNull(mBrowserUrl, "<set-?>");
        this.mBrowserUrl = mBrowserUrl;
    }

    public final void setMDestory(Function0<Unit> mDestory) {
        Intrinsics.checkParameterIsNotNull(mDestory, "<set-?>");
        this.mDestory = mDestory;
    }

    @Override
    public void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "<set-?>");
        this.name = name;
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
    public void setType(TYPE type) {
        Intrinsics.checkParameterIsNotNull(type, "<set-?>");
        this.type = type;
    }

    /**
     * Fills every reference field except mADView, so the other getters never return null on a
     * fresh object; type starts as AD and includeAd as true.
     */
    public AdInfo() {
        this.layoutSpanSize = 6;
        this.key = "";
        this.cover = "";
        this.name = "";
        this.time = "";
        this.content = "";
        this.imgs = new ArrayList<>();
        this.imgsSmall = new ArrayList<>();
        this.type = TYPE.AD;
        this.includeAd = true;
        this.mBrowserUrl = "";
        // Does nothing until a destroy callback is set
        this.mDestory = () -> Unit.INSTANCE;
    }
}
