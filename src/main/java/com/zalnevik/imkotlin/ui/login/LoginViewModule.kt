/*
 * Runs the login screen's three flows (requesting an SMS code, logging in by password or by SMS
 * code, and registering by SMS code) from observable fields bound to the view. Each request builds
 * a packet body and shows a progress message. It then creates a PublishSubject and subscribes a
 * ResponseObserver to it through loading and lifecycle transformers. Only after that does it post
 * a SendMessageEvent carrying both body and subject on EventBus. The login and register success
 * paths persist session data through spPut, initialise the IM client if needed, refresh the user
 * cache, dispatch the user info and open the personal-data route.
 */
package com.zalnevik.imkotlin.ui.login

import android.app.Application
import android.content.Context
import android.databinding.ObservableField
import android.os.Build
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.zalnevik.framework.im.bean.Message
import com.zalnevik.framework.main.mvvm.lifecycle.ViewModelEvent
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.framework.net.http.ResponseObserver
import com.zalnevik.framework.net.transformer.LoadingTransformer
import com.zalnevik.framework.net.transformer.SchedulerTransformer
import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.user.UserDispatcher
import com.zalnevik.imkotlin.core.user.UserInfoStructHandle
import com.zalnevik.imkotlin.data.message.SendMessageEvent
import com.zalnevik.imkotlin.data.packet.LoginByPassReq
import com.zalnevik.imkotlin.data.packet.LoginByPassResp
import com.zalnevik.imkotlin.data.packet.LoginBySmsReq
import com.zalnevik.imkotlin.data.packet.LoginBySmsResp
import com.zalnevik.imkotlin.data.packet.RegisterBySmsReq
import com.zalnevik.imkotlin.data.packet.RegisterBySmsResp
import com.zalnevik.imkotlin.data.packet.SendSmsReq
import com.zalnevik.imkotlin.data.packet.SendSmsResp
import com.zalnevik.imkotlin.extensions.RxUtils.CountdownMapper
import com.zalnevik.imkotlin.extensions.EmptyAction2
import com.zalnevik.imkotlin.extensions.EmptyCompletion
import com.zalnevik.imkotlin.extensions.ErrorDispatcher
import com.zalnevik.imkotlin.extensions.ErrorHandler
import com.zalnevik.imkotlin.extensions.ErrorHandler2
import com.zalnevik.imkotlin.extensions.RxUtils.ErrorLogger
import com.zalnevik.imkotlin.extensions.GreetSuccessHandler
import com.zalnevik.imkotlin.extensions.ImExceptionHandler
import com.zalnevik.imkotlin.extensions.RegisterSuccessHandler
import com.zalnevik.imkotlin.extensions.ResultCallbackS
import com.zalnevik.imkotlin.extensions.ResultCallbackT
import com.zalnevik.imkotlin.extensions.ResultCallbackU
import com.zalnevik.imkotlin.extensions.ResultCallbackV
import com.zalnevik.imkotlin.exception.IMException
import com.zalnevik.imkotlin.utils.DeviceIdUtils
import com.xm.xlog.XLog
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

/**
 * langCode starts at "+86" and sendButtonText starts with the send_message string; the SMS
 * countdown overwrites sendButtonText and restores it when the countdown ends.
 */
class LoginViewModule(application: Application) : BaseViewModel(application) {

    // 区号
    val langCode = ObservableField<String>("+86")
    // 电话号
    val userName = ObservableField<String>()
    // 密码
    val password = ObservableField<String>()
    // 验证码
    val smsCode = ObservableField<String>()
    // 获取验证码按钮文字
    val sendButtonText = ObservableField<String>((application as App).getString(R.string.send_message))
    // 密码登录 / 短信验证码登录 / 注册
    val loginModel = ObservableField<ILoginModel>()

    /**
     * Must run before onLoginClick, which reads loginModel with !! and throws a
     * NullPointerException if it was never set.
     */
    fun setLoginModel(model: ILoginModel) {
        loginModel.set(model)
    }

    // 获取验证码
    fun requestSms(view: View) {

        // Null phone number or area code becomes an empty string; unlike register, the phone
        // number is sent untrimmed.
        val body = SendSmsReq(MoClient.getClientPkg(), userName.get() ?: "", langCode.get() ?: "", 1)

        // Shown before the request is posted, so it is visible while the reply is pending.
        progress.show("请稍等...")

        // IMException failures for the SMS request go to ErrorHandler2 bound to this view model,
        // the same handler both login flows use.
        val errorAction = { err: IMException ->
            // 异常处理
            ErrorHandler2(this)(err)
        }

        // On a successful send, interval(0, 1s) ticks immediately and then every second; take(61)
        // stops it after 61 ticks, and each tick passes through CountdownMapper(60) before
        // reaching the button.
        val success: (Message<SendSmsResp>) -> Unit = {
            Observable.interval(0L, 1L,TimeUnit.SECONDS)
                    .take(61L)
                    .map(CountdownMapper<Long, Long>(60L))
                    .compose(SchedulerTransformer())
                    .compose(bindToLifecycle())
                    .subscribe({
                        // The button is disabled on every tick, so the user cannot request another
                        // code while the countdown runs.
                        view.isEnabled = false
                        sendButtonText.set(it.toString() + "s")
                        // Zero is the only mapped value that re-enables the button and restores
                        // its text; if the lifecycle binding disposes the stream before zero
                        // arrives, the button stays disabled.
                        if (it == 0L) {
                            view.isEnabled = true
                            sendButtonText.set(getApplication<App>().getString(R.string.send_message))
                        }
                    }, ErrorLogger)
            XLog.log(it.baseBody)
        }

        // The success lambda and the error action are wrapped separately, then combined with
        // EmptyCompletion into one ResultCallbackS for the ResponseObserver.
        val ok = GreetSuccessHandler(this, success)
        val error = ErrorHandler(errorAction)

        // A PublishSubject replays nothing, so it is subscribed first; posting the event before
        // subscribing could drop a reply emitted straight away.
        PublishSubject.create<Message<SendSmsResp>>()
                .let {
                    val callback = ResultCallbackS(ok, error, EmptyCompletion)
                    // 统一混合式订阅
                    it.compose(LoadingTransformer(true))
                            .compose(bindToLifecycle()) // RxLifecycle绑定生命周期
                            .subscribe(ResponseObserver(callback))
                    // The subject travels inside the event together with the request body, tying
                    // this subscription to the posted request.
                    EventBus.getDefault().post(SendMessageEvent(body, it))
                }
    }

    // 登录/注册
    fun onLoginClick(view: View) {
        // Picks the request by the model set through setLoginModel; any other value matches the
        // empty else branch and does nothing.
        val model = loginModel.get()!!
        when (model) {
            // 密码登录
            ILoginModel.PW_LOGIN -> loginWithPassword()
            // 短信登录
            ILoginModel.CODE_LOGIN -> loginWithSms()
            // 注册
            ILoginModel.REGISTER -> register()
            else -> {}
        }
    }

    // 用户注册
    fun register() {
        // Phone number, password and SMS code are trimmed and nulls become empty strings; the body
        // also carries the device id, the device brand and the device model.
        val body = RegisterBySmsReq(
                MoClient.getClientPkg(),
                userName.get()?.trim() ?: "",
                langCode.get() ?: "",
                password.get()?.trim() ?: "",
                smsCode.get()?.trim() ?: "", 1, 1, DeviceIdUtils.getDeviceId(getApplication<Application>()),
                Build.BRAND, Build.MODEL, ""
        )

        // 显示登录中...
        progress.show("登录中....")

        // 异常处理
        val errorAction = { err: IMException ->
            ImExceptionHandler(this)(err)
        }

        // 注册成功回调
        val success: (Message<RegisterBySmsResp>) -> Unit = {

            // 保存服务端返回的信息
            it.baseBody.apply {
                // Inside apply, `it` is still the message, so it.baseBody is the same object as
                // this; the session id and uin must be written into clientPkgBodyComm before it is saved below,
                // or the stored package would lack them.
                clientPkgBodyComm.sessionID = it.baseBody.sessionId
                clientPkgBodyComm.uin = it.baseBody.userInfo.uin
                // 保存ClientBody信息
                spPut("SHARED_CLIENT_PKG_COMMON", clientPkgBodyComm)
                // 保存注册成功后的 step num
                spPut("SHARED_STEP_NUM", 1)
                // 保存用户信息
                spPut("SHARED_USER_INFO", userInfo)
                // 初始化IM服务
                if (!MoClient.clientManager.isInit) {
                    // loginInit runs only while the client manager reports it is not initialised,
                    // so a repeated success does not initialise it again.
                    MoClient.clientManager.loginInit()
                }
                // 保存登录标示
                spPut("SHARED_USER_LOGIN", true)
                // 更新至内存缓存
                val user = UserInfoStructHandle.convert(this.userInfo)
                // The memory cache receives the converted struct, while UserDispatcher receives
                // the raw userInfo from the response.
                MoClient.userManager.updateUserMemoryCache(user)
                // 分发到监听者
                UserDispatcher.dispatch(this.userInfo)
            }

            // 导航到个人资料界面
            ARouter.getInstance().build("/login/personalData").navigation()
        }

        // Registration uses its own success wrapper, ErrorDispatcher and EmptyAction2 in place of
        // the handlers the login flows use.
        val ok = RegisterSuccessHandler(this, success)
        val error = ErrorDispatcher(errorAction)

        PublishSubject.create<Message<RegisterBySmsResp>>()
                .let {
                    val callback = ResultCallbackT(ok, error, EmptyAction2)
                    // Unlike the other flows, which use bindToLifecycle, this subscription is
                    // bound until ViewModelEvent.CLEAR, so it lasts until that event.
                    it.compose(LoadingTransformer(true))
                            .compose(bindUntilEvent(ViewModelEvent.CLEAR)) // RxLifecycle绑定生命周期
                            .subscribe(ResponseObserver(callback))
                    EventBus.getDefault().post(SendMessageEvent(body, it))
                }
    }

    // 密码登录
    private fun loginWithPassword() {
        // Inputs are sent untrimmed; the device token is read from the same preferences file spPut
        // writes to, and defaults to an empty string when absent.
        val body = LoginByPassReq(
                MoClient.getClientPkg(),
                userName.get() ?: "",
                langCode.get() ?: "",
                password.get() ?: "",
                1,
                2, DeviceIdUtils.getDeviceId(getApplication<Application>()),
                Build.BRAND, Build.MODEL,
                getApplication<Application>().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE)
                        .getString("device_token", "")
        )
        // Shown before the request goes out and kept while the reply is pending.
        progress.show("登录中....")

        val errorAction = { err: IMException ->
            // 异常处理
            ErrorHandler2(this)(err)
        }

        val success: (Message<LoginByPassResp>) -> Unit = {
            it.baseBody.apply {
                // As in register, the session id and uin go into clientPkgBodyComm before it is
                // persisted just below.
                clientPkgBodyComm.sessionID = it.baseBody.sessionId
                clientPkgBodyComm.uin = it.baseBody.userInfo.uin
                // 保存ClientBody信息
                spPut("SHARED_CLIENT_PKG_COMMON", clientPkgBodyComm)
                // 保存用户信息
                spPut("SHARED_USER_INFO", userInfo)
                // 初始化IM服务
                if (!MoClient.clientManager.isInit) {
                    MoClient.clientManager.loginInit()
                }
                // 保存登录标示
                spPut("SHARED_USER_LOGIN", true)
                // 更新至内存缓存
                val user = UserInfoStructHandle.convert(this.userInfo)
                MoClient.userManager.updateUserMemoryCache(user)
                // 分发到监听者
                UserDispatcher.dispatch(this.userInfo)
                // 保存登录步骤
                val count = stepNum
                spPut("SHARED_STEP_NUM", count)
            }
            // 导航到个人资料界面
            navigateToPersonalData()
        }

        // Same wrapper pattern as requestSms, ending in a ResultCallbackU for this response type.
        val ok = GreetSuccessHandler(this, success)
        val error = ErrorHandler(errorAction)

        PublishSubject.create<Message<LoginByPassResp>>()
                .let {
                    val callback = ResultCallbackU(ok, error, EmptyCompletion)
                    // 统一混合式订阅
                    it.compose(LoadingTransformer(true))
                            .compose(bindToLifecycle()) // RxLifecycle绑定生命周期
                            .subscribe(ResponseObserver(callback))
                    EventBus.getDefault().post(SendMessageEvent(body, it))
                }
    }

    // 短信登录
    private fun loginWithSms() {

        // Matches the password body except that the SMS code takes the password's place, again
        // untrimmed.
        val body = LoginBySmsReq(
                MoClient.getClientPkg(),
                userName.get() ?: "",
                langCode.get() ?: "",
                smsCode.get() ?: "",
                1,
                2, DeviceIdUtils.getDeviceId(getApplication<Application>()),
                Build.BRAND, Build.MODEL,
                getApplication<Application>().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE)
                        .getString("device_token", "")
        )

        // 显示登录中...
        progress.show("登录中....")

        // SMS login failures also go to ErrorHandler2, while register sends its failures to
        // ImExceptionHandler.
        val errorAction = { err: IMException ->
            // 异常处理
            ErrorHandler2(this)(err)
        }

        val success: (Message<LoginBySmsResp>) -> Unit = {
            // 保存登录信息
            it.baseBody.apply {
                clientPkgBodyComm.sessionID = it.baseBody.sessionId
                clientPkgBodyComm.uin = it.baseBody.userInfo.uin
                // 保存ClientBody信息
                spPut("SHARED_CLIENT_PKG_COMMON", clientPkgBodyComm)
                // 保存登录步骤
                spPut("SHARED_STEP_NUM", stepNum)
                // 保存用户信息
                spPut("SHARED_USER_INFO", userInfo)
                // 初始化IM服务、
                if (!MoClient.clientManager.isInit) {
                    MoClient.clientManager.loginInit()
                }
                // 保存登录标示
                spPut("SHARED_USER_LOGIN", true)
                // 更新至内存缓存
                val user = UserInfoStructHandle.convert(this.userInfo)
                MoClient.userManager.updateUserMemoryCache(user)
                // 分发到监听者
                UserDispatcher.dispatch(this.userInfo)
            }
            // 导航到个人资料界面
            navigateToPersonalData()
        }

        // Same wrapper pattern, ending in a ResultCallbackV for this response type.
        val ok = GreetSuccessHandler(this, success)
        val error = ErrorHandler(errorAction)

        PublishSubject.create<Message<LoginBySmsResp>>()
                .let {
                    val callback = ResultCallbackV(ok, error, EmptyCompletion)
                    // 统一混合式订阅
                    it.compose(LoadingTransformer(true))
                            .compose(bindToLifecycle()) // RxLifecycle绑定生命周期
                            .subscribe(ResponseObserver(callback))
                    // Posted only after the subscription above is in place, like the other three
                    // requests.
                    EventBus.getDefault().post(SendMessageEvent(body, it))
                }
    }

    // 导航到个人资料界面并关闭当前界面
    private fun navigateToPersonalData() {
        // Used by both login flows; register's success opens the same route directly and leaves
        // the current activity open.
        ARouter.getInstance().build("/login/personalData").navigation()
        // Finishing the activity takes the login screen off the back stack once login succeeds.
        activity.finish()
    }

    // 写入SharedPreferences：null则删除，String/Int/Boolean直接保存，其它类型转为JSON保存
    private fun spPut(key: String, value: Any?) {
        // Each call opens its own editor on the same preferences file, so every key is committed
        // separately; for example, spPut("SHARED_STEP_NUM", 1) stores an Int, and a user-info
        // object is stored as its Gson JSON string.
        val editor = getApplication<Application>()
                .getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit()
        when (value) {
            // A null value deletes the key, so a null field in a response clears whatever was
            // stored under that key.
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> editor.putString(key, Gson().toJson(value))
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // later reads in this process see the new value right away.
        editor.apply()
    }

}
