/*
 * Holds the reply to removing members from a large group: the common packet part and a base
 * response, decoded in that order.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class RemoveLargeGroupMemResp (
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
)
{
    companion object Decoder
    {
        @JvmStatic
        fun decode(byteBuf: ByteBuf): RemoveLargeGroupMemResp {
            val comm: ClientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            // Read after the common part.
            val baseResp: ClientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)

            return RemoveLargeGroupMemResp(comm, baseResp)
        }
    }
}
