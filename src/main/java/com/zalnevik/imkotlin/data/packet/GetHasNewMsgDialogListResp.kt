/*
 * Decodes the response listing dialogs with new messages: common body, base response, a
 * little-endian count, then count HasNewMsgDialog records read one after another from the buffer's
 * reader index.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.bean.Poko
import io.netty.buffer.ByteBuf

/**
 * 获取具有新消息的会话列表响应
 */
@Poko
data class GetHasNewMsgDialogListResp(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    val count:Int,
    val hasNewMsgDialog: List<HasNewMsgDialog>
) {
    companion object{
        fun decode(byteBuf:ByteBuf):GetHasNewMsgDialogListResp{
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            val count = byteBuf.readIntLE()
            val hasNewMsgDialog = ArrayList<HasNewMsgDialog>()
            // count is stored as read; if it is zero or negative the loop never runs and the list
            // is empty.
            for (i in 0 until count){
                hasNewMsgDialog.add(HasNewMsgDialog.decode(byteBuf))
            }
            return GetHasNewMsgDialogListResp(clientPkgBodyComm,clientPkgBodyBaseResp,count,hasNewMsgDialog)
        }
    }
}
