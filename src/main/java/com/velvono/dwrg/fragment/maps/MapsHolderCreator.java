/*
 * Stateless factory that turns an inflated row view into the maps presenter's code view holder for
 * the adapter.
 */
package com.velvono.dwrg.fragment.maps;

import android.view.View;

import com.velvono.data.info.base.AbsViewHolder;
import com.velvono.data.info.base.IRole;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MapsHolderCreator extends Lambda<AbsViewHolder<IRole>> implements Function1<View, AbsViewHolder<IRole>> {
    public static final MapsHolderCreator INSTANCE = new MapsHolderCreator();

    MapsHolderCreator() {
        super(1);
    }

    @Override
    public final AbsViewHolder<IRole> invoke(View it) {
        return (AbsViewHolder) new MapsPresenter.CodeViewHolder(it);
    }
}
