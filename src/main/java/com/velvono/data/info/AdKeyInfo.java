/*
 * Holds the ad unit identifiers for one ad source: an id for each format (native, native express,
 * interstitial, banner, video and splash), plus name, id, app key, config text and a priority.
 * init copies all of them from a fastjson object, and logMsg renders most of them on one line with
 * the running app's package name. String fields start empty and priority starts at 0 until init or
 * the setters run.
 */
package com.velvono.data.info;

import kotlin.jvm.internal.Intrinsics;

import com.alibaba.fastjson.JSONObject;
import com.velvono.MandiApp;
import com.velvono.util.JsonHelper;

public final class AdKeyInfo {

    private int priority;
    /**
     * Named with a trailing underscore because native is a Java keyword; getNative and setNative
     * expose it under the plain name.
     */
    private String native_;
    private String nativeExpress;
    private String interstitial;
    private String name;
    private String banner;
    private String video;
    private String id;
    private String appKey;
    private String config;
    private String splash;

    public AdKeyInfo() {
        this.native_ = "";
        this.nativeExpress = "";
        this.interstitial = "";
        this.name = "";
        this.banner = "";
        this.video = "";
        this.id = "";
        this.appKey = "";
        this.config = "";
        this.splash = "";
    }

    public final String getAppKey() {
        return this.appKey;
    }

    public final String getBanner() {
        return this.banner;
    }

    public final String getConfig() {
        return this.config;
    }

    public final String getId() {
        return this.id;
    }

    public final String getInterstitial() {
        return this.interstitial;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNative() {
        return this.native_;
    }

    public final String getNativeExpress() {
        return this.nativeExpress;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final String getSplash() {
        return this.splash;
    }

    public final String getVideo() {
        return this.video;
    }

    /**
     * Assigns every field from json in one pass, so a second call replaces all values rather than
     * merging them. JSON keys are snake case where the fields are camel case: native_express feeds
     * nativeExpress and app_key feeds appKey. The string reads go through JsonHelper, while
     * priority uses fastjson getIntValue, which yields 0 when the key is absent.
     */
    public final void init(JSONObject json) {
        Intrinsics.checkParameterIsNotNull(json, "json");
        this.native_ = JsonHelper.INSTANCE.getString(json, "native");
        this.nativeExpress = JsonHelper.INSTANCE.getString(json, "native_express");
        this.interstitial = JsonHelper.INSTANCE.getString(json, "interstitial");
        this.name = JsonHelper.INSTANCE.getString(json, "name");
        this.banner = JsonHelper.INSTANCE.getString(json, "banner");
        this.id = JsonHelper.INSTANCE.getString(json, "id");
        this.video = JsonHelper.INSTANCE.getString(json, "video");
        this.priority = json.getIntValue("priority");
        this.splash = JsonHelper.INSTANCE.getString(json, "splash");
        this.appKey = JsonHelper.INSTANCE.getString(json, "app_key");
        this.config = JsonHelper.INSTANCE.getString(json, "config");
    }

    /**
     * Reads the package name from MandiApp.CTX, so that context must be set before this is called.
     * Priority and config are left out of the line. With name "a" and id "1", the text after the
     * package name reads " name=a id=1 banner=" and continues in the same way.
     */
    public final String logMsg() {
        return "pg=" + MandiApp.CTX.getPackageName() + " name=" + this.name + " id=" + this.id + " banner=" + this.banner + " native=" + this.native_ + " nativeExpress=" + this.nativeExpress + " splash=" + this.splash + " interstitial=" + this.interstitial + " video=" + this.video + " appkey=" + this.appKey;
    }

    public final void setAppKey(String appKey) {
        Intrinsics.checkParameterIsNotNull(appKey, "<set-?>");
        this.appKey = appKey;
    }

    public final void setBanner(String banner) {
        Intrinsics.checkParameterIsNotNull(banner, "<set-?>");
        this.banner = banner;
    }

    public final void setConfig(String config) {
        Intrinsics.checkParameterIsNotNull(config, "<set-?>");
        this.config = config;
    }

    public final void setId(String id) {
        Intrinsics.checkParameterIsNotNull(id, "<set-?>");
        this.id = id;
    }

    public final void setInterstitial(String interstitial) {
        Intrinsics.checkParameterIsNotNull(interstitial, "<set-?>");
        this.interstitial = interstitial;
    }

    public final void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "<set-?>");
        this.name = name;
    }

    public final void setNative(String native_) {
        Intrinsics.checkParameterIsNotNull(native_, "<set-?>");
        this.native_ = native_;
    }

    public final void setNativeExpress(String nativeExpress) {
        Intrinsics.checkParameterIsNotNull(nativeExpress, "<set-?>");
        this.nativeExpress = nativeExpress;
    }

    /**
     * The only setter without a null check, since priority is a primitive int.
     */
    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final void setSplash(String splash) {
        Intrinsics.checkParameterIsNotNull(splash, "<set-?>");
        this.splash = splash;
    }

    public final void setVideo(String video) {
        Intrinsics.checkParameterIsNotNull(video, "<set-?>");
        this.video = video;
    }
}
