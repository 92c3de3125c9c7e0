/*
 * Drives the logged-in main screen's mine and discovery tabs under Robolectric, against one
 * StubServer shared by the whole class. Each test makes fresh accounts, starts the app through
 * LoggedInApp.start and selects a tab by index. The fragments fill in only as the main looper
 * runs, so each check polls with waitFor until the views show what the server holds. Each tap is
 * then checked through the next start intent the app asks for. The helpers find, child, list and
 * moments walk the fragment and view trees down to a feed's RecyclerView and its adapter items,
 * and post puts a moment on the server before the app starts.
 */
package com.zalnevik.imkotlin.ui.main;

import static com.zalnevik.imkotlin.ui.main.LoggedInApp.account;
import static com.zalnevik.imkotlin.ui.main.LoggedInApp.befriend;
import static com.zalnevik.imkotlin.ui.main.LoggedInApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.bean.disvovery.DataBean;
import com.zalnevik.imkotlin.ui.MainActivity;
import com.zalnevik.imkotlin.ui.discovery.SquareListFragment;
import com.zalnevik.imkotlin.ui.discovery.activity.FriendsCircleDetailActivity;
import com.zalnevik.imkotlin.ui.main.discovery.DiscoveryFragment;
import com.zalnevik.imkotlin.ui.main.mine.MineFragment;
import com.zalnevik.imkotlin.ui.user.FriendCircleFragment;
import com.zalnevik.imkotlin.ui.user.UserProfileActivity;
import com.zalnevik.imkotlin.ui.user.adapter.UserProfileAdapter;
import com.zalnevik.imkotlin.utils.ServerSetting;
import com.zalnevik.stub.server.StubServer;
import com.zalnevik.stub.server.Users;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The mine and discovery tabs of the main screen: what the server holds, and where their taps lead. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * One server for all tests. Accounts still differ per test because LoggedInApp.account draws a
     * new phone number on each call.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0, 0);
        // The server's setting string is published under ServerSetting.PROPERTY before any test
        // starts the app. post also splits this same string to build its URL.
        System.setProperty(ServerSetting.PROPERTY, server.setting());
    }

    @After
    public void logOut() {
        // Logs out and closes every screen and service that start opened, so the JVM-wide IM
        // client does not carry this test's session into the next test.
        LoggedInApp.stop();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Depth-first search in child order. It returns the view itself if it matches, otherwise the
     * first match among its descendants, otherwise null. A null text accepts any view of the type.
     * A given text casts the view to TextView, so text may be set only when type is a TextView
     * kind; the RecyclerView lookup passes null.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Fragments that have no view yet are skipped, so callers can use getView() directly. The null
     * returned in their place sends waitFor round again.
     */
    private static <T extends Fragment> T child(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The list of a feed page of the discovery tab. */
    private static RecyclerView list(MainActivity main, Class<? extends Fragment> page) {
        // Any step may still be null while the tab is being built. The null passes through, so
        // moments gives an empty list and its caller keeps polling.
        DiscoveryFragment discovery = child(main.getSupportFragmentManager().getFragments(), DiscoveryFragment.class);
        Fragment feed = discovery == null ? null : child(discovery.getChildFragmentManager().getFragments(), page);
        return feed == null ? null : find(feed.getView(), RecyclerView.class, null);
    }

    /** The texts of the moments a feed page of the discovery tab lists. */
    private static List<String> moments(MainActivity main, Class<? extends Fragment> page) {
        List<String> texts = new ArrayList<>();
        RecyclerView list = list(main, page);
        // An empty list, never null, comes back while the page, its list or its adapter is
        // missing. The tests turn empty into null for waitFor.
        if (list != null && list.getAdapter() != null) {
            for (DataBean bean : ((UserProfileAdapter) list.getAdapter()).getItems()) {
                texts.add(bean.getContent().getText());
            }
        }
        return texts;
    }

    /** {@code user} posts a public moment through the stand-in's HTTP API, as the compose screen does. */
    private static void post(Users.User user, String text) throws Exception {
        String[] setting = server.setting().split(":");
        HttpURLConnection http = (HttpURLConnection) new URL(
                "http://" + setting[0] + ":" + setting[2] + "/v2/circle_friend/save").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        // A fresh IM session of the poster serves as the token, so posting needs no app login for
        // that user.
        http.setRequestProperty("token", String.valueOf(server.im.newSession(user.uin)));
        try (OutputStream out = http.getOutputStream()) {
            out.write(("{\"text\":\"" + text + "\",\"open_level\":0}").getBytes(StandardCharsets.UTF_8));
        }
        // A failed post stops the test here, before the app starts, rather than showing up later
        // as a feed that never fills.
        assertEquals(200, http.getResponseCode());
        http.disconnect();
    }

    @Test
    public void theMineTabShowsMyCardWhichOpensMyProfile() throws Exception {
        Users.User me = account(server, "Mira");
        MainActivity main = LoggedInApp.start(server, me);

        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();

        // The mine fragment and its card exist only after the tab select has run through the
        // looper. The card counts once any TextView inside it reads the account's nick name.
        View card = waitFor(() -> {
            MineFragment mine = child(main.getSupportFragmentManager().getFragments(), MineFragment.class);
            View shown = mine == null ? null : mine.getView().findViewById(R.id.user_profile_layout);
            return shown != null && find(shown, TextView.class, "Mira") != null ? shown : null;
        });
        card.performClick();
        // The card's tap shows up as the next start of UserProfileActivity. Its uin extra must be
        // the logged-in user's own; a missing extra reads as 0 and fails.
        assertEquals(me.uin, LoggedInApp.started(UserProfileActivity.class).getLongExtra("AR_BUNDLE_USER_UIN", 0));
    }

    @Test
    public void theDiscoveryTabShowsAFriendsMomentAndTheSquare() throws Exception {
        Users.User me = account(server, "Dana");
        Users.User friend = account(server, "Finn");
        // The friendship and the moment are both made on the server before the app starts, so the
        // first load of each feed already holds them.
        befriend(me, friend);
        post(friend, "harbour at dawn");
        MainActivity main = LoggedInApp.start(server, me);

        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();

        // Both pages must list exactly the one moment: the friends' feed because the two accounts
        // are friends, the square because the post is public. The list's toString makes the match
        // exact, "[harbour at dawn]".
        assertEquals("[harbour at dawn]", waitFor(() -> {
            List<String> shown = moments(main, FriendCircleFragment.class);
            return shown.isEmpty() ? null : shown;
        }).toString());
        assertEquals("[harbour at dawn]", waitFor(() -> {
            List<String> shown = moments(main, SquareListFragment.class);
            return shown.isEmpty() ? null : shown;
        }).toString());

        // In the square a row opens the moment's detail and its like likes it; in the friends'
        // feed a row opens the detail and the avatar the friend's profile.
        RecyclerView square = list(main, SquareListFragment.class);
        // The adapter's item is kept so that its is_like flag can be polled after the like tap.
        // This relies on the adapter updating that same object.
        DataBean moment = ((UserProfileAdapter) square.getAdapter()).getItems().get(0);
        // Rows exist only once the RecyclerView has laid out, so the first child is awaited rather
        // than read.
        View row = waitFor(() -> square.getChildAt(0));
        row.performClick();
        assertEquals(moment.getId(), LoggedInApp.started(FriendsCircleDetailActivity.class).getIntExtra("AR_BUNDLE_FRIEND_CIRCLE_ID", 0));
        row.findViewById(R.id.likes_detail).performClick();
        // The like is seen on the item itself: polling ends when is_like reaches 1.
        waitFor(() -> moment.getIs_like() == 1 ? true : null);
        RecyclerView feed = list(main, FriendCircleFragment.class);
        View friendsRow = waitFor(() -> feed.getChildAt(0));
        friendsRow.performClick();
        // The same moment seen in the friends' feed opens the same detail, identified by the
        // moment id extra (0 if the extra is absent).
        assertEquals(moment.getId(), LoggedInApp.started(FriendsCircleDetailActivity.class).getIntExtra("AR_BUNDLE_FRIEND_CIRCLE_ID", 0));
        friendsRow.findViewById(R.id.fl_avator).performClick();
        // The avatar of the friends' row leads to the poster's profile, not to the viewer's own.
        assertEquals(friend.uin, LoggedInApp.started(UserProfileActivity.class).getLongExtra("AR_BUNDLE_USER_UIN", 0));
    }
}
