/*
 * Decodes the version reply in wire order: the comm header, the base response, a string read
 * through NDKUtils.readString, and then a little-endian int update tip.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.utils.NDKUtils
import io.netty.buffer.ByteBuf

data class BackVersionResp(

    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    val currentversion: String,
    val updatetip: Int

){

    companion object Parser{

        fun decode(byteBuf: ByteBuf): BackVersionResp {

            var _comm: ClientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            var _baseResp: ClientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            var _currentVersion: String = NDKUtils.readString(byteBuf)
            // This is read last, and if the buffer is too short Netty's readIntLE throws rather
            // than returning a default.
            var _updateTip: Int = byteBuf.readIntLE()
            return BackVersionResp(
                _comm, _baseResp, _currentVersion, _updateTip
            )
        }

    }

}
