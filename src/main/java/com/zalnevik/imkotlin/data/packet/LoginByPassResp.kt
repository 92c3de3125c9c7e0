/*
 * Rebuilds a password-login response from a little-endian Netty buffer, reading its parts in a
 * fixed order through decode.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class LoginByPassResp(
    // comm
    val clientPkgBodyComm: ClientPkgBodyComm,
    // baseResp
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    // 会话Id
    val sessionId: Long,
    // 用户信息
    val userInfo: UserInfo,
    // 好友圈状态
    private val friendCircleStatus: Int,
    val stepNum: Int
) {
    companion object {
        /**
         * Each read advances the reader index, so this order must match the sender's layout:
         * header, base response, 8-byte session id, user info, then two 4-byte ints. A short
         * buffer makes Netty throw IndexOutOfBoundsException.
         */
        fun decode(byteBuf: ByteBuf): LoginByPassResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            val sessionId = byteBuf.readLongLE()
            val userInfo = UserInfo.decode(byteBuf)
            val friendCircleStatus = byteBuf.readIntLE()
            val stepNum = byteBuf.readIntLE()
            return LoginByPassResp(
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
