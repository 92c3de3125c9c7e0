/*
 * Decodes the reply to an add-administrator request by reading the common header and then the base
 * response from the buffer's reader index. Nothing else is read.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

/**
 * AddGroupAdmin response
 */
data class AddLargeGroupAdminResp(
    /** 请求包的通用头  */
    private val clientPkgBodyComm: ClientPkgBodyComm,
    /** 请求包的基本响应  */
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
){
    companion object{
        fun decode(byteBuf: ByteBuf): AddLargeGroupAdminResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            return AddLargeGroupAdminResp(clientPkgBodyComm,clientPkgBodyBaseResp)
        }
    }
}
