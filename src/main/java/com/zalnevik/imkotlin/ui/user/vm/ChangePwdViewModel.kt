/*
 * Handles the change-password form by sending an instant-messaging packet instead of an HTTP call.
 * onSubmit checks that the new and confirmation fields match. It then hashes the current and new
 * passwords with SHA-256, wraps them in a ModifyPassReq, and posts the packet together with a
 * PublishSubject on the EventBus. The reply comes back through that subject and is passed to
 * GreetSuccessHandler or ErrorHandler, which call the local success or error lambdas.
 */
package com.zalnevik.imkotlin.ui.user.vm

import android.app.Application
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.view.View
import com.zalnevik.framework.im.bean.Message
import com.zalnevik.framework.im.utils.EncryptUtils
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.framework.net.http.ResponseObserver
import com.zalnevik.framework.net.transformer.LoadingTransformer
import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.data.message.SendMessageEvent
import com.zalnevik.imkotlin.data.packet.ModifyPassReq
import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import com.zalnevik.imkotlin.extensions.EmptyAction2
import com.zalnevik.imkotlin.extensions.ErrorHandler
import com.zalnevik.imkotlin.extensions.GreetSuccessHandler
import com.zalnevik.imkotlin.extensions.SubscribeObserverOne
import com.zalnevik.imkotlin.exception.IMException
import com.zalnevik.imkotlin.ui.user.UserProfileHelper
import com.trello.rxlifecycle2.LifecycleTransformer
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.EventBus

/**
 *  修改密码
 */
class ChangePwdViewModel(application: Application) : BaseViewModel(application) {

    // 当前密码
    val currentPwd = ObservableField("")

    // 新密码
    val newPwd = ObservableField("")

    // 确认密码
    val confirmPwd = ObservableField("")

    val loading = ObservableBoolean()

    /**
     * 提交新密码
     */
    fun onSubmit(v: View) {
        // All fields start as empty strings and nothing checks for emptiness, so empty input still
        // gets hashed and sent.
        val cPwd = currentPwd.get()!!
        val nPwd = newPwd.get()!!
        val coPwd = confirmPwd.get()!!

        // Only the new and confirmation fields are compared. A mismatch returns before any packet
        // is built.
        if (coPwd != nPwd) {
            toast.showToast("两次输入密码不一致")
            return
        }

        val clientPkg = MoClient.getClientPkg()
        // coPwd is hashed as the new password. After the check above it always equals nPwd.
        val packet: PacketCodec = ModifyPassReq(clientPkg,
            EncryptUtils.encryptSHA256ToString(cPwd),
            EncryptUtils.encryptSHA256ToString(coPwd))
        // On success, the progress dialog closes, a UserProfileHelper event is posted, and the
        // screen finishes.
        val onSuccess: (Message<ModifyPassReq>) -> Unit = {
            progress.dismiss()
            EventBus.getDefault().post(UserProfileHelper())
            toast.showToast(getApplication<App>().getString(R.string.hint_modify_pwd_success))
            activity.finish()
        }
        // The error path closes the progress dialog and shows either the error's message or the
        // reset-failed string.
        val onError: (IMException) -> Unit = {
            progress.dismiss()
            toast.showToast(it.message ?: getApplication<App>().getString(R.string.hint_reset_pwd_failed))
        }
        val onComplete: () -> Unit = EmptyAction2

        // 回复消息经由 subject 回传，再交给回调处理
        val subject = PublishSubject.create<Message<ModifyPassReq>>()
        val transformer: LifecycleTransformer<Message<ModifyPassReq>> = bindToLifecycle()
        val onNext = GreetSuccessHandler(this, onSuccess)
        val onFailure = ErrorHandler(onError)
        // The subscription must exist before the event is posted below. A PublishSubject does not
        // replay earlier emissions to subscribers that join later.
        subject.compose(LoadingTransformer<Message<ModifyPassReq>>(true))
            .compose(transformer)
            .subscribe(ResponseObserver(SubscribeObserverOne(onNext, onFailure, onComplete)))
        // If no EventBus subscriber handles SendMessageEvent, the subject never emits and none of
        // the callbacks run.
        EventBus.getDefault().post(SendMessageEvent(packet, subject))
    }
}
