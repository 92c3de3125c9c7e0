package com.zalnevik.stub.server;

import java.util.function.Consumer;

import io.netty.buffer.ByteBuf;

/** A reply with a non-zero errorCode in its base response. */
public class ImError extends Exception {

    public final int code;
    /**
     * What follows the base response in the refusal: the app decodes a reply's whole layout
     * before it looks at the errorCode, so a reply with fields carries them (empty) here too.
     */
    public final Consumer<ByteBuf> body;

    public ImError(int code, String message) {
        this(code, message, null);
    }

    public ImError(int code, String message, Consumer<ByteBuf> body) {
        super(message);
        this.code = code;
        this.body = body;
    }
}
