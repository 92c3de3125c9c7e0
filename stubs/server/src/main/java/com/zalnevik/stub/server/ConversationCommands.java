package com.zalnevik.stub.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

import io.netty.buffer.ByteBuf;

/**
 * The stand-in's one-to-one messages, friend list and greet box summary: messages are kept per
 * pair with one global increasing msgId; a message stays "new" for its recipient until an arrival
 * receipt names it (or all of its sender's). Storing a message pushes the new-message notice to a
 * connected recipient, who then pulls the dialogs with new messages and, in a chat, the history.
 */
public final class ConversationCommands {

    public static final int GET_FRIEND_LIST = 0x7000100C;
    public static final int GET_HAS_NEW_MSG_DIALOG_LIST = 0x60011024;
    public static final int GET_SINGLE_CHAT_MSG = 0x60011008;
    public static final int MSG_ARRIVAL = 0x60011023;
    public static final int ALL_SINGLE_MSG_ARRIVAL = 0x60011015;
    public static final int PULL_LAST_GREET_INFO = 0x7000100B;
    /** Push: a one-to-one message waits for the recipient (body: ChatType i32, dstUin i64). */
    public static final int PUSH_SINGLE_MSG = 0x60018000;

    private static final Map<StubServer, ConversationCommands> STATES =
            Collections.synchronizedMap(new WeakHashMap<>());

    /** One stored message, the fields of the app's {@code Message2}. */
    public static final class Msg {
        public long msgId;
        public long srcUin;
        public long dstUin;
        public String content;
        /** Seconds. */
        public long msgSendTime;
        public boolean arrived;

        void write(ByteBuf out, Users users) {
            Users.User sender = users.get(srcUin);
            out.writeLongLE(msgId);
            out.writeLongLE(srcUin);
            out.writeLongLE(dstUin);
            Wire.writeString(out, content);
            out.writeLongLE(msgSendTime);
            Wire.writeString(out, sender == null ? "" : sender.nickName);
            Wire.writeString(out, sender == null ? "" : sender.smallAvatarUrl);
        }
    }

    /** One greeting, the fields of the app's {@code GreetInfo}. */
    public static final class Greet {
        public long greetId;
        public long sendUin;
        public long receiveUin;
        public long sendTime;
        public int greetStatus;
        public int read;
        public String content;
    }

    private final StubServer server;
    private final AtomicLong nextMsgId = new AtomicLong();
    private final AtomicLong nextGreetId = new AtomicLong();
    private final List<Msg> messages = new ArrayList<>();
    private final List<Greet> greets = new ArrayList<>();

    private ConversationCommands(StubServer server) {
        this.server = server;
    }

    /** The message state of a running stand-in. */
    public static ConversationCommands of(StubServer server) {
        return STATES.get(server);
    }

    static void install(StubServer s) {
        ConversationCommands state = new ConversationCommands(s);
        STATES.put(s, state);
        s.im.on(GET_FRIEND_LIST, (srv, session, comm, in, out) -> {
            List<Users.User> friends = new ArrayList<>();
            Users.User me = s.users.get(session.uin);
            if (me != null) {
                for (Long uin : me.friends) {
                    Users.User friend = s.users.get(uin);
                    if (friend != null) {
                        friends.add(friend);
                    }
                }
            }
            out.writeIntLE(friends.size());
            for (Users.User friend : friends) {
                friend.write(out);
            }
        });
        s.im.on(GET_HAS_NEW_MSG_DIALOG_LIST, (srv, session, comm, in, out) -> state.writeDialogs(session.uin, out));
        s.im.on(GET_SINGLE_CHAT_MSG, (srv, session, comm, in, out) -> {
            long peer = in.readLongLE();
            long startMsgId = in.readLongLE();
            int count = in.readIntLE();
            List<Msg> page = state.history(session.uin, peer, startMsgId, count);
            out.writeIntLE(page.size());
            for (Msg msg : page) {
                msg.write(out, s.users);
            }
        });
        s.im.on(MSG_ARRIVAL, (srv, session, comm, in, out) -> {
            long peer = in.readLongLE();
            int count = in.readIntLE();
            List<Long> ids = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ids.add(in.readLongLE());
            }
            state.arrived(session.uin, peer, ids);
        });
        s.im.on(ALL_SINGLE_MSG_ARRIVAL, (srv, session, comm, in, out) -> state.arrived(session.uin, in.readLongLE(), null));
        s.im.on(PULL_LAST_GREET_INFO, (srv, session, comm, in, out) -> state.writeLastGreet(session.uin, out));
    }

    /**
     * Stores a one-to-one message from {@code src} to {@code dst} and tells {@code dst}, if
     * connected, that it has a new message; returns the stored message (its msgId and time are
     * the send reply's). The send-message command stores through here.
     */
    public Msg store(long src, long dst, String content) {
        Msg msg = new Msg();
        synchronized (messages) {
            msg.msgId = nextMsgId.incrementAndGet();
            msg.srcUin = src;
            msg.dstUin = dst;
            msg.content = content;
            msg.msgSendTime = System.currentTimeMillis() / 1000;
            messages.add(msg);
        }
        server.im.push(dst, PUSH_SINGLE_MSG, out -> {
            out.writeIntLE(1);
            out.writeLongLE(src);
        });
        return msg;
    }

    /** Every greeting, oldest first (a copy). */
    public List<Greet> greets() {
        synchronized (greets) {
            return new ArrayList<>(greets);
        }
    }

    /** Stores a greeting from {@code src} to {@code dst}; the greet box summary reports it. */
    public Greet greet(long src, long dst, String content) {
        Greet greet = new Greet();
        synchronized (greets) {
            greet.greetId = nextGreetId.incrementAndGet();
            greet.sendUin = src;
            greet.receiveUin = dst;
            greet.sendTime = System.currentTimeMillis() / 1000;
            greet.content = content;
            greets.add(greet);
        }
        return greet;
    }

    /** Messages to {@code uin} that no arrival receipt has named yet. */
    public int unarrived(long uin) {
        int count = 0;
        synchronized (messages) {
            for (Msg msg : messages) {
                if (msg.dstUin == uin && !msg.arrived) {
                    count++;
                }
            }
        }
        return count;
    }

    /** One dialog per sender with unarrived messages to {@code uin}: count, then HasNewMsgDialog each. */
    private void writeDialogs(long uin, ByteBuf out) {
        Map<Long, List<Msg>> bySender = new LinkedHashMap<>();
        synchronized (messages) {
            for (Msg msg : messages) {
                if (msg.dstUin == uin && !msg.arrived) {
                    bySender.computeIfAbsent(msg.srcUin, k -> new ArrayList<>()).add(msg);
                }
            }
        }
        out.writeIntLE(bySender.size());
        for (Map.Entry<Long, List<Msg>> dialog : bySender.entrySet()) {
            Users.User peer = server.users.get(dialog.getKey());
            List<Msg> unread = dialog.getValue();
            out.writeLongLE(dialog.getKey());
            Wire.writeString(out, peer == null ? "" : peer.nickName);
            Wire.writeString(out, peer == null ? "" : peer.smallAvatarUrl);
            out.writeIntLE(1);
            out.writeIntLE(peer == null ? 0 : peer.uinType);
            out.writeLongLE(peer == null ? 0 : peer.belongToUin);
            out.writeIntLE(unread.size());
            unread.get(unread.size() - 1).write(out, server.users);
        }
    }

    /** The peer's messages to {@code uin} after {@code startMsgId}, oldest first, at most {@code count}. */
    private List<Msg> history(long uin, long peer, long startMsgId, int count) {
        List<Msg> page = new ArrayList<>();
        synchronized (messages) {
            for (Msg msg : messages) {
                if (page.size() < count && msg.srcUin == peer && msg.dstUin == uin && msg.msgId > startMsgId) {
                    page.add(msg);
                }
            }
        }
        return page;
    }

    /** Marks the peer's messages to {@code uin} arrived: those named, or all when {@code ids} is null. */
    private void arrived(long uin, long peer, List<Long> ids) {
        synchronized (messages) {
            for (Msg msg : messages) {
                if (msg.srcUin == peer && msg.dstUin == uin && (ids == null || ids.contains(msg.msgId))) {
                    msg.arrived = true;
                }
            }
        }
    }

    /** exist, the latest greeting to {@code uin} (GreetInfo with its sender), its unread count. */
    private void writeLastGreet(long uin, ByteBuf out) {
        Greet last = null;
        int unread = 0;
        synchronized (greets) {
            for (Greet greet : greets) {
                if (greet.receiveUin == uin) {
                    last = greet;
                    unread += greet.read == 0 ? 1 : 0;
                }
            }
        }
        out.writeIntLE(last == null ? 0 : 1);
        Greet shown = last == null ? new Greet() : last;
        out.writeLongLE(shown.greetId);
        out.writeLongLE(shown.sendUin);
        out.writeLongLE(shown.receiveUin);
        out.writeLongLE(shown.sendTime);
        out.writeIntLE(shown.greetStatus);
        out.writeIntLE(shown.read);
        Wire.writeString(out, shown.content == null ? "" : shown.content);
        Users.User sender = server.users.get(shown.sendUin);
        (sender == null ? new Users.User() : sender).write(out);
        out.writeIntLE(unread);
    }
}
