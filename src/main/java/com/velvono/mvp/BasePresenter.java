package com.velvono.mvp;

import b.e.b.j;
import b.g_2;
import b.o;

import com.velvono.ui.base.ListLoader;
import com.zyyoona7.lib.g;

/**
 * 基础的presenter
 */
@g_2
public class BasePresenter<V extends MvpView> implements Presenter<V>, ListLoader {
    private V view;
    private int page;

    @Override
    public void attach(V view) {
        j.e(view, "view");
        this.view = view;
    }


    @Override
    public void detach() {
        view = null;
    }

    protected final V getView() {
        return view;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void load(b.e.a.b_2<? super Boolean, o> done) {
        j.e(done, "done");
        g.b(getClass().getSimpleName() + " presenter load  " + getPage(), null, 2, null);
    }

    @Override
    public void refresh(b.e.a.b_2<? super Boolean, o> done) {
        j.e(done, "done");
        setPage(0);
        load(done);
    }

    @Override
    public void loadMore(b.e.a.b_2<? super Boolean, o> done) {
        j.e(done, "done");
        setPage(getPage() + 1);
        load(done);
    }
}
