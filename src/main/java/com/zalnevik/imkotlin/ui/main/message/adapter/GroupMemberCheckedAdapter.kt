/*
 * Binds GroupMember items into checked_group_member_item rows via GroupMemberAvatarBinding,
 * handing each member to the layout as its data variable. The listener and clickIDs pass unchanged
 * to the base adapter.
 */
package com.zalnevik.imkotlin.ui.main.message.adapter

import android.content.Context
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.core.db.GroupMember
import com.zalnevik.imkotlin.databinding.GroupMemberAvatarBinding

class GroupMemberCheckedAdapter(context: Context, listener: BaseBindingAdapter.OnItemClickListener<GroupMember>? = null, vararg clickIDs: Int) : BaseBindingAdapter<GroupMember, GroupMemberAvatarBinding>(context, R.layout.checked_group_member_item, onItemClickListener = listener, clickIDs = *clickIDs) {

    private val context = context


    override fun bindItem(holder: BaseBindingViewHolder<GroupMemberAvatarBinding>, bean: GroupMember, i: Int) {
        bindMember(holder as BaseBindingViewHolder<GroupMemberAvatarBinding>, bean as GroupMember, i)
    }

    /**
     * Nothing besides the variable is touched, so the layout alone decides which member fields
     * appear, whatever the position i.
     */
    fun bindMember(holder: BaseBindingViewHolder<GroupMemberAvatarBinding>, bean: GroupMember, i: Int) {
        // 16：布局数据变量的 BR id
        holder.binding.setVariable(16, bean)
    }
}
