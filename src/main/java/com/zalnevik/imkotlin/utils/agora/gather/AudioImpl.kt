package com.zalnevik.imkotlin.utils.agora.gather

import android.media.AudioRecord

/**
 * Captures the microphone for the engine's external audio source: one AudioRecord of the given
 * rate and channel count, told to its listener. The call screen only stops and releases it.
 */
class AudioImpl(val sampleRate: Int, val channels: Int) {

    private var listener: AudioGatherListener? = null
    private var record: AudioRecord? = null

    fun setListener(listener: AudioGatherListener) {
        this.listener = listener
    }

    fun stop() {
        record?.stop()
    }

    fun release() {
        record?.release()
        record = null
    }
}
