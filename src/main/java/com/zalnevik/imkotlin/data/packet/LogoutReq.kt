/*
 * Serializes a logout request: the common header, appVersion as a little-endian int, and
 * deviceType as one byte. Then come imei, brand and model, each as a 4-byte length that covers the
 * string plus a trailing NUL, followed by those bytes.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

data class LogoutReq(
    val clientPkgBodyComm: ClientPkgBodyComm, val appVersion: Int, val deviceType: Int,
    val imei: String, val brand: String, val model: String
) : PacketCodec {
    override fun getTimestamp(): Long = clientPkgBodyComm.messageSeq

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        byteBuf.writeIntLE(appVersion)
        byteBuf.writeByte(deviceType)

        byteBuf.writeIntLE(("$imei\u0000").toByteArray().size)
        byteBuf.writeBytes(("$imei\u0000").toByteArray())

        byteBuf.writeIntLE(("$brand\u0000").toByteArray().size)
        byteBuf.writeBytes(("$brand\u0000").toByteArray())

        byteBuf.writeIntLE(("$model\u0000").toByteArray().size)
        byteBuf.writeBytes(("$model\u0000").toByteArray())
    }

    /**
     * Must stay in step with write; an empty imei still costs 4 + 1, since the NUL alone is one
     * byte.
     */
    override fun getLength(): Int =
        clientPkgBodyComm.getLength() + 4 + 1 + 4 + ("$imei\u0000").toByteArray().size +
                4 + ("$brand\u0000").toByteArray().size + 4 + ("$model\u0000").toByteArray().size + 15

    override fun getCode(): Int = 805376004
}
