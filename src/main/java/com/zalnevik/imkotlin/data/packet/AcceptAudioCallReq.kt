/*
 * Encodes the request packet for accepting an audio call. write emits the common header, dstUin as
 * a little-endian long, then key and name, each as a 4-byte little-endian length followed by its
 * NUL-terminated bytes.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.bean.Poko
import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

@Poko
data class AcceptAudioCallReq(
    val clientPkgBodyComm:ClientPkgBodyComm,
    val dstUin:Long,
    val key:String,
    val name:String):PacketCodec{

    override fun getCode(): Int = CODE

    override fun getTimestamp(): Long = clientPkgBodyComm.messageSeq

    /**
     * With key "ab" and name "x" in ASCII this gives 33+8+4+3+4+2+15 = 69. The final 15 bytes are
     * added here but are not emitted by write.
     */
    override fun getLength(): Int {
        var length = 0
        length += clientPkgBodyComm.getLength()
        length += 8// dstUin
        length += 4
        length += (key+'\u0000').toByteArray().size
        length += 4
        length += (name+'\u0000').toByteArray().size
        length+=15
        return length
    }

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        byteBuf.writeLongLE(dstUin)
        (key+'\u0000').toByteArray().also {
            byteBuf.writeIntLE(it.size)
            byteBuf.writeBytes(it)
        }
        (name+'\u0000').toByteArray().also {
            byteBuf.writeIntLE(it.size)
            byteBuf.writeBytes(it)
        }
    }

    companion object{
        const val CODE = 0x60011018
    }
}
