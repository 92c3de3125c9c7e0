/*
 * Models the reply to a not-disturb request as a common header and a base response; callers can
 * read only the base response.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class SetUserMsgNotDisturbResp(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
) {

    companion object {

        /**
         * The header is decoded before the base response, so the buffer must hold them in that
         * order.
         */
        fun decode(byteBuf: ByteBuf): SetUserMsgNotDisturbResp =
            SetUserMsgNotDisturbResp(
                ClientPkgBodyComm.decode(byteBuf),
                ClientPkgBodyBaseResp.decode(byteBuf),
            )
    }

    override fun toString(): String {
        return "SetUserMsgNotDisturbResp(clientPkgBodyComm=$clientPkgBodyComm, clientPkgBodyBaseResp=$clientPkgBodyBaseResp)"
    }

}
