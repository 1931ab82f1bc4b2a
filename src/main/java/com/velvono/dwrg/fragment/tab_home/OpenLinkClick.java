/*
 * Acts on clicked SELF_2 rows by matching marker text in the row's name. One marker opens a fixed
 * web page in the browser, and another opens the publish pager with the current share mode. The
 * boxed invoke forwards to the typed one.
 */
package com.velvono.dwrg.fragment.tab_home;

import android.content.Context;

import kotlin.text.StringsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.velvono.dwrg.fragment.ShareSettings;
import com.velvono.data.info.base.IRole;
import com.velvono.ui.fragment.navigation.FragmentHolder;
import com.velvono.ui.fragment.publish.PublishViewPagerFragment;

final class OpenLinkClick extends Lambda implements Function3 {
    public static final OpenLinkClick INSTANCE = new OpenLinkClick();

    OpenLinkClick() {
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
        // The two checks are separate ifs, not if/else. A name with both markers triggers both
        // actions, and a name with neither does nothing.
        if(StringsKt.contains(role.getName(),"微博",false)){
            org.jetbrains.anko.IntentsKt.browse(context,"https://m.weibo.cn/u/0000000000?topnav=1&wvr=6&topsug=1&jumpfrom=weibocom",false);
        }
        // 分享
        if(StringsKt.contains(role.getName(),"分享",false)){
            // The share mode is read from ShareSettings at click time, so the latest setting
            // applies.
            FragmentHolder.INSTANCE.startChildFragment(PublishViewPagerFragment.PublishViewPagerCompanion.newInstance(ShareSettings.INSTANCE.getShareMode()));
        }
    }
}
