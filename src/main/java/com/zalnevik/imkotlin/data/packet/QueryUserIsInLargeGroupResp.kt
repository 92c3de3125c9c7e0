/*
 * Decodes a reply listing user ids: header, base response, a four-byte count, then that many
 * little-endian longs, gathered into a list.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf
import java.util.ArrayList

data class QueryUserIsInLargeGroupResp(
        val clientPkgBodyComm: ClientPkgBodyComm,
        val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
        val count: Int,
        val uinList: ArrayList<Long>
) {
    companion object Reader {
        fun decode(byteBuf: ByteBuf): QueryUserIsInLargeGroupResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            // count drives the loop below, so it must be read before any id.
            val count = byteBuf.readIntLE()
            val uinList = ArrayList<Long>()
            // A count of zero or below yields an empty list; a count larger than the remaining
            // bytes makes readLongLE throw IndexOutOfBoundsException.
            repeat(count) {
                uinList.add(byteBuf.readLongLE())
            }
            return QueryUserIsInLargeGroupResp(
                    clientPkgBodyComm,
                    clientPkgBodyBaseResp,
                    count,
                    uinList
            )
        }
    }
}
