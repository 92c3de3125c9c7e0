package com.zalnevik.imkotlin.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.ui.GreetStringActivity;
import com.zalnevik.imkotlin.ui.contactList.GreetActivity;
import com.zalnevik.imkotlin.ui.main.message.activity.AddFriendActivity;
import android.widget.EditText;
import android.view.ViewGroup;
import android.databinding.DataBindingUtil;
import com.zalnevik.imkotlin.databinding.AddFriendBinding;
import com.zalnevik.imkotlin.ui.contactList.GreetListFragment;
import com.zalnevik.imkotlin.ui.user.UserProfileActivity;
import com.zalnevik.imkotlin.ui.user.ReportActivity;
import com.zalnevik.imkotlin.utils.ServerSetting;
import com.zalnevik.stub.server.ContactCommands;
import com.zalnevik.stub.server.ConversationCommands;
import com.zalnevik.stub.server.StubServer;
import com.zalnevik.stub.server.Users;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Contacts jobs (survey C J5–J7, J14, J16) with two accounts against the stand-in: A greets B
 * from the phrase list, B accepts in the greet box and both are friends, B's view of A's page is
 * on A's visitor log, and a report needs a chosen reason.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactJobsTest {

    private StubServer server;
    private Users.User a;
    private Users.User b;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, 0);
        System.setProperty(ServerSetting.PROPERTY, server.setting());
        a = LoggedInApp.account(server, "Alice");
        b = LoggedInApp.account(server, "Bob");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Intent withUin(Class<?> screen, long uin) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("AR_BUNDLE_USER_UIN", uin);
    }

    private static View firstRow(RecyclerView list) throws Exception {
        return LoggedInApp.waitFor(() -> list.getChildCount() > 0 ? list.getChildAt(0) : null);
    }

    /** The first list under {@code view} (the greet lists' RecyclerView has no id). */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void greetingFromThePhraseListReachesTheReceiver() throws Exception {
        LoggedInApp.start(server, a);
        Activity screen = Robolectric.buildActivity(GreetStringActivity.class, withUin(GreetStringActivity.class, b.uin)).setup().get();
        firstRow(screen.findViewById(R.id.rv_introce)).performClick();

        ConversationCommands.Greet greet = LoggedInApp.waitFor(() -> ConversationCommands.of(server).greets().isEmpty()
                ? null : ConversationCommands.of(server).greets().get(0));
        assertEquals(a.uin, greet.sendUin);
        assertEquals(b.uin, greet.receiveUin);
        LoggedInApp.waitFor(() -> screen.isFinishing() ? true : null);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void acceptingAGreetingMakesBothFriends() throws Exception {
        ConversationCommands.of(server).greet(a.uin, b.uin, "Hi");
        LoggedInApp.start(server, b);
        GreetActivity box = Robolectric.buildActivity(GreetActivity.class).setup().get();
        GreetListFragment received = null;
        for (Fragment fragment : box.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GreetListFragment) received = (GreetListFragment) fragment;
        }
        View row = firstRow(findList(received.getView()));
        row.findViewById(R.id.tv_greet).performClick();

        LoggedInApp.waitFor(() -> a.friends.contains(b.uin) && b.friends.contains(a.uin) ? true : null);
        assertEquals(1, ConversationCommands.of(server).greets().get(0).greetStatus);
        assertEquals("结识好友成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void viewingAPersonalPageShowsOnTheOwnersVisitorLog() throws Exception {
        LoggedInApp.start(server, b);
        Robolectric.buildActivity(UserProfileActivity.class, withUin(UserProfileActivity.class, a.uin)).setup();

        String log = LoggedInApp.waitFor(() -> {
            String body = get("v2/access_log/index?page=1&page_size=20", server.im.newSession(a.uin));
            return body.contains("\"from_uin\":" + b.uin) ? body : null;
        });
        assertTrue(log.contains("Bob"));
    }

    @Test
    public void addFriendFindsAUserByPhoneAndSendsTheRequest() throws Exception {
        LoggedInApp.start(server, a);
        AddFriendActivity screen = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_search)).setText(b.phoneNumber);
        screen.findViewById(R.id.tv_right).performClick();
        AddFriendBinding binding = DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        LoggedInApp.waitFor(() -> Boolean.TRUE.equals(binding.getViewModel().getUserFound().get()) ? true : null);
        assertEquals("Bob", binding.nameText.getText().toString());

        // the add icon of the found user
        binding.getViewModel().addFriend();
        ConversationCommands.Greet request = LoggedInApp.waitFor(() -> ConversationCommands.of(server).greets().isEmpty()
                ? null : ConversationCommands.of(server).greets().get(0));
        assertEquals(b.uin, request.receiveUin);
        assertEquals("请求添加好友", request.content);
    }

    @Test
    public void aReportNeedsAReason() throws Exception {
        LoggedInApp.start(server, a);
        ReportActivity screen = Robolectric.buildActivity(ReportActivity.class, withUin(ReportActivity.class, b.uin)).setup().get();
        View row = firstRow(screen.findViewById(R.id.rv_content));

        screen.findViewById(R.id.tv_report).performClick();
        LoggedInApp.idle(screen);
        assertEquals("请选择一个条目", ShadowToast.getTextOfLatestToast());
        assertTrue(ContactCommands.of(server).reports.isEmpty());

        row.performClick();
        screen.findViewById(R.id.tv_report).performClick();
        ContactCommands.Report report = LoggedInApp.waitFor(() ->
                ContactCommands.of(server).reports.isEmpty() ? null : ContactCommands.of(server).reports.get(0));
        assertEquals(b.uin, report.toUin);
        assertEquals(1, report.reasonId);
        LoggedInApp.waitFor(() -> screen.isFinishing() ? true : null);
    }

    /** A GET on the stand-in's social API with the token a logged-in app sends. */
    private String get(String path, long token) throws Exception {
        String[] parts = server.setting().split(":");
        HttpURLConnection connection = (HttpURLConnection) new URL("http://" + parts[0] + ":" + parts[2] + "/" + path).openConnection();
        connection.setRequestProperty("token", String.valueOf(token));
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        }
    }
}
