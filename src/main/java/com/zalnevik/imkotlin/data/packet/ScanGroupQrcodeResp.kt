/*
 * Decodes a response describing a group together with the inviter and a list of URL strings. The
 * reads follow a fixed sequence after the header and the base response, and each one moves the
 * buffer forward. Because of that, reordering or resizing any read shifts every later field. Only
 * the base response is exposed.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.utils.NDKUtils
import io.netty.buffer.ByteBuf

data class ScanGroupQrcodeResp(
        private val clientPkgBodyComm: ClientPkgBodyComm,
        val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
        private val joinFlag: Int,
        private val invitedFromUin: Long,
        private val invitedFromNickName: String,
        private val groupUin: Long,
        private val groupTitle: String,
        private val totalMemeberNumber: Int,
        private val count: Int,
        private val urlList: ArrayList<String>,
) {
    companion object Decoder {
        fun decode(byteBuf: ByteBuf): ScanGroupQrcodeResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            // After the base response the layout is a 4-byte joinFlag, an 8-byte invitedFromUin, a
            // string, an 8-byte groupUin, a string, then two 4-byte counts, all little-endian.
            val joinFlag = byteBuf.readIntLE()
            val invitedFromUin = byteBuf.readLongLE()
            // This value is stored into the invitedFromNickName property.
            val invitedNickName = NDKUtils.readString(byteBuf)
            val groupUin = byteBuf.readLongLE()
            val groupTitle = NDKUtils.readString(byteBuf)
            val totalMemeberNumber = byteBuf.readIntLE()
            val count = byteBuf.readIntLE()
            val urlList = ArrayList<String>()
            // The list length comes from count, not from totalMemeberNumber. With a count of 3,
            // exactly three strings are read, and with 0 the list stays empty.
            repeat(count) {
                urlList.add(NDKUtils.readString(byteBuf))
            }
            return ScanGroupQrcodeResp(
                    clientPkgBodyComm, clientPkgBodyBaseResp, joinFlag, invitedFromUin, invitedNickName, groupUin, groupTitle, totalMemeberNumber, count, urlList
            )
        }
    }
}
