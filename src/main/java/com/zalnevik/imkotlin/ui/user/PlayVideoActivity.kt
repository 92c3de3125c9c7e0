/*
 * Plays one video, either from a path given directly or from a named object that is downloaded
 * into the app's video folder and reused from there afterwards. onCreate injects playUrl and
 * isLocalUrl from the intent, initViews wires the player and controller, and then, if playUrl is
 * not empty, asks for read-storage permission. The permission result either closes the screen or
 * picks the direct path (playVideo) or the cached or downloaded file (prepareVideo, then
 * saveDownloadedVideo). Playback starts only in the prepared listener, which also hides the
 * progress bar, and the lifecycle hooks pause, resume and stop the view.
 */
package com.zalnevik.imkotlin.ui.user

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.zalnevik.framework.main.util.StatusBarHelper
import com.zalnevik.framework.net.permissions.RxPermissions
import com.zalnevik.framework.widget.ex.IToast
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.utils.OssUploader
import com.zalnevik.imkotlin.utils.file.FileUtils
import com.zalnevik.imkotlin.widget.video.UniversalMediaController
import com.zalnevik.imkotlin.widget.video.UniversalVideoView
import es.dmoral.toasty.Toasty
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class PlayVideoActivity : AppCompatActivity() {

    private lateinit var videoView: UniversalVideoView
    private lateinit var videoController: UniversalMediaController
    private lateinit var progress: ProgressBar
    /**
     * Filled from the AR_BUNDLE_PLAY_URL extra. For remote videos it is both the download key and
     * the file name relative to the video folder.
     */
    @JvmField
    var playUrl: String = ""
    /**
     * When true, playUrl goes to the player unchanged and the download folder is skipped.
     */
    @JvmField
    var isLocalUrl: Boolean = false

    private val mRxPermissions: RxPermissions by lazy { RxPermissions(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initViews, which reads playUrl and isLocalUrl.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_play_video)

        initFramework()

        initViews()
    }

    private fun initFramework() {
        StatusBarHelper.init(this, null)
    }

    private fun initViews() {
        videoView = findViewById(R.id.videoView)
        videoController = findViewById(R.id.media_controller)
        videoController.setReturnCallback(View.OnClickListener {
            finish()
        })
        progress = findViewById(R.id.progress)

        videoView.setMediaController(videoController)
        // setVideoPath alone does not play, so playback starts here once the media is ready, and
        // the spinner stays visible until then.
        videoView.setOnPreparedListener { mediaPlayer ->
            videoView.start()
            videoView.requestFocus()

            progress.visibility = View.GONE
        }
        // nothing to do on completion
        videoView.setOnCompletionListener { }

        // On any playback error the player is reset and the screen closes.
        videoView.setOnErrorListener { player, arg1, arg2 ->
            player.reset()
            finish()
            false
        }

        // With no source the screen keeps its spinner and asks for no permission.
        if (playUrl == "") return

        requestStoragePermission()
    }

    /**
     * The Disposable from subscribe is not kept, which is what this suppression covers.
     */
    @SuppressLint("CheckResult")
    private fun requestStoragePermission() {
        mRxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe {
                    handlePermissionResult(it)
                }
    }

    private fun handlePermissionResult(granted: Boolean) {
        // type is fixed to WARING, so the warning toast is the branch taken before the screen
        // closes.
        if (!granted) {
            val message = getString(R.string.write_permissions)
            val type = IToast.WARING
            val icon: Drawable? = null
            when (type) {
                IToast.NORMAL -> Toasty.normal(this, message, Toast.LENGTH_SHORT, icon, false).show()
                IToast.INFO -> Toasty.info(this, message, Toast.LENGTH_SHORT, false).show()
                IToast.SUCCESS -> Toasty.success(this, message, Toast.LENGTH_SHORT, false).show()
                IToast.WARING -> Toasty.warning(this, message, Toast.LENGTH_SHORT, false).show()
                IToast.ERROR -> Toasty.error(this, message, Toast.LENGTH_SHORT).show()
                else -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            }
            finish()
            return
        }

        if (isLocalUrl) {
            playVideo()
        } else {
            prepareVideo()
        }
    }

    fun playVideo() {
        videoView.setVideoPath(playUrl)
        videoView.requestFocus()
    }

    fun prepareVideo() {
        // Null means the name escapes the video folder or could not be resolved, and then nothing
        // is loaded and the spinner stays.
        val videoFile = resolveVideoFile(playUrl) ?: return
        // An existing file counts as already downloaded and plays without a network call.
        if (videoFile.exists()) {
            videoView.setVideoPath(videoFile.absolutePath)
            videoView.requestFocus()
            return
        }

        // On success the object body is written to the same resolved file, which the next visit
        // then finds through the exists() check above.
        OssUploader.downloadFile(applicationContext, playUrl, object : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
            override fun onSuccess(request: GetObjectRequest, result: GetObjectResult) {
                saveDownloadedVideo(request, result)
            }

            override fun onFailure(request: GetObjectRequest, clientExcepion: ClientException?, serviceException: ServiceException?) {
                onDownloadError(request, clientExcepion, serviceException)
            }
        })
    }

    private fun onDownloadError(request: GetObjectRequest, clientExcepion: ClientException?, serviceException: ServiceException?) {
    }

    /**
     * Both paths are made canonical, so "..", "." and symlinks are resolved before the prefix
     * test. Requiring the base plus a separator also rejects the base itself and sibling folders.
     * For example, with base /v, "../x.mp4" gives /x.mp4 and is rejected, and a path resolving to
     * /v2/a fails because it lacks the /v/ prefix.
     */
    private fun resolveVideoFile(name: String): File? {
        return try {
            val baseDir = File(FileUtils.getVideoDir(this), "").canonicalFile
            val file = File(FileUtils.getVideoDir(this), name).canonicalFile
            if (file.path.startsWith(baseDir.path + File.separator)) file else null
        } catch (e: IOException) {
            null
        }
    }

    private fun saveDownloadedVideo(request: GetObjectRequest, result: GetObjectResult) {
        val inputStream = result.getObjectContent()
        var readLen: Int

        // 将url的网络资源写入到文件中

        val readBuffer = ByteArray(128)
        try {
            if (null == inputStream) {
                throw RuntimeException("stream is null")
            } else {
                // The name is checked again here because this runs from the download callback.
                val videoFile = resolveVideoFile(playUrl) ?: throw IOException("invalid video name")
                val localVideoUrl = videoFile.absolutePath
                // Object keys carry a folder ("video/<id>.mp4"), so the file's folder is made first.
                videoFile.parentFile?.mkdirs()
                val outputStream = FileOutputStream(videoFile)
                // Set only after the whole stream is copied, and cleared again if closing the
                // output fails. A partial file is therefore never kept for prepareVideo to reuse.
                var completed = false
                try {
                    readLen = inputStream.read(readBuffer)
                    // read returns -1 at the end of the stream, which ends the loop.
                    while (readLen > 0) {
                        outputStream.write(readBuffer, 0, readLen)
                        readLen = inputStream.read(readBuffer)
                    }
                    completed = true
                } finally {
                    // Each stream is closed in its own try, so a failure closing the input still
                    // lets the output close.
                    try {
                        inputStream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    try {
                        outputStream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        completed = false
                    }
                    if (!completed) {
                        // A truncated file is removed so that a later visit does not play it as
                        // cached.
                        videoFile.delete()
                    }
                }
                // The throw goes to the catch below and skips pointing the player at an incomplete
                // file.
                if (!completed) {
                    throw IOException("video copy incomplete")
                }

                // use the video file

                videoView.setVideoPath(localVideoUrl)
                videoView.requestFocus()
            }
        } catch (e: IOException) {
            // I/O failures are only logged, and the player gets no source.
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()

        // Playback pauses whenever the activity leaves the foreground.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause()
        }
    }

    override fun onResume() {
        super.onResume()

        // Playback restarts whenever the activity returns and the view is not playing.
        if (videoView != null && !videoView.isPlaying()) {
            videoView.start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops playback when the activity is destroyed.
        if (videoView != null) {
            videoView.stopPlayback()
        }
    }
}
