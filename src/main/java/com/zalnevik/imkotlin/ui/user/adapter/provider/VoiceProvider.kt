/*
 * Renders voice timeline posts. It registers the record area and the shared row controls for child
 * clicks. While the post's isPlaying flag is set, the voice icon shows a running animation;
 * otherwise it shows a still image. The icon therefore follows the flag each time the row is
 * bound.
 */
package com.zalnevik.imkotlin.ui.user.adapter.provider

import android.graphics.drawable.AnimationDrawable
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.disvovery.DataBean
import com.zalnevik.imkotlin.databinding.DiscoveryVoiceItemBinding
import com.xm.xlog.XLog

/**
 * @packageName:com.zalnevik.imkotlin.ui.user.adapter.provider
 * FileName:VoiceProvider
 * 说明: 用户详情页面动态列表渲染-音频
 */
class VoiceProvider : BaseUserTimeProvider<DiscoveryVoiceItemBinding>() {

    override fun bindExtras(holder: BaseBindingViewHolder<out DiscoveryVoiceItemBinding>, data: DataBean, position: Int) {
        holder.addOnClickListener(R.id.ll_record)

        holder.addOnClickListener(R.id.likes_detail)
        holder.addOnClickListener(R.id.friend_location_targeting)
        holder.addOnClickListener(R.id.fl_avator)
        holder.addOnClickListener(R.id.tv_name)
        if (data.isPlaying) {

            XLog.d("onVoicePlay", position.toString())
            // A fresh drawable is loaded on each bind and cast to AnimationDrawable, so
            // voice_anim_drawable must be an animation list.
            holder.binding.voiceIcon.setImageDrawable(holder.itemView.context.getDrawable(R.drawable.voice_anim_drawable))
            val anim = holder.binding.voiceIcon.drawable as AnimationDrawable
            anim.start()
        } else {
            holder.binding.voiceIcon.setImageResource(R.drawable.friend_voice02)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.user_time_linet_record_item_layout
    }
}
