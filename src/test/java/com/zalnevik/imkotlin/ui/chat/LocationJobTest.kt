/*
 * Tests, under Robolectric against a stub server, that a location message goes from one account to
 * the other. Each test starts a fresh server and registers two friends, and @After stops it and
 * clears the location system property. A chosen place travels from the map screen's result intent
 * into the chat, which the test feeds by hand, then into the local message store. From there the
 * second account's chat bubble opens the detail screen. Every test calls logIn before opening a
 * screen, because the screens rely on the session that MoClient holds.
 */
package com.zalnevik.imkotlin.ui.chat

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps2d.MapView
import com.amap.api.standin.Places
import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.StandIn
import com.zalnevik.imkotlin.bean.chat.AddressBean
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.helper.MessageUtil
import com.zalnevik.imkotlin.ui.chat.viewmodel.MapViewModel
import com.zalnevik.imkotlin.ui.login.PswLoginViewModel
import com.zalnevik.stub.server.StubServer
import com.zalnevik.stub.server.Users
import com.zalnevik.stub.server.Wire
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Location messages: A picks a place on the map screen (the device stands at the stand-in's first
 * place, 天安门) and sends it in the chat with B; B's chat shows it and opens it on the detail map.
 */
@RunWith(RobolectricTestRunner::class)
class LocationJobTest {

    private lateinit var server: StubServer
    private lateinit var a: Users.User
    private lateinit var b: Users.User
    /**
     * Read again on each use, so it always returns the application Robolectric made for the test
     * that is running.
     */
    private val app: App get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun startStandIn() {
        server = StandIn.start()
        a = account("13700000001", "甲")
        b = account("13700000002", "乙")
        // Friendship is added on both sides, so each account can open a chat with the other.
        a.friends.add(b.uin)
        b.friends.add(a.uin)
        // ARouter keeps the App it was first started with in this JVM; start it with this test's
        // App, as a fresh process would, so screens it opens without a context start here.
        ARouter.getInstance().destroy()
        ARouter.init(app)
        // The person has turned off notification sounds (no ringtone plays on this host).
        app.getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit()
            .putBoolean("SHARED_SETTING_SOUND", false).commit()
        // These are granted on the application's shadow, so checkSelfPermission reports each of
        // them as granted to every screen opened afterwards.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE)
    }

    @After
    fun stopStandIn() {
        // System properties are JVM-wide, so the 0,0 location set by
        // noFix_showsTheHint_andNoPlaces would otherwise reach every later test.
        System.clearProperty(Places.LOCATION_PROPERTY)
        StandIn.stop(server)
    }

    @Test
    fun aSendsANearbyPlace_bOpensIt() {
        logIn(a)
        val chat = openChat(b)
        val map = Robolectric.buildActivity(MapActivity::class.java, Intent(app, MapActivity::class.java)).setup()
        val vm = map.get().viewModelProvider.get(MapViewModel::class.java)
        // Places arrive after setup, and at least two are needed because row 1 is tapped below.
        waitUntil { vm.poiList.size >= 2 }
        assertEquals("天安门", vm.poiList[0].title)
        assertTrue(vm.poiList[0].check)

        // Tapping row 1 moves the choice away from the pre-checked first place, so the sent title
        // must be the second one, 金水桥.
        tapRow(map.get(), 1)
        map.get().findViewById<View>(R.id.tv_right)!!.performClick()
        waitUntil { shadowOf(map.get()).resultCode == Activity.RESULT_OK }
        val result = shadowOf(map.get()).resultIntent
        assertEquals("金水桥", result.getParcelableExtra<AddressBean>("data")!!.title)
        // The cover path must point to a non-empty file that the screen wrote before returning.
        assertTrue(File(result.getStringExtra("cover")!!).length() > 0)
        map.get().finish()

        // Delivers the map's result intent to A's chat as the result of request code 163, as if
        // the chat had started the map for a result.
        shadowOf(chat.get()).callOnActivityResult(163, Activity.RESULT_OK, result)
        // Reads up to 50 messages of the chat with B from the local store, and waits until a
        // location message there reaches status 4 or more.
        waitUntil { MessageUtil.loadUserMessage(b.uin.toString(), "", 50).any { it.msgType == "location" && it.status >= 4 } }
        // A's chat is closed before B logs in on the same app.
        chat.pause().stop().destroy()

        logIn(b)
        val bChat = openChat(a)
        waitUntil { bChat.get().findViewById<View>(R.id.contentLayout) != null }
        bChat.get().findViewById<View>(R.id.contentLayout)!!.performClick()
        // Robolectric records started activities instead of launching them, so the test builds the
        // detail screen itself from the captured intent.
        val opened = waitFor { shadowOf(app).nextStartedActivity }
        val detail = Robolectric.buildActivity(LocationDetailActivity::class.java, opened).setup()
        val shown = detail.get().viewModelProvider.get(MapViewModel::class.java).currentAddress.get()!!
        assertEquals("金水桥", shown.title)
        // The detail map's camera must be centred on the chosen place's latitude, 39.9080, to
        // within 1e-6.
        assertEquals(39.9080, detail.get().findViewById<MapView>(R.id.map_view)!!.map.cameraPosition.target.latitude, 1e-6)
    }

    @Test
    fun searchFindsPlacesAroundOnly_andTheChosenOneIsSent() {
        logIn(a)
        val map = Robolectric.buildActivity(MapActivity::class.java, Intent(app, MapActivity::class.java)).setup()
        waitUntil { map.get().viewModelProvider.get(MapViewModel::class.java).poiList.isNotEmpty() }
        map.get().findViewById<View>(R.id.fl_search)!!.performClick()
        val searchIntent = waitFor { shadowOf(map.get()).nextStartedActivityForResult }
        val search = Robolectric.buildActivity(SearchLocationActivity::class.java, searchIntent.intent).setup()
        val searchVm = search.get().viewModelProvider.get(MapViewModel::class.java)
        // The test waits for the search screen's current address before searching.
        waitUntil { searchVm.currentAddress.get() != null }

        // 颐和园 is in the same city but farther than the search reaches.
        type(search.get(), "颐和园")
        // A fixed wait and then a main-looper idle give a search for 颐和园 time to post; results
        // must stay empty.
        Thread.sleep(200)
        ShadowLooper.idleMainLooper()
        assertTrue(searchVm.searchResults.isEmpty())

        type(search.get(), "故宫")
        waitUntil { searchVm.searchResults.isNotEmpty() }
        tapRow(search.get(), 0)
        assertTrue(search.get().isFinishing)
        // Hands the finished search screen's result back to the map under the original request
        // intent.
        shadowOf(map.get()).receiveResult(searchIntent.intent, Activity.RESULT_OK, shadowOf(search.get()).resultIntent)

        Thread.sleep(550) // the screen drops a tap within 500 ms of its previous one (the search box)
        map.get().findViewById<View>(R.id.tv_right)!!.performClick()
        waitUntil { shadowOf(map.get()).resultCode == Activity.RESULT_OK }
        assertEquals("故宫博物院", shadowOf(map.get()).resultIntent.getParcelableExtra<AddressBean>("data")!!.title)
    }

    @Test
    fun noFix_showsTheHint_andNoPlaces() {
        // The location property is set to 0,0, which this test expects the map screen to treat as
        // having no fix.
        System.setProperty(Places.LOCATION_PROPERTY, "0,0")
        logIn(a)
        val map = Robolectric.buildActivity(MapActivity::class.java, Intent(app, MapActivity::class.java)).setup()
        waitUntil { ShadowToast.getTextOfLatestToast() == "未获取到位置信息" }
        // A short wait and an idle let any late place results land before the list is checked for
        // emptiness.
        Thread.sleep(100)
        ShadowLooper.idleMainLooper()
        assertTrue(map.get().viewModelProvider.get(MapViewModel::class.java).poiList.isEmpty())
    }

    private fun type(activity: Activity, keyword: String) {
        val input = activity.findViewById<EditText>(R.id.et_search)!!
        input.setText(keyword)
        // IME_ACTION_DONE runs the field's editor-action listener, as the keyboard's Done key
        // would.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    /** Taps row [position] of the screen's place list, as a person does. */
    private fun tapRow(activity: Activity, position: Int) {
        // Uses the first RecyclerView found in the window.
        val list = recycler(activity.window.decorView)!!
        waitUntil {
            // Robolectric runs no layout pass, so each try measures and lays out the list at
            // 1080×1920; only then are row view holders bound.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(position) != null
        }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * Searches depth-first in child order, returns the first RecyclerView found, and returns null
     * when there is none.
     */
    private fun recycler(view: View): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) recycler(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun account(phone: String, nick: String): Users.User {
        val user = server.users.register("86", phone)
        user.nickName = nick
        // The stored password is the SHA-256 hex of secret1, the same text logIn types.
        user.password = Wire.sha256Hex("secret1")
        return user
    }

    private fun logIn(user: Users.User) {
        // Ends any earlier session first, so the login below is for this user alone.
        MoClient.clientManager.logout()
        // A login sent while the link is still being set up is dropped with the link; the person
        // taps login again.
        repeat(3) {
            val vm = PswLoginViewModel(app)
            vm.userName.set(user.phoneNumber)
            vm.password.set("secret1")
            var step = -1
            vm.login { step = it }
            // Success needs both the callback step and a MoClient user id equal to this uin;
            // within gives false rather than failing, so the loop tries again.
            if (within(4_000) { step >= 0 && MoClient.getUserId() == user.uin.toString() }) return
        }
        // Reached only after all three attempts fail.
        throw AssertionError("login timed out")
    }

    private fun openChat(peer: Users.User): ActivityController<UserChatActivity> {
        // The chat_id extra carries the peer's uin as a string.
        val intent = Intent(app, UserChatActivity::class.java).putExtra("chat_id", peer.uin.toString())
        val controller = Robolectric.buildActivity(UserChatActivity::class.java, intent).setup()
        // Runs the main-thread tasks that setup posted before the caller looks at views.
        ShadowLooper.idleMainLooper()
        return controller
    }
}
