/*
 * Models the reply to a request that sets a new password by SMS. It is a common header followed by
 * a base response, and callers can read only the base response.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class SetNewPasswordBySmsResp(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
) {

    companion object {

        /**
         * The header is read first, then the base response, from the same buffer.
         */
        fun decode(byteBuf: ByteBuf): SetNewPasswordBySmsResp =
            SetNewPasswordBySmsResp(
                ClientPkgBodyComm.decode(byteBuf),
                ClientPkgBodyBaseResp.decode(byteBuf),
            )
    }

    override fun toString(): String {
        return "SetNewPasswordBySmsResp(clientPkgBodyComm=$clientPkgBodyComm, clientPkgBodyBaseResp=$clientPkgBodyBaseResp)"
    }

}
