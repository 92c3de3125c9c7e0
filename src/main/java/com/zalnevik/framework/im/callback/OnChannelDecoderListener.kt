/*
 * Callback for one inbound frame, which gets its parsed header, payload buffer and command id.
 */
package com.zalnevik.framework.im.callback

import com.zalnevik.framework.im.bean.Header
import io.netty.buffer.ByteBuf
import io.netty.channel.ChannelHandlerContext

interface OnChannelDecoderListener {
    fun channelRead(ctx: ChannelHandlerContext, header: Header, buf: ByteBuf, cmdID: Int)
}
