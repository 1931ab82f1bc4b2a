package com.velvono.mvp;

import b.g_2;

/**
 * 抽象的Presenter
 */
@g_2
public interface Presenter<V extends MvpView> {
    void attach(V view);

    void detach();
}
