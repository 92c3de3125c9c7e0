/*
 * Decodes the large-group member reply: common body, base response, LargeGroupInfo, a
 * little-endian count and that many member records. As a plain class rather than a data class, it
 * has no generated equals or toString. Only the base response and group info can be reached
 * through getters.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

/**
 * 获取超级群成员
 */
class GetLargeGroupMembersResp(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    private val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    private val largeGroupInfo: LargeGroupInfo,
    private val count: Int,
    private val largeGroupMemInfo: ArrayList<LargeGroupMemInfo>
) {
    companion object{
        fun decode(byteBuf: ByteBuf):GetLargeGroupMembersResp{
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            val largeGroupInfo = LargeGroupInfo.decode(byteBuf)
            // A zero or negative count gives an empty member list.
            val count = byteBuf.readIntLE()
            val largeGroupMemInfo = ArrayList<LargeGroupMemInfo>()
            for (i in 0 until count){
                largeGroupMemInfo.add(LargeGroupMemInfo.decode(byteBuf))
            }
            return GetLargeGroupMembersResp(clientPkgBodyComm,clientPkgBodyBaseResp,largeGroupInfo,count,largeGroupMemInfo)
        }
    }

    fun getClientPkgBodyBaseResp(): ClientPkgBodyBaseResp {
        return clientPkgBodyBaseResp
    }

    fun getLargeGroupInfo(): LargeGroupInfo {
        return largeGroupInfo
    }
}
