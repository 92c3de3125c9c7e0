/*
 * Decodes the sound notice config reply, reading the common body block and then the base response
 * from the ByteBuf in that fixed order.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class ModifySoundNoticeConfigResp(
	private val clientPkgBodyComm: ClientPkgBodyComm,
	
	val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
) {
	companion object {
		fun decode(byteBuf: ByteBuf): ModifySoundNoticeConfigResp {
			val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf);
			val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf);

			return ModifySoundNoticeConfigResp(clientPkgBodyComm,clientPkgBodyBaseResp)
		}
	}
}
