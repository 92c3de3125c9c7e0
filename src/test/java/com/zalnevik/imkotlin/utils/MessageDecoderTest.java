/*
 * Builds an error reply byte by byte and feeds it straight to MessageDecoder.channelRead with an
 * empty Header and a fixed command value. No network is involved, and the test then checks what
 * the caller's subject receives.
 */
package com.zalnevik.imkotlin.utils;

import com.zalnevik.framework.im.bean.Header;
import com.zalnevik.framework.im.bean.Message;
import com.zalnevik.imkotlin.data.packet.ClientPkgBodyComm;
import com.zalnevik.imkotlin.data.packet.IsPasswdSetResp;
import com.zalnevik.imkotlin.exception.IMException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.embedded.EmbeddedChannel;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;

/** Robolectric for XLog's android.util.Log; the codec needs nothing of the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MessageDecoderTest {

    /** A reply with a non-zero errorCode goes to the caller's onError as an IMException. */
    @Test
    public void errorReplyReachesOnError() {
        PublishSubject<Message<IsPasswdSetResp>> subject = PublishSubject.create();
        // Subscribing before decoding ensures the observer sees the error event.
        TestObserver<Message<IsPasswdSetResp>> caller = subject.test();
        ByteBuf body = Unpooled.buffer();
        // The common packet header comes first, ahead of the reply's own fields.
        new ClientPkgBodyComm(1, 99, 2, 7, 1).write(body);
        // Little-endian, like every field here; the test expects 50000 back as the exception's
        // code.
        body.writeIntLE(50000);
        // The length 3 counts the trailing 0 byte, yet the expected message is "no", so the
        // decoder drops that terminator.
        body.writeIntLE(3).writeBytes(new byte[]{'n', 'o', 0});
        body.writeIntLE(0).writeByte(0);

        // The channel exists only to supply a ChannelHandlerContext; its pass-through handler does
        // nothing with the data.
        EmbeddedChannel channel = new EmbeddedChannel(new ChannelInboundHandlerAdapter());
        new MessageDecoder<>(subject).channelRead(channel.pipeline().firstContext(), new Header(), body, 0x30118022);

        caller.assertNoValues();
        caller.assertError(e -> e instanceof IMException && ((IMException) e).getCode() == 50000
                && "no".equals(e.getMessage()));
    }
}
