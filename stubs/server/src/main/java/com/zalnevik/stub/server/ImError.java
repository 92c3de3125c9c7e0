package com.zalnevik.stub.server;

/** A reply with a non-zero errorCode in its base response. */
public class ImError extends Exception {

    public final int code;
    /** The reply's fields after the base response, for replies whose app decoder reads them even on an error (or null). */
    public final java.util.function.Consumer<io.netty.buffer.ByteBuf> body;

    public ImError(int code, String message) {
        this(code, message, null);
    }

    public ImError(int code, String message, java.util.function.Consumer<io.netty.buffer.ByteBuf> body) {
        super(message);
        this.code = code;
        this.body = body;
    }
}
