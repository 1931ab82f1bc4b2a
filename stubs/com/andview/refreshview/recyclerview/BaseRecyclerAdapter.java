// Stand-in for com.andview.refreshview.recyclerview.BaseRecyclerAdapter (huxq17 XRefreshView 3.6.x): the adapter
// base of lists inside an XRefreshView. Subclasses give the items through getAdapterItemCount /
// getAdapterItemViewType / onCreateViewHolder(parent, type, isItem) / onBindViewHolder(holder, position, isItem);
// this stand-in has no header or footer items of its own (XRefreshView shows its footer below the list).
package com.andview.refreshview.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract VH getViewHolder(View view);

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem);

    public abstract void onBindViewHolder(VH holder, int position, boolean isItem);

    public abstract int getAdapterItemCount();

    public int getAdapterItemViewType(int position) {
        return -4;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType, true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((VH) holder, position, true);
    }

    @Override
    public final int getItemViewType(int position) {
        return getAdapterItemViewType(position);
    }

    @Override
    public final int getItemCount() {
        // Only the subclass items; the library also counts its own header and footer items.
        return getAdapterItemCount();
    }
}
