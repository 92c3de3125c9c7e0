/*
 * Decodes the group-list response from a Netty buffer in wire order: common body, base response, a
 * little-endian has-next flag and count, then that many GroupContact records back to back. Each
 * decoder advances the reader index, so moving any read shifts every later field.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

/**
 * 获取群列表
 */
data class GetGroupListResp(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    val hasNext: Int,
    val size: Int,
    val groupContact: ArrayList<GroupContact>
) {
    companion object {

        fun decode(byteBuf: ByteBuf): GetGroupListResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            val hasNext = byteBuf.readIntLE()
            val size = byteBuf.readIntLE()
            val groupContact = ArrayList<GroupContact>()
            // A size of zero or less never enters the loop and leaves the list empty.
            for (i in 0 until size) {
                groupContact.add(GroupContact.decode(byteBuf))
            }
            return GetGroupListResp(
                clientPkgBodyComm,
                clientPkgBodyBaseResp,
                hasNext,
                size,
                groupContact
            )
        }

    }
}
