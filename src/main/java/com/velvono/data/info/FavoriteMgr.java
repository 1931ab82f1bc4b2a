/*
 * Keeps the app's favorites as ParserInfo records in one shared CacheListMgr, looked up by topic
 * URL, and turns them back into display roles. Callers toggle an entry with onClickFav, which
 * checks isFavorite and then adds or removes the record. List screens call getFavoriteAsIRole,
 * which walks getFavoriteList and rebuilds one IRole per record through createIRole. The manager
 * is static, so setMMgr swaps the store for every later call on any path.
 */
package com.velvono.data.info;

import kotlin.jvm.internal.Intrinsics;

import com.velvono.common.R;
import com.velvono.data.GlobeSetting;
import com.velvono.data.info.base.IHtml;
import com.velvono.data.info.base.IRole;

import java.util.ArrayList;

public final class FavoriteMgr {
    public static final FavoriteMgr INSTANCE = new FavoriteMgr();

    /**
     * Created once when the class loads, from the name "favorites" and the BOOK_FAV setting value;
     * every method here reads and writes through this field.
     */
    private static CacheListMgr<ParserInfo> mMgr = new CacheListMgr<>("favorites", GlobeSetting.INSTANCE.getBOOK_FAV());

    private FavoriteMgr() {
    }

    public final void addFavorite(ParserInfo info) {
        Intrinsics.checkParameterIsNotNull(info, "info");
        mMgr.add(info);
    }

    public final IRole createIRole(ParserInfo parserInfo) {
        Intrinsics.checkParameterIsNotNull(parserInfo, "parserInfo");
        IRole result = null;
        // Picks the concrete role from the stored type; any type other than PICTURE, ARTICLE or
        // VIDEO, such as NONE, falls back to an article.
        switch (parserInfo.getType()) {
            case PICTURE: {
                result = new ImageInfo();
                break;
            }
            case ARTICLE: {
                result = new ArticleInfo();
                break;
            }
            case VIDEO: {
                result = new VideoInfo();
                break;
            }
            default: {
                result = new ArticleInfo();
            }
        }

        result.setName(parserInfo.getTopicName());
        result.setCover(parserInfo.getCover());
        result.setImgs(parserInfo.getImgs());
        // The small-image list comes from the result's own images, not from parserInfo's
        // imgsSmall, so a record with imgs [a, b] comes back with small images [a, b] too.
        result.setImgsSmall(result.getImgs());

        // Only roles that implement IHtml get the topic URL and parser type back; ImageInfo is one
        // of them.
        if (result instanceof IHtml) {
            ((IHtml) result).setUrl(parserInfo.getTopicUrl());
            ((IHtml) result).setParserType(parserInfo.getParserType());
        }

        return result;
    }

    public final ParserInfo getFavorite(String topicUrl) {
        Intrinsics.checkParameterIsNotNull(topicUrl, "topicUrl");
        return mMgr.get(topicUrl);
    }

    public final ArrayList<IRole> getFavoriteAsIRole() {
        ArrayList<IRole> results = new ArrayList<>();
        for (ParserInfo f : getFavoriteList()) {
            results.add(createIRole(f));
        }

        return results;
    }

    public final ArrayList<ParserInfo> getFavoriteList() {
        return mMgr.get();
    }

    public final int getFavoritedDrawableID(ParserInfo parserInfo) {
        Intrinsics.checkParameterIsNotNull(parserInfo, "parserInfo");
        // Uses the filled icon when the topic URL is already stored and the outlined one
        // otherwise.
        return INSTANCE.isFavorite(parserInfo.getTopicUrl())
                ? R.drawable.ic_favorite : R.drawable.ic_favorite_border;
    }

    public final CacheListMgr<ParserInfo> getMMgr() {
        return mMgr;
    }

    public final boolean isFavorite(String topicUrl) {
        Intrinsics.checkParameterIsNotNull(topicUrl, "topicUrl");
        return mMgr.exsit(topicUrl);
    }

    public final void onClickFav(ParserInfo parserInfo) {
        Intrinsics.checkParameterIsNotNull(parserInfo, "parserInfo");
        boolean isFavorte = INSTANCE.isFavorite(parserInfo.getTopicUrl());
        // A first call on a new URL adds the record, and a second call with the same URL removes
        // it again.
        if (isFavorte) {
            INSTANCE.removeFavorite(parserInfo.getTopicUrl());
        } else if (!isFavorte) {
            INSTANCE.addFavorite(parserInfo);
        }
    }

    public final void removeFavorite(String topicUrl) {
        Intrinsics.checkParameterIsNotNull(topicUrl, "topicUrl");
        mMgr.remove(topicUrl);
    }

    public final void setMMgr(CacheListMgr<ParserInfo> mgr) {
        Intrinsics.checkParameterIsNotNull(mgr, "<set-?>");
        mMgr = mgr;
    }
}
