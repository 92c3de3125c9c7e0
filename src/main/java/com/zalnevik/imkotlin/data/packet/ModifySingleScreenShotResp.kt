/*
 * Decodes the single-chat screenshot setting reply by reading the common body block and then the
 * base response; swapping the two reads would misparse the buffer.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class ModifySingleScreenShotResp(
	private val clientPkgBodyComm: ClientPkgBodyComm,
	
	val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
) {
	companion object {
		fun decode(byteBuf: ByteBuf): ModifySingleScreenShotResp {
			val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf);
			val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf);

			return ModifySingleScreenShotResp(clientPkgBodyComm,clientPkgBodyBaseResp)
		}
	}
}
