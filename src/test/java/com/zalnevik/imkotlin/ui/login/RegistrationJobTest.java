/*
 * These tests walk a freshly logged-in account through the registration screens: personal data,
 * chat tags and greetings. After each screen they check what the server stored and what the app
 * saved in its shared preferences. The server is static and shared by every test in the class, so
 * accounts from earlier tests stay; each test therefore uses its own phone number and makes the
 * other accounts friends where the offered list matters. Before each test the IM service is
 * created and started, and after it the client logs out and the service is destroyed. An account
 * reaches a given screen through newAccountLoggedIn, which really logs in via PswLoginViewModel,
 * and registeredUpTo, which then writes the profile and step straight into preferences. waitFor
 * keeps the main looper running while the server's answers arrive.
 */
package com.zalnevik.imkotlin.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.zalnevik.framework.im.utils.EncryptUtils;
import com.zalnevik.imkotlin.App;
import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.core.MoClient;
import com.zalnevik.imkotlin.data.packet.UserInfo;
import com.zalnevik.imkotlin.service.IMService;
import com.zalnevik.imkotlin.utils.OssUploader;
import com.zalnevik.imkotlin.utils.ServerSetting;
import com.zalnevik.stub.server.ConversationCommands;
import com.zalnevik.stub.server.LoginCommands;
import com.zalnevik.stub.server.StubServer;
import com.zalnevik.stub.server.Users;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Registration after a new account's first login (survey A J9–J11): personal data (avatar from the
 * gallery, clipped, uploaded to the object store; nickname, gender, birthday), the chat tags (at
 * most four of the server's; the edit mode hands the chosen ones back) and the first greetings.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationJobTest {

    private static final String PASSWORD = "secret1";

    private static StubServer server;
    private App app;
    private ServiceController<IMService> imService;

    @BeforeClass
    public static void startStandIn() throws Exception {
        // One server serves the whole class. Setting the system property under
        // ServerSetting.PROPERTY to its setting makes the app reach this server, and it is cleared
        // again in stopStandIn.
        server = StubServer.start(0, 0);
        System.setProperty(ServerSetting.PROPERTY, server.setting());
    }

    @AfterClass
    public static void stopStandIn() {
        server.stop();
        System.clearProperty(ServerSetting.PROPERTY);
    }

    @Before
    public void startApp() {
        // The test application is the app's own App class; its cache directory and preferences are
        // used by the helpers below.
        app = (App) RuntimeEnvironment.getApplication();
        // The system runs the IM service the app starts.
        imService = Robolectric.buildService(IMService.class).create().startCommand(0, 1);
    }

    @After
    public void logOut() {
        // Ends the session before the service is destroyed, so the next test's login starts
        // without one.
        MoClient.INSTANCE.getClientManager().logout();
        imService.destroy();
    }

    @Test
    public void personalData_avatarNickGenderBirthday_reachTheServer() throws Exception {
        Users.User me = newAccountLoggedIn("13900000001");
        PersonalDataActivity screen = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();

        // Avatar: tap it, choose the gallery, pick the photo; the clip page hands back its result.
        byte[] photo = new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, 5};
        // The same bytes are written both as the picked file and as the clipped file, so the
        // uploaded object's size (7 bytes) can be checked against photo.length.
        File picked = file("picked.jpg", photo);
        // Registers Gallery under the MediaStore authority, so the content URI handed back below
        // resolves to Gallery.path.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Gallery.path = picked.getAbsolutePath();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        screen.findViewById(R.id.iv_portrait).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_select_from_photoes_touxiang).performClick();
        ShadowLooper.idleMainLooper();
        // Captures the pick request and answers it with a media URI. The row number 7 is
        // arbitrary, since Gallery ignores the URI.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        File clipped = file("clipped.jpg", photo);
        // Delivers the clip page's answer directly as request code 162, with the clipped file's
        // path in the path extra; this is what starts the upload.
        shadowOf(screen).callOnActivityResult(162, Activity.RESULT_OK, new Intent().putExtra("path", clipped.getAbsolutePath()));
        PersonalDataViewModule vm = screen.getViewModelProvider().get(PersonalDataViewModule.class);
        // The view model's avatar field becomes non-null once the upload has finished, and it
        // holds the object key. That key names the stored object as BUCKET/key and is later
        // expected as the account's smallAvatarUrl.
        String key = waitFor(() -> vm.getAvatar().get());
        assertEquals(photo.length, server.http.object(OssUploader.BUCKET + "/" + key).length);

        ((EditText) screen.findViewById(R.id.et_nick)).setText("小林");
        screen.findViewById(R.id.llWoman).performClick();
        screen.findViewById(R.id.tvBirthday).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The date is set on the dialog's DatePicker, found by searching its view tree, before the
        // positive button is pressed.
        findDatePicker(picker.getWindow().getDecorView()).updateDate(1995, Calendar.MAY, 20);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.tv_submit).performClick();
        // Submitting first shows a confirmation dialog; its ensure button is what sends the data.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();

        // The server marks step 1 when the personal data is saved, so waiting for it orders the
        // field assertions after the save.
        waitFor(() -> LoginCommands.of(server).step(me.uin) == 1 ? true : null);
        assertEquals("小林", me.nickName);
        assertEquals(2, me.gender);
        assertEquals(key, me.smallAvatarUrl);
        Calendar birthday = Calendar.getInstance();
        // The server keeps the birthday in seconds, so it is multiplied by 1000 for Calendar. Only
        // the year and month are checked.
        birthday.setTimeInMillis(me.birthday * 1000);
        assertEquals(1995, birthday.get(Calendar.YEAR));
        assertEquals(Calendar.MAY, birthday.get(Calendar.MONTH));
        waitFor(() -> screen.isFinishing() ? true : null);
        assertEquals(1, prefs().getInt("SHARED_STEP_NUM", -1));
        assertEquals("小林", storedUser().getNickName());
    }

    @Test
    public void personalData_withoutAvatarOrNick_isRefused() throws Exception {
        Users.User me = newAccountLoggedIn("13900000002");
        PersonalDataActivity screen = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_nick)).setText("小林");
        screen.findViewById(R.id.tv_submit).performClick();
        // Without an uploaded avatar, the nickname alone is refused on the device.
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());

        PersonalDataViewModule vm = screen.getViewModelProvider().get(PersonalDataViewModule.class);
        // Uploads through the view model directly, skipping the gallery flow that the first test
        // covers.
        vm.uploadAvatar(file("a.jpg", new byte[]{1, 2, 3}).getAbsolutePath());
        waitFor(() -> vm.getAvatar().get());
        ((EditText) screen.findViewById(R.id.et_nick)).setText("  ");
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("请完善用户名", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        // Neither refusal reached the server: the step is still the 0 of a new account.
        assertEquals(0, LoginCommands.of(server).step(me.uin));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void chatTags_upToFourOfTheServers_areSaved() throws Exception {
        Users.User me = registeredUpTo(1, "13900000003");
        ChatTagActivity screen = Robolectric.buildActivity(ChatTagActivity.class).setup().get();
        RecyclerView tags = waitFor(() -> {
            RecyclerView list = screen.findViewById(R.id.gv_chat_tag);
            // Polls until the tag list has an adapter and at least five children, enough for the
            // five taps below.
            return list.getAdapter() != null && list.getChildCount() >= 5 ? list : null;
        });
        for (int i = 0; i < 5; i++) {
            tags.getChildAt(i).performClick();
        }
        // The first four taps select tags and the fifth shows the limit toast, so the selection
        // stays at four.
        assertEquals("the fifth is refused", "最多可选4个", ShadowToast.getTextOfLatestToast());
        ChatTagViewModel vm = screen.getViewModelProvider().get(ChatTagViewModel.class);
        assertEquals(4, vm.getSelectedTags().size());
        assertEquals("健身", vm.getSelectedTags().get(1)); // male tags for gender 1

        screen.findViewById(R.id.tv_next).performClick();
        waitFor(() -> LoginCommands.of(server).step(me.uin) == 2 ? true : null);
        // The server stores the four chosen tags as a JSON array in the order they were tapped.
        assertEquals("[\"运动\",\"健身\",\"游戏\",\"电影\"]", me.chatTag);
        assertEquals("the large avatar stays", "image/me-large.jpg", me.originAvatarUrl);
        waitFor(() -> screen.isFinishing() ? true : null);
        assertEquals(2, prefs().getInt("SHARED_STEP_NUM", -1));
    }

    @Test
    public void chatTags_editMode_returnsTheChosenTags() throws Exception {
        Users.User me = registeredUpTo(3, "13900000004");
        // Changing the gender to 2 on the account object alone does not reach the app, so the user
        // info in preferences is rewritten to carry it.
        me.gender = 2;
        prefs().edit().putString("SHARED_USER_INFO", new Gson().toJson(userInfo(me))).commit();
        Intent edit = new Intent(app, ChatTagActivity.class).putExtra("AR_BUNDLE_FROM_EDIT", true);
        ChatTagActivity screen = Robolectric.buildActivity(ChatTagActivity.class, edit).setup().get();
        // In edit mode the next button is hidden, and ll_right_bar is the action that hands the
        // tags back instead.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_next).getVisibility());
        RecyclerView tags = waitFor(() -> {
            RecyclerView list = screen.findViewById(R.id.gv_chat_tag);
            return list.getAdapter() != null && list.getChildCount() >= 3 ? list : null;
        });

        screen.findViewById(R.id.ll_right_bar).performClick();
        assertEquals("请选择聊天属性", ShadowToast.getTextOfLatestToast());
        tags.getChildAt(0).performClick();
        tags.getChildAt(2).performClick();
        screen.findViewById(R.id.ll_right_bar).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The two tapped tags come back as one string, joined by 、 in the order they were tapped.
        assertEquals("逛街、瑜伽", shadowOf(screen).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void introduction_greetsTheOfferedAccounts_andFinishesRegistration() throws Exception {
        Users.User other = server.users.register("86", "13900000010");
        other.nickName = "阿美";
        Users.User me = registeredUpTo(2, "13900000005");
        // The accounts of the other tests are friends already; only the new one is offered.
        for (Users.User u : server.users.all()) {
            if (u != other) {
                me.friends.add(u.uin);
            }
        }
        ChatIntroceActivity screen = Robolectric.buildActivity(ChatIntroceActivity.class).setup().get();
        RecyclerView greetings = waitFor(() -> {
            RecyclerView list = screen.findViewById(R.id.rv_introce);
            // Waits for exactly four greeting rows to be shown.
            return list.getChildCount() == 4 ? list : null;
        });
        assertFalse("nothing chosen yet", screen.findViewById(R.id.tv_send).isEnabled());
        // ll_change is tapped before a greeting is chosen; the test then picks the second row.
        screen.findViewById(R.id.ll_change).performClick();
        ShadowLooper.idleMainLooper();
        greetings.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.findViewById(R.id.tv_send).isEnabled());

        screen.findViewById(R.id.tv_send).performClick();
        waitFor(() -> LoginCommands.of(server).step(me.uin) == 3 ? true : null);
        ConversationCommands.Greet greet = null;
        for (ConversationCommands.Greet g : ConversationCommands.of(server).greets()) {
            // Keeps the last greeting from me to other; the assertion below requires at least one.
            if (g.sendUin == me.uin && g.receiveUin == other.uin) {
                greet = g;
            }
        }
        assertNotNull(greet);
        assertEquals("周末有什么安排", greet.content);
        waitFor(() -> screen.isFinishing() ? true : null);
        assertEquals("发送招呼完成", ShadowToast.getTextOfLatestToast());
        assertEquals(3, prefs().getInt("SHARED_STEP_NUM", -1));
    }

    @Test
    public void introduction_withNobodyToGreet_finishesWithoutTheLastStep() throws Exception {
        Users.User me = registeredUpTo(2, "13900000006");
        // Everyone else is already a friend, so the server offers nobody.
        for (Users.User u : server.users.all()) {
            // Every account, me included, becomes a friend, so the server has no one to offer.
            me.friends.add(u.uin);
        }
        ChatIntroceActivity screen = Robolectric.buildActivity(ChatIntroceActivity.class).setup().get();
        RecyclerView greetings = waitFor(() -> {
            RecyclerView list = screen.findViewById(R.id.rv_introce);
            // The four greeting rows are shown even when nobody is offered, so one can still be
            // chosen and sent.
            return list.getChildCount() == 4 ? list : null;
        });
        greetings.getChildAt(0).performClick();
        screen.findViewById(R.id.tv_send).performClick();
        waitFor(() -> screen.isFinishing() ? true : null);
        for (ConversationCommands.Greet g : ConversationCommands.of(server).greets()) {
            assertTrue(g.sendUin != me.uin);
        }
        // registeredUpTo writes the step only into preferences and never to the server, so the
        // server's step stays at the 0 left by the login. It would read 3 only if the last step
        // had been sent.
        assertEquals("the last step is not sent", 0, LoginCommands.of(server).step(me.uin));
        assertEquals(2, prefs().getInt("SHARED_STEP_NUM", -1));
    }

    /** A new account (no profile yet) logged in with its password: the server answers step 0. */
    private Users.User newAccountLoggedIn(String phone) throws Exception {
        // The server holds the SHA-256 string of PASSWORD as computed by EncryptUtils, and the
        // view model is given the plain text to log in with. The earlier session is logged out
        // first, so the uin check below can only match this login.
        Users.User user = server.users.register("86", phone);
        user.password = EncryptUtils.encryptSHA256ToString(PASSWORD);
        MoClient.INSTANCE.getClientManager().logout();
        PswLoginViewModel login = new PswLoginViewModel(app);
        login.getUserName().set(phone);
        login.getPassword().set(PASSWORD);
        // A one-element array lets the login callback, a Kotlin function type that must return
        // Unit, write the step it is given; -1 means no answer yet.
        int[] step = {-1};
        login.login(s -> {
            step[0] = s;
            return Unit.INSTANCE;
        });
        // Done only when the server has answered step 0 and the client's uin is this account's
        // uin.
        waitFor(() -> step[0] == 0 && user.uin == MoClient.INSTANCE.getClientPkg().getUin() ? true : null);
        return user;
    }

    /** An account that has done the registration steps up to {@code step} and logged in again. */
    private Users.User registeredUpTo(int step, String phone) throws Exception {
        // Sets the profile fields on the server's account and writes the same data into
        // SHARED_USER_INFO, with step as SHARED_STEP_NUM. The server's own step is not changed.
        // Chat tags are filled only from step 2 onwards; below that they are an empty string.
        Users.User user = newAccountLoggedIn(phone);
        user.nickName = "小林";
        user.gender = 1;
        user.smallAvatarUrl = "image/me.jpg";
        user.originAvatarUrl = "image/me-large.jpg";
        user.chatTag = step >= 2 ? "[运动, 健身]" : "";
        prefs().edit().putString("SHARED_USER_INFO", new Gson().toJson(userInfo(user)))
                .putInt("SHARED_STEP_NUM", step).commit();
        return user;
    }

    private static UserInfo userInfo(Users.User u) {
        // The arguments are passed by position, so their order must match the UserInfo
        // constructor's parameters.
        return new UserInfo(u.uin, u.nickName, u.langCode, u.phoneNumber, u.smallAvatarUrl, u.originAvatarUrl,
                u.email, u.qrcode, u.gender, u.uinType, u.certificateStatus, u.chatTag, u.birthday,
                u.signatureMsg, u.maritalStatus, u.sexualOrientation, u.friendIntention, u.belongToUin);
    }

    private UserInfo storedUser() {
        return new Gson().fromJson(prefs().getString("SHARED_USER_INFO", null), UserInfo.class);
    }

    private android.content.SharedPreferences prefs() {
        return app.getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE);
    }

    private File file(String name, byte[] bytes) throws Exception {
        // Writes into the app's cache directory; an existing file with the same name is
        // overwritten.
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    private static DatePicker findDatePicker(View view) {
        // Searches the view tree depth first and returns the first DatePicker found, or null when
        // the tree has none.
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DatePicker found = findDatePicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until {@code check} gives a value (20 s at most). */
    private static <T> T waitFor(Callable<T> check) throws Exception {
        // Same polling as in the login tests: idle the main looper, call check, and return its
        // first non-null value, with a 20 ms pause between rounds. It throws AssertionError after
        // 20000 ms of wall-clock time.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            T value = check.call();
            if (value != null) {
                return value;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** The phone's gallery: every picked image is the one file at {@link #path}. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so a test can set it on the class while Robolectric creates the provider
         * instance itself; it is shared by every query.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Ignores the URI, projection and selection, and always answers with one row whose
            // DATA column is path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert gives null, and delete and update report 0 rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
