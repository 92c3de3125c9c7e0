/*
 * Parses the reply to a group-chat creation: common header, base response, group ID, title, then a
 * counted member list. All are read in that order from one buffer. Callers reach the base response
 * and group ID through the getters.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.utils.NDKUtils
import io.netty.buffer.ByteBuf

data class CreateGroupChatResp(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    private val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    private val groupUin: Long, // 群ID
    private val groupTitle: String,
    private val size: Int,
    private val groupMemInfo: ArrayList<GroupMemInfo>
) {
    fun getClientPkgBodyBaseResp() = clientPkgBodyBaseResp
    fun getGroupUin() = groupUin

    companion object {
        fun decode(byteBuf: ByteBuf): CreateGroupChatResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            val groupUin = byteBuf.readLongLE()
            val groupTitle = NDKUtils.readString(byteBuf)

            val size = byteBuf.readIntLE()
            val groupMemInfo = ArrayList<GroupMemInfo>()
            // The member count comes from the buffer, and zero or a negative value gives an empty
            // list. Each entry is decoded in turn from the current read position.
            for (i in 0 until size) {
                groupMemInfo.add(GroupMemInfo.decode(byteBuf))
            }

            return CreateGroupChatResp(clientPkgBodyComm, clientPkgBodyBaseResp,groupUin,groupTitle,size,groupMemInfo)
        }
    }
}
