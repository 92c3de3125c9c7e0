/*
 * Binds the shared part of every friends-circle feed row; subclasses supply the layout and may add
 * row-specific work in bindExtra. convert runs bindCommonInfo, then bindExtra, and only then hands
 * the bean to data binding. That order matters because bindCommonInfo writes the derived fields
 * address, likeStr and timeStr onto the bean, so the layout sees them filled in. It also registers
 * the like and comment click ids and sets up the comment list and the expandable content text.
 */
package com.zalnevik.imkotlin.ui.discovery.adapter.provider

import android.content.Context
import android.databinding.ViewDataBinding
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.framework.main.mvvm.adapter.delegate.ItemProvider
import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.BR
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.disvovery.DataBean
import com.zalnevik.imkotlin.ui.discovery.DiscoveryCallback
import com.zalnevik.imkotlin.ui.discovery.adapter.CommentAdapter
import com.zalnevik.imkotlin.utils.DateUtils
import com.zalnevik.imkotlin.widget.descovery.ExpandTextView

abstract class FriendsCircleProvider<T : ViewDataBinding>(private val commentListener: DiscoveryCallback) :
        ItemProvider<DataBean, BaseBindingViewHolder<out T>>() {
    val context: Context by lazy { App.getAppContext() }
    
    override fun convert(holder: BaseBindingViewHolder<out T>, data: DataBean, position: Int) {
        bindCommonInfo(holder, data, position)
        bindExtra(holder, data, position)
        // Set last, so the layout reads the fields that the two bind steps just wrote.
        holder.binding.setVariable(BR.bean, data)
    }
    
    open fun bindCommonInfo(holder: BaseBindingViewHolder<out T>, bean: DataBean, position: Int) {
        holder.addOnClickListener(R.id.friend_like, R.id.friend_comment)
        // The location's address replaces bean.address only when it is neither null nor empty;
        // otherwise bean.address keeps its value.
        bean.location?.apply { if (address != null && address != "") bean.address = address!! }
        
        //拼接点赞字符串
        bean.likes.foldIndexed("") { index, sum, likeBean ->
            when (index) {
                // Index 0 adds the bare name, 1 and 2 add comma-prefixed names, 3 adds "..." and
                // later likes add nothing. Likes A..E give "A,B,C..." and an empty list gives "".
                0 -> sum + likeBean.nick_name
                in 1..2 -> sum + "," + likeBean.nick_name
                3 -> sum + "..."
                else -> sum
            }
        }.apply { bean.likeStr = this }
        
        bean.timeStr = DateUtils.formatRelativeTime(bean.time)
        
        val commentsList = holder.itemView.findViewById<RecyclerView>(R.id.comment_details)
        // Each bind builds a new layout manager and CommentAdapter; this method passes the adapter
        // no comment data.
        commentsList.layoutManager = LinearLayoutManager(commentsList.context)
        commentsList.adapter = CommentAdapter(commentsList.context, commentListener)
        
        val expandText = holder.itemView.findViewById<ExpandTextView>(R.id.contentText)
        expandText.text = bean.content.text
    }
    
    open fun bindExtra(holder: BaseBindingViewHolder<out T>, data: DataBean, position: Int) {
    
    }
}
