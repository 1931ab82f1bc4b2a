/*
 * Creates the row holder for SETTING_STAR items by wrapping the view in a BaseGameItemHolder.
 * HomeFragment registers a layout and this holder for that type but no click action. The shared
 * INSTANCE holds no state, and a null view fails the check.
 */
package com.velvono.dwrg.fragment.tab_home;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.velvono.data.info.adapter.holder.BaseGameItemHolder;
import com.velvono.data.info.base.AbsViewHolder;
import com.velvono.data.info.base.IRole;

final class SettingStarHolderCreator extends Lambda<AbsViewHolder<IRole>> implements Function1<View, AbsViewHolder<IRole>> {
    public static final SettingStarHolderCreator INSTANCE = new SettingStarHolderCreator();

    SettingStarHolderCreator() {
        super(1);
    }

    @Override
    public final AbsViewHolder<IRole> invoke(View it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return (AbsViewHolder) new BaseGameItemHolder(it);
    }
}
