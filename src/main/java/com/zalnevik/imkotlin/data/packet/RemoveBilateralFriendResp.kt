/*
 * Holds a friend-removal reply made of a common packet part and a base response, both decoded from
 * a Netty buffer.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class RemoveBilateralFriendResp (
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
)
{
    companion object Decoder
    {
        @JvmStatic
        fun decode(byteBuf: ByteBuf): RemoveBilateralFriendResp {
            val comm: ClientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            // Decoded after the common part, from the same buffer.
            val baseResp: ClientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)

            return RemoveBilateralFriendResp(comm, baseResp)
        }
    }
}
