/*
 * Holds the chat tags the user has picked and offers two exits. submit sends the selection to the
 * server as a user-info change. When the reply arrives, it updates the cached user JSON and login
 * state in shared preferences, records step 2, opens the intro route and finishes the activity.
 * finishWithTags instead returns the tags as one joined string to the calling activity.
 */
package com.zalnevik.imkotlin.ui.login

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.databinding.ObservableArrayList
import android.databinding.ObservableField
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.zalnevik.framework.im.bean.Message
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.framework.net.http.ResponseListener
import com.zalnevik.framework.net.http.ResponseObserver
import com.zalnevik.framework.net.transformer.LoadingTransformer
import com.zalnevik.imkotlin.bean.common.UserInfoContentBean
import com.zalnevik.imkotlin.bean.user.UserInfoContent
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.user.UserDispatcher
import com.zalnevik.imkotlin.core.user.UserInfoStructHandle
import com.zalnevik.imkotlin.data.api.SocialApi
import com.zalnevik.imkotlin.data.message.SendMessageEvent
import com.zalnevik.imkotlin.data.packet.ModifyUserInfoReq
import com.zalnevik.imkotlin.data.packet.ModifyUserInfoResp
import com.zalnevik.imkotlin.data.packet.UserInfo
import com.zalnevik.imkotlin.exception.IMException
import com.zalnevik.imkotlin.utils.JsonUtil
import com.trello.rxlifecycle2.LifecycleTransformer
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.EventBus

/**
 * canSubmit gates submit, and selectedTags supplies both the request payload and the returned
 * result string.
 */
class ChatTagViewModel(app: Application, private val api: SocialApi) : BaseViewModel(app) {
    /**
     * The list keeps the order in which tags were added. Both submit and finishWithTags read it in
     * that order.
     */
    val selectedTags = ObservableArrayList<String>()
    private var hasPendingSelection = false
    val canSubmit = ObservableField<Boolean>()
    val apiObservable = ObservableField<SocialApi>(api)
    val step = ObservableField<Int>()
    val userInfo = ObservableField<UserInfoContentBean>()
    val tagList = ObservableArrayList<String>()

    fun setPending(v: Boolean) {
        hasPendingSelection = v
    }

    fun submit(v: View) {
        // Does nothing when canSubmit is false or has never been set, because a null value is not
        // equal to true.
        if (canSubmit.get() == true) {
            val serializedUserInfo = getApplication<Application>().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).getString("SHARED_USER_INFO", null)
            // If the stored JSON is missing or empty, user is null and is passed to wrapper as
            // null.
            val user = if (serializedUserInfo != null && serializedUserInfo.isNotEmpty()) {
                val gson = Gson()
                gson.fromJson(serializedUserInfo, UserInfo::class.java)
            } else {
                null
            }

            // Apart from tags, every field sent here is a fixed value: sex 2, an empty name, zeros
            // and an empty photo list.
            val name = ""
            val sex = 2
            val union = 0
            val city = 0
            val age = 0
            val pic = 0
            val photo = arrayListOf<String>()
            val tags = selectedTags

            val json = UserInfoContent().wrapper(user, sex, name, union, city, age, pic, photo, tags)

            val req = ModifyUserInfoReq(
                MoClient.getClientPkg(),
                JsonUtil.toJson(json)
            )

            // Reads the stored user again when the reply arrives and works on that copy, not on
            // the user read at request time.
            val successHandler: (Message<ModifyUserInfoResp>) -> Unit = {
                val serializedUserInfo = getApplication<Application>().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).getString("SHARED_USER_INFO", null)
                val userInfo = if (serializedUserInfo != null && serializedUserInfo.isNotEmpty()) {
                    val gson = Gson()
                    gson.fromJson(serializedUserInfo, UserInfo::class.java)
                } else {
                    null
                }
                if (userInfo != null) {
                    // Stored as the list's toString(). For example, tags ["a", "b"] are saved as
                    // "[a, b]", which differs from the "a、b" format that finishWithTags produces.
                    userInfo.chatTag = selectedTags.toString()
                    val sp = getApplication<Application>().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit()
                    val gs = Gson()
                    sp.putString("SHARED_USER_INFO", gs.toJson(userInfo))
                    sp.apply()
                    // Initialises the client only once. A second successful submit skips
                    // loginInit.
                    if (!MoClient.clientManager.isInit)
                        MoClient.clientManager.loginInit()
                    val set = getApplication<Application>().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit()
                    set.putBoolean("SHARED_USER_LOGIN", true)
                    set.apply()

                    // The memory cache and the dispatcher both receive the updated user that
                    // includes chatTag.
                    MoClient.userManager.updateUserMemoryCache(UserInfoStructHandle.convert(userInfo))
                    UserDispatcher.dispatch(userInfo)
                }
                val sp = getApplication<Application>().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit()
                sp.putInt("SHARED_STEP_NUM", 2)
                sp.apply()

                toast.show("修改完成")
                ARouter.getInstance().build("/login/introce").navigation()

                activity.finish()
            }

            // Shows the exception's message, or "error" when that message is null.
            val errorHandler: (IMException) -> Unit = {
                toast.show(it.message ?: "error")
            }
            val emptyHandler: () -> Unit = {}

            // The response arrives through the subject once the request event has been handled
            val publish = PublishSubject.create<Message<ModifyUserInfoResp>>()
            // The subject is the only source of responses, and it emits whatever the
            // SendMessageEvent handler pushes into it.
            val observable: Observable<Message<ModifyUserInfoResp>> = publish
            val transformer: LifecycleTransformer<Message<ModifyUserInfoResp>> = bindToLifecycle()
            val successCallback: (Message<ModifyUserInfoResp>) -> Unit = { successHandler(it) }
            // Only IMException errors reach errorHandler. Any other throwable is dropped without a
            // toast.
            val errorCallback: (Throwable) -> Unit = { (it as? IMException)?.let(errorHandler) }

            // The loading transformer wraps the request, and bindToLifecycle ends the subscription
            // when the bound lifecycle ends.
            observable
                .compose(LoadingTransformer<Message<ModifyUserInfoResp>>(true))
                .compose(transformer)
                .subscribe(
                    ResponseObserver(object : ResponseListener<Message<ModifyUserInfoResp>> {
                        override fun onSucceed(data: Message<ModifyUserInfoResp>) {
                            successCallback(data)
                        }

                        override fun onError(throwable: Throwable) {
                            errorCallback(throwable)
                        }

                        override fun onComplete() {
                            emptyHandler()
                        }
                    }))
            // The event is posted only after subscribing. A PublishSubject does not replay values,
            // so a reply pushed before the subscription existed would be lost.
            EventBus.getDefault().post(SendMessageEvent(req, publish))
        }
    }

    fun finishWithTags() {
        // With no tags selected, a toast is shown and no result is set, so the activity stays
        // open.
        if (selectedTags.size == 0) {
            toast.show("请选择聊天属性")
            return
        }
        val it = Intent()
        val sb = StringBuilder()
        var i = 0
        for (s in selectedTags) {
            sb.append(s)
            // A separator follows every tag except the last. For example, ["a","b","c"] becomes
            // "a、b、c", and a single tag gets no separator.
            if (i != selectedTags.size - 1) {
                sb.append("、")
            }
            i++
        }
        // The caller receives the joined string under the "data" key, with RESULT_OK.
        it.putExtra("data",sb.toString())
        activity.setResult(Activity.RESULT_OK,it)
        activity.finish()
    }
}
