package com.zalnevik.imkotlin.widget.video

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.MediaController

/**
 * The video player's controls (play/pause, seek bar) over a [UniversalVideoView]; BACK while they
 * show goes to the return callback, which closes the player.
 */
class UniversalMediaController @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MediaController(context, attrs) {

    private var returnCallback: View.OnClickListener? = null

    fun setReturnCallback(callback: View.OnClickListener) {
        returnCallback = callback
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && returnCallback != null) {
            returnCallback!!.onClick(this)
            return true
        }
        return super.dispatchKeyEvent(event)
    }
}
