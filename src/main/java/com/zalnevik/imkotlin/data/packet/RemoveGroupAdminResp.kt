/*
 * Holds the reply to removing a group admin: a common packet part followed by a base response,
 * read by the companion decode.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class RemoveGroupAdminResp (
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
)
{
    companion object Decoder
    {
        @JvmStatic
        fun decode(byteBuf: ByteBuf): RemoveGroupAdminResp {
            val comm: ClientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            // Follows the common part in the buffer.
            val baseResp: ClientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)

            return RemoveGroupAdminResp(comm, baseResp)
        }
    }
}
