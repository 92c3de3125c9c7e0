/*
 * Builds a request naming one group and a list of user ids, written as header, groupUin, count and
 * then each id as a little-endian long, with its length computed to match.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf
import java.util.ArrayList

data class QueryUserIsInLargeGroupReq(
        private val clientPkgBodyComm: ClientPkgBodyComm,
        private val groupUin: Long,
        private val count: Int,
        private val uinList: ArrayList<Long>
) : PacketCodec {

    override fun getTimestamp(): Long {
        return clientPkgBodyComm.messageSeq
    }

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        byteBuf.writeLongLE(groupUin)
        // count is written as given; the number of ids written comes from uinList.size instead.
        byteBuf.writeIntLE(count)
        // Each id takes 8 bytes, in list order.
        uinList.forEach {
            byteBuf.writeLongLE(it)
        }
    }

    override fun getLength(): Int {
        // Starts from header length plus 8 for groupUin and 4 for count.
        var length = 0 + clientPkgBodyComm.getLength() + 8 + 4
        uinList.forEach {
            length += 8
        }
        // A constant 15 not emitted by write; e.g. a 20-byte header and 3 ids give 20+12+24+15 =
        // 71.
        length += 15
        return length
    }

    override fun getCode(): Int {
        return 0x7000101f
    }
}
