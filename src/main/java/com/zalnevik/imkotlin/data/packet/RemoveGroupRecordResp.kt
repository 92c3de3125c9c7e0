/*
 * Holds the reply to removing a group record: the common packet part and then a base response,
 * both read by decode.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class RemoveGroupRecordResp (
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
)
{
    companion object Decoder
    {
        @JvmStatic
        fun decode(byteBuf: ByteBuf): RemoveGroupRecordResp {
            val comm: ClientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            // Read after the common part, in the same buffer.
            val baseResp: ClientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)

            return RemoveGroupRecordResp(comm, baseResp)
        }
    }
}
