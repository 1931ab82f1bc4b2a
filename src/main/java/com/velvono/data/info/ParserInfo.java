/*
 * Serializable record of one favorite, keyed for favorites by its topic URL. init fills it from
 * any IRole, and FavoriteMgr.createIRole maps it back to a role. Fields with no match in a role
 * (topicKey, parsedVideoUrl, parsedHtml and exif) survive only in this form. Every field starts
 * non-null, and each setter throws on null.
 */
package com.velvono.data.info;

import kotlin.jvm.internal.Intrinsics;

import com.velvono.data.info.base.IFavAble;
import com.velvono.data.info.base.IHtml;
import com.velvono.data.info.base.IRole;
import com.velvono.data.spider.SpiderTools;

import java.io.Serializable;
import java.util.ArrayList;

public final class ParserInfo implements IFavAble, Serializable {
    private String topicKey = "";
    private String topicName = "";
    private String topicUrl = "";
    private String cover = "";
    /**
     * Starts as VIDEO; init replaces it with the source role's type.
     */
    private IRole.TYPE type = IRole.TYPE.VIDEO;
    private ArrayList<String> imgs = new ArrayList<>();
    private ArrayList<String> imgsSmall = new ArrayList<>();
    /**
     * Stays TOUTIAO when init gets a role that is not IHtml.
     */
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

    /**
     * Overwrites every field it sets and returns this, and both topicKey and topicName take the
     * role's name. The image lists are whatever objects the role's getters return, stored without
     * copying. Example: a role with cover "" and imgs [a, b] gets cover a, while with imgs empty
     * the cover stays "".
     */
    public final ParserInfo init(IRole info) {
        Intrinsics.checkParameterIsNotNull(info, "info");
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

        // For a role that is not IHtml, topicUrl and parserType keep their previous values, which
        // on a fresh record are "" and TOUTIAO.
        if (info instanceof IHtml) {
            topicUrl = ((IHtml) info).getUrl();
            parserType = ((IHtml) info).getParserType();
        }

        return this;
    }

    public final void setCover(String cover) {
        Intrinsics.checkParameterIsNotNull(cover, "<set-?>");
        this.cover = cover;
    }

    public final void setExif(String exif) {
        Intrinsics.checkParameterIsNotNull(exif, "<set-?>");
        this.exif = exif;
    }

    public final void setImgs(ArrayList<String> imgs) {
        Intrinsics.checkParameterIsNotNull(imgs, "<set-?>");
        this.imgs = imgs;
    }

    public final void setImgsSmall(ArrayList<String> imgsSmall) {
        Intrinsics.checkParameterIsNotNull(imgsSmall, "<set-?>");
        this.imgsSmall = imgsSmall;
    }

    public final void setParsedHtml(String html) {
        Intrinsics.checkParameterIsNotNull(html, "<set-?>");
        this.parsedHtml = html;
    }

    public final void setParsedVideoUrl(String url) {
        Intrinsics.checkParameterIsNotNull(url, "<set-?>");
        this.parsedVideoUrl = url;
    }

    public final void setParserType(SpiderTools.PARSER parser) {
        Intrinsics.checkParameterIsNotNull(parser, "<set-?>");
        this.parserType = parser;
    }

    public final void setTopicKey(String key) {
        Intrinsics.checkParameterIsNotNull(key, "<set-?>");
        this.topicKey = key;
    }

    public final void setTopicName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "<set-?>");
        this.topicName = name;
    }

    public final void setTopicUrl(String url) {
        Intrinsics.checkParameterIsNotNull(url, "<set-?>");
        this.topicUrl = url;
    }

    public final void setType(IRole.TYPE type) {
        Intrinsics.checkParameterIsNotNull(type, "<set-?>");
        this.type = type;
    }
}
