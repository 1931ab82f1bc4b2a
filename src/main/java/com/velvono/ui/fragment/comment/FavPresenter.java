/*
 * Loads the user's favorites off the main thread and passes them to the view. load hands the done
 * callback to BasePresenter and then runs LoadBlock through Anko's doAsync. LoadBlock collects
 * favorites from FavoriteMgr for page 0 only, then switches to the UI thread with ShowResult.
 * ShowResult gives the list to the view when one is attached and reports done(true).
 */
package com.velvono.ui.fragment.comment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import com.velvono.data.info.FavoriteMgr;
import com.velvono.data.info.base.IRole;
import com.velvono.mvp.BasePresenter;
import com.velvono.ui.base.RoleContracts;

import java.util.ArrayList;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final class FavPresenter extends BasePresenter<RoleContracts.RoleView> {

    /**
     * Background stage of a load; it keeps the caller's done callback so the UI stage can report
     * completion.
     */
    final class LoadBlock extends Lambda implements Function1 {
        final Function1 done;

        LoadBlock(Function1 done) {
            super(1);
            this.done = done;
        }

        @Override // kotlin.jvm.functions.Function1
        public Object invoke(Object receiver) {
            invoke((AnkoAsyncContext) receiver);
            return Unit.INSTANCE;
        }

        public final void invoke(AnkoAsyncContext<FavPresenter> receiver) {
            Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
            // The ObjectRef wrapper lets the nested ShowResult read the list built here.
            final Ref.ObjectRef roles = new Ref.ObjectRef();
            roles.element = new ArrayList();
            // Favorites are only added on page 0, so any later page yields an empty list and
            // FavoriteMgr is not queried again.
            if (FavPresenter.this.getPage() == 0) {
                ((ArrayList) roles.element).addAll(FavoriteMgr.INSTANCE.getFavoriteAsIRole());
            }

            final class ShowResult extends Lambda implements Function1 {
                ShowResult() {
                    super(1);
                }

                public final void invoke(FavPresenter it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    RoleContracts.RoleView view = FavPresenter.getView(FavPresenter.this);
                    // The view may be gone by the time this runs; showRoles is then skipped, but
                    // done is still invoked with true.
                    if (view != null) {
                        view.showRoles((ArrayList<IRole>) roles.element);
                    }
                    LoadBlock.this.done.invoke(true);
                }

                @Override
                public Object invoke(Object presenter) {
                    invoke((FavPresenter) presenter);
                    return Unit.INSTANCE;
                }
            }

            AsyncKt.uiThread(receiver, new ShowResult());
        }
    }

    /**
     * Static accessor that lets the nested lambdas read the presenter's mView.
     */
    public static final RoleContracts.RoleView getView(FavPresenter presenter) {
        return presenter.getMView();
    }

    @Override
    // com.velvono.mvp.BasePresenter
    public void load(Function1<? super Boolean, Unit> done) {
        Intrinsics.checkParameterIsNotNull(done, "done");
        // The base class receives done before the asynchronous work starts.
        super.load(done);
        AsyncKt.doAsync(this, null, new LoadBlock(done));
    }
}
