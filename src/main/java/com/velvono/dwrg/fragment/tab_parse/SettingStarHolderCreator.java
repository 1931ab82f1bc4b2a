package com.velvono.dwrg.fragment.tab_parse;

import android.view.View;

import b.e.a.b_2;
import b.e.b.j;
import b.e.b.k;
import b.g_2;

import com.velvono.data.info.adapter.holder.BaseGameItemHolder;
import com.velvono.data.info.base.AbsViewHolder;
import com.velvono.data.info.base.IRole;

@g_2
final class SettingStarHolderCreator extends k implements b_2<View, AbsViewHolder<IRole>> {

    static final SettingStarHolderCreator INSTANCE = new SettingStarHolderCreator();

    SettingStarHolderCreator() {
        super(1);
    }

    @Override
    public final AbsViewHolder<IRole> invoke(View it) {
        j.e(it, "it");
        return (AbsViewHolder) new BaseGameItemHolder(it);
    }
}
