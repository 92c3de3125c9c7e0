/*
 * Encodes a message arrival request under code 0x60011023: the common body block, an 8-byte
 * destination uin, a 4-byte count and one 8-byte little-endian id per list entry.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf
import java.util.ArrayList

data class MsgArrivalReq(
	private val clientPkgBodyComm: ClientPkgBodyComm,
	
	private val dstUin: Long, // 8字节
	private val count: Int, // 4字节
	private val msgIdList: ArrayList<Long>
	
) : PacketCodec {
	override fun getTimestamp(): Long {
		return clientPkgBodyComm.messageSeq
	}
	
	override fun getCode(): Int {
		return 0x60011023
	}
	
	override fun getLength(): Int {
		var len = 0
		
		len += clientPkgBodyComm.getLength()
		len += 8 // dstUin
		len += 4 // count
		
		// For three ids this gives body length + 8 + 4 + 24 + 15; the list size, not count,
		// decides how many id bytes are counted.
		for (msgId in msgIdList) {
			len += 8
		}
		return len + 15
	}
	
	override fun write(byteBuf: ByteBuf) {
		clientPkgBodyComm.write(byteBuf)
		
		byteBuf.writeLongLE(dstUin)
		byteBuf.writeIntLE(count)
		
		for (msgId in msgIdList) {
			byteBuf.writeLongLE(msgId)
		}
		
	}
}
