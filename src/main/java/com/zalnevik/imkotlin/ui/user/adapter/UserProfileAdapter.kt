/*
 * Drives the user-profile post timeline by choosing a layout for each post and handing rendering
 * to one of three providers. A post with a video gets the video layout, otherwise one with a voice
 * entry gets the voice layout, and every other post gets the picture layout. These ids are the
 * same ones the providers return from getLayoutId.
 */
package com.zalnevik.imkotlin.ui.user.adapter

import android.content.Context
import com.zalnevik.framework.main.mvvm.adapter.BaseDelegateBindingAdapter
import com.zalnevik.framework.main.mvvm.adapter.delegate.ProviderDelegate
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.disvovery.DataBean
import com.zalnevik.imkotlin.ui.user.adapter.provider.PictureProvider
import com.zalnevik.imkotlin.ui.user.adapter.provider.VideoProvider
import com.zalnevik.imkotlin.ui.user.adapter.provider.VoiceProvider

/**
 * @packageName:com.zalnevik.imkotlin.ui.user.adapter
 * FileName:UserProfileAdapter
 * 说明: 用户详情页面动态列表
 */
class UserProfileAdapter(private val context: Context) : BaseDelegateBindingAdapter<DataBean>(context) {
    override fun getItemType(data: DataBean): Int {
        val content = data.content
        // Order matters here: a post with both a video and a voice entry is treated as a video
        // post.
        return when {
            content.video.isNotEmpty() -> R.layout.user_time_linet_video_item_layout
            content.voice.isNotEmpty() -> R.layout.user_time_linet_record_item_layout
            else -> R.layout.user_time_linet_item_layout
        }
    }

    override fun createProviderDelegate(): ProviderDelegate {
        return ProviderDelegate(VideoProvider(), VoiceProvider(), PictureProvider())
    }
}
