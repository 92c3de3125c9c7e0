/*
 * Starts the system camera so that the photo is written to a new file in a folder named after the
 * app on external storage. The file's path is handed back so the caller can read the photo once
 * the result for Request_Camera arrives.
 */
package com.zalnevik.imkotlin.utils

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.content.FileProvider
import android.widget.Toast
import java.io.File

object CameraHelper {

    fun takePhoto(activity: Activity, Request_Camera: Int): String {

        val sdkVersion = Build.VERSION.SDK_INT
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        var imgFile: File
        if (isSdCardMounted()) {
            val imgFileDir = File(Environment.getExternalStorageDirectory(), activity.packageName + "/" + "image")
            if (!imgFileDir.exists()) imgFileDir.mkdirs()
            // The name is the current time in milliseconds plus ".jpg", so two calls in the same
            // millisecond would share one file.
            imgFile = File(imgFileDir, System.currentTimeMillis().toString() + ".jpg")
            // Below API 24 a plain file Uri is passed. From 24 on, a FileProvider content Uri is
            // used under the authority made of the package name plus ".fileProvider", which has to
            // match a provider the app declares.
            if (sdkVersion < 24) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imgFile))
            } else {
                val contentValues = ContentValues(1)
                contentValues.put(MediaStore.Images.Media.DATA, imgFile.absolutePath)
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(activity,
                                activity.packageName + ".fileProvider", imgFile))
            }
            activity.startActivityForResult(intent, Request_Camera)
            // The path is returned as soon as the camera is launched, and the file is only there
            // once the camera app has saved to it.
            return imgFile.absolutePath
        } else {
            // When storage is not mounted, only a toast is shown, no camera is started and an
            // empty path comes back.
            Toast.makeText(activity, "SD卡未挂载", Toast.LENGTH_SHORT).show()
            return ""
        }
    }

    //检测sd卡是否存在
    fun isSdCardMounted(): Boolean {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
    }
}
