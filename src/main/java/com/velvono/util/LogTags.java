/*
 * A central set of log tag strings, all sharing the Mandi prefix. They are exposed variously
 * through public static fields, static methods, instance getters and two Tag wrappers.
 */
package com.velvono.util;


public final class LogTags {
    public static final LogTags INSTANCE = new LogTags();
    public static String adTag = "MandiAD";
    public static String cyTag = "MandiCY";
    public static String appTag = "Mandi";
    private static String ttTag = "MandiTT";
    public static String cfgTag = "MandiCfg";
    /**
     * This field is private, so callers read it through getHttpTag. HttpConfig logs failed
     * requests under it.
     */
    private static String httpTag = "MandiHTTP";
    public static String spiderTag = "MandiSpider";
    private static final String fragmentTag = "MandiFragment";
    private static final String jsTag = "MandiJS";
    private static String memoryTag = "MandiMemory";
    public static String umengTag = "MandiUmengOnlineConfigure";

    private LogTags() {
    }

    /** The names many callers use for the tags above. */
    public static final LogTags.Tag AD = new LogTags.Tag(adTag), COMMENT = new LogTags.Tag(cyTag);

    /**
     * Returns the general app tag, the same value that getAppTag returns and that AppInit sets as
     * the global log tag.
     */
    public static String tag() { return appTag; }

    public static String adTag() { return adTag; }

    public static String configTag() { return cfgTag; }

    public static String umengTag() { return umengTag; }

    /**
     * Immutable holder for one tag name. Its constructor is package-private, so only code in
     * com.velvono.util can create one.
     */
    public static final class Tag {
        private final String name;

        /**
         * The name is copied once, so AD and COMMENT keep the adTag and cyTag values present at
         * class initialization even if those public fields are reassigned later.
         */
        Tag(String name) { this.name = name; }

        public String tag() { return name; }
    }

    public final String getAdTag() {
        return adTag;
    }

    public final String getCyTag() {
        return cyTag;
    }

    public final String getAppTag() {
        return appTag;
    }

    public final String getTtTag() {
        return ttTag;
    }

    public final String getCfgTag() {
        return cfgTag;
    }

    public final String getHttpTag() {
        return httpTag;
    }

    public final String getSpiderTag() {
        return spiderTag;
    }

    public final String getMemoryTag() {
        return memoryTag;
    }

    public final String getUmengTag() {
        return umengTag;
    }

    static {
        adTag = "MandiAD";
        cyTag = "MandiCY";
        appTag = "Mandi";
        ttTag = "MandiTT";
        cfgTag = "MandiCfg";
        httpTag = "MandiHTTP";
        spiderTag = "MandiSpider";
        memoryTag = "MandiMemory";
        umengTag = "MandiUmengOnlineConfigure";
    }
}
