/*
 * Binds text chat messages in three steps. Emoji codes in the content become expression spans,
 * links that the TextView's autolink finds become AutolinkSpan, and the bubble's background, text
 * style and link colour are set by message direction. Sent messages also show a status icon driven
 * by data.status. Long-clicks on the text and clicks on the status view are registered with the
 * holder, so the adapter's child listeners receive them.
 */
package com.zalnevik.imkotlin.ui.chat.adapter.message.provider.chat

import android.content.Context
import android.databinding.ViewDataBinding
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.databinding.MessageTextItemBinding
import com.zalnevik.imkotlin.core.vm.wrapper.MessageWrapper
import com.zalnevik.imkotlin.utils.AutolinkSpan
import com.zalnevik.imkotlin.utils.emoji.EmojiConversionUtils
import com.xm.xlog.XLog

class TextMessageProvider(list: List<MessageWrapper>, context: Context) : ChatMessageProvider<MessageTextItemBinding>(context, list) {
    override fun layoutId(): Int = R.layout.item_chat_text_layout

    override fun bindContent(parent: BaseBindingViewHolder<out ViewDataBinding>, binding: MessageTextItemBinding, data: MessageWrapper, position: Int) {
        parent.addOnLongClickListener(R.id.messageText)
        XLog.log("TextItemProvider", data.content + " " + data.localId)

        // After the converted text is set, reading it back picks up any URLSpans the TextView
        // added because its autoLinkMask was non-zero.
        val name = EmojiConversionUtils.getExpressionString(context, data.content)
        binding.messageText.text = name
        val spannable = binding.messageText.text

        // A copy is taken so the links can be read from the original text while the copy is
        // rebuilt.
        val spannableStringBuilder = SpannableStringBuilder(spannable)
        // All copied spans, both links and emoji, are removed, so only the spans added below stay
        // on the copy.
        spannableStringBuilder.clearSpans()

        // The return value is not used, so only changes this call makes to the builder itself
        // reach the view.
        EmojiConversionUtils.getExpressionString(context, spannableStringBuilder)

        // Re-apply the detected links as AutolinkSpan on the emoji-converted text
        if (spannable is Spannable) {
            // Link offsets are read from the original text and applied unchanged to the builder,
            // which holds a copy of that text.
            for (urlSpan in spannable.getSpans(0, spannable.length, URLSpan::class.java)) {
                val url = urlSpan.url
                // SPAN_EXCLUSIVE_INCLUSIVE lets the span grow to cover text inserted at its end.
                spannableStringBuilder.setSpan(AutolinkSpan(url),spannable.getSpanStart(urlSpan), spannable.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            // With the mask at zero, setting the text does not run Linkify again, which would add
            // new URLSpans next to the AutolinkSpans. Setting the mask back to Linkify.ALL
            // afterwards does not relink the text already set, but it does make the next bind of
            // this recycled view detect links.
            binding.messageText.autoLinkMask = 0
            binding.messageText.text = spannableStringBuilder
            binding.messageText.autoLinkMask = Linkify.ALL
        }
    }


    override fun bindReceivedMessage(parent: BaseBindingViewHolder<out ViewDataBinding>, binding: MessageTextItemBinding, data: MessageWrapper, position: Int) {
        super.bindReceivedMessage(parent, binding, data, position)
        // Received messages get the gray bubble. Sent messages get the blue one in bindSendStatus.
        binding.messageText.setBackgroundResource(R.drawable.shape_gray_f2_bubble)
        binding.messageText.setTextAppearance(context, R.style.message_chat_receiver_bubble)
        binding.messageText.setLinkTextColor(context.resources.getColor(R.color.blue))
    }

    override fun bindSendStatus(parent: BaseBindingViewHolder<out ViewDataBinding>, binding: MessageTextItemBinding, data: MessageWrapper, position: Int) {
        // Clicks on the status view go through the holder to the adapter's child click handling.
        parent.addOnClickListener(R.id.statusView)
        // A status of 4 or above hides the icon. Status 1 shows loading and 2 shows failure. Any
        // other value below 4 shows the icon with whatever image it already had.
        if (data.status >= 4) {
            binding.statusIcon.visibility = View.GONE
        }else{
            binding.statusIcon.visibility = View.VISIBLE
            when (data.status) {
                1 -> {
                    binding.statusIcon.setImageResource(R.drawable.ic_msg_status_loading)
                }
                2 -> {
                    binding.statusIcon.setImageResource(R.drawable.ic_msg_send_fail)
                }
            }
        }
        binding.messageText.setBackgroundResource(R.drawable.shape_blue_bubble)
        binding.messageText.setTextAppearance(context, R.style.message_chat_receiver_bubble)
        binding.messageText.setLinkTextColor(context.resources.getColor(R.color.blue))
    }


    override fun onChildClick(holder: BaseBindingViewHolder<out ViewDataBinding>, childBinding: MessageTextItemBinding, data: MessageWrapper, view: View, position: Int) {
        // Only delegates to the base class, so text messages add no click behaviour of their own.
        super.onChildClick(holder, childBinding, data, view, position)
    }
}
