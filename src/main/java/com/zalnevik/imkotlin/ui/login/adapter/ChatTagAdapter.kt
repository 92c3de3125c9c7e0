/*
 * Adapter that turns a caller-supplied list of ChatTag items into item_chat_tag rows via
 * ChatTagBinding2. It hands the list, layout and click listener to BaseBindingAdapter, which calls
 * bindItem for each row.
 */
package com.zalnevik.imkotlin.ui.login.adapter

import android.content.Context
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.ChatTagBinding2
import com.zalnevik.imkotlin.bean.user.ChatTag
import java.util.ArrayList

class ChatTagAdapter(private val context:Context,
                     list:ArrayList<ChatTag>,
                     onItemClickListener:BaseBindingAdapter.OnItemClickListener<ChatTag>):
        BaseBindingAdapter<ChatTag,ChatTagBinding2>(context,
                layoutId = R.layout.item_chat_tag,
                onItemClickListener= onItemClickListener,
                list = list){

    /**
     * Only the bean is set on the binding and the position i is unused, so a row's content depends
     * on its ChatTag alone.
     */
    override fun bindItem(holder: BaseBindingViewHolder<out ChatTagBinding2>, bean: ChatTag, i: Int) {
        holder.binding.setChatTag(bean)
    }


}
