/*
 * Renders a list of replies as clickable text, one reply per line: the nickname, then replyText
 * and the target nickname when there is one, a full-width colon, and the content. setData stores
 * the list and enables LinkMovementMethod so that ClickableSpan handlers receive taps. It then
 * assigns the text built by the commentString getter, which rebuilds the spans on every read. Span
 * taps report 101 for the nickname, 102 for the target nickname and 103 for the content, along
 * with the reply index and bean. A tap elsewhere on the view reports 105, and the expanded flag
 * keeps a span tap from also producing 105.
 */
package com.zalnevik.imkotlin.widget.descovery

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.zalnevik.imkotlin.bean.disvovery.ReplyBean
import com.zalnevik.imkotlin.utils.emoji.EmojiConversionUtils

/**
 * 讨论大家的控件
 */
class CommentsTextView @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0)
    : TextView(context,attrs,defStyleAttr){

    private var itemClickListener: OnItemClickListener? =null
    private var replyBeans: List<ReplyBean>? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    private var expanded = false //刚点击过文字链接，忽略随后的整体点击
    /**
     * Caps how many replies are rendered, not how many wrapped lines appear: the loop stops after
     * index mMaxlines - 1, so six replies with the default 4 show replies 0 to 3. A value of 0 or
     * less never matches, and then all replies are shown.
     */
    var mMaxlines :Int=4//默认最大展示4行
    private var replyText :String?= "回复"
    private var linkColor = Color.parseColor("#2e6fab")
    private var contentColor = Color.parseColor("#999999")
    private var separatorColor = Color.parseColor("#999999")


    fun setData(mInfos: List<ReplyBean>){
        replyBeans = mInfos
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT

        // commentString reads replyBeans, so the list has to be stored before this line.
        text = commentString

        setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                if(expanded){
                    expanded = false
                }else{
                    // Reports 105 with the default index -1 and a null bean.
                    itemClickListener?.onItemClick(105)
                }
            }
        })
    }

    private val commentString: SpannableStringBuilder
        get() {
            val builder = SpannableStringBuilder()
            for (i in replyBeans!!.indices) {
                var mReplyBean = replyBeans!![i]
                var mToNickName = mReplyBean.to_nick_name
                var value: String

                if (mToNickName != null && mToNickName.isNotEmpty()) {
                    // Example: nick A, target B and content hi give A回复B：hi, of length 7. It is
                    // spanned as nickname [0,1), separator [1,3), target [3,4) and content [4,7),
                    // so the content span starts with the colon.
                    value = mReplyBean.nick_name + replyText + mToNickName + "：" + mReplyBean.content
                } else {
                    value = mReplyBean.nick_name + "：" + mReplyBean.content
                }

                var spannableString = SpannableString(value)

                //第一个昵称的ClickableSpan
                var first = 0
                var end = mReplyBean.nick_name.length

                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        expanded = true
                        if (itemClickListener != null) {
                            itemClickListener!!.onItemClick(101, i, replyBeans!![i])
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                        ds.color = linkColor
                    }
                }, first, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                first = mReplyBean.nick_name.length //回复 分割文字的颜色

                // This span covers replyText.length characters after the nickname, even when there
                // is no toNick, but never runs past the end of the text.
                spannableString.setSpan(
                        ForegroundColorSpan(separatorColor),
                        first,
                        minOf(mReplyBean.nick_name.length + replyText!!.length, value.length),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                if (mToNickName != null && mToNickName.isNotEmpty()) { //第二个昵称的ClickableSpan
                    first = mReplyBean.nick_name.length + replyText!!.length
                    end = mReplyBean.nick_name.length + replyText!!.length + mToNickName.length

                    spannableString.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            expanded = true
                            if (itemClickListener != null) {
                                itemClickListener!!.onItemClick(102, i, replyBeans!![i])
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            ds.isUnderlineText = false
                            ds.color = linkColor
                        }

                    }, first, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                }


                // When there is no target, end is still the nickname length, so the content span
                // begins right after the nickname and again includes the colon.
                first = end //内容的ClickableSpan
                end = value.length

                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        expanded = true
                        if (itemClickListener != null) {
                            itemClickListener!!.onItemClick(103, i, replyBeans!![i])
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                        ds.color = contentColor
                    }
                }, first, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                builder.append(EmojiConversionUtils.getExpressionString(context, spannableString))
                // Every reply kept, including the last, ends with this two-character break, which
                // the trim below relies on.
                builder.append("\r\n")

                if (i == mMaxlines - 1) {
                    break
                }
            }

            // On an empty list nothing was appended, and delete(-2, 0) would be out of range, so
            // the guard is needed.
            if (replyBeans!!.isNotEmpty()) { //去掉最后的回车
                builder.delete(builder.length - 2, builder.length)
            }
            return builder
        }

    //position为点击类型（101、102、103、105），index为回复的下标
    interface OnItemClickListener{
        fun onItemClick(position: Int, index: Int? = -1, bean: ReplyBean? = null)
    }

    companion object

}
