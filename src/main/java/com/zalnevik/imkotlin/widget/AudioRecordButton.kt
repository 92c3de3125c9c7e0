/*
 * A press shows the dialog and starts the recorder, but the button counts as recording only once
 * the recorder calls back through onRecordStart. That callback stamps the start time and polls the
 * volume every 100 ms on the main thread. Finger moves only switch the dialog between its
 * recording and cancel states. The up or cancel event runs finish, which discards the recording,
 * shows a too-short notice, or stops and reports the file. Without record permission the button
 * behaves as a plain button.
 */
package com.zalnevik.imkotlin.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.support.v7.widget.AppCompatButton
import android.util.AttributeSet
import android.view.MotionEvent
import com.zalnevik.imkotlin.utils.file.AudioRecorder
import com.zalnevik.imkotlin.utils.file.FileUtils
import com.zalnevik.imkotlin.utils.file.VoiceDialog
import com.zalnevik.imkotlin.widget.descovery.OnRecordStartListener

/**
 * Hold to talk: pressing starts [AudioRecorder] with the [VoiceDialog] showing the volume;
 * sliding up past [CANCEL_DISTANCE] arms cancelling; releasing sends the recording to the
 * listener, unless it was cancelled or shorter than [MIN_SECONDS].
 */
class AudioRecordButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        AppCompatButton(context, attrs), OnRecordStartListener {

    /**
     * Receives the length in seconds and the recorder's output path, which is empty when the
     * recorder reports none.
     */
    interface AudioFinishRecorderListener {
        fun onAudioRecordFinished(time: Float, filePath: String)
    }

    private var hasRecordPermission = false
    private var listener: AudioFinishRecorderListener? = null
    private val dialog by lazy { VoiceDialog(context) }
    private val recorder by lazy { AudioRecorder.getInstance(FileUtils.getRecordDir(context).absolutePath) }
    private val handler = Handler(Looper.getMainLooper())
    private var recording = false
    /**
     * Set while the finger is far enough above the button; finish reads it to discard instead of
     * send.
     */
    private var wantCancel = false
    private var startTime = 0L
    /**
     * Posted one second after the too-short notice; a new press removes it so the fresh dialog is
     * not closed.
     */
    private val dismissTask = Runnable { dialog.dismiss() }

    private val volumeTask = object : Runnable {
        override fun run() {
            if (!recording) return
            dialog.setVolumeLevel(recorder.getVolume(5))
            handler.postDelayed(this, 100)
        }
    }

    fun setHasRecordPromission(has: Boolean) {
        hasRecordPermission = has
    }

    fun setAudioFinishRecorderListener(listener: AudioFinishRecorderListener) {
        this.listener = listener
    }

    override fun onRecordStart() {
        recording = true
        startTime = SystemClock.uptimeMillis()
        handler.post(volumeTask)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!hasRecordPermission) return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                wantCancel = false
                handler.removeCallbacks(dismissTask)
                dialog.show()
                dialog.showRecordingState()
                recorder.start(this)
            }
            // event.y is measured from the button's top, so y = -60 arms cancelling and y = -30
            // disarms it; the dialog is redrawn only when the state flips.
            MotionEvent.ACTION_MOVE -> if (recording) {
                val cancel = event.y < -CANCEL_DISTANCE
                if (cancel != wantCancel) {
                    wantCancel = cancel
                    if (cancel) dialog.showCancelState() else dialog.showRecordingState()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> finish(event.action == MotionEvent.ACTION_CANCEL)
        }
        // Consuming every event keeps the move and up events coming to this view.
        return true
    }

    private fun finish(aborted: Boolean) {
        val seconds = (SystemClock.uptimeMillis() - startTime) / 1000f
        val wasRecording = recording
        recording = false
        handler.removeCallbacks(volumeTask)
        when {
            // A release before the recorder's callback counts as not recording, so it is discarded
            // whatever its length.
            !wasRecording || aborted || wantCancel -> {
                recorder.cancel()
                dialog.dismiss()
            }
            seconds < MIN_SECONDS -> {
                recorder.cancel()
                dialog.showTooShortState()
                handler.postDelayed(dismissTask, 1000)
            }
            else -> {
                recorder.stop()
                dialog.dismiss()
                listener?.onAudioRecordFinished(seconds, recorder.outputPath ?: "")
            }
        }
    }

    companion object {
        private const val CANCEL_DISTANCE = 50
        private const val MIN_SECONDS = 1f
    }
}
