/*
 * Builds a BaseGameBlockInfoHolder for block item views, cast so it can register under the generic
 * IRole holder type.
 */
package com.velvono.ui.fragment.game

import android.view.View
import com.velvono.data.info.adapter.holder.BaseGameBlockInfoHolder
import com.velvono.data.info.base.AbsViewHolder
import com.velvono.data.info.base.IRole

internal object BaseGameBlockHolderCreator : (View) -> AbsViewHolder<IRole> {
    override fun invoke(view: View): AbsViewHolder<IRole> {
        return BaseGameBlockInfoHolder(view) as AbsViewHolder<IRole>
    }
}
