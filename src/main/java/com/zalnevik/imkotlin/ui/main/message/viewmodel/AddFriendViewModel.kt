/*
 * Looks up another user by a numeric id, shows the result to bound views, and lets the user send a
 * friend greeting or open that user's profile. On construction it reads the signed-in user's
 * record from shared preferences as JSON and keeps that user's uin in currentUin. addFriend and
 * openProfile use currentUin to refuse acting on the user's own account. Both read the last query
 * result with a non-null assertion, so queryUserByUin must succeed before either is called.
 * Replies arrive through the F2C send and subscribe extensions, which are bound to this view
 * model's lifecycle.
 */
package com.zalnevik.imkotlin.ui.main.message.viewmodel

import android.app.Application
import android.content.Context
import android.databinding.ObservableField
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.user.UserDispatcher
import com.zalnevik.imkotlin.data.packet.QueryFriendRelationByUinReq
import com.zalnevik.imkotlin.data.packet.QueryFriendRelationByUinResp
import com.zalnevik.imkotlin.data.packet.SendGreetReq
import com.zalnevik.imkotlin.data.packet.SendGreetResp
import com.zalnevik.imkotlin.data.packet.UserInfo
import com.zalnevik.imkotlin.extensions.sendF2C
import com.zalnevik.imkotlin.extensions.subscribeF2CWithBindLifecycle

import java.util.regex.Pattern

class AddFriendViewModel(application: Application) : BaseViewModel(application) {
    private val currentUin = ObservableField<String>()
    private val userInfo = ObservableField<QueryFriendRelationByUinResp>()
    private val userFound = ObservableField<Boolean>()
    private var lastQueriedUin: String = ""

    init {
        val userStr = application.getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE)
            .getString("SHARED_USER_INFO", null)
        // If the preference is missing or empty, currentUin stays unset, so the self-checks in
        // addFriend and openProfile compare against null and never match.
        val userInfo: UserInfo? = if (userStr != null && userStr.isNotEmpty()) {
            Gson().fromJson<UserInfo>(userStr, UserInfo::class.java)
        } else {
            null
        }
        userInfo?.let {
            currentUin.set(it.uin.toString())
        }
        // Starts false so result views stay hidden until a query succeeds.
        userFound.set(false)

    }

    fun getUserInfo(): ObservableField<QueryFriendRelationByUinResp> {
        return userInfo
    }

    fun getUserFound(): ObservableField<Boolean> {
        return userFound
    }

    fun queryUserByUin(uin: String) {
        // The pattern also matches an empty string and very long digit runs, hence the extra
        // checks: "99999999999999999999" passes the pattern but fails toLongOrNull.
        if (uin.isEmpty() || !Pattern.compile("[0-9]*").matcher(uin).matches() || uin.toLongOrNull() == null) {
            toast.showToast("仅支持手机号和id号查询")
            return
        }
        // 缓存一下uin
        lastQueriedUin = uin
        QueryFriendRelationByUinReq(MoClient.getClientPkg(),uin.toLong())
            .sendF2C<QueryFriendRelationByUinResp> { message ->
                userInfo.set(message.baseBody)
                // The whole response is kept for addFriend and openProfile, and its embedded user
                // is handed to UserDispatcher.
                userFound.set(true)
                // 保存查询到的用户信息
                val user: UserInfo = message.baseBody.userInfo
                user.run {
                    UserDispatcher.dispatch(this)
                }
            }.subscribeF2CWithBindLifecycle(this@AddFriendViewModel, {
                toast.showToast(it.message ?: "查询好友失败")
                // On failure, userFound goes back to false, but userInfo keeps any earlier result.
                userFound.set(false)
            })
    }

    fun addFriend() {
        // The comparison is on the string form of the found uin against currentUin.
        if (userInfo.get()!!.userInfo.uin.toString() == currentUin.get()) {
            toast.showToast("不能添加自己为好友")
            return
        }
        SendGreetReq(
            MoClient.getClientPkg(),
            userInfo.get()!!.userInfo.uin,
            "请求添加好友"
        ).sendF2C<SendGreetResp> {
            toast.showToast("申请成功")
        }.subscribeF2CWithBindLifecycle(this, { toast.showToast(it.message ?: "添加好友失败") })
    }

    fun openProfile() {
        // Tapping the user's own result does nothing.
        if (userInfo.get()!!.userInfo.uin.toString() == currentUin.get()) {
            return
        }
        ARouter.getInstance().build("/user/profile")
            .withLong("AR_BUNDLE_USER_UIN", userInfo.get()!!.userInfo.uin)
            .navigation()
    }
}
