/*
 * Packet contract: write itself into a Netty ByteBuf and report its timestamp, code and length.
 */
package com.zalnevik.imkotlin.data.packet.base

import io.netty.buffer.ByteBuf

interface PacketCodec {
    fun write(buf: ByteBuf)

    fun getTimestamp(): Long

    fun getCode(): Int

    fun getLength(): Int
}
