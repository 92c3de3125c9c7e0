/*
 * Decodes a response holding only the common body header and then the base response. The header is
 * kept private.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class RemoveUnilateralFriendResp(
        private val clientPkgBodyComm: ClientPkgBodyComm,
        val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
) {
    companion object Decoder {
        fun decode(byteBuf: ByteBuf): RemoveUnilateralFriendResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            // The header must be decoded before the base response, because both reads advance the
            // same buffer.
            return RemoveUnilateralFriendResp(clientPkgBodyComm, clientPkgBodyBaseResp)
        }
    }
}
