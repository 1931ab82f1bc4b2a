package com.velvono.data.info.base;

import android.view.View;

public interface IBlockDelegate {
    View getMView();

    void setMView(View view);
}
