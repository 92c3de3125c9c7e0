/*
 * Decodes the reply to publishing a group notice: after the common body block and base response it
 * reads the notice text and an 8-byte little-endian notice time; only the base response is public.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.utils.NDKUtils
import io.netty.buffer.ByteBuf

data class PublishGroupNoticeResp(
	private val clientPkgBodyComm: ClientPkgBodyComm,
	
	val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
	
	private val noticeContent: String,
	private val noticeTime: Long
) {
	companion object {
		fun decode(byteBuf: ByteBuf): PublishGroupNoticeResp {
			val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf);
			val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf);
			val _noticeContent = NDKUtils.readString(byteBuf)
			val _noticeTime = byteBuf.readLongLE()
			

			return PublishGroupNoticeResp(clientPkgBodyComm,clientPkgBodyBaseResp,_noticeContent,_noticeTime)
		}
	}
}
