/*
 * Decodes a keep-alive reply by reading a single little-endian 8-byte pong from the buffer.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class HeartBeatResp constructor(
    private val pong: Long
) {

    companion object {

        fun decode(byteBuf: ByteBuf): HeartBeatResp {
            val pong = byteBuf.readLongLE()
            return HeartBeatResp(pong)
        }
    }
}
