/*
 * Decodes a response holding only the common header and then the base response, read in that order
 * from the ByteBuf.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class UpdateLargeGroupIconResp(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
) {
    companion object {
        fun decode(byteBuf: ByteBuf): UpdateLargeGroupIconResp {
            return UpdateLargeGroupIconResp(
                ClientPkgBodyComm.decode(byteBuf),
                ClientPkgBodyBaseResp.decode(byteBuf)
            )
        }
    }
}
