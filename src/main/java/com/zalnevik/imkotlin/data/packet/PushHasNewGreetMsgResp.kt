/*
 * Decodes one pushed packet from a Netty ByteBuf: the common header, the base response, then one
 * Message2, read in that order because each read advances the reader index.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.bean.Poko
import io.netty.buffer.ByteBuf

@Poko
open class PushHasNewGreetMsgResp(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    val message: Message2
) {

    companion object {
        fun decode(byteBuf: ByteBuf): PushHasNewGreetMsgResp {
            // The header is read into a local first, and the argument order then fixes the
            // remaining reads.
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            return PushHasNewGreetMsgResp(
                clientPkgBodyComm,
                ClientPkgBodyBaseResp.decode(byteBuf),
                Message2.decode(byteBuf)
            )
        }
    }

}
