package com.velvono.data.info;

import com.velvono.data.info.base.IComment;
import com.velvono.data.info.base.IHtml;
import com.velvono.data.info.base.IRole;
import com.velvono.data.spider.SpiderTools;

import java.util.ArrayList;

public final class VideoInfo implements IComment, IHtml, IRole {
    private String content = "";
    private String cover = "";
    private ArrayList<String> imgs = new ArrayList<>();
    private ArrayList<String> imgsSmall = new ArrayList<>();
    private boolean includeAd = true;
    private int layoutSpanSize = 6;
    private String name = "";

    private long time_long;

    private String praiseCount = "";
    private SpiderTools.PARSER parserType = SpiderTools.PARSER.TOUTIAO;
    private String replyCount = "";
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
    public void setContent(String s) {
        this.content = s;
    }

    @Override
    public String getCover() {
        return this.cover;
    }

    @Override
    public void setCover(String s) {
        this.cover = s;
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
    public void setIncludeAd(boolean z) {
        this.includeAd = z;
    }

    @Override
    public int getLayoutSpanSize() {
        return this.layoutSpanSize;
    }

    @Override
    public void setLayoutSpanSize(int n) {
        this.layoutSpanSize = n;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void setName(String s) {
        this.name = s;
    }

    @Override
    public long getTime_long() {
        return this.time_long;
    }

    @Override
    public void setTime_long(long j) {
        this.time_long = j;
    }

    @Override
    public String getPraiseCount() {
        return this.praiseCount;
    }

    @Override
    public void setPraiseCount(String s) {
        this.praiseCount = s;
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
    public void setReplyCount(String s) {
        this.replyCount = s;
    }

    @Override
    public TYPE getType() {
        return this.type;
    }

    @Override
    public void setType(TYPE type2) {
        this.type = type2;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public void setUrl(String s) {
        this.url = s;
    }

    public final String getPlay_count() {
        return this.play_count;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public void setKey(String s) {
        this.key = s;
    }

    @Override
    public String getTime() {
        return this.time;
    }

    @Override
    public void setTime(String s) {
        this.time = s;
    }

    public final void setPlay_count(String s) {
        this.play_count = s;
    }
}
