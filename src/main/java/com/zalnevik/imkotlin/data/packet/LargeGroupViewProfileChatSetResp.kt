/*
 * Decodes the response to the profile chat setting request: the common body first, then the base
 * response, from one shared buffer.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class LargeGroupViewProfileChatSetResp(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
) {
    companion object {
        /**
         * The common body is decoded before the base response, which matches their order in the
         * buffer.
         */
        fun decode(byteBuf: ByteBuf): LargeGroupViewProfileChatSetResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            return LargeGroupViewProfileChatSetResp(
                clientPkgBodyComm = clientPkgBodyComm,
                clientPkgBodyBaseResp = clientPkgBodyBaseResp
            )

        }
    }

}
