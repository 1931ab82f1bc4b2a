/*
 * Exercises the 来信 tab, comment topics, publishing, the settings page and the support screen
 * through the UI after a launch. The helpers work only on shown views. last keeps the final match
 * of a depth-first walk, which is the page on top when pages are stacked, and send types into that
 * page's input and taps its send button. clickEnding taps the first text ending with a string, and
 * pickPicture goes through the image picker. shownComment reads a comment back out of a
 * CommentFragment's adapter. Steps are followed by settles so that sends and loads finish before
 * the screen is read.
 */
package com.velvono.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.velvono.AppHost;
import com.velvono.common.R;
import com.velvono.data.changyan.LoginAPI;
import com.velvono.data.info.CommentInfo;
import com.velvono.data.info.base.IRole;
import com.velvono.data.GlobeSetting;
import com.velvono.ui.fragment.comment.CommentFragment;
import com.velvono.ui.fragment.comment.CommentHotFragment;
import com.velvono.ui.fragment.navigation.FragmentHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 来信, comments, publish, me/settings, support: by use from the start, on the comment stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SocialJobsTest {
    private final AppHost host = new AppHost();

    /** The last shown view with this id: the page on top when pages are stacked. */
    private View last(int id) {
        // A one-element array lets the recursive find overwrite the hit, so the last match in walk
        // order wins.
        View[] hit = new View[1];
        find(host.top().getWindow().getDecorView(), id, hit);
        return hit[0];
    }

    private static void find(View view, int id, View[] hit) {
        // A hidden view is skipped along with all its children, which keeps views of pages
        // underneath from matching.
        if (!view.isShown()) return;
        if (view.getId() == id) hit[0] = view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), id, hit);
        }
    }

    /** Types into the comment input of the page on top and presses its send button. */
    private void send(String text) throws Exception {
        ((EditText) last(R.id.edit_comment)).setText(text);
        last(R.id.btn_send).performClick();
        host.settle(1500);
    }

    /**
     * Walks the shown views breadth-first and taps the first TextView whose text ends with the
     * given string, so labels that carry extra text in front still match. It throws when nothing
     * matches.
     */
    private void clickEnding(String text) throws Exception {
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(host.top().getWindow().getDecorView());
        while (!views.isEmpty()) {
            View v = views.poll();
            if (!v.isShown()) continue;
            if (v instanceof TextView && ((TextView) v).getText().toString().endsWith(text)) {
                AppHost.tap(v);
                host.settle(1500);
                return;
            }
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) views.add(((ViewGroup) v).getChildAt(i));
        }
        throw new AssertionError("nothing shows " + text);
    }

    /** Opens the comment panel and picks the phone's picture in the image picker. */
    private void pickPicture() throws Exception {
        // A touch down on the input is enough to open the panel that holds the pick button.
        last(R.id.edit_comment).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)); // opens the panel
        host.settle(500);
        last(R.id.btn_pick_img).performClick();
        host.settle(1500);
        // The picker is read by position: its root is the content view's first child, the grid is
        // the root's second child, and the confirm button is the third child of the root's first
        // child.
        ViewGroup picker = (ViewGroup) ((ViewGroup) host.top().findViewById(android.R.id.content)).getChildAt(0);
        ((GridView) picker.getChildAt(1)).performItemClick(null, 0, 0);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick(); // 确定
        host.settle(1500);
    }

    /**
     * Scans each CommentFragment in the activity's manager and keeps the last entry whose content
     * equals the text. It returns null when there is none.
     */
    private CommentInfo shownComment(String content) {
        CommentInfo found = null;
        for (Fragment page : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (page instanceof CommentFragment) {
                for (IRole role : ((CommentFragment) page).getAdapter().getMElements()) {
                    if (role instanceof CommentInfo && role.getContent().equals(content)) found = (CommentInfo) role;
                }
            }
        }
        return found;
    }

    private String str(int id) {
        return host.top().getString(id);
    }

    @Test
    public void lettersTabShowsTopicCardsAndSendsToTheChat() throws Exception {
        host.launch();
        host.step("click:来信");
        send("来信测试一句");
        String screen = host.screenText();
        assertTrue(screen, screen.contains("开黑/分享邀请码") && screen.contains("闲聊"));
        assertTrue(screen, screen.contains("来信测试一句") && screen.contains(str(R.string.hint_send_succeed)));
    }

    @Test
    public void commentsFloorsRepliesPraiseHotAndImages() throws Exception {
        host.launch(); // the phone has a picture
        host.step("click:来信");
        host.step("click:闲聊");
        send("");
        // Sending empty text is expected to show the hint_no_blank toast instead of posting.
        assertEquals(str(R.string.hint_no_blank), ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount(); // one press of Enter (down and up) is one send
        last(R.id.edit_comment).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        last(R.id.edit_comment).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // 200 repeats of one character are expected to exceed the text limit.
        send(new String(new char[200]).replace('\0', '长'));
        assertEquals(str(R.string.hint_text_limit), ShadowToast.getTextOfLatestToast());
        send("第一层");
        // replies through ReplyFragment: "@name(floor) " before the text; each lands as the newest entry over its floors
        host.step("click:第一层");
        // Clicking a floor puts the reply prefix in the input's hint, and the sent reply then
        // shows as that prefix plus its text.
        String prefix = ((TextView) last(R.id.edit_comment)).getHint().toString();
        assertTrue(prefix, prefix.startsWith("@") && prefix.endsWith("(楼主) "));
        last(R.id.tab_right).performClick(); // praise
        host.settle(1500);
        // The praise count shows as a line reading 1.
        assertTrue(host.screenText(), host.screenText().contains("\n1\n"));
        send("第二层");
        host.step("click:" + prefix + "第二层");
        String prefix2 = ((TextView) last(R.id.edit_comment)).getHint().toString();
        // A reply to a reply is prefixed with the 2楼 floor.
        assertTrue(prefix2, prefix2.endsWith("(2楼) "));
        send("第三层");
        host.step("click:" + prefix2 + "第三层");
        send("第四层");
        String screen = host.screenText();
        // hint_see_all holds an x, which is filled with 1 here: the one floor, 第二层, that stays
        // hidden under 第四层.
        String seeAll = str(R.string.hint_see_all).replace("x", "1");
        String newest = screen.substring(screen.indexOf("第四层\n"), screen.indexOf(prefix2 + "第三层")); // its floors before the 3rd
        assertTrue(screen, newest.contains("第一层") && newest.contains(seeAll) && !newest.contains("第二层"));
        // Expanding is expected to show the hidden floor and remove the see-all line.
        host.step("click:" + seeAll);
        screen = host.screenText();
        newest = screen.substring(screen.indexOf("第四层\n"), screen.indexOf(prefix2 + "第三层"));
        assertTrue(screen, newest.contains("第一层") && newest.contains(prefix + "第二层") && !newest.contains(seeAll));
        // a comment with a picked picture: the picture is uploaded first and travels with the comment
        pickPicture();
        send("带图");
        CommentInfo withPicture = shownComment("带图");
        assertTrue(host.screenText(), withPicture != null && withPicture.getImgs().size() == 1
                && withPicture.getImgs().get(0).startsWith("file://") && withPicture.getImgs().get(0).endsWith(".png"));
        pickPicture();
        last(R.id.panel_imgs).performClick(); // the panel closed: the picked picture is dropped
        send("下一句不带图");
        assertTrue(shownComment("下一句不带图").getImgs().isEmpty());
        // hot comments: only the praised one
        FragmentHolder.INSTANCE.startChildFragment(CommentHotFragment.Companion.newInstance("dwrg_chat", "闲聊", ""));
        host.settle(1500);
        screen = host.screenText();
        assertTrue(screen, screen.contains("第一层") && !screen.contains("第三层"));
    }

    @Test
    public void publishFormPostsAndTheListDrawsIt() throws Exception {
        host.launch();
        host.step("click:来信");
        host.step("click:开黑/分享邀请码");
        host.step("click:发布");
        host.step("click:提交");
        // Submitting the empty form gives a toast about the missing code.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("请填写邀请码"));
        host.step("click:添加");
        host.step("click:佣兵");
        ((EditText) host.top().findViewById(R.id.edit_des)).setText("ABCD1234"); // the first block: 邀请码
        host.step("click:提交");
        String screen = host.screenText();
        assertTrue(screen, screen.contains("邀请码") && screen.contains("ABCD1234") && screen.contains("佣兵"));
        // After a successful post the form is gone and the list shows the new entry with its code
        // and the chosen role.
        assertTrue(screen, !screen.contains("提交"));
    }

    @Test
    public void settingsFromTheAvatar() throws Exception {
        host.launch();
        // tab_left is expected to open the settings page from the start screen.
        host.step("clickid:tab_left");
        String screen = host.screenText();
        assertTrue(screen, screen.contains("夜间模式") && screen.contains("清除缓存") && screen.contains("检查更新"));
        assertTrue(screen, screen.contains("新增开黑邀请码分享"));
        ((EditText) last(R.id.edit_name)).setText("小明同学");
        host.step("click:保存");
        // The saved name is read back from LoginAPI, and the submit toast confirms the save.
        assertEquals("小明同学", LoginAPI.INSTANCE.getUserName());
        assertEquals(str(R.string.hint_submit_ucceed), ShadowToast.getTextOfLatestToast());
        host.step("click:清除缓存");
        // After clearing, the image cache line reads 0 B.
        assertTrue(host.screenText().contains("图片0 B"));
        host.step("click:检查更新");
        assertEquals(str(R.string.hint_version_newest), ShadowToast.getTextOfLatestToast());
        // The night mode state is read before the click, so the flip is checked whatever the
        // starting state was.
        boolean night = GlobeSetting.INSTANCE.getMNightMode().isChecked();
        android.app.Activity before = host.top();
        host.step("click:夜间模式"); // restarts through RebootActivity
        // The old activity is finishing and a new MainActivity is on top.
        assertTrue(before.isFinishing() && host.top() != before && host.top() instanceof com.velvono.dwrg.MainActivity);
        assertEquals(!night, GlobeSetting.INSTANCE.getMNightMode().isChecked());
    }

    @Test
    public void sentAndReceivedListsOpenTheirTopic() throws Exception {
        host.launch();
        host.step("click:来信");
        send("我发的一句");
        // A reply to one's own line makes it appear in both the sent list and the received list.
        host.step("click:我发的一句");
        String prefix = ((TextView) last(R.id.edit_comment)).getHint().toString();
        send("回我自己");
        host.step("clickid:tab_left");
        host.step("click:" + str(R.string.title_comment_send));
        String screen = host.screenText();
        assertTrue(screen, screen.contains("我发的一句"));
        clickEnding(str(R.string.title_comment_reply)); // the tab title may carry a new-reply mark
        screen = host.screenText();
        assertTrue(screen, screen.contains("回我自己"));
        // Opening the received reply leads back to its topic page and away from settings.
        host.step("click:" + prefix + "回我自己");
        screen = host.screenText();
        assertTrue(screen, screen.contains("我发的一句") && !screen.contains("夜间模式"));
    }

    @Test
    public void supportScreenFromTheStarTile() throws Exception {
        host.launch();
        host.step("click:五星好评");
        String screen = host.screenText();
        // The support screen shows hint_create_app in square brackets and has its own comment box,
        // which send uses.
        assertTrue(screen, screen.contains("去应用市场给五星好评") && screen.contains("[" + str(R.string.hint_create_app) + "]"));
        send("想要地图功能");
        assertTrue(host.screenText(), host.screenText().contains("想要地图功能"));
    }
}
