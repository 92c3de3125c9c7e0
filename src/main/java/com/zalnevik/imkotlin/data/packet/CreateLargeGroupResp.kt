/*
 * Parses the reply to a large-group creation: common header, base response, group info, then a
 * counted member list. Each part is decoded in sequence from the same buffer. The getters expose
 * the base response and the group info.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class CreateLargeGroupResp(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    private val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    private val largeGroupInfo: LargeGroupInfo,
    private val count: Int,
    private val largeGroupMemInfo: ArrayList<LargeGroupMemInfo>
) {
    fun getClientPkgBodyBaseResp() = clientPkgBodyBaseResp
    fun getLargeGroupInfo() = largeGroupInfo

    companion object {
        fun decode(byteBuf: ByteBuf): CreateLargeGroupResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            val largeGroupInfo = LargeGroupInfo.decode(byteBuf)

            // A count of zero or below gives an empty member list; otherwise exactly count entries
            // are read.
            val count = byteBuf.readIntLE()
            val largeGroupMemInfo = ArrayList<LargeGroupMemInfo>()
            for (i in 0 until count) {
                largeGroupMemInfo.add(LargeGroupMemInfo.decode(byteBuf))
            }

            return CreateLargeGroupResp(clientPkgBodyComm, clientPkgBodyBaseResp,largeGroupInfo,count,largeGroupMemInfo)
        }
    }
}
