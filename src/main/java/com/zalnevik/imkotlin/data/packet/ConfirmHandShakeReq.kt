/*
 * Encodes the handshake confirmation. It writes the common header, then the timestamp as a
 * little-endian long, then sign as a 4-byte little-endian length followed by its NUL-terminated
 * bytes.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

data class ConfirmHandShakeReq(private val clientPkgBodyComm:ClientPkgBodyComm,
                               private val timestamp:Long,
                               private val sign:String):PacketCodec{

    override fun getCode(): Int = CODE

    override fun getTimestamp(): Long  = clientPkgBodyComm.messageSeq

    /**
     * With sign "abcd" this gives 33+8+4+5+15 = 65. The extra 15 bytes are not emitted by write.
     */
    override fun getLength(): Int {
        var length = 0
        length += clientPkgBodyComm.getLength()
        length +=8//timestamp
        length += 4
        length += (sign+'\u0000').toByteArray().size
        length += 15
        return length
    }

    override fun write(byteBuf: ByteBuf){
        clientPkgBodyComm.write(byteBuf)
        byteBuf.writeLongLE(timestamp)
        (sign+'\u0000').toByteArray().also {
            byteBuf.writeIntLE(it.size)
            byteBuf.writeBytes(it)
        }
    }

    companion object{
        const val CODE = 0x10001004
    }
}
