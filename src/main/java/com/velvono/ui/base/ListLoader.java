package com.velvono.ui.base;

import b.g_2;
import b.o;

/**
 * @Description : 列表加载
 **/
@g_2
public interface ListLoader {
    void refresh(b.e.a.b_2<? super Boolean, o> done);

    void loadMore(b.e.a.b_2<? super Boolean, o> done);
}
