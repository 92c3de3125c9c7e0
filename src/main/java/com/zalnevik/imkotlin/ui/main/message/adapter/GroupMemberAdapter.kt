/*
 * Binds GroupMember rows into item_group_member_detail, loading each avatar and turning members
 * with no user id into an invite entry. Only an item-click listener is taken; no click view ids
 * are forwarded.
 */
package com.zalnevik.imkotlin.ui.main.message.adapter

import android.content.Context
import com.bumptech.glide.Glide
import com.zalnevik.framework.main.mvvm.bind.ImageLoader
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.core.db.GroupMember
import com.zalnevik.imkotlin.databinding.GroupMemberItemBinding2

class GroupMemberAdapter : BaseBindingAdapter<GroupMember, GroupMemberItemBinding2> {

    private val context: Context;

    constructor(context: Context, listener: BaseBindingAdapter.OnItemClickListener<GroupMember>?) : super(context, R.layout.item_group_member_detail, onItemClickListener = listener) {

        this.context = context

    }

    override fun bindItem(holder: BaseBindingViewHolder<GroupMemberItemBinding2>, bean: GroupMember, i: Int) {
        val member = bean as GroupMember
        bindMember(holder as BaseBindingViewHolder<GroupMemberItemBinding2>, member, i)

    }

    fun bindMember(holder: BaseBindingViewHolder<GroupMemberItemBinding2>, bean: GroupMember, i: Int) {

        // A null or empty userId marks the invite entry: its alias reads 邀请 and Glide loads the
        // invite icon in place of a member avatar.
        if (bean.userId.isNullOrEmpty()) {
            holder.binding.aliasText.text = "邀请"
            Glide.with(holder.binding.avatarImage).load(R.drawable.ic_group_invite).into(holder.binding.avatarImage)
        } else {
            // Real members get their avatar through ImageLoader, with the msglist_defut_protrait
            // drawable passed along; aliasText is not set here.
            ImageLoader.ImageBindingAdapter.loadImage(holder.binding.avatarImage, bean.getAvatar(),
                    context.resources.getDrawable(R.drawable.msglist_defut_protrait), true)
        }

        // 16：布局数据变量的 BR id
        holder.binding.setVariable(16, bean)

    }

}
