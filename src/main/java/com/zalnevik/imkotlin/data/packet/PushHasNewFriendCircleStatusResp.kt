package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.bean.Poko

@Poko
open class PushHasNewFriendCircleStatusResp(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
) {
    /**
     * The empty companion object gives a receiver for companion extension functions.
     */
    companion object
}
