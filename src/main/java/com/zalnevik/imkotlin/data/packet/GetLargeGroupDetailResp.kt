/*
 * Decodes the large-group detail reply: common body, base response, the group's LargeGroupInfo,
 * the caller's own member record, a little-endian count, then that many member records, all read
 * in sequence from one buffer.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

/**
 * 获取超级群详情
 */
data class GetLargeGroupDetailResp(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    val largeGroupInfo:LargeGroupInfo,
    val selfGroupInfo:LargeGroupMemInfo,
    val count: Int,
    val largeGroupMemInfo: ArrayList<LargeGroupMemInfo>
) {
    companion object{
        fun decode(byteBuf: ByteBuf): GetLargeGroupDetailResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            val largeGroupInfo = LargeGroupInfo.decode(byteBuf)
            // selfGroupInfo is read before count and is not part of the list that follows.
            val selfGroupInfo = LargeGroupMemInfo.decode(byteBuf)
            val count = byteBuf.readIntLE()
            val largeGroupMemInfo = ArrayList<LargeGroupMemInfo>()
            // A count of zero or less yields an empty list.
            for (i in 0 until count){
                largeGroupMemInfo.add(LargeGroupMemInfo.decode(byteBuf))
            }
            return GetLargeGroupDetailResp(clientPkgBodyComm,clientPkgBodyBaseResp,largeGroupInfo,selfGroupInfo,count,largeGroupMemInfo)
        }
    }
}
