/*
 * Holds the nickname, avatar key and account text that the Mine screen binds to. These can be
 * filled from two sources: the user manager's getUserInfo lookup, after which the values are read
 * from the client manager's current user, or its network lookup, which uses the emitted user
 * directly. Both paths apply the same rules: an empty nick falls back to the app name, the avatar
 * gets a fixed prefix, and the account label has the user id appended. requestPasswdSet posts an
 * is-password-set request on the EventBus and logs the status it gets back.
 */
package com.zalnevik.imkotlin.ui.main.mine

import android.annotation.SuppressLint
import android.app.Application
import android.databinding.ObservableField
import com.zalnevik.framework.im.bean.Message
import com.zalnevik.framework.main.mvvm.lifecycle.ViewModelEvent
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.framework.net.http.ResponseObserver
import com.zalnevik.framework.net.transformer.LoadingTransformer
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.data.message.SendMessageEvent
import com.zalnevik.imkotlin.data.packet.IsPasswdSetReq
import com.zalnevik.imkotlin.data.packet.IsPasswdSetResp
import com.zalnevik.imkotlin.extensions.EmptyCompletion
import com.zalnevik.imkotlin.extensions.ErrorDispatcher
import com.zalnevik.imkotlin.extensions.ImExceptionHandler
import com.zalnevik.imkotlin.extensions.RegisterSuccessHandler
import com.zalnevik.imkotlin.extensions.ResultCallback
import com.zalnevik.imkotlin.exception.IMException
import com.trello.rxlifecycle2.LifecycleTransformer
import com.xm.xlog.XLog
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.EventBus

class MineViewModel(val app: Application) : BaseViewModel(app) {

    val nickname = ObservableField<String>()
    val avatarUrl = ObservableField<String>()
    val accountText = ObservableField<String>()

    /**
     * Delegates directly to requestPasswdSet.
     */
    fun checkPasswdSet() {
        requestPasswdSet()
    }

    @SuppressLint("CheckResult")
    fun loadUserInfo() {
        // The emitted value is ignored; the fields are filled from clientManager.currentUser after
        // the lookup emits.
        MoClient.userManager.getUserInfo(MoClient.getUserId()).subscribe {
            val user = MoClient.clientManager.currentUser
            if (user.nick.isNotEmpty()) {
                nickname.set(user.nick)
            } else {
                nickname.set(app.getString(R.string.app_name))
            }
            avatarUrl.set(addOssPrefix(user.avatar))
            // The id is appended straight after the label string, so an id of 1024 shows as the
            // label followed by 1024.
            accountText.set(app.getString(R.string.mine_account) + user.id)
        }
    }

    fun refreshUserInfo() {
        // Here the user emitted by the network lookup itself supplies the fields.
        MoClient.userManager.getUserInfoForNet(MoClient.getUserId()).subscribe {
            if (it.nick.isNotEmpty()) {
                nickname.set(it.nick)
            } else {
                nickname.set(app.getString(R.string.app_name))
            }
            avatarUrl.set(addOssPrefix(it.avatar))
            accountText.set(app.getString(R.string.mine_account) + it.id)
        }
    }

    // Makes sure the avatar key carries the "OSS-AL-" prefix exactly once.
    private fun addOssPrefix(avatar: String): String {
        // "abc" becomes "OSS-AL-abc", "OSS-AL-abc" is returned unchanged, and an empty avatar
        // becomes just "OSS-AL-".
        if (avatar.startsWith("OSS-AL-")) {
            return avatar
        } else {
            return "OSS-AL-" + avatar
        }
    }

    fun requestPasswdSet() {
        val msg = IsPasswdSetReq(MoClient.getClientPkg())
        // The response stream is bound to ViewModelEvent.CLEAR, so it stops delivering once that
        // event is emitted.
        val transformer: LifecycleTransformer<Message<IsPasswdSetResp>> = bindUntilEvent(ViewModelEvent.CLEAR)
        val success: (Message<IsPasswdSetResp>) -> Unit = {
            XLog.log("密码设置 ->" + it.getBaseBody().status)
        }
        val error: (IMException) -> Unit = ImExceptionHandler(this)
        val complete: () -> Unit = EmptyCompletion
        // The response is delivered through this subject once the message has been sent.
        val subject = PublishSubject.create<Message<IsPasswdSetResp>>()
        val onSuccess = RegisterSuccessHandler(this, success)
        val onError = ErrorDispatcher(error)
        // The loading transformer wraps the stream before the lifecycle binding; ResultCallback
        // sends results to the success logger or to the ImExceptionHandler through
        // ErrorDispatcher.
        subject.compose(LoadingTransformer<Message<IsPasswdSetResp>>(true))
            .compose(transformer)
            .subscribe(ResponseObserver(ResultCallback<IsPasswdSetResp, Message<IsPasswdSetResp>>(onSuccess, onError, complete)))
        // Posting comes after the subscription because a PublishSubject replays nothing to later
        // subscribers.
        EventBus.getDefault().post(SendMessageEvent(msg, subject))
    }
}
