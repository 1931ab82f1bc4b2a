package com.velvono.ui.base;

import android.view.View;


import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

/**
 * @Description : 抽象出用户可定制的内容
 **/
public class BaseFragment extends SwipeBackFragment {


    /**
     * wrap fragment's content view to common layout
     *
     * @param childView inner view;
     */
    public final View wrapView(View childView) {
        // Wraps the child in the swipe-back container. Use the returned view as the fragment's
        // content.
        return attachToSwipeBack(childView);
    }
}
