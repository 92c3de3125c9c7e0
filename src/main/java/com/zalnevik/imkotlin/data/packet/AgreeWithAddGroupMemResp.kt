/*
 * Decodes the reply to an approval of new group members. decode reads the common header, the base
 * response, a little-endian group number, a title string and two counts, then one URL string per
 * entry of the second count, consuming the buffer in sequence.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.utils.NDKUtils
import io.netty.buffer.ByteBuf

data class AgreeWithAddGroupMemResp(
    /** 请求包的通用头  */
    private val clientPkgBodyComm: ClientPkgBodyComm,
    /** 请求包的基本响应  */
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    /** 群号码  */
    private val groupUin: Long,
    /** 群名  */
    private val groupTitle: String,
    /** 需要管理员审批的人数  */
    private val totalCount: Int,
    /** 需要管理员审批的人的QQ号码的列表长度  */
    private val count: Int,
    /** 需要管理员审批的人的头像URL  */
    private val memListUrl: ArrayList<String>
){
    companion object{
        fun decode(byteBuf : ByteBuf): AgreeWithAddGroupMemResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            val groupUin = byteBuf.readLongLE()
            val groupTitle = NDKUtils.readString(byteBuf)
            val totalCount = byteBuf.readIntLE()
            val count = byteBuf.readIntLE()
            val memListUrl = ArrayList<String>()
            // Only count, not totalCount, sets how many strings are read. With count 3, three
            // NDKUtils strings follow, and zero or a negative value gives an empty list.
            for(i in 0 until count){
                memListUrl.add(NDKUtils.readString(byteBuf))
            }
            return AgreeWithAddGroupMemResp( clientPkgBodyComm,clientPkgBodyBaseResp,groupUin, groupTitle, totalCount, count, memListUrl)
        }
    }
}
