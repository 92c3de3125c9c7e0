/*
 * Holds the reply to removing group members. From one buffer it decodes, in this fixed order, the
 * common part, the base response, two strings and a count of successes.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.utils.NDKUtils
import io.netty.buffer.ByteBuf

data class RemoveGroupMemResp (
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,

    val notification: String,
    val groupTitle: String,
    val successNum: Int
)
{
    companion object Decoder
    {
        @JvmStatic
        fun decode(byteBuf: ByteBuf): RemoveGroupMemResp {
            val comm: ClientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val baseResp: ClientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            val notification: String = NDKUtils.readString(byteBuf)
            val groupTitle: String = NDKUtils.readString(byteBuf)
            // Read as four little-endian bytes after both strings; Netty throws if fewer than four
            // bytes are readable.
            val successNum: Int = byteBuf.readIntLE()

            return RemoveGroupMemResp(comm, baseResp, notification, groupTitle, successNum)
        }
    }
}
