/*
 * Builds the request that changes the caller's own alias in a group. It serializes the common
 * header, then the group id as a little-endian long, then the alias as a four-byte little-endian
 * length followed by its UTF-8 bytes ending in NUL.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

/**
 * FileName: dv
 * 修改我在群里的昵称
 */
data class ModifyMyAliasInGroupReq(val clientPkgBodyComm: ClientPkgBodyComm, val groupUin: Long, val alias: String) : PacketCodec{

    override fun getTimestamp(): Long =
         clientPkgBodyComm.messageSeq

    override fun write(bb: ByteBuf) {
       clientPkgBodyComm.write(bb)
        bb.writeLongLE(groupUin)
        val daa = (alias+"\u0000").toByteArray()
         bb.writeIntLE(daa.size)
        bb.writeBytes((alias+"\u0000").toByteArray())
    }

    override fun getLength(): Int {
        var size = 0
        size += clientPkgBodyComm.getLength()
        size += 8

        // For alias "ab" the encoded bytes are 3, so the result is header + 8 + 4 + 3 + 15.
        val daa = (alias+"\u0000").toByteArray()
        size += 4
        size += daa.size
        size +=15
        return size
    }
    override fun getCode(): Int {
      return 1610747921
    }

}
