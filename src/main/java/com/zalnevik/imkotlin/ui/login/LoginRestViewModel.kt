/*
 * Drives the SMS-based password reset: stored user info is read once at construction, submit picks
 * which phone number and country code to use, and resetPassword checks the two password fields
 * before sending a request. The request goes out as a SendMessageEvent on the default EventBus,
 * carrying both the packet and a PublishSubject. The reply comes back through that subject to
 * handlers that dismiss the progress view, show a toast and navigate. The subject is subscribed
 * before the event is posted, because a PublishSubject does not replay items to late subscribers.
 */
package com.zalnevik.imkotlin.ui.login

import android.app.Application
import android.content.Context
import android.content.Intent
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableLong
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.zalnevik.framework.im.bean.Message
import com.zalnevik.framework.im.utils.EncryptUtils
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.framework.net.transformer.LoadingTransformer
import com.zalnevik.framework.net.http.ResponseObserver
import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.data.message.SendMessageEvent
import com.zalnevik.imkotlin.data.packet.SetNewPasswordBySmsReq
import com.zalnevik.imkotlin.data.packet.SetNewPasswordBySmsResp
import com.zalnevik.imkotlin.data.packet.UserInfo
import com.zalnevik.imkotlin.extensions.EmptyAction2
import com.zalnevik.imkotlin.extensions.ErrorHandler
import com.zalnevik.imkotlin.extensions.GreetSuccessHandler
import com.zalnevik.imkotlin.extensions.ResultCallbackO
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.EventBus

class LoginRestViewModel(app: Application) : BaseViewModel(app) {
    val langCode = ObservableField("+86")
    private val sendButtonText = ObservableField((getApplication() as App).getString(R.string.send_message))
    val userPhoneNumber = ObservableField("")
    val newPassword = ObservableField("")
    val confirmPassword = ObservableField("")
    val hasPassword = ObservableField(false)
    val isPasswordSet = ObservableBoolean()
    val timeStamp = ObservableLong()
    /**
     * Filled once in init from the JSON stored under SHARED_USER_INFO; it stays null when that key
     * is missing or empty and is not reassigned afterwards.
     */
    private var userInfo: UserInfo?

    init {
        // 获取用户信息存储对象
        val userStore = getApplication<Application>().getSharedPreferences(
                "Shared_Preferences_FILE_NAME",
                Context.MODE_PRIVATE
        )
        // 读取用户信息存储中的JSON字符串
        val jsonString = userStore.getString(
                "SHARED_USER_INFO",
                null
        )
        // 如果JSON字符串为空或者长度为0，返回null
        userInfo = if (jsonString?.isNotEmpty() == true) {
            // 创建GSON对象并反序列化为用户信息对象
            Gson().fromJson(jsonString, UserInfo::class.java)
        } else {
            null
        }

    }

    fun submit() {
        // An empty phone field falls back to the cached user's number and country code; if no user
        // is cached either, submit does nothing.
        if (userPhoneNumber.get().isNullOrEmpty()) {
            userInfo?.let { resetPassword(it.phoneNumber, it.langCode) }
        } else {
            // A typed number is paired with the current langCode field, which starts as "+86"
            // until the view changes it.
            userPhoneNumber.get()?.let { resetPassword(it, langCode.get()!!) }
        }
    }

    fun resetPassword(num: String, langCode: String) {
        // Only equality is checked, so two empty fields count as matching and still reach the
        // request.
        if (newPassword.get() != confirmPassword.get()) {
            toast.showToast("密码输入不一致")
        } else {
            val packet = SetNewPasswordBySmsReq(
                    MoClient.getClientPkg(),
                    num,
                    langCode,
                    EncryptUtils.encryptSHA256ToString(confirmPassword.get()!!),
                    timeStamp.get()
            )
            val subject = PublishSubject.create<Message<SetNewPasswordBySmsResp>>()
            subject.compose(LoadingTransformer<Any?>(true))
                    .compose(bindToLifecycle())
                    .subscribe(
                            ResponseObserver(ResultCallbackO(
                                    GreetSuccessHandler<SetNewPasswordBySmsResp>(this) {
                                        progress.dismiss()
                                        toast.showToast((getApplication() as App).getString(R.string.hint_reset_pwd_success))
                                        // On success, true isPasswordSet routes to the password
                                        // login screen; otherwise the secure screen opens with
                                        // NEW_TASK and CLEAR_TOP, and either way the current
                                        // activity finishes afterwards.
                                        if (isPasswordSet.get()) {
                                            ARouter.getInstance()
                                                    .build("/login/psw")
                                                    .navigation()
                                        } else {
                                            ARouter.getInstance()
                                                    .build("/user/secure")
                                                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                                    .navigation()
                                        }
                                        activity.finish()

                                    },
                                    ErrorHandler {
                                        progress.dismiss()
                                        // The error's own message is preferred; the generic
                                        // reset-failed string is shown only when that message is
                                        // null.
                                        toast.showToast(it.message
                                                ?: (getApplication() as App).getString(R.string.hint_reset_pwd_failed))
                                    },
                                    EmptyAction2
                            ))
                    )
            EventBus.getDefault().post(SendMessageEvent(packet, subject))
        }
    }

}
