/*
 * Row provider for voice posts, using friends_circle_item_voice. Beyond the common binding, it
 * registers friend_voice through addOnClickListener, next to the like and comment ids.
 */
package com.zalnevik.imkotlin.ui.discovery.adapter.provider

import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.disvovery.DataBean
import com.zalnevik.imkotlin.databinding.FriendsCircleItemBinding3
import com.zalnevik.imkotlin.ui.discovery.DiscoveryCallback

class VoiceProvider(listener: DiscoveryCallback) : FriendsCircleProvider<FriendsCircleItemBinding3>(listener) {
    override fun getLayoutId() = R.layout.friends_circle_item_voice
    override fun bindExtra(holder: BaseBindingViewHolder<out FriendsCircleItemBinding3>, data: DataBean, position: Int) {
        holder.addOnClickListener(R.id.friend_voice)
    }
}
