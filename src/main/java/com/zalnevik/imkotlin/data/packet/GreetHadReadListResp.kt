/*
 * Decodes a response that holds only the shared header followed by a base-response struct.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

/**
 * 招呼消息已读列表响应
 */
data class GreetHadReadListResp(
        val clientPkgBodyComm: ClientPkgBodyComm, //公共包结构体
        val clientPkgBodyBaseResp: ClientPkgBodyBaseResp, //公共包回包结构体
) {
    companion object {
        /**
         * 解析数据包
         */
        fun decode(byteBuf: ByteBuf): GreetHadReadListResp {
            // The header must be decoded first, because both structs consume bytes from the same
            // reader position.
            val clientPkgBodyComm: ClientPkgBodyComm =
                    ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp: ClientPkgBodyBaseResp =
                    ClientPkgBodyBaseResp.decode(byteBuf)
            return GreetHadReadListResp(
                clientPkgBodyComm,
                clientPkgBodyBaseResp,
            )
        }
    }
}
