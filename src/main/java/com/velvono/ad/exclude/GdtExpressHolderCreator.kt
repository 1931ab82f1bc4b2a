/*
 * Builds the GDT express ad holder for an item view; the object itself is the (View) ->
 * AbsViewHolder<IRole> factory, so it can be passed as a function.
 */
package com.velvono.ad.exclude

import android.view.View
import com.velvono.data.info.base.AbsViewHolder
import com.velvono.data.info.base.IRole

/**
 * GDT NativeExpress 信息流广告 ViewHolder 工厂函数。
 */
internal object GdtExpressHolderCreator : (View) -> AbsViewHolder<IRole> {
    override fun invoke(view: View): AbsViewHolder<IRole> = GdtAd.AdGdtExpressViewHolder(view) as AbsViewHolder<IRole>
}
