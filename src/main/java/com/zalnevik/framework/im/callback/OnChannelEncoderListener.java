/*
 * Callback that writes a Message into the given ByteBuf for a channel context; Message is used
 * raw, leaving its body type unchecked.
 */
package com.zalnevik.framework.im.callback;

import com.zalnevik.framework.im.bean.Message;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

/**
 * @ClassName OnChannelEncoderListener
 * @Description 编码器接口
 */

public interface OnChannelEncoderListener {
    public void encode(ChannelHandlerContext channelHandlerContext, Message mMessage, ByteBuf byteBuf);
}
