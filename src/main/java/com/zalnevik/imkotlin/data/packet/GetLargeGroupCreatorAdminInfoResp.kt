/*
 * Decodes the reply for a large group's creator and admins in strict wire order: common body, base
 * response, 8-byte little-endian group uin, one creator record, a 4-byte little-endian count, then
 * that many admin records.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

/**
 * 获取超级群群主与管理员信息
 */
data class GetLargeGroupCreatorAdminInfoResp(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    val groupUin: Long,
    val creatorInfo:LargeGroupMemInfo,
    val count: Int,
    val adminInfo: ArrayList<LargeGroupMemInfo>
) {
    companion object {
        fun decode(byteBuf: ByteBuf):GetLargeGroupCreatorAdminInfoResp{
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            val groupUin = byteBuf.readLongLE()
            // The creator is a single record read before the count, so it is present even when the
            // admin list is empty.
            val creatorInfo = LargeGroupMemInfo.decode(byteBuf)
            val count = byteBuf.readIntLE()
            val adminInfo = ArrayList<LargeGroupMemInfo>()
            for (i in 0 until count){
                adminInfo.add(LargeGroupMemInfo.decode(byteBuf))
            }
            return GetLargeGroupCreatorAdminInfoResp(clientPkgBodyComm,clientPkgBodyBaseResp,groupUin,creatorInfo,count,adminInfo)
        }

    }
}
