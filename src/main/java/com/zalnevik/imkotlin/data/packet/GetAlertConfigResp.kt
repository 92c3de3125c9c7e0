package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

/**
 * Gets the message prompt configuration response
 * @property mute Do not disturb mode
 * @property sound Whether to play a prompt tone
 * @property vib Whether to vibrate or not
 */
data class GetAlertConfigResp(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    val mute: Int,
    val sound: Int,
    val vib: Int
) {
    companion object Decoder {
        fun decode(byteBuf: ByteBuf): GetAlertConfigResp {
            val comm = ClientPkgBodyComm.decode(byteBuf)
            val baseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            // Three little-endian 4-byte ints follow the base response in the order mute, sound,
            // vib. Reordering the reads swaps the settings.
            val mute = byteBuf.readIntLE()
            val sound = byteBuf.readIntLE()
            val vibrate = byteBuf.readIntLE()

            return GetAlertConfigResp(comm, baseResp, mute, sound, vibrate)
        }
    }
}
