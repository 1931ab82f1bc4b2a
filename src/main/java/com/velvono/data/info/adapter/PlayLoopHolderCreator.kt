/*
 * Function object that wraps an item View in a PlayLoopViewHolder and casts it to
 * AbsViewHolder<IRole>, giving it the same (View) -> AbsViewHolder<IRole> factory shape.
 */
package com.velvono.data.info.adapter

import android.view.View
import com.velvono.data.info.adapter.holder.PlayLoopViewHolder
import com.velvono.data.info.base.AbsViewHolder
import com.velvono.data.info.base.IRole

internal object PlayLoopHolderCreator : (View) -> AbsViewHolder<IRole> {
    override fun invoke(it: View): AbsViewHolder<IRole> {
        return PlayLoopViewHolder(it) as AbsViewHolder<IRole>
    }

}
