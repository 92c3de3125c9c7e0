/*
 * Decodes a friend-list response from one ByteBuf: the common body, the base response, a
 * little-endian int count, then that many UserInfo entries.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

/**
 * 获取好友列表回复
 */
data class GetFriendListInfoResp(val clientPkgBodyComm: ClientPkgBodyComm,
                                 val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
                                 val count: Int,
                                 val userInfo: ArrayList<UserInfo>) {
    companion object Decoder {
        fun decode(byteBuf: ByteBuf): GetFriendListInfoResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            // With count 3, the loop calls UserInfo.decode three times back to back. A zero or
            // negative count leaves the list empty, and count is stored alongside it.
            val count = byteBuf.readIntLE()
            val userInfo = ArrayList<UserInfo>()
            for (i in 0 until count) {
                userInfo.add(UserInfo.decode(byteBuf))
            }
            return GetFriendListInfoResp(clientPkgBodyComm, clientPkgBodyBaseResp, count, userInfo)
        }
    }
}
