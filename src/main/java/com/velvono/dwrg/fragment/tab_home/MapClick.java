/*
 * Turns a clicked SELF_1 item into an article entry and opens it in a favouritable screen. The
 * item's backing JSON supplies the fields. They are copied into a fresh ParserInfo tagged with the
 * HY163MAP parser before the child fragment starts.
 */
package com.velvono.dwrg.fragment.tab_home;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.velvono.util.JsonHelper;
import com.velvono.data.info.GameItemInfo;
import com.velvono.data.info.ParserInfo;
import com.velvono.data.info.base.IRole;
import com.velvono.data.spider.SpiderTools;
import com.velvono.ui.FavAbleFragment;
import com.velvono.ui.fragment.navigation.FragmentHolder;

final class MapClick extends Lambda implements Function3 {
    public static final MapClick INSTANCE = new MapClick();

    MapClick() {
        super(3);
    }

    @Override
    public Object invoke(Object role, Object context, Object position) {
        invoke((IRole) role, (Context) context, ((Number) position).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(IRole role, Context context, int position) {
        Intrinsics.checkParameterIsNotNull(role, "role");
        Intrinsics.checkParameterIsNotNull(context, "context");
        ParserInfo info = new ParserInfo();
        // SELF_1 items must be GameItemInfo, or this cast throws ClassCastException.
        GameItemInfo gameItemInfo = (GameItemInfo) role;
        // Build an article entry from the item's JSON, keyed by its name
        info.setType(IRole.TYPE.ARTICLE);
        info.setParserType(SpiderTools.PARSER.HY163MAP);
        info.setTopicUrl(JsonHelper.INSTANCE.getString(gameItemInfo.getMJSONObject(),"url"));
        info.setTopicName(JsonHelper.INSTANCE.getString(gameItemInfo.getMJSONObject(),"name"));
        // The key is just the name, so two items with the same name get the same topic key.
        info.setTopicKey(info.getTopicName());
        // Cover and description use the OrEmpty getter, while url and name above use plain
        // getString.
        info.setCover(JsonHelper.INSTANCE.getStringOrEmpty(gameItemInfo.getMJSONObject(),"cover"));
        info.setParsedHtml(JsonHelper.INSTANCE.getStringOrEmpty(gameItemInfo.getMJSONObject(),"des"));
        FragmentHolder.INSTANCE.startChildFragment(FavAbleFragment.newInstance(
                info));
    }
}
