/*
 * Drives a phone-verification screen: it requests an SMS code, runs a 60-second resend countdown,
 * checks the entered code and then opens the reset page. Both requests are posted on the EventBus
 * as a SendMessageEvent that carries a PublishSubject. The reply arrives through that subject,
 * passes through a loading transformer and a lifecycle binding, and reaches a ResponseObserver
 * whose listener forwards it to local success and error lambdas. The subscription is made before
 * the post, because a PublishSubject delivers only to subscribers that already exist. The
 * observable fields are the state shared with the bound layout.
 */
package com.zalnevik.imkotlin.ui.login

import android.app.Application
import android.content.Context
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.zalnevik.framework.im.bean.Message
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.framework.net.http.ResponseListener
import com.zalnevik.framework.net.http.ResponseObserver
import com.zalnevik.framework.net.transformer.LoadingTransformer
import com.zalnevik.framework.net.transformer.SchedulerTransformer
import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.data.packet.SendSmsReq
import com.zalnevik.imkotlin.data.packet.SendSmsResp
import com.zalnevik.imkotlin.data.packet.SmsCheckReq
import com.zalnevik.imkotlin.data.packet.SmsCheckResp
import com.zalnevik.imkotlin.data.packet.UserInfo
import com.zalnevik.imkotlin.data.message.SendMessageEvent
import com.zalnevik.imkotlin.exception.IMException
import com.trello.rxlifecycle2.LifecycleTransformer
import com.xm.xlog.XLog
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class InvadeCodeViewModel(app:Application) : BaseViewModel(app)
{
    /**
     * Holds the latest countdown subscription, assigned in the send success handler and readable
     * through getCountdownDisposable.
     */
    private var countdownDisposable: Disposable? = null
    /**
     * Starts as "+86" with the plus sign; updateCanModifyPhone overwrites it with "+" followed by
     * the cached user's langCode.
     */
    val langCode : ObservableField<String> =  ObservableField("+86")
    val phone : ObservableField<String> =  ObservableField("")
    val verifyCode : ObservableField<String> =  ObservableField()
    val verifyFailed: ObservableField<Boolean> = ObservableField(false)
    val countingDown: ObservableField<Boolean> = ObservableField(false)
    /**
     * Initial button label, restored when the countdown reaches zero.
     */
    val sendButtonText: ObservableField<String> = ObservableField(getApplication<App>().getString(R.string.send_message))
    val canModifyPhone: ObservableBoolean = ObservableBoolean()
    private var userInfo : UserInfo? = null

    init
    {
        // Reads the cached user JSON from private preferences; a missing or empty value leaves
        // userInfo null.
        val u = getApplication<App>().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).getString("SHARED_USER_INFO", null)
        userInfo = if(u==null || u.isEmpty()) null else Gson().fromJson(u, UserInfo::class.java)
    }

    /**
     * When modify is false, phone and langCode are filled from the cached user; when it is true or
     * no user is cached, the fields keep their current values.
     */
    fun updateCanModifyPhone(modify: Boolean)
    {
        canModifyPhone.set(modify)
        if(modify) return
        userInfo?.let {
            phone.set(it.phoneNumber)
            langCode.set("+${it.langCode}")
        }
    }

    /**
     * The non-null assertions rely on phone and langCode holding values; both fields are created
     * non-null.
     */
    fun onSendSmsClick(v: View){requestSmsCode(v, phone.get()!!, langCode.get()!!)}
    fun submitVerifyCode(){checkSmsCode(phone.get()!!, langCode.get()!!)}
    fun setCountdownDisposable(value: Disposable?){countdownDisposable = value}
    fun getCountdownDisposable() = countdownDisposable

    fun requestSmsCode(view: View, num: String, langCode: String)
    {
        val clientPkg = MoClient.getClientPkg()
        // An empty number shows a toast and returns before any progress dialog or request.
        if(num.isEmpty()){toast.showToast("手机号码无效"); return}
        val req = SendSmsReq(clientPkg, num, langCode, 2)
        progress.show("请稍等...")
        // The countdown emits 0, 1, 2… starting immediately, and take(61) stops it after 61 ticks.
        // map turns these into 60 down to 0, so the label reads 60s, 59s…, for example "55s" on
        // the sixth tick.
        val successHandler: (Message<SendSmsResp>) -> Unit = { msg ->
            val baseBody = msg.baseBody
            progress.dismiss()
            val disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map { 60L - it }
                .compose(SchedulerTransformer<Long>())
                .compose(bindToLifecycle<Long>())
                .subscribe({
                    // Each tick disables the view and writes the text both to the bound field and
                    // directly to the view, so the clicked view must be a TextView.
                    view.isEnabled = false
                    sendButtonText.set("${it}s")
                    countingDown.set(true)
                    (view as TextView).text = "${it}s"
                    (view as TextView).setTextColor(getApplication<App>().resources.getColor(R.color.text_color_c7))
                    // On the last tick, "0s" is set and then immediately replaced by the send
                    // label and blue colour, the view is re-enabled and countingDown is cleared.
                    if(it==0L)
                    {
                        view.isEnabled = true
                        sendButtonText.set(getApplication<App>().getString(R.string.send_message))
                        (view as TextView).text = getApplication<App>().getString(R.string.send_message)
                        (view as TextView).setTextColor(getApplication<App>().resources.getColor(R.color.blue))
                        countingDown.set(false)
                    }
                }, { print(it.message) })
            setCountdownDisposable(disposable)
            XLog.log(baseBody)
        }
        // A failed send dismisses the dialog and toasts the exception message, or an empty string
        // when it has none.
        val errorHandler: (IMException) -> Unit = { error ->
            progress.dismiss()
            toast.showToast(error.message ?: "")
        }
        val completeHandler: () -> Unit = {}
        // The request travels over the event bus; its response is emitted through the subject
        val subject = PublishSubject.create<Message<SendSmsResp>>()
        val observable: Observable<Message<SendSmsResp>> = subject
        val transformer: LifecycleTransformer<Message<SendSmsResp>> = bindToLifecycle()
        // The subscription is composed with LoadingTransformer and then the lifecycle binding, so
        // it ends with this ViewModel's lifecycle.
        observable.compose(LoadingTransformer<Message<SendSmsResp>>(true)).compose(transformer)
            .subscribe(ResponseObserver(object : ResponseListener<Message<SendSmsResp>>
            {
                override fun onSucceed(t: Message<SendSmsResp>) = successHandler(t)

                override fun onError(e: Throwable)
                {
                    // Only IMException errors reach the handler; other throwables get no handling
                    // in this listener.
                    if(e is IMException) errorHandler(e)
                }

                override fun onComplete() = completeHandler()
            }))
        // This post must follow the subscribe above, or a reply emitted straight away would not be
        // delivered.
        EventBus.getDefault().post(SendMessageEvent(req, subject))
    }

    fun checkSmsCode(num: String, langCode: String)
    {
        // A null or empty code dismisses the dialog, shows the not-empty hint and sends nothing.
        if(TextUtils.isEmpty(verifyCode.get()))
        {
            progress.dismiss()
            toast.showToast(getApplication<App>().getString(R.string.hint_verify_code_not_empty))
            return
        }
        val clientPkg = MoClient.getClientPkg()
        // The assertion holds because the check above returned on an empty code.
        val req = SmsCheckReq(clientPkg, num, langCode, verifyCode.get()!!, 2)
        // A successful check reads BusinessId from the body and opens the reset page with it.
        val successHandler: (Message<SmsCheckResp>) -> Unit = { msg ->
            val baseBody = msg.baseBody
            val bizId = baseBody.BusinessId
            navigateToResetPage(bizId)
        }
        // A failed check sets verifyFailed for the bound layout and shows the error hint.
        val errorHandler: (IMException) -> Unit = {
            verifyFailed.set(true)
            progress.dismiss()
            toast.showToast(getApplication<App>().getString(R.string.hint_verify_code_error))
        }
        val completeHandler: () -> Unit = {}
        // The request travels over the event bus; its response is emitted through the subject
        val subject = PublishSubject.create<Message<SmsCheckResp>>()
        val observable: Observable<Message<SmsCheckResp>> = subject
        val transformer: LifecycleTransformer<Message<SmsCheckResp>> = bindToLifecycle()
        observable.compose(LoadingTransformer<Message<SmsCheckResp>>(true)).compose(transformer)
            .subscribe(ResponseObserver(object : ResponseListener<Message<SmsCheckResp>>
            {
                override fun onSucceed(t: Message<SmsCheckResp>) = successHandler(t)

                override fun onError(e: Throwable)
                {
                    if(e is IMException) errorHandler(e)
                }

                override fun onComplete() = completeHandler()
            }))
        // As in requestSmsCode, this post comes after the subscription so the reply is not missed.
        EventBus.getDefault().post(SendMessageEvent(req, subject))
    }

    /**
     * Phone, langCode and canModifyPhone are read when navigation happens, so the reset page
     * receives the values current at success time.
     */
    private fun navigateToResetPage(bizId: Long)
    {
        ARouter.getInstance().build("/login/reset")
            .withLong("AR_BUNDLE_BUSINESSID", bizId)
            .withString("AR_BUNDLE_NUM", phone.get())
            .withString("AR_BUNDLE_LANGCODE", langCode.get())
            .withBoolean("AR_BUNDLE_CAN_PHONE_MODIFY", canModifyPhone.get())
            .navigation()
    }
}
