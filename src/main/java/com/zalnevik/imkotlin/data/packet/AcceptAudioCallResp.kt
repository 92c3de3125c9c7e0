/*
 * Decodes an accept-audio-call response by reading the common client body and then the base
 * response, in that order, from one Netty ByteBuf.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.bean.Poko
import io.netty.buffer.ByteBuf

//接受语音通话响应
@Poko
data class AcceptAudioCallResp(var clientPkgBodyComm: ClientPkgBodyComm,
                               var clientPkgBodyBaseResp: ClientPkgBodyBaseResp) {

    companion object Decoder {
        fun decode(byteBuf: ByteBuf): AcceptAudioCallResp {
            return AcceptAudioCallResp(
                ClientPkgBodyComm.decode(byteBuf),
                ClientPkgBodyBaseResp.decode(byteBuf)
            )
        }

    }
}
