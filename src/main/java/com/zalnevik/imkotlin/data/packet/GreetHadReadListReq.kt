/*
 * Encodes a request made of the shared header, a little-endian int count, and the greet ids, each
 * written as an eight-byte little-endian long.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

/**
 * 招呼消息已读列表请求
 */
data class GreetHadReadListReq(
        val clientPkgBodyComm: ClientPkgBodyComm, //公共包结构体
        val count: Int, //数量
        val greetList: ArrayList<Long>, //招呼id列表
) : PacketCodec {
    /**
     * 生成数据包
     */
    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        // The count is written as stored, not taken from greetList.size, so a reader can parse the
        // ids only if the two match.
        byteBuf.writeIntLE(count)
        greetList.forEach(byteBuf::writeLongLE)
    }

    /**
     * 获取数据包长度
     */
    override fun getLength(): Int {
        // The length uses greetList.size, not count. With 3 ids it is 4 + header + 24 + 15.
        return 4 + clientPkgBodyComm.getLength() + greetList.size * 8 + 15
    }

    /**
     * 获取数据包指令编码
     */
    override fun getCode(): Int =
            1879052297

    /**
     * 获取数据包时间戳
     */
    override fun getTimestamp(): Long {
        return clientPkgBodyComm.messageSeq
    }
}
