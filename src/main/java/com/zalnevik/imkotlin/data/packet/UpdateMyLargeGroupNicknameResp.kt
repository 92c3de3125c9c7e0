package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class UpdateMyLargeGroupNicknameResp(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
) {
    companion object {
        /**
         * Parse order follows the wire layout: the common header, then the base response.
         */
        fun parse(byteBuf: ByteBuf): UpdateMyLargeGroupNicknameResp {
            return UpdateMyLargeGroupNicknameResp(
                ClientPkgBodyComm.parse(byteBuf),
                ClientPkgBodyBaseResp.parse(byteBuf)
            )
        }
    }
}
