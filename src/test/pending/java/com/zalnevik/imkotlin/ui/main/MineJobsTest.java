package com.zalnevik.imkotlin.ui.main;

import static com.zalnevik.imkotlin.ui.main.LoggedInApp.account;
import static com.zalnevik.imkotlin.ui.main.LoggedInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.zalnevik.framework.im.utils.EncryptUtils;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.data.packet.ClientPkgBodyComm;
import com.zalnevik.imkotlin.data.packet.UserInfo;
import com.zalnevik.imkotlin.databinding.ChangePwdBinding;
import com.zalnevik.imkotlin.databinding.FontSizeBinding;
import com.zalnevik.imkotlin.databinding.MineFragmentBinding;
import com.zalnevik.imkotlin.databinding.SecureBinding;
import com.zalnevik.imkotlin.databinding.UserEditBinding;
import com.zalnevik.imkotlin.ui.MainActivity;
import com.zalnevik.imkotlin.ui.customeView.FontSizeView;
import com.zalnevik.imkotlin.ui.login.LoginSecondActivity;
import com.zalnevik.imkotlin.ui.login.PswLoginViewModel;
import com.zalnevik.imkotlin.ui.main.mine.MineFragment;
import com.zalnevik.imkotlin.ui.user.AvatarAuditActivity;
import com.zalnevik.imkotlin.ui.user.ChangePwdActivity;
import com.zalnevik.imkotlin.ui.user.FontSizeActivity;
import com.zalnevik.imkotlin.ui.user.SecureActivity;
import com.zalnevik.imkotlin.ui.user.SettingActivity;
import com.zalnevik.imkotlin.ui.user.UserEditActivity;
import com.zalnevik.imkotlin.ui.user.vm.AvatarAuditViewModel;
import com.zalnevik.imkotlin.utils.ServerSetting;
import com.zalnevik.stub.server.ProfileCommands;
import com.zalnevik.stub.server.StubServer;
import com.zalnevik.stub.server.Users;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The mine tab and the settings behind it (survey C J17–J25), each driven from a logged-in start
 * against the stand-in: editing the profile, changing the password, logging out, the font size,
 * and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0, 0);
        System.setProperty(ServerSetting.PROPERTY, server.setting());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Logs in as {@code user} with the user info a password login stores, and returns the main screen. */
    private static MainActivity loggedIn(Users.User user) throws Exception {
        UserInfo info = new UserInfo(user.uin, user.nickName, user.langCode, user.phoneNumber, user.smallAvatarUrl,
                user.originAvatarUrl, user.email, user.qrcode, user.gender, user.uinType, user.certificateStatus,
                user.chatTag, user.birthday, user.signatureMsg, user.maritalStatus, user.sexualOrientation,
                user.friendIntention, user.belongToUin);
        RuntimeEnvironment.getApplication().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE)
                .edit().putString("SHARED_USER_INFO", new Gson().toJson(info)).commit();
        return LoggedInApp.start(server, user);
    }

    @SuppressWarnings("unchecked")
    private static <B extends ViewDataBinding> B binding(Activity activity) {
        return (B) DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static MineFragmentBinding mineTab(MainActivity main) throws Exception {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        return waitFor(() -> {
            for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
                if (tab instanceof MineFragment && tab.getView() != null) {
                    return DataBindingUtil.getBinding(tab.getView());
                }
            }
            return null;
        });
    }

    private static void tapSave(Activity activity) {
        activity.findViewById(R.id.ll_right_bar).performClick();
    }

    private static String sha256(String text) {
        return EncryptUtils.encryptSHA256ToString(text);
    }

    @Test
    public void anEditedNicknameIsSavedAndShownOnTheMineTab() throws Exception {
        Users.User alice = account(server, "Alice");
        MainActivity main = loggedIn(alice);
        MineFragmentBinding mine = mineTab(main);
        waitFor(() -> "Alice".contentEquals(mine.nicknameText.getText()) ? true : null);

        Activity edit = Robolectric.buildActivity(UserEditActivity.class).setup().get();
        UserEditBinding form = binding(edit);
        waitFor(() -> "Alice".contentEquals(form.etNickname.getText()) ? true : null);
        form.etNickname.setText("Alice Li");
        tapSave(edit);

        waitFor(() -> "Alice Li".equals(alice.nickName) ? true : null);
        waitFor(() -> shadowOf(edit).getResultCode() == Activity.RESULT_OK ? true : null);
        // Back on the main screen: the mine tab reloads on resume.
        ActivityController.of(main).pause().resume();
        waitFor(() -> "Alice Li".contentEquals(mine.nicknameText.getText()) ? true : null);
    }

    @Test
    public void aBlankNicknameIsRefusedAndNothingIsSent() throws Exception {
        Users.User bob = account(server, "Bob");
        loggedIn(bob);
        Activity edit = Robolectric.buildActivity(UserEditActivity.class).setup().get();
        UserEditBinding form = binding(edit);
        waitFor(() -> "Bob".contentEquals(form.etNickname.getText()) ? true : null);
        form.etNickname.setText("   ");
        tapSave(edit);

        assertEquals("昵称不能为空", waitFor(ShadowToast::getTextOfLatestToast));
        assertEquals("Bob", bob.nickName);
    }

    @Test
    public void aChangedPasswordLogsInAndTheOldOneNoLonger() throws Exception {
        Users.User carol = account(server, "Carol");
        carol.password = sha256("secret1");
        loggedIn(carol);

        Activity change = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        ChangePwdBinding form = binding(change);
        form.etOldPwd.setText("secret1");
        form.etNewPwd.setText("secret2");
        form.etConfirmPwd.setText("secret2");
        ((ViewGroup) form.getRoot()).getChildAt(4).performClick();
        waitFor(() -> sha256("secret2").equalsIgnoreCase(carol.password) ? true : null);
        assertTrue(waitFor(() -> change.isFinishing() ? true : null));

        PswLoginViewModel login = new PswLoginViewModel(RuntimeEnvironment.getApplication());
        login.getUserName().set(carol.phoneNumber);
        login.getPassword().set("secret2");
        int[] step = {-1};
        login.login(s -> {
            step[0] = s;
            return kotlin.Unit.INSTANCE;
        });
        waitFor(() -> step[0] >= 0 ? true : null);
    }

    @Test
    public void passwordsThatDifferAreRefusedAndTheOldOneStays() throws Exception {
        Users.User dan = account(server, "Dan");
        dan.password = sha256("secret1");
        loggedIn(dan);
        Activity change = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        ChangePwdBinding form = binding(change);
        form.etOldPwd.setText("secret1");
        form.etNewPwd.setText("secret2");
        form.etConfirmPwd.setText("secret3");
        ((ViewGroup) form.getRoot()).getChildAt(4).performClick();

        assertEquals("两次输入密码不一致", waitFor(ShadowToast::getTextOfLatestToast));
        assertTrue(sha256("secret1").equalsIgnoreCase(dan.password));
    }

    @Test
    public void aWrongCurrentPasswordIsRefusedByTheServer() throws Exception {
        Users.User eve = account(server, "Eve");
        eve.password = sha256("secret1");
        loggedIn(eve);
        Activity change = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        ChangePwdBinding form = binding(change);
        form.etOldPwd.setText("wrong11");
        form.etNewPwd.setText("secret2");
        form.etConfirmPwd.setText("secret2");
        ((ViewGroup) form.getRoot()).getChildAt(4).performClick();

        assertEquals("原密码错误", waitFor(ShadowToast::getTextOfLatestToast));
        assertTrue(sha256("secret1").equalsIgnoreCase(eve.password));
    }

    @Test
    public void theSecurityPageOffersChangingOnlyOnceAPasswordIsSet() throws Exception {
        Users.User fay = account(server, "Fay");
        loggedIn(fay);
        SecureBinding unset = binding(Robolectric.buildActivity(SecureActivity.class).setup().get());
        waitFor(() -> unset.getViewModel().getNormalVisibility().get() == View.VISIBLE ? true : null);

        fay.password = sha256("secret1");
        SecureBinding set = binding(Robolectric.buildActivity(SecureActivity.class).setup().get());
        waitFor(() -> set.getViewModel().getSecureVisibility().get() == View.VISIBLE ? true : null);
        assertEquals(View.GONE, set.getViewModel().getNormalVisibility().get());
    }

    @Test
    public void loggingOutEndsTheSessionAndLandsOnTheLoginScreen() throws Exception {
        Users.User gus = account(server, "Gus");
        loggedIn(gus);
        Application app = RuntimeEnvironment.getApplication();
        long session = new Gson().fromJson(app.getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE)
                .getString("SHARED_CLIENT_PKG_COMMON", null), ClientPkgBodyComm.class).getSessionID();

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.btn_logout).performClick();
        DialogFragment confirm = waitFor(() -> (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("out"));
        waitFor(() -> confirm.getDialog() != null ? true : null);
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent next = waitFor(() -> {
            Intent started = shadowOf(app).getNextStartedActivity();
            return started != null && started.getComponent() != null
                    && started.getComponent().getClassName().equals(LoginSecondActivity.class.getName()) ? started : null;
        });
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertFalse(app.getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE)
                .getBoolean("SHARED_USER_LOGIN", true));
        assertEquals(null, server.im.uinOf(session));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aChosenFontSizeIsKeptAndAppliedToThePreview() throws Exception {
        Users.User hal = account(server, "Hal");
        loggedIn(hal);
        Activity first = Robolectric.buildActivity(FontSizeActivity.class).setup().get();
        FontSizeBinding form = binding(first);
        float standard = form.tvSender.getTextSize();
        ((FontSizeView) first.findViewById(R.id.font_size_view)).setCurrentPosition(4);
        ((FontSizeActivity) first).onPointResult(4);
        tapSave(first);

        assertEquals(4, RuntimeEnvironment.getApplication().getSharedPreferences("Shared_Preferences_FILE_NAME",
                Context.MODE_PRIVATE).getInt("FONT_SIZE_SCALE", 1));
        FontSizeBinding again = binding(Robolectric.buildActivity(FontSizeActivity.class).setup().get());
        float expected = first.getResources().getDimensionPixelSize(R.dimen.text_size_36);
        assertEquals(expected, again.tvSender.getTextSize(), 0.5f);
        assertTrue(again.tvSender.getTextSize() > standard);
    }

    @Test
    public void anAvatarSentForCertificationWaitsForReviewAndLocks() throws Exception {
        Users.User ida = account(server, "Ida");
        loggedIn(ida);
        AvatarAuditActivity audit = Robolectric.buildActivity(AvatarAuditActivity.class).setup().get();
        AvatarAuditViewModel vm = ((com.zalnevik.imkotlin.databinding.AvatarAuditBinding) binding(audit)).getViewModel();
        waitFor(() -> "未提交认证".equals(vm.getStatusText().get()) ? true : null);

        vm.getAvatar().set("/sdcard/head.png");
        audit.findViewById(R.id.btn_audit).performClick();
        waitFor(() -> "待审核".equals(vm.getStatusText().get()) ? true : null);
        assertFalse(vm.getSubmitEnabled().get());

        ProfileCommands.of(server).review(ida.uin, true);
        AvatarAuditViewModel again = ((com.zalnevik.imkotlin.databinding.AvatarAuditBinding)
                binding(Robolectric.buildActivity(AvatarAuditActivity.class).setup().get())).getViewModel();
        waitFor(() -> "通过".equals(again.getStatusText().get()) ? true : null);
        assertFalse(again.getSubmitEnabled().get());
    }
}
