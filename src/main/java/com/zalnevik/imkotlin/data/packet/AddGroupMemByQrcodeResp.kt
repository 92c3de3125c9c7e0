/*
 * Decodes a response that carries group details and a list of avatar strings from a Netty ByteBuf.
 * The common body header is read first, then the base response, then the group fields. Every read
 * advances the buffer's reader index, so the order of reads must match the sender's layout
 * exactly. Only the base response is exposed publicly.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.utils.NDKUtils
import io.netty.buffer.ByteBuf

data class AddGroupMemByQrcodeResp(
        private val clientPkgBodyComm: ClientPkgBodyComm,
        val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
        private val groupUin: Long,
        private val groupTitle: String,
        private val totalCount: Int,
        private val count: Int,
        private val smallAvatarUrl: ArrayList<String>,
) {
    companion object Decoder {
        fun decode(byteBuf: ByteBuf): AddGroupMemByQrcodeResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            // Numeric fields are read little-endian, and this 8-byte groupUin comes before the
            // title string.
            val groupUin = byteBuf.readLongLE()
            val groupTitle = NDKUtils.readString(byteBuf)
            val totalCount = byteBuf.readIntLE()
            val count = byteBuf.readIntLE()
            val smallAvatarUrl = ArrayList<String>()
            // Exactly count strings are read and totalCount is not used for this. A count of zero
            // or below reads nothing and leaves the list empty.
            repeat(count) {
                smallAvatarUrl.add(NDKUtils.readString(byteBuf))
            }
            return AddGroupMemByQrcodeResp(
                    clientPkgBodyComm, clientPkgBodyBaseResp, groupUin, groupTitle, totalCount, count, smallAvatarUrl
            )
        }
    }
}
