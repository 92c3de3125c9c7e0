/*
 * Base provider for chat message rows. bindItem takes the row's typed binding from the root view's
 * tag and runs bindTimeAndAvatar, which sets the time and avatar flags, wires the send status or
 * the received side, and registers click ids. It then runs the subclass's bindContent and finally
 * hands the wrapper to data binding. Clicks come back through onClick: the avatar opens a user
 * profile under group visibility rules, the content area goes to onChildClick, and the status icon
 * triggers a resend. The constructor list is indexed by adapter position, so it must hold the rows
 * in the order they are displayed.
 */
package com.zalnevik.imkotlin.ui.chat.adapter.message.provider.chat

import android.content.Context
import android.databinding.ViewDataBinding
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.framework.main.mvvm.adapter.delegate.ItemProvider
import com.zalnevik.framework.widget.ex.IToast
import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.db.Message
import com.zalnevik.imkotlin.core.helper.GroupUtil
import com.zalnevik.imkotlin.core.helper.UserUtil
import com.zalnevik.imkotlin.core.vm.wrapper.MessageWrapper
import com.zalnevik.imkotlin.utils.PreferenceHelper
import com.zalnevik.imkotlin.widget.dialog.CommenShowDialog

import es.dmoral.toasty.Toasty

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable

abstract class ChatMessageProvider<V : ViewDataBinding>(private val activitycontext: Context,
                                                        private val list: List<MessageWrapper>)
    : ItemProvider<MessageWrapper, BaseBindingViewHolder<out ViewDataBinding>>() {

    val context: Context by lazy { App.getAppContext() }
    val mUserId by lazy { MoClient.getUserId() }

    override fun bindItem(holder: BaseBindingViewHolder<out ViewDataBinding>, data: MessageWrapper, position: Int) {

        // The root tag must hold a binding of type V, or this cast throws ClassCastException. The
        // flags are set before setVariable so the bound layout sees the showTime and showAvatar
        // values for this row.
        val binding = holder.binding.root.tag as V
        bindTimeAndAvatar(holder, binding, data, position)
        bindContent(holder, binding, data, position)
        // 16 is the data-binding variable id the message is bound to
        binding.setVariable(16, data)
        holder.binding.setVariable(16, data)

    }

    /**
     * Avatar is always shown. Time shows on the first row, and on later rows only when
     * isOverFiveMinutes is true for the previous and current send times. For example, position 3
     * compares list[2] with this message.
     */
    open  fun bindTimeAndAvatar(parent: BaseBindingViewHolder<out ViewDataBinding>, binding: V, data: MessageWrapper, position: Int) {
        when (position) {
            0 -> {
                data.showAvatar = true
                data.showTime = true
            }
            else -> {
                val previousMsg = list[position - 1]
                data.showAvatar = true
                data.showTime = PreferenceHelper.isOverFiveMinutes(previousMsg.msgSendTime, data.msgSendTime)
            }
        }
        when {
            // Only the current user's own messages get the status icon wired up. Other messages go
            // to bindReceivedMessage, which does nothing by default.
            isSentByMe(data) -> bindSendStatus(parent, binding, data, position)
            else -> bindReceivedMessage(parent, binding, data, position)
        }
        // Registers clicks on the avatar and content, plus a long click on the content, each time
        // a row is bound.
        addClickListeners(parent)
    }

    open  fun addClickListeners(parent: BaseBindingViewHolder<out ViewDataBinding>) {
        parent.addOnClickListener(R.id.avatarImage, R.id.contentLayout)
        parent.addOnLongClickListener(R.id.contentLayout)
    }

    open  fun bindSendStatus(parent: BaseBindingViewHolder<out ViewDataBinding>, binding: V, data: MessageWrapper, position: Int) {
        parent.addOnClickListener(R.id.statusView)
        val imageView = parent.binding.root.findViewById<ImageView>(R.id.statusView)
        imageView?.visibility = if (data.status < 4) View.VISIBLE else View.INVISIBLE //1代表发送中  2代表发送失败

        // With the visibility rule above, status 1 shows the loading icon and 2 shows the failure
        // icon. Tapping the icon reaches resendMessage through onClick.
        when (data.status) {
            1 -> imageView?.setImageResource(R.drawable.ic_msg_status_loading)
            2 -> imageView?.setImageResource(R.drawable.ic_msg_send_fail)
        }
    }

    fun isSentByMe(data: Message): Boolean {
        // mUserId is read lazily once per provider and compared with the message's senderId.
        return mUserId == data.senderId
    }

    override fun onClick(view: View, holder: BaseBindingViewHolder<out ViewDataBinding>, data: MessageWrapper, position: Int) {
        when (view.id) {
            R.id.avatarImage -> {
                // Both branches give the sender's id, because isSentByMe means mUserId equals
                // senderId.
                var userId = if (isSentByMe(data)) mUserId else data.senderId
                // ids of 100000000 and above belong to group conversations
                if (data.belongToId.toLong() >= 100000000) {
                    val group = GroupUtil.findFromLocal(data.belongToId)
                    if (group != null) {

                        // If the group's viewProfileChatSet is not 1, members of type 1 or 2 pass
                        // straight through. Anyone else may open only a locally known user with
                        // userStatus 5; otherwise a tip dialog appears and no profile opens.
                        if(group.viewProfileChatSet!=1) {
                            when {
                                group.currentMember != null && (group.currentMember!!.memberType==1 || group.currentMember!!.memberType==2)->{

                                }
                                else->{
                                    val user = UserUtil.findFromLocal(userId)
                                    if (user == null || user.userStatus != 5) {
                                        CommenShowDialog
                                            .create(
                                                activitycontext,
                                                activitycontext.getString(R.string.dialog_tip),
                                                activitycontext.getString(R.string.group_manage_mem_setting_tip_content),
                                                confirm = activitycontext.getString(R.string.known))
                                            { _ -> }.show()
                                        return
                                    }
                                }
                            }
                        }
                        // The current user's own profile is never opened from a group chat.
                        if(userId!=MoClient.getUserId()) {
                            openUserProfile(userId, position)
                        }
                    }
                } else {
                    // In non-group chats, the profile opens only when the user is in the local
                    // user cache, using that record's id.
                    val user = MoClient.userManager.getLocalUserById(userId)
                    if (user != null) {
                        openUserProfile(user.id, position)
                    }
                }

            }
            R.id.contentLayout -> {
                // The tag is cast to V again here, so the same tag rule as in bindItem applies.
                onChildClick(holder, holder.binding.root.tag as V, data, view, position)
            }

            R.id.statusView -> {
                resendMessage(data)
            }
        }
    }

    private fun resendMessage(message: Message) {

        // chatType 2 maps to resend type 2, and every other chat type maps to 1.
        val type = if (message.chatType == 2) 2 else 1

        // Only failed messages (status 2) are retried. Taps on a loading icon do nothing.
        if (message.status == 2) {
            MoClient.chatManager.retrySendMessage(
                type,
                message.localId)
            { _, msg ->
               Observable.just(msg)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // With toastType fixed to NORMAL, the text appears as a normal Toasty
                        // toast with no icon.
                        val toastType = IToast.NORMAL
                        val icon: Drawable? = null
                        when (toastType) {
                            IToast.NORMAL -> Toasty.normal(context, it, Toast.LENGTH_SHORT, icon, false).show()
                            IToast.INFO -> Toasty.info(context, it, Toast.LENGTH_SHORT, false).show()
                            IToast.SUCCESS -> Toasty.success(context, it, Toast.LENGTH_SHORT, false).show()
                            IToast.WARING -> Toasty.warning(context, it, Toast.LENGTH_SHORT, false).show()
                            IToast.ERROR -> Toasty.error(context, it, Toast.LENGTH_SHORT).show()
                            else -> Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
                        }
                    }
            }
        }
    }

    open  fun openUserProfile(id: String, postion: Int) {
        // id must parse as a Long, or toLong throws NumberFormatException.
        ARouter.getInstance().build("/user/profile")
            .withLong("AR_BUNDLE_USER_UIN", id.toLong())
            .navigation()
    }

    /**
     * No-op by default. Subclasses override it to handle taps on the content area.
     */
    open fun onChildClick(
        holder: BaseBindingViewHolder<out ViewDataBinding>,
        childBinding: V,
        data: MessageWrapper,
        view: View, position: Int) {}

    /**
     * Called by bindItem after bindTimeAndAvatar and before the data-binding variable is set.
     */
    abstract fun bindContent(
        parent: BaseBindingViewHolder<out ViewDataBinding>,
        binding: V, data: MessageWrapper,
        position: Int)

    open  fun bindReceivedMessage(
        parent: BaseBindingViewHolder<out ViewDataBinding>,
        binding: V,
        data: MessageWrapper,
        position: Int) {}
}
