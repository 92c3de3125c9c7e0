/*
 * Parses the reply to a group title change from one Netty buffer. It decodes the common header and
 * the base response part first, then reads the group title and a notification text through
 * NDKUtils.readString. Each step continues where the previous one stopped, so the four reads must
 * stay in this order.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.utils.NDKUtils
import io.netty.buffer.ByteBuf

data class ModifyGroupNameResp(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    val groupTitle: String,
    val notification: String,
    ) {
    companion object {
        fun decode(byteBuf: ByteBuf): ModifyGroupNameResp {
            val clientPkgBodyComm: ClientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp: ClientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            val groupTitle = NDKUtils.readString(byteBuf)
            val notification = NDKUtils.readString(byteBuf)
            return ModifyGroupNameResp(
                clientPkgBodyComm,
                clientPkgBodyBaseResp,
                groupTitle,
                notification,
            )
        }
    }
}
