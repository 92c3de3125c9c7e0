/*
 * Decodes the reply to a group alias change: the common header, the base response, then a notice
 * string read through NDKUtils, in that fixed order.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.utils.NDKUtils
import io.netty.buffer.ByteBuf

/**
 * FileName: dw
 */
data class ModifyMyAliasInGroupResp(val clientPkgBodyComm: ClientPkgBodyComm, val clientPkgBodyBaseResp: ClientPkgBodyBaseResp, val noticeContent: String) {
    companion object{
        fun decode(bb: ByteBuf):ModifyMyAliasInGroupResp{
            val ac1 = ClientPkgBodyComm.decode(bb)
            val ab1 = ClientPkgBodyBaseResp.decode(bb)
            val da = NDKUtils.readString(bb)
            return ModifyMyAliasInGroupResp(ac1,ab1,da)
        }
    }
}
