/*
 * Serializes a password change request: the common header, then the current and the target
 * password. Each password is written as a four-byte little-endian length and that many UTF-8 bytes
 * ending in NUL.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

/**
 * FileName: dy
 */
data class ModifyPassReq(val clientPkgBodyComm: ClientPkgBodyComm,val currentPassword:String,val targetPassword:String) : PacketCodec{
    override fun getTimestamp(): Long =
         clientPkgBodyComm.messageSeq

    override fun write(bb: ByteBuf) {
        clientPkgBodyComm.write(bb)

        val daa = (currentPassword+"\u0000").toByteArray()
        bb.writeIntLE(daa.size)
        bb.writeBytes((currentPassword+"\u0000").toByteArray())

        val daa2 = (targetPassword+"\u0000").toByteArray()
        bb.writeIntLE(daa2.size)
        bb.writeBytes((targetPassword+"\u0000").toByteArray())
    }

    /**
     * Counts the header, both length prefixes and both encoded strings, plus a fixed 15. For "ab"
     * and "xyz" that is header + 4 + 3 + 4 + 4 + 15.
     */
    override fun getLength(): Int {
        var size = 0
        size += clientPkgBodyComm.getLength()

        val daa = (currentPassword+"\u0000").toByteArray()
        size += 4
        size += daa.size
        size +=4

        val daa2 = (targetPassword+"\u0000").toByteArray()
        size += daa2.size
        size +=15
        return size
    }
    override fun getCode(): Int {
      return 806424590
    }

}
