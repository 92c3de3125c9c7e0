/*
 * Encodes a user info change request under code 0x70001000: the common body block followed by the
 * user info text as a length-prefixed, NUL-terminated byte string.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

data class ModifyUserInfoReq(
	private val clientPkgBodyComm: ClientPkgBodyComm,
	private val userInfoContent: String
) : PacketCodec {
	override fun getTimestamp(): Long {
		return clientPkgBodyComm.messageSeq
	}
	
	override fun getCode(): Int {
		return 0x70001000
	}
	
	override fun getLength(): Int {
		// For "ab" this is body block length + 4 + 3 + 15, as the NUL adds one byte; non-ASCII
		// characters take more than one byte each under the default UTF-8.
		return 0 + clientPkgBodyComm.getLength() + 4 + (userInfoContent + '\u0000').toByteArray().size + 15
	}
	
	override fun write(byteBuf: ByteBuf) {
		clientPkgBodyComm.write(byteBuf)
		
		// NUL-terminated string, prefixed with its byte length
		byteBuf.writeIntLE((userInfoContent + '\u0000').toByteArray().size)
		byteBuf.writeBytes((userInfoContent + '\u0000').toByteArray())
	}
}
