/*
 * Decodes a result block. It reads a little-endian 32-bit error code, then a string through
 * NDKUtils.readString, consuming both from the buffer.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.utils.NDKUtils
import io.netty.buffer.ByteBuf

data class ClientPkgBodyBaseResp(
    val errorCode:Int,
    val message:String){

    companion object{
        fun decode(byteBuf: ByteBuf):ClientPkgBodyBaseResp{
            val errorCode = byteBuf.readIntLE()
            val message = NDKUtils.readString(byteBuf)
            return ClientPkgBodyBaseResp(errorCode,message)
        }
    }
}
