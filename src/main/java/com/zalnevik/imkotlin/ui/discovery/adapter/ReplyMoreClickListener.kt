/*
 * Handles a tap on the more-replies link by notifying the comments adapter's listener with the
 * comment and its bind-time position. It then attaches a new CommentReplyAdapter to that row's
 * reply list.
 */
package com.zalnevik.imkotlin.ui.discovery.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.zalnevik.imkotlin.bean.disvovery.CommentBean

class ReplyMoreClickListener(val textView: TextView, val adapter: FriendsCircleCommentsAdapter, val bean: CommentBean, val position: Int, val repliesList: RecyclerView) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.listener.onMoreRepliesClick(bean, position)
        repliesList.adapter = CommentReplyAdapter(textView.context,adapter.listener)
    }
}
