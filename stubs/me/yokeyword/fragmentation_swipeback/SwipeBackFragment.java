// Stand-in for me.yokeyword.fragmentation_swipeback.SwipeBackFragment (Fragmentation's swipe-back module, not
// served here): a SupportFragment whose content view can be wrapped for swipe-to-close. Plain: no swipe gesture,
// attachToSwipeBack hands the content view back as it is.
package me.yokeyword.fragmentation_swipeback;

import android.view.View;

import me.yokeyword.fragmentation.SupportFragment;

public class SwipeBackFragment extends SupportFragment {
    public View attachToSwipeBack(View view) {
        return view;
    }
}
