package com.zalnevik.imkotlin.ui.chat

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.cjt2325.cameralibrary.JCameraView
import com.cjt2325.cameralibrary.listener.JCameraListener
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.utils.file.FileUtils

/**
 * The capture screen the chats open from "拍照" (request 160). The camera's view fills it; the photo
 * it takes is saved as a JPEG where the chat keeps its other stills (FileUtils.saveCoverBitmap) and
 * handed back as "picture", the extra the chats send as an image.
 * The chats also read "video" + "cover", but the menu item asks for a photo, so none is recorded.
 */
@Route(path = "/camera_video/index")
class CameraVideoActivity : AppCompatActivity() {

    private val cameraView by lazy { findViewById<JCameraView>(R.id.jcameraview) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_video)
        cameraView.setJCameraLisenter(object : JCameraListener {
            override fun captureSuccess(bitmap: Bitmap) {
                // An empty path means the photo was not written: the chat gets no result and sends nothing.
                val picture = FileUtils.saveCoverBitmap(this@CameraVideoActivity, bitmap)
                if (picture.isNotEmpty()) {
                    setResult(Activity.RESULT_OK, Intent().putExtra("picture", picture))
                }
                finish()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        cameraView.onResume()
    }

    override fun onPause() {
        cameraView.onPause()
        super.onPause()
    }
}
