/*
 * List page with a filter. It registers the same row holder, layout and click as the other map
 * lists, plus a click for filter rows. That click stores the chosen filter name in the presenter,
 * empties the adapter and asks the presenter to reload with that filter. The filter text starts as
 * the localized "all" string before the first refresh.
 */
package com.velvono.dwrg.fragment.maps;

import android.content.Context;
import android.os.Bundle;

import com.velvono.data.Res;
import com.velvono.data.info.base.IRole;
import com.velvono.dwrg.R;
import com.velvono.mvp.Presenter;
import com.velvono.ui.base.RoleContracts;
import com.velvono.ui.base.RoleFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class FunnArchiveFragment extends RoleFragment implements RoleContracts.RoleView {
    public static final Factory Companion;
    private MapsFilterPresenter presenter = new MapsFilterPresenter();

    public static final class Factory {
        private Factory() {
        }

        public final FunnArchiveFragment create() {
            FunnArchiveFragment fragment = new FunnArchiveFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }
    }

    static {
        Companion = new Factory();
    }

    public MapsFilterPresenter getPresenter() {
        return this.presenter;
    }

    public Presenter getMvpPresenter() {
        return getPresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getMFactory().registHolder(IRole.TYPE.SELF_1, FunnArchiveHolderCreator.INSTANCE);
        getMFactory().registLayout(IRole.TYPE.SELF_1, R.layout.item_map);
        getMFactory().registClick(IRole.TYPE.SELF_1, FunnArchiveClickHandler.INSTANCE);
        // Set before startRefresh, so the filter text is already in place when the first load
        // begins.
        getPresenter().setFilterText(Res.INSTANCE.str(R.string.filter_all));

        // Selecting a filter entry clears the list and reloads it with that filter.
        final class FilterClickHandler extends Lambda implements Function3 {
            FilterClickHandler() {
                super(3);
            }

            @Override
            public Object invoke(Object role, Object context, Object position) {
                invoke((IRole) role, (Context) context, ((Number) position).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(IRole role, Context context, int position) {
                // The tapped filter row's name becomes the new filter text.
                FunnArchiveFragment.this.getPresenter().setFilterText(role.getName());
                // The list is emptied before reloading, so rows from the previous filter do not
                // stay alongside the newly filtered ones.
                FunnArchiveFragment.this.clearAdapter();
                // Passes the value just stored in the presenter, so the reload and the presenter's
                // saved filter text agree.
                FunnArchiveFragment.this.getPresenter().applyFilter(FunnArchiveFragment.this.getPresenter().getFilterText());
            }
        }

        // A new handler is created per call because this local class captures the enclosing
        // fragment, unlike the shared singleton handlers.
        getMFactory().registClick(IRole.TYPE.FILTER, new FilterClickHandler());
        startRefresh();
    }
}
