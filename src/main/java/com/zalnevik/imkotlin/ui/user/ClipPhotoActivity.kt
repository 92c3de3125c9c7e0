/*
 * Crops a local image file to a square inside a circular dimmed overlay and returns the saved
 * result to the caller. The source path arrives through the ARouter extra "bundle_clip_path".
 * initData injects that path and checks that the file decodes. It then sets the size limit,
 * configures the crop view, and loads the source with a cache file as the output target.
 * Confirming crops behind a non-cancelable progress dialog. On success the output path goes back
 * under "path" with RESULT_OK, while cancel finishes without a result.
 */
package com.zalnevik.imkotlin.ui.user

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.animation.AccelerateInterpolator
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.autolayout.utils.PixelUtils
import com.zalnevik.framework.main.ex.ViewFinder
import com.zalnevik.framework.main.utils.StatusBarHelper
import com.zalnevik.framework.widget.dialog.ProgressDialog
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.ClipPhotoBinding
import com.zalnevik.imkotlin.ui.base.IMBaseActivity
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.OverlayView
import com.yalantis.ucrop.view.TransformImageView
import com.yalantis.ucrop.view.UCropView
import java.io.File
import java.io.IOException

/**
 * 裁剪图片
 */
class ClipPhotoActivity : IMBaseActivity<ClipPhotoBinding>
(R.layout.activity_clip_photo, R.id.tv_cancel, R.id.tv_sure) {

    //要裁剪的图片路径
    @JvmField
    @Autowired(name = "bundle_clip_path")
    var clipPath: String = ""

    /**
     * Both cropImageView and overlayView are taken from this view, not looked up by their own ids.
     */
    private val mUCropView: UCropView by ViewFinder.findActivityView(this, R.id.ucv_clipphoto)
    private var cropImageView: GestureCropImageView? = null
    private var overlayView: OverlayView? = null
    //输入的文件
    private var sourceUri: Uri? = null
    //输出的图片
    private var cacheFile: File? = null

    /**
     * Maximum output width and height in pixels; it stays 0 until initData sets it, and it must be
     * set before setupCropView applies it.
     */
    private var maxResultSize: Int = 0

    override fun initData() {
        // Must run before clipPath is read, otherwise clipPath keeps its empty default.
        ARouter.getInstance().inject(this)
        sourceUri = Uri.fromFile(File(clipPath))
        overlayView = mUCropView.overlayView

        // Decoding only checks that the file is a readable image; a null result finishes the
        // activity.
        val bitmap = BitmapFactory.decodeFile(clipPath)

        bitmap ?: finish()

        maxResultSize = PixelUtils.scaleSize(226)

        // The check bitmap is not needed afterwards, because the crop view loads from sourceUri
        // itself.
        bitmap?.recycle()

        // setupCropView must precede prepareCacheFile, which loads the image into cropImageView.
        setupCropView()

        prepareCacheFile()
    }


    override fun initStatusBar() {
        StatusBarHelper.setStatusBar(this, 0, null)
    }


    /**
     * 设置cropImageView
     */
    private fun setupCropView() {
        cropImageView = mUCropView.cropImageView

        // Only load completion matters: it fades the crop view to full opacity over 300 ms, while
        // rotate, scale and failure are ignored.
        cropImageView!!.setTransformImageListener(object : TransformImageView.TransformImageListener {
            override fun onRotate(v: Float) {}

            override fun onScale(v: Float) {}

            override fun onLoadFailure(e: Exception) {}

            override fun onLoadComplete() {
                mUCropView.animate().alpha(1f).setDuration(300).interpolator = AccelerateInterpolator()
            }

        })
        //设置个圆，其他地方显示为阴影
        overlayView?.setCircleDimmedLayer(true)
        //设置透明
        overlayView?.setCropFrameColor(Color.parseColor("#00ffffff"))
        //不需要网格
        overlayView?.setShowCropGrid(false)

        // Ratio 1f gives a square crop, and both sides are capped at maxResultSize.
        cropImageView?.setTargetAspectRatio(1f)
        cropImageView?.setMaxResultImageSizeX(maxResultSize)
        cropImageView?.setMaxResultImageSizeY(maxResultSize)
    }

    /**
     * 准备cache文件
     */
    private fun prepareCacheFile() {
        // The output always goes to the same head.png in the external cache directory; the
        // directory and file are created when missing.
        val cacheDir = externalCacheDir
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        cacheFile = File(cacheDir, "head.png")
        if (!cacheFile!!.exists()) {
            try {
                cacheFile?.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        // Hands the source and output URIs to the crop view; any exception is only printed.
        try {
            sourceUri?.let {
                cropImageView?.setImageUri(it, Uri.fromFile(cacheFile))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * 点击事件
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // Cancel finishes without setting a result.
            R.id.tv_cancel -> finish()
            R.id.tv_sure -> cropImage()
        }
    }

    /**
     * 裁剪操作
     */
    private fun cropImage() {

        //显示进度框
        val progressDialog = ProgressDialog(this)
        progressDialog.setCallback({ })
        // Not cancelable, so the dialog stays up until the crop callback dismisses it.
        progressDialog.setCancelable(false)
        progressDialog.show()

        cropImageView?.cropAndSaveImage(Bitmap.CompressFormat.PNG, 10, object : BitmapCropCallback {
            // Failure only dismisses the dialog, leaving the activity open so the user can retry
            // or cancel.
            override fun onCropFailure(t: Throwable) {
                progressDialog.dismiss()
            }

            // Returns the file path of resultUri under "path" with RESULT_OK, then closes.
            override fun onBitmapCropped(resultUri: Uri, imageWidth: Int, imageHeight: Int) {
                progressDialog.dismiss()
                val data = Intent()
                data.putExtra("path", resultUri.path)
                setResult(Activity.RESULT_OK, data)
                finish()
            }

        })
    }

}
