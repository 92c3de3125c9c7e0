/*
 * Builds the request that sets a new password after an SMS step and writes it into a Netty buffer.
 * It writes the common header, then three length-prefixed, NUL-terminated strings, then a 64-bit
 * BusinessId, all little-endian. getLength adds up the same field sizes plus a fixed 15, so a
 * field added to write must also be counted there.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

data class SetNewPasswordBySmsReq(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    private val phoneNumber: String,
    private val langCode: String,
    private val targetPasswd: String,
    private val BusinessId: Long,
) : PacketCodec {


    override fun getTimestamp(): Long = clientPkgBodyComm.messageSeq

    override fun getCode(): Int = 805376008

    /**
     * Each string takes a 4-byte length plus its UTF-8 bytes and a trailing NUL. For phoneNumber
     * "123" that is 4 + 4 = 8 bytes. A non-ASCII character counts as several bytes.
     */
    override fun getLength(): Int {
        return 0 +
                clientPkgBodyComm.getLength() +
                4 +
                (phoneNumber + '\u0000').toByteArray().size +
                4 +
                (langCode + '\u0000').toByteArray().size +
                4 +
                (targetPasswd + '\u0000').toByteArray().size +
                8 +
                15
    }

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        // The length prefix is little-endian and counts the terminating NUL. It is computed from
        // the same expression as the bytes written next, so the two always match.
        byteBuf.writeIntLE((phoneNumber + '\u0000').toByteArray().size)
        byteBuf.writeBytes((phoneNumber + '\u0000').toByteArray())
        byteBuf.writeIntLE((langCode + '\u0000').toByteArray().size)
        byteBuf.writeBytes((langCode + '\u0000').toByteArray())
        byteBuf.writeIntLE((targetPasswd + '\u0000').toByteArray().size)
        byteBuf.writeBytes((targetPasswd + '\u0000').toByteArray())
        // The 8 bytes counted for BusinessId in getLength are written here.
        byteBuf.writeLongLE(BusinessId)
    }

    override fun toString(): String {
        return "SetNewPasswordBySmsReq(clientPkgBodyComm=$clientPkgBodyComm, phoneNumber=$phoneNumber, langCode=$langCode, targetPasswd=$targetPasswd, BusinessId=$BusinessId)"
    }

}
