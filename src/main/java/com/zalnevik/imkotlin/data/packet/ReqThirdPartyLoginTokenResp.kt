/*
 * Decodes a response carrying a token string. The common header and the base response are read
 * first, and the token is read last with NDKUtils.readString. Only the base response is public, so
 * the token cannot be read outside this class.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.utils.NDKUtils
import io.netty.buffer.ByteBuf

data class ReqThirdPartyLoginTokenResp(
        private val clientPkgBodyComm: ClientPkgBodyComm,
        val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
        private val token: String,
) {
    companion object Decoder {
        fun decode(byteBuf: ByteBuf): ReqThirdPartyLoginTokenResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            val token = NDKUtils.readString(byteBuf)
            return ReqThirdPartyLoginTokenResp(clientPkgBodyComm, clientPkgBodyBaseResp, token)
        }
    }
}
