/*
 * View model for the SMS login screen: it asks for an SMS code, logs in with it, and checks the
 * app version. Each request is built as a packet and posted on the EventBus as a SendMessageEvent
 * together with a PublishSubject, and the reply comes back through that subject. Each subject is
 * subscribed first, with LoadingTransformer, bindToLifecycle and a ResponseObserver, and only then
 * posted, because a PublishSubject does not replay values sent before a subscriber attaches. A
 * successful login writes session, user and step data to one SharedPreferences file, then moves to
 * the next screen based on the step number.
 */
package com.zalnevik.imkotlin.ui.login

import android.app.Application
import android.content.Context
import android.content.Intent
import android.databinding.ObservableField
import android.os.Build
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.zalnevik.framework.im.bean.Message
import com.zalnevik.framework.im.utils.AppUtils
import com.zalnevik.framework.main.mvvm.toast.ToastEvent
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.framework.net.http.ResponseListener
import com.zalnevik.framework.net.http.ResponseObserver
import com.zalnevik.framework.net.transformer.LoadingTransformer
import com.zalnevik.framework.net.transformer.SchedulerTransformer
import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.user.UserDispatcher
import com.zalnevik.imkotlin.core.user.UserInfoStructHandle
import com.zalnevik.imkotlin.data.message.SendMessageEvent
import com.zalnevik.imkotlin.data.packet.BackVersionReq
import com.zalnevik.imkotlin.data.packet.BackVersionResp
import com.zalnevik.imkotlin.data.packet.LoginBySmsReq
import com.zalnevik.imkotlin.data.packet.LoginBySmsResp
import com.zalnevik.imkotlin.data.packet.SendSmsReq
import com.zalnevik.imkotlin.data.packet.SendSmsResp
import com.zalnevik.imkotlin.utils.DeviceIdUtils
import com.xm.xlog.XLog
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

/**
 * Holds the form state as ObservableFields for data binding; countryCode, userName and smsCode are
 * read when a request is built.
 */
class LoginSecondViewModel(app: Application) : BaseViewModel(app) {

    val countryCode: ObservableField<String> = ObservableField("+86")
    val userName: ObservableField<String> = ObservableField()
    private val password: ObservableField<String> = ObservableField()
    val smsCode: ObservableField<String> = ObservableField()
    /**
     * Mirrors the send button's label; during the countdown it holds the remaining seconds, such
     * as "42s".
     */
    val sendButtonText: ObservableField<String> = ObservableField(getApplication<App>().getString(R.string.send_message))
    private val loginModel: ObservableField<ILoginModel> = ObservableField()
    val sendEnabled: ObservableField<Boolean> = ObservableField(false)
    /**
     * True while the resend countdown is running and false once it reaches zero.
     */
    val countingDown = ObservableField(false)
    /**
     * Holds the countdown subscription started in requestSms, so callers can dispose of it early.
     */
    var disposable: Disposable? = null

    /**
     * The clicked view must be a TextView, because the countdown casts it to set the label and
     * color.
     */
    fun requestSms(view: View) {
        val clientPkg = MoClient.getClientPkg()
        val phone = userName.get()
        val countryCode = countryCode.get() ?: ""
        when {
            // A null or empty phone number shows a toast and sends nothing; the country code falls
            // back to an empty string instead.
            phone.isNullOrEmpty() -> {
                ToastEvent.showToast(getToast(), "手机号码无效")
            }
            else -> {
                // The !! cannot fail here, since the branch above has already ruled out a null
                // phone.
                val req = SendSmsReq(clientPkg, phone!!, countryCode, 1)
                getProgress().show("请稍等...")
                // the request is posted on the EventBus, its response arrives through the subject
                val subject = PublishSubject.create<Message<SendSmsResp>>()
                // Subscribed before the post at the end of this branch, so the reply cannot arrive
                // with no subscriber attached.
                subject.compose(LoadingTransformer(true))
                        .compose(bindToLifecycle())
                        .subscribe(ResponseObserver(object : ResponseListener<Message<SendSmsResp>> {
                            override fun onSucceed(response: Message<SendSmsResp>) {
                                val data = response.baseBody
                                // interval starts at 0 and ticks every second; take(61) keeps
                                // ticks 0 through 60, and map turns them into 60 down to 0. For
                                // example, tick 0 shows "60s", tick 59 shows "1s", and tick 60
                                // gives 0, which ends the countdown.
                                disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                                        .take(61).map { 60 - it }
                                        .compose(SchedulerTransformer())
                                        .compose(bindToLifecycle())
                                        .subscribe({
                                            // Every tick, including the last, first disables and
                                            // greys the button; on the value 0 the block below
                                            // then enables it again and restores its label and
                                            // blue color.
                                            view.isEnabled = false
                                            sendButtonText.set("${it}s")
                                            (view as TextView).text = "${it}s"
                                            (view as TextView).setTextColor(getApplication<App>().resources.getColor(R.color.text_color_c7))
                                            countingDown.set(true)
                                            if (it == 0L) {
                                                view.isEnabled = true
                                                sendButtonText.set(getApplication<App>().getString(R.string.send_message))
                                                (view as TextView).text = getApplication<App>().getString(R.string.send_message)
                                                (view as TextView).setTextColor(getApplication<App>().resources.getColor(R.color.blue))
                                                countingDown.set(false)
                                            }
                                        }, { print(it.message) })
                                XLog.cDebug(data)
                            }

                            override fun onError(e: Throwable) {
                                ToastEvent.showToast(getToast(), e.message ?: "")
                            }

                            override fun onComplete() {
                            }
                        }))
                EventBus.getDefault().post(SendMessageEvent(req, subject))
            }
        }
    }

    /**
     * Null fields become empty strings and nothing is checked, so the request is sent even when
     * the phone or code is blank.
     */
    fun loginSms() {
        val phone = userName.get() ?: ""
        val countryCode = countryCode.get() ?: ""
        val smsCode = smsCode.get() ?: ""
        val clientPkg = MoClient.getClientPkg()
        val deviceId = DeviceIdUtils.getDeviceId(getApplication<Application>())
        val brand = Build.BRAND
        val model = Build.MODEL
        val sp = getApplication<Application>().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE)
        // Falls back to an empty token when no device token has been stored.
        val deviceToken = sp.getString("device_token", "")
        val req = LoginBySmsReq(clientPkg, phone, countryCode, smsCode, 1, 2, deviceId, brand, model, deviceToken)
        getProgress().show("登录中....")
        val subject = PublishSubject.create<Message<LoginBySmsResp>>()
        subject.compose(LoadingTransformer(true))
                .compose(bindToLifecycle())
                .subscribe(ResponseObserver(object : ResponseListener<Message<LoginBySmsResp>> {
                    override fun onSucceed(response: Message<LoginBySmsResp>) {
                        val data = response.baseBody
                        // Copies the session id and uin into the common block before it is
                        // serialized, so the stored copy carries the new session.
                        data.clientPkgBodyComm.sessionID = response.baseBody.sessionId
                        data.clientPkgBodyComm.uin = response.baseBody.userInfo.uin
                        // Each value is written through its own editor on the same preferences
                        // file; apply() writes in the background, so the calls do not block this
                        // callback.
                        val commonEditor = getApplication<Application>().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit()
                        commonEditor.putString("SHARED_CLIENT_PKG_COMMON", Gson().toJson(data.clientPkgBodyComm))
                        commonEditor.apply()
                        val userInfoEditor = getApplication<Application>().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit()
                        userInfoEditor.putString("SHARED_USER_INFO", Gson().toJson(data.userInfo))
                        userInfoEditor.apply()
                        // Initializes the client manager only if it is not already initialized;
                        // routeByStep calls loginInit again afterward.
                        if (!MoClient.clientManager.isInit) {
                            MoClient.clientManager.loginInit()
                        }
                        val loginEditor = getApplication<Application>().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit()
                        loginEditor.putBoolean("SHARED_USER_LOGIN", true)
                        loginEditor.apply()
                        // The user info is turned into the in-memory user bean and cached, then
                        // the raw info is passed to UserDispatcher.
                        val userBean = UserInfoStructHandle.convert(data.userInfo)
                        MoClient.userManager.updateUserMemoryCache(userBean)
                        UserDispatcher.dispatch(data.userInfo)
                        val stepEditor = getApplication<Application>().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit()
                        // The step number is saved before routing, so it can be read again later
                        // from the same file.
                        stepEditor.putInt("SHARED_STEP_NUM", data.stepNum)
                        stepEditor.apply()
                        routeByStep(data.stepNum)
                    }

                    override fun onError(e: Throwable) {
                        ToastEvent.showToast(getToast(), e.message ?: "")
                    }

                    override fun onComplete() {
                    }
                }))
        EventBus.getDefault().post(SendMessageEvent(req, subject))
    }

    /**
     * Sends the current version name and, on success, calls back with the server's current version
     * and update tip; a null body skips the callback.
     */
    fun checkUpdate(back: (version: String, newVersion: Int) -> Unit) {
        val clientPkg = MoClient.getClientPkg()
        val versionName = AppUtils.getVerName(App.getContext())
        val u = BackVersionReq(clientPkg, versionName)
        val subject = PublishSubject.create<Message<BackVersionResp>>()
        subject.compose(LoadingTransformer(true))
                .compose(bindToLifecycle())
                .subscribe(ResponseObserver(object : ResponseListener<Message<BackVersionResp>> {
                    override fun onSucceed(response: Message<BackVersionResp>) {
                        val data = response.baseBody
                        if (data != null) {
                            back(data.currentversion, data.updatetip)
                        }
                    }

                    override fun onError(e: Throwable) {
                        ToastEvent.showToast(getToast(), e.message ?: "")
                    }

                    override fun onComplete() {
                    }
                }))
        EventBus.getDefault().post(SendMessageEvent(u, subject))
    }

    /**
     * A step of 0 marks the greeting dialog to be shown and opens the personal-data screen; any
     * other step, such as 3, clears the flag and opens the main screen.
     */
    private fun routeByStep(stepNum: Int) {
        MoClient.clientManager.loginInit()
        when (stepNum) {
            0 -> {
                val editor = getApplication<Application>().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit()
                editor.putBoolean("AR_BUNDLE_SHOW_GREET_DIALOG", true)
                editor.apply()
                ARouter.getInstance().build("/login/personalData").navigation()
            }
            else -> {
                val editor = getApplication<Application>().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit()
                editor.putBoolean("AR_BUNDLE_SHOW_GREET_DIALOG", false)
                editor.apply()
                // NEW_TASK together with CLEAR_TOP starts the main screen on top of a cleared
                // stack instead of above the login screens.
                ARouter.getInstance().build("/main/index")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation()
            }
        }
        // Closes the hosting activity after either route, so going back does not return to the
        // login screen.
        getActivity().finish()

    }
}
