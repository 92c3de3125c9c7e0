/*
 * Decodes the reply to a group-message cancel: the comm header and then the base response, in that
 * order.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class CancelGroupMsgResp(

    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp


){

    companion object Parser{
        /**
         * Both parts share the buffer's reader index, so swapping the two reads would misparse
         * them.
         */
        fun decode(byteBuf: ByteBuf): CancelGroupMsgResp {

            var _comm: ClientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            var _baseResp: ClientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)

            return CancelGroupMsgResp(_comm, _baseResp)
        }

    }
}
