package com.zalnevik.stub.server;

import java.util.ArrayList;
import java.util.List;

import io.netty.buffer.ByteBuf;

/**
 * The stand-in's part of the last registration step: the accounts a newly registered user may
 * send a first greeting to (others who have a profile, are not yet friends and have not been
 * greeted by the caller).
 */
public final class RegisterCommands {

    public static final int GET_WANT_GREET_UIN_LIST = 0x7000100A;
    /** At most this many accounts are offered. */
    static final int MAX_OFFERED = 20;

    private RegisterCommands() {
    }

    static void install(StubServer s) {
        s.im.on(GET_WANT_GREET_UIN_LIST, (srv, session, comm, in, out) -> {
            Users.User me = s.users.get(session.uin);
            if (me == null) {
                throw new ImError(LoginCommands.NOT_LOGGED_IN, "未登录");
            }
            List<Long> greeted = new ArrayList<>();
            for (ConversationCommands.Greet g : ConversationCommands.of(s).greets()) {
                if (g.sendUin == me.uin) {
                    greeted.add(g.receiveUin);
                }
            }
            List<Users.User> offered = new ArrayList<>();
            for (Users.User u : s.users.all()) {
                if (offered.size() < MAX_OFFERED && u.uin != me.uin && !u.nickName.isEmpty()
                        && !me.friends.contains(u.uin) && !greeted.contains(u.uin)) {
                    offered.add(u);
                }
            }
            out.writeIntLE(offered.size());
            for (Users.User u : offered) {
                u.write(out);
            }
        });
    }
}
