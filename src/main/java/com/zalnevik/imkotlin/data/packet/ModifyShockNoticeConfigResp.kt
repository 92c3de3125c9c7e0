/*
 * Decodes the shock notice config reply from a ByteBuf by reading the common body block and then
 * the base response, in wire order; only the base response is public.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class ModifyShockNoticeConfigResp(
	private val clientPkgBodyComm: ClientPkgBodyComm,
	
	val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
) {
	companion object {
		fun decode(byteBuf: ByteBuf): ModifyShockNoticeConfigResp {
			val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf);
			val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf);

			return ModifyShockNoticeConfigResp(clientPkgBodyComm,clientPkgBodyBaseResp)
		}
	}
}
