/*
 * Paged list contract: refresh reloads from the start and loadMore fetches the next page, each
 * reporting through done with a Boolean.
 */
package com.velvono.ui.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * @Description : 列表加载
 **/
public interface ListLoader {
    void refresh(Function1<? super Boolean, Unit> done);

    void loadMore(Function1<? super Boolean, Unit> done);
}
