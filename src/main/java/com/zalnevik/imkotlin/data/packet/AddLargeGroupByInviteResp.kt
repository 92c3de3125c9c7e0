/*
 * Decodes the reply to a join-by-invitation request by reading the common header and then the base
 * response from the buffer. The order must match the wire layout.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class AddLargeGroupByInviteResp(
    /** 请求包的通用头  */
    private val clientPkgBodyComm: ClientPkgBodyComm,
    /** 请求包的基本响应  */
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
){
    companion object{
        fun decode(byteBuf: ByteBuf): AddLargeGroupByInviteResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            return AddLargeGroupByInviteResp(clientPkgBodyComm,clientPkgBodyBaseResp)
        }
    }
}
