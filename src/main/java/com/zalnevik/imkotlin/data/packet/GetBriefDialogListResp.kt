/*
 * Decodes the latest-dialog list response. After the common header and base response comes a
 * little-endian int count, followed by that many BriefDialogMessage records read back to back from
 * the same buffer.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

/**
 * Get the latest dialog list response
 * @property count Number of results
 * @property briefDialo Latest list of dialogues
 */
data class GetBriefDialogListResp(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    val count: Int,
    val briefDialo: ArrayList<BriefDialogMessage>
) {
    companion object Decoder {
        fun decode(byteBuf: ByteBuf): GetBriefDialogListResp {
            val comm = ClientPkgBodyComm.decode(byteBuf)
            val baseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            val count = byteBuf.readIntLE()
            val briefDialogs = arrayListOf<BriefDialogMessage>()
            // The loop runs count times, so a count of zero or below gives an empty list. Each
            // decode call moves the buffer on to the next record.
            for (i in 0 until count) {
                briefDialogs.add(BriefDialogMessage.decode(byteBuf))
            }

            return GetBriefDialogListResp(
                comm,
                baseResp,
                count,
                briefDialogs
            )
        }
    }
}
