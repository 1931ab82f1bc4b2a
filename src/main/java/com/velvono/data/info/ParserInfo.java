package com.velvono.data.info;

import b.e.b.j;
import b.g_2;

import com.velvono.data.info.base.IFavAble;
import com.velvono.data.info.base.IHtml;
import com.velvono.data.info.base.IRole;
import com.velvono.data.spider.SpiderTools;

import java.io.Serializable;
import java.util.ArrayList;

@g_2
public final class ParserInfo implements IFavAble, Serializable {
    private String topicKey = "";
    private String topicName = "";
    private String topicUrl = "";
    private String cover = "";
    private IRole.TYPE type = IRole.TYPE.VIDEO;
    private ArrayList<String> imgs = new ArrayList<>();
    private ArrayList<String> imgsSmall = new ArrayList<>();
    private SpiderTools.PARSER parserType = SpiderTools.PARSER.TOUTIAO;
    private String parsedVideoUrl = "";
    private String parsedHtml = "";
    private String exif = "";

    public final String getCover() {
        return this.cover;
    }

    public final String getExif() {
        return this.exif;
    }

    @Override
    public String getFavKey() {
        return this.topicUrl;
    }

    public final ArrayList<String> getImgs() {
        return this.imgs;
    }

    public final ArrayList<String> getImgsSmall() {
        return this.imgsSmall;
    }

    public final String getParsedHtml() {
        return this.parsedHtml;
    }

    public final String getParsedVideoUrl() {
        return this.parsedVideoUrl;
    }

    public final SpiderTools.PARSER getParserType() {
        return this.parserType;
    }

    public final String getTopicKey() {
        return this.topicKey;
    }

    public final String getTopicName() {
        return this.topicName;
    }

    public final String getTopicUrl() {
        return this.topicUrl;
    }

    public final IRole.TYPE getType() {
        return this.type;
    }

    public final ParserInfo init(IRole info) {
        j.e(info, "info");
        topicKey = info.getName();
        topicName = info.getName();
        cover = info.getCover();

        imgs = info.getImgs();
        imgsSmall = info.getImgsSmall();
        type = info.getType();
        // Fall back to the first image when no cover is set
        if (cover.length() == 0 && info.getImgs().size() > 0) {
            cover = info.getImgs().get(0);
        }

        if (info instanceof IHtml) {
            topicUrl = ((IHtml) info).getUrl();
            parserType = ((IHtml) info).getParserType();
        }

        return this;
    }

    public final void setCover(String cover) {
        j.e(cover, "<set-?>");
        this.cover = cover;
    }

    public final void setExif(String exif) {
        j.e(exif, "<set-?>");
        this.exif = exif;
    }

    public final void setImgs(ArrayList<String> imgs) {
        j.e(imgs, "<set-?>");
        this.imgs = imgs;
    }

    public final void setImgsSmall(ArrayList<String> imgsSmall) {
        j.e(imgsSmall, "<set-?>");
        this.imgsSmall = imgsSmall;
    }

    public final void setParsedHtml(String html) {
        j.e(html, "<set-?>");
        this.parsedHtml = html;
    }

    public final void setParsedVideoUrl(String url) {
        j.e(url, "<set-?>");
        this.parsedVideoUrl = url;
    }

    public final void setParserType(SpiderTools.PARSER parser) {
        j.e(parser, "<set-?>");
        this.parserType = parser;
    }

    public final void setTopicKey(String key) {
        j.e(key, "<set-?>");
        this.topicKey = key;
    }

    public final void setTopicName(String name) {
        j.e(name, "<set-?>");
        this.topicName = name;
    }

    public final void setTopicUrl(String url) {
        j.e(url, "<set-?>");
        this.topicUrl = url;
    }

    public final void setType(IRole.TYPE type) {
        j.e(type, "<set-?>");
        this.type = type;
    }
}
