/*
 * Backs a chat screen for a single target. It loads or creates the conversation for targetId and
 * chatType, turns local image, video, location and audio inputs into MediaAttribute objects, and
 * passes them to MoClient.chatManager. It also routes to the profile or group-detail screens.
 * Callers should set targetId and chatType first, because every send, lookup and navigation reads
 * them when it runs. Send failures go through one shared errorCallback that logs and toasts, and
 * conversations reach observers through conversationLiveData.
 */
package com.zalnevik.imkotlin.ui.chat.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.databinding.ObservableInt
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.main.mvvm.toast.showToast
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.framework.net.transformer.SchedulerTransformer
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.chat.AddressBean
import com.zalnevik.imkotlin.bean.message.ChatMenuItemModel
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.build.MediaAttribute
import com.zalnevik.imkotlin.core.db.Conversation
import com.zalnevik.imkotlin.core.helper.GroupUtil
import com.zalnevik.imkotlin.exception.IMException
import com.xm.xlog.XLog
import io.reactivex.Observable
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class ChatViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Stays empty until the screen sets it, and loadConversation does nothing while it is blank.
     * openUserProfile and openGroupChat call toLong on it, so it must hold digits there.
     */
    var targetId = ""
    val chatType = ObservableInt()

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Uses the conversation already held by the conversation manager when there is one, and
     * creates one only on a miss. Both paths deliver through postValue, so the create callback can
     * run off the main thread.
     */
    fun loadConversation() {
        //创建会话对象
        if (targetId.isNotBlank()) {
            val conversatioin = MoClient.conversationManager.getConversatioin(targetId)
            if (conversatioin != null) { //如果内存中有会话对象则不用重新创建
                conversationLiveData.postValue(conversatioin)
                return
            }

            createConversationObservable().subscribe({
                conversationLiveData.postValue(it)
            }) {
                it as IMException
                // Forwards the IMException code and message, and uses "error" when the message is
                // null.
                error.postMessage(it.code, it.message ?: "error", -1)
            }
        }
    }

    private fun createConversationObservable(): Observable<Conversation> {
        return MoClient.conversationManager
            .createConversation(targetId, chatType.get())
    }

    /**
     * Holds the latest conversation from either branch of loadConversation.
     */
    val conversationLiveData = MutableLiveData<Conversation>()


    /**
     * 发送文字消息
     * @param text String
     */
    fun sendTextMessage2(text: String) {

        MoClient.chatManager
            .sendTextMessage(targetId, text, chatType.get(), errorCallback)
    }

    /**
     * 发送图片消息
     * @param attribute MediaAttribute
     */
    fun sendImageMessage2(attribute: MediaAttribute) {

        MoClient.chatManager
            .sendImageMessage(targetId, chatType.get(), attribute, errorCallback)
    }

    /**
     * 发送视频消息
     * @param attribute MediaAttribute
     */
    fun sendVideoMessage2(attribute: MediaAttribute) {
        MoClient.chatManager
            .sendVideoMessage(targetId, chatType.get(), attribute, errorCallback)
    }

    /**
     * 发送位置消息
     * @param attribute MediaAttribute
     */
    fun sendLocationMessage2(attribute: MediaAttribute) {
        MoClient.chatManager
            .sendLocationMessage(targetId, chatType.get(), attribute, errorCallback)
    }

    /**
     * 发送语音消息
     * @param attribute MediaAttribute
     */
    fun sendAudioMessage2(attribute: MediaAttribute) {
        MoClient.chatManager
            .sendAudioMessage(targetId, chatType.get(), attribute, errorCallback)
    }

    /**
     * A single lambda instance shared by all four send methods, so every send failure is reported
     * the same way.
     */
    private val errorCallback = { code: Int, message: String ->
        showError(code, message)
    }

    private fun showError(code: Int, message: String) {
        XLog.e("CHATVIEWMODEL", message)
        toast.showToast(message)
    }


    /**
     * Pairs a thumbnail path with a video file path for sendVideoFiles.
     */
    data class VideoBean(val thumbnail: String, val path: String)

    fun openUserProfile() {
        ARouter.getInstance()
            .build("/user/profile")
            .withLong("AR_BUNDLE_USER_UIN", targetId.toLong())
            .navigation()
    }

    /**
     * The Disposable returned by subscribe is not kept, which is why the CheckResult lint warning
     * is suppressed.
     */
    @SuppressLint("CheckResult")
    fun openGroupChat() {
        // The list holds only the current user's id, so the query asks whether this one user
        // belongs to the group targetId. An empty uinList in the reply is read as "not a member".
        val list = arrayListOf<Long>()
        list.add(MoClient.getUserId().toLong())
        GroupUtil.queryUserIsInLargeGroup(targetId.toLong(), list.size, list)
            .compose(SchedulerTransformer())
            .compose(bindToLifecycle())
            .subscribe({
                if (it.uinList.isEmpty()) {
                    toast.showToast("你已不是本群成员，不能操作")
                } else {
                    ARouter.getInstance()
                        .build("/group_detail/index1")
                        .withLong("AR_BUNDLE_CHAT_ID", targetId.toLong())
                        .withString("AR_BUNDLE_USER_UIN", MoClient.getUserId())
                        .navigation()
                }
            }, { toast.showToast(it.message ?: "error") })
    }

    fun sendImageFiles(vararg list: String) {
        val opts = BitmapFactory.Options()
        // decodeFile then fills only outWidth and outHeight and allocates no pixels. The same
        // Options object is reused, so each file overwrites the previous size. On a failed decode
        // both values are -1.
        opts.inJustDecodeBounds = true // 只读取图片尺寸
        list.forEach {
            BitmapFactory.decodeFile(it, opts)
            val attribute = MediaAttribute()
            attribute.width = opts.outWidth.toString()
            attribute.height = opts.outHeight.toString()
            attribute.originalObjectKey = it
            attribute.extension = File(it).extension
            attribute.isLocal = true
            // The original and thumbnail keys both point at the same local path, and isLocal marks
            // the image as not yet uploaded.
            attribute.thumbnailObjectKey = it
            sendImageMessage2(attribute)
        }
    }

    fun sendVideoFiles(vararg list: VideoBean) {
        list.forEach {
            val mediaPlayer = MediaPlayer()
            // prepare runs synchronously so getDuration returns milliseconds. The finally block
            // releases the player even if setDataSource or prepare throws.
            val duration = try {
                mediaPlayer.setDataSource(File(it.path).absolutePath)

                mediaPlayer.prepare()
                mediaPlayer.getDuration()
            } finally {
                mediaPlayer.release()
            }
            val format = SimpleDateFormat("mm:ss")
            // Formatting in UTC keeps the local time zone offset out of a plain duration. For
            // example, 75000 ms gives "01:15". Minutes do not go past 59, so 3661000 ms gives
            // "01:01".
            format.timeZone = TimeZone.getTimeZone("UTC")
            val d1 = Date(duration.toLong())
            val during = format.format(d1)

            val attribute = MediaAttribute()
            attribute.thumbnailObjectKey = it.thumbnail
            attribute.videoObjectKey = it.path
            attribute.during = during
            // Video attributes are sent with isLocal false, unlike images, locations and audio.
            attribute.isLocal = false

            sendVideoMessage2(attribute)
        }
    }

    /**
     * Does the same work as one iteration of sendVideoFiles, for a single cover and video pair.
     */
    fun sendVideoFile(cover: String, video: String) {
        val mediaPlayer = MediaPlayer()
        val duration = try {
            mediaPlayer.setDataSource(File(video).absolutePath)

            mediaPlayer.prepare()
            mediaPlayer.getDuration()
        } finally {
            mediaPlayer.release()
        }
        val format = SimpleDateFormat("mm:ss")
        format.timeZone = TimeZone.getTimeZone("UTC")
        val d1 = Date(duration.toLong())
        val during = format.format(d1)

        val attribute = MediaAttribute()
        attribute.thumbnailObjectKey = cover
        attribute.videoObjectKey = video
        attribute.during = during
        attribute.isLocal = false

        sendVideoMessage2(attribute)
    }

    fun sendLocationFile(cover: String, locatin: AddressBean) {

        val attribute = MediaAttribute()
        attribute.thumbnailObjectKey = cover
        // Latitude and longitude are copied from the address's latLonPoint, with the cover image
        // as thumbnail.
        val point = locatin.latLonPoint
        attribute.lat = point.latitude
        attribute.lon = point.longitude
        attribute.locationType = 1
        attribute.isLocal = true
        attribute.title = locatin.title //标题
        attribute.desc = locatin.street //描述
        sendLocationMessage2(attribute)
    }

    fun sendAudioFile(audioLength: Float, filePath: String) {

        val attribute = MediaAttribute()
        attribute.audioObjectKey = filePath
        // The Float length is widened to Double. The extension comes from the file name, so
        // "a.amr" gives "amr" and a name without a dot gives an empty string.
        attribute.length = audioLength.toDouble()
        attribute.extension = File(filePath).extension
        attribute.isLocal = true
        sendAudioMessage2(attribute)
    }

    val menuItems = arrayListOf<ChatMenuItemModel>()

    /**
     * Kotlin runs initializers and init blocks in source order. This block must stay below the
     * menuItems declaration, or it would add to a list that does not exist yet.
     */
    init {
        menuItems.add(
            ChatMenuItemModel(
                "照片",
                R.drawable.picture,
                "GRAPH"
            )
        )
        menuItems.add(
            ChatMenuItemModel(
                "拍照",
                R.drawable.photo,
                "PHOTO"
            )
        )
        menuItems.add(
            ChatMenuItemModel(
                "位置",
                R.drawable.location,
                "LOCATION"
            )
        )
    }

    companion object

}
