/*
 * Checks that MYMessageDecoder cuts a byte stream into frames by their length field, whether a
 * frame spans two reads or two frames share one.
 */
package com.zalnevik.framework.im.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

public class MYMessageDecoderTest {

    /** STX, pad, total length, crc, cmd, body, tail. */
    private static ByteBuf frame(int cmd, int bodySize) {
        ByteBuf buf = Unpooled.buffer();
        // The header is 14 bytes (two single bytes, three little-endian ints), plus the body and
        // one tail byte, so 15 + bodySize is the whole frame.
        buf.writeByte(0x56).writeByte(0xFF).writeIntLE(15 + bodySize).writeIntLE(0).writeIntLE(cmd);
        buf.writeZero(bodySize).writeByte(0);
        return buf;
    }

    @Test
    public void aFrameSplitAcrossReadsComesOutWhole() {
        EmbeddedChannel channel = new EmbeddedChannel(new MYMessageDecoder());
        ByteBuf whole = frame(0x10008001, 8);
        channel.writeInbound(whole.readRetainedSlice(9));
        assertNull(channel.readInbound());
        channel.writeInbound(whole.readRetainedSlice(whole.readableBytes()));
        ByteBuf out = channel.readInbound();
        // 15 + 8 = 23 bytes; cmd follows two bytes and two ints, at offset 10.
        assertEquals(23, out.readableBytes());
        assertEquals(0x10008001, out.getIntLE(10));
    }

    @Test
    public void twoFramesInOneReadComeOutSeparately() {
        EmbeddedChannel channel = new EmbeddedChannel(new MYMessageDecoder());
        channel.writeInbound(Unpooled.wrappedBuffer(frame(0x10008003, 40), frame(0x10008004, 33)));
        // 15 + 40 = 55 and 15 + 33 = 48, so each frame is cut at its own length.
        assertEquals(55, ((ByteBuf) channel.readInbound()).readableBytes());
        assertEquals(48, ((ByteBuf) channel.readInbound()).readableBytes());
    }
}
