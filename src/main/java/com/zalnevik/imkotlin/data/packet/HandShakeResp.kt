/*
 * Decodes the server handshake reply by reading the common header and then two strings in that
 * order. The buffer must therefore be positioned at the start of the header.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.utils.NDKUtils
import io.netty.buffer.ByteBuf

data class HandShakeResp constructor(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val serverPublicEccKey: String,
    val serverNonce: String
) {


    companion object {

        fun decode(byteBuf: ByteBuf): HandShakeResp {
            val clientPkgBodyComm: ClientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val serverPublicEccKey = NDKUtils.readString(byteBuf, true)
            val serverNonce = NDKUtils.readString(byteBuf, true)
            return HandShakeResp(clientPkgBodyComm, serverPublicEccKey, serverNonce)
        }
    }

}
