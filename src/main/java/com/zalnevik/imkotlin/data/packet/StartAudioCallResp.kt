/*
 * Decodes a response from a ByteBuf as the common header, the base response, then two strings read
 * through NDKUtils.readString.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.utils.NDKUtils
import io.netty.buffer.ByteBuf

data class StartAudioCallResp(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    val key: String,
    val name: String
) {
    companion object {
        fun decode(byteBuf: ByteBuf): StartAudioCallResp {
            // Arguments evaluate left to right, so key gets the first string read and name the
            // second.
            return StartAudioCallResp(
                ClientPkgBodyComm.decode(byteBuf),
                ClientPkgBodyBaseResp.decode(byteBuf),
                NDKUtils.readString(byteBuf),
                NDKUtils.readString(byteBuf)
            )
        }
    }
}
