/*
 * Drives AudioRecordButton with synthetic touch events on a Robolectric activity and records each
 * finished recording in a list. The helper hold presses, writes a header into the recorder's
 * output file, advances the clock, optionally slides up, and then releases. Each test then checks
 * the list and whether the file still exists.
 */
package com.zalnevik.imkotlin.widget

import android.app.Activity
import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import com.zalnevik.imkotlin.utils.file.AudioRecorder
import com.zalnevik.imkotlin.utils.file.FileUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Hold to talk: a recording held long enough is handed on with its file; one released too soon
 * or after sliding up is dropped and its file deleted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioRecordButtonTest {

    private lateinit var button: AudioRecordButton
    /**
     * Each entry pairs the reported time with the file path.
     */
    private val finished = ArrayList<Pair<Float, String>>()

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        button = AudioRecordButton(activity)
        // The tests assume the button holds the record permission before any press.
        button.setHasRecordPromission(true)
        button.setAudioFinishRecorderListener(object : AudioRecordButton.AudioFinishRecorderListener {
            override fun onAudioRecordFinished(time: Float, filePath: String) {
                finished.add(time to filePath)
            }
        })
    }

    @Test
    fun heldRecording_isHandedOnWithItsFile() {
        val file = hold(3000, slideUp = false)
        assertEquals(1, finished.size)
        // Holding 3000 ms is expected to report 3 seconds, within 0.01.
        assertEquals(3f, finished[0].first, 0.01f)
        assertEquals(file.absolutePath, finished[0].second)
        assertTrue(file.exists())
    }

    @Test
    fun tooShortRecording_isDropped() {
        // 500 ms counts as too short, so nothing is handed on and the file is removed.
        val file = hold(500, slideUp = false)
        assertTrue(finished.isEmpty())
        assertFalse(file.exists())
    }

    @Test
    fun slideUpCancels() {
        val file = hold(3000, slideUp = true)
        assertTrue(finished.isEmpty())
        assertFalse(file.exists())
    }

    /** Presses, lets the microphone fill the file, optionally slides up, then releases. */
    private fun hold(millis: Long, slideUp: Boolean): File {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // Gets the output path from the recorder obtained for the record directory of the button's
        // context.
        val file = File(AudioRecorder.getInstance(FileUtils.getRecordDir(button.context).absolutePath).outputPath)
        // Writing an AMR header makes the file exist, so its deletion or survival can be checked.
        file.writeBytes("#!AMR\n".toByteArray())
        // Under Robolectric this advances the clock rather than blocking, so the button sees the
        // held time.
        SystemClock.sleep(millis)
        // A y of -200 lies above the button's top edge, which the button treats as a slide up.
        if (slideUp) button.dispatchTouchEvent(MotionEvent.obtain(0, millis, MotionEvent.ACTION_MOVE, 10f, -200f, 0))
        // Released at the same point as the move, so a slide up stays cancelled at release.
        button.dispatchTouchEvent(MotionEvent.obtain(0, millis, MotionEvent.ACTION_UP, 10f, if (slideUp) -200f else 10f, 0))
        // Runs work the release posted, such as the listener call or the file deletion, before the
        // assertions.
        ShadowLooper.idleMainLooper()
        return file
    }
}
