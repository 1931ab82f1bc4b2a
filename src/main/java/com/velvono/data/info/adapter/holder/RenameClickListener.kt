/*
 * Singleton click handler that opens the main settings screen from the current fragment, or does
 * nothing when there is none.
 */
package com.velvono.data.info.adapter.holder

import android.view.View
import com.velvono.ui.fragment.MainSettingFragment
import com.velvono.ui.fragment.navigation.FragmentHolder

internal object RenameClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        FragmentHolder.getCurrentFragment()?.start(MainSettingFragment.newInstance())
    }
}
