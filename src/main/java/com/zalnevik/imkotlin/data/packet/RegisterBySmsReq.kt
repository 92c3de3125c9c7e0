/*
 * Serializes an SMS registration request into a Netty ByteBuf. write lays down the common header,
 * then phoneNumber, langCode, password and smsCode, a little-endian int appVersion, a one-byte
 * deviceType, then imei, brand, model and apnsToken. getLength recomputes a byte count from the
 * same string encodings.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

data class RegisterBySmsReq(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val phoneNumber: String,
    val langCode: String,
    val password: String,
    val smsCode: String,
    val appVersion: Int,
    val deviceType: Int,
    val imei: String,
    val brand: String,
    val model: String,
    val apnsToken: String
) : PacketCodec {
    override fun getTimestamp(): Long {
        return clientPkgBodyComm.messageSeq
    }

    override fun write(byteBuf: ByteBuf) {
        this.clientPkgBodyComm.write(byteBuf)
        // toByteArray encodes as UTF-8, so the prefix counts bytes including the appended NUL:
        // "12345" gives prefix 6 and six bytes, and non-ASCII characters take several bytes each.
        val phoneNumberBytes = (this.phoneNumber + Char(0)).toByteArray()
        byteBuf.writeIntLE(phoneNumberBytes.size)
        byteBuf.writeBytes(phoneNumberBytes)
        val langCodeBytes = (this.langCode + Char(0)).toByteArray()
        byteBuf.writeIntLE(langCodeBytes.size)
        byteBuf.writeBytes(langCodeBytes)
        val passwordBytes = (this.password + Char(0)).toByteArray()
        byteBuf.writeIntLE(passwordBytes.size)
        byteBuf.writeBytes(passwordBytes)
        val smsCodeBytes = (this.smsCode + Char(0)).toByteArray()
        byteBuf.writeIntLE(smsCodeBytes.size)
        byteBuf.writeBytes(smsCodeBytes)
        byteBuf.writeIntLE(this.appVersion.toInt())
        // Only the low 8 bits of deviceType are written, so 258 goes out as 2.
        byteBuf.writeByte(this.deviceType.toInt())
        val imeiBytes = (this.imei + Char(0)).toByteArray()
        byteBuf.writeIntLE(imeiBytes.size)
        byteBuf.writeBytes(imeiBytes)
        val brandBytes = (this.brand + Char(0)).toByteArray()
        byteBuf.writeIntLE(brandBytes.size)
        byteBuf.writeBytes(brandBytes)
        val modelBytes = (this.model + Char(0)).toByteArray()
        byteBuf.writeIntLE(modelBytes.size)
        byteBuf.writeBytes(modelBytes)
        val apnsTokenBytes = (this.apnsToken + Char(0)).toByteArray()
        byteBuf.writeIntLE(apnsTokenBytes.size)
        byteBuf.writeBytes(apnsTokenBytes)
    }

    /**
     * Encodes every string again instead of reusing write, so any field added to or reordered in
     * write needs a matching change here.
     */
    override fun getLength(): Int {
        // each string takes a 4-byte length prefix plus its null-terminated bytes
        var length = 0 + this.clientPkgBodyComm.getLength() + 4
        length += (this.phoneNumber + Char(0)).toByteArray().size + 4
        length += (this.langCode + Char(0)).toByteArray().size + 4
        length += (this.password + Char(0)).toByteArray().size + 4
        // The extra 1 and 4 cover the deviceType byte and the appVersion int, which have no string
        // of their own.
        length += (this.smsCode + Char(0)).toByteArray().size + 4 + 1 + 4
        length += (this.imei + Char(0)).toByteArray().size + 4
        length += (this.brand + Char(0)).toByteArray().size + 4
        length += (this.model + Char(0)).toByteArray().size + 4
        return length + (this.apnsToken + Char(0)).toByteArray().size + 15
    }

    override fun getCode(): Int =
         1879052290
}
