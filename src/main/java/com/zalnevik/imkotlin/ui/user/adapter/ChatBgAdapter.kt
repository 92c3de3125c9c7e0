/*
 * Shows chat background images given as content URI strings. Each row decodes its URI into a
 * bitmap and gets a check mark when its URI equals the background stored in shared preferences
 * under CHAT_CONFIRM. Clicks go to the optional listener passed to the base adapter.
 */
package com.zalnevik.imkotlin.ui.user.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.ChatBackgroundItemBinding

/**
 * @packageName:com.zalnevik.imkotlin.ui.user.adapter
 * FileName:ChatBgAdapter
 * 说明:聊天背景列表
 */
class ChatBgAdapter(private val context: Context, list: ArrayList<String>, listener: BaseBindingAdapter.OnItemClickListener<String>?) : BaseBindingAdapter<String, ChatBackgroundItemBinding>(context, R.layout.chat_bg_item, list, listener) {
    override fun bindItem(holder: BaseBindingViewHolder<ChatBackgroundItemBinding>, bean: String, position: Int) {
        // If opening the stream or decoding it yields null, null is passed on and the image view
        // is cleared.
        val options = context.contentResolver.openInputStream(Uri.parse(bean))?.use { BitmapFactory.decodeStream(it) }
        holder.binding.ivItemChatBg.setImageBitmap(options)

        val chatBg = context.getSharedPreferences("Shared_Preferences_FILE_NAME",
                Context.MODE_PRIVATE).getString("CHAT_CONFIRM", "")


        // Both branches set visibility because rows are recycled and would otherwise keep an
        // earlier row's check mark.
        if (chatBg == bean) {
            holder.binding.ivItemChatBgCheck.visibility = View.VISIBLE
        }else{
            holder.binding.ivItemChatBgCheck.visibility = View.GONE
        }
    }

}
