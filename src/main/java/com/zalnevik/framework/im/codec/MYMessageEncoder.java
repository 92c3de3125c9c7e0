package com.zalnevik.framework.im.codec;

import com.zalnevik.framework.im.bean.Message;
import com.zalnevik.framework.im.callback.OnChannelEncoderListener;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

/**
 * @ClassName MYMessageEncoder
 * @Description 编码器: the framing and encryption are the app's, supplied as the listener; one
 * encoder is shared by every channel the client opens.
 */
@ChannelHandler.Sharable
public class MYMessageEncoder extends MessageToByteEncoder<Message> {

    private OnChannelEncoderListener onChannelEncoderListener;

    public void setOnChannelEncoderListener(OnChannelEncoderListener onChannelEncoderListener) {
        this.onChannelEncoderListener = onChannelEncoderListener;
    }

    @Override
    protected void encode(ChannelHandlerContext ctx, Message msg, ByteBuf out) throws Exception {
        onChannelEncoderListener.encode(ctx, msg, out);
    }
}
