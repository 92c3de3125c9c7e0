/*
 * Decodes a leave-group-chat response as the common body followed by the base response, taken from
 * one buffer in sequence.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class LeaveGroupChatResp(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
) {
    companion object {
        /**
         * Only these two parts are read, and the common body always comes first.
         */
        fun decode(byteBuf: ByteBuf): LeaveGroupChatResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            return LeaveGroupChatResp(
                clientPkgBodyComm = clientPkgBodyComm,
                clientPkgBodyBaseResp = clientPkgBodyBaseResp
            )

        }
    }
}
