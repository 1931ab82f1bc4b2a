/*
 * Mutable record for a picture entry that acts as a role, an HTML page and a commentable item at
 * once. Every string field starts empty, both lists start as new empty lists, and each object
 * setter throws on null, so the string getters never return null. The list getters hand out the
 * stored list itself, so a caller that adds to it changes this entry. FavoriteMgr.createIRole
 * builds one for PICTURE favorites and fills its name, cover, images, URL and parser type.
 */
package com.velvono.data.info;

import kotlin.jvm.internal.Intrinsics;

import com.velvono.data.info.base.IComment;
import com.velvono.data.info.base.IHtml;
import com.velvono.data.info.base.IRole;
import com.velvono.data.spider.SpiderTools;

import java.util.ArrayList;

public class ImageInfo implements IComment, IHtml, IRole {
    /**
     * Starts at 6; the setter stores any int without a range check.
     */
    private int layoutSpanSize;
    private IRole.TYPE type;
    private String key;
    private String cover;
    private String name;
    private String time;
    private String content;
    private ArrayList<String> imgs;
    private String url;
    private String replyCount;
    private String praiseCount;
    /**
     * Starts as TOUTIAO until setParserType replaces it.
     */
    private SpiderTools.PARSER parserType;
    /**
     * Numeric time, 0 until setTime_long is called; it is kept apart from the text time field and
     * is not derived from it.
     */
    private long time_long;
    private ArrayList<String> imgsSmall;

    /**
     * Starts true in the constructor; only setIncludeAd clears it.
     */
    private boolean includeAd;
    /**
     * Position index, 0 until setPos is called; its getter and setter are final, unlike the rest.
     */
    private int pos;

    public ImageInfo() {
        layoutSpanSize = 6;
        // The type starts as PICTURE, but setType can change it, so the class alone does not fix
        // the type this entry reports.
        type = IRole.TYPE.PICTURE;
        key = "";
        cover = "";
        name = "";
        time = "";
        content = "";
        imgs = new ArrayList<>();
        url = "";
        replyCount = "";
        praiseCount = "";
        parserType = SpiderTools.PARSER.TOUTIAO;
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

    public String getName() {
        return this.name;
    }

    public SpiderTools.PARSER getParserType() {
        return this.parserType;
    }

    public final int getPos() {
        return this.pos;
    }

    public String getPraiseCount() {
        return this.praiseCount;
    }

    public String getReplyCount() {
        return this.replyCount;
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

    public String getUrl() {
        return this.url;
    }

    public void setContent(String content) {
        Intrinsics.checkParameterIsNotNull(content, "<set-?>");
        this.content = content;
    }

    public void setCover(String cover) {
        Intrinsics.checkParameterIsNotNull(cover, "<set-?>");
        this.cover = cover;
    }

    /**
     * Stores the given list itself, so later changes to the caller's list show up here too.
     */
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

    public void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "<set-?>");
        this.name = name;
    }

    public void setParserType(SpiderTools.PARSER parser) {
        Intrinsics.checkParameterIsNotNull(parser, "<set-?>");
        this.parserType = parser;
    }

    public final void setPos(int pos) {
        this.pos = pos;
    }

    public void setPraiseCount(String count) {
        Intrinsics.checkParameterIsNotNull(count, "<set-?>");
        this.praiseCount = count;
    }

    public void setReplyCount(String count) {
        Intrinsics.checkParameterIsNotNull(count, "<set-?>");
        this.replyCount = count;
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

    public void setUrl(String url) {
        Intrinsics.checkParameterIsNotNull(url, "<set-?>");
        this.url = url;
    }
}
