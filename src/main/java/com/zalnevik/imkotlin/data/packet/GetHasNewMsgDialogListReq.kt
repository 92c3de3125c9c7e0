/*
 * Builds the request for dialogs holding new messages; its body is only the common header, and the
 * header's message sequence is returned as the timestamp.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.bean.Poko
import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

/**
 * 获取具有新消息的会话列表请求
 */
@Poko
data class GetHasNewMsgDialogListReq(val clientPkgBodyComm: ClientPkgBodyComm):PacketCodec {
    override fun getTimestamp(): Long {
        return clientPkgBodyComm.messageSeq
    }

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
    }

    override fun getLength(): Int {
        // The length is the common body's length plus a fixed 15.
        return 0 +
                clientPkgBodyComm.getLength() +
                15
    }

    override fun getCode(): Int {
        return 1610682404
    }
}
