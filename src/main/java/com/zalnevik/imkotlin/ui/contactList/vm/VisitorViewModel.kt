/*
 * Fetches the visitor access log from SocialApi page by page into an observable list that the UI
 * binds to, then updates the empty/normal state and the visitor count after each successful
 * response. It also asks the IM connection about greeting status for a user and routes to a screen
 * based on the answer. It can add a friend through ContactManager and open the chat with them.
 * Every subscription is bound to the lifecycle, and results are reported through callbacks, toasts
 * or ARouter navigation.
 */
package com.zalnevik.imkotlin.ui.contactList.vm

import android.annotation.SuppressLint
import android.app.Application
import android.databinding.ObservableArrayList
import android.databinding.ObservableField
import android.databinding.ObservableInt
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.im.bean.Message
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.framework.net.http.ResponseCallback
import com.zalnevik.framework.net.http.ResponseObserver
import com.zalnevik.framework.net.transformer.LoadingTransformer
import com.zalnevik.framework.net.transformer.SchedulerTransformer
import com.zalnevik.framework.widget.state.IStateLayout
import com.zalnevik.imkotlin.bean.address.AccessLogBean
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.manager.ContactManager
import com.zalnevik.imkotlin.data.api.SocialApi
import com.zalnevik.imkotlin.data.message.SendMessageEvent
import com.zalnevik.imkotlin.data.packet.QueryGreetInfoReq
import com.zalnevik.imkotlin.data.packet.QueryGreetInfoResp
import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import com.zalnevik.imkotlin.exception.IMException
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.EventBus

/**
 * 访客列表列表VM
 */

class VisitorViewModel(
        application: Application,
        private val apiService: SocialApi) : BaseViewModel(application) {

    /**
     * Rows across all loaded pages, keeping only entries whose has_greet is not 2.
     */
    val visitors = ObservableArrayList<AccessLogBean.DataBean.ListBean>()
    /**
     * Set to the server's current_page + 1, and only when a page has entries, so an empty page
     * leaves it unchanged.
     */
    val nextPage = ObservableInt()
    /**
     * Starts as EMPTY and is recomputed after every successful, non-null response.
     */
    val stateLayout = ObservableField<IStateLayout>(IStateLayout.EMPTY)
    private val totalCount = ObservableInt()

    val visitorCount = ObservableInt()
    private val greetCount = ObservableInt()

    /**
     * @param page 请求的页码
     * @param callback 参数为 true 表示没有更多数据
     */
    @SuppressLint("CheckResult")
    fun loadVisitors(page: Int = 1, callback: (Boolean) -> Unit) {
        // An unsuccessful response or a null body changes nothing and never calls callback; a
        // network error only shows a toast, also without calling callback.
        apiService.getAccessLog(page)
                .compose(SchedulerTransformer())
                .compose(bindToLifecycle())
                .subscribe({
                    if (it.isSuccessful && it.body() != null) run {
                        with(it.body()!!.data) {
                            if (this.list.isNotEmpty()) {
                                nextPage.set(this.current_page + 1)
                                // A non-empty page is reset based on the server's current_page,
                                // while the empty case below resets based on the requested page.
                                if (this.current_page == 1) {
                                    visitors.clear()
                                }
                                // Filtering happens after the emptiness check, so a page whose
                                // entries all have has_greet 2 still reports false (more data) but
                                // adds no rows.
                                val greetList=list.filter { it.has_greet!=2 }
                                visitors.addAll(greetList)
                                callback(false)
                            } else {
                                if (page == 1) {
                                    visitors.clear()
                                }
                                callback(true)
                            }
                            stateLayout.set(if (visitors.isNotEmpty()) IStateLayout.NORMAL else IStateLayout.EMPTY)
                            // This counts the rows kept after filtering, not a server total.
                            visitorCount.set(visitors.size)
                        }
                    }

                }, {
                    toast.showToast(it.message ?: "获取访客失败")
                })


    }


    /**
     * 请求问候状态
     * @param userUin 当前打招呼人的uin
     * @param callback 已有问候且不是自己发起时回调
     */
    fun getGreetStatus(userUin: Int, callback: () -> Unit) {
        val packetCodec: PacketCodec = QueryGreetInfoReq(MoClient.getClientPkg(), userUin.toLong())
        // If exist is 1 and the greeting's sender is not the current user, callback runs. If exist
        // is 1 and the sender is the current user, nothing happens. Any other exist value opens
        // /contact/introce for userUin.
        val success: (Message<QueryGreetInfoResp>) -> Unit = { message ->
            when (message.baseBody.exist) {
                // 1：有问候
                1 -> if (message.baseBody.greetInfo.sendUin != MoClient.getUserId().toLong()) {
                    callback.invoke()
                }
                else -> ARouter.getInstance().build("/contact/introce").withLong("AR_BUNDLE_USER_UIN", userUin.toLong()).navigation()

            }
        }
        val failure: (IMException) -> Unit = { toast.showToast(it.message ?: "error") }
        val complete: () -> Unit = {}

        // 请求包通过 EventBus 发出，响应经 subject 返回
        val subject = PublishSubject.create<Message<QueryGreetInfoResp>>()
        // The subject is subscribed before the packet is posted below, because a PublishSubject
        // does not replay items emitted before subscription.
        subject.compose(LoadingTransformer(true))
                .compose(bindToLifecycle())
                .subscribe(ResponseObserver(object : ResponseCallback<Message<QueryGreetInfoResp>> {
                    override fun onSuccess(t: Message<QueryGreetInfoResp>) {
                        success(t)
                    }

                    // Only IMException errors reach the toast; other throwables end here without a
                    // message.
                    override fun onError(e: Throwable) {
                        if (e is IMException) {
                            failure(e)
                        }
                    }

                    override fun onComplete() {
                        complete()
                    }
                }))
        // The packet and the subject go to whichever EventBus subscriber handles SendMessageEvent,
        // and the response is expected to come back through the subject.
        EventBus.getDefault().post(SendMessageEvent(packetCodec, subject))
    }


    @SuppressLint("CheckResult")
    fun addFriend3(uin: Long) {
        // A new ContactManager is created on every call.
        val  addFriendObservable=ContactManager().addFriend(uin)

        addFriendObservable.compose(SchedulerTransformer()).compose(bindToLifecycle()).subscribe ({
            // The chat opens only when the emitted result is non-null, with uin passed as the
            // chat_id string.
            it?.run {
                ARouter.getInstance().build("/chat/user").withString("chat_id", uin.toString()).navigation()
            }
        },{
            toast.showToast(it.message ?: "error")
        })
    }
}
