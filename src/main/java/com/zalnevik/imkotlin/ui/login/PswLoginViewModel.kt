/*
 * Performs password login. It builds a request from the bound fields, sends the password as a
 * SHA-256 hash, and posts the request over EventBus together with a PublishSubject that later
 * carries the response. On success it writes the session and user data to shared preferences,
 * initialises the client manager, updates the user cache, dispatches the user info, and finally
 * calls the caller's callback with stepNum. The subject is subscribed before the event is posted,
 * because a PublishSubject only delivers items emitted after subscription.
 */
package com.zalnevik.imkotlin.ui.login

import android.app.Application
import android.databinding.ObservableField
import android.os.Build
import com.google.gson.Gson
import com.zalnevik.framework.im.bean.Message
import com.zalnevik.framework.im.utils.EncryptUtils
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.framework.net.http.ResponseObserver
import com.zalnevik.framework.net.transformer.LoadingTransformer
import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.user.UserDispatcher
import com.zalnevik.imkotlin.core.user.UserInfoStructHandle
import com.zalnevik.imkotlin.data.message.SendMessageEvent
import com.zalnevik.imkotlin.data.packet.LoginByPassReq
import com.zalnevik.imkotlin.data.packet.LoginByPassResp
import com.zalnevik.imkotlin.extensions.EmptyAction
import com.zalnevik.imkotlin.extensions.ErrorDispatcher
import com.zalnevik.imkotlin.extensions.ErrorHandler2
import com.zalnevik.imkotlin.extensions.GreetSuccessHandler
import com.zalnevik.imkotlin.extensions.ResultCallbackX
import com.zalnevik.imkotlin.exception.IMException
import com.zalnevik.imkotlin.utils.DeviceIdUtils
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.EventBus

class PswLoginViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Starts as "+86"; whatever this field holds when login is called is sent as the country code.
     */
    val countryCode = ObservableField<String>("+86")
    val userName = ObservableField<String>()
    val password = ObservableField<String>()
    private val sendMessage = ObservableField<String>(getApplication<App>().getString(R.string.send_message))
    /**
     * Written by the activity's text watchers whenever either input changes.
     */
    val loginEnabled = ObservableField<Boolean>(false)

    fun login(callback: (Int) -> Unit) {
        // Null fields become empty strings before use, and the password is hashed before it goes
        // into the request. The device token is read from preferences and falls back to an empty
        // string if it was never stored.
        val loginReq = LoginByPassReq(MoClient.getClientPkg(), userName.get() ?: "", countryCode.get()
                ?: "", EncryptUtils.encryptSHA256ToString(password.get()
                ?: ""), 1, 2, DeviceIdUtils.getDeviceId(getApplication<Application>()), Build.BRAND, Build.MODEL, getApplication<Application>().getSharedPreferences("Shared_Preferences_FILE_NAME", 0).getString("device_token", ""))

        progress.show("登录中....")
        val onSuccess: (Message<LoginByPassResp>) -> Unit = { data ->
            data.baseBody.apply {
                // Copies the session ID and uin into the common body first, so the JSON saved
                // below includes them.
                clientPkgBodyComm.sessionID = data.baseBody.sessionId
                clientPkgBodyComm.uin = data.baseBody.userInfo.uin
                // Each preference edit is committed with apply(), which writes asynchronously;
                // later reads in the same process still see the new values.
                getApplication<Application>().getSharedPreferences("Shared_Preferences_FILE_NAME", 0).edit().apply {
                    if (clientPkgBodyComm == null)
                        remove("SHARED_CLIENT_PKG_COMMON")
                    else
                        putString("SHARED_CLIENT_PKG_COMMON", Gson().toJson(clientPkgBodyComm))
                }.apply()
                getApplication<Application>().getSharedPreferences("Shared_Preferences_FILE_NAME", 0).edit().apply {
                    // The step number is persisted here and also passed to the callback below.
                    putInt("SHARED_STEP_NUM", stepNum)
                }.apply()
                getApplication<Application>().getSharedPreferences("Shared_Preferences_FILE_NAME", 0).edit().apply {
                    if (data.baseBody.userInfo == null)
                        remove("SHARED_USER_INFO")
                    else
                        putString("SHARED_USER_INFO", Gson().toJson(data.baseBody.userInfo))
                }.apply()
                // Initialises the client manager only if it is not initialised yet.
                if (!MoClient.clientManager.isInit) {
                    MoClient.clientManager.loginInit()
                }
                getApplication<Application>().getSharedPreferences("Shared_Preferences_FILE_NAME", 0).edit().apply {
                    putBoolean("SHARED_USER_LOGIN", true)
                }.apply()
                // The memory cache is updated before UserDispatcher is notified.
                MoClient.userManager.updateUserMemoryCache(UserInfoStructHandle.convert(data.baseBody.userInfo))
                UserDispatcher.dispatch(data.baseBody.userInfo)
                MoClient.clientManager.loginInit()
                // The callback comes last, after all session state has been stored, so the screen
                // it opens finds that state in place.
                callback(stepNum)
            }
        }
        // Failures go to ErrorHandler2, and completion does nothing extra.
        val onError: (IMException) -> Unit = ErrorHandler2(this)
        val onComplete: () -> Unit = EmptyAction
        // The response to the posted request is delivered through this subject
        val subject = PublishSubject.create<Message<LoginByPassResp>>()
        val transformer = bindToLifecycle<Message<LoginByPassResp>>()
        // The chain is subscribed before the request is posted, so a reply emitted during the post
        // cannot be missed.
        subject.compose(LoadingTransformer<Message<LoginByPassResp>>(true))
                .compose(transformer)
                .subscribe(ResponseObserver(ResultCallbackX(GreetSuccessHandler(this, onSuccess), ErrorDispatcher(onError), onComplete)))
        // Posts the request together with the subject, so whatever handles SendMessageEvent can
        // emit the response into it.
        EventBus.getDefault().post(SendMessageEvent(loginReq, subject))
    }
}
