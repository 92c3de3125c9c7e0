package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class CancelAudioCallResp(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp

){

    companion object Parser{

        /**
         * Consumes the common header, then the base response, and reads nothing past them.
         */
        fun parse(byteBuf: ByteBuf): CancelAudioCallResp {

            var _comm: ClientPkgBodyComm = ClientPkgBodyComm.parse(byteBuf)
            var _baseResp: ClientPkgBodyBaseResp = ClientPkgBodyBaseResp.parse(byteBuf)
            return CancelAudioCallResp(
                _comm, _baseResp
            )
        }

    }


}
