/*
 * Decodes the nickname change reply from a buffer as the common header followed by the base
 * response, reading them in that order.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

/**
 * FileName: dx
 */
data class ModifyNicknameResp(val clientPkgBodyComm: ClientPkgBodyComm, val clientPkgBodyBaseResp: ClientPkgBodyBaseResp){
    companion object {

        fun decode(bb: ByteBuf): ModifyNicknameResp {
            val ac1 = ClientPkgBodyComm.decode(bb)
            val ab1  = ClientPkgBodyBaseResp.decode(bb)
            return ModifyNicknameResp(ac1,ab1)
        }
    }
}
