/*
 * Each running StubServer gets one instance: install creates it, records it for of(), and binds
 * its handlers to the server's IM command table and HTTP routes. IM handlers take the account from
 * the session, read little-endian request fields in a fixed order and write reply fields to out.
 * HTTP handlers take the account from the request's uin and return the reply data. Greetings live
 * in ConversationCommands' list, which this code reads and marks in place. Users and friend sets
 * come from server.users, and visits and post counts go through SocialEndpoints. Refusals are
 * thrown as ImError with a code.
 */
package com.zalnevik.stub.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.netty.buffer.ByteBuf;

/**
 * The stand-in's contacts: greetings (send, the sent and received lists, read marks, the greet
 * between two users), friend relations (accepting a greeting makes both friends; deleting is one
 * sided), per-contact do-not-disturb flags, the personal pages (viewing one is logged as a visit)
 * and reports with their reasons.
 */
public final class ContactCommands {

    public static final int SEND_GREET = 0x70001004;
    public static final int PULL_SEND_GREET_LIST = 0x70001005;
    public static final int PULL_RECEIVE_GREET_LIST = 0x70001006;
    public static final int ADD_BILATERAL_FRIEND = 0x70001007;
    public static final int GREET_HAD_READ_LIST = 0x70001009;
    public static final int QUERY_GREET_INFO = 0x7000100D;
    public static final int SET_USER_MSG_NOT_DISTURB = 0x70001023;
    public static final int REMOVE_UNILATERAL_FRIEND = 0x70011009;
    /** Push: a greeting waits for its receiver (body: Message2). */
    public static final int PUSH_HAS_NEW_GREET = 0x60028000;

    /**
     * ERR_NO_USER is thrown when a named target is unknown, ERR_SELF when greeting or befriending
     * oneself, and ERR_NOT_LOGGED_IN when an HTTP request has uin 0; an IM session with an unknown
     * uin gets LoginCommands.NOT_LOGGED_IN instead.
     */
    public static final int ERR_NO_USER = 1006;
    public static final int ERR_SELF = 1010;
    public static final int ERR_NOT_LOGGED_IN = 401;

    /** The report reasons, by id. */
    static final String[] REASONS = {"色情", "广告", "诈骗", "骚扰", "其他"};

    /** One report: who reported whom, for which reason. */
    public static final class Report {
        /**
         * reasonId is a 1-based index into REASONS, checked in report(); type defaults to 1 when
         * the request omits it.
         */
        public long fromUin;
        public long toUin;
        public int reasonId;
        public int type;
    }

    private static final Map<StubServer, ContactCommands> STATES =
            Collections.synchronizedMap(new java.util.WeakHashMap<>());

    private final StubServer server;
    private final SocialEndpoints social;
    /** Per user: the contacts whose messages they muted. */
    private final Map<Long, Set<Long>> muted = new ConcurrentHashMap<>();
    /**
     * A copy-on-write list, so it can be iterated from outside while handlers add reports.
     */
    public final List<Report> reports = new CopyOnWriteArrayList<>();

    private ContactCommands(StubServer server, SocialEndpoints social) {
        this.server = server;
        this.social = social;
    }

    public static ContactCommands of(StubServer server) {
        return STATES.get(server);
    }

    /**
     * The two greet-list commands share greetPage and differ only in the sent flag.
     */
    static void install(StubServer s, SocialEndpoints social) {
        ContactCommands c = new ContactCommands(s, social);
        STATES.put(s, c);
        s.im.on(SEND_GREET, c::sendGreet)
                .on(PULL_SEND_GREET_LIST, (srv, session, comm, in, out) -> c.greetPage(session, in, out, true))
                .on(PULL_RECEIVE_GREET_LIST, (srv, session, comm, in, out) -> c.greetPage(session, in, out, false))
                .on(GREET_HAD_READ_LIST, c::hadRead)
                .on(QUERY_GREET_INFO, c::queryGreet)
                .on(ADD_BILATERAL_FRIEND, c::addFriend)
                .on(REMOVE_UNILATERAL_FRIEND, c::removeFriend)
                .on(SET_USER_MSG_NOT_DISTURB, c::setNotDisturb);
        s.http.on("GET", "v2/personal_page/index", c::personalPage)
                .on("GET", "personal_page/info/", c::personInfo)
                .on("GET", "v2/report/reason", r -> c.reasons())
                .on("POST", "v2/report/save", c::report);
    }

    /** 1 when {@code me} muted {@code uin}'s messages. */
    public int notDisturb(long me, long uin) {
        // A user who never muted anyone has no set yet and gets 0, as does a contact that was
        // unmuted again.
        Set<Long> set = muted.get(me);
        return set != null && set.contains(uin) ? 1 : 0;
    }

    /**
     * Only the session's uin is checked, against the known users.
     */
    private Users.User caller(ImSession session) throws ImError {
        Users.User user = server.users.get(session.uin);
        if (user == null) {
            throw new ImError(LoginCommands.NOT_LOGGED_IN, "未登录");
        }
        return user;
    }

    private Users.User other(long uin) throws ImError {
        Users.User user = server.users.get(uin);
        if (user == null) {
            throw new ImError(ERR_NO_USER, "用户不存在");
        }
        return user;
    }

    /**
     * The target is read and looked up before the content, so an unknown target fails with
     * ERR_NO_USER before the content is read; this handler writes no reply fields.
     */
    private void sendGreet(ImServer srv, ImSession session, Wire.Comm comm, ByteBuf in, ByteBuf out) throws ImError {
        Users.User me = caller(session);
        Users.User dst = other(in.readLongLE());
        String content = Wire.readString(in);
        if (dst.uin == me.uin) {
            throw new ImError(ERR_SELF, "不能和自己打招呼");
        }
        ConversationCommands.Greet greet = ConversationCommands.of(server).greet(me.uin, dst.uin, content);
        // The greet is stored before it is pushed; the body has CallCommands' system-message
        // layout under the same command code: id, sender, receiver, content, time, then the
        // sender's nick and small avatar.
        srv.push(dst.uin, PUSH_HAS_NEW_GREET, body -> {
            body.writeLongLE(greet.greetId);
            body.writeLongLE(greet.sendUin);
            body.writeLongLE(greet.receiveUin);
            Wire.writeString(body, greet.content);
            body.writeLongLE(greet.sendTime);
            Wire.writeString(body, me.nickName);
            Wire.writeString(body, me.smallAvatarUrl);
        });
    }

    /** A page of my sent (or received) greetings, newest first, older than the given greetId (0 = from the newest). */
    private void greetPage(ImSession session, ByteBuf in, ByteBuf out, boolean sent) throws ImError {
        Users.User me = caller(session);
        long start = in.readLongLE();
        int count = in.readIntLE();
        List<ConversationCommands.Greet> all = ConversationCommands.of(server).greets();
        List<ConversationCommands.Greet> page = new ArrayList<>();
        // Walks the list from its end and stops once count entries are taken; a count of 0 or less
        // gives an empty page. Example: my greets with ids 5, 8 and 12 in that list order, start
        // 12 and count 1: 12 is skipped as not older, 8 is taken, and the walk ends.
        for (int i = all.size() - 1; i >= 0 && page.size() < count; i--) {
            ConversationCommands.Greet g = all.get(i);
            if ((sent ? g.sendUin : g.receiveUin) == me.uin && (start == 0 || g.greetId < start)) {
                page.add(g);
            }
        }
        out.writeIntLE(page.size());
        for (ConversationCommands.Greet g : page) {
            writeGreet(out, g, sent ? g.receiveUin : g.sendUin);
        }
    }

    /** GreetInfo: the greeting and the user on its other side. */
    private void writeGreet(ByteBuf out, ConversationCommands.Greet g, long peer) {
        out.writeLongLE(g.greetId);
        out.writeLongLE(g.sendUin);
        out.writeLongLE(g.receiveUin);
        out.writeLongLE(g.sendTime);
        out.writeIntLE(g.greetStatus);
        out.writeIntLE(g.read);
        // A null content is written as an empty string, keeping the string slot present.
        Wire.writeString(out, g.content == null ? "" : g.content);
        // An unknown peer still gets a default User written, so every GreetInfo has the same
        // fields.
        Users.User user = server.users.get(peer);
        (user == null ? new Users.User() : user).write(out);
    }

    private void hadRead(ImServer srv, ImSession session, Wire.Comm comm, ByteBuf in, ByteBuf out) throws ImError {
        Users.User me = caller(session);
        int count = in.readIntLE();
        List<Long> ids = new ArrayList<>();
        // The ids arrive count-prefixed; a count of 0 or less reads none.
        for (int i = 0; i < count; i++) {
            ids.add(in.readLongLE());
        }
        for (ConversationCommands.Greet g : ConversationCommands.of(server).greets()) {
            // Only greets the caller received are marked; ids of sent greets or unknown ids are
            // passed over without error.
            if (g.receiveUin == me.uin && ids.contains(g.greetId)) {
                g.read = 1;
            }
        }
    }

    /** The latest greeting between me and a user, either way: exist, then GreetInfo. */
    private void queryGreet(ImServer srv, ImSession session, Wire.Comm comm, ByteBuf in, ByteBuf out) throws ImError {
        Users.User me = caller(session);
        long uin = in.readLongLE();
        // The loop keeps the last match in list order, whichever side sent it. With no match,
        // exist is 0 and a blank Greet is still written, so the reply always has the same shape.
        ConversationCommands.Greet last = null;
        for (ConversationCommands.Greet g : ConversationCommands.of(server).greets()) {
            if ((g.sendUin == me.uin && g.receiveUin == uin) || (g.sendUin == uin && g.receiveUin == me.uin)) {
                last = g;
            }
        }
        out.writeIntLE(last == null ? 0 : 1);
        writeGreet(out, last == null ? new ConversationCommands.Greet() : last, uin);
    }

    /** Accepting: both become friends and the greetings between them are marked accepted; replies the friend's UserInfo. */
    private void addFriend(ImServer srv, ImSession session, Wire.Comm comm, ByteBuf in, ByteBuf out) throws ImError {
        Users.User me = caller(session);
        Users.User friend = other(in.readLongLE());
        if (friend.uin == me.uin) {
            throw new ImError(ERR_SELF, "不能添加自己为好友");
        }
        me.friends.add(friend.uin);
        friend.friends.add(me.uin);
        // Every greet between the pair, in either direction, becomes accepted, not only the
        // latest.
        for (ConversationCommands.Greet g : ConversationCommands.of(server).greets()) {
            if ((g.sendUin == me.uin && g.receiveUin == friend.uin) || (g.sendUin == friend.uin && g.receiveUin == me.uin)) {
                g.greetStatus = 1;
            }
        }
        friend.write(out);
    }

    /** Deleting a friend removes them from my list only. */
    private void removeFriend(ImServer srv, ImSession session, Wire.Comm comm, ByteBuf in, ByteBuf out) throws ImError {
        // Only the caller's set shrinks; the other side still lists the caller. An uin that is not
        // in the set is not an error.
        caller(session).friends.remove(in.readLongLE());
    }

    private void setNotDisturb(ImServer srv, ImSession session, Wire.Comm comm, ByteBuf in, ByteBuf out) throws ImError {
        Users.User me = caller(session);
        long uin = in.readLongLE();
        int flag = in.readIntLE();
        Set<Long> set = muted.computeIfAbsent(me.uin, k -> ConcurrentHashMap.newKeySet());
        // Any flag other than 1 unmutes; the set is created on first use even when the request is
        // an unmute.
        if (flag == 1) {
            set.add(uin);
        } else {
            set.remove(uin);
        }
    }

    private static long httpCaller(HttpApi.Request r) throws ImError {
        // Only the value is checked here; whether that uin belongs to a known user is not.
        if (r.uin == 0) {
            throw new ImError(ERR_NOT_LOGGED_IN, "not logged in");
        }
        return r.uin;
    }

    /** A personal page (uin 0 = mine); viewing someone else's is logged as a visit. */
    private Object personalPage(HttpApi.Request r) throws ImError {
        long me = httpCaller(r);
        long uin = r.intParam("uin", 0);
        Users.User user = other(uin == 0 ? me : uin);
        // A visit is recorded even when the page is the caller's own.
        social.recordVisit(me, user.uin);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uin", user.uin);
        data.put("nick_name", user.nickName);
        data.put("small_icon", user.smallAvatarUrl);
        data.put("big_icon", user.originAvatarUrl);
        data.put("gender", user.gender);
        data.put("birthday", user.birthday);
        data.put("certificate_status", user.certificateStatus);
        data.put("signature_msg", user.signatureMsg);
        data.put("uin_type", user.uinType);
        data.put("marital_status", user.maritalStatus);
        data.put("sexual_orientation", user.sexualOrientation);
        data.put("friend_intention", user.friendIntention);
        // 0 on one's own page, 1 when the caller's own friend set holds the user, otherwise 2.
        // Removal is one-sided, so after it the remover sees 2 while the other still sees 1.
        data.put("friend_type", user.uin == me ? 0 : server.users.get(me).friends.contains(user.uin) ? 1 : 2);
        data.put("circle_friend_num", social.postCount(user.uin));
        // Empty list when there is no big avatar, otherwise a list with that one url.
        data.put("covers_img", user.originAvatarUrl.isEmpty() ? new ArrayList<>() : Collections.singletonList(user.originAvatarUrl));
        data.put("chat_tag", tags(user));
        return data;
    }

    private static Object tags(Users.User user) {
        // Only text starting with '[' is parsed as a JSON array; null or any other text gives an
        // empty list, and Gson returns numbers inside the array as doubles.
        if (user.chatTag == null || !user.chatTag.startsWith("[")) {
            return new ArrayList<>();
        }
        return new com.google.gson.Gson().fromJson(user.chatTag, List.class);
    }

    /** The short profile of personal_page/info/ (the /user/profile screen); viewing it is logged as a visit too. */
    private Object personInfo(HttpApi.Request r) throws ImError {
        long me = httpCaller(r);
        // Unlike personalPage, a missing uin is not read as the caller: 0 goes to other() and
        // fails with ERR_NO_USER unless a user 0 exists. covers_img here always holds one url,
        // even an empty one.
        Users.User user = other(r.intParam("uin", 0));
        social.recordVisit(me, user.uin);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uin", user.uin);
        data.put("nick_name", user.nickName);
        data.put("small_icon", user.smallAvatarUrl);
        data.put("big_icon", user.originAvatarUrl);
        data.put("gender", user.gender);
        data.put("uin_type", user.uinType);
        data.put("signature_msg", user.signatureMsg);
        data.put("birthday", user.birthday);
        data.put("covers_img", Collections.singletonList(user.originAvatarUrl));
        return data;
    }

    private Object reasons() {
        Map<String, String> data = new LinkedHashMap<>();
        for (int i = 0; i < REASONS.length; i++) {
            // Ids are 1-based strings, so REASONS[3] is offered as "4"; report() checks reason ids
            // against the same range.
            data.put(String.valueOf(i + 1), REASONS[i]);
        }
        return data;
    }

    private Object report(HttpApi.Request r) throws ImError {
        Report report = new Report();
        report.fromUin = httpCaller(r);
        report.reasonId = r.intParam("reason_id", 0);
        report.toUin = Long.parseLong(r.param("to_uin") == null ? "0" : r.param("to_uin"));
        report.type = r.intParam("type", 1);
        // The checks run in order: login, then reason range, then the target. A bad reason
        // therefore gets 422 before an unknown to_uin gets ERR_NO_USER, and a missing to_uin
        // becomes 0, which fails as unknown unless user 0 exists.
        if (report.reasonId < 1 || report.reasonId > REASONS.length) {
            throw new ImError(422, "请选择一个条目");
        }
        other(report.toUin);
        reports.add(report);
        return "ok";
    }
}
