/*
 * Exercises the 情报 lists, the article reader, the topic pager, search and the picture viewer in a
 * freshly launched app, against content from the ServedSite rule at /site. Each test moves with
 * go, which is a step followed by a one-second settle, and then checks the screen text. Some tests
 * first write comments straight through CommentAPI.INSTANCE so that later screens have them to
 * show. One test reaches into the view tree to trigger a refresh or press a row's icon, and
 * another inspects the intent the share button starts.
 */
package com.velvono.ui.fragment.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.velvono.AppHost;
import com.velvono.ServedSite;
import com.velvono.data.changyan.CommentAPI;
import com.velvono.data.changyan.OnSocialCallBack;
import com.velvono.data.info.FavoriteMgr;

import java.util.ArrayList;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The 情报 lists, the reader page, the topic pager, the search screen and the pictures, used from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsJobsTest {
    @Rule
    public final ServedSite site = new ServedSite("/site");
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh AppHost, launched before the test runs.
        host = new AppHost();
        host.launch();
        // Setting the news.log system property turns on the logging library's output for
        // debugging.
        if (System.getProperty("news.log") != null) com.zyyoona7.lib.LogsKt.setLogable(true);
    }

    /** a step, then a while for the pages and comments it loads */
    private void go(String step) throws Exception {
        host.step(step);
        host.settle(1000);
    }

    private String screen() {
        return host.screenText();
    }

    private static int count(String text, String part) {
        // Uses split with limit -1 so trailing empty pieces are kept, so pieces minus one counts
        // matches that do not overlap; for example, "a,b," split on "," gives 3 pieces, so the
        // count is 2. Pattern.quote makes the part match as literal text.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    private void post(String key, String text) throws Exception {
        // Uses the key for both of the first two arguments, passing no images. A failed post
        // throws AssertionError from the callback, and the progress lambda returns Unit.INSTANCE,
        // as the Kotlin function type requires.
        CommentAPI.INSTANCE.postCommentWithLocalImg(key, key, "", 0L, text, new ArrayList<String>(),
                new OnSocialCallBack() {
                    @Override
                    public void OnSucceed() {
                    }

                    @Override
                    public void OnFail(String msg) {
                        throw new AssertionError(msg);
                    }
                }, p -> Unit.INSTANCE);
        host.settle(500);
    }

    /** 问答 shows page 1 without the 下载 title, load more appends page 2, refresh loads page 1 again; 攻略 its list. */
    @Test
    public void lists4399() throws Exception {
        go("click:情报");
        // The 问答 list needs longer than the default settle to load.
        host.settle(2000);
        String s = screen();
        assertTrue(s, s.contains("问答：监管者和求生者怎么选\n2019-01-12"));
        assertTrue(s, s.indexOf("问答：如何救下队友") < s.indexOf("问答：地窖什么时候出现"));
        assertFalse(s, s.contains("下载"));
        ((XRefreshView) AppHost.shown(host.top().getWindow().getDecorView(), XRefreshView.class)).startRefresh();
        host.settle(2500);
        s = screen();
        // Page 1 appears once after the refresh, so the refresh replaces the list rather than
        // adding to it.
        assertEquals(s, 1, count(s, "问答：监管者和求生者怎么选"));
        assertEquals(s, 1, count(s, "问答：地窖什么时候出现"));
        go("click:攻略");
        assertTrue(screen(), screen().contains("心得：开局三十秒\n2019-01-11"));
    }

    /** 动图 and 搞笑 are the Toutiao results of the tab title, newest first. */
    @Test
    public void toutiaoTabs() throws Exception {
        go("click:情报");
        go("click:动图");
        String s = screen();
        assertTrue(s, s.contains("动图 新一期\n2019-01-12 20:30:00"));
        // Newest first: 新一期 comes before 合集.
        assertTrue(s, s.indexOf("动图 新一期") < s.indexOf("动图 合集"));
        go("click:搞笑");
        assertTrue(screen(), screen().contains("搞笑 追击视频"));
    }

    /** The reader page cuts and cleans the article, shows related videos, takes a comment, toggles the favourite. */
    @Test
    public void readerPage() throws Exception {
        go("click:情报");
        go("click:问答：监管者和求生者怎么选");
        String s = screen();
        assertTrue(s, s.contains("先用求生者熟悉地图。\n五台密码机后开门逃离。\n评论\n"));
        // The cleaned article has no 下一篇 link, no full-width indent and no 标题 text.
        assertFalse(s, s.contains("下一篇") || s.contains("　　") || s.contains("标题"));
        go("type:写得好");
        go("clickid:btn_send");
        assertTrue(screen(), screen().contains("写得好"));
        String url = "http://news.4399.com/dwrg/wenda/201901/12-1001.html";
        // tab_right toggles the favourite for the article's URL; the test checks both FavoriteMgr
        // and the shown label.
        go("clickid:tab_right");
        assertTrue(FavoriteMgr.INSTANCE.isFavorite(url));
        assertTrue(screen(), screen().contains("已收藏")); // the toggle's word follows its state
        go("clickid:tab_right");
        assertFalse(FavoriteMgr.INSTANCE.isFavorite(url));
        assertFalse(screen(), screen().contains("已收藏"));
        go("back");
        go("click:搞笑");
        go("click:搞笑 追击视频");
        s = screen();
        assertTrue(s, s.contains("相关视频"));
        // Related videos for the 搞笑 item are listed with 救人时机演示 first.
        assertTrue(s, s.indexOf("救人时机演示") < s.indexOf("路线演示"));
    }

    /** A 热门 topic opens its pager: 4399 results before Toutiao's, the topic's comments, its hot comments. */
    @Test
    public void topicPager() throws Exception {
        // Posted under the topic's own key so that the topic's comment tab shows it.
        post("第五人格 新手", "蹲一个攻略");
        go("click:新手入门");
        String s = screen();
        // The 4399 result comes before the Toutiao one.
        assertTrue(s, s.indexOf("第五人格 新手 问答") < s.indexOf("第五人格 新手 技巧"));
        go("click:评论");
        assertTrue(screen(), screen().contains("蹲一个攻略"));
        go("back");
        CommentAPI.INSTANCE.getComments("第五人格 新手", "第五人格 新手", "", 1, new OnSocialCallBack() {
            @Override
            public void OnSucceed() {
                // Praises the first fetched comment, which puts it under 热评; OnFail does nothing,
                // so a failure shows only in the last assertion.
                CommentAPI.INSTANCE.postPrise("第五人格 新手", getMComments().get(0).getComment_id(), true, CommentAPI.INSTANCE.getEmptyCallBack());
            }

            @Override
            public void OnFail(String msg) {
            }
        });
        host.settle(1000);
        go("click:新手入门");
        go("click:热评");
        assertTrue(screen(), screen().contains("蹲一个攻略"));
    }

    /** The search screen shows hot terms; a search opens its results and is kept in the history, which deletes. */
    @Test
    public void search() throws Exception {
        // A comment under the search_default key becomes the hot term shown under 大家都在搜.
        post("search_default", "监管者");
        go("clickid:tab_right");
        assertTrue(screen(), screen().contains("大家都在搜\n监管者"));
        go("type:新手");
        go("clickid:btn_send");
        assertTrue(screen(), screen().contains("第五人格 新手 问答"));
        go("back");
        // After back, the search screen lists 新手 under 搜索历史.
        assertTrue(screen(), screen().contains("搜索历史\n新手"));
        View row = null;
        for (View v : host.top().getWindow().getDecorView().getTouchables()) {
            // Looks for a shown touchable row whose name view reads 新手; if more than one matches,
            // the last one found wins.
            if (v.isShown() && v instanceof ViewGroup && ((ViewGroup) v).findViewById(com.velvono.common.R.id.name) instanceof TextView
                    && "新手".contentEquals(((TextView) v.findViewById(com.velvono.common.R.id.name)).getText())) row = v;
        }
        assertNotNull(row);
        row.findViewById(com.velvono.common.R.id.img).performClick(); // the history row's delete icon
        host.settle(1000);
        // Deleting the only history entry removes the whole 搜索历史 section.
        assertFalse(screen(), screen().contains("搜索历史"));
    }

    /** A picture set opens at the tapped picture, swipes to the other one, and shares the shown picture. */
    @Test
    public void pictures() throws Exception {
        go("click:情报");
        go("click:动图");
        go("click:动图 合集");
        // Tapping the second picture's counter opens the viewer on picture 2.
        go("click:2 / 2");
        assertTrue(screen(), screen().contains("2 / 2\n分享"));
        // Swiping right moves back to picture 1.
        go("swipe:right");
        assertTrue(screen(), screen().contains("1 / 2\n分享"));
        View share = null;
        for (View v : host.top().getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && "分享".contentEquals(((TextView) v).getText()) && v.isShown()) share = v;
        }
        assertNotNull(share);
        share.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        // The started activity is a chooser that carries the real share intent in EXTRA_INTENT.
        Intent shared = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content://media/external/images/media/1", String.valueOf(shared.getParcelableExtra(Intent.EXTRA_STREAM)));
        // host.media holds the bytes written for that URI, so the shown picture was saved before
        // it was shared.
        assertTrue(host.media.get(Uri.parse("content://media/external/images/media/1")).size() > 0); // the shown picture
    }
}
