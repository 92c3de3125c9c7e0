/*
 * Decodes the reply to a group screenshot setting change: a common header, then a base response,
 * read in that order from one buffer.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

/**
 * FileName: dt
 */

data class ModifyGroupScreenShotResp(val clientPkgBodyComm: ClientPkgBodyComm, val clientPkgBodyBaseResp: ClientPkgBodyBaseResp){

    companion object{
        fun decode(byteBuf: ByteBuf):ModifyGroupScreenShotResp{
            val ac1 = ClientPkgBodyComm.decode(byteBuf)
            val ab1 = ClientPkgBodyBaseResp.decode(byteBuf)
            return ModifyGroupScreenShotResp(ac1,ab1)
        }
    }
}
