package com.zalnevik.stub.server;

import io.netty.buffer.ByteBuf;

/**
 * One IM command of the stand-in. It reads the request body after the common header from
 * {@code in} and writes the reply body after the base response to {@code out}; throwing
 * {@link ImError} answers with that error code instead.
 */
public interface ImCommand {

    void handle(ImServer server, ImSession session, Wire.Comm comm, ByteBuf in, ByteBuf out) throws ImError;
}
