/*
 * Decodes the reply to an add-group-member request from a Netty buffer. The companion's decode
 * reads from the current reader index in a fixed order: the common header, the base response,
 * little-endian group fields, two strings through NDKUtils, and a counted list of GroupMemInfo
 * records.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.utils.NDKUtils
import io.netty.buffer.ByteBuf

data class AddGroupMemResp(
    /** 请求包的通用头  */
    private val clientPkgBodyComm: ClientPkgBodyComm,
    /** 请求包的基本响应  */
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    /** 目标用户的组设置（认证类型）  */
    private val groupAuthFlag: Int,
    private val notification: String,
    /** 群标题  */
    private val groupTitle: String,
    private val successNum: Int,
    /** 群成员信息列表的长度  */
    private val size: Int,
    /** 群成员信息列表  */
    private val groupMemInfo: ArrayList<GroupMemInfo>
) {
    companion object{
        fun decode(byteBuf : ByteBuf): AddGroupMemResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            // Little-endian, like every integer in this reply.
            val groupAuthFlag = byteBuf.readIntLE()
            val notification = NDKUtils.readString(byteBuf)
            val groupTitle = NDKUtils.readString(byteBuf)
            val successNum = byteBuf.readIntLE()
            // This count drives the loop below, so zero or a negative value yields an empty list.
            val size = byteBuf.readIntLE()
            val groupMemInfo = ArrayList<GroupMemInfo>()
            for(i in 0 until size){
                groupMemInfo.add(GroupMemInfo.decode(byteBuf))
            }
            return AddGroupMemResp(clientPkgBodyComm,clientPkgBodyBaseResp,groupAuthFlag,notification,groupTitle, successNum, size, groupMemInfo)
        }
    }
}
