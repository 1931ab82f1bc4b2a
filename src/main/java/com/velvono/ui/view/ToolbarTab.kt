/*
 * Adapts a BottomNavigationTab into a single toolbar button. The overridden init() inflates
 * view_toolbar_tab and assigns its views to the base class fields. The public init and showNotify
 * set the icon, colours, label and badge, and then call initialise. select and unSelect scale the
 * label between full size and labelScale. Each label is derived from the icon resource through
 * labelOf.
 */
package com.velvono.ui.view

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ashokvarma.bottomnavigation.BadgeTextView
import com.ashokvarma.bottomnavigation.BottomNavigationTab
import com.ashokvarma.bottomnavigation.ShapeBadgeItem
import com.ashokvarma.bottomnavigation.TextBadgeItem
import com.velvono.common.R
import com.velvono.data.Res
import com.velvono.glide.ImageLoader

class ToolbarTab : BottomNavigationTab {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    internal var labelScale = 0F // inactive label size relative to the active label size

    /**
     * The paddings, the views from the inflated layout and labelScale are all assigned before
     * super.init() runs.
     */
    override fun init() {
        paddingTopActive = resources.getDimension(R.dimen.fixed_height_top_padding_active).toInt()
        paddingTopInActive = resources.getDimension(R.dimen.fixed_height_top_padding_inactive).toInt()
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_toolbar_tab, this, true)
        containerView = rootView.findViewById(R.id.fixed_bottom_navigation_container)
        labelView = rootView.findViewById<TextView>(R.id.fixed_bottom_navigation_title)
        iconView = rootView.findViewById<ImageView>(R.id.fixed_bottom_navigation_icon)
        iconContainerView = rootView.findViewById<FrameLayout>(R.id.fixed_bottom_navigation_icon_container)
        badgeView = rootView.findViewById<BadgeTextView>(R.id.fixed_bottom_navigation_badge)
        // For example, an inactive dimension of 12 and an active one of 14 give a scale of about
        // 0.857.
        labelScale = resources.getDimension(R.dimen.fixed_label_inactive) / resources.getDimension(R.dimen.fixed_label_active)
        super.init()
    }

    /**
     * An iconRes of 0 leaves the tab untouched. A non-empty hint also binds a text badge showing
     * that hint.
     */
    fun init(iconRes: Int, hint: String = "") {
        if (iconRes != 0) {
            val activeColor = Res.color(R.color.colorActionInActive)
            val inActiveColor = Res.color(R.color.colorActionActive)
            setIcon(Res.drawable(iconRes))
            setLabel(labelOf(iconRes))
            setActiveColor(activeColor)
            setInactiveColor(inActiveColor)
            if (hint.isNotEmpty()) {
                TextBadgeItem().setText(hint).bindToBottomTab(this)
            }
            initialise(true)
        }
    }

    override fun select(animate: Boolean, duration: Int) {
        labelView.animate().scaleX(1f).scaleY(1f).setDuration(duration.toLong()).start()
        super.select(animate, duration)
    }

    /**
     * These overrides are left empty, so the base class never adjusts layout params in the
     * no-title case and the params from the inflated layout stay in effect.
     */
    override fun setNoTitleIconContainerParams(layoutParams: FrameLayout.LayoutParams) {
    }

    override fun setNoTitleIconParams(layoutParams: FrameLayout.LayoutParams) {
    }

    fun showNotify(show: Boolean, pic: String?, defaultIcon: Int = 0) {
        val activeColor = Res.color(R.color.colorActionInActive)
        val inActiveColor = Res.color(R.color.colorActionActive)
        setActiveColor(activeColor)
        setInactiveColor(inActiveColor)
        // Each call with show true binds a new oval badge. With show false, an already bound badge
        // is only hidden and no new badge is created.
        if (show) {
            ShapeBadgeItem().setShape(ShapeBadgeItem.SHAPE_OVAL).bindToBottomTab(this)
            badgeItem?.show()
        } else {
            badgeItem?.hide()
        }
        // A defaultIcon of 0 puts the error drawable in place, and labelOf(0) then labels the tab
        // with the settings title.
        when (defaultIcon) {
            0 -> setIcon(Res.getErrorDrawable())
            else -> setIcon(Res.drawable(defaultIcon))
        }
        setLabel(labelOf(defaultIcon))
        initialise(true)
        // A null or empty pic keeps the default icon. Otherwise the avatar is loaded into iconView
        // after initialise has run.
        if (pic != null && pic.isNotEmpty()) {
            ImageLoader.loadAvatar(pic, iconView)
        }
    }

    // 图标只是占位的形状: 标签写出按钮的作用
    private fun labelOf(iconRes: Int): String = when (iconRes) {
        0 -> Res.str(R.string.title_setting) // 头像, 打开设置
        R.drawable.ic_arrow -> Res.str(R.string.btn_back)
        R.drawable.ic_search -> Res.str(R.string.btn_search)
        R.drawable.ic_favorite_border -> Res.str(R.string.btn_favorite)
        R.drawable.ic_favorite -> Res.str(R.string.hint_favorited)
        R.drawable.ic_praise -> Res.str(R.string.btn_praise)
        R.drawable.ic_praise_big -> Res.str(R.string.hint_praised)
        else -> ""
    }

    override fun unSelect(animate: Boolean, duration: Int) {
        // Shrinks the label to labelScale, for example 0.857, while select restores it to 1.
        labelView.animate().scaleX(labelScale).scaleY(labelScale).setDuration(duration.toLong()).start()
        super.unSelect(animate, duration)
    }

}
