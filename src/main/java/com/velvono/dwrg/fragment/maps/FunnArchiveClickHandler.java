/*
 * Stateless click callback for archive rows. It builds parser info from the clicked role, sets the
 * role's content as the parsed HTML with the mini parser type, and opens it in a favouritable
 * child fragment. The position and context arguments are unused by the typed overload.
 */
package com.velvono.dwrg.fragment.maps;

import android.content.Context;

import com.velvono.data.info.ParserInfo;
import com.velvono.data.info.base.IRole;
import com.velvono.data.spider.SpiderTools;
import com.velvono.ui.FavAbleFragment;
import com.velvono.ui.fragment.navigation.FragmentHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class FunnArchiveClickHandler extends Lambda implements Function3 {
    public static final FunnArchiveClickHandler INSTANCE = new FunnArchiveClickHandler();

    FunnArchiveClickHandler() {
        super(3);
    }

    @Override
    public Object invoke(Object role, Object context, Object position) {
        // Casts and unboxes the generic arguments through Number, then returns Unit as Function3
        // requires.
        invoke((IRole) role, (Context) context, ((Number) position).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(IRole role, Context context, int position) {
        ParserInfo info = new ParserInfo().init(role);
        info.setParsedHtml(role.getContent());
        // The mini parser type is chosen here for every click, whatever the role.
        info.setParserType(SpiderTools.PARSER.MINI);
        FragmentHolder.INSTANCE.startChildFragment(FavAbleFragment.newInstance(info));
    }
}
