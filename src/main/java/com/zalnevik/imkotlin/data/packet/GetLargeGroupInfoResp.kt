/*
 * Decodes the large-group profile reply as common body, base response and LargeGroupInfo, read in
 * that order with nothing after them.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

/**
 * 获取超级群资料
 */
data class GetLargeGroupInfoResp(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    private val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    private val largeGroupInfo: LargeGroupInfo
) {
    companion object{
        fun decode(byteBuf: ByteBuf): GetLargeGroupInfoResp{
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            val largeGroupInfo = LargeGroupInfo.decode(byteBuf)
            return GetLargeGroupInfoResp(clientPkgBodyComm,clientPkgBodyBaseResp,largeGroupInfo)
        }
    }

    /**
     * Get client pkg body base resp
     */
    fun getClientPkgBodyBaseResp(): ClientPkgBodyBaseResp {
        // This is the only getter; the common body and group info are private and have no
        // accessor.
        return clientPkgBodyBaseResp
    }
}
