/*
 * Binds visitor log entries into rows and fills each row's tag strip. The base adapter inflates
 * visitor_item_layout, is given the click listener and click ids, and calls bindItem, which
 * delegates to bindVisitor. bindVisitor sets the item on the binding and, when chat tags exist,
 * gives llTag a FlowAdapter that inflates one chattag_item view per tag.
 */
package com.zalnevik.imkotlin.ui.contactList.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.address.AccessLogBean
import com.zalnevik.imkotlin.databinding.AccessLogItemBinding
import com.zalnevik.imkotlin.widget.flowlayout.FlowAdapter
import com.zalnevik.imkotlin.widget.flowlayout.FlowLayout

/**
 * clickIDs are passed on with the spread operator, so the base constructor receives them as its
 * own vararg.
 */
class VisitorRvAdapter(
    context: Context,
    itemClickListener: BaseBindingAdapter.OnItemClickListener<AccessLogBean.DataBean.ListBean>,
    vararg clickIDs: Int
) :
    BaseBindingAdapter<AccessLogBean.DataBean.ListBean, AccessLogItemBinding>(
        context,
        R.layout.visitor_item_layout,
        onItemClickListener = itemClickListener,
        clickIDs = *clickIDs
    ) {

    /**
     * Kept as a property so the anonymous FlowAdapter below can inflate tag views.
     */
    val context = context

    override fun bindItem(holder: BaseBindingViewHolder<AccessLogItemBinding>, item: AccessLogBean.DataBean.ListBean, position: Int) {
        bindVisitor(
            holder as BaseBindingViewHolder<AccessLogItemBinding>,
            item as AccessLogBean.DataBean.ListBean,
            position
        )
    }

    fun bindVisitor(
        holder: BaseBindingViewHolder<AccessLogItemBinding>,
        bean: AccessLogBean.DataBean.ListBean,
        position: Int
    ) {
        // 16 is the data binding variable id of the item
        holder.binding.setVariable(16, bean)
        val chatTag = bean.chat_tag
        // With a null chat_tag, the llTag adapter is not replaced.
        if (chatTag != null) {
            holder.binding.llTag.adapter = object : FlowAdapter<String>(chatTag) {
                override fun getView(layout: FlowLayout?, index: Int, s: String?): View {
                    // Inflated with attachToRoot false so the FlowLayout adds the view itself. A
                    // null tag shows as empty text.
                    val view =
                        LayoutInflater.from(this@VisitorRvAdapter.context)
                            .inflate(R.layout.chattag_item, layout, false)
                    view.findViewById<TextView>(R.id.tv_tag).text = s ?: ""

                    return view
                }

            }
        }
    }
}
