/*
 * Decodes the message arrival reply by reading the common body block and then the base response
 * from the ByteBuf, keeping the body block private.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class MsgArrivalResp(
	private val clientPkgBodyComm: ClientPkgBodyComm,
	
	val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
) {
	companion object {
		fun decode(byteBuf: ByteBuf): MsgArrivalResp {
			val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf);
			val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf);

			return MsgArrivalResp(clientPkgBodyComm,clientPkgBodyBaseResp)
		}
	}
}
