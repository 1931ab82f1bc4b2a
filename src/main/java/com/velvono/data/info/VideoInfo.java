/*
 * Mutable item model that implements the comment, HTML and role contracts; it is a video entry by
 * default. It keeps text, image lists, counters as strings, layout and ad flags, a parser choice,
 * a URL and time fields. Every accessor reads or writes its field directly, with no validation and
 * no derived values. Adapters and holders read it through those interfaces.
 */
package com.velvono.data.info;

import com.velvono.data.info.base.IComment;
import com.velvono.data.info.base.IHtml;
import com.velvono.data.info.base.IRole;
import com.velvono.data.spider.SpiderTools;

import java.util.ArrayList;

public final class VideoInfo implements IComment, IHtml, IRole {
    /**
     * String fields start as "", not null, so callers can call length() or render them before any
     * setter runs.
     */
    private String content = "";
    private String cover = "";
    /**
     * getImgs returns this exact list and setImgs stores the caller's list, so changes made
     * through either reference are seen by both holders of it.
     */
    private ArrayList<String> imgs = new ArrayList<>();
    private ArrayList<String> imgsSmall = new ArrayList<>();
    /**
     * Starts as true, so a new instance reports that it includes an ad until setIncludeAd(false)
     * is called.
     */
    private boolean includeAd = true;
    /**
     * Starts at 6; the value goes unchanged to whatever grid layout reads getLayoutSpanSize.
     */
    private int layoutSpanSize = 6;
    private String name = "";

    /**
     * Not initialised here, so it reads 0 until setTime_long is called; the separate string time
     * field starts as "".
     */
    private long time_long;

    /**
     * Praise, reply and play counts are kept as strings, so the code does no arithmetic on them
     * and they are returned exactly as set.
     */
    private String praiseCount = "";
    /**
     * Defaults to the TOUTIAO parser unless setParserType replaces it.
     */
    private SpiderTools.PARSER parserType = SpiderTools.PARSER.TOUTIAO;
    private String replyCount = "";
    /**
     * Defaults to TYPE.VIDEO; setType can relabel the instance without changing any other field.
     */
    private TYPE type = TYPE.VIDEO;
    private String url = "";
    private String play_count = "";
    private String key = "";
    private String time = "";

    @Override
    public String getContent() {
        return this.content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String getCover() {
        return this.cover;
    }

    @Override
    public void setCover(String cover) {
        this.cover = cover;
    }

    @Override
    public ArrayList<String> getImgs() {
        return this.imgs;
    }

    @Override
    public void setImgs(ArrayList<String> arrayList) {
        this.imgs = arrayList;
    }

    @Override
    public ArrayList<String> getImgsSmall() {
        return this.imgsSmall;
    }

    @Override
    public void setImgsSmall(ArrayList<String> arrayList) {
        this.imgsSmall = arrayList;
    }

    @Override
    public boolean getIncludeAd() {
        return this.includeAd;
    }

    @Override
    public void setIncludeAd(boolean includeAd) {
        this.includeAd = includeAd;
    }

    @Override
    public int getLayoutSpanSize() {
        return this.layoutSpanSize;
    }

    @Override
    public void setLayoutSpanSize(int layoutSpanSize) {
        this.layoutSpanSize = layoutSpanSize;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public long getTime_long() {
        return this.time_long;
    }

    @Override
    public void setTime_long(long time_long) {
        this.time_long = time_long;
    }

    @Override
    public String getPraiseCount() {
        return this.praiseCount;
    }

    @Override
    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    @Override
    public SpiderTools.PARSER getParserType() {
        return this.parserType;
    }

    @Override
    public void setParserType(SpiderTools.PARSER parser) {
        this.parserType = parser;
    }

    @Override
    public String getReplyCount() {
        return this.replyCount;
    }

    @Override
    public void setReplyCount(String replyCount) {
        this.replyCount = replyCount;
    }

    @Override
    public TYPE getType() {
        return this.type;
    }

    @Override
    public void setType(TYPE type) {
        this.type = type;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    public final String getPlay_count() {
        return this.play_count;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String getTime() {
        return this.time;
    }

    @Override
    public void setTime(String time) {
        this.time = time;
    }

    public final void setPlay_count(String play_count) {
        this.play_count = play_count;
    }
}
