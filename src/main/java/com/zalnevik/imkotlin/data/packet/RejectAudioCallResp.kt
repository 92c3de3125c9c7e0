/*
 * Decodes the reply to an audio-call rejection by reading the common header and then the base
 * response block from the buffer's reader index, in that order.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class RejectAudioCallResp(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
) {
    companion object {
        fun decode(byteBuf: ByteBuf): RejectAudioCallResp {
            return RejectAudioCallResp(
                ClientPkgBodyComm.decode(byteBuf),
                ClientPkgBodyBaseResp.decode(byteBuf))
        }
    }
}
