/*
 * Decodes a reply to a lookup by phone: header, base response, a user record, a four-byte exist
 * value and a trailing string, read in that order from one buffer.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.utils.NDKUtils
import io.netty.buffer.ByteBuf

data class QueryUserByPhoneResp(
        val clientPkgBodyComm: ClientPkgBodyComm,
        val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
        val userInfo: UserInfo,
        val exist: Int,
        val message: String
) {
    companion object Reader {
        fun decode(byteBuf: ByteBuf): QueryUserByPhoneResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            // UserInfo is decoded whatever exist holds, so the reply must carry its bytes either
            // way.
            val userInfo = UserInfo.decode(byteBuf)
            // Little-endian four-byte int, stored as received without interpretation here.
            val exist = byteBuf.readIntLE()
            // The string is read last, so it must be the final field after the exist value.
            val message = NDKUtils.readString(byteBuf)
            return QueryUserByPhoneResp(
                    clientPkgBodyComm,
                    clientPkgBodyBaseResp,
                    userInfo,
                    exist,
                    message
            )
        }
    }
}
