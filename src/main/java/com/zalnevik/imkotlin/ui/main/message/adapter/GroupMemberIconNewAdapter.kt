/*
 * Binds GroupMember items through GroupMemberAvatarBinding2 by setting each member as the layout's
 * data variable; bindItem forwards to bindMember.
 */
package com.zalnevik.imkotlin.ui.main.message.adapter

import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.core.db.GroupMember
import com.zalnevik.imkotlin.databinding.GroupMemberAvatarBinding2

/**
 * The no-argument constructor is protected and passes the base null, 0, null and null, giving it
 * no context and layout id 0.
 */
class GroupMemberIconNewAdapter protected constructor() : BaseBindingAdapter<GroupMember, GroupMemberAvatarBinding2>(null, 0, null, null) {

    override fun bindItem(holder: BaseBindingViewHolder<GroupMemberAvatarBinding2>, bean: GroupMember, i: Int) {
        val member = bean as GroupMember
        bindMember(holder as BaseBindingViewHolder<GroupMemberAvatarBinding2>, member, i)
    }

    fun bindMember(holder: BaseBindingViewHolder<GroupMemberAvatarBinding2>, bean: GroupMember, i: Int) {
        // 16：布局数据变量的 BR id
        holder.binding.setVariable(16, bean)
    }
}
