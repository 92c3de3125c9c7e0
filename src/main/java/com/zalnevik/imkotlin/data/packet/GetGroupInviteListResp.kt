/*
 * Decodes a group invite list response from one ByteBuf. It reads the common body, the base
 * response, a little-endian int count, and then that many GroupInviteInfo records.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

/**
 * 获取群添加好友列表回复
 */
data class GetGroupInviteListResp(val clientPkgBodyComm: ClientPkgBodyComm,
                                  val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
                                  val count: Int,
                                  val groupInviteInfo: ArrayList<GroupInviteInfo>) {
    companion object Decoder {
        fun decode(byteBuf: ByteBuf): GetGroupInviteListResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            // Zero or a negative count yields an empty list. Otherwise each GroupInviteInfo.decode
            // picks up where the previous one stopped, so count 2 reads two records back to back.
            val count = byteBuf.readIntLE()
            val groupInviteInfo = ArrayList<GroupInviteInfo>()
            for (i in 0 until count) {
                groupInviteInfo.add(GroupInviteInfo.decode(byteBuf))
            }
            return GetGroupInviteListResp(clientPkgBodyComm, clientPkgBodyBaseResp, count, groupInviteInfo)
        }
    }
}
