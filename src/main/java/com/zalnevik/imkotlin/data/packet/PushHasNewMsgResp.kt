/*
 * Decodes one pushed packet from a Netty ByteBuf into a holder with value equality. decode reads
 * the common header, the base response, then ChatType as a little-endian int and dstUin as a
 * little-endian long. These reads advance the reader index, so their order is the wire layout.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

class PushHasNewMsgResp(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    private val ChatType: Int,
    val dstUin: Long
) {
    companion object {
        fun decode(byteBuf: ByteBuf): PushHasNewMsgResp {
            // Arguments are evaluated left to right, so the 4-byte int is read before the 8-byte
            // long; swapping them would misread both values.
            return PushHasNewMsgResp(
                ClientPkgBodyComm.decode(byteBuf),
                ClientPkgBodyBaseResp.decode(byteBuf),
                byteBuf.readIntLE(),
                byteBuf.readLongLE()
            )
        }
    }

    override fun toString(): String {
        return "PushHasNewMsgResp(clientPkgBodyComm=$clientPkgBodyComm, clientPkgBodyBaseResp=$clientPkgBodyBaseResp, ChatType=$ChatType, dstUin=$dstUin)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushHasNewMsgResp) return false

        return clientPkgBodyComm == other.clientPkgBodyComm &&
                clientPkgBodyBaseResp == other.clientPkgBodyBaseResp &&
                ChatType == other.ChatType &&
                dstUin == other.dstUin
    }

    /**
     * dstUin.hashCode() folds the long's upper and lower 32 bits into one int, which keeps the
     * 31-based combination within Int.
     */
    override fun hashCode(): Int {
        var result = clientPkgBodyComm.hashCode()
        result = 31 * result + clientPkgBodyBaseResp.hashCode()
        result = 31 * result + ChatType
        result = 31 * result + dstUin.hashCode()
        return result
    }

}
