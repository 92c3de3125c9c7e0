/*
 * Backs the chat background picker. bindActivity keeps a weak reference to the screen and seeds
 * imageUris with two bundled drawables as android.resource URIs. pickImage opens the gallery, and
 * openConfirm routes the chosen URI to the confirm screen. bindActivity must run first, because
 * getResourceUri and pickImage dereference the stored activity with !!.
 */
package com.zalnevik.imkotlin.ui.user.vm

import android.app.Application
import android.content.ContentResolver
import android.content.Intent
import android.databinding.ObservableArrayList
import android.net.Uri
import android.provider.MediaStore
import android.support.v4.app.ActivityCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.ui.user.ChatBackGroundActivity
import java.lang.ref.WeakReference

class ChatBackGroundViewModel(application: Application) : BaseViewModel(application) {

    /**
     * The reference is weak so the view model does not keep the activity alive. A null or
     * collected reference makes pickImage and getResourceUri throw.
     */
    private var activityRef: WeakReference<ChatBackGroundActivity>? = null

    // 聊天背景图片
    val imageUris = ObservableArrayList<String>()

    /**
     * 初始化数据
     */
    fun bindActivity(activity: ChatBackGroundActivity) {

        // This is set before the adds below because getResourceUri reads it. Each call appends the
        // two defaults again.
        activityRef = WeakReference(activity)
        // 默认图片
        imageUris.add(
            getResourceUri(R.drawable.welcome)
        )
        imageUris.add(
            getResourceUri(R.drawable.ic_friends_circle_bg)
        )
    }

    /**
     * 选择聊天背景图片
     */
    fun pickImage() {

        val intent = Intent(Intent.ACTION_PICK, null).apply {
            setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        }
        // The activity's result handling must match request code 955.
        ActivityCompat.startActivityForResult(
            activityRef?.get()!!, intent, 955, null
        )
    }

    /**
     * 设置聊天背景图片
     */
    fun openConfirm(uri: Uri?) {

        // A null uri turns into the string "null" and does not stop the navigation.
        val imageUri = uri.toString()
        ARouter.getInstance().build("/setting/chat/confirm/index")
            .withString("imageUri", imageUri)
            .navigation(
                activityRef?.get(), 9955
            )
    }

    /**
     * 获取默认资源图片Uri
     */
    private fun getResourceUri(resId: Int): String {

        val activity = activityRef?.get()!!
        val resources = activity.resources
        return Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE +
                    "://" + resources.getResourcePackageName(resId)
                    + '/' + resources.getResourceTypeName(resId)
                    + '/' + resources.getResourceEntryName(resId)
        ).toString()
    }
}
