package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

/**
 * Server responds to a request to exit an audio/video
 * @property clientPkgBodyBaseResp  basic response field
 */
data class EndAudioCallResp(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
) {
    companion object Decoder {
        /**
         * Fields are read sequentially from the buffer, so the common header must be decoded
         * before the base response.
         */
        fun decode(byteBuf: ByteBuf): EndAudioCallResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            return EndAudioCallResp(
                clientPkgBodyComm,
                clientPkgBodyBaseResp
            )
        }
    }
}
