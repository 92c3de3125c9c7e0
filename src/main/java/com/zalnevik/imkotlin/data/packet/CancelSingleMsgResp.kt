/*
 * Decodes a cancel-message response by reading the common header and then the error code and
 * message, in that order, advancing the buffer's reader index.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class CancelSingleMsgResp(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
){
    companion object{
        fun decode(byteBuf: ByteBuf):CancelSingleMsgResp{
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            return CancelSingleMsgResp(clientPkgBodyComm,clientPkgBodyBaseResp)
        }
    }
}
