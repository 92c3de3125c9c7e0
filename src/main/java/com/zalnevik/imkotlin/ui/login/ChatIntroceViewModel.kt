/*
 * A view model for a greeting step with two jobs. It loads twenty tag strings from SocialApi into
 * allTags and shows them four at a time in pageTags, cycling through five pages. sendGreets asks
 * for a list of users to greet and stores their uins in uinList. It then sends chatIntro (or "hi"
 * when that is null) to at most the first three users in parallel. After the first greet that
 * succeeds, next() saves the user info and the local step number, then runs the caller's callback.
 * Each request is posted on EventBus with a PublishSubject that was subscribed just before, so the
 * reply reaches the ResultCallback handlers; greetAllowed keeps next() from running twice.
 */
package com.zalnevik.imkotlin.ui.login

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.databinding.ObservableArrayList
import android.databinding.ObservableField
import android.view.View
import com.google.gson.Gson
import com.zalnevik.framework.im.bean.Message
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.framework.net.http.ResponseObserver
import com.zalnevik.framework.net.transformer.LoadingTransformer
import com.zalnevik.framework.net.transformer.SchedulerTransformer
import com.zalnevik.imkotlin.bean.user.ChatTag
import com.zalnevik.imkotlin.bean.user.ChatTagBean
import com.zalnevik.imkotlin.bean.user.UserInfoContent
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.user.UserDispatcher
import com.zalnevik.imkotlin.data.api.SocialApi
import com.zalnevik.imkotlin.data.message.SendMessageEvent
import com.zalnevik.imkotlin.data.packet.GetWantGreetUinListReq
import com.zalnevik.imkotlin.data.packet.GetWantGreetUinListResp
import com.zalnevik.imkotlin.data.packet.ModifyUserInfoReq
import com.zalnevik.imkotlin.data.packet.ModifyUserInfoResp
import com.zalnevik.imkotlin.data.packet.SendGreetReq
import com.zalnevik.imkotlin.data.packet.SendGreetResp
import com.zalnevik.imkotlin.data.packet.UserInfo
import com.zalnevik.imkotlin.extensions.EmptyAction2
import com.zalnevik.imkotlin.extensions.ErrorHandler
import com.zalnevik.imkotlin.extensions.GreetSuccessHandler
import com.zalnevik.imkotlin.extensions.ResultCallbackH
import com.zalnevik.imkotlin.extensions.ResultCallbackI
import com.zalnevik.imkotlin.extensions.ResultCallbackJ
import com.zalnevik.imkotlin.extensions.ResultCallbackK
import com.zalnevik.imkotlin.exception.IMException
import com.zalnevik.imkotlin.utils.JsonUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.EventBus
import retrofit2.Response

/**
 * Holds observable fields for data binding. It also holds state shared between the greet methods:
 * uinList, filled by sendGreets and read by greetAt, and greetAllowed, cleared and restored by
 * next.
 */
class ChatIntroceViewModel(
    app: Application,
    private val api: SocialApi
) : BaseViewModel(app) {

    // 是否可以刷新
    val canRefresh = ObservableField(false)

    // 所有 tags
    val allTags = ObservableArrayList<ChatTag>()

    // 当前界面显示的所有 tags
    val pageTags = ObservableArrayList<ChatTag>()

    // 当前分页索引
    private val pageIndex = ObservableField(1)

    /**
     * Greeting text sent by sendRemainingGreets; only a null value falls back to "hi", so the
     * initial empty string is sent as it is.
     */
    val chatIntro = ObservableField("")

    private var chatUin: Long = 0

    /**
     * Uins returned by the last sendGreets reply; it is replaced on each reply, and greetAt only
     * reads positions 0 to 2 of it.
     */
    private val uinList = ArrayList<Long>()

    /**
     * Cleared at the start of next so later greet successes do not start a second profile update;
     * the error handler of next sets it back so a later success can retry.
     */
    private var greetAllowed = true

    fun setChatUin(chatUin: Long) {
        this.chatUin = chatUin
    }

    /**
     *  获取可搭讪的标签
     */
    fun loadChatTags() {
        // Tags 1 to 4 go into both lists, so the first page shows as soon as the reply arrives. A
        // reply without a body throws at the first body()!! before anything is added; the
        // subscriber routes that throw to IgnoreError and the lists stay unchanged.
        api.getCallMessages().compose(SchedulerTransformer<Response<ChatTagBean>>())
            .compose(bindToLifecycle<Response<ChatTagBean>>())
            .subscribe(Consumer { chatTagBeanResponse ->
                allTags.add(ChatTag(ObservableField(false), chatTagBeanResponse.body()!!.data.tag1))
                pageTags.add(ChatTag(ObservableField(false), chatTagBeanResponse.body()!!.data.tag1))
                allTags.add(ChatTag(ObservableField(false), chatTagBeanResponse.body()!!.data.tag2))
                pageTags.add(ChatTag(ObservableField(false), chatTagBeanResponse.body()!!.data.tag2))
                allTags.add(ChatTag(ObservableField(false), chatTagBeanResponse.body()!!.data.tag3))
                pageTags.add(ChatTag(ObservableField(false), chatTagBeanResponse.body()!!.data.tag3))
                allTags.add(ChatTag(ObservableField(false), chatTagBeanResponse.body()!!.data.tag4))
                pageTags.add(ChatTag(ObservableField(false), chatTagBeanResponse.body()!!.data.tag4))
                allTags.add(ChatTag(ObservableField(false), chatTagBeanResponse.body()!!.data.tag5))
                // Tags 5 to 20 go only into allTags and are shown later by nextTagPage.
                allTags.add(ChatTag(ObservableField(false), chatTagBeanResponse.body()!!.data.tag6))
                allTags.add(ChatTag(ObservableField(false), chatTagBeanResponse.body()!!.data.tag7))
                allTags.add(ChatTag(ObservableField(false), chatTagBeanResponse.body()!!.data.tag8))
                allTags.add(ChatTag(ObservableField(false), chatTagBeanResponse.body()!!.data.tag9))
                allTags.add(ChatTag(ObservableField(false), chatTagBeanResponse.body()!!.data.tag10))
                allTags.add(ChatTag(ObservableField(false), chatTagBeanResponse.body()!!.data.tag11))
                allTags.add(ChatTag(ObservableField(false), chatTagBeanResponse.body()!!.data.tag12))
                allTags.add(ChatTag(ObservableField(false), chatTagBeanResponse.body()!!.data.tag13))
                allTags.add(ChatTag(ObservableField(false), chatTagBeanResponse.body()!!.data.tag14))
                allTags.add(ChatTag(ObservableField(false), chatTagBeanResponse.body()!!.data.tag15))
                allTags.add(ChatTag(ObservableField(false), chatTagBeanResponse.body()!!.data.tag16))
                allTags.add(ChatTag(ObservableField(false), chatTagBeanResponse.body()!!.data.tag17))
                allTags.add(ChatTag(ObservableField(false), chatTagBeanResponse.body()!!.data.tag18))
                allTags.add(ChatTag(ObservableField(false), chatTagBeanResponse.body()!!.data.tag19))
                allTags.add(ChatTag(ObservableField(false), chatTagBeanResponse.body()!!.data.tag20))
            }, IgnoreError)
    }

    /**
     * 显示下一页标签
     */
    fun nextTagPage(view: View) {
        // Before loadChatTags has filled allTags, a tap does nothing.
        if (allTags.size > 0) {
            pageTags.clear()
            for (chatTag in allTags) {
                // Clears the selection on every tag so a choice does not carry over to the next
                // page.
                chatTag.choose.set(false)
            }
            // pageIndex starts at 1, so the first tap shows indices 4 to 7 and sets it to 2. Index
            // 4 shows 16 to 19, and 5 % 5 = 0 wraps back to 0 to 3, cycling through five pages of
            // four. Each branch sets canRefresh to false.
            when (pageIndex.get()!! % 5) {
                0 -> {
                    pageTags.add(allTags[0])
                    pageTags.add(allTags[1])
                    pageTags.add(allTags[2])
                    pageTags.add(allTags[3])
                    pageIndex.set(pageIndex.get()!! + 1)
                    canRefresh.set(false)
                }
                1 -> {
                    pageTags.add(allTags[4])
                    pageTags.add(allTags[5])
                    pageTags.add(allTags[6])
                    pageTags.add(allTags[7])
                    pageIndex.set(pageIndex.get()!! + 1)
                    canRefresh.set(false)
                }
                2 -> {
                    pageTags.add(allTags[8])
                    pageTags.add(allTags[9])
                    pageTags.add(allTags[10])
                    pageTags.add(allTags[11])
                    pageIndex.set(pageIndex.get()!! + 1)
                    canRefresh.set(false)
                }
                3 -> {
                    pageTags.add(allTags[12])
                    pageTags.add(allTags[13])
                    pageTags.add(allTags[14])
                    pageTags.add(allTags[15])
                    pageIndex.set(pageIndex.get()!! + 1)
                    canRefresh.set(false)
                }
                4 -> {
                    pageTags.add(allTags[16])
                    pageTags.add(allTags[17])
                    pageTags.add(allTags[18])
                    pageTags.add(allTags[19])
                    pageIndex.set(pageIndex.get()!! + 1)
                    canRefresh.set(false)
                }
            }
        }
    }

    /**
     * Starts the greet flow. callback runs directly when the server lists nobody to greet;
     * otherwise it runs only after next() has saved the user info.
     */
    fun sendGreets(callback: () -> Unit) {
        // 获取待搭讪的联系人列表
        val getWantGreetUinListReq = GetWantGreetUinListReq(MoClient.getClientPkg())
        // Replaces uinList with the returned uins and hands the user infos to UserDispatcher. An
        // empty list skips both greeting and the profile update in next.
        val onSuccess: (Message<GetWantGreetUinListResp>) -> Unit = {
            uinList.clear()

            it.baseBody.userInfo.forEach { ui ->
                uinList.add(ui.uin)
            }
            UserDispatcher.dispatch(*it.baseBody.userInfo.toTypedArray())

            if (uinList.isEmpty()) {
                callback()
            } else {
                sendRemainingGreets(callback)
            }
        }
        val onError: (IMException) -> Unit = {
            toast.showToast(it.message.toString())
        }
        val subject = PublishSubject.create<Message<*>>()
        // The subject is subscribed before the event is posted, since a PublishSubject does not
        // replay a reply that arrives before anyone listens.
        subject
            .compose(LoadingTransformer<Message<*>>(true))
            .compose(bindToLifecycle<Message<*>>())
            .subscribe(
                ResponseObserver(
                    ResultCallbackI(GreetSuccessHandler(this, onSuccess), ErrorHandler(onError), EmptyAction2)
                )
            )
        // The request and its reply subject travel together in one event, and its handler answers
        // through that subject.
        EventBus.getDefault().post(SendMessageEvent(getWantGreetUinListReq, subject))
    }

    @SuppressLint("CheckResult")
    private fun sendRemainingGreets(callback: () -> Unit) {
        // Merges greets to positions 0, 1 and 2; positions past the list end complete without a
        // value. mergeDelayError lets the other greets finish when one fails, and it reports the
        // error only after all are done. For example, with two uins: greetAt(2) completes empty,
        // the reply for 0 emits 0 and starts next, and a later 1 is ignored because greetAllowed
        // is now false.
        Observable.mergeDelayError(
            greetAt(0, chatIntro.get() ?: "hi"),
            greetAt(1, chatIntro.get() ?: "hi"),
            greetAt(2, chatIntro.get() ?: "hi")
        ).compose(SchedulerTransformer<Int>())
            .compose(bindToLifecycle<Int>())
            .subscribe({ lastIndex ->
                // 成功发送一条后即完成自我介绍
                if (lastIndex < uinList.size && isGreetAllowed())
                    // Runs on the main thread because of SchedulerTransformer, so values arrive
                    // one at a time and only the first passes the greetAllowed check.
                    next(callback)
            }, { throwable ->
                toast.showToast(throwable.message ?: "error")
            })
    }

    fun isGreetAllowed(): Boolean {
        return greetAllowed
    }

    /**
     * 完成用户自我介绍
     */
    fun next(callback: () -> Unit) {
        // Cleared before any work so a greet success that arrives during the update cannot call
        // next again.
        greetAllowed = false
        /** 处理完成标志 */
        // 读取本地用户信息
        val localUserInfo = getApplication<Application>()
            .getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE)
        // A missing or empty stored JSON gives a null userInfo, which is still passed to wrapper
        // below.
        val json = localUserInfo.getString("SHARED_USER_INFO", null)
        val userInfo =
            if (json != null && json.isNotEmpty()) Gson().fromJson(json, UserInfo::class.java) else null

        // A missing or empty chatTag gives no labels. Any other value is parsed as a JSON list of
        // strings.
        val labels = if (userInfo?.chatTag.isNullOrEmpty()) {
            arrayListOf<String>()
        } else {
            // userInfo is non-null here because isNullOrEmpty returns true for a null receiver.
            JsonUtil.fromJsonList(userInfo!!.chatTag, String::class.java)
        }

        val userInfoContent = UserInfoContent().wrapper(
            userInfo,
            3,
            "",
            0,
            0,
            0,
            0,
            arrayListOf(),
            labels
        )
        // The request carries userInfoContent serialized to JSON.
        val modifyUserInfoReq =
            ModifyUserInfoReq(MoClient.getClientPkg(), JsonUtil.toJson(userInfoContent))

        // On success, stores step number 3 under SHARED_STEP_NUM with apply, which writes to disk
        // asynchronously, and then runs the callback. The callback is not run when the request
        // fails.
        val onSuccess: (Message<ModifyUserInfoResp>) -> Unit = {
            val context = getApplication<Application>()
            val sharedPreferences =
                context.getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putInt("SHARED_STEP_NUM", 3)
            editor.apply()
            callback()
        }
        // Restores greetAllowed so a later greet success can call next again, and shows a generic
        // toast.
        val onError: (IMException) -> Unit = {
            greetAllowed = true
            toast.showToast("error")
        }
        val subject = PublishSubject.create<Message<*>>()
        // Subscribed before the post below for the same reason as in sendGreets.
        subject
            .compose(LoadingTransformer<Message<*>>(true))
            .compose(bindToLifecycle<Message<*>>())
            .subscribe(
                ResponseObserver(
                    ResultCallbackJ(GreetSuccessHandler(this, onSuccess), ErrorHandler(onError), EmptyAction2)
                )
            )
        EventBus.getDefault().post(SendMessageEvent(modifyUserInfoReq, subject))
    }

    /**
     * A cold observable that sends one greet per subscription, subscribing on the io scheduler and
     * delivering on the main thread. On success it emits pos and completes. On failure it emits
     * the error and shows a toast. A pos at or beyond the size of uinList completes at once
     * without sending.
     */
    private fun greetAt(pos: Int, content: String): Observable<Int> {
        return Observable.create<Int> { emitter ->
            if (pos >= uinList.size) {
                emitter.onComplete()
                return@create
            }
            // Reads uinList when the observable is subscribed, not when greetAt is called, so it
            // sees the list that sendGreets just filled.
            val sendGreetReq =
                SendGreetReq(MoClient.getClientPkg(), uinList[pos], content)
            val onSuccess: (Message<SendGreetResp>) -> Unit = {
                emitter.onNext(pos)
                emitter.onComplete()
            }
            val onError: (IMException) -> Unit = {
                emitter.onError(it)
                toast.showToast(it.message ?: "error")
            }
            val subject = PublishSubject.create<Message<*>>()
            subject
                .compose(LoadingTransformer<Message<*>>(true))
                .compose(bindToLifecycle<Message<*>>())
                .subscribe(
                    ResponseObserver(
                        ResultCallbackK(GreetSuccessHandler(this, onSuccess), ErrorHandler(onError), EmptyAction2)
                    )
                )
            EventBus.getDefault().post(SendMessageEvent(sendGreetReq, subject))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends one greet to userUin and emits the reply body when it arrives. Failures show a toast
     * and end the stream with an error. No scheduler is set here, so the create block runs on the
     * subscriber's thread.
     */
    fun sendGreet(userUin: Long, content: String): Observable<SendGreetResp> {
        return Observable.create<SendGreetResp> { emitter ->
            val sendGreetReq =
                SendGreetReq(MoClient.getClientPkg(), userUin, content)

            // Emits without calling onComplete, so subscribers see the body but not the end of the
            // stream.
            val onSuccess: (Message<SendGreetResp>) -> Unit = {
                emitter.onNext(it.baseBody)
            }
            val onError: (IMException) -> Unit = {
                toast.showToast(it.message ?: "error")
                emitter.onError(it)
            }
            val subject = PublishSubject.create<Message<*>>()
            subject
                .compose(LoadingTransformer<Message<*>>(true))
                .compose(bindToLifecycle<Message<*>>())
                .subscribe(
                    ResponseObserver(
                        ResultCallbackH(GreetSuccessHandler(this, onSuccess), ErrorHandler(onError), EmptyAction2)
                    )
                )
            EventBus.getDefault().post(SendMessageEvent(sendGreetReq, subject))
        }
    }

    /**
     * The error consumer for loadChatTags. Network and parse failures are dropped, which leaves
     * the tag lists empty and shows no message.
     */
    private object IgnoreError : Consumer<Throwable> {

        override fun accept(throwable: Throwable) {
            // Ignore error.
        }
    }
}
