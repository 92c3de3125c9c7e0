/*
 * Holds the reply to a group-invite check and builds it from a ByteBuf. decode first reads two
 * nested parts through ClientPkgBodyComm.decode and ClientPkgBodyBaseResp.decode. It then reads
 * three little-endian Ints, one string and a final Int, in that fixed order from the buffer's
 * reader index. The class has no encoder of its own, and equals, hashCode and toString cover all
 * seven fields.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.utils.NDKUtils
import io.netty.buffer.ByteBuf

/**
 * 验证入群邀请响应
 */
class VerifyGroupInviteResp(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    val isInvitedByAdmin: Int,
    val author: Int,
    val join: Int,
    val paramString: String,
    val auth: Int
) {
    /**
     * All fields are vals, so equality and the hash stay stable once built; the nested parts
     * compare with whatever equals their own classes define.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerifyGroupInviteResp) return false

        if (clientPkgBodyComm != other.clientPkgBodyComm) return false
        if (clientPkgBodyBaseResp != other.clientPkgBodyBaseResp) return false
        if (isInvitedByAdmin != other.isInvitedByAdmin) return false
        if (author != other.author) return false
        if (join != other.join) return false
        if (paramString != other.paramString) return false
        if (auth != other.auth) return false

        return true
    }

    /**
     * Hashes fields in the same order as equals, so equal instances give equal hashes.
     */
    override fun hashCode(): Int {
        var result = clientPkgBodyComm.hashCode()
        result = 31 * result + clientPkgBodyBaseResp.hashCode()
        result = 31 * result + isInvitedByAdmin
        result = 31 * result + author
        result = 31 * result + join
        result = 31 * result + paramString.hashCode()
        result = 31 * result + auth
        return result
    }

    override fun toString(): String {
        return "VerifyGroupInviteResp(clientPkgBodyComm=$clientPkgBodyComm, clientPkgBodyBaseResp=$clientPkgBodyBaseResp, isInvitedByAdmin=$isInvitedByAdmin, author=$author, join=$join, paramString=$paramString, auth=$auth)"
    }

    companion object Decoder {
        /**
         * The steps must run in wire order: reading the nested parts or the Ints in another order
         * shifts every later field. A short buffer makes the ByteBuf reads throw.
         */
        fun decode(byteBuf: ByteBuf): VerifyGroupInviteResp {
            val clientPkgBodyComm: ClientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp: ClientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            val isInvitedByAdmin = byteBuf.readIntLE()
            val author = byteBuf.readIntLE()
            val join = byteBuf.readIntLE()
            // paramString sits between join and auth, so auth is read only after readString has
            // moved past the string.
            val paramString = NDKUtils.readString(byteBuf)
            val auth = byteBuf.readIntLE()
            return VerifyGroupInviteResp(clientPkgBodyComm, clientPkgBodyBaseResp, isInvitedByAdmin, author, join, paramString, auth)
        }
    }
}
