// Stand-in for the Changyan comment SDK's com.sohu.cyan.android.sdk.api.CyanSdk: a small comment service kept in the
// app's process (and saved in the app's files folder, cyan_comments.json). Topics are made by source id on their first
// load; comments and replies get ids and create_time (millis); a comment carries the passport of the account signed
// in by setAccountInfo. Lists are newest first; in the "floor" style each comment carries the floors it replies to
// (oldest first). Listeners are called on the main looper, as the real SDK calls them.
package com.sohu.cyan.android.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sohu.cyan.android.sdk.entity.AccountInfo;
import com.sohu.cyan.android.sdk.entity.Attachment;
import com.sohu.cyan.android.sdk.entity.Comment;
import com.sohu.cyan.android.sdk.entity.Passport;
import com.sohu.cyan.android.sdk.entity.ReplyRcvComment;
import com.sohu.cyan.android.sdk.entity.ReplySendComment;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.AttachementResp;
import com.sohu.cyan.android.sdk.http.response.CommentActionResp;
import com.sohu.cyan.android.sdk.http.response.CommentReplyResp;
import com.sohu.cyan.android.sdk.http.response.SubmitResp;
import com.sohu.cyan.android.sdk.http.response.TopicCommentsResp;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;
import com.sohu.cyan.android.sdk.http.response.TopicsCountResp;
import com.sohu.cyan.android.sdk.http.response.UserCommentResp;
import com.sohu.cyan.android.sdk.http.response.UserReplyResp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CyanSdk {
    public enum CommentActionType {
        DING
    }

    private static CyanSdk instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final File storeFile;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Topic> topics = new ArrayList<>();
    private final List<Item> items = new ArrayList<>();
    private long lastId;
    private AccountInfo account;
    private String accessToken;

    private static class User {
        long id;
        String nickname = "";
        String img = "";
        String profile = "";
    }

    private static class Topic {
        long id;
        String sid = "";
        String url = "";
        String title = "";
    }

    private static class Item {
        long id;
        long topic;
        long reply;
        long time;
        int ding;
        String isv = "";
        String content = "";
        String metadata = "";
        List<String> attachments = new ArrayList<>();
    }

    private CyanSdk(Context context) {
        // The Changyan SDK keeps topics and comments on its servers and reaches them over HTTP;
        // here they never leave the device, and other installs see none of them.
        storeFile = new File(context.getFilesDir(), "cyan_comments.json");
        load();
    }

    /**
     * appId, appKey, redirectUrl and config are ignored here and nothing is checked, so no
     * CyanException is ever thrown, while the Changyan SDK registers the app with them.
     */
    public static synchronized void register(Context context, String appId, String appKey, String redirectUrl,
                                             Config config) throws CyanException {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new CyanSdk(app != null ? app : context);
        }
    }

    public static synchronized CyanSdk getInstance(Context context) {
        return instance;
    }

    /** "d83dde00" (UTF-16 units in hex, 4 digits each) to the text, the reverse of UnicodeUtil.maskEmoji. */
    public static String convertString2Unicode(String hex) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i + 4 <= hex.length(); i += 4) {
            sb.append((char) Integer.parseInt(hex.substring(i, i + 4), 16));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- account

    public synchronized void setAccountInfo(AccountInfo info, CallBack callBack) {
        // Sign-in is local here: any non-empty isv_refer_id is taken as it is and the access token
        // is a random UUID, where the Changyan SDK gets the account and its token from its
        // servers.
        if (info == null || info.isv_refer_id == null || info.isv_refer_id.isEmpty()) {
            CyanException e = error(400, "isv_refer_id is empty");
            main.post(() -> callBack.error(e));
            return;
        }
        User user = users.get(info.isv_refer_id);
        if (user == null) {
            user = new User();
            user.id = users.size() + 1;
            users.put(info.isv_refer_id, user);
        }
        user.nickname = text(info.nickname);
        user.img = text(info.img_url);
        user.profile = text(info.profile_url);
        save();
        AccountInfo signedIn = new AccountInfo();
        signedIn.isv_refer_id = info.isv_refer_id;
        signedIn.nickname = user.nickname;
        signedIn.img_url = user.img;
        signedIn.profile_url = user.profile;
        signedIn.user_id = user.id;
        account = signedIn;
        accessToken = UUID.randomUUID().toString();
        main.post(callBack::success);
    }

    public synchronized String getAccessToken() {
        return accessToken;
    }

    public synchronized AccountInfo getAccountInfo() {
        return account;
    }

    // ---------------------------------------------------------------- topics and comments

    public synchronized void loadTopic(String sourceId, String url, String title, String categoryId, int pageSize,
                                       int hotSize, String orderBy, String style, int depth, int subSize,
                                       CyanRequestListener<TopicLoadResp> listener) {
        // categoryId, orderBy, style and depth are ignored here, and subSize only turns floors on
        // or off: hot comments are those with at least one ding, most dings first, and the latest
        // list is always newest first.
        if (sourceId == null || sourceId.isEmpty()) {
            fail(listener, error(400, "topic source id is empty"));
            return;
        }
        Topic topic = null;
        for (Topic t : topics) {
            if (t.sid.equals(sourceId)) {
                topic = t;
            }
        }
        if (topic == null) {
            topic = new Topic();
            topic.id = ++lastId;
            topic.sid = sourceId;
            topics.add(topic);
        }
        if (topic.url.isEmpty()) {
            topic.url = text(url);
        }
        if (topic.title.isEmpty()) {
            topic.title = text(title);
        }
        save();
        List<Item> latest = topicItems(topic.id);
        List<Item> hot = new ArrayList<>();
        for (Item it : latest) {
            if (it.ding > 0) {
                hot.add(it);
            }
        }
        hot.sort((a, b) -> Integer.compare(b.ding, a.ding));
        TopicLoadResp resp = new TopicLoadResp();
        resp.topic_id = topic.id;
        resp.hots = comments(page(hot, hotSize, 1), subSize != 0);
        resp.comments = comments(page(latest, pageSize, 1), subSize != 0);
        succeed(listener, resp);
    }

    /**
     * orderBy, style and depth are ignored here; the page is always cut from the newest-first
     * list.
     */
    public synchronized void getTopicComments(long topicId, int pageSize, int page, String orderBy, String style,
                                              int depth, int subSize, CyanRequestListener<TopicCommentsResp> listener) {
        if (topic(topicId) == null) {
            fail(listener, error(404, "no topic " + topicId));
            return;
        }
        List<Item> all = topicItems(topicId);
        TopicCommentsResp resp = new TopicCommentsResp();
        resp.cmt_sum = all.size();
        resp.comments = comments(page(all, pageSize, page), subSize != 0);
        succeed(listener, resp);
    }

    /**
     * style is ignored here; only direct replies to the comment are listed, newest first, each
     * with its floors.
     */
    public synchronized void commentReplies(long topicId, long commentId, int pageSize, int page, String style,
                                            CyanRequestListener<CommentReplyResp> listener) {
        if (item(topicId, commentId) == null) {
            fail(listener, error(404, "no comment " + commentId + " in topic " + topicId));
            return;
        }
        List<Item> replies = new ArrayList<>();
        for (Item it : topicItems(topicId)) {
            if (it.reply == commentId) {
                replies.add(it);
            }
        }
        CommentReplyResp resp = new CommentReplyResp();
        resp.comments = comments(page(replies, pageSize, page), true);
        succeed(listener, resp);
    }

    /**
     * appType and score are ignored here; the comment is stored and reported as a success at once,
     * with a new SubmitResp that has no fields set.
     */
    public synchronized void submitComment(long topicId, String content, long replyId, String attachUrls, int appType,
                                           float score, String metadata, CyanRequestListener<SubmitResp> listener) {
        if (accessToken == null) {
            fail(listener, error(401, "not signed in"));
            return;
        }
        if (topic(topicId) == null) {
            fail(listener, error(404, "no topic " + topicId));
            return;
        }
        if (replyId != 0 && item(topicId, replyId) == null) {
            fail(listener, error(404, "no comment " + replyId + " in topic " + topicId));
            return;
        }
        Item it = new Item();
        it.id = ++lastId;
        it.topic = topicId;
        it.reply = replyId;
        it.time = System.currentTimeMillis();
        it.isv = account.isv_refer_id;
        it.content = text(content);
        it.metadata = text(metadata);
        if (attachUrls != null) {
            for (String url : attachUrls.split(",")) {
                if (!url.trim().isEmpty()) {
                    it.attachments.add(url.trim());
                }
            }
        }
        items.add(it);
        save();
        succeed(listener, new SubmitResp());
    }

    /**
     * Counts come only from the comments stored on this device.
     */
    public synchronized void getCommentCount(String topicUrl, String topicSourceId, List<Long> topicIds,
                                             CyanRequestListener<TopicsCountResp> listener) {
        List<Topic> asked = new ArrayList<>();
        for (Topic t : topics) {
            if ((topicIds != null && topicIds.contains(t.id)) || t.sid.equals(topicSourceId)
                    || (topicUrl != null && !topicUrl.isEmpty() && t.url.equals(topicUrl))) {
                asked.add(t);
            }
        }
        TopicsCountResp resp = new TopicsCountResp();
        for (Topic t : asked) {
            TopicsCountResp.TopicCount count = new TopicsCountResp.TopicCount();
            Set<String> parts = new HashSet<>();
            count.sid = t.sid;
            for (Item it : topicItems(t.id)) {
                count.sum++;
                if (it.reply == 0) {
                    count.comments++;
                }
                count.likes += it.ding;
                parts.add(it.isv);
            }
            count.parts = parts.size();
            resp.result.put(String.valueOf(t.id), count);
        }
        succeed(listener, resp);
    }

    /**
     * The action type is ignored here, and every call adds one ding, even when the same account
     * calls again.
     */
    public synchronized void commentAction(long topicId, long commentId, CommentActionType type,
                                           CyanRequestListener<CommentActionResp> listener) {
        Item it = item(topicId, commentId);
        if (it == null) {
            fail(listener, error(404, "no comment " + commentId + " in topic " + topicId));
            return;
        }
        it.ding++;
        save();
        CommentActionResp resp = new CommentActionResp();
        resp.count = it.ding;
        succeed(listener, resp);
    }

    /** The file stays where it is: its URL is the local file's URL. */
    public void attachUpload(File file, CyanRequestListener<AttachementResp> listener) throws CyanException {
        if (file == null || !file.isFile()) {
            throw error(404, "no file " + file);
        }
        AttachementResp resp = new AttachementResp();
        resp.url = "file://" + file.getAbsolutePath();
        succeed(listener, resp);
    }

    // ---------------------------------------------------------------- the signed-in account's comments

    public synchronized void getUserNewReply(int page, int pageSize, CyanRequestListener<UserReplyResp> listener) {
        if (accessToken == null) {
            fail(listener, error(401, "not signed in"));
            return;
        }
        List<Item> received = new ArrayList<>();
        for (Item it : newestFirst(items)) {
            Item replied = it.reply == 0 ? null : item(it.topic, it.reply);
            if (replied != null && replied.isv.equals(account.isv_refer_id)) {
                received.add(it);
            }
        }
        UserReplyResp resp = new UserReplyResp();
        resp.total_num = received.size();
        for (Item it : page(received, pageSize, page)) {
            ReplyRcvComment c = userComment(new ReplyRcvComment(), it);
            c.replied_content = item(it.topic, it.reply).content;
            resp.replies.add(c);
        }
        succeed(listener, resp);
    }

    public synchronized void getUserComments(int page, int pageSize, CyanRequestListener<UserCommentResp> listener) {
        if (accessToken == null) {
            fail(listener, error(401, "not signed in"));
            return;
        }
        List<Item> sent = new ArrayList<>();
        for (Item it : newestFirst(items)) {
            if (it.isv.equals(account.isv_refer_id)) {
                sent.add(it);
            }
        }
        UserCommentResp resp = new UserCommentResp();
        resp.total_number = sent.size();
        for (Item it : page(sent, pageSize, page)) {
            resp.comments.add(userComment(new ReplySendComment(), it));
        }
        succeed(listener, resp);
    }

    /** The fields a sent comment and a received reply share. */
    private <C extends ReplySendComment> C userComment(C c, Item it) {
        Topic topic = topic(it.topic);
        c.comment_id = it.id;
        c.content = it.content;
        c.create_time = it.time;
        c.passport = passport(it.isv);
        c.attachments = attachments(it);
        c.topic_source_id = topic.sid;
        c.topic_title = topic.title;
        c.topic_url = topic.url;
        return c;
    }

    // ---------------------------------------------------------------- helpers

    private static String text(String s) {
        return s == null ? "" : s;
    }

    private static CyanException error(int code, String msg) {
        CyanException e = new CyanException();
        e.error_code = code;
        e.error_msg = msg;
        return e;
    }

    private <T> void succeed(CyanRequestListener<T> listener, T resp) {
        main.post(() -> listener.onRequestSucceeded(resp));
    }

    private <T> void fail(CyanRequestListener<T> listener, CyanException e) {
        main.post(() -> listener.onRequestFailed(e));
    }

    private Topic topic(long id) {
        for (Topic t : topics) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    private Item item(long topicId, long id) {
        for (Item it : items) {
            if (it.id == id && it.topic == topicId) {
                return it;
            }
        }
        return null;
    }

    private static List<Item> newestFirst(List<Item> list) {
        List<Item> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    private List<Item> topicItems(long topicId) {
        List<Item> list = new ArrayList<>();
        for (Item it : newestFirst(items)) {
            if (it.topic == topicId) {
                list.add(it);
            }
        }
        return list;
    }

    /** Pages count from 1 (a page below 1 is the first). */
    private static <T> List<T> page(List<T> list, int pageSize, int page) {
        int from = Math.max(page, 1) - 1;
        if (pageSize <= 0 || (long) from * pageSize >= list.size()) {
            return new ArrayList<>();
        }
        from *= pageSize;
        return new ArrayList<>(list.subList(from, Math.min(from + pageSize, list.size())));
    }

    private Passport passport(String isv) {
        User user = users.get(isv);
        Passport p = new Passport();
        p.isv_refer_id = isv;
        p.nickname = user == null ? "" : user.nickname;
        p.img_url = user == null ? "" : user.img;
        p.profile_url = user == null ? "" : user.profile;
        return p;
    }

    private static ArrayList<Attachment> attachments(Item it) {
        ArrayList<Attachment> list = new ArrayList<>();
        for (String url : it.attachments) {
            Attachment a = new Attachment();
            a.url = url;
            list.add(a);
        }
        return list;
    }

    private ArrayList<Comment> comments(List<Item> list, boolean withFloors) {
        ArrayList<Comment> result = new ArrayList<>();
        for (Item it : list) {
            Comment c = comment(it);
            if (withFloors) {
                for (Item up = item(it.topic, it.reply); up != null; up = item(up.topic, up.reply)) {
                    c.comments.add(0, comment(up));
                }
            }
            result.add(c);
        }
        return result;
    }

    private Comment comment(Item it) {
        Comment c = new Comment();
        c.comment_id = it.id;
        c.content = it.content;
        c.create_time = it.time;
        c.support_count = it.ding;
        c.passport = passport(it.isv);
        c.attachments = attachments(it);
        c.metadata = it.metadata;
        return c;
    }

    // ---------------------------------------------------------------- the file in the app's files folder

    private void load() {
        if (!storeFile.isFile()) {
            return;
        }
        try {
            JSONObject root = new JSONObject(new String(Files.readAllBytes(storeFile.toPath()), StandardCharsets.UTF_8));
            lastId = root.optLong("lastId");
            JSONObject us = root.optJSONObject("users");
            if (us != null) {
                for (Iterator<String> keys = us.keys(); keys.hasNext(); ) {
                    String isv = keys.next();
                    JSONObject o = us.getJSONObject(isv);
                    User u = new User();
                    u.id = o.optLong("id");
                    u.nickname = o.optString("nickname");
                    u.img = o.optString("img");
                    u.profile = o.optString("profile");
                    users.put(isv, u);
                }
            }
            JSONArray ts = root.optJSONArray("topics");
            for (int i = 0; ts != null && i < ts.length(); i++) {
                JSONObject o = ts.getJSONObject(i);
                Topic t = new Topic();
                t.id = o.optLong("id");
                t.sid = o.optString("sid");
                t.url = o.optString("url");
                t.title = o.optString("title");
                topics.add(t);
            }
            JSONArray is = root.optJSONArray("items");
            for (int i = 0; is != null && i < is.length(); i++) {
                JSONObject o = is.getJSONObject(i);
                Item it = new Item();
                it.id = o.optLong("id");
                it.topic = o.optLong("topic");
                it.reply = o.optLong("reply");
                it.time = o.optLong("time");
                it.ding = o.optInt("ding");
                it.isv = o.optString("isv");
                it.content = o.optString("content");
                it.metadata = o.optString("metadata");
                JSONArray as = o.optJSONArray("attachments");
                for (int j = 0; as != null && j < as.length(); j++) {
                    it.attachments.add(as.getString(j));
                }
                items.add(it);
            }
        } catch (Exception e) {
            android.util.Log.w("CyanSdk", "cannot read " + storeFile, e);
        }
    }

    private void save() {
        try {
            JSONObject root = new JSONObject();
            root.put("lastId", lastId);
            JSONObject us = new JSONObject();
            for (Map.Entry<String, User> e : users.entrySet()) {
                us.put(e.getKey(), new JSONObject().put("id", e.getValue().id).put("nickname", e.getValue().nickname)
                        .put("img", e.getValue().img).put("profile", e.getValue().profile));
            }
            root.put("users", us);
            JSONArray ts = new JSONArray();
            for (Topic t : topics) {
                ts.put(new JSONObject().put("id", t.id).put("sid", t.sid).put("url", t.url).put("title", t.title));
            }
            root.put("topics", ts);
            JSONArray is = new JSONArray();
            for (Item it : items) {
                is.put(new JSONObject().put("id", it.id).put("topic", it.topic).put("reply", it.reply)
                        .put("time", it.time).put("ding", it.ding).put("isv", it.isv).put("content", it.content)
                        .put("metadata", it.metadata).put("attachments", new JSONArray(it.attachments)));
            }
            root.put("items", is);
            File dir = storeFile.getParentFile();
            if (dir != null && !dir.isDirectory()) {
                dir.mkdirs();
            }
            Files.write(storeFile.toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            android.util.Log.w("CyanSdk", "cannot write " + storeFile, e);
        }
    }
}
