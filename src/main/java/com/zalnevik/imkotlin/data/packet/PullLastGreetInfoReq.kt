/*
 * Encodes the request for the last greet info under code 0x7000100B; its body is only the common
 * body block, so getLength is that block's length plus 15.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

data class PullLastGreetInfoReq(
	private val clientPkgBodyComm: ClientPkgBodyComm
) : PacketCodec {
	override fun getTimestamp(): Long {
		return clientPkgBodyComm.messageSeq
	}
	
	override fun getCode(): Int {
		return 0x7000100B
	}
	
	override fun getLength(): Int {
		var len = 0
		
		len += clientPkgBodyComm.getLength()
		
		return len + 15
	}
	
	override fun write(byteBuf: ByteBuf) {
		clientPkgBodyComm.write(byteBuf)
		
	}
}
