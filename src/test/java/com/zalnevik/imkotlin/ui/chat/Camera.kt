package com.zalnevik.imkotlin.ui.chat

import android.app.Activity
import android.view.View
import com.zalnevik.imkotlin.R
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * In [chat] the person taps + then 拍照; on the capture screen it opens they tap 拍照, and the chat
 * gets that screen's result as it would from the system.
 */
internal fun takePhotoInChat(chat: Activity) {
    chat.findViewById<View>(R.id.iv_more)!!.performClick()
    tapWord(chat, "拍照")
    val asked = waitFor { shadowOf(chat).nextStartedActivityForResult }
    assertEquals(160, asked.requestCode)
    val capture = Robolectric.buildActivity(CameraVideoActivity::class.java, asked.intent).setup()
    tapWord(capture.get(), "拍照")
    waitUntil { capture.get().isFinishing }
    shadowOf(chat).receiveResult(asked.intent, shadowOf(capture.get()).resultCode, shadowOf(capture.get()).resultIntent)
    capture.pause().stop().destroy()
}

/** Taps the one view of [screen] that shows [word], once it shows (the chat's panel opens after a moment). */
private fun tapWord(screen: Activity, word: String) {
    waitFor {
        val shown = ArrayList<View>()
        screen.window.decorView.findViewsWithText(shown, word, View.FIND_VIEWS_WITH_TEXT)
        shown.singleOrNull()
    }.performClick()
}
