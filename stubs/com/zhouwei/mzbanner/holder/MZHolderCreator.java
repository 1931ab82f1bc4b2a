// Stand-in for com.zhouwei.mzbanner.holder.MZHolderCreator (pinguo-zhouwei MZBannerView):
// creates one MZViewHolder per banner page.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder<?>> {
    VH createViewHolder();
}
