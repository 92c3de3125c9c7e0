package com.zalnevik.imkotlin;

import com.zalnevik.imkotlin.core.MoClient;
import com.zalnevik.imkotlin.service.IMService;
import com.zalnevik.imkotlin.service.ImSocketClient;
import com.zalnevik.imkotlin.utils.ServerSetting;
import com.zalnevik.stub.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/**
 * The stand-in server of one test, on the IM port this JVM's socket client was first pointed at:
 * the app reads its IM address once per process (as a phone would, whose server never moves), so
 * each test's fresh stand-in is to the app the same server restarted, and the app reconnects to it.
 */
public final class StandIn {

    private static final String IM_PORT = "imkotlin.test.imPort";
    private static ServiceController<IMService> service;

    private StandIn() {
    }

    /** The IM port every stand-in of this JVM listens on (0 until the first one chose it). */
    public static int imPort() {
        return Integer.getInteger(IM_PORT, 0);
    }

    /** Remembers the IM port a stand-in bound first, and points the app's setting at host:imPort:httpPort. */
    public static void use(int imPort, String setting) {
        System.setProperty(IM_PORT, String.valueOf(imPort));
        System.setProperty(ServerSetting.PROPERTY, setting);
    }

    /** Starts a stand-in, then runs the IM service as the system does for the app's startService. */
    public static StubServer start() throws Exception {
        StubServer server = StubServer.start(imPort(), 0);
        use(Integer.parseInt(server.setting().split(":")[1]), server.setting());
        service = Robolectric.buildService(IMService.class).create().startCommand(0, 1);
        return server;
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
    }
}
