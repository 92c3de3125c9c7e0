/*
 * Decodes the reply to the find-me-by-phone switch change: common header, base response, then the
 * setting value as a four-byte little-endian int read last.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

/**
 * FileName: eb
 * 修改手机查找开关
 */
data class ModifySearchByPhoneConfigResp(val clientPkgBodyComm: ClientPkgBodyComm, val clientPkgBodyBaseResp: ClientPkgBodyBaseResp, val findMeByPhoneNumberConfig: Int){
    companion object {

        fun decode(bb: ByteBuf): ModifySearchByPhoneConfigResp {
            val ac1 = ClientPkgBodyComm.decode(bb)
            val ab1  = ClientPkgBodyBaseResp.decode(bb)
            val readIntLE = bb.readIntLE()
            return ModifySearchByPhoneConfigResp(ac1,ab1,readIntLE)
        }
    }
}
