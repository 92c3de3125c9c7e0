/*
 * Decodes a handshake confirmation response that carries only the common header, consuming its 33
 * bytes.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class ConfirmHandShakeResp(val clientPkgBodyComm: ClientPkgBodyComm){

    companion object{
        fun decode(byteBuf: ByteBuf):ConfirmHandShakeResp{
            return ConfirmHandShakeResp(ClientPkgBodyComm.decode(byteBuf))
        }
    }
}
