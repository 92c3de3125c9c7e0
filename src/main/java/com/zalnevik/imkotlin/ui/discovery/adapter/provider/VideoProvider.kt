/*
 * Row provider for video posts, using friends_circle_item_video. Beyond the common binding, it
 * registers video_container through addOnClickListener, next to the like and comment ids.
 */
package com.zalnevik.imkotlin.ui.discovery.adapter.provider

import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.disvovery.DataBean
import com.zalnevik.imkotlin.databinding.FriendsCircleItemMediaBinding
import com.zalnevik.imkotlin.ui.discovery.DiscoveryCallback

class VideoProvider(listener: DiscoveryCallback) : FriendsCircleProvider<FriendsCircleItemMediaBinding>(listener) {
    override fun getLayoutId() = R.layout.friends_circle_item_video
    override fun bindExtra(holder: BaseBindingViewHolder<out FriendsCircleItemMediaBinding>, data: DataBean, position: Int) {
        holder.addOnClickListener(R.id.video_container)
    }
}
