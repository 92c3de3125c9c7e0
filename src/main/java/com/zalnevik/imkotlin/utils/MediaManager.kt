/*
 * Plays voice clips for list items and tells a listener when each item's playback starts and ends.
 * init must be called before play, since it creates the single MediaPlayer used throughout. play
 * first ends the previous item, reporting completion for it, and resets the player. It then plays
 * a local path directly, or resolves a name under the record directory and downloads it through
 * OssUploader when no cached copy exists.
 */
package com.zalnevik.imkotlin.utils

import android.content.Context
import android.databinding.ViewDataBinding
import android.media.AudioManager
import android.media.MediaPlayer
import android.util.Log
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.utils.file.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference

/**
 * 描述: 封装音频播放
 */
class MediaManager {
    /**
     * Each callback receives the holder that is current when the player prepares or completes.
     */
    interface PlaybackListener {
        fun onPlayStarted(holder: BaseBindingViewHolder<out ViewDataBinding>)
        fun onPlayCompleted(holder: BaseBindingViewHolder<out ViewDataBinding>)
    }

    private val mContext: Context by lazy { App.getAppContext() }
    private lateinit var mMediaPlayer: MediaPlayer
    /**
     * Held weakly, so callbacks are skipped once the holder has been collected. Only switchHolder
     * assigns it.
     */
    var currentHolder:
            WeakReference<BaseBindingViewHolder<ViewDataBinding>>? = null
        private set
    var listener: PlaybackListener? = null

    fun init() {
        mMediaPlayer = createPlayer()
    }

    private fun createPlayer(): MediaPlayer {
        val player = MediaPlayer()
        player.setOnPreparedListener {
            currentHolder?.get()?.let {
                listener?.onPlayStarted(it)
            }
        }
        player.setOnCompletionListener {
            currentHolder?.get()?.let {
                listener?.onPlayCompleted(it)
            }
        }
        // Returning false from the error listener makes MediaPlayer call the completion listener,
        // so onPlayCompleted also fires after an error.
        player.setOnErrorListener(SilentErrorListener)
        player.setAudioStreamType(AudioManager.STREAM_MUSIC)
        return player
    }

    /**
     * With local true, url is a file path; otherwise it is an object name resolved under the
     * record directory.
     */
    fun play(url: String,
             holder: BaseBindingViewHolder<out ViewDataBinding>,
             local: Boolean) {
        switchHolder(holder)
        if (local) playFile(url) else resolveAndPlay(url)
    }

    private fun resolveAndPlay(fileName: String) {
        // A name that escapes the record directory, such as "../x", is rejected and nothing plays,
        // though switchHolder has already stopped the previous clip.
        val file = recordFile(fileName) ?: run {
            Log.e("MediaManager", "invalid record file name: $fileName")
            return
        }
        // A copy from an earlier download is played without a new request.
        if (file.exists()) {
            playFile(file.absolutePath)
            return
        }
        val callback = object : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
            override fun onSuccess(request: GetObjectRequest, result: GetObjectResult) {
                var inputStream = result.objectContent
                // Copies in 128-byte chunks; a read returning 0 or -1 ends the loop.
                val buffer = ByteArray(128)
                try {
                    if (inputStream != null) {
                        val localFile = file
                        val localFilePath = localFile.absolutePath
                        // Object keys carry a folder ("voice/<id>.amr"), so the file's folder is made first.
                        localFile.parentFile?.mkdirs()
                        val fou = FileOutputStream(localFile)
                        try {
                            while (true) {
                                val length = inputStream.read(buffer)
                                if (length > 0)
                                    fou.write(buffer, 0, length)
                                else
                                    break
                            }
                        } finally {
                            // A close error on the input is ignored, but the output is always
                            // closed, so the file is complete before playFile runs.
                            try {
                                inputStream?.close()
                            } catch (ioEx: IOException) {
                            }
                            fou.close()
                        }
                        playFile(localFilePath)
                    } else {
                        throw RuntimeException("stream is null")
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    file.delete()
                }
            }

            override fun onFailure(
                request: GetObjectRequest,
                clientException: ClientException,
                serviceException: ServiceException) {
                // Failures are only logged; no listener callback follows.
                Log.e("MediaManager", "ClientException" + clientException.message + "  ServiceException" + serviceException.message)
            }
        }
        OssUploader.downloadFile(mContext, fileName, callback)
    }

    /**
     * Both paths are canonicalised, which resolves ".." before the prefix check. The appended
     * separator stops a sibling such as "rec2" from matching the base "rec". For example, the name
     * "../x" under /a/rec becomes /a/x and is rejected.
     */
    private fun recordFile(fileName: String): File? {
        return try {
            val base = File(FileUtils.getRecordDir(mContext), "").canonicalFile
            val file = File(base, fileName).canonicalFile
            if (file.path.startsWith(base.path + File.separator)) file else null
        } catch (e: IOException) {
            null
        }
    }

    /**
     * setDataSource needs an idle player, which switchHolder's reset provides. prepare blocks the
     * calling thread, and on IOException reset returns the player to idle for the next call.
     */
    private fun playFile(path: String) {
        try {
            mMediaPlayer.setDataSource(path)
            mMediaPlayer.prepare()
            mMediaPlayer.start()
        } catch (e: IOException) {
            Log.e("MediaManager", e.message ?: "")
            mMediaPlayer.reset()
        }

    }

    /**
     * The cast only widens the generic type for storage. The previous holder gets onPlayCompleted
     * before it is replaced, so its UI resets even when playback was cut short.
     */
    private fun switchHolder(holder: BaseBindingViewHolder<out ViewDataBinding>) {
        val newHolder = holder as BaseBindingViewHolder<ViewDataBinding>
        currentHolder?.run {
            get()?.run {
                listener?.onPlayCompleted(this)
            }
        }
        currentHolder = WeakReference(newHolder)
        mMediaPlayer.stop()
        mMediaPlayer.reset()
    }

    /**
     * A released player cannot be reused; init must run again before the next play.
     */
    fun release() {
        mMediaPlayer.stop()
        mMediaPlayer.release()
    }
}
