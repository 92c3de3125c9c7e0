/*
 * Adapter that fills each item_chat_intro row with one ChatTag through the generated
 * ChatTagBinding and forwards row clicks to the given listener. Unlike ChatTagAdapter, it passes
 * no starting list to the base adapter.
 */
package com.zalnevik.imkotlin.ui.login.adapter

import android.content.Context
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.ChatTagBinding
import com.zalnevik.imkotlin.bean.user.ChatTag

class ChatIntroceAdapter(private val context:Context,
                         onItemClickListener:BaseBindingAdapter.OnItemClickListener<ChatTag>):
        BaseBindingAdapter<ChatTag,ChatTagBinding>(context, layoutId = R.layout.item_chat_intro,onItemClickListener= onItemClickListener){

    override fun bindItem(holder: BaseBindingViewHolder<out ChatTagBinding>, bean: ChatTag, i: Int) {
        holder.binding.setChatTag(bean)
    }


}
