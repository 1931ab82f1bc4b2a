/*
 * Builds a BaseGameParentHolder for parent game items, cast so it can register under the generic
 * IRole holder type.
 */
package com.velvono.ui.fragment.game

import android.view.View
import com.velvono.data.info.adapter.holder.BaseGameParentHolder
import com.velvono.data.info.base.AbsViewHolder
import com.velvono.data.info.base.IRole

internal object BaseGameParentHolderCreator : (View) -> AbsViewHolder<IRole> {
    override fun invoke(view: View): AbsViewHolder<IRole> {
        return BaseGameParentHolder(view) as AbsViewHolder<IRole>
    }
}
