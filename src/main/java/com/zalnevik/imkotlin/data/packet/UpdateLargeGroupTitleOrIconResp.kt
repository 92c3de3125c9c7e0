/*
 * Decodes the reply to the title-or-icon update by reading ClientPkgBodyComm and then
 * ClientPkgBodyBaseResp from one buffer, in that order.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class UpdateLargeGroupTitleOrIconResp(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
) {
    companion object {
        fun decode(byteBuf: ByteBuf): UpdateLargeGroupTitleOrIconResp {
            return UpdateLargeGroupTitleOrIconResp(
                ClientPkgBodyComm.decode(byteBuf),
                ClientPkgBodyBaseResp.decode(byteBuf)
            )
        }
    }
}
