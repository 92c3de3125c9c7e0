/*
 * Decodes an SMS registration reply from a Netty ByteBuf: common header, base response block, a
 * little-endian 64-bit sessionId, then the user info.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class RegisterBySmsResp(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    val sessionId: Long,
    val userInfo: UserInfo
) {
    companion object {
        /**
         * Every part reads from the same buffer's reader index, so the argument order here is the
         * wire order.
         */
        fun decode(byteBuf: ByteBuf): RegisterBySmsResp {
            return RegisterBySmsResp(
                ClientPkgBodyComm.decode(byteBuf),
                ClientPkgBodyBaseResp.decode(byteBuf),
                byteBuf.readLongLE(),
                UserInfo.decode(byteBuf)
            )
        }
    }
}
