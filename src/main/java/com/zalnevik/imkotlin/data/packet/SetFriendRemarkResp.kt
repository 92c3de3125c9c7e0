/*
 * Models the reply to a friend-remark request as a common header followed by a base response, both
 * decoded from one Netty buffer.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class SetFriendRemarkResp(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
) {

    companion object {

        /**
         * The header is read before the base response, so the buffer must hold them in that order.
         */
        fun decode(byteBuf: ByteBuf): SetFriendRemarkResp =
            SetFriendRemarkResp(
                ClientPkgBodyComm.decode(byteBuf),
                ClientPkgBodyBaseResp.decode(byteBuf),
            )
    }

    override fun toString(): String {
        return "SetFriendRemarkResp(clientPkgBodyComm=$clientPkgBodyComm, clientPkgBodyBaseResp=$clientPkgBodyBaseResp)"
    }

}
