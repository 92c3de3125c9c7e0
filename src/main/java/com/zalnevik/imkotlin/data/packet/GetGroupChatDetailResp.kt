/*
 * Decodes a group-chat detail response by reading fields strictly in wire order from one ByteBuf.
 * After the common body and base response come the group uin, a count-prefixed admin id list,
 * title and announcement fields, URL and QR strings, a run of int flags, then member data and a
 * screenshot flag. Each read advances the buffer, so reordering any line shifts every later field.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.utils.NDKUtils
import io.netty.buffer.ByteBuf

/**
 * 获取群聊详情回复
 */
data class GetGroupChatDetailResp(val clientPkgBodyComm: ClientPkgBodyComm,
                                  val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
                                  val groupUin: Long,
                                  val count: Int,
                                  val adminIdList: ArrayList<Long>,
                                  val isUntitled: Int,
                                  val groupTitle: String,
                                  val announceContent: String,
                                  val announcePostTime: Long,
                                  val announcePostUin: Long,
                                  val announceUrl: String,
                                  val smallAvatarUrl: String,
                                  val originalAvatarUrl: String,
                                  val qrcodeString: String,
                                  val sticky: Int,
                                  val mute: Int,
                                  val block: Int,
                                  val burnAfterRead: Int,
                                  val auth: Int,
                                  val groupContact: Int,
                                  val totalMemberNumber: Int,
                                  val memberInfo: String,
                                  val takeScreenShot: Int) {
    companion object Decoder {
        fun decode(byteBuf: ByteBuf): GetGroupChatDetailResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            val groupUin = byteBuf.readLongLE()
            // count is both stored and used as the number of 8-byte admin ids that follow; with
            // count 3 the loop consumes 24 bytes.
            val count = byteBuf.readIntLE()
            val adminIdList = ArrayList<Long>()
            for (i in 0 until count) {
                adminIdList.add(byteBuf.readLongLE())
            }
            // isUntitled sits between the admin ids and the title, so a wrong count misaligns it
            // and everything after.
            val isUntitled = byteBuf.readIntLE()
            // Each string goes through NDKUtils.readString, which must leave the reader index just
            // past that string for the following read to line up.
            val groupTitle = NDKUtils.readString(byteBuf)
            val announceContent = NDKUtils.readString(byteBuf)
            // Two 8-byte longs, post time then poster uin, separate the announce content from the
            // announce URL.
            val announcePostTime = byteBuf.readLongLE()
            val announcePostUin = byteBuf.readLongLE()
            val announceUrl = NDKUtils.readString(byteBuf)
            val smallAvatarUrl = NDKUtils.readString(byteBuf)
            val originalAvatarUrl = NDKUtils.readString(byteBuf)
            val qrcodeString = NDKUtils.readString(byteBuf)
            // Seven consecutive 4-byte ints, from sticky through totalMemberNumber, take 28 bytes
            // before memberInfo is read as a string.
            val sticky = byteBuf.readIntLE()
            val mute = byteBuf.readIntLE()
            val block = byteBuf.readIntLE()
            val burnAfterRead = byteBuf.readIntLE()
            val auth = byteBuf.readIntLE()
            val groupContact = byteBuf.readIntLE()
            val totalMemberNumber = byteBuf.readIntLE()
            val memberInfo = NDKUtils.readString(byteBuf)
            val takeScreenShot = byteBuf.readIntLE()
            // Values are passed positionally in constructor order, so a new field needs both a
            // read above and a matching slot here.
            return GetGroupChatDetailResp(clientPkgBodyComm, clientPkgBodyBaseResp, groupUin, count, adminIdList, isUntitled, groupTitle, announceContent, announcePostTime, announcePostUin, announceUrl, smallAvatarUrl, originalAvatarUrl, qrcodeString, sticky, mute, block, burnAfterRead, auth, groupContact, totalMemberNumber, memberInfo, takeScreenShot)
        }
    }
}
