package com.zalnevik.imkotlin.ui.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.zalnevik.framework.im.NettyClient;
import com.zalnevik.imkotlin.core.MoClient;
import com.zalnevik.imkotlin.data.packet.ClientPkgBodyComm;
import com.zalnevik.imkotlin.ui.MainActivity;
import com.zalnevik.imkotlin.ui.welcome.WelcomeActivity;
import com.zalnevik.stub.server.StubServer;
import com.zalnevik.stub.server.Users;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A phone on which an account has logged in earlier: the stored state a login leaves (session,
 * user, step), the IM service the app starts, then the launcher (welcome) reaching the main
 * screen as it does on every later start.
 */
final class LoggedInApp {

    private static final AtomicLong PHONES = new AtomicLong(13800000000L);

    /** What {@link #start} opened, closed again by {@link #stop}. */
    private static final List<Object> OPENED = new ArrayList<>();

    private LoggedInApp() {
    }

    /** A new account on the stand-in, with a nick name. */
    static Users.User account(StubServer server, String nick) {
        Users.User user = server.users.register("86", String.valueOf(PHONES.incrementAndGet()));
        user.nickName = nick;
        return user;
    }

    static void befriend(Users.User a, Users.User b) {
        a.friends.add(b.uin);
        b.friends.add(a.uin);
    }

    /** Starts the app logged in as {@code user} and returns its main screen once connected. */
    static MainActivity start(StubServer server, Users.User user) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // ARouter is a JVM-wide singleton that keeps the first App it was given; a test's App is new.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(app);
        ClientPkgBodyComm comm = new ClientPkgBodyComm(server.im.newSession(user.uin), 0, 2, user.uin, 1);
        app.getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit()
                .putString("SHARED_CLIENT_PKG_COMMON", new Gson().toJson(comm))
                .putString("SHARED_USER_INFO", "{\"uin\":" + user.uin + ",\"nickName\":\"" + user.nickName + "\"}")
                .putBoolean("SHARED_USER_LOGIN", true)
                .putInt("SHARED_STEP_NUM", 3)
                .commit();
        // The phone's default notification sound, which a message's alert plays.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_NOTIFICATION_URI),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        NettyClient.getInstance().closeChannel(); // a link a late request of the last test opened
        runStartedServices(app);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent next = started(MainActivity.class);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        OPENED.add(main);
        waitFor(() -> server.im.isOnline(user.uin) ? true : null);
        return main.get();
    }

    /** The next start of {@code screen} the app asks for (starts of other screens before it are passed over). */
    static Intent started(Class<? extends Activity> screen) throws Exception {
        return waitFor(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started != null && started.getComponent() != null
                    && started.getComponent().getClassName().equals(screen.getName()) ? started : null;
        });
    }

    /** What the OS does with the app's startService calls: creates each service and delivers the intent. */
    @SuppressWarnings("unchecked")
    static void runStartedServices(Application app) throws ClassNotFoundException {
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends android.app.Service> type =
                    (Class<? extends android.app.Service>) Class.forName(started.getComponent().getClassName());
            OPENED.add(Robolectric.buildService(type, started).create().startCommand(0, 1));
        }
    }

    /**
     * Logs out and closes the main screen and the services {@link #start} opened: the IM client,
     * the database and the event subscribers are JVM-wide and would outlive the test.
     */
    static void stop() {
        try {
            closeScreens();
        } finally {
            // Last: a request sent while the screens close would open the link again.
            MoClient.INSTANCE.getClientManager().logout();
            NettyClient.getInstance().closeChannel();
        }
    }

    /** Sets up a screen that {@link #closeScreens} closes: a late reply would reach it in the next test. */
    static <A extends Activity> A show(ActivityController<A> screen) {
        OPENED.add(screen);
        return screen.setup().get();
    }

    /** Closes what was opened, each once: taken off the list first, and one that closed itself is passed over. */
    static void closeScreens() {
        List<Object> opened = new ArrayList<>(OPENED);
        OPENED.clear();
        for (Object one : opened) {
            try {
                if (one instanceof ActivityController) {
                    ((ActivityController<?>) one).pause().stop().destroy();
                } else {
                    ((ServiceController<?>) one).destroy();
                }
            } catch (RuntimeException alreadyClosed) {
                // a screen that finished itself
            }
        }
    }

    /** Runs the main looper until {@code check} gives a value (20 s at most). */
    static <T> T waitFor(Callable<T> check) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = check.call();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    static Activity idle(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
