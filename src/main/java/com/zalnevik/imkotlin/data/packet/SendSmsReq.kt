/*
 * Encodes an SMS request. It writes the common body, then the phone number and the language code
 * as int-prefixed, NUL-terminated UTF-8 strings, then BusinessType as a little-endian int.
 * getLength sums the same layout, so the two must change together.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

data class SendSmsReq(
        val clientPkgBodyComm: ClientPkgBodyComm,
        val phoneNumber: String,
        val langCode: String,
        val BusinessType: Int
) : PacketCodec {
    override fun getTimestamp(): Long = clientPkgBodyComm.messageSeq
    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        // An empty phone number still writes a prefix of 1 and one NUL byte.
        val bytes_phoneNumber = (phoneNumber+"\u0000").toByteArray(Charsets.UTF_8)
        byteBuf.writeIntLE(bytes_phoneNumber.size)
        byteBuf.writeBytes((phoneNumber+"\u0000").toByteArray(Charsets.UTF_8))
        val bytes_langCode = (langCode+"\u0000").toByteArray(Charsets.UTF_8)
        byteBuf.writeIntLE(bytes_langCode.size)
        byteBuf.writeBytes((langCode+"\u0000").toByteArray(Charsets.UTF_8))
        byteBuf.writeIntLE(BusinessType)
    }
    override fun getLength(): Int {
            var length = clientPkgBodyComm.getLength() + 0
            run {
                val bytes_phoneNumber = (phoneNumber + "\u0000").toByteArray(Charsets.UTF_8)
                length += 4
                length += bytes_phoneNumber.size
            }
            run {
                val bytes_langCode = (langCode + "\u0000").toByteArray(Charsets.UTF_8)
                length += 4
                length += bytes_langCode.size
            }
            length += 4
            // Example: phone "123" (4 bytes with its NUL) and langCode "en" (3 bytes) give the
            // common body plus 8 + 7 + 4, plus the fixed 15.
            return length + 15
        }
    override fun getCode(): Int {
            return 0x30011006
        }
}
