/*
 * Shared base for the profile timeline providers. bindItem runs bindContent, then the subclass
 * hook bindExtras, and finally puts the post into the layout's data variable. bindContent writes
 * display fields onto the DataBean itself and sets the emoji-converted text on the binding type
 * that matches the post's content. It tests video, then voice, then falls back to the default, the
 * same order the adapter uses.
 */
package com.zalnevik.imkotlin.ui.user.adapter.provider

import android.content.Context
import android.databinding.ViewDataBinding
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.framework.main.mvvm.adapter.delegate.ItemProvider
import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.bean.disvovery.DataBean
import com.zalnevik.imkotlin.databinding.DiscoveryItemBinding
import com.zalnevik.imkotlin.databinding.DiscoveryVoiceItemBinding
import com.zalnevik.imkotlin.databinding.FriendsCircleVideoBinding
import com.zalnevik.imkotlin.utils.DateUtils
import com.zalnevik.imkotlin.utils.emoji.EmojiConversionUtils

/**
 * @packageName:com.zalnevik.imkotlin.ui.user.adapter.provider
 * FileName:BaseUserTimeProvider
 * 说明: 用户详情页面动态列表基类
 */
abstract class BaseUserTimeProvider<T : ViewDataBinding> : ItemProvider<DataBean, BaseBindingViewHolder<out T>>() {
    /**
     * Resolved once, on first use, from the application context, so providers need no Context of
     * their own.
     */
    val context: Context by lazy {
        App.getAppContext()
    }

    override fun bindItem(holder: BaseBindingViewHolder<out T>, data: DataBean, position: Int) {
        bindContent(holder, data, position)
        bindExtras(holder, data, position)
        // 16: 布局数据变量的 BR id
        holder.binding.setVariable(16, data)
    }

    open fun bindExtras(holder: BaseBindingViewHolder<out T>, data: DataBean, position: Int) {}

    open fun bindContent(holder: BaseBindingViewHolder<out T>, bean: DataBean, position: Int) {
        // The bean itself is changed so the layout can read timeStr and address when it is bound.
        bean.timeStr = DateUtils.formatRelativeTime(bean.time)
        bean.let {
            // Without a location, the address field keeps whatever value it already had.
            if (it.location != null) { // 经纬度不为空显示
                it.address = it.location.address
            }


            when {
                it.content.video.isNotEmpty() -> {
                    holder.getBinding<FriendsCircleVideoBinding>().text.text = EmojiConversionUtils.getExpressionString(context, it.content.text)
                }
                it.content.voice.isNotEmpty() -> {
                    holder.getBinding<DiscoveryVoiceItemBinding>().contentView.text = EmojiConversionUtils.getExpressionString(context, it.content.text)
                }
                else -> {
                    holder.getBinding<DiscoveryItemBinding>().contentView.text = EmojiConversionUtils.getExpressionString(context, it.content.text)
                }
            }

            holder.binding.setVariable(16, bean)
        }
    }

}
