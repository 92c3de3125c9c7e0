/*
 * Encodes a request for the latest single and group dialogs. write emits the common header, then
 * count as a 4-byte little-endian int, then every uin in dstUinList as an 8-byte little-endian
 * long; getLength mirrors that layout.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

/**
 * Request to obtain the latest single / group dialog
 * @property dstUinList DstUin array
 */
data class GetBriefDialogListReq(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val count: Int,
    val dstUinList: ArrayList<Long>
) : PacketCodec {

    override fun getTimestamp(): Long  = clientPkgBodyComm.messageSeq

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        byteBuf.writeIntLE(count)
        dstUinList.forEach {
            byteBuf.writeLongLE(it)
        }
    }

    override fun getLength(): Int {
        var len = 0
        len += clientPkgBodyComm.getLength()  //ClientPkgBodyComm结构大小
        len += 4 //字段占用的字节大小
        // This part is sized from the list because write loops over dstUinList; three uins add 24
        // bytes.
        len += 8 * dstUinList.size//字段占用的字节大小
        len += 15 //包头与包尾大小
        return len
    }

    override fun getCode(): Int {
        return 1610682399
    }

}
