/*
 * Backs a user profile edit screen: it loads the signed-in user's avatar, nickname and sex into
 * observable fields, can upload a new avatar, and sends the edited profile to the server. Each
 * request is posted on the default EventBus as a SendMessageEvent that carries a PublishSubject.
 * The reply comes back through that subject, passes a loading transformer and a lifecycle binding,
 * and then reaches a success or an error lambda. After a successful edit, the cached user JSON in
 * shared preferences, the user memory cache and UserDispatcher are all updated. save compares
 * avatar with avatarUrl to decide whether an upload must come first.
 */
package com.zalnevik.imkotlin.ui.user.vm

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.databinding.ObservableField
import android.databinding.ObservableInt
import com.google.gson.Gson
import com.zalnevik.framework.im.bean.Message
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.framework.net.http.ResponseListener
import com.zalnevik.framework.net.http.ResponseObserver
import com.zalnevik.framework.net.transformer.LoadingTransformer
import com.zalnevik.imkotlin.bean.user.UserInfoContent
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.user.UserDispatcher
import com.zalnevik.imkotlin.core.user.UserInfoStructHandle
import com.zalnevik.imkotlin.data.api.SocialApi
import com.zalnevik.imkotlin.data.message.SendMessageEvent
import com.zalnevik.imkotlin.data.packet.ModifyUserInfoReq
import com.zalnevik.imkotlin.data.packet.ModifyUserInfoResp
import com.zalnevik.imkotlin.data.packet.QueryFriendRelationByUinReq
import com.zalnevik.imkotlin.data.packet.QueryFriendRelationByUinResp
import com.zalnevik.imkotlin.data.packet.UserInfo
import com.zalnevik.imkotlin.exception.IMException
import com.zalnevik.imkotlin.utils.OssUploader
import com.trello.rxlifecycle2.LifecycleTransformer
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.EventBus

class UserEditViewModel(application: Application, private val api: SocialApi) : BaseViewModel(application) {
    val avatar = ObservableField<String>()
    val nickname = ObservableField<String>()
    val sex = ObservableInt()
    /** Tags chosen in this edit; null sends none, so the server keeps the ones it has. */
    val chatTags = ObservableField<List<String>>()
    /**
     * Holds the avatar URL last loaded by init or uploaded by uploadAvatarAndSave; reading it
     * before either has assigned it throws, so init must run before save.
     */
    lateinit var avatarUrl: String

    @SuppressLint("CheckResult")
    fun init() {
        // The query is keyed by the client package and the signed-in user's id, converted to Long.
        val request = QueryFriendRelationByUinReq(MoClient.getClientPkg(), MoClient.getUserId().toLong())
        val success: (Message<QueryFriendRelationByUinResp>) -> Unit = { message ->
            val userInfo = message.getBaseBody().userInfo
            UserDispatcher.dispatch(userInfo)
            avatar.set(userInfo.smallAvatarUrl)
            avatarUrl = userInfo.smallAvatarUrl
            nickname.set(userInfo.nickName)
            sex.set(userInfo.gender)
        }
        // If the query fails, the fields are filled from the client manager's current user, so the
        // screen still shows the existing profile.
        val error: (IMException) -> Unit = { _ ->
            val user = MoClient.clientManager.currentUser
            avatar.set(user.getAvatar())
            avatarUrl = user.getAvatar()
            nickname.set(user.getNick())
            sex.set(user.getSex())
        }
        // The response is delivered through the subject after the request is posted on the event bus
        val subject = PublishSubject.create<Message<QueryFriendRelationByUinResp>>()
        val transformer: LifecycleTransformer<Message<QueryFriendRelationByUinResp>> = bindToLifecycle()
        // The subscription is made before the post below, because a PublishSubject does not
        // replay, and a reply emitted before subscribing would be lost.
        subject.compose(LoadingTransformer<Message<QueryFriendRelationByUinResp>>(true))
            .compose(transformer)
            .subscribe(ResponseObserver(object : ResponseListener<Message<QueryFriendRelationByUinResp>> {
                override fun onSucceed(response: Message<QueryFriendRelationByUinResp>) {
                    success(response)
                }

                override fun onError(e: Throwable) {
                    // Errors that are not IMException are wrapped with code 0 and their message,
                    // or an empty string when the message is null.
                    error(e as? IMException ?: IMException(0, e.message ?: ""))
                }

                override fun onComplete() {
                }
            }))
        EventBus.getDefault().post(SendMessageEvent(request, subject))
    }

    private fun submitImpl(){
        // Every submit sends gender, nickname, avatar and tags from the current field values,
        // serialized together as one JSON string.
        val u = UserInfoContent()
        u.setGender(sex.get())
        u.setNick_name(nickname.get())
        u.setSmall_icon(avatar.get())
        u.setChat_tag(chatTags.get())
        val userStr = Gson().toJson(u)
        val request = ModifyUserInfoReq(MoClient.getClientPkg(), userStr)
        // The cached profile is read back, and a missing or empty string gives null; in that case
        // the cache and dispatch steps are skipped, but the toast, dismiss and RESULT_OK still
        // happen.
        val success: (Message<ModifyUserInfoResp>) -> Unit = { _ ->
            var userInfo = getApplication<Application>().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).getString("SHARED_USER_INFO", null)?.takeIf { it.isNotEmpty() }?.let { json ->
                return@let Gson().fromJson<UserInfo>(json, UserInfo::class.java)
            }
            userInfo?.let { si ->
                si.nickName = nickname.get()!!
                si.smallAvatarUrl = avatar.get()!!
                si.gender = sex.get()
                val context: Context = getApplication<Application>()
                val editor = context.getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit()
                editor.putString("SHARED_USER_INFO", Gson().toJson(si))
                editor.apply()
                // The client manager is initialized if needed before the login flag is set, so
                // that a profile saved first after sign-up leaves the client marked as logged in.
                if (!MoClient.clientManager.isInit) {
                    MoClient.clientManager.loginInit()
                }
                val loginEditor = context.getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit()
                loginEditor.putBoolean("SHARED_USER_LOGIN", true)
                loginEditor.apply()
                // The memory cache is refreshed before listeners are notified, so observers of the
                // dispatch read the new values.
                MoClient.userManager.updateUserMemoryCache(UserInfoStructHandle.convert(si))
                UserDispatcher.dispatch(si)
                UserDispatcher.dispatch(si)
            }
            toast.showToast("修改成功")
            progress.dismiss()
            activity.setResult(Activity.RESULT_OK)
        }
        // This dismisses the progress shown by uploadAvatar; for a direct submit from save nothing
        // was shown here.
        val error: (IMException) -> Unit = { e ->
            progress.dismiss()
            toast.showToast(e.message ?: "修改用户信息失败")
        }
        // The response is delivered through the subject after the request is posted on the event bus
        val subject = PublishSubject.create<Message<ModifyUserInfoResp>>()
        val transformer: LifecycleTransformer<Message<ModifyUserInfoResp>> = bindToLifecycle()
        subject.compose(LoadingTransformer<Message<ModifyUserInfoResp>>(true))
            .compose(transformer)
            .subscribe(ResponseObserver(object : ResponseListener<Message<ModifyUserInfoResp>> {
                override fun onSucceed(response: Message<ModifyUserInfoResp>) {
                    success(response)
                }

                override fun onError(e: Throwable) {
                    error(e as? IMException ?: IMException(0, e.message ?: ""))
                }

                override fun onComplete() {
                }
            }))
        EventBus.getDefault().post(SendMessageEvent(request, subject))
    }

    /**
     * Uploads the value in avatar, replaces it with the returned value and submits; avatarUrl is
     * left unchanged.
     */
    fun uploadAvatar() {
        progress.show("正在提交...")
        OssUploader.uploadAsync(getApplication<Application>(), avatar.get()!!)
            .subscribe({
                avatar.set(it)
                submitImpl()
            }, {
                progress.dismiss()
                toast.showToast(it.message ?: "上传头像失败")
            })
    }

    /**
     * Uploads only, storing the returned value in both avatar and avatarUrl, so a later save sees
     * them equal and submits without uploading again.
     */
    fun uploadAvatarAndSave() {
        progress.show("正在提交...")
        OssUploader.uploadAsync(getApplication<Application>(), avatar.get()!!)
            .subscribe({
                avatar.set(it)
                avatarUrl = it
                progress.dismiss()
            }, {
                progress.dismiss()
                toast.showToast(it.message ?: "上传头像失败")
            })
    }

    /**
     * A nickname that trims to empty, such as "  ", is rejected with a toast; otherwise, if avatar
     * equals avatarUrl, the profile is submitted directly, and if not, the avatar is uploaded
     * first.
     */
    fun save() {
        if(nickname.get()!!.trim() == ""){
            toast.showToast("昵称不能为空")
            return
        }
        if(this.avatar.get() == this.avatarUrl) {
            submitImpl()
        }else{
            uploadAvatar()
        }
    }
}
