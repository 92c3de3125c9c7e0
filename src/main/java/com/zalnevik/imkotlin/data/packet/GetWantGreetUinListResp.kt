/*
 * Decodes a response that is read in a fixed order from one ByteBuf: the shared header, a
 * base-response struct, an int count, and then that many UserInfo records. This type only decodes
 * and has no write counterpart.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

/**
 * 获取可打招呼好友列表响应
 */
data class GetWantGreetUinListResp(
        val clientPkgBodyComm: ClientPkgBodyComm, //公共包结构体
        val clientPkgBodyBaseResp: ClientPkgBodyBaseResp, //公共包回包结构体
        val count: Int, //可打招呼好友数量
        val userInfo: ArrayList<UserInfo>, //可打招呼好友列表
) {
    companion object {
        /**
         * 解析数据包
         */
        fun decode(byteBuf: ByteBuf): GetWantGreetUinListResp {
            val clientPkgBodyComm: ClientPkgBodyComm =
                    ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp: ClientPkgBodyBaseResp =
                    ClientPkgBodyBaseResp.decode(byteBuf)
            // The count is a little-endian int. A count of zero or a negative count makes repeat
            // run no times, which leaves the list empty.
            val count: Int = byteBuf.readIntLE()
            val userInfo: ArrayList<UserInfo> = arrayListOf<UserInfo>()
            // Each UserInfo.decode consumes its own bytes, so the records must be read one after
            // another. With a count of 3 the reader advances past three records.
            repeat(count) {
                userInfo.add(UserInfo.decode(byteBuf))
            }
            return GetWantGreetUinListResp(
                clientPkgBodyComm,
                clientPkgBodyBaseResp,
                count,
                userInfo,
            )
        }
    }
}
