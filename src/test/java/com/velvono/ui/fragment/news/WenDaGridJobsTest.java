/*
 * Launches the app, opens the 4399 Q&A grid fragment from its factory with a grid URL, and polls
 * until its buttons show. It checks that only the buttons appear, without the page's download,
 * home or about links. It then taps one button and reads the opened page's HTML through
 * MapsJobsTest.webPage.
 */
package com.velvono.ui.fragment.news;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velvono.AppHost;
import com.velvono.ServedSite;
import com.velvono.dwrg.fragment.maps.MapsJobsTest;
import com.velvono.ui.fragment.navigation.FragmentHolder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The 4399 Q&A grid made by its factory: buttons between the level list markers, each opening its page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WenDaGridJobsTest {
    private final AppHost host = new AppHost();
    @Rule
    public final ServedSite site = new ServedSite("/site");

    @Test
    public void gridButtonsOpenTheirPages() throws Exception {
        host.launch();
        FragmentHolder.startChildFragment(News4399WenDaGridFragment.Companion.newInstance("http://news.4399.com/dwrg/wenda/grid/"));
        // Polls in steps of up to 500 ms, about ten seconds at most, and stops once the button
        // appears.
        for (int i = 0; i < 20 && !host.screenText().contains("地窖在哪里"); i++) {
            host.settle(500);
        }
        String screen = host.screenText();
        assertTrue(screen, screen.contains("监管者和求生者怎么选\n地窖在哪里\n"));
        assertFalse(screen, screen.contains("下载") || screen.contains("首页") || screen.contains("关于我们"));
        host.step("click:地窖在哪里");
        String page = MapsJobsTest.webPage(host.top().getWindow().getDecorView());
        // The page has the button's name as its heading and the answer's text.
        assertTrue(page, page.contains("<h3>地窖在哪里</h3>") && page.contains("地窖会在地图上打开"));
    }
}
