/*
 * Builds the single-chat burn-after-read reply from a ByteBuf: the common body block is read
 * before the base response, since each decode advances the reader index.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class ModifySingleChatBurnAfterReadResp(
	private val clientPkgBodyComm: ClientPkgBodyComm,
	
	val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
) {
	companion object {
		fun decode(byteBuf: ByteBuf): ModifySingleChatBurnAfterReadResp {
			val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf);
			val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf);

			return ModifySingleChatBurnAfterReadResp(clientPkgBodyComm,clientPkgBodyBaseResp)
		}
	}
}
