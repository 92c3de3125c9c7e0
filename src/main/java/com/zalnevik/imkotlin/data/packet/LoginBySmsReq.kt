/*
 * Serializes an SMS-login request into a Netty buffer: the common header goes first, then each
 * string as a little-endian 4-byte byte count followed by its bytes plus a trailing NUL, with
 * appVersion as a 4-byte int and deviceType as one byte. getLength mirrors write term by term, so
 * the two must change together.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

data class LoginBySmsReq(
    val clientPkgBodyComm: ClientPkgBodyComm, val phoneNumber: String, val langCode: String,
    val password: String, val appVersion: Int, val deviceType: Int, val imei: String,
    val brand: String, val model: String, val apnsToken: String
) : PacketCodec {
    override fun getTimestamp(): Long = clientPkgBodyComm.messageSeq

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        // The string is encoded with Kotlin's default UTF-8, and the count includes the appended
        // NUL, so "123" is written as the count 4 followed by the bytes 31 32 33 00.
        byteBuf.writeIntLE(("$phoneNumber\u0000").toByteArray().size)
        byteBuf.writeBytes(("$phoneNumber\u0000").toByteArray())
        byteBuf.writeIntLE(("$langCode\u0000").toByteArray().size)
        byteBuf.writeBytes(("$langCode\u0000").toByteArray())
        byteBuf.writeIntLE(("$password\u0000").toByteArray().size)
        byteBuf.writeBytes(("$password\u0000").toByteArray())
        byteBuf.writeIntLE(appVersion)
        // Only the low 8 bits of deviceType are written, so values above 255 wrap.
        byteBuf.writeByte(deviceType)
        byteBuf.writeIntLE(("$imei\u0000").toByteArray().size)
        byteBuf.writeBytes(("$imei\u0000").toByteArray())
        byteBuf.writeIntLE(("$brand\u0000").toByteArray().size)
        byteBuf.writeBytes(("$brand\u0000").toByteArray())
        byteBuf.writeIntLE(("$model\u0000").toByteArray().size)
        byteBuf.writeBytes(("$model\u0000").toByteArray())
        byteBuf.writeIntLE(("$apnsToken\u0000").toByteArray().size)
        byteBuf.writeBytes(("$apnsToken\u0000").toByteArray())
    }

    /**
     * Counts encoded bytes rather than characters, so non-ASCII text adds more than one byte per
     * character; the "4 + 1" after the password term sizes appVersion and deviceType.
     */
    override fun getLength(): Int =
        clientPkgBodyComm.getLength() + 4 + ("$phoneNumber\u0000").toByteArray().size +
                4 + ("$langCode\u0000").toByteArray().size +
                4 + ("$password\u0000").toByteArray().size +
                4 + 1 + 4 + ("$imei\u0000").toByteArray().size +
                4 + ("$brand\u0000").toByteArray().size +
                4 + ("$model\u0000").toByteArray().size +
                4 + ("$apnsToken\u0000").toByteArray().size + 15

    override fun getCode(): Int = 805376016
}
