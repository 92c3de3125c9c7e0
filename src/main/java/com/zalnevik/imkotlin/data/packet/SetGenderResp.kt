/*
 * Models the reply to a set-gender request as a common header and a base response; callers can
 * read only the base response.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class SetGenderResp(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
) {

    companion object {

        /**
         * The header is decoded first, so it must come before the base response in the buffer.
         */
        fun decode(byteBuf: ByteBuf): SetGenderResp =
            SetGenderResp(
                ClientPkgBodyComm.decode(byteBuf),
                ClientPkgBodyBaseResp.decode(byteBuf),
            )
    }

    override fun toString(): String {
        return "SetGenderResp(clientPkgBodyComm=$clientPkgBodyComm, clientPkgBodyBaseResp=$clientPkgBodyBaseResp)"
    }

}
