/*
 * Decodes the reply to the mark-all-delivered request by reading the common header and then the
 * base response from the buffer's reader index. Both parts are public properties of a class
 * annotated @Poko.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.bean.Poko
import io.netty.buffer.ByteBuf

/**
 * All set msg Arrival response
 */
@Poko
class AllLargeGroupMsgArrivalResp(
    /** 请求包的通用头  */
    val clientPkgBodyComm: ClientPkgBodyComm,
    /** 请求包的基本响应  */
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
){
    companion object{
        fun decode(byteBuf: ByteBuf): AllLargeGroupMsgArrivalResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            return AllLargeGroupMsgArrivalResp(clientPkgBodyComm,clientPkgBodyBaseResp)
        }
    }
}
