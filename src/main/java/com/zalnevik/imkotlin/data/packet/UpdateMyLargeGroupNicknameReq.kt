/*
 * Encodes a nickname change request as a PacketCodec with code 0x70001019: the ClientPkgBodyComm
 * header, then the little-endian group number and nickname.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

data class UpdateMyLargeGroupNicknameReq(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    private val groupUin: Long,
    private val nickName: String
): PacketCodec {
    override fun getTimestamp(): Long =
         clientPkgBodyComm.messageSeq

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        byteBuf.writeLongLE(groupUin)
        byteBuf.writeIntLE(("$nickName${Char(0)}").toByteArray().size)
        byteBuf.writeBytes("$nickName${Char(0)}".toByteArray())
    }

    /**
     * Adds the header length, 8 for the long, 4 for the count, the nickname's UTF-8 bytes with its
     * zero byte, and a fixed 15.
     */
    override fun getLength(): Int =
         clientPkgBodyComm.getLength() +
                8 +
                4 +
                ("$nickName${Char(0)}").toByteArray().size + 15
    override fun getCode(): Int =
         0x70001019
}
