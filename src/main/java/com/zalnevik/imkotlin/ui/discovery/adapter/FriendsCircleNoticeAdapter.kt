/*
 * Binds notice list entries by handing each bean to the item layout's binding variable, with no
 * other per-row logic.
 */
package com.zalnevik.imkotlin.ui.discovery.adapter

import android.content.Context
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.disvovery.NoticeBean
import com.zalnevik.imkotlin.databinding.NoticeItemBinding

class FriendsCircleNoticeAdapter(context: Context) : BaseBindingAdapter<NoticeBean.DataBean.ListBean, NoticeItemBinding>(context, R.layout.friends_circle_notice_item) {
    override fun bindItem(holder: BaseBindingViewHolder<NoticeItemBinding>, bean: NoticeBean.DataBean.ListBean, position: Int) {
        // data-binding variable id of the item layout
        holder.binding.setVariable(16, bean)
    }
}
