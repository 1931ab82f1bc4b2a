/*
 * Builds a ButtonHolder for button item views in the game detail list.
 */
package com.velvono.ui.fragment.game

import android.view.View
import com.velvono.data.info.adapter.holder.ButtonHolder

internal object ButtonHolderCreator : (View) -> ButtonHolder {
    override fun invoke(view: View): ButtonHolder {
        return ButtonHolder(view)
    }
}
