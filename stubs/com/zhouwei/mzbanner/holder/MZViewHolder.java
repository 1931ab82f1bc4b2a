// Stand-in for com.zhouwei.mzbanner.holder.MZViewHolder (pinguo-zhouwei MZBannerView):
// makes the view of one banner page and binds a datum to it.
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
