/*
 * Decodes a reply holding the common body, a base response and one little-endian int setting. Only
 * the base response is exposed through a getter.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class GetSearchByPhoneConfigResp(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    private val findMeByPhoneNumberConfig: Int
) {

    fun getBaseResp() = clientPkgBodyBaseResp

    companion object {

        fun decode(byteBuf: ByteBuf): GetSearchByPhoneConfigResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)

            // This is the single int after the base response, stored without any range check.
            val config = byteBuf.readIntLE()

            return GetSearchByPhoneConfigResp(clientPkgBodyComm, clientPkgBodyBaseResp, config)
        }

    }
}
