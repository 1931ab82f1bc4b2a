/*
 * Holds one attached view and a page counter for list loading. refresh resets the page to 0 and
 * loadMore adds one, and both then call load. Here load only logs the class name and current page
 * and never calls done, so subclasses override load to fetch the data and report completion.
 */
package com.velvono.mvp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.velvono.ui.base.ListLoader;
import com.zyyoona7.lib.LogsKt;

/**
 * 基础的presenter
 */
public class BasePresenter<V extends MvpView> implements Presenter<V>, ListLoader {
    /**
     * Null until attach and again after detach, so getView and getMView may return null.
     */
    private V view;
    private int page;

    @Override
    public void attach(V view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
    }


    @Override
    public void detach() {
        view = null;
    }

    protected final V getView() {
        return view;
    }

    protected final V getMView() {
        return view;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void load(Function1<? super Boolean, Unit> done) {
        Intrinsics.checkParameterIsNotNull(done, "done");
        LogsKt.logd(getClass().getSimpleName() + " presenter load  " + getPage(), "");
    }

    @Override
    public void refresh(Function1<? super Boolean, Unit> done) {
        Intrinsics.checkParameterIsNotNull(done, "done");
        setPage(0);
        load(done);
    }

    @Override
    public void loadMore(Function1<? super Boolean, Unit> done) {
        Intrinsics.checkParameterIsNotNull(done, "done");
        // Incremented before load runs, so load sees the new page: from page 2, loadMore makes it
        // 3.
        setPage(getPage() + 1);
        load(done);
    }
}
