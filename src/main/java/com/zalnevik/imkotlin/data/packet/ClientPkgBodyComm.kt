/*
 * Encodes and decodes the common header that starts each packet: four little-endian longs
 * (session, sequence, device, uin) followed by one version byte. write and decode use the same
 * field order, and messageSeq doubles as the packet's timestamp.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

data class ClientPkgBodyComm(var sessionID:Long,
                             var messageSeq:Long,
                             var deviceID:Long,
                             var uin:Long,
                             val version:Int):PacketCodec{


    override fun getCode(): Int = CODE

    override fun getTimestamp(): Long  = messageSeq

    /**
     * 4 × 8 + 1 = 33 bytes, which must match exactly what write emits.
     */
    override fun getLength(): Int = 8+8+8+8+1

    override fun write(byteBuf: ByteBuf){
        byteBuf.writeLongLE(sessionID)
        byteBuf.writeLongLE(messageSeq)
        byteBuf.writeLongLE(deviceID)
        byteBuf.writeLongLE(uin)
        byteBuf.writeByte(version)
    }

    companion object{
        const val CODE = 0x00000000
        fun decode(byteBuf: ByteBuf):ClientPkgBodyComm{

            val sessionID = byteBuf.readLongLE()
            val messageSeq = byteBuf.readLongLE()
            val deviceId = byteBuf.readLongLE()
            val uin = byteBuf.readLongLE()
            // readByte is signed, so a version byte above 127 decodes as a negative Int.
            val version = byteBuf.readByte().toInt()
            return ClientPkgBodyComm(sessionID,messageSeq,deviceId,uin,version)
        }
    }
}
