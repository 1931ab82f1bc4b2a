// Stand-in for com.ashokvarma.bottomnavigation.FixedBottomNavigationTab (Ashok-Varma BottomNavigation 2.x):
// the tab BottomNavigationBar makes for each item: icon above label, badge at the icon's top right.
// The library inflates fixed_bottom_navigation_item.xml; here the same views are made in code.
package com.ashokvarma.bottomnavigation;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class FixedBottomNavigationTab extends BottomNavigationTab {

    FixedBottomNavigationTab(Context context) {
        super(context);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void init() {
        paddingTopActive = dp(6);
        paddingTopInActive = dp(8);

        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        container.setPadding(dp(12), paddingTopInActive, dp(12), dp(10));

        FrameLayout iconContainer = new FrameLayout(getContext());
        ImageView icon = new ImageView(getContext());
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(dp(24), dp(24));
        iconParams.gravity = Gravity.CENTER;
        iconParams.setMargins(dp(8), dp(2), dp(8), 0);
        iconContainer.addView(icon, iconParams);
        BadgeTextView badge = new BadgeTextView(getContext());
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setPadding(dp(4), 0, dp(4), 0);
        badge.setVisibility(GONE);
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        badgeParams.gravity = Gravity.TOP | Gravity.END;
        iconContainer.addView(badge, badgeParams);
        container.addView(iconContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView label = new TextView(getContext());
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        label.setGravity(Gravity.CENTER);
        label.setSingleLine(true);
        container.addView(label, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(container, containerParams);

        containerView = container;
        labelView = label;
        iconView = icon;
        iconContainerView = iconContainer;
        badgeView = badge;
        super.init();
    }

    @Override
    protected void setNoTitleIconContainerParams(FrameLayout.LayoutParams layoutParams) {
        layoutParams.height = dp(24);
        layoutParams.width = dp(24);
    }

    @Override
    protected void setNoTitleIconParams(FrameLayout.LayoutParams layoutParams) {
        layoutParams.height = dp(24);
        layoutParams.width = dp(24);
    }
}
