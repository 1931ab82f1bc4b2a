/*
 * Lifecycle contract for presenters: attach binds a view of type V, and detach releases it.
 */
package com.velvono.mvp;


/**
 * 抽象的Presenter
 */
public interface Presenter<V extends MvpView> {
    void attach(V view);

    void detach();
}
