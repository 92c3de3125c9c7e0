/*
 * Decodes a response made of just the common header and then the base response, read from the
 * ByteBuf in that order.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class TimeoutAudioCallResp(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
) {
    companion object {
        fun decode(byteBuf: ByteBuf): TimeoutAudioCallResp {
            return TimeoutAudioCallResp(
                ClientPkgBodyComm.decode(byteBuf),
                ClientPkgBodyBaseResp.decode(byteBuf)
            )
        }
    }
}
