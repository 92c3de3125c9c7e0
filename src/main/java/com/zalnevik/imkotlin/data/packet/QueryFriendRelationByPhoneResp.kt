/*
 * Decodes a response from a Netty ByteBuf into a holder with value equality. decode reads, in
 * order, the common header, the base response, a UserInfo, and one byte for userStatus. Only
 * clientPkgBodyBaseResp is public, so outside code can read just the base response, while toString
 * and equals still cover every field.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

class QueryFriendRelationByPhoneResp(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    private val userInfo: UserInfo,
    private val userStatus: Int
) {
    companion object {
        fun decode(byteBuf: ByteBuf): QueryFriendRelationByPhoneResp {
            return QueryFriendRelationByPhoneResp(
                ClientPkgBodyComm.decode(byteBuf),
                ClientPkgBodyBaseResp.decode(byteBuf),
                UserInfo.decode(byteBuf),
                byteBuf.readByte().toInt()
            )
        }
    }

    override fun toString(): String {
        return "QueryFriendRelationByPhoneResp(clientPkgBodyComm=$clientPkgBodyComm, clientPkgBodyBaseResp=$clientPkgBodyBaseResp, userInfo=$userInfo, userStatus=$userStatus)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QueryFriendRelationByPhoneResp) return false

        return clientPkgBodyComm == other.clientPkgBodyComm &&
                clientPkgBodyBaseResp == other.clientPkgBodyBaseResp &&
                userInfo == other.userInfo &&
                userStatus == other.userStatus
    }

    /**
     * Uses the same four fields as equals, folded with 31, so objects that are equal hash the
     * same.
     */
    override fun hashCode(): Int {
        var result = clientPkgBodyComm.hashCode()
        result = 31 * result + clientPkgBodyBaseResp.hashCode()
        result = 31 * result + userInfo.hashCode()
        result = 31 * result + userStatus
        return result
    }
}
