/*
 * Decodes a response holding a list of GreetInfo records from a Netty ByteBuf, and gives the
 * result value equality. decode reads the common header, then the base response, then a
 * little-endian count, and then that many GreetInfo records in sequence. Because each read
 * advances the reader index, the field order here is the wire layout.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

class PullSendGreetListResp(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    private val count: Int,
    val greetInfo: ArrayList<GreetInfo>,
) {
    companion object {
        fun decode(byteBuf: ByteBuf): PullSendGreetListResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            // The count is signed: zero or a negative value yields an empty list, and any positive
            // count requires that many complete records left in the buffer.
            val count = byteBuf.readIntLE()
            val greetInfos = ArrayList<GreetInfo>()
            for (i in 0 until count) {
                greetInfos.add(GreetInfo.decode(byteBuf))
            }
            return PullSendGreetListResp(clientPkgBodyComm, clientPkgBodyBaseResp, count, greetInfos)
        }


    }

    override fun toString(): String {
        return "PullSendGreetListResp(clientPkgBodyComm=$clientPkgBodyComm, clientPkgBodyBaseResp=$clientPkgBodyBaseResp, count=$count, greetInfo=$greetInfo)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PullSendGreetListResp) return false

        return clientPkgBodyComm == other.clientPkgBodyComm &&
                clientPkgBodyBaseResp == other.clientPkgBodyBaseResp &&
                count == other.count &&
                greetInfo == other.greetInfo
    }

    /**
     * Hashes the list by its elements in order, together with the same fields that equals
     * compares.
     */
    override fun hashCode(): Int {
        var result = clientPkgBodyComm.hashCode()
        result = 31 * result + clientPkgBodyBaseResp.hashCode()
        result = 31 * result + count
        result = 31 * result + greetInfo.hashCode()
        return result
    }

}
