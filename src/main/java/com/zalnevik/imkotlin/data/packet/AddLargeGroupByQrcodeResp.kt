/*
 * Decodes the reply to a join-by-code request by reading the common header and then the base
 * response in sequence from the buffer's reader index.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

/**
 * Added group by Qrcode rsp
 */
data class AddLargeGroupByQrcodeResp(
    /** 请求包的通用头  */
    private val clientPkgBodyComm: ClientPkgBodyComm,
    /** 请求包的基本响应  */
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
){
    companion object{
        fun decode(byteBuf: ByteBuf): AddLargeGroupByQrcodeResp {
            // Netty's read methods throw when too few readable bytes remain.
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val ClientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            return AddLargeGroupByQrcodeResp(clientPkgBodyComm,ClientPkgBodyBaseResp)
        }
    }
}
