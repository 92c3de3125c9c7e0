package com.zalnevik.stub.server;

import java.net.InetSocketAddress;
import java.nio.ByteOrder;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

/**
 * The IM part of the stand-in: TCP on the loopback, the plain-text handshake and confirm, then
 * AES bodies both ways, heartbeats, and a command-id → handler table for everything else (later
 * commands are added with {@link #on}). State is in memory.
 */
public class ImServer {

    public static final int HEARTBEAT = 0x10001001;
    public static final int HANDSHAKE = 0x10001003;
    public static final int CONFIRM = 0x10001004;
    /** Push telling a session that a newer login of its account replaced it. */
    public static final int KICK_USER = 0x10001007;
    /** Error code of a request no handler answers. */
    public static final int UNKNOWN_COMMAND = 404;

    private final Map<Integer, ImCommand> commands = new ConcurrentHashMap<>();
    private final Map<Channel, ImSession> connections = new ConcurrentHashMap<>();
    private final Map<Long, ImSession> online = new ConcurrentHashMap<>();
    /** sessionID → uin of every login, so a reconnecting client resumes its user. */
    private final Map<Long, Long> sessions = new ConcurrentHashMap<>();
    private final Set<Integer> dropOnce = ConcurrentHashMap.newKeySet();
    private final Map<Integer, AtomicInteger> received = new ConcurrentHashMap<>();
    private final AtomicLong nextSessionId = new AtomicLong(1000);
    private final SecureRandom random = new SecureRandom();
    private EventLoopGroup boss;
    private EventLoopGroup workers;
    private Channel serverChannel;

    /** Adds or replaces the handler of a request command. */
    public ImServer on(int requestCmd, ImCommand command) {
        commands.put(requestCmd, command);
        return this;
    }

    /** The handler of a request command, or null; lets a part wrap a handler another part installed. */
    public ImCommand command(int requestCmd) {
        return commands.get(requestCmd);
    }

    /** Listens on 127.0.0.1:port (0 = any free port) and returns the bound port. */
    public int start(int port) throws InterruptedException {
        boss = new NioEventLoopGroup(1);
        workers = new NioEventLoopGroup();
        serverChannel = new ServerBootstrap()
                .group(boss, workers)
                .channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new LengthFieldBasedFrameDecoder(ByteOrder.LITTLE_ENDIAN,
                                16 * 1024 * 1024, 2, 4, -6, 0, true));
                        ch.pipeline().addLast(new FrameHandler());
                    }
                })
                .bind("127.0.0.1", port).sync().channel();
        return ((InetSocketAddress) serverChannel.localAddress()).getPort();
    }

    public void stop() {
        if (serverChannel != null) {
            serverChannel.close().syncUninterruptibly();
            // At once, so that a stand-in started next on the same port finds it free.
            workers.shutdownGracefully(0, 1, java.util.concurrent.TimeUnit.SECONDS).syncUninterruptibly();
            boss.shutdownGracefully(0, 1, java.util.concurrent.TimeUnit.SECONDS).syncUninterruptibly();
        }
    }

    /**
     * Opens a session for a user; a client that presents this sessionID and uin in its confirm
     * packet resumes it.
     */
    public long newSession(long uin) {
        long sessionId = nextSessionId.incrementAndGet();
        sessions.put(sessionId, uin);
        return sessionId;
    }

    /** The user of a sessionID, or null: the HTTP part names its caller by it. */
    public Long uinOf(long sessionId) {
        return sessions.get(sessionId);
    }

    /**
     * Marks a user logged in on this connection; returns the new sessionID. A session of the same
     * account online elsewhere is told it was replaced (KickUser, kickType 1) before it is.
     */
    public long login(ImSession session, long uin) {
        long sessionId = newSession(uin);
        session.uin = uin;
        session.sessionId = sessionId;
        ImSession replaced = online.put(uin, session);
        if (replaced != null && replaced != session && replaced.channel.isActive()) {
            log("kicking the earlier login of " + uin);
            push(replaced, KICK_USER, out -> out.writeIntLE(1));
        }
        return sessionId;
    }

    /** Ends a login: its sessionID no longer names the user, and the user is no longer online here. */
    public void logout(ImSession session) {
        sessions.remove(session.sessionId);
        online.remove(session.uin, session);
        session.uin = 0;
        session.sessionId = 0;
    }

    /** Sends a push (encrypted: comm, base response 0, then what {@code body} writes). */
    public boolean push(long uin, int cmd, java.util.function.Consumer<ByteBuf> body) {
        ImSession session = online.get(uin);
        if (session == null || !session.channel.isActive()) {
            return false;
        }
        push(session, cmd, body);
        return true;
    }

    private void push(ImSession session, int cmd, java.util.function.Consumer<ByteBuf> body) {
        Wire.Comm comm = new Wire.Comm();
        comm.sessionId = session.sessionId;
        comm.deviceId = 2;
        comm.uin = session.uin;
        ByteBuf out = Unpooled.buffer();
        comm.write(out);
        out.writeIntLE(0);
        Wire.writeString(out, "");
        body.accept(out);
        sendEncrypted(session, cmd, out);
    }

    /** Closes every client connection, as a dropped network would. */
    public void dropConnections() {
        for (Channel channel : connections.keySet()) {
            channel.close();
        }
    }

    /** The next request with this command closes its connection unanswered. */
    public void dropOnNext(int requestCmd) {
        dropOnce.add(requestCmd);
    }

    /** How many requests of this command arrived (after decryption). */
    public int received(int requestCmd) {
        AtomicInteger count = received.get(requestCmd);
        return count == null ? 0 : count.get();
    }

    public boolean isOnline(long uin) {
        ImSession session = online.get(uin);
        return session != null && session.channel.isActive();
    }

    private void handshake(ImSession session, ByteBuf in) {
        Wire.Comm comm = Wire.Comm.read(in);
        String clientPublicKey = Wire.readString(in);
        session.ecdh = new Ecdh();
        session.serverPublicKey = Base64.getEncoder().encodeToString(session.ecdh.publicKey);
        byte[] nonce = new byte[12];
        random.nextBytes(nonce);
        session.nonce = Base64.getEncoder().encodeToString(nonce);
        String secret = session.ecdh.sharedSecretHex(Base64.getDecoder().decode(clientPublicKey));
        session.aesKey = secret.substring(0, 16);
        session.aesIv = secret.substring(16, 32);
        Wire.Comm reply = new Wire.Comm();
        reply.messageSeq = comm.messageSeq;
        reply.deviceId = 2;
        ByteBuf out = Unpooled.buffer();
        reply.write(out);
        Wire.writeString(out, session.serverPublicKey);
        Wire.writeString(out, session.nonce);
        session.channel.writeAndFlush(Wire.frame(Wire.replyCmd(HANDSHAKE), Wire.bytes(out)));
    }

    /** Checks the client's proof of the shared key, then resumes its user if it names a live session. */
    private void confirm(ImSession session, ByteBuf in) {
        Wire.Comm comm = Wire.Comm.read(in);
        in.readLongLE();
        String sign = Wire.readString(in);
        String proof = session.aesKey == null ? "" : new String(Wire.aes(Cipher.DECRYPT_MODE,
                Base64.getDecoder().decode(sign), session.aesKey, session.aesIv));
        if (!proof.equals(Wire.sha256Hex(session.serverPublicKey + session.nonce))) {
            log("confirm sign rejected");
            session.channel.close();
            return;
        }
        session.confirmed = true;
        Long uin = sessions.get(comm.sessionId);
        if (comm.uin != 0 && uin != null && uin == comm.uin) {
            session.uin = comm.uin;
            session.sessionId = comm.sessionId;
            online.put(comm.uin, session);
        }
        ByteBuf out = Unpooled.buffer();
        comm.write(out);
        session.channel.writeAndFlush(Wire.frame(Wire.replyCmd(CONFIRM), Wire.bytes(out)));
    }

    private void request(ImSession session, int cmd, ByteBuf in) {
        Wire.Comm comm = Wire.Comm.read(in);
        if (dropOnce.remove(cmd)) {
            log(String.format("dropping the link on 0x%08X", cmd));
            session.channel.close();
            return;
        }
        Wire.Comm replyComm = new Wire.Comm();
        replyComm.sessionId = session.sessionId;
        replyComm.messageSeq = comm.messageSeq;
        replyComm.deviceId = comm.deviceId;
        replyComm.uin = session.uin;
        ByteBuf extra = Unpooled.buffer();
        int code = 0;
        String message = "";
        ImCommand command = commands.get(cmd);
        if (command == null) {
            code = UNKNOWN_COMMAND;
            message = "unknown command";
        } else {
            try {
                command.handle(this, session, comm, in, extra);
            } catch (ImError e) {
                code = e.code;
                message = e.getMessage();
                // The app decodes an error reply's body as it decodes a success: the fields it
                // reads come back as the error's body writes them, else zero or empty.
                extra.clear();
                if (e.body != null) {
                    e.body.accept(extra);
                } else {
                    extra.writeZero(256);
                }
            }
        }
        ByteBuf out = Unpooled.buffer();
        replyComm.write(out);
        out.writeIntLE(code);
        Wire.writeString(out, message);
        out.writeBytes(extra);
        sendEncrypted(session, Wire.replyCmd(cmd), out);
    }

    private void sendEncrypted(ImSession session, int cmd, ByteBuf plain) {
        byte[] body = Wire.aes(Cipher.ENCRYPT_MODE, Wire.bytes(plain), session.aesKey, session.aesIv);
        session.channel.writeAndFlush(Wire.frame(cmd, body));
    }

    private static void log(String text) {
        System.out.println("[stub-im] " + text);
    }

    /** One whole frame per read: header, body, tail. */
    private class FrameHandler extends SimpleChannelInboundHandler<ByteBuf> {

        @Override
        public void channelActive(ChannelHandlerContext ctx) {
            connections.put(ctx.channel(), new ImSession(ctx.channel()));
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            ImSession session = connections.remove(ctx.channel());
            if (session != null && session.uin != 0) {
                online.remove(session.uin, session);
            }
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, ByteBuf frame) {
            ImSession session = connections.get(ctx.channel());
            frame.skipBytes(2);
            int size = frame.readIntLE();
            frame.skipBytes(4);
            int cmd = frame.readIntLE();
            ByteBuf body = frame.readSlice(size - Wire.FRAME_OVERHEAD);
            log(String.format("0x%08X, %d bytes", cmd, size));
            if (cmd == HANDSHAKE) {
                handshake(session, body);
                return;
            }
            if (cmd == CONFIRM) {
                confirm(session, body);
                return;
            }
            if (!session.confirmed) {
                log("request before the handshake, closing");
                ctx.close();
                return;
            }
            ByteBuf plain = Unpooled.wrappedBuffer(Wire.aes(Cipher.DECRYPT_MODE, Wire.bytes(body),
                    session.aesKey, session.aesIv));
            received.computeIfAbsent(cmd, k -> new AtomicInteger()).incrementAndGet();
            if (cmd == HEARTBEAT) {
                ByteBuf out = Unpooled.buffer(8);
                out.writeLongLE(plain.readLongLE());
                ctx.writeAndFlush(Wire.frame(Wire.replyCmd(HEARTBEAT), Wire.bytes(out)));
                return;
            }
            request(session, cmd, plain);
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            log("error: " + cause);
            ctx.close();
        }
    }
}
