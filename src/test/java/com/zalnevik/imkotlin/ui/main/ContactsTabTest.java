/*
 * Checks that the contacts tab lists exactly the friends the server holds for the logged-in
 * account. The test registers four accounts, makes two of them Alice's friends on the server,
 * starts the app as Alice and reads the nick names out of the friend list adapter. friends()
 * reaches that adapter through the AddressListFragment tab and its FriendListFragment child page.
 * It returns an empty list until the page has a view, so the test polls it. The server lives for
 * the whole class, and the app is stopped after each test.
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

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.core.helper.UserUtil;
import com.zalnevik.imkotlin.core.vm.wrapper.ContactWrapper;
import com.zalnevik.imkotlin.ui.MainActivity;
import com.zalnevik.imkotlin.ui.contactList.FriendListFragment;
import com.zalnevik.imkotlin.ui.main.addresslist.AddressListFragment;
import com.zalnevik.imkotlin.ui.main.addresslist.AddressRvAdapter;
import com.zalnevik.imkotlin.utils.ServerSetting;
import com.zalnevik.stub.server.StubServer;
import com.zalnevik.stub.server.Users;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The contacts tab lists the friends the server holds for the account, and no one else. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTabTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0, 0);
        System.setProperty(ServerSetting.PROPERTY, server.setting());
    }

    @After
    public void logOut() {
        LoggedInApp.stop();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * A depth-first search in pre-order that returns the first view of the given type, or null if
     * the tree has none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Reads the adapter's data, not the laid-out rows, so friends that are off screen still count.
     */
    private static List<String> friends(MainActivity main) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof AddressListFragment) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    // The page can exist before its view is created. It is skipped until getView
                    // is non-null.
                    if (page instanceof FriendListFragment && page.getView() != null) {
                        RecyclerView list = find(page.getView(), RecyclerView.class);
                        List<String> nicks = new ArrayList<>();
                        for (ContactWrapper contact : ((AddressRvAdapter) list.getAdapter()).getData()) {
                            nicks.add(contact.getNick());
                        }
                        return nicks;
                    }
                }
            }
        }
        // An empty list while the tab or page is not there yet. The caller's size check then
        // yields null and keeps polling.
        return new ArrayList<>();
    }

    @Test
    public void theContactsTabListsTheFriendsTheServerHolds() throws Exception {
        Users.User alice = account(server, "Alice");
        Users.User zoe = account(server, "Zoe");
        Users.User bob = account(server, "Bob");
        // Registered but never befriended, so this account must not appear in the tab.
        account(server, "Stranger");
        befriend(alice, zoe);
        befriend(alice, bob);
        MainActivity main = LoggedInApp.start(server, alice);
        // The start's contact sync stores the friends; the tab then loads them from the database.
        waitFor(() -> UserUtil.INSTANCE.loadContacts().size() == 2 ? true : null);

        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();

        // friends is called twice on the successful poll: once for the size check, then again for
        // the value returned.
        List<String> shown = waitFor(() -> friends(main).size() == 2 ? friends(main) : null);
        // Sorted because only the set of names is asserted, not the order the adapter shows them
        // in.
        Collections.sort(shown);
        assertEquals("[Bob, Zoe]", shown.toString());
    }
}
