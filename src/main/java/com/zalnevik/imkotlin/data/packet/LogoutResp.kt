/*
 * Parses a logout response, which holds only the common header and the base response, read in that
 * order from the buffer.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

//典型的服务端响应客户端请求,所以只需要decode
data class LogoutResp(
    val clientPkgBodyComm: ClientPkgBodyComm, val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
) {

    companion object {
        fun decode(byteBuf: ByteBuf): LogoutResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            return LogoutResp(clientPkgBodyComm, clientPkgBodyBaseResp)
        }
    }
}
