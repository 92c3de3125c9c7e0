package com.zalnevik.imkotlin.ui.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.zalnevik.imkotlin.data.packet.ClientPkgBodyComm;
import com.zalnevik.imkotlin.ui.MainActivity;
import com.zalnevik.imkotlin.ui.welcome.WelcomeActivity;
import com.zalnevik.stub.server.StubServer;
import com.zalnevik.stub.server.Users;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A phone on which an account has logged in earlier: the stored state a login leaves (session,
 * user, step), the IM service the app starts, then the launcher (welcome) reaching the main
 * screen as it does on every later start.
 */
final class LoggedInApp {

    private static final AtomicLong PHONES = new AtomicLong(13800000000L);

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
        ClientPkgBodyComm comm = new ClientPkgBodyComm(server.im.newSession(user.uin), 0, 2, user.uin, 1);
        app.getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit()
                .putString("SHARED_CLIENT_PKG_COMMON", new Gson().toJson(comm))
                .putBoolean("SHARED_USER_LOGIN", true)
                .putInt("SHARED_STEP_NUM", 3)
                .commit();
        runStartedServices(app);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent next = waitFor(() -> {
            Intent started = shadowOf(app).getNextStartedActivity();
            return started != null && started.getComponent() != null
                    && started.getComponent().getClassName().equals(MainActivity.class.getName()) ? started : null;
        });
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        waitFor(() -> server.im.isOnline(user.uin) ? true : null);
        return main.get();
    }

    /** What the OS does with the app's startService calls: creates each service and delivers the intent. */
    @SuppressWarnings("unchecked")
    static void runStartedServices(Application app) throws ClassNotFoundException {
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends android.app.Service> type =
                    (Class<? extends android.app.Service>) Class.forName(started.getComponent().getClassName());
            Robolectric.buildService(type, started).create().startCommand(0, 1);
        }
    }

    /** Runs the main looper until {@code check} gives a value (10 s at most). */
    static <T> T waitFor(Callable<T> check) throws Exception {
        long end = System.currentTimeMillis() + 10000;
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
