/*
 * Holds a reply made only of the common body header and the base response, decoded one after the
 * other from a single buffer.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class AddGroupAdminResp(
        val clientPkgBodyComm: ClientPkgBodyComm,
        val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
) {
    companion object Reader {
        fun decode(byteBuf: ByteBuf): AddGroupAdminResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            // Called after the header decoder because both consume the same buffer, so the call
            // order must match the byte layout.
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            return AddGroupAdminResp(clientPkgBodyComm, clientPkgBodyBaseResp)
        }
    }
}
