/*
 * Decodes a response holding a list of GreetInfo records from a Netty ByteBuf, and gives the
 * result value equality. decode reads the common header, then the base response, then a
 * little-endian record count, and then exactly that many GreetInfo records back to back. Each read
 * moves the reader index, so the records must directly follow the count.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

class PullReceiveGreetListResp(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    private val count: Int,
    val greetInfo: ArrayList<GreetInfo>
) {
    companion object {
        fun decode(byteBuf: ByteBuf): PullReceiveGreetListResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            // The count is a signed int: zero or a negative value makes the loop run no times and
            // leaves the list empty, while a positive count needs that many whole records still
            // readable in the buffer.
            val count = byteBuf.readIntLE()
            val greetInfos = ArrayList<GreetInfo>()
            for (i in 0 until count) {
                greetInfos.add(GreetInfo.decode(byteBuf))
            }
            return PullReceiveGreetListResp(clientPkgBodyComm, clientPkgBodyBaseResp, count, greetInfos)
        }
    }

    override fun toString(): String {
        return "PullReceiveGreetListResp(clientPkgBodyComm=$clientPkgBodyComm, clientPkgBodyBaseResp=$clientPkgBodyBaseResp, count=$count, greetInfo=$greetInfo)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PullReceiveGreetListResp) return false

        return clientPkgBodyComm == other.clientPkgBodyComm &&
                clientPkgBodyBaseResp == other.clientPkgBodyBaseResp &&
                count == other.count &&
                greetInfo == other.greetInfo
    }

    /**
     * The list's hash depends on each GreetInfo's hashCode in list order, so the same records in
     * another order give a different hash.
     */
    override fun hashCode(): Int {
        var result = clientPkgBodyComm.hashCode()
        result = 31 * result + clientPkgBodyBaseResp.hashCode()
        result = 31 * result + count
        result = 31 * result + greetInfo.hashCode()
        return result
    }

}
