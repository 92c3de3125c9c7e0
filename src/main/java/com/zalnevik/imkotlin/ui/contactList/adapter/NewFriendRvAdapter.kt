/*
 * Binds User rows for the new-friends list. The base adapter inflates item_rv_new_friend, is given
 * the OnItemClickListener and calls bindItem, which delegates to bindUser to set the user on the
 * row's binding.
 */
package com.zalnevik.imkotlin.ui.contactList.adapter

import android.content.Context
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.core.db.User
import com.zalnevik.imkotlin.databinding.UserItemBinding

class NewFriendRvAdapter(context: Context, itemClickListener: BaseBindingAdapter.OnItemClickListener<User>) :
    BaseBindingAdapter<User, UserItemBinding>(context, R.layout.item_rv_new_friend, onItemClickListener = itemClickListener) {
    /**
     * Only delegates. The casts restate the declared types, so bindUser holds all the row logic.
     */
    override fun bindItem(holder: BaseBindingViewHolder<UserItemBinding>, item: User, position: Int) {
        bindUser(holder as BaseBindingViewHolder<UserItemBinding>, item as User, position)
    }

    fun bindUser(holder: BaseBindingViewHolder<UserItemBinding>, bean: User, position: Int) {
        // 16 is the data binding variable id of the item
        holder.binding.setVariable(16, bean)
    }
}
