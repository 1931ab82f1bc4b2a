/*
 * Stateless factory that wraps an inflated row view in the maps presenter's code view holder,
 * typed for the adapter as a holder of roles.
 */
package com.velvono.dwrg.fragment.maps;

import android.view.View;

import com.velvono.data.info.base.AbsViewHolder;
import com.velvono.data.info.base.IRole;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FunnArchiveHolderCreator extends Lambda<AbsViewHolder<IRole>> implements Function1<View, AbsViewHolder<IRole>> {
    public static final FunnArchiveHolderCreator INSTANCE = new FunnArchiveHolderCreator();

    FunnArchiveHolderCreator() {
        super(1);
    }

    @Override
    public final AbsViewHolder<IRole> invoke(View it) {
        return (AbsViewHolder) new MapsPresenter.CodeViewHolder(it);
    }
}
