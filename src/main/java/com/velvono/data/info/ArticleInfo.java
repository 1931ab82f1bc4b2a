/*
 * Models one article that can be listed as a role item, commented on and loaded as HTML, combining
 * the IRole, IComment and IHtml contracts on one object. Alongside the common text, time and image
 * fields, it keeps the page url, the reply and praise counts as text, and the spider parser type
 * for the article. The constructor gives every field a non-null default, and the setters for
 * reference values reject null. The class is not final, so subclasses inherit these defaults.
 */
package com.velvono.data.info;

import kotlin.jvm.internal.Intrinsics;

import com.velvono.data.info.base.IComment;
import com.velvono.data.info.base.IHtml;
import com.velvono.data.info.base.IRole;
import com.velvono.data.spider.SpiderTools;

import java.util.ArrayList;

public class ArticleInfo implements IComment, IHtml, IRole {

    private int layoutSpanSize;
    /**
     * Selects which SpiderTools parser handles this article; the constructor sets one fixed
     * constant, so articles from other sources need setParserType.
     */
    private SpiderTools.PARSER parserType;
    private String key;
    private String cover;
    private String name;
    private String time;
    /**
     * Numeric time kept beside the text in time; it starts at 0 and is never derived from time
     * here.
     */
    private long time_long;
    private String content;
    private ArrayList<String> imgs;
    private ArrayList<String> imgsSmall;
    private String url;
    /**
     * Kept as strings rather than numbers, so they hold values as received and start empty rather
     * than at zero.
     */
    private String replyCount;
    private String praiseCount;

    private boolean includeAd;
    /**
     * Starts as ARTICLE, whereas AdInfo and BaseGameInfo both start as AD.
     */
    private IRole.TYPE type;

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
    public String getName() {
        return this.name;
    }

    @Override
    public SpiderTools.PARSER getParserType() {
        return this.parserType;
    }

    @Override
    public String getPraiseCount() {
        return this.praiseCount;
    }

    @Override
    public String getReplyCount() {
        return this.replyCount;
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
    public String getUrl() {
        return this.url;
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
    public void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "<set-?>");
        this.name = name;
    }

    @Override
    public void setParserType(SpiderTools.PARSER parserType) {
        Intrinsics.checkParameterIsNotNull(parserType, "<set-?>");
        this.parserType = parserType;
    }

    @Override
    public void setPraiseCount(String praiseCount) {
        Intrinsics.checkParameterIsNotNull(praiseCount, "<set-?>");
        this.praiseCount = praiseCount;
    }

    @Override
    public void setReplyCount(String replyCount) {
        Intrinsics.checkParameterIsNotNull(replyCount, "<set-?>");
        this.replyCount = replyCount;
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

    @Override
    public void setUrl(String url) {
        Intrinsics.checkParameterIsNotNull(url, "<set-?>");
        this.url = url;
    }

    /**
     * layoutSpanSize starts at 6, as in the other info classes. Both image lists start as new
     * empty lists, while setImgs and setImgsSmall store the reference the caller passes, so later
     * changes the caller makes to that list show through the getters.
     */
    public ArticleInfo() {
        this.layoutSpanSize = 6;
        this.parserType = SpiderTools.PARSER.TOUTIAO;
        this.type = IRole.TYPE.ARTICLE;
        this.key = "";
        this.cover = "";
        this.name = "";
        this.time = "";
        this.content = "";
        this.imgs = new ArrayList<>();
        this.url = "";
        this.replyCount = "";
        this.praiseCount = "";
        this.imgsSmall = new ArrayList<>();
        this.includeAd = true;
    }
}
