/*
 * Backs a user profile screen: it loads a user's profile and chat tags, two paged post lists and a
 * greeting or friend status, all exposed as data-binding fields the UI observes. Profile and list
 * loads run SocialApi Observables through SchedulerTransformer and bindToLifecycle. The greeting
 * status instead goes out as an EventBus event whose reply arrives on a PublishSubject.
 * loadUserInfo, getGreetStatus and addFriend4 all write friendStatus, which getGreetLabel turns
 * into button text. Both lists share layoutState, so whichever list loaded last sets it.
 */
package com.zalnevik.imkotlin.ui.user.vm

import android.annotation.SuppressLint
import android.app.Application
import android.databinding.ObservableArrayList
import android.databinding.ObservableField
import android.databinding.ObservableInt
import com.zalnevik.framework.im.bean.Message
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.framework.net.transformer.LoadingTransformer
import com.zalnevik.framework.net.transformer.SchedulerTransformer
import com.zalnevik.framework.net.http.ResponseObserver
import com.zalnevik.framework.widget.state.IStateLayout
import com.zalnevik.imkotlin.bean.disvovery.DataBean
import com.zalnevik.imkotlin.bean.disvovery.PersonalBean
import com.zalnevik.imkotlin.bean.user.PersonalPageBean
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.manager.ContactManager
import com.zalnevik.imkotlin.data.api.SocialApi
import com.zalnevik.imkotlin.data.message.SendMessageEvent
import com.zalnevik.imkotlin.data.packet.QueryGreetInfoReq
import com.zalnevik.imkotlin.data.packet.QueryGreetInfoResp
import com.zalnevik.imkotlin.data.packet.UserInfo
import com.zalnevik.imkotlin.exception.IMException
import com.zalnevik.imkotlin.extensions.EmptyAction2
import com.zalnevik.imkotlin.extensions.ErrorHandler
import com.zalnevik.imkotlin.extensions.GreetSuccessHandler
import com.zalnevik.imkotlin.extensions.ResultCallback
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.EventBus
import retrofit2.Response

class PersonalFragmentViewModel(application: Application, private val api: SocialApi): BaseViewModel(application) {
    /** 米友 列表*/
    val miyouList: ObservableArrayList<DataBean> = ObservableArrayList()
    /** 公开列表*/
    val publicList: ObservableArrayList<DataBean> = ObservableArrayList()

    /**用户信息**/
    val userData: ObservableField<PersonalBean.DataBean> = ObservableField()
    /**用户聊天标签**/
    val chatTags = ObservableArrayList<String>()
    //米友  公开列表 布局状态
    val layoutState: ObservableField<IStateLayout> = ObservableField(IStateLayout.EMPTY)
    /**
     * Codes used by this class: 0 no greeting, 1 a greeting sent by the other user, 2 a greeting
     * sent by the current user, 3 friends; it starts at 0.
     */
    val friendStatus = ObservableInt()

    @SuppressLint("CheckResult")
    fun loadUserInfo(userId: Int?) {
        // Set before the request, so the state layout leaves EMPTY even if the request later
        // fails.
        layoutState.set(IStateLayout.NORMAL)
        // Example: if the current id is 42, passing 42 or null requests id 0, and passing 7
        // requests 7.
        val meId = MoClient.getUserId().toInt()
        // the own user id is requested as 0
        api.getPersonalPage(if (userId == null || userId == meId) 0 else userId)
            .compose(SchedulerTransformer<Response<PersonalBean>>())
            .compose(bindToLifecycle())
            .subscribe({
                // An unsuccessful response or an empty body leaves the previous userData and tags
                // as they were and shows no toast; only thrown errors reach the toast handler.
                if(it.isSuccessful && it.body() != null) {
                    userData.set(it.body()!!.data)
                    // This only raises the status to 3; a non-friend result never lowers it, which
                    // leaves the other codes to getGreetStatus.
                    if(it.body()!!.data.friend_type == "好友") {
                        friendStatus.set(3)
                    }
                    // Clearing first makes a reload replace the tags instead of appending a second
                    // copy.
                    chatTags.clear()
                    chatTags.addAll(it.body()!!.data.chat_tag!!)
                }
            }) { e -> toast.showToast(e.message ?: "") }
    }

    fun getGreetStatus(userId: Int) {
        val greet = QueryGreetInfoReq(MoClient.getClientPkg(), userId.toLong())
        // Each branch checks friend_type on userData again; if loadUserInfo has not finished,
        // userData.get() is null, so a non-friend code is written even for a friend.
        val observerCallback = ResultCallback<QueryGreetInfoResp, Any>(GreetSuccessHandler(this) { it: Message<QueryGreetInfoResp> ->
            if(it.baseBody.exist == 1) {
                // A greeting whose uin is the current user was sent by this user, so the state is
                // "already greeted", unless loadUserInfo already found a friend.
                if(it.baseBody.greetInfo.sendUin == MoClient.getUserId().toLong()) {
                    friendStatus.set(if (userData.get()?.friend_type == "好友") 3 else 2)
                }else{
                    friendStatus.set(if (userData.get()?.friend_type == "好友") 3 else 1)
                }
            }else{
                friendStatus.set(if (userData.get()?.friend_type == "好友") 3 else 0)
            }
        }, ErrorHandler { it: IMException -> toast.showToast(it.message ?: "error") }, EmptyAction2)
        // The subscription is made before the event is posted because a PublishSubject only
        // delivers items emitted after subscribing; the subject travels inside SendMessageEvent so
        // whichever handler answers can emit into it.
        val done = PublishSubject.create<Any>()
        done.compose(LoadingTransformer(true))
            .compose(bindToLifecycle())
            .subscribe(ResponseObserver(observerCallback))
        EventBus.getDefault().post(SendMessageEvent(greet, done))
    }

    @SuppressLint("CheckResult")
    fun loadMiyouPage(miyouId: Int, callback: (Boolean) -> Unit) {
        // Unlike loadMiyouList, this always replaces the whole list, with no paging.
        api.getPersonCircle(uin = miyouId)
            .compose(SchedulerTransformer<Response<PersonalPageBean>>())
            .compose(bindToLifecycle())
            .subscribe({
                if(it.isSuccessful && it.body() != null) {
                    miyouList.clear()
                    miyouList.addAll(it.body()!!.data)
                    // The callback gets true when the page had items, and it is not called at all
                    // for an unsuccessful response.
                    callback.invoke(it.body()!!.data.isNotEmpty())
                }
                // This runs even after an unsuccessful response, so the state follows whatever the
                // list currently holds.
                layoutState.set(if (miyouList.isNotEmpty()) IStateLayout.NORMAL else IStateLayout.EMPTY)
            }) { e -> toast.showToast(e.message ?: "") }
    }

    /**查询米友(通用接口)*/
    @SuppressLint("CheckResult")
    fun loadMiyouList(lastId: Int? = null, pageSize: Int? = 10, callback: (Boolean) -> Unit = {}) {
        // pageSize is sent as offset. A null lastId loads the first page and clears the list; for
        // example, after a first page of 10, passing the last item's id appends the next page.
        api.getFriendCircleList(offset = pageSize, last_id = lastId, type = 0)
            .compose(SchedulerTransformer<Response<PersonalPageBean>>())
            .compose(bindToLifecycle())
            .subscribe({
                if(it.isSuccessful && it.body() != null) {
                    if(lastId == null) {
                        miyouList.clear()
                    }
                    miyouList.addAll(it.body()!!.data)
                    callback.invoke(it.body()!!.data.isNotEmpty())
                }
                layoutState.set(if (miyouList.isNotEmpty()) IStateLayout.NORMAL else IStateLayout.EMPTY)
            }) { e -> toast.showToast(e.message ?: "") }
    }

    /**
     *  scene 0米友 1公开
     * */
    @SuppressLint("CheckResult")
    fun loadPublicList(lastId: Int? = null, pageSize: Int? = 10, callback: (List<DataBean>) -> Unit = {}) {
        // Same paging as loadMiyouList but with type 1; the callback receives the page's items
        // rather than a flag.
        api.getFriendCircleList(offset = pageSize, last_id = lastId, type = 1)
            .compose(SchedulerTransformer<Response<PersonalPageBean>>())
            .compose(bindToLifecycle())
            .subscribe {
                if(it.isSuccessful && it.body() != null) {
                    if(lastId == null) {
                        publicList.clear()
                    }
                    publicList.addAll(it.body()!!.data)
                    callback.invoke(it.body()!!.data)
                }
                // Shares layoutState with the miyou lists, so an empty public page shows EMPTY
                // even when miyouList has items.
                layoutState.set(if (publicList.isNotEmpty()) IStateLayout.NORMAL else IStateLayout.EMPTY)
            }
    }

    fun addFriend4(uin: Long) {
        val contactManager = ContactManager()
        contactManager.addFriend(uin)
            .compose(SchedulerTransformer<UserInfo>())
            .compose(bindToLifecycle())
            .subscribe({
                friendStatus.set(3)
                // ObservableInt.set does not notify when the value is unchanged, so this forces a
                // rebind when the status was already 3.
                friendStatus.notifyChange()
            }) { e ->
                toast.showToast(e.message ?: "error")
            }
    }

    /**
     * Codes 0 and 1 share one label, and 3 or any unknown code falls to the last label.
     */
    fun getGreetLabel(status: Int): String {
        return when(status) {
            0 -> {"打招呼"}
            1 -> {"打招呼"}
            2 -> {"已打招呼"}
            else -> {"发消息"}
        }
    }
}
