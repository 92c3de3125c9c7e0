package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.bean.Poko
import io.netty.buffer.ByteBuf

@Poko
open class PushHasNewFriendCircleStatusResp(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
) {
    companion object {
        /**
         * The push carries only the common header and the base response, in that order.
         */
        fun decode(byteBuf: ByteBuf): PushHasNewFriendCircleStatusResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            return PushHasNewFriendCircleStatusResp(clientPkgBodyComm, clientPkgBodyBaseResp)
        }
    }
}
