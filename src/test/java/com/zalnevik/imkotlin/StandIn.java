package com.zalnevik.imkotlin;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnevik.imkotlin.core.MoClient;
import com.zalnevik.imkotlin.data.message.ConnectedEvent;
import com.zalnevik.imkotlin.service.IMService;
import com.zalnevik.imkotlin.service.ImSocketClient;
import com.zalnevik.imkotlin.utils.ServerSetting;
import com.zalnevik.stub.server.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The stand-in server of one test and the app's IM service connected to it; stopped through the
 * app's own paths, so the next test (of any class) starts from a disconnected, logged-out app.
 */
public final class StandIn {

    private static ServiceController<IMService> service;

    private StandIn() {
    }

    /** Starts a stand-in, then runs the IM service as the system does for the app's startService. */
    public static StubServer start() throws Exception {
        StubServer server = StubServer.start(0, 0);
        System.setProperty(ServerSetting.PROPERTY, server.setting());
        Connected connected = new Connected();
        EventBus.getDefault().register(connected);
        service = Robolectric.buildService(IMService.class).create().startCommand(0, 1);
        // As the welcome screen does, the person's first step waits for the link's handshake.
        boolean up = connected.latch.await(15, TimeUnit.SECONDS);
        EventBus.getDefault().unregister(connected);
        if (!up) {
            throw new AssertionError("the app did not connect to the stand-in");
        }
        return server;
    }

    public static final class Connected {
        final CountDownLatch latch = new CountDownLatch(1);

        @Subscribe
        public void onConnected(ConnectedEvent event) {
            latch.countDown();
        }
    }

    /**
     * The app's own stop paths (the service's destroy and disconnect, the account's logout), then
     * the stand-in: the next test's service is the only one that sends.
     */
    public static void stop(StubServer server) {
        if (service != null) {
            service.destroy();
            service = null;
        }
        ImSocketClient.Companion.getInstance().disconnect();
        MoClient.INSTANCE.getClientManager().logout();
        server.stop();
        // The app inits ARouter once per process with its Application, and Robolectric makes a new
        // Application per test: the library's own reset lets the next test's App init it again.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }
}
