/*
 * Binds GroupMember items into group_member_item_layout avatar rows using
 * GroupMemberAvatarBinding2, with each member set whole as the layout's data variable. It takes
 * only an item-click listener, which the base adapter receives; no click view ids are passed.
 */
package com.zalnevik.imkotlin.ui.main.message.adapter

import android.content.Context
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.core.db.GroupMember
import com.zalnevik.imkotlin.databinding.GroupMemberAvatarBinding2

class GroupMemberIconAdapter : BaseBindingAdapter<GroupMember, GroupMemberAvatarBinding2> {

    private val context: Context;

    constructor(context: Context, listener: BaseBindingAdapter.OnItemClickListener<GroupMember>?) : super(context, R.layout.group_member_item_layout, onItemClickListener = listener) {

        this.context = context

    }

    override fun bindItem(holder: BaseBindingViewHolder<GroupMemberAvatarBinding2>, bean: GroupMember, i: Int) {
        val member = bean as GroupMember
        bindMember(holder as BaseBindingViewHolder<GroupMemberAvatarBinding2>, member, i)
    }

    /**
     * The row is driven only by the bean; i is ignored.
     */
    fun bindMember(holder: BaseBindingViewHolder<GroupMemberAvatarBinding2>, bean: GroupMember, i: Int) {
        // 16：布局数据变量的 BR id
        holder.binding.setVariable(16, bean)
    }

}
