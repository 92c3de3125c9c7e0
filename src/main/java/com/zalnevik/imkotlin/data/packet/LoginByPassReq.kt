/*
 * Serializes a password-login request into a Netty buffer and reports its packet code and expected
 * byte size. write emits the ClientPkgBodyComm header first, then each field in a fixed order.
 * Strings become a 4-byte little-endian length followed by their NUL-terminated bytes, appVersion
 * a 4-byte little-endian int and deviceType a single byte. getLength walks the same fields in the
 * same order, so any field added, removed or reordered in one method must be mirrored in the
 * other.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

// 账号密码登入 - 请求
data class LoginByPassReq(
    // 基础通用信息
    private val clientPkgBodyComm: ClientPkgBodyComm,
    // 手机号
    private val phoneNumber: String,
    // 语言代码
    private val langCode: String,
    // 密码
    private val password: String,
    // app版本号
    private val appVersion: Int,
    // 设备类型
    private val deviceType: Int,
    // 手机串号
    private val imei: String,
    // 品牌
    private val brand: String,
    // 型号
    private val model: String,
    // APNs token
    private val apnsToken: String
) : PacketCodec {

    /**
     * Answers with the header's messageSeq; no other field feeds this value.
     */
    override fun getTimestamp(): Long {
        return clientPkgBodyComm.messageSeq
    }

    /**
     * The receiver depends on this order: header, phoneNumber, langCode, password, appVersion,
     * deviceType, imei, brand, model, apnsToken.
     */
    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)

        // String.toByteArray() defaults to UTF-8, so the prefix counts encoded bytes plus the
        // terminating NUL, not characters.
        val strPhoneNumber = phoneNumber + 0x00.toChar()
        val strPhoneNumberBytes = strPhoneNumber.toByteArray()
        byteBuf.writeIntLE(strPhoneNumberBytes.size)
        byteBuf.writeBytes((phoneNumber + 0x00.toChar()).toByteArray())

        val strLangCode = langCode + 0x00.toChar()
        val strLangCodeBytes = strLangCode.toByteArray()
        byteBuf.writeIntLE(strLangCodeBytes.size)
        byteBuf.writeBytes((langCode + 0x00.toChar()).toByteArray())

        val strPassword = password + 0x00.toChar()
        val strPasswordBytes = strPassword.toByteArray()
        byteBuf.writeIntLE(strPasswordBytes.size)
        byteBuf.writeBytes((password + 0x00.toChar()).toByteArray())

        byteBuf.writeIntLE(appVersion)

        // writeByte keeps only the low 8 bits, so a deviceType of 257 goes out as 1.
        byteBuf.writeByte(deviceType)

        val strImei = imei + 0x00.toChar()
        val strImeiBytes = strImei.toByteArray()
        byteBuf.writeIntLE(strImeiBytes.size)
        byteBuf.writeBytes((imei + 0x00.toChar()).toByteArray())

        val strBrand = brand + 0x00.toChar()
        val strBrandBytes = strBrand.toByteArray()
        byteBuf.writeIntLE(strBrandBytes.size)
        byteBuf.writeBytes((brand + 0x00.toChar()).toByteArray())

        val strModel = model + 0x00.toChar()
        val strModelBytes = strModel.toByteArray()
        byteBuf.writeIntLE(strModelBytes.size)
        byteBuf.writeBytes((model + 0x00.toChar()).toByteArray())

        val strApnsToken = apnsToken + 0x00.toChar()
        val strApnsTokenBytes = strApnsToken.toByteArray()
        byteBuf.writeIntLE(strApnsTokenBytes.size)
        byteBuf.writeBytes((apnsToken + 0x00.toChar()).toByteArray())
    }

    /**
     * The same constant is returned for every instance, whatever the field values.
     */
    override fun getCode(): Int {
        return 805_376_003
    }

    /**
     * Must stay in step with write: each string adds 4 for its prefix plus its UTF-8 byte count
     * including the NUL, so a model of "测试" adds 4 + 7 = 11.
     */
    override fun getLength(): Int {
        var length = 0
        length += clientPkgBodyComm.getLength()

        val strPhoneNumber = phoneNumber + 0x00.toChar()
        val strPhoneNumberBytes = strPhoneNumber.toByteArray()
        length += 4
        length += strPhoneNumberBytes.size

        val strLangCode = langCode + 0x00.toChar()
        val strLangCodeBytes = strLangCode.toByteArray()
        length += 4
        length += strLangCodeBytes.size

        val strPassword = password + 0x00.toChar()
        val strPasswordBytes = strPassword.toByteArray()
        length += 4
        length += strPasswordBytes.size

        // Four bytes for appVersion and one for deviceType, matching their fixed-width writes with
        // no length prefix.
        length += 4

        length += 1

        val strImei = imei + 0x00.toChar()
        val strImeiBytes = strImei.toByteArray()
        length += 4
        length += strImeiBytes.size

        val strBrand = brand + 0x00.toChar()
        val strBrandBytes = strBrand.toByteArray()
        length += 4
        length += strBrandBytes.size

        val strModel = model + 0x00.toChar()
        val strModelBytes = strModel.toByteArray()
        length += 4
        length += strModelBytes.size

        val strApnsToken = apnsToken + 0x00.toChar()
        val strApnsTokenBytes = strApnsToken.toByteArray()
        length += 4
        length += strApnsTokenBytes.size

        // 另加15字节（不在上面写入的字段中）
        length += 15

        return length
    }
}
