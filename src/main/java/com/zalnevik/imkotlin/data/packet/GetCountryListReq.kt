/*
 * Builds a get-country-list request that carries only the common client body, which write
 * serializes; getLength, getTimestamp and getCode supply the framing values.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

/**
 * 获取区号列表请求
 */
data class GetCountryListReq(
        val clientPkgBodyComm: ClientPkgBodyComm) : PacketCodec {
    /**
     * Length is the common body's length plus a fixed 15, so a body of length 20 reports 35.
     */
    override fun getLength(): Int {
        return 0 +
                clientPkgBodyComm.getLength() +
                15 +
                0
    }

    override fun getTimestamp(): Long {
        return clientPkgBodyComm.messageSeq
    }

    override fun getCode(): Int {
        return 805376005
    }

    override fun write(out: ByteBuf) {
        clientPkgBodyComm.write(out)
    }
}
