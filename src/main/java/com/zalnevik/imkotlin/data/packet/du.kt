/*
 * Decodes the reply to a group silent setting change by reading the common header and then the
 * base response, consuming both from the buffer.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

/**
 * FileName: du
 */
data class ModifyGroupSilentConfigResp(val clientPkgBodyComm: ClientPkgBodyComm, val clientPkgBodyBaseResp: ClientPkgBodyBaseResp) {
    companion object {

        fun decode(bb: ByteBuf): ModifyGroupSilentConfigResp {
            val ac1 = ClientPkgBodyComm.decode(bb)
            val ab1  = ClientPkgBodyBaseResp.decode(bb)
            return ModifyGroupSilentConfigResp(ac1,ab1)
        }
    }


}
