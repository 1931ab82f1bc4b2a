/*
 * Opens the maps pager from its factory after a launch, using FragmentHolder.startChildFragment,
 * and checks its tabs by reading the screen as text. The seed tab has copy buttons and a comment
 * box. The save tab filters by chip and shows codes that arrive after the list. The circuit list
 * shares the seed tab's comments. Opening an entry is checked through the data last given to the
 * shown WebView, which webPage finds by walking the view tree. waitFor polls the screen so the
 * pages' loads have time to land.
 */
package com.velvono.dwrg.fragment.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.velvono.AppHost;
import com.velvono.ServedSite;
import com.velvono.ui.fragment.navigation.FragmentHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The maps pager made by its factory and started as the app starts its pages, on served mnsj pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MapsJobsTest {
    private final AppHost host = new AppHost();
    @Rule
    public final ServedSite site = new ServedSite("/site");

    /**
     * Waits for 100003, the seed code that sits just above 评论, as the sign that the seed list is
     * drawn.
     */
    private String openMaps() throws Exception {
        host.launch();
        FragmentHolder.startChildFragment(MapsViewPagerFragment.Companion.create());
        return waitFor("100003");
    }

    /** Settles until the screen shows the text (at most about 10 s), then gives the screen. */
    private String waitFor(String text) throws Exception {
        for (int i = 0; i < 20 && !host.screenText().contains(text); i++) {
            host.settle(500);
        }
        return host.screenText();
    }

    /** The data the shown web view was given (the opened card's page). */
    public static String webPage(View view) {
        // A view counts only if it is a shown WebView that has received loadDataWithBaseURL.
        // Hidden web views further down the stack are therefore passed over.
        if (view instanceof WebView && view.isShown() && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null) {
            return shadowOf((WebView) view).getLastLoadDataWithBaseURL().data;
        }
        // Walks the children depth-first and returns the first hit in child order. A null result
        // means no shown web view holds any data.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String page = webPage(((ViewGroup) view).getChildAt(i));
                if (page != null) {
                    return page;
                }
            }
        }
        return null;
    }

    @Test
    public void seedCodesCopyAndOpen() throws Exception {
        String screen = openMaps();
        assertTrue(screen, screen.contains("种子\n存档\n电路\n雪山跑酷\n复制种子代码:\n100001\n迷宫庄园\n复制种子代码:\n100002\n"));
        assertTrue(screen, screen.contains("100003\n评论\n"));
        host.step("click:复制种子代码:\n100002");
        // Copying is checked twice: by the clipboard's first item and by the toast naming the
        // copied code.
        ClipboardManager clipboard = (ClipboardManager) host.top().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("100002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("100002 已复制", ShadowToast.getTextOfLatestToast());
        host.step("click:迷宫庄园");
        String page = webPage(host.top().getWindow().getDecorView());
        assertTrue(page, page.contains("找到出口就算赢。"));
        host.step("back");
        // After back, the seed list with its first copy button is expected to be on screen again.
        assertTrue(host.screenText().contains("复制种子代码:\n100001"));
    }

    @Test
    public void savesFilterByChipAndShowTheirCodes() throws Exception {
        openMaps();
        host.step("click:存档");
        String screen = waitFor("全部(5)");
        host.settle(2000); // the codes are read from each save's page after the list shows
        assertTrue(screen, screen.contains("全部\n对战\n酷跑\n解谜\n电路\n创造\n生存\n全部(5)\n对战地图：弓箭手竞技场\n"));
        assertTrue(screen, screen.contains("对战酷跑双修：天空之城\n"));
        // Choosing a chip narrows the list. Each remaining save shows a copy row with the code
        // read from its own page.
        host.step("click:对战");
        screen = host.screenText();
        assertTrue(screen, screen.contains("生存\n对战(2)\n对战地图：弓箭手竞技场\n复制迷你号:\n20190501\n对战酷跑双修：天空之城\n复制迷你号:\n20190505\n"));
        assertFalse(screen, screen.contains("彩虹跑道"));
        host.step("click:对战酷跑双修：天空之城");
        String page = webPage(host.top().getWindow().getDecorView());
        assertTrue(page, page.contains("迷你号") && page.contains("20190505"));
    }

    @Test
    public void circuitListSharesTheMapsComments() throws Exception {
        openMaps();
        // The comment is sent on the seed tab and then looked for on the circuit tab.
        host.step("type:这张图好玩");
        host.step("click:发送");
        host.step("click:电路");
        String screen = waitFor("这张图好玩");
        assertTrue(screen, screen.contains("电路\n电路教学：自动门\n电路教学：刷怪塔\n"));
        assertTrue(screen, screen.contains("这张图好玩"));
        // Circuit entries carry no code, so no copy row is drawn.
        assertFalse(screen, screen.contains("复制"));
        host.step("click:电路教学：自动门");
        String page = webPage(host.top().getWindow().getDecorView());
        assertTrue(page, page.contains("压力板"));

        List<Boolean> done = new ArrayList<>();
        // A bare MapsPresenter with no view attached is loaded, and every callback result is
        // recorded. Exactly one true is expected after 1.5 s.
        new MapsPresenter().load(ok -> { done.add(ok); return Unit.INSTANCE; });
        host.settle(1500);
        assertEquals("a load ends once, when the comments have come", Arrays.asList(true), done);
    }
}
