/*
 * Holds one country entry (ID, Chinese name, country name and dialling code) that is read from and
 * written to a little-endian buffer, and also acts as an index-bar entry grouped by an initial
 * letter. decode works out that letter once, while reading. write and getLength must list the same
 * fields in the same order, so that the reported length matches the bytes written.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import com.zalnevik.imkotlin.utils.InitialLetterHelper
import com.zalnevik.imkotlin.utils.NDKUtils
import com.zalnevik.imkotlin.widget.indexbar.IndexBarEntity
import io.netty.buffer.ByteBuf

data class CountryInfo(
    val baseIndex: String,
    private val size: Int, // 基础数据长度
    private val countryId: Long, // 国家ID
    private val chineseName: String, // 中文名称
    private val country: String, // 国家名称
    private val code: String // 手机国别码
) : PacketCodec, IndexBarEntity {
    fun getChineseName() = chineseName
    fun getCode2() = code

    /**
     * Field order is size, then countryId, then three strings; each string is a 4-byte length that
     * counts a trailing NUL, followed by its UTF-8 bytes. size is written back as stored, not
     * recomputed.
     */
    override fun write(byteBuf: ByteBuf) {
        byteBuf.writeIntLE(size)
        byteBuf.writeLongLE(countryId)
        val chineseNameBytes = (chineseName + '\u0000').toByteArray(Charsets.UTF_8)
        byteBuf.writeIntLE(chineseNameBytes.size)
        byteBuf.writeBytes(chineseNameBytes)
        val countryBytes = (country+ '\u0000').toByteArray(Charsets.UTF_8)
        byteBuf.writeIntLE(countryBytes.size)
        byteBuf.writeBytes(countryBytes)
        // For example, code "86" becomes 3 bytes, so 4 + 3 = 7 bytes are written.
        val codeBytes = (code+ '\u0000').toByteArray(Charsets.UTF_8)
        byteBuf.writeIntLE(codeBytes.size)
        byteBuf.writeBytes(codeBytes)
    }

    override fun getLength(): Int {
        var length = 0
        // 4 bytes for size plus 8 for countryId; each string below adds its length prefix and
        // NUL-terminated bytes, as write does.
        length += 4+8

        val chineseNameBytes = (chineseName + '\u0000').toByteArray(Charsets.UTF_8)
        length += 4+chineseNameBytes.size

        val countryBytes = (country+ '\u0000').toByteArray(Charsets.UTF_8)
        length += 4+countryBytes.size

        val codeBytes = (code+ '\u0000').toByteArray(Charsets.UTF_8)
        length += 4+codeBytes.size
        return length
    }

    override fun getCode(): Int {
        return 0
    }

    override fun getTimestamp(): Long {
        return 0
    }

    // 返回要显示在 Index 的内容
    override fun getSuspensionTag(): String? {
        return baseIndex
    }

    // 返回是否要显示在 Index
    override fun isShowSuspension(): Boolean {
        return true
    }

    companion object {
        fun decode(byteBuf: ByteBuf): CountryInfo {
            val size = byteBuf.readIntLE()
            val countryId = byteBuf.readLongLE()

            var chineseName = NDKUtils.readString(byteBuf)
            val country = NDKUtils.readString(byteBuf)
            val code = NDKUtils.readString(byteBuf)

            val firstLetter = InitialLetterHelper.firstLetter(chineseName)
            var baseIndex = firstLetter
            // matches needs the whole string to be one uppercase ASCII letter, so "B" is kept,
            // while "b", "" or a longer result become "#".
            if (!firstLetter.matches("[A-Z]".toRegex())) {
                baseIndex = "#"
            }
            return CountryInfo(baseIndex, size, countryId,  chineseName,  country,  code)
        }
    }
}
