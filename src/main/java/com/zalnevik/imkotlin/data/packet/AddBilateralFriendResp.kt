/*
 * Encodes a request to set a group member's not-disturb state: the common body, then groupUin as a
 * little-endian Long and stated as a little-endian Int.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.bean.Poko
import io.netty.buffer.ByteBuf

@Poko
data class AddBilateralFriendResp(
    var clientPkgBodyComm: ClientPkgBodyComm,
    var clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    var userInfo: UserInfo
) {
    companion object {

        fun decode(byteBuf: ByteBuf): AddBilateralFriendResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            val userInfo = UserInfo.decode(byteBuf)
            return AddBilateralFriendResp(
                clientPkgBodyComm = clientPkgBodyComm,
                clientPkgBodyBaseResp = clientPkgBodyBaseResp,
                userInfo = userInfo
            )
        }

    }
}
