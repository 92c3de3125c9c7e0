/*
 * Checks where the launch screen sends the user, using a StubServer started once for the whole
 * class and reached through a system property. ARouter is reset before each test so that
 * navigation runs through that test's application. Each test writes the login state into the app's
 * shared preferences before building the activity. Then it either waits out the countdown or taps
 * the counter, and reads the next started Intent through nextStartedActivity.
 */
package com.zalnevik.imkotlin.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnevik.imkotlin.App;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.ui.MainActivity;
import com.zalnevik.imkotlin.ui.login.LoginSecondActivity;
import com.zalnevik.imkotlin.utils.ServerSetting;
import com.zalnevik.stub.server.StubServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Welcome → next screen: the launcher counts down and goes to the login screen when logged out,
 * to the main screen when logged in; a tap skips the wait and BACK does nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0, 0);
        // App code that reads ServerSetting.PROPERTY connects to this server, so the property must
        // be set before any activity is built.
        System.setProperty(ServerSetting.PROPERTY, server.setting());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** ARouter is a JVM-wide singleton that keeps the first App it was given; each test's App is new. */
    @Before
    public void routeFromThisApp() {
        ARouter.openDebug();
        // Destroying first drops the application held from an earlier test; init then binds the
        // router to the current one.
        ARouter.getInstance().destroy();
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void loggedOutCountsDownToLogin() throws Exception {
        // No preferences are written, so the activity sees a logged-out user and nothing cuts the
        // countdown short, hence the longer 10000 ms wait.
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();

        Intent next = nextStartedActivity(10000);
        assertEquals(LoginSecondActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.get().isFinishing());
    }

    @Test
    public void loggedInGoesToMain() throws Exception {
        SharedPreferences prefs = prefs();
        // commit() writes synchronously, so both values are stored before the activity reads them
        // during setup().
        prefs.edit().putBoolean("SHARED_USER_LOGIN", true).putString("SHARED_USER_INFO", "{\"uin\":4242}").commit();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        // Tapping the counter skips the countdown, so 5000 ms is enough.
        welcome.findViewById(R.id.tv_count).performClick();

        Intent next = nextStartedActivity(5000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Masks out the single CLEAR_TOP bit; any other flags on the Intent do not affect the
        // check.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The default here is true, so reading false proves the activity stored false under this
        // key.
        assertFalse(prefs.getBoolean("AR_BUNDLE_SHOW_GREET_DIALOG", true));
    }

    @Test
    public void noStepsLeftLogsOut() throws Exception {
        SharedPreferences prefs = prefs();
        // A logged-in user with a step count of 0 is expected to be logged out instead of sent to
        // the main screen.
        prefs.edit().putBoolean("SHARED_USER_LOGIN", true).putInt("SHARED_STEP_NUM", 0)
                .putString("SHARED_USER_INFO", "{\"uin\":4242}").commit();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        welcome.findViewById(R.id.tv_count).performClick();

        assertEquals(LoginSecondActivity.class.getName(), nextStartedActivity(5000).getComponent().getClassName());
        // As above, the default true means false can only come from the activity clearing the
        // login flag.
        assertFalse(prefs.getBoolean("SHARED_USER_LOGIN", true));
    }

    @Test
    public void backDoesNothing() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        // The key event goes to onKeyDown directly, and the test expects false back, no finish and
        // no started activity.
        assertFalse(welcome.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(welcome.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static SharedPreferences prefs() {
        // The file name must match the one the app uses, or the tests would write login state the
        // activity never reads.
        return App.getContext().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE);
    }

    /** Runs the main looper (the countdown ticks on it) until an activity is started. */
    static Intent nextStartedActivity(long millis) throws InterruptedException {
        // The deadline uses wall-clock time, and with a 20 ms pause per round a 10000 ms limit
        // allows about 500 polls.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Runs every task now due on the main looper, including countdown ticks and the
            // navigation they trigger.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        // Reaching the deadline fails the calling test with this message instead of returning
        // null.
        throw new AssertionError("no activity started");
    }
}
