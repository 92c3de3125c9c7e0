/*
 * Decodes a large-group contact list reply from the buffer in a fixed order: the common body, the
 * base response, a little-endian int count, then that many LargeGroupContact entries, each read by
 * its own decoder.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class GetLargeGroupListResp(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    private val count: Int,
    val largeGroupContact: ArrayList<LargeGroupContact>
) {

    fun getBaseResp() = clientPkgBodyBaseResp
    fun getContactList() = largeGroupContact

    companion object {
        fun decode(byteBuf: ByteBuf): GetLargeGroupListResp {

            // Each decode consumes bytes from the buffer, so reordering these steps would misalign
            // every later read.
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)

            val count = byteBuf.readIntLE()

            val contactList: ArrayList<LargeGroupContact> = arrayListOf()
            // A zero or negative count yields an empty list.
            repeat(count) {
                contactList.add(LargeGroupContact.decode(byteBuf))
            }

            return GetLargeGroupListResp(clientPkgBodyComm, clientPkgBodyBaseResp, count, contactList)
        }

    }
}
