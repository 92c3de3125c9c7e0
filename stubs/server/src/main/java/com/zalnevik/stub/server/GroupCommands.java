package com.zalnevik.stub.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

/**
 * The stand-in's large groups: members with their roles (memberType 1 creator, 2 admin, 3 member),
 * bans, nicknames, the group's title, icon, QR content and settings, and its messages. As the app
 * reads them, the ban flags say who may speak: {@code banned} 1 = everyone may speak, 0 = only the
 * creator and admins; {@code memberBanned} 1 = the member may speak, 0 = banned. A group
 * message is kept in the group and the members are told through the new-message push (ChatType 2,
 * dstUin the group); they then find the group among the dialogs with new messages and pull its
 * history. Changes to a group are told to its members as system notices (pushType, content JSON
 * with groupUin and prompt) through the push that carries a message.
 */
public final class GroupCommands {

    public static final int CREATE_LARGE_GROUP = 0x7000100E;
    public static final int GET_LARGE_GROUP_DETAIL = 0x7000100F;
    public static final int GET_LARGE_GROUP_MEM_LIST = 0x70001010;
    public static final int SEND_LARGE_GROUP_MSG = 0x70001011;
    public static final int LARGE_GROUP_MSG_ARRIVAL = 0x70001012;
    public static final int ADD_LARGE_GROUP_BY_INVITE = 0x70001013;
    public static final int REMOVE_LARGE_GROUP_MEM = 0x70001014;
    public static final int GET_LARGE_GROUP_LIST = 0x70001015;
    public static final int ADD_LARGE_GROUP_ADMIN = 0x70001016;
    public static final int REMOVE_LARGE_GROUP_ADMIN = 0x70001017;
    public static final int UPDATE_TITLE_OR_ICON = 0x70001018;
    public static final int UPDATE_MY_NICKNAME = 0x70001019;
    public static final int QUIT_LARGE_GROUP = 0x7000101A;
    public static final int VIEW_PROFILE_CHAT_SET = 0x7000101B;
    public static final int GET_CREATOR_ADMIN_INFO = 0x7000101C;
    public static final int ADD_LARGE_GROUP_BY_QRCODE = 0x7000101E;
    public static final int QUERY_USER_IS_IN_LARGE_GROUP = 0x7000101F;
    public static final int QRCODE_CONTENT = 0x70001020;
    public static final int ALL_LARGE_GROUP_MSG_ARRIVAL = 0x70001021;
    public static final int UPDATE_LARGE_GROUP_ICON = 0x70001022;
    public static final int MSG_NOT_DISTURB = 0x70001024;
    public static final int LARGE_GROUP_BANNED = 0x70001026;
    public static final int LARGE_GROUP_MEMBER_BANNED = 0x70001027;
    public static final int GET_LARGE_GROUP_MSG = 0x60011009;
    public static final int GET_HAS_NEW_MSG_DIALOG_LIST = 0x60011024;
    /** Push: a message waits (ChatType i32, dstUin i64). */
    public static final int PUSH_NEW_MSG = 0x60018000;
    /** Push: a message carried in the push itself (Message2); system notices come this way. */
    public static final int PUSH_MESSAGE = 0x60028000;

    /** The system sender of notices. */
    public static final long SYSTEM_UIN = 10000;
    public static final int CREATOR = 1;
    public static final int ADMIN = 2;
    public static final int MEMBER = 3;
    /** Error codes: not a member, not allowed, no such group or code, banned. */
    public static final int NOT_MEMBER = 55003;
    public static final int NOT_ALLOWED = 55004;
    public static final int NO_GROUP = 55010;
    public static final int BANNED = 55011;

    private static final Map<StubServer, GroupCommands> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    /** One member, the fields of the app's {@code LargeGroupMemInfo}. */
    public static final class Member {
        public long uin;
        public String nickName = "";
        /** Seconds. */
        public long joinTime;
        public int memberType = MEMBER;
        public long id;
        public int memberBanned = 1;
        /** 1: the member's notices of this group are muted. */
        public int state;
        /** The last group message id this member acknowledged. */
        long arrived;
    }

    /** One group message, the fields of the app's {@code Message2}. */
    public static final class Msg {
        public long msgId;
        public long srcUin;
        public long dstUin;
        public String content;
        /** Seconds. */
        public long msgSendTime;
    }

    /** One group, the fields of the app's {@code LargeGroupInfo}, its members and messages. */
    public static final class Group {
        public long groupUin;
        public int isUnTitle;
        public String groupTitle = "";
        public String qrcode = "";
        public int viewProfileChatSet = 1;
        public String groupIcon = "";
        public int banned = 1;
        public final Map<Long, Member> members = new LinkedHashMap<>();
        public final List<Msg> messages = new ArrayList<>();
        long nextRangeId;

        public Member member(long uin) {
            return members.get(uin);
        }

        public boolean isManager(long uin) {
            Member m = members.get(uin);
            return m != null && m.memberType != MEMBER;
        }
    }

    private final StubServer server;
    private final Map<Long, Group> groups = new LinkedHashMap<>();
    private final AtomicLong nextGroupUin = new AtomicLong(100000000);
    /** Group messages and notices take ids of their own range, apart from one-to-one messages. */
    private final AtomicLong nextMsgId = new AtomicLong(1000000000);

    private GroupCommands(StubServer server) {
        this.server = server;
    }

    /** The group state of a running stand-in. */
    public static GroupCommands of(StubServer server) {
        return STATES.get(server);
    }

    public synchronized Group group(long groupUin) {
        return groups.get(groupUin);
    }

    static void install(StubServer s) {
        GroupCommands state = new GroupCommands(s);
        STATES.put(s, state);
        ImServer im = s.im;
        im.on(CREATE_LARGE_GROUP, (srv, session, comm, in, out) -> {
            List<Long> uins = readUins(in);
            String title = Wire.readString(in);
            String icon = Wire.readString(in);
            Group g = state.create(session.uin, uins, title, icon);
            writeInfo(g, out);
            state.writeMembers(new ArrayList<>(g.members.values()), out);
        });
        im.on(GET_LARGE_GROUP_DETAIL, (srv, session, comm, in, out) -> {
            synchronized (state) {
                Group g = state.memberOf(in.readLongLE(), session.uin);
                writeInfo(g, out);
                state.writeMember(g.member(session.uin), out);
                state.writeMembers(new ArrayList<>(g.members.values()), out);
            }
        });
        im.on(GET_LARGE_GROUP_MEM_LIST, (srv, session, comm, in, out) -> {
            synchronized (state) {
                Group g = state.memberOf(in.readLongLE(), session.uin);
                long startId = in.readLongLE();
                int count = in.readIntLE();
                List<Member> page = new ArrayList<>();
                boolean more = false;
                for (Member m : g.members.values()) {
                    if (m.id > startId) {
                        if (page.size() < count) {
                            page.add(m);
                        } else {
                            more = true;
                        }
                    }
                }
                state.writeMembers(page, out);
                out.writeIntLE(more ? 1 : 0);
            }
        });
        im.on(SEND_LARGE_GROUP_MSG, (srv, session, comm, in, out) -> {
            long groupUin = in.readLongLE();
            long localId = in.readLongLE();
            Msg msg = state.send(session.uin, groupUin, Wire.readString(in));
            out.writeLongLE(localId);
            out.writeLongLE(msg.msgId);
            out.writeLongLE(msg.msgSendTime);
        });
        im.on(LARGE_GROUP_MSG_ARRIVAL, (srv, session, comm, in, out) -> {
            long groupUin = in.readLongLE();
            int count = in.readIntLE();
            long last = 0;
            for (int i = 0; i < count; i++) {
                last = Math.max(last, in.readLongLE());
            }
            state.arrived(groupUin, session.uin, last);
        });
        im.on(ALL_LARGE_GROUP_MSG_ARRIVAL, (srv, session, comm, in, out) ->
                state.arrived(in.readLongLE(), session.uin, Long.MAX_VALUE));
        im.on(GET_LARGE_GROUP_MSG, (srv, session, comm, in, out) -> {
            synchronized (state) {
                Group g = state.memberOf(in.readLongLE(), session.uin);
                long startMsgId = in.readLongLE();
                int count = in.readIntLE();
                List<Msg> page = new ArrayList<>();
                for (Msg msg : g.messages) {
                    if (page.size() < count && msg.msgId > startMsgId) {
                        page.add(msg);
                    }
                }
                out.writeIntLE(page.size());
                for (Msg msg : page) {
                    writeMsg(msg, s.users, out);
                }
            }
        });
        im.on(ADD_LARGE_GROUP_BY_INVITE, (srv, session, comm, in, out) -> {
            long groupUin = in.readLongLE();
            state.join(groupUin, session.uin, readUins(in), false);
        });
        im.on(REMOVE_LARGE_GROUP_MEM, (srv, session, comm, in, out) -> {
            long groupUin = in.readLongLE();
            state.remove(groupUin, session.uin, readUins(in));
        });
        im.on(GET_LARGE_GROUP_LIST, (srv, session, comm, in, out) -> {
            synchronized (state) {
                List<Group> mine = new ArrayList<>();
                for (Group g : state.groups.values()) {
                    if (g.members.containsKey(session.uin)) {
                        mine.add(g);
                    }
                }
                out.writeIntLE(mine.size());
                for (Group g : mine) {
                    writeInfo(g, out);
                    state.writeMembers(new ArrayList<>(g.members.values()), out);
                }
            }
        });
        im.on(ADD_LARGE_GROUP_ADMIN, (srv, session, comm, in, out) -> {
            long groupUin = in.readLongLE();
            state.setAdmins(groupUin, session.uin, readUins(in), true);
        });
        im.on(REMOVE_LARGE_GROUP_ADMIN, (srv, session, comm, in, out) -> {
            long groupUin = in.readLongLE();
            state.setAdmins(groupUin, session.uin, readUins(in), false);
        });
        im.on(UPDATE_TITLE_OR_ICON, (srv, session, comm, in, out) -> {
            long groupUin = in.readLongLE();
            state.retitle(groupUin, session.uin, Wire.readString(in), Wire.readString(in));
        });
        im.on(UPDATE_LARGE_GROUP_ICON, (srv, session, comm, in, out) -> {
            long groupUin = in.readLongLE();
            state.retitle(groupUin, session.uin, "", Wire.readString(in));
        });
        im.on(UPDATE_MY_NICKNAME, (srv, session, comm, in, out) -> {
            synchronized (state) {
                Group g = state.memberOf(in.readLongLE(), session.uin);
                g.member(session.uin).nickName = Wire.readString(in);
            }
        });
        im.on(QUIT_LARGE_GROUP, (srv, session, comm, in, out) -> state.quit(in.readLongLE(), session.uin));
        im.on(VIEW_PROFILE_CHAT_SET, (srv, session, comm, in, out) -> {
            long groupUin = in.readLongLE();
            int value = in.readIntLE();
            synchronized (state) {
                Group g = state.managed(groupUin, session.uin);
                g.viewProfileChatSet = value;
                state.notice(g, "update_large_group_view_profile_chat_set", session.uin,
                        value == 1 ? "群成员可以查看资料和私聊" : "群成员不能查看资料和私聊");
            }
        });
        im.on(GET_CREATOR_ADMIN_INFO, (srv, session, comm, in, out) -> {
            synchronized (state) {
                Group g = state.memberOf(in.readLongLE(), session.uin);
                out.writeLongLE(g.groupUin);
                Member creator = null;
                List<Member> admins = new ArrayList<>();
                for (Member m : g.members.values()) {
                    if (m.memberType == CREATOR) {
                        creator = m;
                    } else if (m.memberType == ADMIN) {
                        admins.add(m);
                    }
                }
                state.writeMember(creator == null ? new Member() : creator, out);
                state.writeMembers(admins, out);
            }
        });
        im.on(ADD_LARGE_GROUP_BY_QRCODE, (srv, session, comm, in, out) -> {
            Group g = state.byCode(Wire.readString(in));
            state.join(g.groupUin, session.uin, Collections.singletonList(session.uin), true);
        });
        im.on(QRCODE_CONTENT, (srv, session, comm, in, out) -> {
            synchronized (state) {
                Group g = state.byCode(Wire.readString(in));
                writeInfo(g, out);
                state.writeMembers(new ArrayList<>(g.members.values()), out);
            }
        });
        im.on(QUERY_USER_IS_IN_LARGE_GROUP, (srv, session, comm, in, out) -> {
            long groupUin = in.readLongLE();
            List<Long> asked = readUins(in);
            List<Long> found = new ArrayList<>();
            synchronized (state) {
                Group g = state.groups.get(groupUin);
                for (Long uin : asked) {
                    if (g != null && g.members.containsKey(uin)) {
                        found.add(uin);
                    }
                }
            }
            out.writeIntLE(found.size());
            for (Long uin : found) {
                out.writeLongLE(uin);
            }
        });
        im.on(MSG_NOT_DISTURB, (srv, session, comm, in, out) -> {
            synchronized (state) {
                Group g = state.memberOf(in.readLongLE(), session.uin);
                g.member(session.uin).state = in.readIntLE();
            }
        });
        im.on(LARGE_GROUP_BANNED, (srv, session, comm, in, out) -> {
            long groupUin = in.readLongLE();
            int banned = in.readIntLE();
            synchronized (state) {
                Group g = state.managed(groupUin, session.uin);
                g.banned = banned;
                state.notice(g, "update_large_group_member_say", session.uin, banned == 0 ? "群主或管理员开启了全员禁言" : "群主或管理员关闭了全员禁言");
            }
        });
        im.on(LARGE_GROUP_MEMBER_BANNED, (srv, session, comm, in, out) -> {
            long groupUin = in.readLongLE();
            long dst = in.readLongLE();
            int banned = in.readIntLE();
            synchronized (state) {
                Group g = state.managed(groupUin, session.uin);
                Member target = g.member(dst);
                if (target == null) {
                    throw new ImError(NOT_MEMBER, "not a member of this group");
                }
                if (target.memberType <= g.member(session.uin).memberType) {
                    throw new ImError(NOT_ALLOWED, "only a higher role may ban this member");
                }
                target.memberBanned = banned;
                state.notice(g, "banned_large_group_mem", session.uin,
                        state.name(g, dst) + (banned == 0 ? "被禁言" : "被解除禁言"));
            }
        });
        ImCommand dialogs = im.command(GET_HAS_NEW_MSG_DIALOG_LIST);
        im.on(GET_HAS_NEW_MSG_DIALOG_LIST, (srv, session, comm, in, out) -> {
            ByteBuf single = Unpooled.buffer();
            int count = 0;
            if (dialogs != null) {
                dialogs.handle(srv, session, comm, in, single);
                count = single.readIntLE();
            }
            ByteBuf group = Unpooled.buffer();
            count += state.writeDialogs(session.uin, group);
            out.writeIntLE(count);
            out.writeBytes(single);
            out.writeBytes(group);
        });
    }

    /** A new group of {@code creator} and the given users, titled and iconed as given. */
    public synchronized Group create(long creator, List<Long> uins, String title, String icon) {
        Group g = new Group();
        g.groupUin = nextGroupUin.incrementAndGet();
        g.groupTitle = title;
        g.isUnTitle = title.isEmpty() ? 1 : 0;
        g.groupIcon = icon;
        g.qrcode = "imkotlin://wakeup?group_info=" + UUID.randomUUID().toString().replace("-", "");
        addMember(g, creator, CREATOR);
        for (Long uin : uins) {
            // The app's picker hands on the creator too: the creator stays the creator.
            if (!g.members.containsKey(uin)) {
                addMember(g, uin, MEMBER);
            }
        }
        groups.put(g.groupUin, g);
        List<Long> others = new ArrayList<>(g.members.keySet());
        others.remove(creator);
        if (!others.isEmpty()) {
            notice(g, "add_large_group_mem", creator, name(g, creator) + "邀请" + names(g, others) + "加入了群聊");
        }
        return g;
    }

    /** Stores a group message and tells the other members; refused to non-members and the banned. */
    public synchronized Msg send(long src, long groupUin, String content) throws ImError {
        Group g = memberOf(groupUin, src);
        Member me = g.member(src);
        if (me.memberBanned == 0 || (g.banned == 0 && me.memberType == MEMBER)) {
            throw new ImError(BANNED, "banned in this group");
        }
        Msg msg = new Msg();
        msg.msgId = nextMsgId.incrementAndGet();
        msg.srcUin = src;
        msg.dstUin = groupUin;
        msg.content = content;
        msg.msgSendTime = System.currentTimeMillis() / 1000;
        g.messages.add(msg);
        me.arrived = msg.msgId;
        for (Long uin : g.members.keySet()) {
            if (uin != src) {
                server.im.push(uin, PUSH_NEW_MSG, out -> {
                    out.writeIntLE(2);
                    out.writeLongLE(groupUin);
                });
            }
        }
        return msg;
    }

    private synchronized void arrived(long groupUin, long uin, long msgId) {
        Group g = groups.get(groupUin);
        Member m = g == null ? null : g.member(uin);
        if (m != null) {
            m.arrived = Math.max(m.arrived, Math.min(msgId, nextMsgId.get()));
        }
    }

    /** Adds users to a group: by a member's invitation, or by the users themselves through its code. */
    private synchronized void join(long groupUin, long by, List<Long> uins, boolean byCode) throws ImError {
        Group g = byCode ? groups.get(groupUin) : memberOf(groupUin, by);
        List<Long> added = new ArrayList<>();
        for (Long uin : uins) {
            if (!g.members.containsKey(uin) && server.users.get(uin) != null) {
                addMember(g, uin, MEMBER);
                added.add(uin);
            }
        }
        if (added.isEmpty()) {
            return;
        }
        notice(g, "add_large_group_mem", by, byCode ? names(g, added) + "通过扫描二维码加入了群聊"
                : name(g, by) + "邀请" + names(g, added) + "加入了群聊");
    }

    /** Managers remove members of a lower role; the removed are told too. */
    private synchronized void remove(long groupUin, long by, List<Long> uins) throws ImError {
        Group g = managed(groupUin, by);
        int myType = g.member(by).memberType;
        List<Long> removed = new ArrayList<>();
        for (Long uin : uins) {
            Member m = g.member(uin);
            if (m != null && m.memberType > myType) {
                removed.add(uin);
            }
        }
        if (removed.size() < uins.size()) {
            throw new ImError(NOT_ALLOWED, "only members of a lower role may be removed");
        }
        String prompt = names(g, removed) + "被移出了群聊";
        for (Long uin : removed) {
            g.members.remove(uin);
        }
        notice(g, "remove_large_group_mem", by, prompt);
        for (Long uin : removed) {
            push(uin, "remove_large_group_mem", g, prompt);
        }
    }

    /** The creator makes members admins or admins members again. */
    private synchronized void setAdmins(long groupUin, long by, List<Long> uins, boolean add) throws ImError {
        Group g = memberOf(groupUin, by);
        if (g.member(by).memberType != CREATOR) {
            throw new ImError(NOT_ALLOWED, "only the creator sets admins");
        }
        for (Long uin : uins) {
            Member m = g.member(uin);
            if (m == null || m.memberType == CREATOR) {
                throw new ImError(NOT_MEMBER, "not a member of this group");
            }
            m.memberType = add ? ADMIN : MEMBER;
        }
        notice(g, add ? "add_large_group_admin" : "remove_large_group_admin", by,
                names(g, uins) + (add ? "成为了管理员" : "不再是管理员"));
    }

    /** Managers change the title and/or the icon (an empty value keeps it). */
    public synchronized void retitle(long groupUin, long by, String title, String icon) throws ImError {
        Group g = managed(groupUin, by);
        if (!title.isEmpty()) {
            g.groupTitle = title;
            g.isUnTitle = 0;
        }
        if (!icon.isEmpty()) {
            g.groupIcon = icon;
        }
        notice(g, "update_large_group_title_or_icon", by,
                name(g, by) + (title.isEmpty() ? "修改了群头像" : "修改群名为“" + title + "”"));
    }

    /** A member leaves; a leaving creator hands the group to the first admin, else the first member. */
    private synchronized void quit(long groupUin, long uin) throws ImError {
        Group g = memberOf(groupUin, uin);
        String prompt = name(g, uin) + "退出了群聊";
        Member left = g.members.remove(uin);
        if (g.members.isEmpty()) {
            groups.remove(groupUin);
            return;
        }
        if (left.memberType == CREATOR) {
            Member next = null;
            for (Member m : g.members.values()) {
                if (next == null || (m.memberType == ADMIN && next.memberType != ADMIN)) {
                    next = m;
                }
            }
            next.memberType = CREATOR;
        }
        notice(g, "quit_large_group", uin, prompt);
    }

    private void addMember(Group g, long uin, int type) {
        Users.User user = server.users.get(uin);
        Member m = new Member();
        m.uin = uin;
        m.nickName = user == null ? "" : user.nickName;
        m.joinTime = System.currentTimeMillis() / 1000;
        m.memberType = type;
        m.id = ++g.nextRangeId;
        m.arrived = nextMsgId.get();
        g.members.put(uin, m);
    }

    private Group memberOf(long groupUin, long uin) throws ImError {
        Group g = groups.get(groupUin);
        if (g == null) {
            throw new ImError(NO_GROUP, "no such group");
        }
        if (!g.members.containsKey(uin)) {
            throw new ImError(NOT_MEMBER, "你已不是本群成员");
        }
        return g;
    }

    private Group managed(long groupUin, long uin) throws ImError {
        Group g = memberOf(groupUin, uin);
        if (!g.isManager(uin)) {
            throw new ImError(NOT_ALLOWED, "only the creator or an admin may do this");
        }
        return g;
    }

    /** The group whose QR content is, or whose group_info parameter appears in, {@code code}. */
    private synchronized Group byCode(String code) throws ImError {
        for (Group g : groups.values()) {
            String token = g.qrcode.substring(g.qrcode.indexOf("group_info="));
            if (!code.isEmpty() && (g.qrcode.equals(code) || code.contains(token))) {
                return g;
            }
        }
        throw new ImError(NO_GROUP, "unknown group code");
    }

    private String name(Group g, long uin) {
        Member m = g.member(uin);
        if (m != null && !m.nickName.isEmpty()) {
            return m.nickName;
        }
        Users.User user = server.users.get(uin);
        return user == null || user.nickName.isEmpty() ? String.valueOf(uin) : user.nickName;
    }

    private String names(Group g, List<Long> uins) {
        StringBuilder text = new StringBuilder();
        for (Long uin : uins) {
            text.append(text.length() == 0 ? "" : "、").append(name(g, uin));
        }
        return text.toString();
    }

    /** Tells every member of the group a system notice. */
    private void notice(Group g, String pushType, long by, String prompt) {
        for (Long uin : g.members.keySet()) {
            push(uin, pushType, g, prompt);
        }
    }

    private void push(long uin, String pushType, Group g, String prompt) {
        long msgId = nextMsgId.incrementAndGet();
        String inner = "{\"groupUin\":\"" + g.groupUin + "\",\"prompt\":\"" + escape(prompt) + "\",\"uin\":\"" + uin + "\"}";
        String content = "{\"msgType\":\"system\",\"data\":{\"pushType\":\"" + pushType + "\",\"content\":\""
                + escape(inner) + "\"}}";
        server.im.push(uin, PUSH_MESSAGE, out -> {
            out.writeLongLE(msgId);
            out.writeLongLE(SYSTEM_UIN);
            out.writeLongLE(uin);
            Wire.writeString(out, content);
            out.writeLongLE(System.currentTimeMillis() / 1000);
            Wire.writeString(out, "");
            Wire.writeString(out, "");
        });
    }

    private static String escape(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /** Groups of {@code uin} with messages from others it has not acknowledged; returns their count. */
    private synchronized int writeDialogs(long uin, ByteBuf out) {
        int count = 0;
        for (Group g : groups.values()) {
            Member me = g.member(uin);
            if (me == null) {
                continue;
            }
            int unread = 0;
            Msg last = null;
            for (Msg msg : g.messages) {
                if (msg.msgId > me.arrived && msg.srcUin != uin) {
                    unread++;
                    last = msg;
                }
            }
            if (last == null) {
                continue;
            }
            count++;
            out.writeLongLE(g.groupUin);
            Wire.writeString(out, g.groupTitle);
            Wire.writeString(out, g.groupIcon);
            out.writeIntLE(2);
            out.writeIntLE(0);
            out.writeLongLE(0);
            out.writeIntLE(unread);
            writeMsg(last, server.users, out);
        }
        return count;
    }

    private static List<Long> readUins(ByteBuf in) {
        int count = in.readIntLE();
        List<Long> uins = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            uins.add(in.readLongLE());
        }
        return uins;
    }

    private static void writeInfo(Group g, ByteBuf out) {
        out.writeLongLE(g.groupUin);
        out.writeIntLE(g.isUnTitle);
        Wire.writeString(out, g.groupTitle);
        out.writeIntLE(g.members.size());
        Wire.writeString(out, g.qrcode);
        out.writeIntLE(g.viewProfileChatSet);
        Wire.writeString(out, g.groupIcon);
        out.writeIntLE(g.banned);
    }

    private void writeMember(Member m, ByteBuf out) {
        Users.User user = server.users.get(m.uin);
        out.writeLongLE(m.uin);
        Wire.writeString(out, m.nickName);
        out.writeLongLE(m.joinTime);
        out.writeIntLE(m.memberType);
        Wire.writeString(out, user == null ? "" : user.smallAvatarUrl);
        out.writeIntLE(user == null ? 0 : user.uinType);
        out.writeLongLE(user == null ? 0 : user.belongToUin);
        out.writeLongLE(m.id);
        out.writeIntLE(m.memberBanned);
        out.writeIntLE(m.state);
    }

    private void writeMembers(List<Member> members, ByteBuf out) {
        out.writeIntLE(members.size());
        for (Member m : members) {
            writeMember(m, out);
        }
    }

    private static void writeMsg(Msg msg, Users users, ByteBuf out) {
        Users.User sender = users.get(msg.srcUin);
        out.writeLongLE(msg.msgId);
        out.writeLongLE(msg.srcUin);
        out.writeLongLE(msg.dstUin);
        Wire.writeString(out, msg.content);
        out.writeLongLE(msg.msgSendTime);
        Wire.writeString(out, sender == null ? "" : sender.nickName);
        Wire.writeString(out, sender == null ? "" : sender.smallAvatarUrl);
    }
}
