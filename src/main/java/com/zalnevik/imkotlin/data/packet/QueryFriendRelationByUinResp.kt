/*
 * Decodes a reply carrying a user record plus two status values, reading header, base response,
 * user info, a one-byte status and a four-byte state in that fixed order from one buffer.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class QueryFriendRelationByUinResp(
        val clientPkgBodyComm: ClientPkgBodyComm,
        val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
        val userInfo: UserInfo,
        val userStatus: Int,
        val state: Int
) {
    companion object Reader {
        fun decode(byteBuf: ByteBuf): QueryFriendRelationByUinResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            val userInfo = UserInfo.decode(byteBuf)
            // readByte is signed and toInt sign-extends, so a wire byte 0xFF yields -1, not 255.
            val userStatus = byteBuf.readByte().toInt()
            // Four bytes, little-endian, read only after the one-byte status has been consumed.
            val state = byteBuf.readIntLE()
            return QueryFriendRelationByUinResp(
                    clientPkgBodyComm,
                    clientPkgBodyBaseResp,
                    userInfo,
                    userStatus,
                    state
            )
        }
    }
}
