/*
 * Contract that every presenter's view meets: it shows a text message and supplies an Android
 * Context.
 */
package com.velvono.mvp;

import android.content.Context;


/**
 * 基础的View
 * 可以将通用的方法放入进来
 */
public interface MvpView {

    void showMessage(String message);

    Context getContext();
}
