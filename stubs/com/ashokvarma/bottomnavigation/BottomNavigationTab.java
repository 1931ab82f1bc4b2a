// Stand-in for com.ashokvarma.bottomnavigation.BottomNavigationTab (Ashok-Varma BottomNavigation 2.x):
// one tab view (icon, label, badge) of a BottomNavigationBar. Subclasses (the bar's FixedBottomNavigationTab,
// the app's ToolbarTab) make the child views in init(); select/unSelect move the content and recolour it.
package com.ashokvarma.bottomnavigation;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class BottomNavigationTab extends FrameLayout {

    protected boolean isNoTitleMode;

    protected int paddingTopActive;
    protected int paddingTopInActive;

    protected int mPosition;
    protected int mActiveColor;
    protected int mInActiveColor;
    protected int mBackgroundColor;

    protected Drawable mCompactIcon;
    protected Drawable mCompactInActiveIcon;
    protected boolean isInActiveIconSet = false;
    protected String mLabel;

    protected BadgeItem badgeItem;

    protected boolean isActive = false;

    protected View containerView;
    protected TextView labelView;
    protected ImageView iconView;
    protected FrameLayout iconContainerView;
    protected BadgeTextView badgeView;

    public BottomNavigationTab(Context context) {
        this(context, null);
    }

    public BottomNavigationTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BottomNavigationTab(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /** makes the child views; subclasses set containerView, labelView, iconView, iconContainerView, badgeView */
    protected void init() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setIsNoTitleMode(boolean isNoTitleMode) {
        this.isNoTitleMode = isNoTitleMode;
    }

    public void setIcon(Drawable icon) {
        mCompactIcon = icon == null ? null : icon.mutate();
    }

    public void setLabel(String label) {
        mLabel = label;
        labelView.setText(label);
    }

    public void setActiveColor(int activeColor) {
        mActiveColor = activeColor;
    }

    public void setInactiveColor(int inActiveColor) {
        mInActiveColor = inActiveColor;
        labelView.setTextColor(inActiveColor);
    }

    public void setItemBackgroundColor(int backgroundColor) {
        mBackgroundColor = backgroundColor;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }

    /**
     * The top padding changes at once and animationDuration is ignored; the library animates the
     * padding over that duration.
     */
    public void select(boolean setActiveColor, int animationDuration) {
        isActive = true;
        containerView.setPadding(containerView.getPaddingLeft(), paddingTopActive,
                containerView.getPaddingRight(), containerView.getPaddingBottom());
        iconView.setSelected(true);
        labelView.setTextColor(setActiveColor ? mActiveColor : mBackgroundColor);
    }

    /**
     * As in select, the padding jumps straight to paddingTopInActive with no animation, whatever
     * animationDuration is.
     */
    public void unSelect(boolean setActiveColor, int animationDuration) {
        isActive = false;
        containerView.setPadding(containerView.getPaddingLeft(), paddingTopInActive,
                containerView.getPaddingRight(), containerView.getPaddingBottom());
        labelView.setTextColor(mInActiveColor);
        iconView.setSelected(false);
    }

    public void initialise(boolean setActiveColor) {
        iconView.setSelected(false);
        if (isInActiveIconSet) {
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_selected}, mCompactIcon);
            states.addState(new int[]{-android.R.attr.state_selected}, mCompactInActiveIcon);
            states.addState(new int[]{}, mCompactInActiveIcon);
            iconView.setImageDrawable(states);
        } else {
            if (mCompactIcon != null) {
                mCompactIcon.setTintList(new ColorStateList(
                        new int[][]{new int[]{android.R.attr.state_selected}, new int[]{-android.R.attr.state_selected}, new int[]{}},
                        new int[]{setActiveColor ? mActiveColor : mBackgroundColor, mInActiveColor, mInActiveColor}));
            }
            iconView.setImageDrawable(mCompactIcon);
        }
        if (isNoTitleMode) {
            labelView.setVisibility(GONE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iconContainerView.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER;
            setNoTitleIconContainerParams(layoutParams);
            iconContainerView.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams iconLayoutParams = (FrameLayout.LayoutParams) iconView.getLayoutParams();
            setNoTitleIconParams(iconLayoutParams);
            iconView.setLayoutParams(iconLayoutParams);
        }
    }

    protected abstract void setNoTitleIconContainerParams(FrameLayout.LayoutParams layoutParams);

    protected abstract void setNoTitleIconParams(FrameLayout.LayoutParams layoutParams);
}
