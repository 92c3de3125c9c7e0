/*
 * Binds GroupMember rows into group_member_item with a remove button, a type label and a tappable
 * content area. The remove button reports through the item-click listener and the content area
 * through the child-click path, while edit mode and the signed-in user's id decide the label's
 * visibility and background.
 */
package com.zalnevik.imkotlin.ui.main.message.adapter

import android.content.Context
import android.view.View
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.db.GroupMember
import com.zalnevik.imkotlin.databinding.GroupMemberItemBinding

class GroupMemberDetailAdminsAdapter : BaseBindingAdapter<GroupMember, GroupMemberItemBinding> {

    private val context: Context

    private val currentUserId = MoClient.getUserId().toLong()

    private var editMode = false

    constructor(context: Context, listener: BaseBindingAdapter.OnItemClickListener<GroupMember>?) : super(context, R.layout.group_member_item, onItemClickListener = listener) {
        this.context = context
    }

    /** Rows report taps on their content as child clicks (see bindItem). */
    constructor(context: Context, listener: BaseBindingAdapter.OnItemChildClickListener<GroupMember>) : this(context, null as BaseBindingAdapter.OnItemClickListener<GroupMember>?) {
        // This runs after the primary constructor has left the item-click listener null, so with
        // this constructor remove-button taps reach no listener.
        setOnItemChildClickListener(listener)
    }

    override fun bindItem(holder: BaseBindingViewHolder<GroupMemberItemBinding>, bean: GroupMember, i: Int) {
        bindMember(holder as BaseBindingViewHolder<GroupMemberItemBinding>, bean as GroupMember, i)
    }

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
    }


    fun bindMember(holder: BaseBindingViewHolder<GroupMemberItemBinding>, bean: GroupMember, i: Int) {
        // A fresh listener is installed on every bind, so the captured bean and i match the row's
        // current item; the item-click listener is looked up at tap time.
        holder.binding.removeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                getOnItemClickListener()?.onItemClick(view, this@GroupMemberDetailAdminsAdapter, bean, i)
            }
        })

        val typeLabel = holder.binding.typeLabel
        val visibility = if (editMode && bean.getUinType() != 0 && bean.getUinType() != 1) View.VISIBLE else View.GONE
        typeLabel.visibility = visibility
        // The checks run in order: the current user's own member is yellow even at type 2, other
        // type 2 members are deep gray, and all others are green.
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
        typeLabel.setBackgroundResource(background)
        // 16：布局数据变量的 BR id
        holder.binding.setVariable(16, bean)
        // 使用item绑定点击事件
        holder.addOnItemClickListener(R.id.cl_content)
    }
}
