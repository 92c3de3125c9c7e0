/*
 * Decodes the single-chat sticky reply: reads the common body block, then the base response from
 * the same ByteBuf, exposing only the base response to callers.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class ModifySingleChatStickyResp(
	private val clientPkgBodyComm: ClientPkgBodyComm,
	
	val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
) {
	companion object {
		fun decode(byteBuf: ByteBuf): ModifySingleChatStickyResp {
			val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf);
			val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf);

			return ModifySingleChatStickyResp(clientPkgBodyComm,clientPkgBodyBaseResp)
		}
	}
}
