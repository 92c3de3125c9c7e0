/*
 * Decode-only response to a large-group member ban. decode reads the common client header and then
 * the base response from one buffer in that order, and it keeps no other state.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

/**
 * 大群成员禁言resp
 */
data class LargeGroupMemberBannedResp(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp

) {

    companion object Decoder {

        fun decode(byteBuf: ByteBuf): LargeGroupMemberBannedResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)

            return LargeGroupMemberBannedResp(
                clientPkgBodyComm,clientPkgBodyBaseResp
            )
        }
    }
}
