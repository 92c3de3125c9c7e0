/*
 * Decodes a response as the common header, the base response, then one little-endian 64-bit
 * BusinessId.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class SmsCheckResp(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    val BusinessId: Long
) {
    companion object {
        fun decode(byteBuf: ByteBuf): SmsCheckResp {
            // Kotlin evaluates constructor arguments left to right, which fixes the read order.
            return SmsCheckResp(
                ClientPkgBodyComm.decode(byteBuf),
                ClientPkgBodyBaseResp.decode(byteBuf),
                byteBuf.readLongLE()
            )
        }
    }
}
