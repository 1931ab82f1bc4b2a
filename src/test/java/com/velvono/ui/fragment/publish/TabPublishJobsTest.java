/*
 * Opens the publish tab through its factory with the key make_share after launch. It checks the
 * publish list and 热评 tabs, sends a comment, and confirms that the 热评 tab shows neither the 发布
 * button nor that new comment. It then presses back twice: the first press shows the 再按一次退出 toast
 * and leaves the activity running, and the second finishes it.
 */
package com.velvono.ui.fragment.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velvono.AppHost;
import com.velvono.ui.fragment.navigation.FragmentHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The publish tab made by its factory: publish list + hot comments, back twice ends the app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TabPublishJobsTest {
    @Test
    public void publishListHotCommentsAndDoubleBack() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        FragmentHolder.startChildFragment(TabPublishViewPagerFragment.Companion.newInstance("make_share"));
        host.settle(1500);
        String screen = host.screenText();
        assertTrue(screen, screen.contains("开黑/分享邀请码\n热评\n") && screen.contains("发布\n"));
        host.step("type:三缺一来人");
        host.step("click:发送");
        assertTrue(host.screenText().contains("三缺一来人"));
        host.step("click:热评");
        screen = host.screenText();
        // The new comment has no praise, so it is missing from 热评.
        assertFalse(screen, screen.contains("发布\n") || screen.contains("三缺一来人"));
        host.step("back");
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // The first back only shows the toast.
        assertFalse(host.top().isFinishing());
        host.step("back");
        assertTrue(host.top().isFinishing());
    }
}
