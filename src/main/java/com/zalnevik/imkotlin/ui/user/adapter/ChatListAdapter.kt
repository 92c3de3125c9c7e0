/*
 * Binds each Friend into a chat-list row and registers the row container for child clicks. Taps
 * are therefore reported through the base adapter's click mechanism rather than handled here.
 */
package com.zalnevik.imkotlin.ui.user.adapter

import android.content.Context
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.message.Friend
import com.zalnevik.imkotlin.databinding.FriendItemBinding

/**
 * @packageName:com.zalnevik.imkotlin.ui.user.adapter
 * FileName:ChatListAdapter
 * 说明:聊天人列表Adapter
 */
class ChatListAdapter(private val context: Context) : BaseBindingAdapter<Friend, FriendItemBinding>(context, R.layout.chat_list_item) {

    override fun bindItem(holder: BaseBindingViewHolder<FriendItemBinding>, bean: Friend, position: Int) {
        // 16: 布局数据变量的 BR id
        holder.binding.setVariable(16, bean)
        holder.addOnClickListener(R.id.cl_item)
    }
}
