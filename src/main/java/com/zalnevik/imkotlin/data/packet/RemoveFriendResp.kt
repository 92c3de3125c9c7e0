/*
 * Holds the reply to a friend removal, pairing the common packet part with a base response decoded
 * from a buffer.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class RemoveFriendResp (
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
)
{
    companion object Decoder
    {
        @JvmStatic
        fun decode(byteBuf: ByteBuf): RemoveFriendResp {
            val comm: ClientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            // Read second, because the common part comes first in the buffer.
            val baseResp: ClientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)

            return RemoveFriendResp(comm, baseResp)
        }
    }
}
