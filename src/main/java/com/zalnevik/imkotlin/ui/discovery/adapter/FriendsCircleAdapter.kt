package com.zalnevik.imkotlin.ui.discovery.adapter

import android.content.Context
import com.zalnevik.framework.main.mvvm.adapter.BaseDelegateBindingAdapter
import com.zalnevik.framework.main.mvvm.adapter.delegate.ProviderDelegate
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.disvovery.DataBean
import com.zalnevik.imkotlin.ui.discovery.DiscoveryCallback
import com.zalnevik.imkotlin.ui.discovery.adapter.provider.PictureProvider
import com.zalnevik.imkotlin.ui.discovery.adapter.provider.VideoProvider
import com.zalnevik.imkotlin.ui.discovery.adapter.provider.VoiceProvider

/**
 * Shows feed entries through provider delegates, picking each row's layout from the kind of media
 * in its content.
 */
class FriendsCircleAdapter(mContext: Context, private val listener: DiscoveryCallback) :
        BaseDelegateBindingAdapter<DataBean>(mContext) {

    /**
     * The layout resource id doubles as the view type. Video takes precedence over voice: an entry
     * with both a video and a voice value gets the video layout, and one with neither gets the
     * plain item layout.
     */
    override fun getItemType(data : DataBean): Int {
        val content = data.content
        return if (content.video.isNotEmpty()) {
            R.layout.friends_circle_item_video
        } else if (content.voice.isNotEmpty()) {
            R.layout.friends_circle_item_voice
        } else {
            R.layout.friends_circle_item
        }
    }

    /**
     * All three providers receive the same DiscoveryCallback, so row events from every layout go
     * to one place.
     */
    override fun createProviderDelegate(): ProviderDelegate {
        return ProviderDelegate(PictureProvider(listener), VoiceProvider(listener), VideoProvider(listener))
    }
}
