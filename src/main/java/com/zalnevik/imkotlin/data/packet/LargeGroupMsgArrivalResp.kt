/*
 * Decodes the arrival response from one buffer as the common body followed by the base response.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class LargeGroupMsgArrivalResp(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
) {
    companion object {
        /**
         * The order of these two calls must match the order in which the parts appear in the
         * buffer.
         */
        fun decode(byteBuf: ByteBuf): LargeGroupMsgArrivalResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            return LargeGroupMsgArrivalResp(
                clientPkgBodyComm = clientPkgBodyComm,
                clientPkgBodyBaseResp = clientPkgBodyBaseResp
            )
        }
    }

}
