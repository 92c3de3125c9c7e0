/*
 * Decodes the user info change reply: the common body block is read first, then the base response,
 * which is the only field exposed to callers.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class ModifyUserInfoResp(
	private val clientPkgBodyComm: ClientPkgBodyComm,
	
	val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
) {
	companion object {
		fun decode(byteBuf: ByteBuf): ModifyUserInfoResp {
			val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf);
			val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf);

			return ModifyUserInfoResp(clientPkgBodyComm,clientPkgBodyBaseResp)
		}
	}
}
