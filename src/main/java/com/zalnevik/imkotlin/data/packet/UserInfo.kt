/*
 * Holds one user's profile and turns it into and out of little-endian bytes on a Netty ByteBuf.
 * write lays the fields down in a fixed order, putting each string as a 4-byte length, then its
 * bytes, then a trailing NUL. getLength adds up the same sizes, so it gives the byte count that
 * write will produce. The companion decode reads the fields back in that same order, so a field
 * added, removed or moved must change write, getLength and decode together. equals, hashCode and
 * toString cover all eighteen fields.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import com.zalnevik.imkotlin.utils.NDKUtils
import io.netty.buffer.ByteBuf

/**
 * 用户信息
 */
class UserInfo(
    val uin: Long,
    var nickName: String,
    val langCode: String,
    val phoneNumber: String,
    var smallAvatarUrl: String,
    var orginAvatarUrl: String,
    val email: String,
    val qrcode: String,
    var gender: Int,
    var uinType: Int,
    val certificateStatus: Int,
    var chatTag: String,
    var birthday: Long,
    val signatureMsg: String,
    val maritalStatus: Int,
    val sexualOrientation: Int,
    val friendIntention: Int,
    val belongToUin: Long
) : PacketCodec {
    /**
     * Returns a fixed 0 for every instance, whatever its fields hold.
     */
    override fun getCode(): Int {
        return 0
    }

    /**
     * Also a fixed 0; no time value is kept in this object.
     */
    override fun getTimestamp(): Long {
        return 0
    }

    /**
     * Writes at the buffer's writer index and advances it by exactly getLength() bytes.
     */
    override fun write(byteBuf: ByteBuf) {
        byteBuf.writeLongLE(uin)
        // toByteArray() encodes in UTF-8, so the prefix counts bytes, not characters, and includes
        // the NUL: "ab" gives a prefix of 3, and "张" gives 4.
        val nickNameBytes = "$nickName\u0000".toByteArray()
        byteBuf.writeIntLE(nickNameBytes.size)
        byteBuf.writeBytes("$nickName\u0000".toByteArray())
        val langCodeBytes = "$langCode\u0000".toByteArray()
        byteBuf.writeIntLE(langCodeBytes.size)
        byteBuf.writeBytes("$langCode\u0000".toByteArray())
        val phoneNumberBytes = "$phoneNumber\u0000".toByteArray()
        byteBuf.writeIntLE(phoneNumberBytes.size)
        byteBuf.writeBytes("$phoneNumber\u0000".toByteArray())
        val smallAvatarUrlBytes = "$smallAvatarUrl\u0000".toByteArray()
        byteBuf.writeIntLE(smallAvatarUrlBytes.size)
        byteBuf.writeBytes("$smallAvatarUrl\u0000".toByteArray())
        val originAvatarUrlBytes = "$orginAvatarUrl\u0000".toByteArray()
        byteBuf.writeIntLE(originAvatarUrlBytes.size)
        byteBuf.writeBytes("$orginAvatarUrl\u0000".toByteArray())
        val emailBytes = "$email\u0000".toByteArray()
        byteBuf.writeIntLE(emailBytes.size)
        byteBuf.writeBytes("$email\u0000".toByteArray())
        val qrcodeBytes = "$qrcode\u0000".toByteArray()
        byteBuf.writeIntLE(qrcodeBytes.size)
        byteBuf.writeBytes("$qrcode\u0000".toByteArray())
        // Gender takes a single byte: writeByte keeps only the low eight bits of the Int.
        byteBuf.writeByte(gender)
        byteBuf.writeIntLE(uinType)
        byteBuf.writeIntLE(certificateStatus)
        val chatTagBytes = "$chatTag\u0000".toByteArray()
        byteBuf.writeIntLE(chatTagBytes.size)
        byteBuf.writeBytes("$chatTag\u0000".toByteArray())
        // birthday goes out as the raw 8-byte Long, with no unit or epoch applied here.
        byteBuf.writeLongLE(birthday)
        val signatureMsgBytes = "$signatureMsg\u0000".toByteArray()
        byteBuf.writeIntLE(signatureMsgBytes.size)
        byteBuf.writeBytes("$signatureMsg\u0000".toByteArray())
        byteBuf.writeIntLE(maritalStatus)
        byteBuf.writeIntLE(sexualOrientation)
        byteBuf.writeIntLE(friendIntention)
        byteBuf.writeLongLE(belongToUin)
    }

    /**
     * Mirrors write step by step: 8 for each Long, 4 for each Int, 1 for gender, and for each of
     * the nine strings a 4-byte prefix plus its UTF-8 bytes and NUL. With every string empty the
     * total is 81 + 9 = 90, and a nickName of "ab" raises it to 92.
     */
    override fun getLength(): Int {
        var userInfoSize = 0
        userInfoSize += 8
        var size = "$nickName\u0000".toByteArray().size
        userInfoSize += 4
        userInfoSize += size
        size = "$langCode\u0000".toByteArray().size
        userInfoSize += 4
        userInfoSize += size
        size = "$phoneNumber\u0000".toByteArray().size
        userInfoSize += 4
        userInfoSize += size
        size = "$smallAvatarUrl\u0000".toByteArray().size
        userInfoSize += 4
        userInfoSize += size
        size = "$orginAvatarUrl\u0000".toByteArray().size
        userInfoSize += 4
        userInfoSize += size
        size = "$email\u0000".toByteArray().size
        userInfoSize += 4
        userInfoSize += size
        size = "$qrcode\u0000".toByteArray().size
        userInfoSize += 4
        userInfoSize += size
        // These three lines match gender's one byte, then uinType and certificateStatus as two
        // Ints.
        userInfoSize += 1
        userInfoSize += 4
        userInfoSize += 4
        size = "$chatTag\u0000".toByteArray().size
        userInfoSize += 4
        userInfoSize += size
        userInfoSize += 8
        size = "$signatureMsg\u0000".toByteArray().size
        userInfoSize += 4
        userInfoSize += size
        userInfoSize += 4
        userInfoSize += 4
        userInfoSize += 4
        // This is the final belongToUin Long, the last field write emits.
        userInfoSize += 8
        return userInfoSize
    }

    /**
     * Compares every field, the mutable ones too, so two equal instances stop being equal once a
     * var field such as nickName changes on one of them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserInfo) return false

        if (uin != other.uin) return false
        if (nickName != other.nickName) return false
        if (langCode != other.langCode) return false
        if (phoneNumber != other.phoneNumber) return false
        if (smallAvatarUrl != other.smallAvatarUrl) return false
        if (orginAvatarUrl != other.orginAvatarUrl) return false
        if (email != other.email) return false
        if (qrcode != other.qrcode) return false
        if (gender != other.gender) return false
        if (uinType != other.uinType) return false
        if (certificateStatus != other.certificateStatus) return false
        if (chatTag != other.chatTag) return false
        if (birthday != other.birthday) return false
        if (signatureMsg != other.signatureMsg) return false
        if (maritalStatus != other.maritalStatus) return false
        if (sexualOrientation != other.sexualOrientation) return false
        if (friendIntention != other.friendIntention) return false
        if (belongToUin != other.belongToUin) return false

        return true
    }

    /**
     * Folds the fields in the same order as equals, using the 31 multiplier. Because var fields
     * take part, changing one after the object is stored as a hash-set element or map key leaves
     * it filed under its old hash.
     */
    override fun hashCode(): Int {
        var result = uin.hashCode()
        result = 31 * result + nickName.hashCode()
        result = 31 * result + langCode.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        result = 31 * result + smallAvatarUrl.hashCode()
        result = 31 * result + orginAvatarUrl.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + qrcode.hashCode()
        // Int fields are added as their own value, without a hashCode() call.
        result = 31 * result + gender
        result = 31 * result + uinType
        result = 31 * result + certificateStatus
        result = 31 * result + chatTag.hashCode()
        result = 31 * result + birthday.hashCode()
        result = 31 * result + signatureMsg.hashCode()
        result = 31 * result + maritalStatus
        result = 31 * result + sexualOrientation
        result = 31 * result + friendIntention
        result = 31 * result + belongToUin.hashCode()
        return result
    }

    /**
     * Prints every field, phoneNumber and email included, so the text carries the whole profile.
     */
    override fun toString(): String {
        return "UserInfo(uin=$uin, nickName=$nickName, langCode=$langCode, phoneNumber=$phoneNumber, smallAvatarUrl=$smallAvatarUrl, orginAvatarUrl=$orginAvatarUrl, email=$email, qrcode=$qrcode, gender=$gender, uinType=$uinType, certificateStatus=$certificateStatus, chatTag=$chatTag, birthday=$birthday, signatureMsg=$signatureMsg, maritalStatus=$maritalStatus, sexualOrientation=$sexualOrientation, friendIntention=$friendIntention, belongToUin=$belongToUin)"
    }


    companion object Decoder {
        /**
         * Reads from the buffer's reader index and advances it, in exactly the order write uses.
         * Too few readable bytes makes the ByteBuf read calls throw.
         */
        fun decode(byteBuf: ByteBuf): UserInfo {
            val uin = byteBuf.readLongLE()
            val nickName = NDKUtils.readString(byteBuf)
            val langCode = NDKUtils.readString(byteBuf)
            val phoneNumber = NDKUtils.readString(byteBuf)
            val smallAvatarUrl = NDKUtils.readString(byteBuf)
            val orginAvatarUrl = NDKUtils.readString(byteBuf)
            val email = NDKUtils.readString(byteBuf)
            val qrcode = NDKUtils.readString(byteBuf)
            // toInt() sign-extends the byte, so a gender written as 200 comes back as -56.
            val gender = byteBuf.readByte().toInt()
            val uinType = byteBuf.readIntLE()
            val certificateStatus = byteBuf.readIntLE()
            val chatTag = NDKUtils.readString(byteBuf)
            val birthday = byteBuf.readLongLE()
            val signatureMsg = NDKUtils.readString(byteBuf)
            val maritalStatus = byteBuf.readIntLE()
            val sexualOrientation = byteBuf.readIntLE()
            val friendIntention = byteBuf.readIntLE()
            // belongToUin is the last field; the reader index then sits just past this record.
            val belongToUin = byteBuf.readLongLE()
            return UserInfo(
                uin,
                nickName,
                langCode,
                phoneNumber,
                smallAvatarUrl,
                orginAvatarUrl,
                email,
                qrcode,
                gender,
                uinType,
                certificateStatus,
                chatTag,
                birthday,
                signatureMsg,
                maritalStatus,
                sexualOrientation,
                friendIntention,
                belongToUin
            )
        }
    }
}
