package com.zalnevik.framework.im.codec;

import java.nio.ByteOrder;

import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

/**
 * @ClassName MYMessageDecoder
 * @Description 拆包: emits one whole frame (header, body, tail) per buffer. The header's dataSize
 * (int32 LE at offset 2) is the total frame length, header included, so the length field is
 * adjusted by -6 (the two bytes before it and its own four).
 */
public class MYMessageDecoder extends LengthFieldBasedFrameDecoder {

    private static final int MAX_FRAME_LENGTH = 16 * 1024 * 1024;

    public MYMessageDecoder() {
        super(ByteOrder.LITTLE_ENDIAN, MAX_FRAME_LENGTH, 2, 4, -6, 0, true);
    }
}
