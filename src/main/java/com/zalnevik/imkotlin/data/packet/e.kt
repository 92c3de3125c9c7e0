/*
 * Decodes the add-friend reply by reading the common header, the base response and then a UserInfo
 * record, each consuming the buffer in sequence.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

/**
 * FileName: e
 */
data class AddFriendResp(val clientPkgBodyComm: ClientPkgBodyComm,val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,val userInfo :UserInfo){
    companion object {

        fun decode(bb: ByteBuf): AddFriendResp {
            val ac = ClientPkgBodyComm.decode(bb)
            val ab1  =ClientPkgBodyBaseResp.decode(bb)
            val hk2 = UserInfo.decode(bb)
            return AddFriendResp( ac,ab1, hk2)
        }
    }
}
