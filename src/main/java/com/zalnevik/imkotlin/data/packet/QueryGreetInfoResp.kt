/*
 * Decodes a reply that reports whether greeting data exists and then carries that data: header,
 * base response, a four-byte exist value and a GreetInfo, read in that order.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class QueryGreetInfoResp(
        val clientPkgBodyComm: ClientPkgBodyComm,
        val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
        val exist: Int,
        val greetInfo: GreetInfo
) {
    companion object Reader {
        fun decode(byteBuf: ByteBuf): QueryGreetInfoResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            // Little-endian four-byte int; it is read as is and does not decide whether GreetInfo
            // is decoded.
            val exist = byteBuf.readIntLE()
            // GreetInfo is always decoded, so its bytes must follow exist even when exist signals
            // nothing found.
            val greetInfo = GreetInfo.decode(byteBuf)
            return QueryGreetInfoResp(
                    clientPkgBodyComm,
                    clientPkgBodyBaseResp,
                    exist,
                    greetInfo
            )
        }
    }
}
