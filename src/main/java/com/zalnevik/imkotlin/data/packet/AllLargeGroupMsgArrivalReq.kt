/*
 * Request to mark every large-group message as delivered for one destination uin. write sends the
 * common header and then the uin as a little-endian long.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.bean.Poko
import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

/**
 * 一键设置所有分组群消息为送达
 */
@Poko
class AllLargeGroupMsgArrivalReq(
    val clientPkgBodyComm: ClientPkgBodyComm,
    /* 目的QQ号码 */
    val dstUin: Long
): PacketCodec{

    override fun getTimestamp(): Long =
         clientPkgBodyComm.messageSeq

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        byteBuf.writeLongLE(dstUin)
    }

    override fun getLength(): Int {
        // Header length plus 8 bytes for dstUin plus a fixed 15.
        return clientPkgBodyComm.getLength() + 8 + 15
    }

    override fun getCode(): Int =
         0x70001021
}
