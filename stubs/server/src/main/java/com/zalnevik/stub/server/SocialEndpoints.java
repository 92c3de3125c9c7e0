/*
 * Keeps posts in a concurrent map and notices and profile visits in copy-on-write lists, numbered
 * by atomic counters; install must run once to bind each handler to the server's HttpApi, and each
 * handler first resolves the caller, failing with 401 when the request's uin is 0. Post ids rise
 * with each save, so they serve both as the feed's sort key and as its last_id cursor. The friends
 * feed's first page stores the newest id it chose in seenFriendPost, and unseenFriendPosts counts
 * visible friends' posts above that id. Comments and likes add notices for the post's author, and
 * for a reply's addressee when that is someone else, but never for the caller. Visits come in
 * through recordVisit, and accessLog marks the ones it returns as read.
 */
package com.zalnevik.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The moments part of the social HTTP API (the app's {@code SocialApi}): posts with their
 * visibility ({@code open_level} 0 public, 1 friends, 2 only me), the friends' and the public
 * feeds paged by the {@code last_id} cursor, a post's detail, comments and replies paged by page
 * number, likes, the notices a post's author gets for them, unread counts, the profile-visit log,
 * and the IM push {@link #HAS_NEW_FRIEND_CIRCLE} to the poster's friends. State in memory.
 */
public final class SocialEndpoints {

    /** Server push "a friend posted" (the app's {@code HasNewFriendCircleStatus}). */
    public static final int HAS_NEW_FRIEND_CIRCLE = 0x60028001;

    static final int NOT_LOGGED_IN = 401;
    static final int FORBIDDEN = 403;
    static final int NOT_FOUND = 404;
    static final int BAD_REQUEST = 400;

    /** Replies shown under a comment before "more replies" pages them (the app pages them by 4). */
    static final int EMBEDDED_REPLIES = 4;

    static final class Post {
        int id;
        long uin;
        long time;
        int openLevel;
        String text;
        JsonElement picture;
        JsonElement video;
        JsonElement voice;
        JsonObject location;
        final Set<Long> likes = new LinkedHashSet<>();
        final List<Comment> comments = new CopyOnWriteArrayList<>();
    }

    static final class Comment {
        int id;
        int pid;
        long uin;
        long toUin;
        String content;
        long time;
    }

    static final class Notice {
        int id;
        long owner;
        long fromUin;
        int circleId;
        int status;
        String content;
        long createdAt;
    }

    static final class Visit {
        long fromUin;
        long toUin;
        boolean read;
        long createdAt;
    }

    private final StubServer server;
    private final Map<Integer, Post> posts = new ConcurrentHashMap<>();
    private final List<Notice> notices = new CopyOnWriteArrayList<>();
    private final List<Visit> visits = new CopyOnWriteArrayList<>();
    /** Per reader: the newest friends' post id seen on the friends feed's first page. */
    private final Map<Long, Integer> seenFriendPost = new ConcurrentHashMap<>();
    private final AtomicInteger nextPostId = new AtomicInteger();
    private final AtomicInteger nextCommentId = new AtomicInteger();
    private final AtomicInteger nextNoticeId = new AtomicInteger();

    private SocialEndpoints(StubServer server) {
        this.server = server;
    }

    public static SocialEndpoints install(StubServer s) {
        SocialEndpoints social = new SocialEndpoints(s);
        HttpApi http = s.http;
        http.on("GET", "v2/circle_friend/index", social::feed);
        http.on("GET", "v2/personal_page/circle_friend", social::personal);
        http.on("GET", "personal_page/", social::personal);
        http.on("GET", "v2/circle_friend/detail", social::detail);
        http.on("POST", "v2/circle_friend/save", social::save);
        http.on("POST", "v2/circle_friend/del", social::delete);
        http.on("GET", "v2/circle_friend/comment", social::comments);
        http.on("GET", "v2/circle_friend/reply", social::replies);
        http.on("POST", "v2/comment/save", social::comment);
        http.on("POST", "v2/comment/del", social::deleteComment);
        http.on("POST", "v2/like/save", r -> social.like(r, true));
        http.on("POST", "v2/like/delete", r -> social.like(r, false));
        http.on("GET", "v2/notice/index", social::notices);
        http.on("POST", "v2/notice/read_all", social::readAll);
        http.on("POST", "v2/notice/del_all", social::deleteAll);
        http.on("GET", "v2/notice/notice_no_read_num", r -> num(social.unreadNotices(caller(r))));
        http.on("GET", "v2/notice/circle_friend_no_read_num", r -> num(social.unseenFriendPosts(caller(r))));
        http.on("GET", "v2/access_log/index", social::accessLog);
        http.on("GET", "v2/access_log/no_read_num", r -> num(social.unreadVisits(caller(r))));
        return social;
    }

    /** Records that {@code fromUin} viewed {@code toUin}'s profile (read back by the visit log). */
    public void recordVisit(long fromUin, long toUin) {
        if (fromUin == toUin) {
            return;
        }
        Visit visit = new Visit();
        visit.fromUin = fromUin;
        visit.toUin = toUin;
        visit.createdAt = now();
        visits.add(visit);
    }

    /** How many moments {@code uin} has posted (the personal page's count). */
    public int postCount(long uin) {
        int n = 0;
        for (Post post : posts.values()) {
            if (post.uin == uin) {
                n++;
            }
        }
        return n;
    }

    // ---- posts -------------------------------------------------------------------------------

    private Object save(HttpApi.Request r) throws ImError {
        long me = caller(r);
        JsonObject body;
        try {
            body = new JsonParser().parse(new String(r.body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ImError(BAD_REQUEST, "bad body");
        }
        Post post = new Post();
        post.uin = me;
        post.time = now();
        post.openLevel = body.has("open_level") ? body.get("open_level").getAsInt() : 0;
        post.text = body.has("text") && !body.get("text").isJsonNull() ? body.get("text").getAsString() : "";
        post.picture = array(body, "picture");
        post.video = array(body, "video");
        post.voice = array(body, "voice");
        if (post.text.trim().isEmpty() && post.picture.getAsJsonArray().size() == 0
                && post.video.getAsJsonArray().size() == 0 && post.voice.getAsJsonArray().size() == 0) {
            throw new ImError(BAD_REQUEST, "empty post");
        }
        if (post.openLevel < 0 || post.openLevel > 2) {
            throw new ImError(BAD_REQUEST, "bad open_level");
        }
        JsonElement location = body.get("location");
        if (location != null && location.isJsonObject() && location.getAsJsonObject().has("address")) {
            post.location = location.getAsJsonObject();
        }
        post.id = nextPostId.incrementAndGet();
        posts.put(post.id, post);
        Users.User author = server.users.get(me);
        if (post.openLevel != 2 && author != null) {
            for (long friend : author.friends) {
                server.im.push(friend, HAS_NEW_FRIEND_CIRCLE, out -> { });
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", post.id);
        return data;
    }

    private Object delete(HttpApi.Request r) throws ImError {
        long me = caller(r);
        Post post = post(r.intParam("id", 0));
        if (post.uin != me) {
            throw new ImError(FORBIDDEN, "only the author may delete a post");
        }
        posts.remove(post.id);
        notices.removeIf(n -> n.circleId == post.id);
        return null;
    }

    /** type 0: my and my friends' posts that I may see; type 1: everyone's public posts. */
    private Object feed(HttpApi.Request r) throws ImError {
        long me = caller(r);
        int type = r.intParam("type", 0);
        Users.User user = server.users.get(me);
        List<Post> chosen = new ArrayList<>();
        for (Post post : posts.values()) {
            boolean own = post.uin == me;
            boolean friend = user != null && user.friends.contains(post.uin);
            if (type == 1 ? post.openLevel == 0 : (own || friend) && visible(post, me)) {
                chosen.add(post);
            }
        }
        List<Object> page = page(chosen, r);
        if (type == 0 && r.param("last_id") == null) {
            int newest = 0;
            for (Post post : chosen) {
                newest = Math.max(newest, post.id);
            }
            seenFriendPost.put(me, newest);
        }
        return page;
    }

    /** One user's posts that the caller may see (uin 0 = mine). */
    private Object personal(HttpApi.Request r) throws ImError {
        long me = caller(r);
        long uin = r.intParam("uin", 0);
        long whose = uin == 0 ? me : uin;
        List<Post> chosen = new ArrayList<>();
        for (Post post : posts.values()) {
            if (post.uin == whose && visible(post, me)) {
                chosen.add(post);
            }
        }
        return page(chosen, r);
    }

    private Object detail(HttpApi.Request r) throws ImError {
        long me = caller(r);
        Post post = posts.get(r.intParam("id", 0));
        if (post == null || !visible(post, me)) {
            throw new ImError(NOT_FOUND, "该状态已不存在");
        }
        int noticeId = r.intParam("notice_id", 0);
        for (Notice notice : notices) {
            if (notice.id == noticeId && notice.owner == me) {
                notice.status = 1;
            }
        }
        return json(post, me);
    }

    // ---- comments and replies ----------------------------------------------------------------

    /** Top-level comments, oldest first, each with its first replies. */
    private Object comments(HttpApi.Request r) throws ImError {
        long me = caller(r);
        Post post = visiblePost(r.intParam("id", 0), me);
        List<Comment> top = new ArrayList<>();
        for (Comment comment : post.comments) {
            if (comment.pid == 0) {
                top.add(comment);
            }
        }
        int pageNo = Math.max(1, r.intParam("page", 1));
        List<Object> list = new ArrayList<>();
        for (Comment comment : slice(top, pageNo, r.intParam("page_size", 20))) {
            Map<String, Object> json = comment(comment);
            List<Comment> replies = replies(post, comment.id);
            json.put("reply_num", replies.size());
            List<Object> shown = new ArrayList<>();
            for (Comment reply : slice(replies, 1, EMBEDDED_REPLIES)) {
                shown.add(reply(reply));
            }
            json.put("replies", shown);
            list.add(json);
        }
        return listPage(list, pageNo);
    }

    private Object replies(HttpApi.Request r) throws ImError {
        long me = caller(r);
        Post post = visiblePost(r.intParam("id", 0), me);
        int pageNo = Math.max(1, r.intParam("page", 1));
        List<Object> list = new ArrayList<>();
        for (Comment reply : slice(replies(post, r.intParam("pid", 0)), pageNo, r.intParam("page_size", 4))) {
            list.add(reply(reply));
        }
        return listPage(list, pageNo);
    }

    /** A comment ({@code pid} 0) or a reply to comment {@code pid} ({@code to_uin}: whom it answers). */
    private Object comment(HttpApi.Request r) throws ImError {
        long me = caller(r);
        Post post = visiblePost(r.intParam("circle_friend_id", 0), me);
        String content = r.param("content");
        if (content == null || content.trim().isEmpty()) {
            throw new ImError(BAD_REQUEST, "empty comment");
        }
        Comment comment = new Comment();
        comment.pid = r.intParam("pid", 0);
        Comment parent = null;
        if (comment.pid != 0) {
            for (Comment c : post.comments) {
                if (c.id == comment.pid && c.pid == 0) {
                    parent = c;
                }
            }
            if (parent == null) {
                throw new ImError(NOT_FOUND, "comment not found");
            }
        }
        comment.id = nextCommentId.incrementAndGet();
        comment.uin = me;
        comment.toUin = r.intParam("to_uin", parent == null ? 0 : (int) parent.uin);
        comment.content = content;
        comment.time = now();
        post.comments.add(comment);
        notice(post.uin, me, post.id, content);
        if (comment.toUin != 0 && comment.toUin != post.uin) {
            notice(comment.toUin, me, post.id, content);
        }
        return null;
    }

    /** Allowed for the comment's author and for the post's author; a comment goes with its replies. */
    private Object deleteComment(HttpApi.Request r) throws ImError {
        long me = caller(r);
        int id = r.intParam("id", 0);
        for (Post post : posts.values()) {
            for (Comment comment : post.comments) {
                if (comment.id == id) {
                    if (comment.uin != me && post.uin != me) {
                        throw new ImError(FORBIDDEN, "only the comment's or the post's author may delete it");
                    }
                    post.comments.removeIf(c -> c.id == id || c.pid == id);
                    return null;
                }
            }
        }
        throw new ImError(NOT_FOUND, "comment not found");
    }

    private Object like(HttpApi.Request r, boolean like) throws ImError {
        long me = caller(r);
        Post post = visiblePost(r.intParam("circle_friend_id", 0), me);
        synchronized (post.likes) {
            if (like == post.likes.contains(me)) {
                throw new ImError(BAD_REQUEST, like ? "already liked" : "not liked");
            }
            if (like) {
                post.likes.add(me);
            } else {
                post.likes.remove(me);
            }
        }
        if (like) {
            notice(post.uin, me, post.id, "赞了你");
        }
        return null;
    }

    // ---- notices and counts ------------------------------------------------------------------

    private Object notices(HttpApi.Request r) throws ImError {
        long me = caller(r);
        List<Notice> mine = new ArrayList<>();
        for (Notice notice : notices) {
            if (notice.owner == me) {
                mine.add(0, notice);
            }
        }
        int pageNo = Math.max(1, r.intParam("page", 1));
        List<Object> list = new ArrayList<>();
        for (Notice notice : slice(mine, pageNo, r.intParam("page_size", 20))) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("id", notice.id);
            json.put("circle_friend_id", notice.circleId);
            json.put("status", notice.status);
            Users.User from = server.users.get(notice.fromUin);
            json.put("nick_name", from == null ? "" : from.nickName);
            json.put("small_icon", from == null ? "" : from.smallAvatarUrl);
            json.put("content", notice.content);
            json.put("created_at", notice.createdAt);
            list.add(json);
        }
        return listPage(list, pageNo);
    }

    private Object readAll(HttpApi.Request r) throws ImError {
        long me = caller(r);
        for (Notice notice : notices) {
            if (notice.owner == me) {
                notice.status = 1;
            }
        }
        return null;
    }

    private Object deleteAll(HttpApi.Request r) throws ImError {
        long me = caller(r);
        notices.removeIf(n -> n.owner == me);
        return null;
    }

    int unreadNotices(long me) {
        int n = 0;
        for (Notice notice : notices) {
            if (notice.owner == me && notice.status == 0) {
                n++;
            }
        }
        return n;
    }

    /** Friends' posts newer than the newest one the reader's friends feed has shown. */
    int unseenFriendPosts(long me) {
        Users.User user = server.users.get(me);
        int seen = seenFriendPost.getOrDefault(me, 0);
        int n = 0;
        for (Post post : posts.values()) {
            if (post.id > seen && user != null && user.friends.contains(post.uin) && visible(post, me)) {
                n++;
            }
        }
        return n;
    }

    /** Who viewed my profile, newest first; reading the first page marks them read. */
    private Object accessLog(HttpApi.Request r) throws ImError {
        long me = caller(r);
        List<Visit> mine = new ArrayList<>();
        for (Visit visit : visits) {
            if (visit.toUin == me) {
                mine.add(0, visit);
            }
        }
        int pageNo = Math.max(1, r.intParam("page", 1));
        List<Object> list = new ArrayList<>();
        for (Visit visit : slice(mine, pageNo, r.intParam("page_size", 20))) {
            Users.User from = server.users.get(visit.fromUin);
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("from_uin", visit.fromUin);
            json.put("nick_name", from == null ? "" : from.nickName);
            json.put("small_icon", from == null ? "" : from.smallAvatarUrl);
            json.put("gender", from == null ? 0 : from.gender);
            json.put("birthday", from == null ? 0 : from.birthday);
            json.put("certificate_status", from == null ? 0 : from.certificateStatus);
            json.put("created_at", visit.createdAt);
            list.add(json);
            visit.read = true;
        }
        return listPage(list, pageNo);
    }

    int unreadVisits(long me) {
        int n = 0;
        for (Visit visit : visits) {
            if (visit.toUin == me && !visit.read) {
                n++;
            }
        }
        return n;
    }

    // ---- helpers -----------------------------------------------------------------------------

    private void notice(long owner, long fromUin, int circleId, String content) {
        if (owner == fromUin) {
            return;
        }
        Notice notice = new Notice();
        notice.id = nextNoticeId.incrementAndGet();
        notice.owner = owner;
        notice.fromUin = fromUin;
        notice.circleId = circleId;
        notice.content = content;
        notice.createdAt = now();
        notices.add(notice);
    }

    private boolean visible(Post post, long me) {
        if (post.uin == me || post.openLevel == 0) {
            return true;
        }
        Users.User author = server.users.get(post.uin);
        return post.openLevel == 1 && author != null && author.friends.contains(me);
    }

    private Post post(int id) throws ImError {
        Post post = posts.get(id);
        if (post == null) {
            throw new ImError(NOT_FOUND, "该状态已不存在");
        }
        return post;
    }

    private Post visiblePost(int id, long me) throws ImError {
        Post post = post(id);
        if (!visible(post, me)) {
            throw new ImError(NOT_FOUND, "该状态已不存在");
        }
        return post;
    }

    private List<Comment> replies(Post post, int pid) {
        List<Comment> replies = new ArrayList<>();
        for (Comment comment : post.comments) {
            if (comment.pid == pid && pid != 0) {
                replies.add(comment);
            }
        }
        return replies;
    }

    /** Cursor paging: {@code offset} posts after {@code last_id} in {@code order_by} order. */
    private List<Object> page(List<Post> chosen, HttpApi.Request r) throws ImError {
        long me = caller(r);
        boolean asc = "asc".equals(r.param("order_by"));
        int lastId = r.intParam("last_id", 0);
        chosen.sort((a, b) -> asc ? a.id - b.id : b.id - a.id);
        List<Object> page = new ArrayList<>();
        for (Post post : chosen) {
            if (page.size() >= r.intParam("offset", 10)) {
                break;
            }
            if (lastId == 0 || (asc ? post.id > lastId : post.id < lastId)) {
                page.add(json(post, me));
            }
        }
        return page;
    }

    private Map<String, Object> json(Post post, long me) {
        Map<String, Object> json = new LinkedHashMap<>();
        Users.User author = server.users.get(post.uin);
        json.put("id", post.id);
        json.put("uin", post.uin);
        json.put("nick_name", author == null ? "" : author.nickName);
        json.put("small_icon", author == null ? "" : author.smallAvatarUrl);
        json.put("gender", author == null ? 0 : author.gender);
        json.put("birthday", author == null ? 0 : author.birthday);
        json.put("time", post.time);
        json.put("open_level", post.openLevel);
        List<Object> likes = new ArrayList<>();
        synchronized (post.likes) {
            json.put("is_like", post.likes.contains(me) ? 1 : 0);
            json.put("like", post.likes.size());
            for (long uin : post.likes) {
                Users.User liker = server.users.get(uin);
                Map<String, Object> like = new LinkedHashMap<>();
                like.put("uin", uin);
                like.put("nick_name", liker == null ? "" : liker.nickName);
                likes.add(like);
            }
        }
        json.put("likes", likes);
        json.put("comment_num", post.comments.size());
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("text", post.text);
        content.put("picture", post.picture);
        content.put("video", post.video);
        content.put("voice", post.voice);
        json.put("content", content);
        json.put("location", post.location);
        return json;
    }

    private Map<String, Object> comment(Comment comment) {
        Map<String, Object> json = new LinkedHashMap<>();
        Users.User author = server.users.get(comment.uin);
        json.put("id", comment.id);
        json.put("uin", comment.uin);
        json.put("nick_name", author == null ? "" : author.nickName);
        json.put("small_icon", author == null ? "" : author.smallAvatarUrl);
        json.put("gender", author == null ? 0 : author.gender);
        json.put("birthday", author == null ? 0 : author.birthday);
        json.put("time", comment.time);
        json.put("content", comment.content);
        return json;
    }

    private Map<String, Object> reply(Comment reply) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", reply.id);
        json.put("pid", reply.pid);
        json.put("uin", reply.uin);
        Users.User author = server.users.get(reply.uin);
        json.put("nick_name", author == null ? "" : author.nickName);
        json.put("to_uin", reply.toUin);
        Users.User to = server.users.get(reply.toUin);
        json.put("to_nick_name", to == null ? null : to.nickName);
        json.put("content", reply.content);
        return json;
    }

    private static Map<String, Object> listPage(List<Object> list, int pageNo) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("current_page", pageNo);
        data.put("list", list);
        return data;
    }

    private static <T> List<T> slice(List<T> all, int pageNo, int pageSize) {
        int from = Math.min(all.size(), (pageNo - 1) * Math.max(pageSize, 0));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(pageSize, 0))));
    }

    private static Map<String, Object> num(int n) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("num", n);
        return data;
    }

    private static JsonElement array(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value != null && value.isJsonArray() ? value : new JsonArray();
    }

    private static long caller(HttpApi.Request r) throws ImError {
        if (r.uin == 0) {
            throw new ImError(NOT_LOGGED_IN, "not logged in");
        }
        return r.uin;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
