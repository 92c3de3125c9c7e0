/*
 * Decodes a response from a little-endian ByteBuf in a fixed order: common header, base response,
 * a 64-bit groupUin, an int auth, a title string, two counts, then a list of strings.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.utils.NDKUtils
import io.netty.buffer.ByteBuf

data class AddGroupMemByUrlResp(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    private val groupUin: Long,
    private val auth: Int,
    private val groupTitle: String,
    private val totalCount: Int,
    private val count: Int,
    private val smallAvatarUrl: ArrayList<String>
) {
    companion object {
        fun decode(byteBuf: ByteBuf): AddGroupMemByUrlResp {
            val comm = ClientPkgBodyComm.decode(byteBuf)
            val baseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            // Each read advances the reader index, so these reads must stay in wire order;
            // reordering any two would misread every field after them.
            val groupUin = byteBuf.readLongLE()
            val auth = byteBuf.readIntLE()
            val groupTitle = NDKUtils.readString(byteBuf)
            val totalCount = byteBuf.readIntLE()
            val count = byteBuf.readIntLE()
            val smallAvatarUrl = arrayListOf<String>()
            // The loop reads exactly count strings. A count of zero or less gives an empty list,
            // and totalCount is stored but does not bound the loop.
            for (i in 0 until count) {
                smallAvatarUrl.add(NDKUtils.readString(byteBuf))
            }
            return AddGroupMemByUrlResp(comm, baseResp, groupUin, auth, groupTitle, totalCount, count, smallAvatarUrl)
        }
    }
}
