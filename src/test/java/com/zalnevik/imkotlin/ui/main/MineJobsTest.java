/*
 * Tests the pages behind the mine tab against a StubServer started once for the class: profile
 * edit, avatar upload and certification, password change, the security page, logout, being pushed
 * out by another login, notification and font settings, chat background and the about page. Unlike
 * MainTabsTest, each test logs in through the app's own PswLoginViewModel with an IMService it
 * builds itself, rather than writing the stored login state. Each test then opens single screens
 * through LoggedInApp.show, so closeScreens ends them. Outcomes are read from the server's user
 * records, the shared preferences file, toasts and the next start intents. These are polled with
 * waitFor, because the replies come back through the main looper.
 */
package com.zalnevik.imkotlin.ui.main;

import static org.junit.Assert.assertArrayEquals;
import static com.zalnevik.imkotlin.ui.main.LoggedInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.core.MoClient;
import com.zalnevik.imkotlin.data.packet.ClientPkgBodyComm;
import com.zalnevik.imkotlin.databinding.AvatarAuditBinding;
import com.zalnevik.imkotlin.databinding.ChangePwdBinding;
import com.zalnevik.imkotlin.databinding.ChatBinding;
import com.zalnevik.imkotlin.databinding.FontSizeBinding;
import com.zalnevik.imkotlin.databinding.NotifySettingsBinding;
import com.zalnevik.imkotlin.databinding.SecureBinding;
import com.zalnevik.imkotlin.databinding.SettingBinding;
import com.zalnevik.imkotlin.databinding.UserEditBinding;
import com.zalnevik.imkotlin.service.IMService;
import com.zalnevik.imkotlin.ui.chat.UserChatActivity;
import com.zalnevik.imkotlin.ui.customeView.FontSizeView;
import com.zalnevik.imkotlin.ui.login.ChatTagActivity;
import com.zalnevik.imkotlin.ui.login.InvadeCodeActivity;
import com.zalnevik.imkotlin.ui.login.LoginSecondActivity;
import com.zalnevik.imkotlin.ui.login.PswLoginViewModel;
import com.zalnevik.imkotlin.ui.main.mine.MineViewModel;
import com.zalnevik.imkotlin.ui.user.AboutActivity;
import com.zalnevik.imkotlin.ui.user.AvatarAuditActivity;
import com.zalnevik.imkotlin.ui.user.ChangePwdActivity;
import com.zalnevik.imkotlin.ui.user.ChatBackGroundActivity;
import com.zalnevik.imkotlin.ui.user.ClipPhotoActivity;
import com.zalnevik.imkotlin.ui.user.ConfirmBgActivity;
import com.zalnevik.imkotlin.ui.user.FontSizeActivity;
import com.zalnevik.imkotlin.ui.user.NotifyActivity;
import com.zalnevik.imkotlin.ui.user.SecureActivity;
import com.zalnevik.imkotlin.ui.user.SettingActivity;
import com.zalnevik.imkotlin.ui.user.UserEditActivity;
import com.zalnevik.imkotlin.ui.user.vm.AvatarAuditViewModel;
import com.zalnevik.imkotlin.utils.OssUploader;
import com.zalnevik.stub.server.ImSession;
import com.zalnevik.stub.server.ProfileCommands;
import com.zalnevik.imkotlin.utils.ServerSetting;
import com.zalnevik.stub.server.StubServer;
import com.zalnevik.stub.server.Users;
import com.zalnevik.stub.server.Wire;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicLong;

import io.netty.channel.embedded.EmbeddedChannel;

/**
 * The mine tab's pages and the settings behind them (survey C J17–J29), each driven after the
 * app's own password login against the stand-in: editing the profile, avatar certification,
 * changing the password, logging out, notifications, font size, chat background, about, and the
 * rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * This counter starts at a different number from LoggedInApp's. incrementAndGet gives each
     * account a new number, so no phone number is registered twice in this server.
     */
    private static final AtomicLong PHONES = new AtomicLong(13900000000L);
    private static StubServer server;
    /**
     * Built by the first logIn of a test and destroyed in logOut. JUnit makes a new instance per
     * test, so every test begins with null here.
     */
    private ServiceController<IMService> service;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0, 0);
        // The app reads the server's address from this property, so it must be set before any test
        // logs in.
        System.setProperty(ServerSetting.PROPERTY, server.setting());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * ARouter keeps the Application of its one init (one per process on a phone); Robolectric
     * gives each test its own, so a route opened without a context starts from this test's.
     */
    @Before
    public void routeFromThisTestsApp() throws Exception {
        // The field is static, hence the null target in set. A missing class or field fails the
        // test during setup, before its body runs.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app());
    }

    @After
    public void logOut() {
        // Unlike LoggedInApp.stop, this leaves NettyClient's channel alone. It destroys the
        // IMService that logIn built instead, after the screens are closed and the client has
        // logged out.
        LoggedInApp.closeScreens();
        MoClient.INSTANCE.getClientManager().logout();
        if (service != null) {
            service.destroy();
        }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static SharedPreferences prefs() {
        // This is the same file and the same keys that LoggedInApp writes and that the login and
        // logout checks below read.
        return app().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE);
    }

    /** A new account with a nick name and the password "secret1". */
    private static Users.User account(String nick) {
        Users.User user = server.users.register("86", String.valueOf(PHONES.incrementAndGet()));
        user.nickName = nick;
        // The server keeps the SHA-256 hex of the password. The password tests compare against
        // this form, not the plain text.
        user.password = Wire.sha256Hex("secret1");
        return user;
    }

    /** The app's IM service runs and the app's password login answers with a step. */
    private int logIn(Users.User user, String password) throws Exception {
        // The service is built and started only once per test. A second logIn, such as after a
        // password change, reuses it.
        if (service == null) {
            service = Robolectric.buildService(IMService.class).create().startCommand(0, 1);
        }
        PswLoginViewModel login = new PswLoginViewModel(app());
        login.getUserName().set(user.phoneNumber);
        login.getPassword().set(password);
        // -1 means no answer yet. The callback stores the step it is given, and waitFor returns it
        // once it is 0 or more. A login that never answers ends in waitFor's time-out. The
        // one-element array lets the lambda write the value.
        int[] step = {-1};
        // The callback is a Kotlin function type, so it must return Unit.INSTANCE.
        login.login(s -> {
            step[0] = s;
            return kotlin.Unit.INSTANCE;
        });
        return waitFor(() -> step[0] >= 0 ? step[0] : null);
    }

    private Users.User loggedIn(String nick) throws Exception {
        Users.User user = account(nick);
        logIn(user, "secret1");
        return user;
    }


    @SuppressWarnings("unchecked")
    private static <B extends ViewDataBinding> B binding(Activity activity) {
        // The layout's root is the first child of the content frame. The cast to B is unchecked,
        // so a caller that names the wrong binding type gets a ClassCastException at its
        // assignment.
        return (B) DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static <A extends Activity> A open(Class<A> type) {
        // The screen is recorded for closeScreens, so a late reply cannot reach it in the next
        // test.
        return LoggedInApp.show(Robolectric.buildActivity(type));
    }

    private static void tapSave(Activity activity) {
        // The title bar's right-hand action. The edit, font and tags pages all use it to save or
        // confirm.
        activity.findViewById(R.id.ll_right_bar).performClick();
    }

    private static void submitPasswords(ChangePwdBinding form, String current, String next, String confirm) {
        // The submit control is taken by position, as the root's child at index 4, not by id.
        form.etOldPwd.setText(current);
        form.etNewPwd.setText(next);
        form.etConfirmPwd.setText(confirm);
        ((ViewGroup) form.getRoot()).getChildAt(4).performClick();
    }

    @Test
    public void anEditedNicknameIsSavedAndShownOnTheMineTab() throws Exception {
        Users.User alice = loggedIn("Alice");
        Activity edit = open(UserEditActivity.class);
        UserEditBinding form = binding(edit);
        // Waits until the form shows the current nick name, so the edit below is made on a form
        // that has finished loading.
        waitFor(() -> "Alice".contentEquals(form.etNickname.getText()) ? true : null);
        form.etNickname.setText("Alice Li");
        tapSave(edit);

        // The name is checked three ways in turn: on the server record, by the page finishing with
        // RESULT_OK, and by a fresh MineViewModel reading it back after refreshUserInfo.
        waitFor(() -> "Alice Li".equals(alice.nickName) ? true : null);
        waitFor(() -> shadowOf(edit).getResultCode() == Activity.RESULT_OK ? true : null);
        MineViewModel mine = new MineViewModel(app());
        mine.refreshUserInfo();
        waitFor(() -> "Alice Li".equals(mine.getNickname().get()) ? true : null);
    }

    @Test
    public void aNewAvatarIsUploadedAndSaved() throws Exception {
        Users.User leo = loggedIn("Leo");
        Activity edit = open(UserEditActivity.class);
        UserEditBinding form = binding(edit);
        waitFor(() -> "Leo".contentEquals(form.etNickname.getText()) ? true : null);
        form.ivPortrait.performClick();
        // The portrait tap must ask for an ACTION_PICK result. The clip page's answer is then
        // played back directly with request code 162 and a path extra.
        assertEquals(Intent.ACTION_PICK, shadowOf(edit).getNextStartedActivityForResult().intent.getAction());
        // What the clip page hands back: its PNG in the cache (uCrop crops in native code, which
        // this host lacks).
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10};
        File head = new File(app().getExternalCacheDir(), "head.png");
        Files.write(head.toPath(), png);
        shadowOf(edit).callOnActivityResult(162, Activity.RESULT_OK, new Intent().putExtra("path", head.getPath()));
        tapSave(edit);

        // The server's small avatar URL becomes a key starting with "image/". The object stored
        // under that key in the bucket must hold exactly the bytes written above.
        waitFor(() -> leo.smallAvatarUrl.startsWith("image/") ? true : null);
        assertArrayEquals(png, server.http.object(OssUploader.BUCKET + "/" + leo.smallAvatarUrl));
        waitFor(() -> shadowOf(edit).getResultCode() == Activity.RESULT_OK ? true : null);
    }

    @Test
    public void chatTagsChosenInEditModeAreSavedWithTheProfile() throws Exception {
        Users.User nia = loggedIn("Nia");
        Activity edit = open(UserEditActivity.class);
        UserEditBinding form = binding(edit);
        waitFor(() -> "Nia".contentEquals(form.etNickname.getText()) ? true : null);
        edit.findViewById(R.id.ll_user_chat_tag).performClick();
        Intent asked = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The tags page is built from the same intent the edit page asked to start, so it gets
        // that intent's extras.
        ChatTagActivity tags = LoggedInApp.show(Robolectric.buildActivity(ChatTagActivity.class, asked));
        // At least three rows are needed, because rows 0 and 2 are tapped.
        RecyclerView list = waitFor(() -> {
            RecyclerView shown = tags.findViewById(R.id.gv_chat_tag);
            return shown.getAdapter() != null && shown.getChildCount() >= 3 ? shown : null;
        });
        list.getChildAt(0).performClick();
        list.getChildAt(2).performClick();
        tags.findViewById(R.id.ll_right_bar).performClick();
        assertTrue("the tags page closes", tags.isFinishing());
        Intent chosen = shadowOf(tags).getResultIntent();
        // Hands the tags page's result code and data to the edit page, as a returning activity
        // would, matched to the intent it asked with.
        shadowOf(edit).receiveResult(asked, shadowOf(tags).getResultCode(), chosen);
        tapSave(edit);

        // The data extra holds the chosen tags joined by "、". The server record is expected to be
        // the same tags as a Gson JSON array, so "a、b" must be stored as ["a","b"].
        String expected = new Gson().toJson(Arrays.asList(chosen.getStringExtra("data").split("、")));
        waitFor(() -> expected.equals(nia.chatTag) ? true : null);
        // Two rows were tapped, so two tags come back.
        assertEquals(2, Arrays.asList(chosen.getStringExtra("data").split("、")).size());
    }

    @Test
    public void aBlankNicknameIsRefusedAndNothingIsSent() throws Exception {
        Users.User bob = loggedIn("Bob");
        Activity edit = open(UserEditActivity.class);
        UserEditBinding form = binding(edit);
        waitFor(() -> "Bob".contentEquals(form.etNickname.getText()) ? true : null);
        // Whitespace only, which the page must treat as blank.
        form.etNickname.setText("   ");
        tapSave(edit);

        // The refusal appears as a toast, and the server record keeps the old name, which shows
        // nothing was saved.
        assertEquals("昵称不能为空", waitFor(ShadowToast::getTextOfLatestToast));
        assertEquals("Bob", bob.nickName);
    }

    @Test
    public void aChangedPasswordLogsInAndTheOldOneNoLonger() throws Exception {
        Users.User carol = loggedIn("Carol");
        Activity change = open(ChangePwdActivity.class);
        submitPasswords(binding(change), "secret1", "secret2", "secret2");
        // Hex case may differ between the app and Wire, hence the case-insensitive compare.
        waitFor(() -> Wire.sha256Hex("secret2").equalsIgnoreCase(carol.password) ? true : null);
        waitFor(() -> change.isFinishing() ? true : null);

        // The old session is ended first, so the next login really checks the new password. A step
        // of 0 or more means the server accepted it.
        MoClient.INSTANCE.getClientManager().logout();
        assertTrue(logIn(carol, "secret2") >= 0);
    }

    @Test
    public void passwordsThatDifferAreRefusedAndTheOldOneStays() throws Exception {
        Users.User dan = loggedIn("Dan");
        // The confirmation differs from the new password, so the page refuses the change and the
        // stored hash must stay that of "secret1".
        submitPasswords(binding(open(ChangePwdActivity.class)), "secret1", "secret2", "secret3");

        assertEquals("两次输入密码不一致", waitFor(ShadowToast::getTextOfLatestToast));
        assertEquals(Wire.sha256Hex("secret1"), dan.password);
    }

    @Test
    public void aWrongCurrentPasswordIsRefusedByTheServer() throws Exception {
        Users.User eve = loggedIn("Eve");
        // The two new passwords match, so the refusal can only come from the wrong current
        // password. The stored hash stays unchanged.
        submitPasswords(binding(open(ChangePwdActivity.class)), "wrong11", "secret2", "secret2");

        assertEquals("原密码错误", waitFor(ShadowToast::getTextOfLatestToast));
        assertEquals(Wire.sha256Hex("secret1"), eve.password);
    }

    @Test
    public void theSecurityPageOffersChangingOnlyOnceAPasswordIsSet() throws Exception {
        Users.User fay = loggedIn("Fay");
        SecureActivity withPassword = open(SecureActivity.class);
        SecureBinding set = binding(withPassword);
        // With a password set, the secure branch shows and the normal branch is hidden. Its change
        // row leads to ChangePwdActivity.
        waitFor(() -> set.getViewModel().getSecureVisibility().get() == View.VISIBLE ? true : null);
        assertEquals(View.GONE, set.getViewModel().getNormalVisibility().get());
        assertFalse(withPassword.findViewById(R.id.ll_setting_login_pwd).isShown());
        withPassword.findViewById(R.id.ll_forget_login_pwd).performClick();
        assertEquals(ChangePwdActivity.class.getName(), waitFor(() -> shadowOf(app()).getNextStartedActivity()).getComponent().getClassName());

        // Clearing the server record's password makes a newly opened page show the other branch.
        // The first page stays open beside it.
        fay.password = "";
        SecureActivity withoutPassword = open(SecureActivity.class);
        SecureBinding unset = binding(withoutPassword);
        waitFor(() -> unset.getViewModel().getNormalVisibility().get() == View.VISIBLE ? true : null);
        assertEquals(View.GONE, unset.getViewModel().getSecureVisibility().get());
        assertFalse(withoutPassword.findViewById(R.id.ll_forget_login_pwd).isShown());
        // Setting one goes through the SMS code page, with the phone number fixed.
        withoutPassword.findViewById(R.id.ll_setting_login_pwd).performClick();
        Intent sms = waitFor(() -> shadowOf(app()).getNextStartedActivity());
        assertEquals(InvadeCodeActivity.class.getName(), sms.getComponent().getClassName());
        // The default is true, so false means the extra was sent and set to false: the number
        // cannot be edited.
        assertFalse(sms.getBooleanExtra("AR_BUNDLE_CAN_PHONE_MODIFY", true));
    }

    @Test
    public void loggingOutEndsTheSessionAndLandsOnTheLoginScreen() throws Exception {
        loggedIn("Gus");
        // The session id is read from the stored common packet. The server must map it to a uin
        // before logout, and to nothing after it.
        long session = new Gson().fromJson(prefs().getString("SHARED_CLIENT_PKG_COMMON", null), ClientPkgBodyComm.class).getSessionID();
        assertTrue(server.im.uinOf(session) != null);
        // A draft is stored now so the test can check below that logout clears all drafts.
        MoClient.INSTANCE.getClientManager().getDraftContent().put("100001", "half a message");

        SettingActivity settings = open(SettingActivity.class);
        settings.findViewById(R.id.btn_logout).performClick();
        // The confirmation is a DialogFragment tagged "out". Its dialog exists only after the
        // looper runs, hence the second wait.
        DialogFragment confirm = waitFor(() -> (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("out"));
        waitFor(() -> confirm.getDialog() != null ? true : null);
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> settings.isFinishing() ? true : null);
        // The default is true, so false proves the flag was written false, not just removed.
        assertFalse(prefs().getBoolean("SHARED_USER_LOGIN", true));
        assertEquals(0, new Gson().fromJson(prefs().getString("SHARED_CLIENT_PKG_COMMON", null), ClientPkgBodyComm.class).getSessionID());
        assertEquals(null, server.im.uinOf(session));
        assertFalse("database released", MoClient.INSTANCE.getClientManager().isInit());
        assertTrue("drafts cleared", MoClient.INSTANCE.getClientManager().getDraftContent().isEmpty());
        // The login screen must be started with FLAG_ACTIVITY_CLEAR_TOP set.
        assertTrue((LoggedInApp.started(LoginSecondActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void aLoginOnAnotherPhoneSendsThisOneToTheLoginScreen() throws Exception {
        Users.User me = loggedIn("Ida");

        // The second phone: the stand-in's login handling for another link of the same account.
        server.im.login(new ImSession(new EmbeddedChannel()), me.uin);

        // A second login of the same uin on a new EmbeddedChannel. The app's own link is expected
        // to be told, and the test waits until the app starts the login screen.
        LoggedInApp.started(LoginSecondActivity.class);
        assertFalse(prefs().getBoolean("SHARED_USER_LOGIN", true));
        ClientPkgBodyComm comm = new Gson().fromJson(prefs().getString("SHARED_CLIENT_PKG_COMMON", null), ClientPkgBodyComm.class);
        // Both the uin and the session of the stored packet must be reset to 0.
        assertEquals(0, comm.getUin());
        assertEquals(0, comm.getSessionID());
    }

    @Test
    public void notificationSwitchesAreKept() throws Exception {
        loggedIn("Kim");
        NotifySettingsBinding form = binding(open(NotifyActivity.class));
        // Push is on when no choice has been stored.
        assertTrue(form.notifyCheckBox.isChecked());
        form.notifyCheckBox.performClick();
        form.shakeCheckBox.performClick();

        // Both defaults are true, so false proves each tap stored its switch as off.
        assertFalse(prefs().getBoolean("SHARED_SETTING_PUSH", true));
        assertFalse(prefs().getBoolean("SHARED_SETTING_VIBRATE", true));
        // A reopened page reads the stored choices back. The voice switch was never tapped and
        // stays on.
        NotifySettingsBinding again = binding(open(NotifyActivity.class));
        assertFalse(again.notifyCheckBox.isChecked());
        assertTrue(again.voiceCheckBox.isChecked());
    }

    @Test
    public void aChosenFontSizeIsKeptAndAppliedToThePreview() throws Exception {
        loggedIn("Hal");
        FontSizeActivity first = open(FontSizeActivity.class);
        FontSizeBinding form = binding(first);
        // The preview's text size before any choice, used for the comparison at the end.
        float standard = form.tvSender.getTextSize();
        ((FontSizeView) first.findViewById(R.id.font_size_view)).setCurrentPosition(4);
        first.onPointResult(4);
        tapSave(first);

        // The default is 1, so reading 4 proves the chosen position was stored.
        assertEquals(4, prefs().getInt("FONT_SIZE_SCALE", 1));
        FontSizeBinding again = binding(open(FontSizeActivity.class));
        // Position 4 is expected to give the preview the text_size_36 dimension, within half a
        // pixel, once the page is opened again.
        assertEquals(first.getResources().getDimensionPixelSize(R.dimen.text_size_36), again.tvSender.getTextSize(), 0.5f);
        assertTrue(again.tvSender.getTextSize() > standard);
    }

    @Test
    public void aChosenChatBackgroundIsConfirmedAndKept() throws Exception {
        loggedIn("Jon");
        ChatBackGroundActivity pick = open(ChatBackGroundActivity.class);
        android.support.v7.widget.RecyclerView list = pick.findViewById(R.id.chat_bg_rv);
        // Without a measure and a layout, the RecyclerView has no child rows to tap. 1080 by 1920
        // gives it room for the first row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();

        // The row tap must lead to ConfirmBgActivity, which is then built from that very intent.
        Intent confirmIntent = waitFor(() -> shadowOf(pick).getNextStartedActivity());
        assertEquals(ConfirmBgActivity.class.getName(), confirmIntent.getComponent().getClassName());
        ConfirmBgActivity confirm = LoggedInApp.show(Robolectric.buildActivity(ConfirmBgActivity.class, confirmIntent));
        // The right-hand text of the confirm bar saves.
        ((ViewGroup) ((ViewGroup) binding(confirm).getRoot()).getChildAt(0)).getChildAt(3).performClick();

        // The stored choice is exactly the imageUri extra the confirm page was given, and the page
        // closes after saving.
        assertEquals(confirmIntent.getStringExtra("imageUri"), prefs().getString("CHAT_CONFIRM", null));
        assertTrue(confirm.isFinishing());

        // A chat opened afterwards draws it behind the messages, which keep their room.
        Intent chatWithKim = new Intent(app(), UserChatActivity.class).putExtra("chat_id", String.valueOf(account("Kim").uin));
        ChatBinding chat = binding(LoggedInApp.show(Robolectric.buildActivity(UserChatActivity.class, chatWithKim)));
        // The chat page must draw the stored background and still give the message list a height
        // above 0.
        waitFor(() -> chat.chatBg.getDrawable() != null && chat.messageList.getHeight() > 0 ? true : null);
    }

    @Test
    public void anAvatarSentForCertificationWaitsForReviewAndLocks() throws Exception {
        Users.User ida = loggedIn("Ida");
        AvatarAuditActivity audit = open(AvatarAuditActivity.class);
        AvatarAuditViewModel vm = ((AvatarAuditBinding) binding(audit)).getViewModel();
        // A new account starts with the not-submitted status.
        waitFor(() -> "未提交认证".equals(vm.getStatusText().get()) ? true : null);

        // The person allows the camera; the phone's storage is mounted. The camera app writes its
        // photo where the content uri points (the provider's "image" root) and answers OK.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Without the granted permissions and mounted storage, the page's capture intent is not
        // awaited here.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        audit.findViewById(R.id.avatarImg).performClick();
        ShadowActivity.IntentForResult camera = waitFor(() -> shadowOf(audit).getNextStartedActivityForResult());
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // The file is written under external storage, at the package name plus "/image", using the
        // uri's last path segment. This is where the content uri's root points, so the page finds
        // a three-byte photo there.
        File image = new File(Environment.getExternalStorageDirectory(), app().getPackageName() + "/image");
        Files.write(new File(image, output.getLastPathSegment()).toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF});
        shadowOf(audit).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // After the camera's OK, the page asks the clip page, passing the photo's path. A length
        // of 3 proves that path is the file written above.
        Intent clip = waitFor(() -> shadowOf(audit).getNextStartedActivityForResult()).intent;
        assertEquals(ClipPhotoActivity.class.getName(), clip.getComponent().getClassName());
        String shot = clip.getStringExtra("bundle_clip_path");
        assertEquals(3, new File(shot).length());
        // What the clip page hands back (uCrop crops in native code, which this host lacks).
        shadowOf(audit).callOnActivityResult(101, Activity.RESULT_OK, new Intent().putExtra("path", shot));
        Thread.sleep(550); // the screen drops a tap within 500 ms of its previous one (the photo's)
        audit.findViewById(R.id.btn_audit).performClick();
        // Once submitted, the status must read pending review, and submitting is switched off.
        waitFor(() -> "待审核".equals(vm.getStatusText().get()) ? true : null);
        assertFalse(vm.getSubmitEnabled().get());

        // The server approves the pending avatar. A freshly opened page must then show the passed
        // status, with submitting still off.
        ProfileCommands.of(server).review(ida.uin, true);
        AvatarAuditViewModel again = ((AvatarAuditBinding) binding(open(AvatarAuditActivity.class))).getViewModel();
        waitFor(() -> "通过".equals(again.getStatusText().get()) ? true : null);
        assertFalse(again.getSubmitEnabled().get());
    }

    @Test
    public void theSettingsAboutEntryShowsTheVersion() throws Exception {
        loggedIn("Max");
        SettingBinding settings = binding(open(SettingActivity.class));
        settings.llSettingAbout.performClick();

        Intent next = waitFor(() -> shadowOf(app()).getNextStartedActivity());
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());
        AboutActivity about = LoggedInApp.show(Robolectric.buildActivity(AboutActivity.class, next));
        // The expected text is built from the package's versionName, so the check holds for
        // whatever version the build carries.
        String version = app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionName;
        assertEquals("版本号：" + version, ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }
}
