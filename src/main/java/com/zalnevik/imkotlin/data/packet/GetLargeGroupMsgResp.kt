/*
 * Decodes a large-group message reply: the common body, the base response, an int count and that
 * many Message2 entries, keeping the count alongside the list.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.bean.Poko
import io.netty.buffer.ByteBuf

@Poko
class GetLargeGroupMsgResp(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    val count: Int,
    val message: List<Message2>
) {
    companion object {
        fun decode(byteBuf: ByteBuf): GetLargeGroupMsgResp {
            val comm = ClientPkgBodyComm.decode(byteBuf)
            val baseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            val count = byteBuf.readIntLE()
            val messages = ArrayList<Message2>()
            // A zero or negative count leaves messages empty, and each Message2.decode resumes
            // where the previous one stopped.
            repeat(count){
                messages.add(Message2.decode(byteBuf))
            }

            return GetLargeGroupMsgResp(comm, baseResp, count, messages)
        }

    }
}
