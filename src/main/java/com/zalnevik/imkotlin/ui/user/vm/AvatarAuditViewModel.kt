/*
 * Runs the avatar verification screen. It reads the cached user profile to show the current
 * avatar, posts the chosen avatar as a certificate, and fetches the server's verification status.
 * The three methods share the observable fields avatar, statusText and submitEnabled. loadUserInfo
 * runs synchronously, while the two network calls update the fields when their replies arrive.
 * submitEnabled starts true, and no code in this class sets it back to true once it has been
 * turned off.
 */
package com.zalnevik.imkotlin.ui.user.vm

import android.app.Application
import android.content.Context
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import com.google.gson.Gson
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.framework.net.transformer.SchedulerTransformer
import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.data.api.SocialApi
import com.zalnevik.imkotlin.data.glide.AvatarObservableField
import com.zalnevik.imkotlin.data.packet.UserInfo

/**
 *  头像认证
 */
class AvatarAuditViewModel(application: Application, private val api: SocialApi) :
    BaseViewModel(application) {

    // 上传头像
    val avatar = AvatarObservableField()

    // 是否可提交
    val submitEnabled = ObservableBoolean(true)

    // 提交状态文字
    val statusText = ObservableField(application.getString(R.string.mine_item_auth))

    /**
     * 加载数据
     */
    fun loadUserInfo() {

        // The profile is cached as JSON under SHARED_USER_INFO. If the key is missing or the
        // stored string is empty, userInfo stays null and avatar is left unchanged.
        var userInfo: UserInfo? = null
        val userInfoString = getApplication<App>().getSharedPreferences(
            "Shared_Preferences_FILE_NAME",
            Context.MODE_PRIVATE).getString("SHARED_USER_INFO", null)
        if (userInfoString != null) {
            if (userInfoString.isNotEmpty()) {
                userInfo = Gson().fromJson(userInfoString, UserInfo::class.java)
            }
        }

        if (userInfo != null) {
            avatar.set(userInfo.smallAvatarUrl)
        }
    }

    /**
     * 上传头像
     */
    fun submitAvatar() {
        // An avatar must be set first; with a null value no request is sent.
        val picture = avatar.get() ?: return
        // A response that is not successful is ignored without any message. Only a thrown error
        // reaches the toast.
        api.postCertificate(picture)
            .compose(SchedulerTransformer())
            .compose(bindToLifecycle())
            .subscribe({ response ->
                if (response.isSuccessful) {
                    // A successful upload marks the audit as pending review and blocks a second
                    // submission.
                    statusText.set("待审核")
                    submitEnabled.set(false)
                }

            }, {
                // The fixed text is shown only when the error carries no message.
                toast.showToast(it.message ?: "认证出错")
            })
    }

    /**
     * 获取认证状态
     */
    fun fetchCertificate() {
        // The UI changes only for a successful response whose body and data are both non-null.
        api.getCertificateStatus()
            .compose(SchedulerTransformer())
            .compose(bindToLifecycle())
            .subscribe({ response ->
                if (response.isSuccessful && response.body() != null) {
                    if (response.body()?.data !=null){
                        // The server's picture replaces the avatar unless it equals the literal
                        // "OSS-AL-". A null picture also passes this check, so it clears avatar.
                        if (response.body()?.data?.picture!="OSS-AL-"){
                            avatar.set(response.body()?.data?.picture)
                        }
                        // Status 0 (pending) and status 1 (approved) both disable submission.
                        // Status 2 (rejected) and status 3 (not submitted) change only the text
                        // and leave submitEnabled as it was. Any other value changes nothing.
                        when (response.body()!!.data!!.status) {
                            0 -> {
                                statusText.set("待审核")
                                submitEnabled.set(false)
                            }
                            1 -> {
                                statusText.set("通过")
                                submitEnabled.set(false)
                            }
                            2 -> {
                                statusText.set("拒绝")
                            }
                            3 -> {
                                statusText.set("未提交认证")
                            }
                        }
                    }
                }
            }, {
                // The fixed text is shown only when the error carries no message.
                toast.showToast(it.message ?: "获取认证信息失败")
            })
    }
}
