/*
 * Each test runs in Robolectric with user 42 logged in and conversation "7" already stored in that
 * user's database. Messages are saved or deleted through DbHelper, and the results are read back
 * through ConversationUtil and MessageUtil. The setup order matters: the user must be written to
 * shared preferences before loginInit, because the test expects the database file name to follow
 * the stored uin. The @After logout returns the client to its logged-out state, and the first test
 * relies on that as well.
 */
package com.zalnevik.imkotlin.core.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalnevik.imkotlin.core.MoClient;
import com.zalnevik.imkotlin.core.db.Conversation;
import com.zalnevik.imkotlin.core.db.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the message jobs rest on: the per-user database follows login and logout, and saving
 * or deleting messages keeps their conversation's preview pointed at the newest one.
 */
@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

    /**
     * Writes the logged-in user as JSON holding only the uin, plus the login flag. commit() writes
     * synchronously, so a loginInit call straight after sees the values.
     */
    private static void storeUser(long uin) {
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit()
                .putString("SHARED_USER_INFO", "{\"uin\":" + uin + "}")
                .putBoolean("SHARED_USER_LOGIN", true).commit();
    }

    /**
     * The content doubles as the message id, so each message in one test needs distinct content.
     * The time is the send time in milliseconds and becomes the conversation's modifyAt (checked
     * with 2000).
     */
    private static Message message(String belongToId, String content, long time) {
        Message m = new Message();
        m.setId(content);
        m.setBelongToId(belongToId);
        m.setContent(content);
        m.setChatType(1);
        m.setMsgSendTime(time);
        return m;
    }

    @Before
    public void login() {
        // This must come before loginInit: uin 42 leads to the file im-42-db, which is checked at
        // the start of the first test.
        storeUser(42);
        MoClient.INSTANCE.getClientManager().loginInit();
        Conversation c = new Conversation();
        c.setId("7");
        c.setReceiverType(1);
        // Only conversation "7" exists, so messages that belong to "7" update its preview, while
        // belongToId "9" in the last test has none.
        DbHelper.getInstance().save(Conversation.class, c);
    }

    @After
    public void logout() {
        // After logout, GreenDaoHelper reports not initialised, as the first test checks mid-way.
        MoClient.INSTANCE.getClientManager().logout();
    }

    @Test
    public void loginOpensTheUsersDatabaseAndLogoutReleasesIt() {
        assertTrue(GreenDaoHelper.getInstance().isInit());
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("im-42-db").exists());

        MoClient.INSTANCE.getClientManager().logout();
        assertFalse(GreenDaoHelper.getInstance().isInit());

        storeUser(43);
        MoClient.INSTANCE.getClientManager().loginInit();
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("im-43-db").exists());
        // User 43 gets a separate database file, so conversation "7", saved under user 42, is not
        // found there.
        assertNull(ConversationUtil.INSTANCE.findFromLocal("7"));
    }

    @Test
    public void savedMessagesPointTheConversationAtTheNewest() {
        Message older = message("7", "hello", 1000);
        Message newer = message("7", "bye", 2000);
        // The newer message is passed first. The preview must therefore be chosen by msgSendTime,
        // not by argument order.
        DbHelper.getInstance().save(Message.class, newer, older);

        Conversation c = ConversationUtil.INSTANCE.findFromLocal("7");
        assertEquals("bye", c.getContent());
        // This compares with the local id read from the same object after the save, so the preview
        // links the stored row rather than the string id.
        assertEquals(newer.getLocalId(), c.getMessageId());
        // modifyAt takes the newest send time: 2000 ms, not 1000.
        assertEquals(2000, c.getModifyAt().getTime());
    }

    @Test
    public void deletingTheNewestRepointsThePreviewAndTheLastClearsIt() {
        Message older = message("7", "hello", 1000);
        Message newer = message("7", "bye", 2000);
        // Here the arguments are in time order, the reverse of the previous test.
        DbHelper.getInstance().save(Message.class, older, newer);

        // Once "bye" (2000) is removed, the preview falls back to "hello" (1000).
        DbHelper.getInstance().delete(Message.class, newer);
        Conversation c = ConversationUtil.INSTANCE.findFromLocal("7");
        assertEquals("hello", c.getContent());
        assertEquals(older.getLocalId(), c.getMessageId());

        DbHelper.getInstance().delete(Message.class, older);
        // With no message left, the conversation still exists, since getContent is called without
        // a null check, and its content is the empty string.
        assertEquals("", ConversationUtil.INSTANCE.findFromLocal("7").getContent());
    }

    @Test
    public void theMessagesBeforeAnIdAreThoseWithASmallerNumber() {
        // As strings, "10" sorts before "9". Getting [9] back as the message before "10" shows
        // that ids are compared as numbers.
        DbHelper.getInstance().save(Message.class, message("7", "9", 1000), message("7", "10", 2000));

        assertEquals("[9]", MessageUtil.INSTANCE.loadUserMessage("7", "10", 20).stream().map(Message::getId).collect(java.util.stream.Collectors.toList()).toString());
    }

    @Test
    public void aMessageWithoutAConversationCreatesNone() {
        // The message is stored even though its chat has no conversation row, and no row is
        // created for it.
        DbHelper.getInstance().save(Message.class, message("9", "hi", 1000));

        assertEquals("hi", MessageUtil.INSTANCE.findLastWithUser("9").getContent());
        assertNull(ConversationUtil.INSTANCE.findFromLocal("9"));
    }
}
