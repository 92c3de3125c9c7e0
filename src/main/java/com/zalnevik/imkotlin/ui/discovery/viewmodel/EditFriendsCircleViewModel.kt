/*
 * Holds the editor state for a new friends-circle post and publishes it. publish checks for
 * content, then starts one upload chain: pictures, or a video cover followed by the video, or a
 * voice file. Each chain stores the uploaded URLs in pictures, videos or voices and ends in
 * sendCircle. sendCircle builds ReqFriendCircle from the observable fields and those lists and
 * posts it. On success it closes the activity and posts a sticky DiscoveryConstants event.
 */
package com.zalnevik.imkotlin.ui.discovery.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.databinding.ObservableArrayList
import android.databinding.ObservableField
import android.databinding.ObservableInt
import com.zalnevik.framework.main.mvvm.toast.showToast
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.framework.net.transformer.SchedulerTransformer
import com.zalnevik.imkotlin.bean.BaseResponse
import com.zalnevik.imkotlin.bean.disvovery.DataBean
import com.zalnevik.imkotlin.bean.disvovery.ReqFriendCircle
import com.zalnevik.imkotlin.bean.disvovery.ReqFriendCircle.PictureBean
import com.zalnevik.imkotlin.bean.disvovery.ReqFriendCircle.VideoBean
import com.zalnevik.imkotlin.bean.disvovery.ReqFriendCircle.VoiceBean
import com.zalnevik.imkotlin.data.api.SocialApi
import com.zalnevik.imkotlin.ui.discovery.DiscoveryConstants
import com.zalnevik.imkotlin.utils.OssUploader
import android.util.Log
import org.greenrobot.eventbus.EventBus
import retrofit2.Response

class EditFriendsCircleViewModel(application: Application, private val api: SocialApi) : BaseViewModel(application) {
    val images = ObservableArrayList<String>()
    // 视频
    val videoPath = ObservableField<String>()
    var videoCover = ObservableField<String>()
    var videoDuration = 0F
    // 音频
    var voicePath = ObservableField<String>()
    
    //文本
    val content = ObservableField<String>()
    
    //位置
    val location = ObservableField<DataBean.LocationBean>()
    // 权限
    val permission = ObservableInt()
    
    /**
     * These stay null until an upload chain fills them, and are sent as they are, so media types
     * that were not uploaded go out as null.
     */
    var pictures: ArrayList<PictureBean>? = null
    var videos: ArrayList<VideoBean>? = null
    var voices: ArrayList<VoiceBean>? = null
    
    init {
        permission.set(0)
    }
    
    fun publish(){
        getProgress().show("正在提交...")
        
        // The post is refused only when there are no images and the voice path, video path and
        // content are all null.
        if (images.size == 0 && voicePath.get() == null && videoPath.get() == null && content.get() == null) {
            toast.showToast("内容不能为空")
            getProgress().dismiss()
            return
        }
        // Images take priority, so when images exist the video and voice are not uploaded. A video
        // path without a cover falls through to the voice check.
        if (images.size > 0){//先上传图片
            uploadPictures()
        } else if (videoPath.get() != null && videoCover.get() != null) { //先上传视频
            uploadVideo(videoCover.get()!!)
        } else if (voicePath.get() != null) {//只上传音频
            // Voice has no cover, so an empty cover path is passed.
            uploadMedia(voicePath.get()!!, "")
        } else { //直接发布朋友圈
            sendCircle()
        }
    }
    
    @SuppressLint("CheckResult")
    private fun sendCircle() {
        // Without a chosen location, an empty LocationBean is still sent.
        val locationBean = ReqFriendCircle.LocationBean()
        if (location.get() != null) {
            locationBean.longitude = location.get()!!.longitude
            locationBean.latitude = location.get()!!.latitude
            locationBean.address = location.get()!!.address
        }
        val req = ReqFriendCircle(content.get(), permission.get(), locationBean, pictures, videos, voices)
        api.postFriendCircle(req).compose(SchedulerTransformer()).compose(bindToLifecycle<Response<BaseResponse>>()).subscribe({ response->
            if (response.isSuccessful && response.body()!= null){
                progress.dismiss()
                toast.showToast("发布成功")
                activity.finish()
                // Sticky, so a subscriber that registers after this activity finishes still
                // receives the event.
                EventBus.getDefault().postSticky(DiscoveryConstants())
            } else {
                progress.dismiss()
                toast.showToast("发布失败")
            }
        }){
            // On a network error the failure is only logged and the progress dismissed; no toast
            // is shown.
            throwable -> Log.e("error", throwable.message.toString())
            progress.dismiss()
        }

    }
    
    // 上传图片
    private fun uploadPictures() {
        // A fresh list on each attempt, so a repeated publish does not carry over earlier URLs.
        pictures = ArrayList()
        OssUploader.uploadFiles(getApplication(), images, object : OssUploader.UploadCompleteListener {
            override fun onComplete(success: List<String>, failure: List<String>) {
                // A partial upload still publishes, using only the URLs that succeeded; the post
                // is dropped only when every image fails.
                if (!success.isEmpty()) {
                    success.forEach { pictures!!.add(PictureBean(it)) }
                    sendCircle()
                } else {
                    toast.showToast("上传失败")
                    progress.dismiss()
                }
            }
        })
    }
    
    // 上传视频
    private fun uploadVideo(coverPath: String) {
        progress.show("正在提交...")
        // The uploaded cover URL becomes the video's cover. If the cover fails, the video is still
        // uploaded, with an empty cover.
        OssUploader.uploadAsync(getApplication(), coverPath).subscribe(
                {
                    uploadMedia(videoPath.get()!!, it)
                },
                {
                    toast.showToast("上传缩略图失败")
                    uploadMedia(videoPath.get()!!, "")
                }
        )
    }
    
    // 上传音频和视频
    private fun uploadMedia(filePath: String, coverPath: String) {
        progress.show("正在提交...")
        OssUploader.uploadAsync(getApplication(), filePath).subscribe(
                { url ->
                    com.cjt2325.cameralibrary.util.FileUtil.deleteFile(filePath)
                    // The media type comes from the URL suffix. Voice duration is videoDuration
                    // divided by 1000 and truncated, so 4500F gives "4", while a video keeps the
                    // raw float, "4500.0".
                    if (url.endsWith("amr")) {
                        voices = arrayListOf(VoiceBean(null, url, (videoDuration / 1000F).toInt().toString()))
                    } else {
                        videos = arrayListOf(VideoBean(null, url, videoDuration.toString(), coverPath))
                    }
                    sendCircle()
        },  {
                    toast.showToast("上传失败")
                    progress.dismiss()
                }
        )
    }
}
