/*
 * Keep-alive request whose body is only an 8-byte little-endian ping; getLength returns 23, which
 * is that 8 plus the fixed 15 the other requests add.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

data class HeartBeatReq(
    val ping: Long
) : PacketCodec {
    override fun write(byteBuf: ByteBuf) {
        byteBuf.writeLongLE(ping)
    }

    override fun getCode(): Int {
        return 268439553
    }

    override fun getTimestamp(): Long {
        return 0
    }

    override fun getLength(): Int {
        return 23
    }
}
