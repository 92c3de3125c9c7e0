package com.zalnevik.stub.server;

/** A reply with a non-zero errorCode in its base response. */
public class ImError extends Exception {

    public final int code;

    public ImError(int code, String message) {
        super(message);
        this.code = code;
    }
}
