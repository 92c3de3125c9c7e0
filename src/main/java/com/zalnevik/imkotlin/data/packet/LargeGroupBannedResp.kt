/*
 * Decode-only response to a large-group ban. decode reads the common client package header and
 * then the base response from the same buffer, so the two reads must stay in this order.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

/**
 * 大型群禁言resp
 */
data class LargeGroupBannedResp(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp

) {

    companion object Decoder {

        fun decode(byteBuf: ByteBuf): LargeGroupBannedResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)

            return LargeGroupBannedResp(
                clientPkgBodyComm,clientPkgBodyBaseResp
            )
        }
    }
}
