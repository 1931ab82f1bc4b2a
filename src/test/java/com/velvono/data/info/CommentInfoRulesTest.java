/*
 * Builds Changyan SDK entities by hand and checks how CommentInfo's init, initRecive and initSend
 * turn them into rows. Content and nicknames are decoded from their [emoji:HEX] form. The
 * passport's profile_url yields the contact and img_url the cover. Metadata and attachments are
 * read for the flagged image-URL and JSON payloads that LoginAPI encodes, and unflagged metadata
 * is ignored.
 */
package com.velvono.data.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sohu.cyan.android.sdk.entity.Attachment;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.entity.Passport;
import com.sohu.cyan.android.sdk.entity.ReplyRcvComment;
import com.sohu.cyan.android.sdk.entity.ReplySendComment;
import com.velvono.data.changyan.LoginAPI;
import com.velvono.data.info.base.IRole;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** CommentInfo's reading of Changyan comments: names and contact from the passport, floors, and the metadata payloads. */
@RunWith(RobolectricTestRunner.class)
public class CommentInfoRulesTest {
    /**
     * Every passport gets the same isv id and image. profile_url carries the contact payload, or
     * "" for none.
     */
    private static Passport passport(String nickname, String profile) {
        Passport p = new Passport();
        p.isv_refer_id = "someone";
        p.nickname = nickname;
        p.img_url = "http://img.example/a.png";
        p.profile_url = profile;
        return p;
    }

    /**
     * Each comment has id 7, a nickname holding an encoded emoji, and a contact payload built by
     * createContactJson.
     */
    private static Comment comment(String content, String metadata) {
        Comment c = new Comment();
        c.comment_id = 7;
        c.content = content;
        c.passport = passport("Tom[emoji:2764]", LoginAPI.INSTANCE.createContactJson("QQ 1"));
        c.metadata = metadata;
        return c;
    }

    @Test
    public void commentsAndTheirPayloads() {
        // This metadata is an encodeUrls payload, so getImgs splits it at '@' and no JSON data is
        // set.
        Comment c = comment("hi[emoji:d83dde00]", LoginAPI.INSTANCE.encodeUrls("file:///x.png@file:///y.png"));
        // A support count of 0 gives an empty praise count. The one added floor comment gives
        // reply count "1" and becomes the first entry of getReplays.
        c.support_count = 0;
        c.comments.add(comment("floor", ""));
        CommentInfo info = new CommentInfo().init(c);
        assertEquals(IRole.TYPE.COMMENT, info.getType());
        assertEquals("hi\uD83D\uDE00", info.getContent());
        assertEquals("Tom\u2764", info.getName());
        assertEquals("QQ 1", info.getContact());
        assertEquals("http://img.example/a.png", info.getCover());
        assertEquals(List.of("file:///x.png", "file:///y.png"), info.getImgs());
        assertEquals("", info.getPraiseCount());
        assertEquals("1", info.getReplyCount());
        assertEquals("floor", info.getReplays().get(0).getContent());
        assertTrue(!info.isReplay() && info.getMJsonData() == null);

        // A JSON payload in the metadata fills getMJsonData and leaves the image list empty.
        CommentInfo rich = new CommentInfo().init(comment("t", LoginAPI.INSTANCE.encodeJson("{\"title\":\"开黑\"}")));
        assertEquals("开黑", rich.getMJsonData().getString("title"));
        assertTrue(rich.getImgs().isEmpty());

        Comment both = comment("t", LoginAPI.INSTANCE.encodeJson("{\"title\":\"开黑\"}"));
        Attachment image = new Attachment();
        image.url = LoginAPI.INSTANCE.encodeUrls("file:///z.png");
        both.attachments.add(image); // images in the attachment, the form in the metadata: both are read
        CommentInfo withBoth = new CommentInfo().init(both);
        assertEquals(List.of("file:///z.png"), withBoth.getImgs());
        assertEquals("开黑", withBoth.getMJsonData().getString("title"));

        // Metadata that carries neither flag gives no images and null JSON data.
        CommentInfo placeholder = new CommentInfo().init(comment("t", "metadata"));
        assertTrue(placeholder.getImgs().isEmpty());
        assertNull(placeholder.getMJsonData());
    }

    @Test
    public void receivedAndSentRowsCarryTheirTopic() {
        // A received reply uses its topic source id as the topic key and decodes the replied-to
        // text. With an empty profile_url, its contact is "".
        ReplyRcvComment r = new ReplyRcvComment();
        r.comment_id = 9;
        r.content = "re";
        r.replied_content = "orig[emoji:d83dde00]";
        r.passport = passport("Ann", "");
        r.topic_source_id = "chatdwrgonline";
        r.topic_title = "闲聊";
        r.topic_url = "";
        CommentInfo received = new CommentInfo().initRecive(r);
        assertEquals(IRole.TYPE.RECEIVE, received.getType());
        assertEquals("chatdwrgonline", received.getTopicKey());
        assertEquals("闲聊", received.getTopicTitle());
        assertEquals("orig\uD83D\uDE00", received.getReplied_content());
        assertEquals("", received.getContact());

        // A sent comment becomes a SEND row carrying its topic and its content.
        ReplySendComment s = new ReplySendComment();
        s.content = "mine";
        s.passport = passport("Ann", "");
        s.topic_source_id = "askdwrgonline";
        s.topic_title = "新手问答";
        s.topic_url = "";
        CommentInfo sent = new CommentInfo().initSend(s);
        assertEquals(IRole.TYPE.SEND, sent.getType());
        assertEquals("askdwrgonline", sent.getTopicKey());
        assertEquals("mine", sent.getContent());
    }
}
