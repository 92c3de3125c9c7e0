/*
 * Backs the settings screen: logout over the IM connection, navigation to other settings pages
 * through ARouter routes, and an update check through SocialApi. Logout does all of its cleanup in
 * the response callback, so local state stays untouched until the server answers.
 */
package com.zalnevik.imkotlin.ui.user.vm

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.framework.net.transformer.SchedulerTransformer
import com.zalnevik.imkotlin.bean.message.MainFinishEvent
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.data.api.SocialApi
import com.zalnevik.imkotlin.data.packet.ClientPkgBodyComm
import com.zalnevik.imkotlin.data.packet.LogoutReq
import com.zalnevik.imkotlin.data.packet.LogoutResp
import com.zalnevik.imkotlin.extensions.sendImData
import com.zalnevik.imkotlin.utils.DeviceIdUtils

import org.greenrobot.eventbus.EventBus

class SettingViewModel(application: Application, private val api: SocialApi) : BaseViewModel(application) {
    /**
     * 退出登录
     */
    fun logout() {
        // The request carries the current client package, two fixed numeric fields, this device's
        // id, and the build brand and model.
        val logoutReq = LogoutReq(MoClient.getClientPkg(),
            1,
            2,
            DeviceIdUtils.getDeviceId(getApplication<Application>()),
            Build.BRAND,
            Build.MODEL)

        // The progress indicator is shown before sending, and every step below runs only once a
        // LogoutResp arrives.
        progress.show("退出登录中..")
        // Order matters here. Stored state is reset first, then MainFinishEvent is posted, then
        // the login route is opened with CLEAR_TOP and NEW_TASK flags, and only then is this
        // screen finished.
        sendImData<LogoutResp>(logoutReq, {
            // The cached ClientPkgBodyComm JSON is kept, but its sessionID and uin are reset to 0.
            // A missing or empty value skips this step without creating an entry.
            val context: Context = getApplication<Application>()
            // 更新缓存的ClientPkg
            context.getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE)
                .getString("SHARED_CLIENT_PKG_COMMON", null)?.let {
                    if (it.isNotEmpty()) {
                        Gson().fromJson(it, ClientPkgBodyComm::class.java)
                    } else null
                }?.let {
                    it.sessionID = 0L
                    it.uin = 0L
                    context.getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit()
                        .putString("SHARED_CLIENT_PKG_COMMON", Gson().toJson(it))
                        .apply()
                }

            // 清除缓存数据
            context.getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit()
                .putBoolean("SHARED_USER_LOGIN", false)
                .apply()

            // Together with the login flag above, these writes mark contacts and groups for
            // reloading and turn off the greeting dialog flag. Each one uses its own edit and
            // apply, and apply writes asynchronously.
            context.getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit()
                .putBoolean("SHARED_NEED_LOAD_CONTACT", true)
                .apply()

            context.getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit()
                .putBoolean("SHARED_NEED_LOAD_GROUP", true)
                .apply()

            context.getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit()
                .putBoolean("AR_BUNDLE_SHOW_GREET_DIALOG", false)
                .apply()

            // 关闭主界面
            EventBus.getDefault().post(MainFinishEvent())
            // 打开登录界面
            ARouter.getInstance().build("/login/second")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation()
            // 关闭当前界面
            activity.finish()

        })
    }

    /**
     * 更换聊天背景
     */
    fun openChatBackground() {
        ARouter.getInstance().build("/setting/chat/background/index").navigation()
    }

    /**
     * 调整字体大小
     */
    fun openFontSize() {
        ARouter.getInstance().build("/user/font_size").navigation()
    }

    /**
     * 聊天记录
     */
    fun openChatList() {
        ARouter.getInstance().build("/chat_list/index").navigation()
    }

    /**
     * 关于
     */
    fun openAbout() {
        ARouter.getInstance().build("/about/index").navigation()
    }

    /**
     * Shows a message only when the response says the update is not forced. A forced update, an
     * empty body or an error produces nothing here.
     */
    fun checkUpdate() {
        api.checkUpdate()
            .compose(SchedulerTransformer())
            .compose(bindToLifecycle())
            .subscribe({
                it.body()?.let {
                    val data = it.data
                    if (!data.isForce) {
                        toast.show("已经是最新版本")
                    }
                }
            }, {
                // 忽略错误
            })
    }
}
