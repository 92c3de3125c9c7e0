/*
 * Media player error listener that returns false, leaving the error unhandled so the player goes
 * on to its completion callback.
 */
package com.zalnevik.imkotlin.utils

import android.media.MediaPlayer

internal object SilentErrorListener : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        return false
    }
}
