/*
 * Decodes a response from a Netty ByteBuf into a holder with value equality. decode reads, in
 * order, the common header, the base response, a UserInfo, and one byte for userStatus, which is
 * the same layout as QueryFriendRelationByPhoneResp. Only the base response is public, while
 * toString and equals compare all four fields.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

class QueryFriendRelationByQrcodeResp(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    private val userInfo: UserInfo,
    private val userStatus: Int
) {
    companion object {
        fun decode(byteBuf: ByteBuf): QueryFriendRelationByQrcodeResp {
            return QueryFriendRelationByQrcodeResp(
                ClientPkgBodyComm.decode(byteBuf),
                ClientPkgBodyBaseResp.decode(byteBuf),
                UserInfo.decode(byteBuf),
                byteBuf.readByte().toInt()
            )
        }
    }

    override fun toString(): String {
        return "QueryFriendRelationByQrcodeResp(clientPkgBodyComm=$clientPkgBodyComm, clientPkgBodyBaseResp=$clientPkgBodyBaseResp, userInfo=$userInfo, userStatus=$userStatus)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QueryFriendRelationByQrcodeResp) return false

        return clientPkgBodyComm == other.clientPkgBodyComm &&
                clientPkgBodyBaseResp == other.clientPkgBodyBaseResp &&
                userInfo == other.userInfo &&
                userStatus == other.userStatus
    }

    /**
     * Folds the same four fields that equals compares, so equal objects always share a hash code.
     */
    override fun hashCode(): Int {
        var result = clientPkgBodyComm.hashCode()
        result = 31 * result + clientPkgBodyBaseResp.hashCode()
        result = 31 * result + userInfo.hashCode()
        result = 31 * result + userStatus
        return result
    }
}
