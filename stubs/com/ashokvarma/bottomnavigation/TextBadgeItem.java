// Stand-in for com.ashokvarma.bottomnavigation.TextBadgeItem (Ashok-Varma BottomNavigation 2.x):
// a badge with a short text on a red rounded background.
package com.ashokvarma.bottomnavigation;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class TextBadgeItem extends BadgeItem {
    private CharSequence mText;

    public TextBadgeItem setText(CharSequence text) {
        mText = text;
        return this;
    }

    @Override
    void bindToView(BadgeTextView view) {
        float density = view.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(10 * density);
        background.setColor(Color.RED);
        view.setBackground(background);
        view.setTextColor(Color.WHITE);
        view.setText(mText);
    }
}
