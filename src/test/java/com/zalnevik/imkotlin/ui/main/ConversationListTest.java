/*
 * Tests the messages tab by storing messages on the StubServer directly as other accounts and
 * polling the MessageFragment's ConversationAdapter data until the expected rows appear. Each row
 * is rendered as a "title|unread" string for the checks. Helpers find the tab's RecyclerView by
 * walking the fragment's view tree and look up row views by adapter position. settle() waits until
 * the app's pull requests, as counted by the server, stop changing, so that a test that edits or
 * deletes a row is not undone by a late pull. Each test starts the app as Alice and stops it
 * afterwards.
 */
package com.zalnevik.imkotlin.ui.main;

import static com.zalnevik.imkotlin.ui.main.LoggedInApp.account;
import static com.zalnevik.imkotlin.ui.main.LoggedInApp.befriend;
import static com.zalnevik.imkotlin.ui.main.LoggedInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnevik.imkotlin.R;
import com.zalnevik.imkotlin.core.db.Conversation;
import com.zalnevik.imkotlin.core.helper.MessageUtil;
import com.zalnevik.imkotlin.core.helper.UserStatusUtil;
import com.zalnevik.imkotlin.core.helper.UserUtil;
import com.zalnevik.imkotlin.databinding.SettingBinding;
import com.zalnevik.imkotlin.ui.MainActivity;
import com.zalnevik.imkotlin.ui.main.message.MessageFragment;
import com.zalnevik.imkotlin.ui.main.message.adapter.ConversationAdapter;
import com.zalnevik.imkotlin.ui.user.ChatListActivity;
import com.zalnevik.imkotlin.ui.user.SettingActivity;
import com.zalnevik.imkotlin.utils.ServerSetting;
import com.zalnevik.stub.server.ConversationCommands;
import com.zalnevik.stub.server.StubServer;
import com.zalnevik.stub.server.Users;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages tab against the stand-in: another account's messages arrive in the background
 * (push → dialogs with new messages → conversation rows with their unread counts and the tab's
 * badge); sticky rows come first, then the newest; muting a contact silences its alert; deleting a
 * conversation tells the server its messages arrived; settings clear the chosen chats' stored
 * messages.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {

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

    private static String text(String content) {
        // Builds a text message body in JSON. The content is inserted as it is, without escaping,
        // so callers pass plain words with no quotes or backslashes.
        return "{\"msgType\":\"text\",\"data\":{\"content\":\"" + content + "\",\"attribute\":null}}";
    }

    private static RecyclerView messageList(MainActivity main) {
        // Only the activity's top-level fragments are searched. If there is no MessageFragment,
        // the test fails with an AssertionError.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageFragment) {
                return find(fragment.getView(), RecyclerView.class);
            }
        }
        throw new AssertionError("no messages tab");
    }

    private static ConversationAdapter adapter(MainActivity main) {
        return (ConversationAdapter) messageList(main).getAdapter();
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

    /** The conversation rows as shown, each as "title|unread". */
    private static List<String> rows(MainActivity main) {
        List<String> rows = new ArrayList<>();
        for (Conversation conversation : adapter(main).getData()) {
            // For example, two unread messages from Bob give "Bob|2".
            rows.add(conversation.getTitle() + "|" + conversation.getUnReadCount());
        }
        return rows;
    }

    private static View rowView(MainActivity main, int position) {
        // The position must already be laid out. Otherwise the holder lookup gives null and the
        // itemView read fails.
        return messageList(main).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aSecondAccountsMessagesReachTheListWithTheirUnreadCount() throws Exception {
        Users.User alice = account(server, "Alice");
        Users.User bob = account(server, "Bob");
        befriend(alice, bob);
        MainActivity main = LoggedInApp.start(server, alice);

        // Two messages from Bob are stored on the server. After the push and pull they show as one
        // row, "Bob|2".
        ConversationCommands.of(server).store(bob.uin, alice.uin, text("hello"));
        ConversationCommands.of(server).store(bob.uin, alice.uin, text("are you there"));

        waitFor(() -> rows(main).contains("Bob|2") ? true : null);
        View row = rowView(main, 0);
        List<String> texts = new ArrayList<>();
        collectTexts(row, texts);
        // The row must show the title, the unread count and the latest message, which is the
        // second one stored.
        assertTrue(texts.toString(), texts.contains("Bob") && texts.contains("2") && texts.contains("are you there"));
        TextView badge = main.findViewById(R.id.tab_layout).findViewById(R.id.tv_icon);
        // The badge on the tab layout sums the unread counts, which here come from Bob's row
        // alone.
        waitFor(() -> "2".equals(badge.getText().toString()) ? true : null);
    }

    @Test
    public void aDialogWithoutDataLeavesTheNextOnesInTheList() throws Exception {
        Users.User alice = account(server, "Alice");
        Users.User bob = account(server, "Bob");
        Users.User carol = account(server, "Carol");
        // Carol's message has no data field. Bob's row must still appear, so one bad dialog does
        // not stop the others from listing.
        ConversationCommands.of(server).store(carol.uin, alice.uin, "{\"msgType\":\"text\"}");
        ConversationCommands.of(server).store(bob.uin, alice.uin, text("hello"));
        MainActivity main = LoggedInApp.start(server, alice);

        waitFor(() -> rows(main).contains("Bob|1") ? true : null);
    }

    @Test
    public void stickyConversationsComeFirstThenTheNewest() throws Exception {
        Users.User alice = account(server, "Alice");
        Users.User bob = account(server, "Bob");
        Users.User carol = account(server, "Carol");
        MainActivity main = LoggedInApp.start(server, alice);
        ConversationCommands.of(server).store(bob.uin, alice.uin, text("first"));
        waitFor(() -> rows(main).contains("Bob|1") ? true : null);
        Thread.sleep(1100); // message times are in seconds
        ConversationCommands.of(server).store(carol.uin, alice.uin, text("second"));
        waitFor(() -> rows(main).size() == 2 ? true : null);
        // settle runs before the order is read, so late pulls cannot reorder the list during the
        // check.
        settle();
        // Carol's message is a second newer than Bob's, so her row comes first while neither row
        // is sticky.
        assertEquals("Carol|1", rows(main).get(0));

        // Sticking Bob's row, which is second, must move it to the top ahead of the newer Carol.
        rowView(main, 1).findViewById(R.id.tv_stick).performClick();

        // The list is cleared and refilled on each change, so a check may see it empty.
        List<String> sorted = waitFor(() -> {
            List<String> now = rows(main);
            return now.size() == 2 && now.get(0).equals("Bob|1") ? now : null;
        });
        assertEquals("Carol|1", sorted.get(1));
    }

    @Test
    public void deletingAConversationSendsItsArrivalReceipt() throws Exception {
        Users.User alice = account(server, "Alice");
        Users.User bob = account(server, "Bob");
        MainActivity main = LoggedInApp.start(server, alice);
        ConversationCommands.of(server).store(bob.uin, alice.uin, text("delete me"));
        waitFor(() -> rows(main).contains("Bob|1") ? true : null);
        settle();
        // The receipt count is taken after settle, so any change from here on comes from the
        // delete.
        int receipts = server.im.received(ConversationCommands.ALL_SINGLE_MSG_ARRIVAL);

        rowView(main, 0).findViewById(R.id.tv_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm).performClick();

        // The stand-in counts a request before it handles it.
        waitFor(() -> server.im.received(ConversationCommands.ALL_SINGLE_MSG_ARRIVAL) == receipts + 1
                && ConversationCommands.of(server).unarrived(alice.uin) == 0 ? true : null);
        // The receipt goes out before the list's reload has run on the main looper.
        waitFor(() -> rows(main).isEmpty() ? true : null);
    }

    @Test
    public void aMutedContactsMessageArrivesWithoutAnAlert() throws Exception {
        Users.User alice = account(server, "Alice");
        Users.User bob = account(server, "Bob");
        Users.User carol = account(server, "Carol");
        MainActivity main = LoggedInApp.start(server, alice);
        // The shadow of this vibrator reports the duration of the last vibration, which is checked
        // after each message.
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // Only Bob is muted. Carol stays unmuted, so her message can be compared against his.
        UserStatusUtil.INSTANCE.modifyDisturbFlag(bob.uin, 1);
        // The flag is stored on the user dispatcher's own thread.
        waitFor(() -> UserStatusUtil.INSTANCE.getModifyFlag(String.valueOf(bob.uin)) == 1 ? true : null);

        ConversationCommands.of(server).store(bob.uin, alice.uin, text("quiet"));
        waitFor(() -> rows(main).contains("Bob|1") ? true : null);
        // Still 0 ms after Bob's message arrived: the muted contact set off no vibration.
        assertEquals(0, shadowOf(vibrator).getMilliseconds());

        ConversationCommands.of(server).store(carol.uin, alice.uin, text("loud"));
        waitFor(() -> rows(main).contains("Carol|1") ? true : null);
        // Carol's message must set off a 500 ms vibration, which shows alerts work for contacts
        // who are not muted.
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void settingsClearTheStoredMessagesOfTheChosenChats() throws Exception {
        Users.User alice = account(server, "Alice");
        Users.User bob = account(server, "Bob");
        befriend(alice, bob);
        MainActivity main = LoggedInApp.start(server, alice);
        ConversationCommands.of(server).store(bob.uin, alice.uin, text("stored"));
        waitFor(() -> rows(main).contains("Bob|1") ? true : null);
        // Waits until Bob's user record is stored locally, as well as his message, before the
        // settings screens read them.
        waitFor(() -> UserUtil.INSTANCE.queryUserById(String.valueOf(bob.uin)) != null ? true : null);
        settle();

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ((SettingBinding) DataBindingUtil.getBinding(((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0)))
                .llSettingFeedback.performClick();
        // Any other started activity that getNextStartedActivity returns is dropped, and the
        // lambda keeps polling until the ChatListActivity intent comes up.
        Intent next = waitFor(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started != null && started.getComponent().getClassName().equals(ChatListActivity.class.getName()) ? started : null;
        });
        ChatListActivity chats = Robolectric.buildActivity(ChatListActivity.class, next).setup().get();
        // The chat list names the chat by Bob's stored nick.
        assertEquals("Bob", chats.getAdapter().getData().get(0).getNickName().get());

        // Selects every chat, so the delete below clears the stored messages of all of them.
        chats.findViewById(R.id.all_check).performClick();
        Thread.sleep(600); // the screen takes one tap per 500 ms
        chats.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();

        // Checked right after the confirm: no last message with Bob remains in the local store.
        assertNull(MessageUtil.INSTANCE.findLastWithUser(String.valueOf(bob.uin)));
        waitFor(() -> chats.getAdapter().getData().isEmpty() ? true : null);
    }

    /**
     * Waits until the app has stopped pulling: a dialog list still in flight when a row is
     * deleted or changed would store its conversation again.
     */
    private static void settle() throws Exception {
        // Holds the previous poll's sum. It starts at -1 so the first poll never counts as quiet.
        int[] pulls = {-1};
        waitFor(() -> {
            int now = server.im.received(ConversationCommands.GET_HAS_NEW_MSG_DIALOG_LIST)
                    + server.im.received(ConversationCommands.GET_SINGLE_CHAT_MSG)
                    + server.im.received(ConversationCommands.MSG_ARRIVAL);
            // Quiet when two polls one second apart see the same total of the three request kinds.
            // For example, the totals 5, 7, 7 end the wait on the third poll.
            boolean quiet = now == pulls[0];
            pulls[0] = now;
            Thread.sleep(1000);
            return quiet ? true : null;
        });
        LoggedInApp.idle(null);
    }

    private static void collectTexts(View view, List<String> texts) {
        // The visibility test applies to each view on its own, so the children of a hidden group
        // are still walked.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
