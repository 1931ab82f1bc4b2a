/*
 * Shows a mutable list of IRole elements in a RecyclerView and hands layouts, view holders and
 * click handling to mFactory. Each element's type.viewType picks the view type, which mFactory
 * turns into a layout and a holder. When the adapter is attached to a
 * RoleFragment.MyGridLayoutManager, each element's layoutSpanSize sets how many grid columns it
 * takes. The list-editing methods change mElements directly: the replace and removal methods
 * notify the view, while the add methods leave that to the caller.
 */
package com.velvono.data.info.adapter

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter
import com.velvono.data.info.CommentInfo
import com.velvono.data.info.adapter.holder.BlockTitleHolder
import com.velvono.data.info.base.AbsViewHolder
import com.velvono.data.info.base.IRole
import com.velvono.ui.base.RoleFragment
import com.velvono.ui.fragment.news.WebViewFragment
import java.util.ArrayList

class RoleAdapter(var mElements: ArrayList<IRole>, var mFactory: RoleFactory) : BaseRecyclerAdapter<AbsViewHolder<IRole>>() {
    /**
     * Returns the index of the first CommentInfo, or -1 when the list holds none.
     */
    fun getFirstCommentPos():Int {
        for (i in 0 until mElements.size) {
            if (mElements[i] is CommentInfo) return i
        }
        return -1
    }

    override fun getAdapterItemCount(): Int {
        return mElements.size
    }

    override fun getAdapterItemViewType(position: Int): Int {
        return mElements[position].type.viewType
    }

    override fun getViewHolder(view: View): AbsViewHolder<IRole> {
        return BlockTitleHolder(view) as AbsViewHolder<IRole>
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        initlayoutManager(recyclerView)
    }

    override fun onBindViewHolder(holder: AbsViewHolder<IRole>, position: Int, fromPayload: Boolean) {
        mFactory.apply {
            // Only elements that mFactory reports as clickable get listeners. Both listeners pass
            // the element at the bound position with 0 as the third argument, and the long click
            // always reports the event as handled.
            if (clickAble(mElements[position])) {
                holder.itemView.apply {
                    setOnClickListener {
                        mFactory.onClick(mElements[position], context, 0)
                    }
                    isLongClickable = true
                    setOnLongClickListener {
                        mFactory.onLongClick(mElements[position], context, 0)
                        true
                    }
                }
            }
        }
        holder.bind(mElements[position])
    }

    override fun onCreateViewHolder(group: ViewGroup?, viewType: Int, fromPayload: Boolean): AbsViewHolder<IRole>? {
        // This overload accepts a nullable parent. Both create paths inflate mFactory's layout for
        // the view type without attaching it and let mFactory build the holder.
        val view = LayoutInflater.from(group?.context).inflate(mFactory.getLayout(viewType), group, false)
        return mFactory.createViewHolder(viewType, view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsViewHolder<IRole> {

        val view = LayoutInflater.from(parent.context).inflate(mFactory.getLayout(viewType), parent, false)
        return mFactory.createViewHolder(viewType, view)
    }

    fun initlayoutManager(recyclerView: RecyclerView) {
        val manager = recyclerView.layoutManager
        if (manager is RoleFragment.MyGridLayoutManager) {
            manager.apply {
                applySpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val size = mElements[position].layoutSpanSize
                        // Span sizes are capped at the grid's span count: with 3 columns, an
                        // element asking for 4 spans takes 3, while one asking for 2 takes 2.
                        return if (size > spanCount) spanCount else size
                    }
                })
            }
        }
    }

    fun getItem(pos: Int):IRole = mElements[pos]

    fun setItems(items:ArrayList<IRole>) {
        // Removing every element of the list from itself empties it before the new items are
        // copied in.
        mElements.removeAll(mElements)
        mElements.addAll(items)
        notifyDataSetChanged()
    }

    fun addItems(items:ArrayList<IRole>, pos:Int = -1) {
        // A pos of -1 appends; any other value inserts the items starting at that index and shifts
        // later elements back.
        when (pos) {
            -1 -> mElements.addAll(items)
            else -> mElements.addAll(pos, items)
        }
    }

    fun addItem(item:IRole) {
        mElements.add(item)
    }

    fun removeAll() {
        mElements.removeAll(mElements)
        notifyDataSetChanged()
    }

    fun removeAllType(type:IRole.TYPE) {
        // Walking from the end keeps removeAt from shifting elements that have not been checked
        // yet.
        for (i in mElements.size - 1 downTo 0) {
            if (mElements[i].type == type) {
                mElements.removeAt(i)
            }
        }
        notifyDataSetChanged()
    }

    fun removeAllWeb() {
        for (i in mElements.size - 1 downTo 0) {
            if (mElements[i] is WebViewFragment.WebPageInfo) mElements.removeAt(i)
        }
        notifyDataSetChanged()
    }

    fun removeAllComment() {
        for (i in mElements.size - 1 downTo 0) {
            if (mElements[i] is CommentInfo) mElements.removeAt(i)
        }
        notifyDataSetChanged()
    }
}
