/*
 * Decodes the single-chat silent config reply from a ByteBuf: common body block first, then the
 * base response, which is the one field callers can read.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class ModifySingleSilentConfigResp(
	private val clientPkgBodyComm: ClientPkgBodyComm,
	
	val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
) {
	companion object {
		fun decode(byteBuf: ByteBuf): ModifySingleSilentConfigResp {
			val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf);
			val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf);

			return ModifySingleSilentConfigResp(clientPkgBodyComm,clientPkgBodyBaseResp)
		}
	}
}
