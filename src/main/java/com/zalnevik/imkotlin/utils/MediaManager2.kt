/*
 * Plays voice recordings through one MediaPlayer owned by a process-wide instance, which init must
 * create before instance is used. Every play call first replaces the player, then resolves the
 * name under the record folder. It plays the local copy if one exists; otherwise it downloads the
 * file through OssUploader, writes it to that same path and plays it. playDirect skips the folder
 * and download steps, and stop and release both drop the player so the next play builds a fresh
 * one.
 */
package com.zalnevik.imkotlin.utils

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.util.Log
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.alibaba.sdk.android.oss.model.OSSResult
import com.zalnevik.imkotlin.utils.file.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class MediaManager2 private constructor(val context: Context) {

    /**
     * This is null before the first play and after stop or release; pause then does nothing and
     * isPlaying reports false.
     */
    private var mediaPlayer: MediaPlayer? = null

    // 重置Player。播放器为空就创建，不为空就重新设置
    private fun resetPlayer(listener: MediaPlayer.OnCompletionListener,
                            preparedListener: MediaPlayer.OnPreparedListener) {
        if (mediaPlayer != null) {
            mediaPlayer!!.stop()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
        // The new player gets the caller's listeners, StopOnErrorListener and the music stream, so
        // each playback reports completion to whoever started it.
        mediaPlayer = MediaPlayer().apply {
            setOnCompletionListener(listener)
            setOnPreparedListener(preparedListener)
            setOnErrorListener(StopOnErrorListener)
            setAudioStreamType(AudioManager.STREAM_MUSIC)
        }
    }

    // 播放音频
    fun play(url: String,
             listener: MediaPlayer.OnCompletionListener,
             preparedListener: MediaPlayer.OnPreparedListener) {
        // The player is replaced before the path check, so even a rejected name stops whatever was
        // playing.
        resetPlayer(listener, preparedListener)

        val recordFile = File(FileUtils.getRecordDir(context), url)
        // A name that escapes the folder after canonicalization, such as one starting with "../",
        // is refused before any file or network access.
        if (!isInRecordDir(recordFile)) {
            Log.e("MediaManager", "file is outside the record folder")
            return
        }
        // A file already present is taken as a complete copy. The download path deletes its file
        // on a write error, so a partial copy is not found here later.
        if (recordFile.exists()) {
            val path = recordFile.absolutePath
            startPlayback(path)

        } else {
            OssUploader.downloadFile(context, url, object : OSSCompletedCallback<OSSRequest, OSSResult> {
                override fun onFailure(request: OSSRequest?, clientError: ClientException?, serviceError: ServiceException?) {
                    logFailure(request as GetObjectRequest?, clientError, serviceError)
                }

                override fun onSuccess(request: OSSRequest, result: OSSResult) {
                    saveObject(request as GetObjectRequest, result as GetObjectResult)
                }

                private fun saveObject(request: GetObjectRequest, result: GetObjectResult) {

                    val inputStream = result.objectContent
                    // Copying uses a 128-byte buffer, and the loop ends when read returns -1 at
                    // the end of the stream.
                    val buffer = ByteArray(128)
                    var n: Int
                    try

                    {
                        // A null stream throws RuntimeException, which the IOException handler
                        // below does not catch.
                        if (inputStream == null) {
                            throw RuntimeException("stream is null")
                        }
                        val downloadedFile = File(FileUtils.getRecordDir(context), url)
                        val downloadedFilePath = downloadedFile.absolutePath
                        // Object keys carry a folder, so the file's folder is made first.
                        downloadedFile.parentFile?.mkdirs()
                        inputStream.use {
                        FileOutputStream(downloadedFile).use { fileOutputStream ->

                        n = inputStream.read(buffer)
                        while (n > 0) {
                            fileOutputStream.write(buffer, 0, n)
                            n = inputStream.read(buffer)
                        }
                        try {
                            inputStream.close()
                            fileOutputStream.close()
                        } catch (e: IOException) {
                            // close errors are ignored
                        }
                        }
                        }

                        // mediaPlayer is read when the download finishes, so playback goes to
                        // whatever player is current at that moment.
                        startPlayback(downloadedFilePath)

                    } catch (e: IOException) {
                        e.printStackTrace()
                        // recordFile and downloadedFile name the same path.
                        recordFile.delete()
                    }
                }

                private fun logFailure(request: GetObjectRequest?, clientError: ClientException?, serviceError: ServiceException?) {
                    Log.e("MediaManager", "ClientException${clientError?.message}  ServiceException${serviceError?.message}")

                }
            })
        }
    }

    private fun isInRecordDir(file: File): Boolean {
        val dir = File(FileUtils.getRecordDir(context), "").canonicalPath
        // The separator is appended so that a sibling folder sharing the prefix fails. With the
        // folder /a/rec, the path /a/record/x.amr starts with /a/rec but not with /a/rec/.
        return file.canonicalPath.startsWith(dir + File.separator)
    }

    /**
     * The argument goes straight to setDataSource, which accepts a file path or a network URL.
     */
    fun playDirect(url: String,
                   listener: MediaPlayer.OnCompletionListener,
                   preparedListener: MediaPlayer.OnPreparedListener) {
        resetPlayer(listener, preparedListener)

        startPlayback(url)
    }

    fun pause() {
        mediaPlayer?.pause()
    }

    fun isPlaying(): Boolean {
        return mediaPlayer?.isPlaying ?: false
    }

    /**
     * prepare blocks until the source is ready, and then start begins playback. On IOException the
     * player is reset to idle and kept, and a later play call replaces it.
     */
    private fun startPlayback(s: String) {
        try {
            mediaPlayer?.setDataSource(s)
            mediaPlayer?.prepare()
            mediaPlayer?.start()
        } catch (e: IOException) {
            Log.e("MediaManager", e.message ?: "")
            mediaPlayer?.reset()
        }

    }

    fun stop() {
        if (mediaPlayer != null) {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    fun release() {
        if (mediaPlayer != null) {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null

        }
    }

    object StopOnErrorListener : MediaPlayer.OnErrorListener {
        /**
         * Returning false makes MediaPlayer call the completion listener after an error, so the
         * caller also hears about a failed playback.
         */
        override fun onError(mediaPlayer: MediaPlayer?, what: Int, extra: Int): Boolean {
            mediaPlayer?.stop()
            return false
        }
    }

    companion object {
        /**
         * Creation is double-checked, so only the first context passed is kept and later calls do
         * nothing.
         */
        fun init(context: Context) {
            if (instance == null) {
                synchronized(MediaManager2::class) {
                    if (instance == null) {
                        instance = MediaManager2(context)
                    }
                }

                instance!!

            }
        }

        /**
         * Holds the single instance; it stays null until init runs.
         */
        var instance: MediaManager2? = null
    }
}
