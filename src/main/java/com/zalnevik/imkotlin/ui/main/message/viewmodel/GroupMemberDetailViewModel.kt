/*
 * Backs a large group's member screen: it loads creator and admin entries plus pages of ordinary
 * members through GroupUtil, and filters them by alias. allMembers caches everything loaded, while
 * the observable members list holds what is shown. rangeId acts as the paging cursor.
 * refreshMembers restarts paging from range 0, and loadMoreMembers continues from the stored
 * rangeId, so a refresh has to set the cursor before paging goes on. Ban toggling posts a request
 * event that carries a PublishSubject, through which the response comes back.
 */
package com.zalnevik.imkotlin.ui.main.message.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.databinding.ObservableArrayList
import android.databinding.ObservableField
import com.zalnevik.framework.im.bean.Message
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.framework.net.http.ResponseListener
import com.zalnevik.framework.net.http.ResponseObserver
import com.zalnevik.framework.net.transformer.LoadingTransformer
import com.zalnevik.framework.net.transformer.SchedulerTransformer
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.db.GroupMember
import com.zalnevik.imkotlin.core.helper.GroupUtil
import com.zalnevik.imkotlin.data.message.SendMessageEvent
import com.zalnevik.imkotlin.data.packet.LargeGroupMemberBannedReq
import com.zalnevik.imkotlin.data.packet.LargeGroupMemberBannedResp
import com.zalnevik.imkotlin.exception.IMException
import com.zalnevik.imkotlin.utils.NetworkUtils
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.EventBus

class GroupMemberDetailViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Holds the hasMore value copied from the latest page response.
     */
    var page = 0
    /**
     * Paging cursor: the rangeId of the last member appended to members, sent as the start of the
     * next page request.
     */
    var rangeId = 0L

    val members = ObservableArrayList<GroupMember>()
    val creatorAdmins = ObservableArrayList<GroupMember>()

    val searching = ObservableField<Boolean>(false)
    val emptyResult = ObservableField<Boolean>(false)

    val memberCount = ObservableField<Int>(0)

    /**
     * Every entry loaded since the last refresh, creator and admin entries included, and the only
     * source filterMembers reads from.
     */
    private val allMembers = ArrayList<GroupMember>()

    private val pageSize = 20

    /**
     * callback runs on success and on error.
     */
    @SuppressLint("CheckResult")
    fun loadMoreMembers(groupId: Long, query: String, callback: () -> Unit) {
        GroupUtil
                .getLargeGroupMems(groupId, rangeId, pageSize)
                .compose(SchedulerTransformer())
                .compose(bindToLifecycle())
                .subscribe({
                    page = it.hasMore
                    if (it.largeGroupMemInfo.isNotEmpty()) {
                        for (memberInfo in it.largeGroupMemInfo) {
                            val bean = GroupUtil.wrapperLargeGroupMember(groupId.toString(), memberInfo)
                            members.add(bean)
                            allMembers.add(bean)
                        }

                        // Reached only when the page was non-empty, so last() is the bean just
                        // appended and cannot throw.
                        rangeId = members.last().rangeId

                        // Rebuilds members from allMembers so an active search also covers the new
                        // page.
                        if (query.isNotEmpty()) {
                            filterMembers(query)
                        }
                    }

                    // Runs on an empty page too, so the caller can always end its loading state.
                    callback()
                }, { callback() })
    }

    /**
     * With an empty query, members is reset to the entries whose memberType is 3. Otherwise the
     * alias is matched case-insensitively: for example "Anna" matches the query "an". When nothing
     * matches, members keeps its previous contents and only emptyResult is set.
     */
    fun filterMembers(query: String) {
        if (query.isEmpty()) {
            searching.set(false)
            emptyResult.set(false)
            members.clear()
            members.addAll(allMembers.filter { it.memberType == 3 })
        } else {
            searching.set(true)
            val result = allMembers.filter { it.alias.toLowerCase().contains(query.toLowerCase()) }
            if (result.isNotEmpty()) {
                members.clear()
                members.addAll(result)
                emptyResult.set(false)
            } else {
                emptyResult.set(true)
            }
        }

    }

    @SuppressLint("CheckResult")
    fun refreshMembers(groupId: Long, query: String, callback: () -> Unit) {
        // When offline, only locally stored creator and admin info is loaded, members stays
        // untouched and a toast is shown.
        if (!NetworkUtils.isNetworkConnected()){
            val datas = GroupUtil.findGroupCreatorAdminInfoFromLocal(groupId.toString())
            if (datas != null) {
                creatorAdmins.clear()
                allMembers.clear()
                creatorAdmins.addAll(datas)
                allMembers.addAll(creatorAdmins)
            }
            callback()
            toast.showToast("当前网络不可用")
            return
        }
        GroupUtil
                .getLargeGroupCreatorAdminInfo(groupId)
                .flatMap {
                    // The cache is rebuilt inside flatMap, so it is filled before the first member
                    // page is requested.
                    creatorAdmins.clear()
                    allMembers.clear()
                    creatorAdmins.addAll(it)
                    allMembers.addAll(creatorAdmins)

                    GroupUtil.getLargeGroupMems(groupId, 0, pageSize)
                }
                .compose(SchedulerTransformer())
                .compose(bindToLifecycle())
                .subscribe({
                    page = it.hasMore
                    // Cleared even when the response has no members, so the old list is never
                    // shown after a refresh.
                    members.clear()
                    if (it.largeGroupMemInfo.isNotEmpty()) {
                        for (memberInfo in it.largeGroupMemInfo) {
                            members.add(GroupUtil.wrapperLargeGroupMember(groupId.toString(), memberInfo))
                        }
                        // allMembers ends up with creator and admin entries first, then the first
                        // page.
                        allMembers.addAll(members)
                        rangeId = members.last().rangeId

                        if (query.isNotEmpty()) {
                            filterMembers(query)
                        }
                    }
                    callback()
                }, { callback() })
    }


    fun toggleMemberBan(bean: GroupMember, callback: () -> Unit) {
        // The last argument is the wanted state: 0 when the member is banned now, otherwise 1.
        val request = LargeGroupMemberBannedReq(MoClient.getClientPkg(), bean.groupId.toLong(), bean.userId.toLong(), if (bean.banned == 1) 0 else 1)
        // Flips the local flag only after the server confirms; the callback fires on success
        // alone.
        val success: (Message<LargeGroupMemberBannedResp>) -> Unit = {
            bean.banned = if (bean.banned == 1) 0 else 1
            if (bean.banned == 1) toast.showToast( "解除禁言成功") else toast.showToast( "禁言成功")
            callback.invoke()
        }
        // Uses the exception's message and falls back to a text chosen by the current flag.
        val failure: (IMException) -> Unit = {
            toast.showToast( it.message ?: if (bean.banned == 0) "解除禁言失败" else "禁言失败")
        }
        // the response arrives through the subject handed over with the request event
        val subject = PublishSubject.create<Message<LargeGroupMemberBannedResp>>()
        // Subscribed before the event is posted, because a PublishSubject does not replay items
        // emitted earlier.
        subject.compose(LoadingTransformer(true))
                .compose(bindToLifecycle())
                .subscribe(ResponseObserver(object : ResponseListener<Message<LargeGroupMemberBannedResp>> {
                    override fun onSucceed(t: Message<LargeGroupMemberBannedResp>) {
                        success(t)
                    }

                    override fun onError(e: Throwable) {
                        // Errors of any other type are dropped without a message.
                        if (e is IMException) {
                            failure(e)
                        }
                    }

                    override fun onComplete() {
                    }
                }))
        // Whichever handler receives SendMessageEvent is expected to emit the response into the
        // subject.
        EventBus.getDefault().post(SendMessageEvent(request, subject))
    }

    /**
     * Swallows any throwable and does nothing with it.
     */
    private object QuietErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {

        }
    }

    /**
     * Likewise discards any throwable it receives.
     */
    private object ErrorIgnoringConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {

        }
    }

}
