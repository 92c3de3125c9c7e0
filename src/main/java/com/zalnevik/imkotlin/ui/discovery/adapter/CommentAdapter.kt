/*
 * Sets up a data-binding list adapter for CommentBean rows, inflating the comment item layout into
 * a SpannableTextBinding and keeping a context and an optional DiscoveryCallback.
 */
package com.zalnevik.imkotlin.ui.discovery.adapter

import android.content.Context
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.disvovery.CommentBean
import com.zalnevik.imkotlin.databinding.SpannableTextBinding
import com.zalnevik.imkotlin.ui.discovery.DiscoveryCallback

/**
 * The same layout and binding class serve CommentReplyAdapter, so both adapters bind into the same
 * contentText view.
 */
class CommentAdapter (private val context : Context, private val listener : DiscoveryCallback?) :
        BaseBindingAdapter<CommentBean, SpannableTextBinding>(context, R.layout.comment_item_layout) {
    override fun bindItem(holder: BaseBindingViewHolder<SpannableTextBinding>, bean: CommentBean, position: Int) {
    }

}
