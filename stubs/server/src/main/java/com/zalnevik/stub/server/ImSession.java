package com.zalnevik.stub.server;

import io.netty.channel.Channel;

/**
 * What the stand-in knows about one connection: its handshake keys and, once logged in (or
 * resumed by the confirm packet's sessionID and uin), the user it belongs to.
 */
public class ImSession {

    public final Channel channel;
    Ecdh ecdh;
    String serverPublicKey;
    String nonce;
    String aesKey;
    String aesIv;
    boolean confirmed;
    public long uin;
    public long sessionId;

    public ImSession(Channel channel) {
        this.channel = channel;
    }
}
