/*
 * Shows a list of plain strings in the audit-hint item layout. Each row hands its string straight
 * to the layout binding, and the list given at construction is shown in order.
 */
package com.zalnevik.imkotlin.ui.user.adapter

import android.content.Context
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.TextItemBinding

/**
 * @packageName:com.zalnevik.imkotlin.ui.user.adapter
 * FileName:AuditHintAdapter
 * 说明: 用户审核未审核显示的文本列表
 */
class AuditHintAdapter(context: Context, list: ArrayList<String>) : BaseBindingAdapter<String, TextItemBinding>(context, R.layout.audient_hint_item_layout, list) {
    override fun bindItem(holder: BaseBindingViewHolder<TextItemBinding>, bean: String, position: Int) {
        holder.binding.setText(bean)
    }
}
