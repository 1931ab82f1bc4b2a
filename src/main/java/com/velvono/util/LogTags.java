package com.velvono.util;

import b.g_2;

@g_2
public final class LogTags {
    public static final LogTags INSTANCE = new LogTags();
    private static String adTag = "MandiAD";
    private static String cyTag = "MandiCY";
    private static String appTag = "Mandi";
    private static String ttTag = "MandiTT";
    private static String cfgTag = "MandiCfg";
    private static String httpTag = "MandiHTTP";
    private static String spiderTag = "MandiSpider";
    private static final String fragmentTag = "MandiFragment";
    private static final String jsTag = "MandiJS";
    private static String memoryTag = "MandiMemory";
    private static String umengTag = "MandiUmengOnlineConfigure";

    private LogTags() {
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
