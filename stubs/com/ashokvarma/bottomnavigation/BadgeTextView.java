// Stand-in for com.ashokvarma.bottomnavigation.BadgeTextView (Ashok-Varma BottomNavigation 2.x):
// the text view of a tab that shows its badge (TextBadgeItem / ShapeBadgeItem).
package com.ashokvarma.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class BadgeTextView extends TextView {
    public BadgeTextView(Context context) {
        this(context, null);
    }

    public BadgeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** clears what a previous badge set */
    void clearPrevious() {
        setText("");
        setBackground(null);
        setDimens(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** sets the badge size in pixels (shape badges) */
    void setDimens(int width, int height) {
        android.view.ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
            setLayoutParams(params);
        }
    }
}
