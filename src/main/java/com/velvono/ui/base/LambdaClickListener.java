package com.velvono.ui.base;

import android.view.View;

import b.e.b.j;
import b.g_2;

@g_2
final class LambdaClickListener implements View.OnClickListener {
    private final b.e.a.b_2 action;


    LambdaClickListener(b.e.a.b_2 action) {
        this.action = action;
    }

    @Override
    public final void onClick(View it) {
        j.d(action.invoke(it), "invoke(...)");
    }
}
