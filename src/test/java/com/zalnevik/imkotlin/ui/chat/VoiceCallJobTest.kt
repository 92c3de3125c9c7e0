package com.zalnevik.imkotlin.ui.chat

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.StandIn
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.ui.login.PswLoginViewModel
import com.zalnevik.stub.server.CallCommands
import com.zalnevik.stub.server.StubServer
import com.zalnevik.stub.server.Users
import com.zalnevik.stub.server.Wire
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * Voice calls between two accounts through the stand-in's call signalling: the app is logged in
 * as A; B is the other phone, whose steps go through the stand-in's call state as its IM commands
 * would.
 */
@RunWith(RobolectricTestRunner::class)
class VoiceCallJobTest {

    private lateinit var server: StubServer
    private lateinit var calls: CallCommands
    private lateinit var a: Users.User
    private lateinit var b: Users.User
    private val app: App get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun logInAsA() {
        server = StandIn.start()
        calls = CallCommands.of(server)
        a = account("甲")
        b = account("乙")
        // ARouter keeps the App it was first started with in this JVM; start it with this test's
        // App, as a fresh process would, so screens it opens without a context start here.
        ARouter.getInstance().destroy()
        ARouter.init(app)
        // The person has turned off notification sounds (no ringtone plays on this host).
        app.getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit()
            .putBoolean("SHARED_SETTING_SOUND", false).commit()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        logIn(a)
    }

    @After
    fun logOut() {
        StandIn.stop(server)
    }

    @Test
    fun aCallsB_bAccepts_aHangsUp() {
        val screen = call(b)
        val ringing = calls.callOf(a.uin)!!
        assertEquals(listOf("start_audio_call"), calls.told(b.uin))

        calls.accept(b.uin, ringing.key)
        waitUntil { screen.get().shown(R.id.ll_online) }
        assertEquals(View.GONE, screen.get().findViewById<View>(R.id.ll_sender)!!.visibility)

        screen.get().findViewById<View>(R.id.iv_hung_up)!!.performClick()
        waitUntil { screen.get().isFinishing }
        assertNull(calls.callOf(b.uin))
        assertEquals(listOf("start_audio_call", "end_audio_call"), calls.told(b.uin))
    }

    @Test
    fun bCallsA_aAnswers_bHangsUp() {
        val ringing = calls.start(b.uin, a.uin)
        val incoming = waitFor { shadowOf(app).nextStartedActivity }
        val screen = Robolectric.buildActivity(ChatRoomActivity::class.java, incoming).setup()
        waitUntil { screen.get().shown(R.id.ll_reciver) }

        screen.get().findViewById<View>(R.id.iv_answer)!!.performClick()
        waitUntil { calls.callOf(b.uin)?.talking == true }
        assertEquals(listOf("accept_audio_call"), calls.told(b.uin))
        assertEquals(true, screen.get().shown(R.id.ll_online))

        calls.end(b.uin, ringing.key)
        waitUntil { screen.get().isFinishing }
    }

    @Test
    fun bRejects_aScreenCloses() {
        val screen = call(b)
        calls.reject(b.uin, calls.callOf(b.uin)!!.key)
        waitUntil { screen.get().isFinishing }
        assertNull(calls.callOf(a.uin))
    }

    @Test
    fun aCancelsWhileRinging_bIsTold() {
        val screen = call(b)
        screen.get().findViewById<View>(R.id.iv_cancle)!!.performClick()
        waitUntil { screen.get().isFinishing }
        assertNull(calls.callOf(b.uin))
        assertEquals(listOf("start_audio_call", "cancel_audio_call"), calls.told(b.uin))
    }

    @Test
    fun unansweredCallTimesOut_onBothSides() {
        calls.setRingTimeout(300)
        val screen = call(b, ringing = false)
        waitUntil { screen.get().isFinishing }
        assertEquals(listOf("start_audio_call", "timeout_audio_call"), calls.told(b.uin))
        assertEquals(listOf("timeout_audio_call"), calls.told(a.uin))
    }

    @Test
    fun busyCallee_isRefused_andNothingRings() {
        val c = account("丙")
        calls.start(c.uin, b.uin)
        call(b, ringing = false)
        waitUntil { ShadowToast.getTextOfLatestToast() == "对方正忙" }
        assertNull(calls.callOf(a.uin))
        assertEquals(listOf("start_audio_call"), calls.told(b.uin))
    }

    /** A opens the call screen for [peer], as the chat's call entry does, and waits for it to ring. */
    private fun call(peer: Users.User, ringing: Boolean = true): ActivityController<ChatRoomActivity> {
        val intent = Intent(app, ChatRoomActivity::class.java)
            .putExtra("AR_BUNDLE_USER_UIN", peer.uin)
            .putExtra("AR_BUNDLE_IS_SENDER", true)
        val screen = Robolectric.buildActivity(ChatRoomActivity::class.java, intent).setup()
        if (ringing) waitUntil { calls.callOf(a.uin) != null && screen.get().shown(R.id.ll_sender) }
        return screen
    }

    private fun ChatRoomActivity.shown(id: Int) = findViewById<View>(id)!!.visibility == View.VISIBLE

    private fun account(nick: String): Users.User {
        val user = server.users.register("86", (13900000000L + PHONES.incrementAndGet()).toString())
        user.nickName = nick
        user.password = Wire.sha256Hex("secret1")
        return user
    }

    private fun logIn(user: Users.User) {
        MoClient.clientManager.logout()
        // A login sent while the link is still being set up is dropped with the link; the person
        // taps login again.
        repeat(3) {
            val vm = PswLoginViewModel(app)
            vm.userName.set(user.phoneNumber)
            vm.password.set("secret1")
            var step = -1
            vm.login { step = it }
            if (within(4_000) { step >= 0 && MoClient.getUserId() == user.uin.toString() && server.im.isOnline(user.uin) }) return
        }
        throw AssertionError("login timed out")
    }

    companion object {
        private val PHONES = java.util.concurrent.atomic.AtomicLong()
    }
}
