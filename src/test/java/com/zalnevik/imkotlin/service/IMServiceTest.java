/*
 * One test drives IMService against an in-process ImServer started on a free port, whose address
 * reaches the client through a system property. A session for UIN is stored in preferences first,
 * so the service resumes it when started. Each ConnectedEvent releases a semaphore permit; the
 * test takes one for the first connect and one for the reconnect. Between them the server drops
 * the link on a request, and the reply arrives only after the resend. A kick push then has to
 * clear the stored login. waitFor polls shared state because the client works on its own threads.
 */
package com.zalnevik.imkotlin.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zalnevik.framework.im.NettyClient;
import com.zalnevik.framework.im.bean.Message;
import com.zalnevik.imkotlin.App;
import com.zalnevik.imkotlin.data.message.ConnectedEvent;
import com.zalnevik.imkotlin.data.message.MessageConstants;
import com.zalnevik.imkotlin.data.message.SendMessageEvent;
import com.zalnevik.imkotlin.data.packet.ClientPkgBodyComm;
import com.zalnevik.imkotlin.data.packet.IsPasswdSetReq;
import com.zalnevik.imkotlin.data.packet.IsPasswdSetResp;
import com.zalnevik.imkotlin.utils.ServerSetting;
import com.zalnevik.stub.server.ImServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.subjects.PublishSubject;

/**
 * Stay connected: the app's IMService against the stand-in, from the first connect through a
 * heartbeat, a dropped link with a request pending, the reconnect that resends it, and the
 * kick-off push.
 */
@RunWith(RobolectricTestRunner.class)
public class IMServiceTest {

    /**
     * The server receives this command twice in the test: the first send, whose link is dropped,
     * and the resend.
     */
    private static final int IS_PASSWD_SET = 0x30111022;
    private static final long UIN = 4242;

    private final ImServer server = new ImServer();
    /**
     * Starts with no permits; only onConnected adds them, one per ConnectedEvent.
     */
    private final Semaphore connected = new Semaphore(0);
    private ServiceController<IMService> service;

    @Before
    public void startStandIn() throws Exception {
        // Port 0 lets the server pick a free port, which it returns.
        int port = server.start(0);
        // This is set before the service starts, so the client connects to this server.
        System.setProperty(ServerSetting.PROPERTY, "127.0.0.1:" + port + ":0");
        // Registration is needed for the @Subscribe method onConnected to receive events.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopStandIn() {
        EventBus.getDefault().unregister(this);
        if (service != null) {
            service.destroy();
        }
        // The client is a shared companion instance, so it is disconnected separately from the
        // service before the server stops.
        ImSocketClient.Companion.getInstance().disconnect();
        server.stop();
    }

    @Subscribe
    public void onConnected(ConnectedEvent event) {
        connected.release();
    }

    @Test
    public void staysConnected() throws Exception {
        SharedPreferences prefs = App.getContext().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE);
        // The session id is saved in the client package as if from an earlier login, so the
        // service resumes instead of logging in; isOnline confirms this.
        long sessionId = server.newSession(UIN);
        prefs.edit().putString("SHARED_CLIENT_PKG_COMMON", new Gson().toJson(new ClientPkgBodyComm(sessionId, 0, 2, UIN, 1)))
                .putBoolean("SHARED_USER_LOGIN", true).commit();

        service = Robolectric.buildService(IMService.class).create().startCommand(0, 1);
        assertTrue("connected", connected.tryAcquire(10, TimeUnit.SECONDS));
        assertTrue("resumed the stored session", server.isOnline(UIN));

        waitFor(() -> server.received(ImServer.HEARTBEAT) >= 1, 15);
        // The key is boxed as a Long, not an Integer. The loop waits until that entry has left the
        // dispatcher's listener map before the drop is set up.
        waitFor(() -> !NettyClient.getInstance().getBaseMessageManager().getMYDispatcher()
                .getChannelDecoderListeners().containsKey((long) 0x10008001), 5);

        // The handler answers with status 7 as a little-endian int; the reply's status is checked
        // against 7.
        server.on(IS_PASSWD_SET, (srv, session, comm, in, out) -> out.writeIntLE(7));
        // The link drops on the first IS_PASSWD_SET, so the request is still pending when the
        // connection goes.
        server.dropOnNext(IS_PASSWD_SET);
        PublishSubject<Message<IsPasswdSetResp>> subject = PublishSubject.create();
        // A one-element array lets the lambda store the reply, since Java lambdas cannot assign to
        // a local variable.
        Message<IsPasswdSetResp>[] reply = new Message[1];
        subject.subscribe(m -> reply[0] = m);
        EventBus.getDefault().post(new SendMessageEvent<>(
                new IsPasswdSetReq(ImSocketClient.Companion.loadClientPkg(App.getContext())), subject));
        // The second permit marks the reconnect after the drop, which comes before the reply.
        assertTrue("reconnected", connected.tryAcquire(20, TimeUnit.SECONDS));
        waitFor(() -> reply[0] != null, 10);
        assertEquals(7, reply[0].getBaseBody().getStatus());
        // 2 = the dropped first send plus the resend after the reconnect.
        assertEquals(2, server.received(IS_PASSWD_SET));

        // push returns false unless UIN is online, so the assertion also checks that the reconnect
        // restored the session.
        assertTrue(server.push(UIN, MessageConstants.KickUser, out -> out.writeIntLE(1)));
        // The default is true, so a missing key keeps the wait going instead of passing it.
        waitFor(() -> !prefs.getBoolean("SHARED_USER_LOGIN", true), 5);
        ClientPkgBodyComm stored = new Gson().fromJson(prefs.getString("SHARED_CLIENT_PKG_COMMON", null), ClientPkgBodyComm.class);
        // The stored comm package is rewritten with uin 0, not removed, because it still parses.
        assertEquals(0, stored.getUin());
        assertFalse(prefs.getBoolean("SHARED_USER_LOGIN", true));
    }

    /**
     * Polls every 50 ms and throws an AssertionError after the deadline. The condition is checked
     * once even when no time is left.
     */
    private static void waitFor(BooleanSupplier condition, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(50);
        }
    }
}
