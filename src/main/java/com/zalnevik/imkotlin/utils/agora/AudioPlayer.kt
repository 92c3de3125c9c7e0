package com.zalnevik.imkotlin.utils.agora

import android.media.AudioFormat
import android.media.AudioTrack

/**
 * Plays the call's PCM frames (the engine's external renderer): a streaming AudioTrack of the
 * given stream type, rate, channel count and encoding, written to as frames arrive.
 */
class AudioPlayer(private val streamType: Int = 0, private val sampleRate: Int,
                  private val channels: Int, private val audioFormat: Int = AudioFormat.ENCODING_PCM_16BIT) {

    private var track: AudioTrack? = null

    fun start() {
        if (track != null) return
        val channelMask = if (channels == 2) AudioFormat.CHANNEL_OUT_STEREO else AudioFormat.CHANNEL_OUT_MONO
        val size = AudioTrack.getMinBufferSize(sampleRate, channelMask, audioFormat)
        track = AudioTrack(streamType, sampleRate, channelMask, audioFormat, size, AudioTrack.MODE_STREAM).apply { play() }
    }

    /** Queues one frame; false before [start] or after [stop]. */
    fun play(data: ByteArray, offset: Int, length: Int): Boolean {
        val player = track ?: return false
        return player.write(data, offset, length) >= 0
    }

    fun stop() {
        track?.run {
            stop()
            release()
        }
        track = null
    }
}
