/*
 * Decodes the reply to the nickname update by reading ClientPkgBodyComm and then
 * ClientPkgBodyBaseResp from one buffer, in that order.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class UpdateMyLargeGroupNicknameResp(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
) {
    companion object {
        fun decode(byteBuf: ByteBuf): UpdateMyLargeGroupNicknameResp {
            return UpdateMyLargeGroupNicknameResp(
                ClientPkgBodyComm.decode(byteBuf),
                ClientPkgBodyBaseResp.decode(byteBuf)
            )
        }
    }
}
