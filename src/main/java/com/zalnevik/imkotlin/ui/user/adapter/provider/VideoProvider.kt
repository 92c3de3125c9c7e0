/*
 * Renders video timeline posts with the video item layout. Beyond the shared content binding, it
 * only registers child-click targets: the video frame plus the like, location, avatar and name
 * views.
 */
package com.zalnevik.imkotlin.ui.user.adapter.provider

import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.disvovery.DataBean
import com.zalnevik.imkotlin.databinding.FriendsCircleVideoBinding

/**
 * @packageName:com.zalnevik.imkotlin.ui.user.adapter.provider
 * FileName:VideoProvider
 * 说明: 用户详情页面动态列表渲染-视频
 */
class VideoProvider : BaseUserTimeProvider<FriendsCircleVideoBinding>() {

    override fun bindExtras(holder: BaseBindingViewHolder<out FriendsCircleVideoBinding>, data: DataBean, position: Int) {

        // The video container is the one click target this provider adds on top of those it shares
        // with the other providers.
        holder.addOnClickListener(R.id.fl_video)

        holder.addOnClickListener(R.id.likes_detail)
        holder.addOnClickListener(R.id.friend_location_targeting)
        holder.addOnClickListener(R.id.fl_avator)
        holder.addOnClickListener(R.id.tv_name)


    }
    override fun getLayoutId(): Int {
        return R.layout.user_time_linet_video_item_layout
    }
}
