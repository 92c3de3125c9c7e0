package com.zalnevik.stub.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The stand-in's voice-call signalling: a call is started by one account to another, rings until
 * the callee accepts or rejects it, the caller cancels it or the ring time runs out, and once
 * accepted is ended by either side. Each step is told to the other party as a system message
 * (pushType {@code start/accept/reject/cancel/end/timeout_audio_call}); the callee's start notice
 * carries what it needs to answer (channel key and name, the caller's uin and nick name). The
 * audio itself goes through the voice engine's channel, not through here.
 */
public final class CallCommands {

    public static final int START_AUDIO_CALL = 0x60011017;
    public static final int ACCEPT_AUDIO_CALL = 0x60011018;
    public static final int REJECT_AUDIO_CALL = 0x60011019;
    public static final int CANCEL_AUDIO_CALL = 0x6001101A;
    public static final int END_AUDIO_CALL = 0x6001101B;
    /** Push: one system message (Message2). */
    public static final int PUSH_MESSAGE = 0x60028000;
    public static final int ERR_NO_USER = 55001;
    /** Either party is already in a call. */
    public static final int ERR_BUSY = 55030;
    /** No such call, or not one this account may take this step in now. */
    public static final int ERR_NO_CALL = 55031;
    public static final long SYSTEM_UIN = 10000;

    private static final Map<StubServer, CallCommands> STATES = Collections.synchronizedMap(new WeakHashMap<>());
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "stub-call-timer");
        thread.setDaemon(true);
        return thread;
    });

    /** One call: its channel key and name, the two parties, and whether it was answered. */
    public static final class Call {
        public final String key;
        public final String name;
        public final long caller;
        public final long callee;
        public boolean talking;
        ScheduledFuture<?> timeout;

        Call(String key, String name, long caller, long callee) {
            this.key = key;
            this.name = name;
            this.caller = caller;
            this.callee = callee;
        }
    }

    private final StubServer server;
    private final AtomicLong nextCall = new AtomicLong();
    private final AtomicLong nextMsgId = new AtomicLong(2000000000);
    private final Map<String, Call> calls = new HashMap<>();
    private final Map<Long, List<String>> told = new HashMap<>();
    private long ringMillis = 30000;

    private CallCommands(StubServer server) {
        this.server = server;
    }

    /** The call state of a running stand-in. */
    public static CallCommands of(StubServer server) {
        return STATES.get(server);
    }

    static void install(StubServer s) {
        CallCommands state = new CallCommands(s);
        STATES.put(s, state);
        s.im.on(START_AUDIO_CALL, (srv, session, comm, in, out) -> {
            Call call;
            try {
                call = state.start(session.uin, in.readLongLE());
            } catch (ImError e) {
                // The app reads the key and name of a refused start too: empty ones.
                throw new ImError(e.code, e.getMessage(), body -> {
                    Wire.writeString(body, "");
                    Wire.writeString(body, "");
                });
            }
            Wire.writeString(out, call.key);
            Wire.writeString(out, call.name);
        });
        s.im.on(ACCEPT_AUDIO_CALL, (srv, session, comm, in, out) -> state.accept(session.uin, key(in)));
        s.im.on(REJECT_AUDIO_CALL, (srv, session, comm, in, out) -> state.reject(session.uin, key(in)));
        s.im.on(CANCEL_AUDIO_CALL, (srv, session, comm, in, out) -> state.cancel(session.uin, key(in)));
        s.im.on(END_AUDIO_CALL, (srv, session, comm, in, out) -> state.end(session.uin, key(in)));
    }

    /** The call key of an accept/reject/cancel/end request (dstUin, key, name). */
    private static String key(io.netty.buffer.ByteBuf in) {
        in.readLongLE();
        return Wire.readString(in);
    }

    /** Test API: how long a call rings before both parties are told it timed out. */
    public synchronized void setRingTimeout(long millis) {
        ringMillis = millis;
    }

    /** Starts a call from {@code caller} to {@code callee}, which then rings. */
    public synchronized Call start(long caller, long callee) throws ImError {
        Users.User to = server.users.get(callee);
        if (to == null) {
            throw new ImError(ERR_NO_USER, "no such user");
        }
        if (callOf(caller) != null || callOf(callee) != null) {
            throw new ImError(ERR_BUSY, "对方正忙");
        }
        long n = nextCall.incrementAndGet();
        Call call = new Call(UUID.randomUUID().toString().replace("-", ""), "call-" + n, caller, callee);
        calls.put(call.key, call);
        call.timeout = TIMER.schedule(() -> timeout(call), ringMillis, TimeUnit.MILLISECONDS);
        Users.User from = server.users.get(caller);
        String preContent = "{\"channelKey\":\"" + call.key + "\",\"userId\":\"" + callee + "\",\"destId\":\"" + caller
                + "\",\"channelName\":\"" + call.name + "\",\"nickName\":\"" + escape(from == null ? "" : from.nickName) + "\"}";
        tell(callee, caller, "start_audio_call", preContent);
        System.out.println("[stub-im] call " + call.name + " " + caller + " -> " + callee);
        return call;
    }

    /** The callee answers a ringing call; the caller is told. */
    public synchronized void accept(long by, String key) throws ImError {
        Call call = ringing(key, by, true);
        call.timeout.cancel(false);
        call.talking = true;
        tell(call.caller, by, "accept_audio_call", channel(call));
    }

    /** The callee declines a ringing call; the caller is told. */
    public synchronized void reject(long by, String key) throws ImError {
        Call call = ringing(key, by, true);
        drop(call);
        tell(call.caller, by, "reject_audio_call", channel(call));
    }

    /** The caller gives up a ringing call; the callee is told. */
    public synchronized void cancel(long by, String key) throws ImError {
        Call call = ringing(key, by, false);
        drop(call);
        tell(call.callee, by, "cancel_audio_call", channel(call));
    }

    /** Either party hangs up an answered call; the other is told. */
    public synchronized void end(long by, String key) throws ImError {
        Call call = calls.get(key);
        if (call == null || !call.talking || (by != call.caller && by != call.callee)) {
            throw new ImError(ERR_NO_CALL, "no such call");
        }
        drop(call);
        tell(by == call.caller ? call.callee : call.caller, by, "end_audio_call", channel(call));
    }

    /** The call {@code uin} is in (ringing or answered), or null. */
    public synchronized Call callOf(long uin) {
        for (Call call : calls.values()) {
            if (call.caller == uin || call.callee == uin) {
                return call;
            }
        }
        return null;
    }

    /** The call notices sent to {@code uin} (its pushTypes, oldest first), whether or not it was online. */
    public synchronized List<String> told(long uin) {
        return new ArrayList<>(told.getOrDefault(uin, Collections.emptyList()));
    }

    private synchronized void timeout(Call call) {
        if (calls.get(call.key) != call || call.talking) {
            return;
        }
        drop(call);
        tell(call.caller, SYSTEM_UIN, "timeout_audio_call", channel(call));
        tell(call.callee, SYSTEM_UIN, "timeout_audio_call", channel(call));
    }

    private Call ringing(String key, long by, boolean callee) throws ImError {
        Call call = calls.get(key);
        if (call == null || call.talking || by != (callee ? call.callee : call.caller)) {
            throw new ImError(ERR_NO_CALL, "no such call");
        }
        return call;
    }

    private void drop(Call call) {
        calls.remove(call.key);
        call.timeout.cancel(false);
    }

    private static String channel(Call call) {
        return "{\"channelKey\":\"" + call.key + "\",\"channelName\":\"" + call.name + "\"}";
    }

    /** Pushes the system message {@code pushType} from {@code src} to {@code uin}, and notes it. */
    private void tell(long uin, long src, String pushType, String inner) {
        told.computeIfAbsent(uin, k -> new ArrayList<>()).add(pushType);
        long msgId = nextMsgId.incrementAndGet();
        String content = "{\"msgType\":\"system\",\"data\":{\"pushType\":\"" + pushType + "\",\"content\":\""
                + escape(inner) + "\"}}";
        Users.User from = server.users.get(src);
        server.im.push(uin, PUSH_MESSAGE, out -> {
            out.writeLongLE(msgId);
            out.writeLongLE(src);
            out.writeLongLE(uin);
            Wire.writeString(out, content);
            out.writeLongLE(System.currentTimeMillis() / 1000);
            Wire.writeString(out, from == null ? "" : from.nickName);
            Wire.writeString(out, from == null ? "" : from.smallAvatarUrl);
        });
    }

    private static String escape(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
