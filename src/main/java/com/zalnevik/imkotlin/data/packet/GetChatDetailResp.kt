/*
 * Decodes the chat-detail response by reading, in wire order, the common header, then the base
 * response, then a UserInfo record, each taking its bytes from the shared buffer.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

/**
 * Get chat details response
 */
data class GetChatDetailResp(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    val userInfo: UserInfo
) {
    companion object Decoder {
        fun decode(byteBuf: ByteBuf): GetChatDetailResp {
            val comm = ClientPkgBodyComm.decode(byteBuf)
            val baseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            val userInfo = UserInfo.decode(byteBuf)
            return GetChatDetailResp(comm, baseResp, userInfo)
        }
    }
}
