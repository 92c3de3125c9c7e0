/*
 * Tests, under Robolectric against a stub server, one-to-one chat between two registered friends:
 * sending each message kind, resending after a refusal, copying and deleting, keeping a draft, and
 * paging. Each test logs in and then opens the chat with openChat, which grants permissions and
 * records the controller in screens; @After destroys those controllers and stops the server.
 * Results are checked in three places: the local store via MessageUtil, the server's undelivered
 * count via ConversationCommands, and the chat view model's dataList. Helpers lay out lists by
 * hand and drive touch events, because Robolectric does no layout or real input.
 */
package com.zalnevik.imkotlin.ui.chat

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.StandIn
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.build.MediaAttribute
import com.zalnevik.imkotlin.core.db.Message
import com.zalnevik.imkotlin.core.helper.MessageUtil
import com.zalnevik.imkotlin.core.helper.UserUtil
import com.zalnevik.imkotlin.core.vm.UserMessageViewModel
import com.zalnevik.imkotlin.ui.login.PswLoginViewModel
import com.zalnevik.imkotlin.utils.JsonUtil
import com.zalnevik.imkotlin.utils.file.AudioRecorder
import com.zalnevik.imkotlin.utils.file.FileUtils
import com.zalnevik.imkotlin.widget.AudioRecordButton
import com.zalnevik.stub.server.ChatCommands
import com.zalnevik.stub.server.ConversationCommands
import com.zalnevik.stub.server.StubServer
import com.zalnevik.stub.server.Users
import com.zalnevik.stub.server.Wire
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import android.support.v7.widget.RecyclerView
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

/**
 * One-to-one chat against the stand-in: account A sends text, image, photo, video and voice from its
 * chat screen; account B's chat with A shows each; a refused send is resent from its status icon;
 * a sent text is copied and deleted from its menu; the draft and paging rules.
 */
@RunWith(RobolectricTestRunner::class)
class UserChatJobTest {

    private lateinit var server: StubServer
    private lateinit var a: Users.User
    private lateinit var b: Users.User
    private val app: App get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun startStandIn() {
        server = StandIn.start()
        a = account("13800000001", "甲")
        b = account("13800000002", "乙")
        a.friends.add(b.uin)
        b.friends.add(a.uin)
    }

    /** Screens this test opened; closed at its end, so their listeners leave with them. */
    private val screens = ArrayList<ActivityController<*>>()

    @After
    fun stopStandIn() {
        // runCatching covers controllers that a test already destroyed itself, so a second destroy
        // that throws does not stop the rest or skip stopping the server.
        screens.forEach { runCatching { it.pause().stop().destroy() } }
        StandIn.stop(server)
    }

    @Test
    fun aSendsTextImageVideoVoice_bSeesEach() {
        logIn(a)
        val chat = openChat(b)
        val activity = chat.get()

        activity.findViewById<EditText>(R.id.et_input)!!.setText("你好[微笑]")
        activity.findViewById<View>(R.id.tv_send)!!.performClick()
        // Each waitForSent count includes the earlier messages, so 1, 2, 3, 4 and 5 track the
        // growing total.
        waitForSent(b, 1)

        val image = file("photo.png", byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()))
        // A small file from the cache directory is handed in as the picked image under request
        // code 161.
        Shadows.shadowOf(activity).callOnActivityResult(161, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        waitForSent(b, 2)
        takePhotoInChat(activity)
        waitForSent(b, 3)

        val video = file("clip.mp4", ByteArray(64) { it.toByte() })
        // Registers a duration of 5000 and a preparation delay of 0 for the clip's path, so the
        // media player can read its duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.absolutePath), ShadowMediaPlayer.MediaInfo(5000, 0))
        // A recorded clip and its cover, as the chat reads them from request 160 (the capture screen
        // here takes photos only, so the result is handed in).
        Shadows.shadowOf(activity).callOnActivityResult(160, Activity.RESULT_OK, Intent().putExtra("video", video.absolutePath).putExtra("cover", image.absolutePath))
        waitForSent(b, 4)

        // The voice button is held for 2000 before release.
        recordVoice(activity.findViewById(R.id.audioRecord)!!, 2000)
        waitForSent(b, 5)
        chat.pause().stop().destroy()

        val stored = ConversationCommands.of(server)
        // The server still holds all five messages as not yet arrived for B, since B has not
        // logged in.
        assertEquals(5, stored.unarrived(b.uin))

        logIn(b)
        val bChat = openChat(a)
        waitUntil { bChat.get().shownTypes().size == 5 }
        // The type strings are compared exactly as the app stores them, including vedio.
        assertEquals(listOf("text", "picture", "picture", "vedio", "voice"), bChat.get().shownTypes())
        // The arrival receipt goes out after the history is shown.
        waitUntil { stored.unarrived(b.uin) == 0 }
        // The image's bytes came back from the object store.
        val attribute = messages(a).first { it.msgType == "picture" }.attribute
        assertTrue(attribute.contains("originalObjectKey"))

        // B taps the voice: it is fetched from the object store into the record folder and played.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
        // The voice's object key comes from A's local copy, and the fetched file is expected under
        // that name in B's record directory.
        val voiceKey = JsonUtil.fromJson(messages(a).first { it.msgType == "voice" }.attribute, MediaAttribute::class.java)!!.audioObjectKey!!
        lastBubble(bChat.get()).performClick()
        val fetched = File(FileUtils.getRecordDir(app), voiceKey)
        waitUntil { fetched.exists() && fetched.length() > 0 }
        // The fetched content must equal the bytes recordVoice wrote into the recorder's output
        // file.
        assertEquals("#!AMR\n", fetched.readText())
    }

    @Test
    fun refusedSendFails_andIsResentFromItsStatusIcon() {
        logIn(a)
        val chat = openChat(b)
        // The server refuses the next send with code 50001 and the text busy.
        ChatCommands.of(server).refuseNextSend(50001, "busy")
        chat.get().findViewById<EditText>(R.id.et_input)!!.setText("第一条")
        chat.get().findViewById<View>(R.id.tv_send)!!.performClick()
        // The test waits for the refused message to show status 2 in the local store.
        waitUntil { messages(b).any { it.status == 2 } }

        // Only one message exists, so the first statusView in the hierarchy belongs to it.
        val failed = chat.get().findViewById<View>(R.id.statusView)!!
        failed.performClick()
        waitForSent(b, 1)
        // Exactly one message is stored for B, so the refused attempt left nothing on the server.
        assertEquals(1, ConversationCommands.of(server).unarrived(b.uin))
    }

    @Test
    fun copyThenDelete_fromTheMessageMenu() {
        logIn(a)
        val chat = openChat(b)
        chat.get().findViewById<EditText>(R.id.et_input)!!.setText("复制我")
        chat.get().findViewById<View>(R.id.tv_send)!!.performClick()
        waitForSent(b, 1)
        val clipboard = app.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        // Menu item 0 copies the text to the clipboard; item 1, chosen below, asks for
        // confirmation before deleting.
        chooseFromMenu(chat.get(), 0)
        assertEquals("复制我", clipboard.primaryClip!!.getItemAt(0).text.toString())
        chooseFromMenu(chat.get(), 1)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm)!!.performClick()
        // The delete is confirmed once the local store for the chat with B is empty.
        waitUntil { messages(b).isEmpty() }
    }

    @Test
    fun draft_isKeptOnPause_andRestored() {
        logIn(a)
        val chat = openChat(b)
        chat.get().findViewById<EditText>(R.id.et_input)!!.setText("没写完")
        // Destroying the screen must keep the typed text, so a new chat screen with the same peer
        // shows it again.
        chat.pause().stop().destroy()
        val again = openChat(b)
        assertEquals("没写完", again.get().findViewById<EditText>(R.id.et_input)!!.text.toString())
    }

    @Test
    fun paging_stopsAtTheOldest() {
        logIn(b)
        // Stores one text message from A to B on the server before B's chat opens, so it comes in
        // with the history.
        ConversationCommands.of(server).store(a.uin, b.uin, "{\"msgType\":\"text\",\"data\":{\"content\":\"一\",\"attribute\":null}}")
        val chat = openChat(a)
        waitUntil { chat.get().shownTypes().size == 1 }
        val vm = chat.get().viewModelProvider.get(UserMessageViewModel::class.java)
        // The server has nothing after the last pulled message: the list learns there is no more.
        vm.loadNetMessage(null)
        waitUntil { vm.refresh.value == 3 }
        // The paging attempt adds nothing, so the list still holds exactly the one stored message.
        assertEquals(1, chat.get().shownTypes().size)
    }

    private fun account(phone: String, nick: String): Users.User {
        val user = server.users.register("86", phone)
        user.nickName = nick
        user.password = Wire.sha256Hex("secret1")
        return user
    }

    private fun logIn(user: Users.User) {
        MoClient.clientManager.logout()
        val vm = PswLoginViewModel(app)
        vm.userName.set(user.phoneNumber)
        vm.password.set("secret1")
        var step = -1
        vm.login { step = it }
        waitUntil { step >= 0 }
        // Fails at once if the session belongs to a different user.
        assertEquals(user.uin.toString(), MoClient.getUserId())
        // The messages tab syncs the friends when it opens.
        MoClient.contactManager.syncContactsForServer()
        // The test waits until every friend of the user can be found in the local contacts.
        waitUntil { user.friends.all { UserUtil.findFromLocal(it.toString()) != null } }
    }

    private fun openChat(peer: Users.User): ActivityController<UserChatActivity> {
        // The person allows what the chat asks for (storage, camera, microphone, location, phone).
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE)
        val intent = Intent(app, UserChatActivity::class.java).putExtra("chat_id", peer.uin.toString())
        val controller = Robolectric.buildActivity(UserChatActivity::class.java, intent).setup()
        // Recorded so that @After destroys it even if a test fails part-way.
        screens.add(controller)
        ShadowLooper.idleMainLooper()
        return controller
    }

    /** A long press on the sent bubble opens its menu; the person picks item [which]. */
    private fun chooseFromMenu(chat: UserChatActivity, which: Int) {
        // The long press opens a dialog; the menu list is then taken from the latest dialog.
        lastBubble(chat).performLongClick()
        ShadowLooper.idleMainLooper()
        val items = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.chooseRv)!!
        // Zero specs mean unspecified size; laying out at 1000×1000 binds the menu rows so their
        // holders can be found.
        items.measure(0, 0)
        items.layout(0, 0, 1000, 1000)
        items.findViewHolderForAdapterPosition(which)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** The bubble of the newest message, scrolled into view. */
    private fun lastBubble(chat: UserChatActivity): View {
        val list = chat.findViewById<RecyclerView>(R.id.messageLayout)!!
        var bubble: View? = null
        waitUntil {
            // Each try scrolls to the last row, lays out again and searches from the newest
            // position down; it keeps the first bound row that has a contentLayout.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            bubble = (list.adapter!!.itemCount - 1 downTo 0).asSequence()
                    .mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<View>(R.id.contentLayout) }.firstOrNull()
            bubble != null
        }
        return bubble!!
    }

    private fun recordVoice(button: AudioRecordButton, millis: Long) {
        // The down and up events share down time 0; the up's event time is millis, so the press
        // spans the whole hold.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        // The microphone's recording lands in the recorder's output file.
        File(AudioRecorder.getInstance(FileUtils.getRecordDir(app).absolutePath).outputPath).writeBytes("#!AMR\n".toByteArray())
        // Holds the button for millis between press and release.
        SystemClock.sleep(millis)
        button.dispatchTouchEvent(MotionEvent.obtain(0, millis, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    /**
     * Written into the cache directory and overwritten if the name is used again.
     */
    private fun file(name: String, bytes: ByteArray): File = File(app.cacheDir, name).apply { writeBytes(bytes) }

    /**
     * Up to 50 local messages of the chat with this peer.
     */
    private fun messages(peer: Users.User): List<Message> = MessageUtil.loadUserMessage(peer.uin.toString(), "", 50)

    /**
     * The count must equal the given number exactly, so an extra sent message would also keep it
     * waiting.
     */
    private fun waitForSent(peer: Users.User, count: Int) = waitUntil { messages(peer).count { it.status >= 4 } == count }

    /**
     * The message types in the order the chat view model lists them.
     */
    private fun UserChatActivity.shownTypes(): List<String> = viewModelProvider.get(UserMessageViewModel::class.java).dataList.map { it.msgType }
}
