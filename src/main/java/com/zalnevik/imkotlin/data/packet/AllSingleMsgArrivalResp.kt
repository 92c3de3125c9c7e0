/*
 * Decodes the reply to the arrival request as a comm header followed by a base response, both read
 * in turn from one buffer.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.bean.Poko
import io.netty.buffer.ByteBuf

@Poko
data class AllSingleMsgArrivalResp(

    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp


){


    companion object Parser{


        /**
         * Each decode advances the reader index, so the header has to be read first.
         */
        fun decode(byteBuf: ByteBuf): AllSingleMsgArrivalResp {

            var _comm: ClientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            var _baseResp: ClientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            return AllSingleMsgArrivalResp(
                _comm,
                _baseResp
            )
        }

    }



}
