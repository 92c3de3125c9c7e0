/*
 * Decodes a member page reply in order: the common body, the base response, an int count, that
 * many LargeGroupMemInfo entries and a trailing int hasMore flag, all little-endian.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class GetLargeGroupMemListResp(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    private val count: Int,
    val largeGroupMemInfo: ArrayList<LargeGroupMemInfo>,
    val hasMore: Int
) {

    fun getBaseResp() = clientPkgBodyBaseResp
    fun getMembers() = largeGroupMemInfo
    /**
     * Returns the raw int exactly as decoded; nothing here maps it to a boolean.
     */
    fun getHasMoreFlag() = hasMore

    companion object {
        fun decode(byteBuf: ByteBuf): GetLargeGroupMemListResp {

            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)

            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)

            val count = byteBuf.readIntLE()

            val associates = arrayListOf<LargeGroupMemInfo>()
            // A zero or negative count leaves the list empty, and the flag read then follows the
            // count directly.
            repeat(count) {
                associates.add(LargeGroupMemInfo.decode(byteBuf))
            }

            // The flag can only be read after every member entry, because it sits after the list
            // in the buffer.
            val hasMoreFlag = byteBuf.readIntLE()

            return GetLargeGroupMemListResp(clientPkgBodyComm, clientPkgBodyBaseResp, count, associates, hasMoreFlag)
        }

    }
}
