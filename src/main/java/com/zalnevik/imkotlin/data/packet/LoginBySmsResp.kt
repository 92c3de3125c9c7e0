/*
 * Parses an SMS-login response from a buffer: the common header, the base response, an 8-byte
 * little-endian session id, the user info and two little-endian ints, read in that order.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class LoginBySmsResp(
    val clientPkgBodyComm: ClientPkgBodyComm, val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    val sessionId: Long, val userInfo: UserInfo, val friendCircleStatus: Int, val stepNum: Int
) {

    companion object {
        /**
         * Each read advances the reader index, so this order is the wire order, and a short buffer
         * makes the primitive reads throw.
         */
        fun decode(byteBuf: ByteBuf): LoginBySmsResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            val sessionId = byteBuf.readLongLE()
            val userInfo = UserInfo.decode(byteBuf)
            val friendCircleStatus = byteBuf.readIntLE()
            val stepNum = byteBuf.readIntLE()
            return LoginBySmsResp(
                clientPkgBodyComm,
                clientPkgBodyBaseResp,
                sessionId,
                userInfo,
                friendCircleStatus,
                stepNum
            )
        }
    }

}
