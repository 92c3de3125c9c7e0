/*
 * Decodes the not-disturb response from one buffer, reading the common body first and the base
 * response second.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class LargeGroupMemberMsgNotDisturbResp(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
) {
    companion object {
        /**
         * This decoder reads nothing after the base response.
         */
        fun decode(byteBuf: ByteBuf): LargeGroupMemberMsgNotDisturbResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            return LargeGroupMemberMsgNotDisturbResp(
                clientPkgBodyComm = clientPkgBodyComm,
                clientPkgBodyBaseResp = clientPkgBodyBaseResp
            )
        }

    }

}
