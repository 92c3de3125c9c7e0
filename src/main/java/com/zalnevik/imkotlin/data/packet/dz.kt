/*
 * Decodes the password change reply, reading the common header and then the base response from the
 * buffer in that order.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

/**
 * FileName: dz
 */
data class ModifyPassResp(val clientPkgBodyComm: ClientPkgBodyComm, val clientPkgBodyBaseResp: ClientPkgBodyBaseResp){
    companion object {
        fun decode(bb: ByteBuf): ModifyPassResp {
            val ac1 = ClientPkgBodyComm.decode(bb)
            val ab1  = ClientPkgBodyBaseResp.decode(bb)
            return ModifyPassResp(ac1,ab1)
        }
    }
}
