package com.zalnevik.imkotlin.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.StandIn;
import com.zalnevik.imkotlin.ui.MainActivity;
import com.zalnevik.stub.server.LoginCommands;
import com.zalnevik.stub.server.StubServer;
import com.zalnevik.stub.server.Users;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * Log in by SMS code with an account whose registration steps are done: the login screen goes
 * to the main screen (not to the personal data step) and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginToMainTest {

    private static final String PHONE = "13900000002";

    private StubServer server;

    @Before
    public void startStandIn() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopStandIn() {
        StandIn.stop(server);
    }

    @Test
    public void smsLogin_registeredAccountGoesToMain() throws Exception {
        Users.User user = server.users.register("86", PHONE);
        LoginCommands.of(server).setStep(user.uin, 3);
        LoginSecondActivity screen = Robolectric.buildActivity(LoginSecondActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.etPwd)).setText(PHONE);
        screen.findViewById(R.id.tv_send_code).performClick();
        String code = waitFor(() -> LoginCommands.of(server).lastCode(PHONE));
        ((TextView) screen.findViewById(R.id.etMessage)).setText(code);
        screen.findViewById(R.id.tvLogin).performClick();

        Intent main = waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && next.getComponent() != null ? next : null;
        });
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE);
        assertEquals(3, prefs.getInt("SHARED_STEP_NUM", -1));
        assertFalse(prefs.getBoolean("AR_BUNDLE_SHOW_GREET_DIALOG", true));
        assertTrue(screen.isFinishing());
    }

    private static <T> T waitFor(Callable<T> check) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = check.call();
            if (value != null) return value;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
