/*
 * Binds each comment row. It sets the emoji-expanded comment text, guards taps and long-presses
 * with a ClickGuardMovementMethod, attaches a nested reply list, and shows a more-replies link
 * when not all replies are loaded. Taps on the text, long-presses and the link all report to the
 * same CommentActionListener, and the nested CommentReplyAdapter receives that listener too. The
 * link uses a ReplyMoreClickListener that keeps this adapter, the bean, the position and the
 * nested list.
 */
package com.zalnevik.imkotlin.ui.discovery.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.disvovery.CommentBean
import com.zalnevik.imkotlin.databinding.CommentItemBinding
import com.zalnevik.imkotlin.utils.emoji.EmojiConversionUtils
import com.zalnevik.imkotlin.widget.descovery.ClickGuardMovementMethod

class FriendsCircleCommentsAdapter(private val context : Context, val listener: CommentActionListener) : BaseBindingAdapter<CommentBean, CommentItemBinding>(context, R.layout.item_friend_circle_detail_comment_layout) {
    override fun bindItem(holder: BaseBindingViewHolder<CommentItemBinding>, bean: CommentBean, position: Int) {
        holder.binding.contentText.text = EmojiConversionUtils.getExpressionString(holder.binding.contentText.context ,bean.content)

        val clickGuardMovementMethod = ClickGuardMovementMethod(holder.binding.contentText.context.resources.getColor(R.color.color_cccccc), holder.binding.contentText.context.resources.getColor(R.color.color_cccccc))
        holder.binding.contentText.movementMethod = clickGuardMovementMethod

        holder.binding.contentText.setOnClickListener { view ->

            if (clickGuardMovementMethod.isClickAllowed) {
                listener?.onCommentClick(bean)
            }
        }
        // Both branches return true, so a long-press is always consumed and never also acts as a
        // tap.
        holder.binding.contentText.setOnLongClickListener { view ->

            if (clickGuardMovementMethod.isClickAllowed) {
                listener?.onCommentLongClick(bean)
                true
            } else {
                true
            }

        }

        /*回复列表代码*/
        val repliesList = holder.binding.repliesList
        repliesList.layoutManager = LinearLayoutManager(repliesList.context)
        // Every bind attaches a new reply adapter, so a recycled row's nested list does not keep
        // the previous comment's adapter.
        repliesList.adapter = CommentReplyAdapter(repliesList.context,listener)
        repliesList.setHasFixedSize(true)

        val repliesText = holder.binding.repliesText
        // The link appears while fewer replies are loaded than the total count. For example, 2
        // loaded against a reply_num of 5 shows it, and 5 against 5 hides it.
        if (bean.replies.size < bean.reply_num) {
            repliesText.visibility = View.VISIBLE
        } else {
            repliesText.visibility = View.GONE
        }
        // The position captured here is the one at bind time and is passed unchanged to
        // onMoreRepliesClick.
        repliesText.setOnClickListener(ReplyMoreClickListener(repliesText, this, bean, position, repliesList))
        // data-binding variable id of the item layout
        holder.binding.setVariable(16, bean)
    }
}
