// Stand-in for com.ashokvarma.bottomnavigation.ShapeBadgeItem (Ashok-Varma BottomNavigation 2.x):
// a badge that is a small coloured shape (a dot; other shapes are drawn as squares) without text.
package com.ashokvarma.bottomnavigation;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class ShapeBadgeItem extends BadgeItem {
    public static final int SHAPE_OVAL = 0;

    private int mShape = SHAPE_OVAL;

    public ShapeBadgeItem setShape(int shape) {
        mShape = shape;
        return this;
    }

    @Override
    void bindToView(BadgeTextView view) {
        GradientDrawable background = new GradientDrawable();
        background.setShape(mShape == SHAPE_OVAL ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        background.setColor(Color.RED);
        view.setBackground(background);
        int size = (int) (10 * view.getResources().getDisplayMetrics().density);
        view.setDimens(size, size);
    }
}
