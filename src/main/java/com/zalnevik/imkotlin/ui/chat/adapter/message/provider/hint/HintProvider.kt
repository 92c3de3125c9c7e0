/*
 * Binds hint rows and decides, for each one, whether its timestamp is shown. The first item always
 * shows it. Each later item passes the previous item's send time and its own to
 * PreferenceHelper.isOverFiveMinutes and stores the result in showTime before the wrapper is
 * handed to the binding.
 */
package com.zalnevik.imkotlin.ui.chat.adapter.message.provider.hint

import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.framework.main.mvvm.adapter.delegate.ItemProvider
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.core.vm.wrapper.MessageWrapper
import com.zalnevik.imkotlin.databinding.TimeTextBinding
import com.zalnevik.imkotlin.utils.PreferenceHelper

/**
 * **描述:** 展示自定义提示
 */
class HintProvider(private val messages: List<MessageWrapper>) : ItemProvider<MessageWrapper, BaseBindingViewHolder<out TimeTextBinding>>() {
    override fun bindItem(holder: BaseBindingViewHolder<out TimeTextBinding>, data: MessageWrapper, i: Int) {
        // Position 0 has no predecessor, so its time is always shown.
        if (i == 0) {
            data.showTime = true
        } else {
            // The index i - 1 assumes messages is the same list whose positions the adapter binds.
            // Otherwise the time would be compared with the wrong neighbour.
            val messageWrapper = messages[i - 1]
            val preTime = messageWrapper.msgSendTime
            val time = data.msgSendTime
            data.showTime = PreferenceHelper.isOverFiveMinutes(preTime, time)
        }
        // showTime is set before this call, so the layout reads the value decided above.
        holder.binding.setMessage(data)
    }
    override fun getLayoutId(): Int {
        return R.layout.item_chat_hint_layout
    }
}
