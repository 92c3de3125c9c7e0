/*
 * Builds an SMS check request and writes it into a Netty buffer. It writes the common header, then
 * the phone number, language code and SMS code as length-prefixed, NUL-terminated strings, then
 * BusinessType. getTimestamp reports the header's messageSeq, and getCode returns a fixed packet
 * code.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

data class SmsCheckReq(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    private val phoneNumber: String,
    private val langCode: String,
    private val smdCode: String,
    private val BusinessType: Int,
) : PacketCodec {


    override fun getTimestamp(): Long = clientPkgBodyComm.messageSeq

    override fun getCode(): Int = 805376007

    /**
     * Each string costs 4 bytes of length plus its UTF-8 bytes and a NUL. For example, smdCode
     * "1234" adds 4 + 5 = 9. BusinessType adds 4, and 15 is added at the end.
     */
    override fun getLength(): Int {
        return 0 +
                clientPkgBodyComm.getLength() +
                4 +
                (phoneNumber + '\u0000').toByteArray().size +
                4 +
                (langCode + '\u0000').toByteArray().size +
                4 +
                (smdCode + '\u0000').toByteArray().size +
                4 + 15
    }

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        // Every prefix counts the trailing NUL and is computed the same way as the bytes that
        // follow, so the prefix and the data agree.
        byteBuf.writeIntLE((phoneNumber + '\u0000').toByteArray().size)
        byteBuf.writeBytes((phoneNumber + '\u0000').toByteArray())
        byteBuf.writeIntLE((langCode + '\u0000').toByteArray().size)
        byteBuf.writeBytes((langCode + '\u0000').toByteArray())
        byteBuf.writeIntLE((smdCode + '\u0000').toByteArray().size)
        byteBuf.writeBytes((smdCode + '\u0000').toByteArray())
        // BusinessType is written as a 4-byte little-endian int, matching the 4 counted in
        // getLength.
        byteBuf.writeIntLE(BusinessType)
    }

    override fun toString(): String {
        return "SmsCheckReq(clientPkgBodyComm=$clientPkgBodyComm, phoneNumber=$phoneNumber, langCode=$langCode, smdCode=$smdCode, BusinessType=$BusinessType)"
    }

}
