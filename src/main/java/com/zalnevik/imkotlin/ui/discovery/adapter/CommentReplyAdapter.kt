/*
 * Renders each reply as one spannable line: the sender, an optional separator and addressee, then
 * the content with emoji expressions expanded. The sender and addressee names are clickable spans
 * that open a user profile through ARouter. A tap or long-press elsewhere on the text goes to the
 * CommentActionListener, but only when the ClickGuardMovementMethod set on that view reports
 * isClickAllowed.
 */
package com.zalnevik.imkotlin.ui.discovery.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.disvovery.ReplyBean
import com.zalnevik.imkotlin.data.packet.UserInfo
import com.zalnevik.imkotlin.databinding.SpannableTextBinding
import com.zalnevik.imkotlin.utils.emoji.EmojiConversionUtils
import com.zalnevik.imkotlin.widget.descovery.ClickGuardMovementMethod
import com.zalnevik.imkotlin.widget.descovery.ColoredClickableSpan

class CommentReplyAdapter (val context : Context, val listener : CommentActionListener?) :
        BaseBindingAdapter<ReplyBean, SpannableTextBinding>(context, R.layout.comment_item_layout) {

    /**
     * A new ClickGuardMovementMethod is built for each bind, and both listeners read that same
     * instance. A recycled row therefore never checks the guard of the reply it showed before.
     */
    override fun bindItem(holder: BaseBindingViewHolder<SpannableTextBinding>, bean: ReplyBean, position: Int) {
        val userName = SpannableStringBuilder()
        userName.append(buildUserSpan(bean.nick_name, bean.uin))
        // The addressee part is added only for a non-empty to_nick_name, so a plain reply reads
        // "sender: content".
        if (bean.to_nick_name != null && bean.to_nick_name.isNotEmpty()) {
            userName.append(" 回复 ")
            userName.append(buildUserSpan(bean.to_nick_name, bean.to_uin))
        }
        // The ": " prefix goes through the emoji conversion along with the content, so it sits
        // right after the last name span.
        userName.append(EmojiConversionUtils.getExpressionString(context ,": ${bean.content}"))
        val clickGuardMovementMethod = ClickGuardMovementMethod(context.resources.getColor(R.color.color_cccccc), context.resources.getColor(R.color.color_cccccc))
        holder.binding.contentText.movementMethod = clickGuardMovementMethod
        holder.binding.contentText.setOnClickListener {

            if (clickGuardMovementMethod.isClickAllowed) {
                listener?.onReplyClick(bean)
            }
        }
        // When the guard blocks the press, returning true consumes it, so nothing else on the view
        // reacts to it.
        holder.binding.contentText.setOnLongClickListener {

            if (clickGuardMovementMethod.isClickAllowed) {
                listener?.onReplyLongClick(bean)
                false
            } else {
                true
            }
        }

        // data-binding variable id of the item layout
        holder.binding.setVariable(16, userName)
    }

    /**
     * Wraps a name in a colored span that covers its whole length, so tapping anywhere on the name
     * runs onClick.
     */
    fun buildUserSpan(textStr : String, userId : Int) : SpannableString {
        val niceNamesSpan = SpannableString(textStr)
        niceNamesSpan.setSpan(object : ColoredClickableSpan(context.resources.getColor(R.color.blue)) {
            override fun onClick(widget: View) {
                // The parameter is copied here before the local userId below shadows it. After
                // that, uin is the tapped user and userId is the logged-in user read from
                // preferences.
                val uin = userId
                var userId : Int? = null
                val shared = context.getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE)
                val userInfoStr = shared.getString("SHARED_USER_INFO", null)
                var userInfo : UserInfo? = null
                // A missing or empty stored string leaves userInfo null. userId then stays null
                // and never equals uin.
                if (userInfoStr != null && userInfoStr.isNotEmpty()) {
                    userInfo = Gson().fromJson(userInfoStr, UserInfo::class.java)
                }
                if (userInfo != null) {
                    userId = userInfo.uin.toInt()
                }
                // Navigation is skipped only when the tapped uin matches the stored user. For
                // example, a stored uin of 1001 and a tap on user 1001 do nothing, while a tap on
                // user 1002 opens the profile with 1002 as a Long.
                if (uin != userId) {
                    ARouter.getInstance().build("/user/profile").withLong("AR_BUNDLE_USER_UIN", uin.toLong()).navigation()
                }
            }
        }, 0, niceNamesSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return niceNamesSpan
    }
}
