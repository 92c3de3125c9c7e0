/*
 * Binds Friend items into user_group_item rows via FriendItemBinding2, setting each bean as the
 * layout's data variable. Click handling is whatever the base adapter does with the forwarded
 * listener and clickIDs; this class adds none.
 */
package com.zalnevik.imkotlin.ui.main.message.adapter

import android.content.Context
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.message.Friend
import com.zalnevik.imkotlin.databinding.FriendItemBinding2

class CreateGroupUsersAdapter(context: Context, listener: BaseBindingAdapter.OnItemClickListener<Friend>? = null, vararg clickIDs: Int) : BaseBindingAdapter<Friend, FriendItemBinding2>(context, R.layout.user_group_item, onItemClickListener = listener, clickIDs = *clickIDs) {

    private val context = context

    override fun bindItem(holder: BaseBindingViewHolder<FriendItemBinding2>, bean: Friend, i: Int) {
        bindFriend(holder as BaseBindingViewHolder<FriendItemBinding2>, bean as Friend, i)
    }

    /**
     * Only the variable is set here, so any per-row state shown must live on the Friend itself.
     */
    fun bindFriend(holder: BaseBindingViewHolder<FriendItemBinding2>, bean: Friend, i: Int) {
        // 16：布局数据变量的 BR id
        holder.binding.setVariable(16, bean)
    }


}
