/*
 * Declares the callbacks that comment and reply rows raise when a comment, its more-replies link
 * or a reply is tapped or long-pressed.
 */
package com.zalnevik.imkotlin.ui.discovery.adapter

import com.zalnevik.imkotlin.bean.disvovery.CommentBean
import com.zalnevik.imkotlin.bean.disvovery.ReplyBean

interface CommentActionListener {

    fun onCommentClick(bean : CommentBean)

    fun onMoreRepliesClick(bean : CommentBean, position: Int)

    fun onCommentLongClick(bean: CommentBean)

    fun onReplyClick(bean: ReplyBean)

    fun onReplyLongClick(bean: ReplyBean)
}
