/*
 * Exercises CommentAPI and LoginAPI under Robolectric. Before every test, CySdk is initialised on
 * a resumed Activity. CommentAPI calls report through callbacks queued on the main looper, and
 * call() and topicId() drain those callbacks by idling the looper. post() chains topicId,
 * postComment and getComments to learn a new comment's id, and floorsAreFlattenedAndPaged uses
 * those ids to build a reply chain and check how pages flatten it. The other tests cover key
 * formatting and titles, the length limits on text and encoded JSON, and LoginAPI's encode and
 * decode pairs.
 */
package com.velvono.data.changyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.velvono.common.R;
import com.velvono.data.info.CommentInfo;
import com.velvono.data.info.TopicInfo;
import com.velvono.data.info.base.IRole;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** CommentAPI's topic keys, floors and pages, its length limits, and LoginAPI's payload coding, on the comment stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommentApiRulesTest {
    /**
     * JUnit builds a new instance for each test method, so each test posts under its own key.
     * Counts such as the 18 below then include only that test's comments.
     */
    private final String key = "rules" + System.nanoTime();

    @Before
    public void signIn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CySdk.INSTANCE.init(activity);
    }

    /** Runs one CommentAPI call to its end (callbacks come on the main looper); "" or the failure message. */
    private static String call(OnSocialCallBack[] out, Consumer<OnSocialCallBack> request) {
        // Captured locals must be effectively final, so one-element arrays let the anonymous
        // callback write a result that this method reads after the looper has run.
        String[] result = {null};
        // The callback is also handed back through out[0], so callers can read what it collected
        // (getMComments, getMCommentsTotalCount) once the call has ended.
        out[0] = new OnSocialCallBack() {
            @Override
            public void OnFail(String message) {
                result[0] = "fail:" + message;
            }

            @Override
            public void OnSucceed() {
                result[0] = "";
            }
        };
        request.accept(out[0]);
        // Idling runs the queued callback. Without it, result[0] would still be null on return, as
        // it stays when no callback fires.
        shadowOf(Looper.getMainLooper()).idle();
        return result[0];
    }

    private long topicId() {
        long[] id = {0};
        // The id stays 0 if the callback never runs. Returning Unit satisfies the Kotlin function
        // type.
        CommentAPI.INSTANCE.getTopicID(key, "规则", "", (topic, error) -> {
            id[0] = topic;
            return kotlin.Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        return id[0];
    }

    /** Posts as the signed-in user and gives the new comment's id (the newest entry of the topic). */
    private long post(String text, long replyTo) {
        OnSocialCallBack[] cb = new OnSocialCallBack[1];
        // topicId() runs inside the request lambda, so its own looper idle finishes before
        // postComment is queued. The "" asserts that the post succeeded.
        assertEquals("", call(cb, c -> CommentAPI.INSTANCE.postComment(topicId(), replyTo, text, new ArrayList<>(), c)));
        // Page 1 lists newest first, so entry 0 is the comment just posted, as the p14 check below
        // also shows.
        call(cb, c -> CommentAPI.INSTANCE.getComments(key, "", "", 1, c));
        return cb[0].getMComments().get(0).getComment_id();
    }

    private static String text(int length) {
        // A new char[length] is all '\0', and replacing each with 'x' gives a string of exactly
        // length characters.
        return new String(new char[length]).replace('\0', 'x');
    }

    @Test
    public void topicKeysAndTitles() {
        // formatKey appends the dwrgonline suffix only once, so an already formatted key is
        // unchanged, and unformatKey strips the suffix again.
        assertEquals("chatdwrgonline", CommentAPI.INSTANCE.formatKey("chat"));
        assertEquals("chatdwrgonline", CommentAPI.INSTANCE.formatKey("chatdwrgonline")); // a formatted key stays as it is
        assertEquals("chat", CommentAPI.INSTANCE.unformatKey("chatdwrgonline"));
        // A key built on UNIQUE_FLAG comes back as unique_game_advance, with no suffix appended.
        assertEquals("unique_game_advance", CommentAPI.INSTANCE.formatKey(CommentAPI.INSTANCE.getUNIQUE_FLAG() + "_game_advance"));
        TopicInfo info = new TopicInfo();
        // getTopicTitle falls back in order. A null or empty TopicInfo gives "", a key alone gives
        // the unformatted key, and a set title wins over the key.
        assertEquals("", CommentAPI.INSTANCE.getTopicTitle(null));
        assertEquals("", CommentAPI.INSTANCE.getTopicTitle(info));
        info.setTopicKey("chatdwrgonline");
        assertEquals("chat", CommentAPI.INSTANCE.getTopicTitle(info));
        info.setTopicTitle("闲聊");
        assertEquals("闲聊", CommentAPI.INSTANCE.getTopicTitle(info));
    }

    @Test
    public void floorsAreFlattenedAndPaged() {
        // These build a reply chain c1 <- r2 <- r3 <- r4 and then 14 top-level posts, 18 comments
        // in all.
        long c1 = post("c1", 0);
        long r2 = post("r2", c1);
        long r3 = post("r3", r2);
        long r4 = post("r4", r3);
        for (int i = 1; i <= 14; i++) post("p" + i, 0);
        OnSocialCallBack[] cb = new OnSocialCallBack[1];
        assertEquals("", call(cb, c -> CommentAPI.INSTANCE.getComments(key, "", "", 1, c)));
        List<CommentInfo> page1 = cb[0].getMComments();
        assertEquals(18, cb[0].getMCommentsTotalCount());
        assertEquals(14 + 4, page1.size()); // 15 entries, the last (r4) followed by its floors: c1, "see all 1" (r2), r3
        assertEquals("p14", page1.get(0).getContent());
        // Newest first, p14 to p1 fill indexes 0 to 13, so index 14 holds r4, the 15th and last
        // entry of page 1.
        assertEquals(r4, page1.get(14).getComment_id());
        // r4's floors follow it from the oldest. c1 is floor 1 and points back to r4 as its top
        // floor comment.
        CommentInfo first = page1.get(15);
        assertEquals("c1", first.getContent());
        assertEquals(1, first.getMReplayIndex());
        assertEquals(r4, first.getTop_floor_comment_id());
        // r2 is folded into a COMMENT_SEE_ALL row. Its name is hint_see_all with x replaced by the
        // folded count, 1, and r2 sits in its replays.
        CommentInfo seeAll = page1.get(16);
        assertEquals(IRole.TYPE.COMMENT_SEE_ALL, seeAll.getType());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hint_see_all).replace("x", "1"), seeAll.getName());
        assertEquals("r2", seeAll.getReplays().get(0).getContent());
        // r3 keeps floor index 3 after the folded row, so folding does not renumber floors.
        assertEquals("r3", page1.get(17).getContent());
        assertEquals(3, page1.get(17).getMReplayIndex());
        // The see-all row carries no topic key and is skipped. Every real comment row must carry
        // this test's key.
        for (CommentInfo info : page1) {
            if (info.getType() != IRole.TYPE.COMMENT_SEE_ALL) assertEquals(key, info.getTopicKey());
        }
        // Page 2 holds the remaining three comments. r3 brings two floors and r2 one, so 3 + 2 + 1
        // = 6 rows: r3 at 0, r2 at 3 and c1 at 5.
        assertEquals("", call(cb, c -> CommentAPI.INSTANCE.getComments(key, "", "", 2, c)));
        List<CommentInfo> page2 = cb[0].getMComments(); // r3 (c1, r2), r2 (c1), c1
        assertEquals(6, page2.size());
        assertEquals(r3, page2.get(0).getComment_id());
        assertEquals(r2, page2.get(3).getComment_id());
        assertEquals(c1, page2.get(5).getComment_id());
    }

    @Test
    public void lengthLimits() {
        // The expected refusal is hint_text_limit with the "fail:" prefix that call() adds.
        String limit = "fail:" + RuntimeEnvironment.getApplication().getString(R.string.hint_text_limit);
        OnSocialCallBack[] cb = new OnSocialCallBack[1];
        long topic = topicId();
        // 200 characters are refused and 199 accepted, so 199 is the longest text that posts.
        assertEquals(limit, call(cb, c -> CommentAPI.INSTANCE.postComment(topic, 0, text(200), new ArrayList<>(), c)));
        assertEquals("", call(cb, c -> CommentAPI.INSTANCE.postComment(topic, 0, text(199), new ArrayList<>(), c)));
        // a publish: its JSON is sent encoded, and must stay under 512 encoded
        StringBuilder big = new StringBuilder("{\"blocks\":[");
        // Sixty distinct hex strings (i = 0 gives "0") build a document whose encoded form the
        // next line confirms is at least 512 characters.
        for (int i = 0; i < 60; i++) big.append(i == 0 ? "" : ",").append('"').append(Long.toHexString(i * 0x9E3779B97F4A7C15L)).append('"');
        String json = big.append("]}").toString();
        assertTrue(LoginAPI.INSTANCE.encodeJson(json).length() >= 512);
        // postJsonData refuses it with the same limit message. A small document posts and reads
        // back as parsed JSON through getMJsonData.
        assertEquals(limit, call(cb, c -> CommentAPI.INSTANCE.postJsonData(key, "规则", "", "content", json, c)));
        assertEquals("", call(cb, c -> CommentAPI.INSTANCE.postJsonData(key, "规则", "", "content", "{\"title\":\"t\"}", c)));
        call(cb, c -> CommentAPI.INSTANCE.getComments(key, "", "", 1, c));
        assertEquals("t", cb[0].getMComments().get(0).getMJsonData().getString("title"));
    }

    @Test
    public void loginPayloadsAndNames() {
        LoginAPI login = LoginAPI.INSTANCE;
        // encodeUrls prefixes its output with getFlagImg. decodeUrls restores the '@'-joined URLs
        // and returns unflagged text unchanged.
        String urls = login.encodeUrls("file:///a.png@file:///b.png");
        assertTrue(urls.startsWith(login.getFlagImg()));
        assertEquals("file:///a.png@file:///b.png", login.decodeUrls(urls));
        assertEquals("plain", login.decodeUrls("plain"));
        ArrayList<String> list = new ArrayList<>(List.of("u1", "u2"));
        // formatAttachUrls gives a payload that decodes to the list joined with '@'.
        assertEquals("u1@u2", login.decodeUrls(CommentAPI.INSTANCE.formatAttachUrls(list)));
        // encodeJson and decodeJson pair the same way with getFlagJson, and plain JSON passes
        // through decodeJson as it is.
        String json = login.encodeJson("{\"a\":1}");
        assertTrue(json.startsWith(login.getFlagJson()));
        assertEquals("{\"a\":1}", login.decodeJson(json));
        assertEquals("{\"a\":1}", login.decodeJson("{\"a\":1}"));
        // encodeContent writes a surrogate pair as [emoji:HEX] of its two UTF-16 units. The round
        // trip below restores both the pair and U+2764.
        assertEquals("hi[emoji:d83dde00]", login.encodeContent("hi\uD83D\uDE00"));
        assertEquals("hi\uD83D\uDE00\u2764", login.decodeContent(login.encodeContent("hi\uD83D\uDE00\u2764")));
        // A contact containing quotes survives createContactJson followed by getContact.
        assertEquals("QQ \"12\"", login.getContact(login.createContactJson("QQ \"12\"")));
        // the device's pseudonymous user: a default name that asks for a rename, on its own rows only
        CommentInfo mine = new CommentInfo();
        // isMe compares the row's isv_id with getUserIsvId, and a name ending in " +_+" counts as
        // default. In these cases needRename holds only for a row that is both mine and
        // default-named.
        mine.setIsv_id(login.getUserIsvId());
        mine.setName("abc +_+");
        assertTrue(login.isMe(mine) && login.isDefaultName(mine) && login.needRename(mine));
        mine.setName("小明");
        assertFalse(login.isDefaultName(mine) || login.needRename(mine));
        CommentInfo other = new CommentInfo();
        other.setIsv_id("someone else");
        other.setName("x +_+");
        assertTrue(login.isDefaultName(other));
        assertFalse(login.needRename(other));
    }
}
