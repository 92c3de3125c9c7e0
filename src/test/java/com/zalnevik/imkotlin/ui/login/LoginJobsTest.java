/*
 * Each test builds a login-flow activity with Robolectric, drives it through the helpers typeInto,
 * click and waitFor, and then checks three things: the started intents, the server's records, and
 * the app's shared preferences. The server is started fresh before every test and shared through
 * server and login. login reads and sets the server's login state, such as the last sent code, an
 * account's step and the offered version. The activities talk to the server off the main thread,
 * so every check after a tap polls with waitFor, which keeps running the main looper until the
 * answer has been handled. Screens that a flow opens are read back with nextActivity and then
 * built from that intent, so each step of a multi-screen flow runs on the intent the previous
 * screen really sent.
 */
package com.zalnevik.imkotlin.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.StandIn;
import com.zalnevik.imkotlin.core.MoClient;
import com.zalnevik.imkotlin.ui.MainActivity;
import com.zalnevik.imkotlin.ui.login.area.CountryListActicity;
import com.zalnevik.stub.server.LoginCommands;
import com.zalnevik.stub.server.StubServer;
import com.zalnevik.stub.server.Users;
import com.zalnevik.stub.server.Wire;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Logging in against the stand-in, as a person does it on the login screens: by SMS code (a new
 * account goes on to the personal data step, a registered one to the main screen), by phone and password, the update prompt of the
 * login screen, resetting a forgotten password, and choosing a country code from the server's list.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Every test uses this one number, and registers it itself when it needs an existing account;
     * that is safe because a new server is started per test.
     */
    private static final String PHONE = "13900000001";

    private StubServer server;
    private LoginCommands login;

    @Before
    public void startStandIn() throws Exception {
        server = StandIn.start();
        // The screens' click throttle reopens on a computation timer, which a busy machine can run
        // late: on the main looper it follows the test's clock instead (see click).
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> AndroidSchedulers.mainThread());
        // Gives the tests direct access to the server's login state, which no screen shows: the
        // code it sent, an account's step and the offered version.
        login = LoginCommands.of(server);
    }

    @After
    public void stopStandIn() {
        // Undoes both global settings from the start method, so the computation handler does not
        // leak into later test classes in the same JVM.
        StandIn.stop(server);
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    @Test
    public void smsLogin_newAccountGoesOnToPersonalData() throws Exception {
        LoginSecondActivity screen = Robolectric.buildActivity(LoginSecondActivity.class).setup().get();
        typeInto(screen, R.id.etPwd, PHONE);
        click(screen, R.id.tv_send_code);
        // The code only exists on the server, so the test polls for it. lastCode presumably gives
        // null until the SMS request has been handled.
        String code = waitFor(() -> login.lastCode(PHONE));
        typeInto(screen, R.id.etMessage, code);
        click(screen, R.id.tvLogin);

        // Step 0 and the greeting flag asserted below mark a brand-new account, and the login
        // screen is expected to finish after starting the next one.
        assertEquals(PersonalDataActivity.class.getName(), nextActivity().getComponent().getClassName());
        Users.User user = server.users.byPhone(PHONE);
        assertEquals(String.valueOf(user.uin), MoClient.INSTANCE.getUserId());
        assertTrue(prefs().getBoolean("SHARED_USER_LOGIN", false));
        assertEquals(0, prefs().getInt("SHARED_STEP_NUM", -1));
        assertTrue(prefs().getBoolean("AR_BUNDLE_SHOW_GREET_DIALOG", false));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void smsLogin_registeredAccountGoesToMain() throws Exception {
        Users.User user = server.users.register("86", PHONE);
        // The step set on the server is the one the app copies into SHARED_STEP_NUM (asserted as 3
        // below), and this is what sends the login to the main screen instead of the registration.
        login.setStep(user.uin, 3);
        LoginSecondActivity screen = Robolectric.buildActivity(LoginSecondActivity.class).setup().get();
        typeInto(screen, R.id.etPwd, PHONE);
        click(screen, R.id.tv_send_code);
        typeInto(screen, R.id.etMessage, waitFor(() -> login.lastCode(PHONE)));
        click(screen, R.id.tvLogin);

        Intent main = nextActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen is opened with CLEAR_TOP, so any activities already on the back stack
        // above it are cleared.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(3, prefs().getInt("SHARED_STEP_NUM", -1));
        assertFalse(prefs().getBoolean("AR_BUNDLE_SHOW_GREET_DIALOG", true));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void smsLogin_wrongCodeIsRefused() throws Exception {
        LoginSecondActivity screen = Robolectric.buildActivity(LoginSecondActivity.class).setup().get();
        typeInto(screen, R.id.etPwd, PHONE);
        click(screen, R.id.tv_send_code);
        String code = waitFor(() -> login.lastCode(PHONE));
        // Picks a six-digit code that surely differs from the real one: if the server sent 000000,
        // the test types 111111, otherwise 000000.
        typeInto(screen, R.id.etMessage, code.equals("000000") ? "111111" : "000000");
        click(screen, R.id.tvLogin);

        assertEquals("验证码错误", waitFor(ShadowToast::getTextOfLatestToast));
        // The refused login starts no activity and does not set the logged-in flag.
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse(prefs().getBoolean("SHARED_USER_LOGIN", false));
    }

    @Test
    public void sendCode_withoutPhoneIsRefused() throws Exception {
        LoginSecondActivity screen = Robolectric.buildActivity(LoginSecondActivity.class).setup().get();
        click(screen, R.id.tv_send_code);

        assertEquals("手机号码无效", ShadowToast.getTextOfLatestToast());
        // The empty phone is refused on the device, so no SEND_SMS command ever reaches the
        // server.
        assertEquals(0, server.im.received(LoginCommands.SEND_SMS));
    }

    @Test
    public void passwordLogin_andWrongPasswordRefused() throws Exception {
        Users.User user = account("secret1");
        PswLoginActivity screen = Robolectric.buildActivity(PswLoginActivity.class).setup().get();
        typeInto(screen, R.id.etPhone, PHONE);
        typeInto(screen, R.id.etPwd, "secret2");
        click(screen, R.id.tvLogin);
        // The same screen stays open after the refusal, so the second attempt below reuses it with
        // only the password retyped.
        assertEquals("账号或密码错误", waitFor(ShadowToast::getTextOfLatestToast));
        assertFalse(screen.isFinishing());

        typeInto(screen, R.id.etPwd, "secret1");
        click(screen, R.id.tvLogin);
        assertEquals(PersonalDataActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertEquals(String.valueOf(user.uin), MoClient.INSTANCE.getUserId());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void updateCheck_optionalUpdateCanBeSkippedForThisVersion() throws Exception {
        login.setVersion("9.0", 1);
        LoginSecondActivity screen = Robolectric.buildActivity(LoginSecondActivity.class).setup().get();
        Dialog prompt = waitFor(ShadowDialog::getLatestDialog);
        assertTrue(prompt.isShowing());
        // rb_tip is ticked before cancelling; the second launch below shows that this makes the
        // app remember the skipped version.
        prompt.findViewById(R.id.rb_tip).performClick();
        prompt.findViewById(R.id.tv_cancel).performClick();
        assertFalse(prompt.isShowing());
        assertFalse(screen.isFinishing());

        // The skipped version is not offered again.
        ShadowDialog.reset();
        Robolectric.buildActivity(LoginSecondActivity.class).setup();
        // The second screen's version request is the server's second BACK_VERSION. Waiting until
        // the count is 2 and then idling once more lets its answer be handled before the test
        // checks that no dialog came up. The lambda returns null rather than false, since waitFor
        // treats any non-null value, false included, as done.
        waitFor(() -> server.im.received(LoginCommands.BACK_VERSION) == 2 ? true : null);
        idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void updateCheck_forcedUpdateClosesTheLoginOnCancel() throws Exception {
        // The same version as the optional case, but with 2 as the second argument, which this
        // test expects to make cancelling close the login screen.
        login.setVersion("9.0", 2);
        LoginSecondActivity screen = Robolectric.buildActivity(LoginSecondActivity.class).setup().get();
        Dialog prompt = waitFor(ShadowDialog::getLatestDialog);
        prompt.findViewById(R.id.tv_cancel).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void resetPassword_thenLoginWithTheNewOne() throws Exception {
        account("secret1");
        PswLoginActivity pswLogin = Robolectric.buildActivity(PswLoginActivity.class).setup().get();
        click(pswLogin, R.id.tv_forget_psw);
        // The reset screen is built from the intent the password screen really sent, so any extras
        // it carries reach InvadeCodeActivity.
        InvadeCodeActivity invade = Robolectric.buildActivity(InvadeCodeActivity.class, nextActivity()).setup().get();
        typeInto(invade, R.id.etPwd, PHONE);
        click(invade, R.id.tv_send_code);
        String code = waitFor(() -> login.lastCode(PHONE));
        typeInto(invade, R.id.etMessage, code);
        click(invade, R.id.tvLogin);

        LoginRestActivity reset = Robolectric.buildActivity(LoginRestActivity.class, nextActivity()).setup().get();
        typeInto(reset, R.id.etPwd, "newpass1");
        typeInto(reset, R.id.etEnsurePsw, "newpass1");
        click(reset, R.id.tvLogin);
        assertEquals(PswLoginActivity.class.getName(), nextActivity().getComponent().getClassName());
        // The server keeps the SHA-256 hex of the new password, the same form that account()
        // stores.
        assertEquals(Wire.sha256Hex("newpass1"), server.users.byPhone(PHONE).password);

        PswLoginActivity again = Robolectric.buildActivity(PswLoginActivity.class).setup().get();
        typeInto(again, R.id.etPhone, PHONE);
        typeInto(again, R.id.etPwd, "newpass1");
        click(again, R.id.tvLogin);
        assertEquals(PersonalDataActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void resetPassword_wrongCodeAndMismatchRefused() throws Exception {
        account("secret1");
        // The extra is set by hand here because this test opens the screen directly rather than
        // through the password screen.
        Intent open = new Intent(app(), InvadeCodeActivity.class).putExtra("AR_BUNDLE_CAN_PHONE_MODIFY", true);
        InvadeCodeActivity invade = Robolectric.buildActivity(InvadeCodeActivity.class, open).setup().get();
        click(invade, R.id.tvLogin);
        // Tapping with an empty code field is refused on the device before any request is made, so
        // the toast is already there without waiting.
        assertEquals(app().getString(R.string.hint_verify_code_not_empty), ShadowToast.getTextOfLatestToast());

        typeInto(invade, R.id.etPwd, PHONE);
        click(invade, R.id.tv_send_code);
        waitFor(() -> login.lastCode(PHONE));
        typeInto(invade, R.id.etMessage, "9999999");
        // Clears the previous toast. Otherwise waitFor would at once return the empty-code toast
        // that is still the latest one.
        ShadowToast.reset();
        click(invade, R.id.tvLogin);
        assertEquals(app().getString(R.string.hint_verify_code_error), waitFor(ShadowToast::getTextOfLatestToast));
        assertNull(shadowOf(app()).getNextStartedActivity());

        // Opens the new-password screen directly, with the phone in AR_BUNDLE_NUM, so the mismatch
        // check is tested without a valid code.
        Intent reset = new Intent(app(), LoginRestActivity.class).putExtra("AR_BUNDLE_NUM", PHONE);
        LoginRestActivity rest = Robolectric.buildActivity(LoginRestActivity.class, reset).setup().get();
        typeInto(rest, R.id.etPwd, "newpass1");
        typeInto(rest, R.id.etEnsurePsw, "newpass2");
        click(rest, R.id.tvLogin);
        assertEquals("密码输入不一致", ShadowToast.getTextOfLatestToast());
        // Two different passwords (newpass1 and newpass2) are refused before SET_NEW_PASSWORD is
        // sent.
        assertEquals(0, server.im.received(LoginCommands.SET_NEW_PASSWORD));
    }

    @Test
    public void countryCode_chosenFromTheServersList() throws Exception {
        CountryListActicity screen = Robolectric.buildActivity(CountryListActicity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.cl_address_list);
        // Waits until the server's list has arrived, taken as at least 12 entries.
        waitFor(() -> list.getAdapter().getItemCount() >= 12 ? true : null);
        // A RecyclerView creates view holders only in layout. A 10000-pixel-tall layout lets every
        // row be bound, so that findViewHolderForAdapterPosition below finds a holder for each
        // position.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        RecyclerView.ViewHolder row = null;
        // Keeps the last row whose text contains the wanted name. At least one row must match, or
        // row stays null and the click below throws.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && textOf(holder.itemView).contains("日本")) row = holder;
        }
        row.itemView.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The chosen row's code comes back to the caller as the countryCode string extra with
        // RESULT_OK.
        assertEquals("81", shadowOf(screen).getResultIntent().getStringExtra("countryCode"));
        assertTrue(screen.isFinishing());
    }

    private Users.User account(String password) {
        // Registers PHONE under country code 86 and stores the password as a SHA-256 hex, which is
        // the form the password login and the reset assertion compare against.
        Users.User user = server.users.register("86", PHONE);
        user.password = Wire.sha256Hex(password);
        return user;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static SharedPreferences prefs() {
        // Must name the same preferences file the app writes, or every prefs() assertion would
        // read an empty file and get its default.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE);
    }

    private static void typeInto(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
        // Idles the main looper so that text watchers and bindings react before the next step.
        idle();
    }

    /** A person's taps: the screens drop a click within half a second of the last one. */
    private static void click(Activity screen, int id) throws InterruptedException {
        // Waits 550 ms, just over the half-second throttle, both in real time and on the looper's
        // clock. Both are needed because the computation scheduler is routed to the main looper,
        // whose clock only moves when idleFor is called.
        Thread.sleep(550);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(550));
        screen.findViewById(id).performClick();
        idle();
    }

    private static String textOf(android.view.View view) {
        // Gives a TextView's own text. A ViewGroup gives its children's texts joined by spaces,
        // depth first, and any other view gives an empty string. So a row with the texts 日本 and
        // +81 reads as "日本 +81 ".
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) all.append(textOf(group.getChildAt(i))).append(' ');
        }
        return all.toString();
    }

    private Intent nextActivity() throws Exception {
        return waitFor(() -> {
            // getNextStartedActivity removes the intent it returns. An intent without a component
            // is therefore dropped, and polling goes on until an explicit activity intent arrives.
            Intent next = shadowOf(app()).getNextStartedActivity();
            return next != null && next.getComponent() != null ? next : null;
        });
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until {@code check} gives a value (20 s at most). */
    private static <T> T waitFor(Callable<T> check) throws Exception {
        // Runs the main looper, then calls check, and repeats every 20 ms. It returns the first
        // non-null result and throws AssertionError once 20000 ms of wall-clock time have passed.
        // Because any non-null value, including false, ends the wait, callers map "not yet" to
        // null.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            idle();
            T value = check.call();
            if (value != null) return value;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
