/*
 * Decodes the cancel-call reply as a comm header followed by a base response, read in that order
 * from the buffer.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class CancelAudioCallResp(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp

){

    companion object Parser{

        /**
         * Only these two parts are consumed, and any bytes after them stay unread.
         */
        fun decode(byteBuf: ByteBuf): CancelAudioCallResp {

            var _comm: ClientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            var _baseResp: ClientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            return CancelAudioCallResp(
                _comm, _baseResp
            )
        }

    }


}
