/*
 * Serialises a request made of the shared header struct followed by one uin, written as an
 * eight-byte little-endian long. The no-argument constructor leaves clientPkgBodyComm
 * uninitialised, so write, getLength and getTimestamp throw until the two-argument constructor has
 * set it.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.bean.Poko
import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

/**
 * 添加好友请求
 */
@Poko
class AddBilateralFriendReq : PacketCodec {

    lateinit var clientPkgBodyComm: ClientPkgBodyComm //公共包结构体
        private set
    var uin: Long = 0 //用户uin
        private set

    constructor()

    constructor(clientPkgBodyComm: ClientPkgBodyComm, uin: Long) {
        this.clientPkgBodyComm = clientPkgBodyComm
        this.uin = uin
    }

    /**
     * 生成数据包
     */
    override fun write(byteBuf: ByteBuf) {
        // The header is written first and the uin follows it, which matches the order getLength
        // counts.
        clientPkgBodyComm.write(byteBuf)
        byteBuf.writeLongLE(uin)
    }

    /**
     * 获取数据包长度
     */
    override fun getLength(): Int {
        // The length is the header's own length plus eight for the uin plus a fixed 15, which
        // GreetHadReadListReq also adds. For a 20-byte header this gives 43.
        return clientPkgBodyComm.getLength() + 8 + 15
    }

    /**
     * 获取数据包指令编码
     */
    override fun getCode(): Int =
        1879052295

    /**
     * 获取数据包时间戳
     */
    override fun getTimestamp(): Long {
        return clientPkgBodyComm.messageSeq
    }

    override fun toString(): String {
        return "AddBilateralFriendReq(clientPkgBodyComm=$clientPkgBodyComm, uin=$uin)"
    }
}
