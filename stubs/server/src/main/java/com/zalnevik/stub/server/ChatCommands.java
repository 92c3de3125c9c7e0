package com.zalnevik.stub.server;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The stand-in's send-message command: a one-to-one message is stored (and its recipient told)
 * through {@link ConversationCommands#store}, and the reply gives back the sender's localId with
 * the server's msgId and send time. History and arrival receipts are ConversationCommands'.
 */
public final class ChatCommands {

    public static final int SEND_MSG = 0x60011001;
    /** The error a send to an account the stand-in does not know gets. */
    public static final int ERR_NO_USER = 55001;

    private static final Map<StubServer, ChatCommands> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    private ImError refuseNext;

    /** The send state of a running stand-in. */
    public static ChatCommands of(StubServer server) {
        return STATES.get(server);
    }

    /**
     * Test API: the next send-message request is answered with this error (as a server that is
     * failing would), the one after it is served again.
     */
    public synchronized void refuseNextSend(int code, String message) {
        refuseNext = new ImError(code, message);
    }

    private synchronized ImError takeRefusal() {
        ImError error = refuseNext;
        refuseNext = null;
        return error;
    }

    static void install(StubServer s) {
        ChatCommands state = new ChatCommands();
        STATES.put(s, state);
        s.im.on(SEND_MSG, (srv, session, comm, in, out) -> {
            long dstUin = in.readLongLE();
            long localId = in.readLongLE();
            String content = Wire.readString(in);
            ImError refusal = state.takeRefusal();
            if (refusal != null) {
                throw refusal;
            }
            if (s.users.get(dstUin) == null) {
                throw new ImError(ERR_NO_USER, "no such user");
            }
            ConversationCommands.Msg msg = ConversationCommands.of(s).store(session.uin, dstUin, content);
            System.out.println("[stub-im] message " + msg.msgId + " " + session.uin + " -> " + dstUin + ": " + content);
            out.writeLongLE(localId);
            out.writeLongLE(msg.msgId);
            out.writeLongLE(msg.msgSendTime);
        });
    }
}
