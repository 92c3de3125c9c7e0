/*
 * Binds GroupMember rows into item_group_member_remove with a type label whose visibility follows
 * an edit-mode flag and whose background follows who the member is. setEditMode sets the flag and
 * bindMember reads it; the signed-in user's id is fixed when the adapter is built.
 */
package com.zalnevik.imkotlin.ui.main.message.adapter

import android.content.Context
import android.view.View
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.db.GroupMember
import com.zalnevik.imkotlin.databinding.GroupMemberItemBinding3

class GroupMemRemoveAdapter(context: Context, listener: BaseBindingAdapter.OnItemClickListener<GroupMember>? = null, vararg clickIDs: Int) : BaseBindingAdapter<GroupMember, GroupMemberItemBinding3>(context, R.layout.item_group_member_remove, onItemClickListener = listener, clickIDs = *clickIDs) {

    private val context = context
    private val currentUserId = MoClient.getUserId().toLong()

    private var editMode = false

    override fun bindItem(holder: BaseBindingViewHolder<GroupMemberItemBinding3>, bean: GroupMember, i: Int) {
        bindMember(holder as BaseBindingViewHolder<GroupMemberItemBinding3>, bean as GroupMember, i)
    }

    /**
     * Stores the flag only; rows already bound keep their label until they are bound again.
     */
    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
    }

    fun bindMember(holder: BaseBindingViewHolder<GroupMemberItemBinding3>, bean: GroupMember, i: Int) {
        val typeText = holder.binding.typeText
        // Shown only in edit mode for types other than 0 and 1: type 2 in edit mode is VISIBLE,
        // while type 1 stays GONE.
        val visibility = if (editMode && bean.getUinType() != 0 && bean.getUinType() != 1) View.VISIBLE else View.GONE
        typeText.visibility = visibility
        // Ownership is checked first, so a type 2 member belonging to the current user still gets
        // yellow; the background is set even when the label is hidden.
        val background = when {
            bean.getBelongToUin() == currentUserId -> {
                R.drawable.shape_yellow_radius_bg
            }
            bean.getUinType() == 2 -> {
                R.drawable.shape_deep_gray_radius_bg
            }
            else -> {
                R.drawable.shape_green_radius_bg
            }
        }
        typeText.setBackgroundResource(background)
        // 16：布局数据变量的 BR id
        holder.binding.setVariable(16, bean)
    }
}
