/*
 * Decodes one response from a Netty ByteBuf into a read-only holder with value equality. The
 * companion decode is the only builder and reads the wire fields in this order: the common body
 * header, the base response, a little-endian int for exist, one GreetInfo, then a little-endian
 * int for unreadCount. Each read advances the buffer's reader index, so this order must match the
 * sender's layout exactly.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

class PullLastGreetInfoResp(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    val exist: Int,
    val greetInfo: GreetInfo,
    val unreadCount:Int
) {
    companion object {
        fun decode(byteBuf: ByteBuf): PullLastGreetInfoResp {
            // Kotlin evaluates constructor arguments left to right, and that is what puts the
            // reads in wire order; reordering the arguments would reorder the reads and shift
            // every later field.
            return PullLastGreetInfoResp(
                ClientPkgBodyComm.decode(byteBuf),
                ClientPkgBodyBaseResp.decode(byteBuf),
                byteBuf.readIntLE(),
                GreetInfo.decode(byteBuf),
                byteBuf.readIntLE()
            )
        }
    }

    override fun toString(): String {
        return "PullLastGreetInfoResp(clientPkgBodyComm=$clientPkgBodyComm, clientPkgBodyBaseResp=$clientPkgBodyBaseResp, exist=$exist, greetInfo=$greetInfo, unreadCount=$unreadCount)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PullLastGreetInfoResp) return false

        return clientPkgBodyComm == other.clientPkgBodyComm &&
                clientPkgBodyBaseResp == other.clientPkgBodyBaseResp &&
                exist == other.exist &&
                greetInfo == other.greetInfo &&
                unreadCount == other.unreadCount
    }

    /**
     * Combines the same five fields that equals compares, folding with 31, so objects that are
     * equal always get equal hash codes.
     */
    override fun hashCode(): Int {
        var result = clientPkgBodyComm.hashCode()
        result = 31 * result + clientPkgBodyBaseResp.hashCode()
        result = 31 * result + exist
        result = 31 * result + greetInfo.hashCode()
        result = 31 * result + unreadCount
        return result
    }

}
