/*
 * Lists report reasons as single-choice rows. Tapping a row clears isSelect on every item, sets it
 * on the tapped item and redraws all rows, so after any tap exactly one item is selected.
 * getSelectedType reads the chosen item's type back out.
 */
package com.zalnevik.imkotlin.ui.user.adapter

import android.content.Context
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.user.ReasonItem
import com.zalnevik.imkotlin.databinding.ReasonItemBinding

/**
 * @packageName com.zalnevik.imkotlin.ui.user.adapter
 * FileName ReportReasonAdapter
 * @describe 举报原因
 */
class ReportReasonAdapter(context: Context, list: ArrayList<ReasonItem>) :
    BaseBindingAdapter<ReasonItem, ReasonItemBinding>(
        context,
        R.layout.report_reason_item_layout,
        list
    ) {

    override fun bindItem(
        holder: BaseBindingViewHolder<ReasonItemBinding>,
        bean: ReasonItem,
        position: Int
    ) {
        holder.binding.let {
            it.tvContent.text = bean.value
            it.rb.isChecked = bean.isSelect

            it.rootLayout.setOnClickListener {
                data.forEach { item ->
                    item.isSelect = false
                }
                bean.isSelect = true
                notifyDataSetChanged()
            }

        }
    }

    /**
     * Returns the type of the first selected item, or 0 when no item is selected, for example
     * before any tap.
     */
    fun getSelectedType(): Int {
        data.forEach {
            if (it.isSelect){
                return it.type
            }
        }
        return 0
    }
}
