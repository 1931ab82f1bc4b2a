/*
 * Launches MainActivity through AppHost the way the launcher would, then reads the screen as text.
 * It expects the three tab labels in order, one per line, with the 档案 root content showing. A
 * second test switches tabs, checks that coming back to 来信 reuses its fragment, and checks that
 * only the second of two back presses finishes the activity.
 */
package com.velvono.dwrg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.velvono.AppHost;
import com.velvono.ui.fragment.tab_topic.TabTopicFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Start and tabs, through the launcher intent as a phone opens the app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {
    /**
     * JUnit makes a new test instance per method, so each test gets a fresh host and launch.
     */
    private final AppHost host = new AppHost();

    @Test
    public void startShowsTheThreeTabsAndTheArchiveRoot() throws Exception {
        host.launch();
        assertEquals(MainActivity.class, host.top().getClass());
        String screen = host.screenText();
        assertTrue(screen, screen.contains("情报\n档案\n来信"));
        assertTrue(screen, screen.contains("物证资料") && screen.contains("相关人物") && screen.contains("收藏"));
    }

    @Test
    public void tabsSwitchAndDoubleBackEnds() throws Exception {
        host.launch();
        host.step("click:来信");
        String topic = host.screenText();
        assertTrue(topic, !topic.contains("物证资料"));
        host.step("click:档案");
        assertTrue(host.screenText().contains("物证资料"));
        host.step("click:来信");
        assertEquals(topic, host.screenText());
        // The first fragment of the activity is taken as the main container, and its child manager
        // holds the tab fragments. Counting TabTopicFragment among them shows whether choosing 来信
        // twice made a second one.
        Fragment main = ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments().get(0);
        int topics = 0;
        for (Fragment tab : main.getChildFragmentManager().getFragments()) {
            topics += tab instanceof TabTopicFragment ? 1 : 0;
        }
        assertEquals("a tab chosen again is shown, not created anew", 1, topics);
        host.step("click:情报");
        assertNotEquals(topic, host.screenText());
        // The first back press is expected to leave the activity running. Only the second finishes
        // it.
        host.step("back");
        assertTrue(!host.top().isFinishing());
        host.step("back");
        assertTrue(host.top().isFinishing());
    }
}
