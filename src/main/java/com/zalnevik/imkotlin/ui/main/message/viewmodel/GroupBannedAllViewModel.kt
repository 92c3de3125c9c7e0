/*
 * Flips a group's "ban everyone" setting on screen first, then asks the server to apply the new
 * value, and undoes the flip if the server refuses. `loadGroup` must run before `toggleBannedAll`,
 * because it sets `groupId` and the starting flag from the locally stored group. The request
 * travels as an EventBus event that carries a `PublishSubject`, and the reply comes back on that
 * subject. On success the stored group is updated and passed to `GroupDispatcher`.
 */
package com.zalnevik.imkotlin.ui.main.message.viewmodel

import android.app.Application
import android.databinding.ObservableField
import com.zalnevik.framework.im.bean.Message
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.framework.net.http.ResponseObserver
import com.zalnevik.framework.net.transformer.LoadingTransformer
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.group.GroupDispatcher
import com.zalnevik.imkotlin.core.helper.GroupUtil
import com.zalnevik.imkotlin.data.message.SendMessageEvent
import com.zalnevik.imkotlin.data.packet.LargeGroupBannedReq
import com.zalnevik.imkotlin.data.packet.LargeGroupBannedResp
import com.zalnevik.imkotlin.extensions.EmptyAction2
import com.zalnevik.imkotlin.extensions.ErrorHandler
import com.zalnevik.imkotlin.extensions.GreetSuccessHandler
import com.zalnevik.imkotlin.extensions.ResultCallbackAC
import com.zalnevik.imkotlin.exception.IMException
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.EventBus

class GroupBannedAllViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Stays 0 until `loadGroup` runs, and `toggleBannedAll` sends whatever id is stored here.
     */
    var groupId: Long = 0
        private set
    /**
     * 1 means banned-all is on, and any other value counts as off; it stays null if no local group
     * was found.
     */
    val bannedAll = ObservableField<Int>()

    fun loadGroup(groupId: Long) {
        this.groupId = groupId
        val group = GroupUtil.findFromLocal(groupId.toString())
        group?.let {
            bannedAll.set(it.bannedAll)
        }
    }

    fun toggleBannedAll() {
        // Optimistic flip: 1 becomes 0, and anything else, including null, becomes 1.
        when (bannedAll.get()) {
            1 -> bannedAll.set(0)
            else -> bannedAll.set(1)
        }

        // The request carries the value that was just flipped, so the server receives the new
        // state, not the old one.
        val request: LargeGroupBannedReq = LargeGroupBannedReq(
                MoClient.getClientPkg(), groupId, bannedAll.get()!!
        )

        val onSuccess: (Message<LargeGroupBannedResp>) -> Unit = {
            GroupUtil.findFromLocal(groupId.toString())?.let {
                // Writes the confirmed value into the cached group so other screens that receive
                // the dispatch see it.
                it.bannedAll = bannedAll.get()!!
                GroupDispatcher.dispatch(it)
            }
        }
        val onFail: (IMException) -> Unit = {
            toast.showToast(it.message ?: "禁言失败")
            // Failed on the server, so revert the local toggle
            when (bannedAll.get()) {
                // Uses the same flip rule to undo the change; a flag that started as null ends up
                // at 0, not null.
                1 -> bannedAll.set(0)
                else -> bannedAll.set(1)
            }
        }

        // The response arrives through the subject once the request event has been sent
        val subject = PublishSubject.create<Message<Any?>>()
        // The subscription is made before the event is posted, because a `PublishSubject` does not
        // replay items to later subscribers.
        subject
                .compose(LoadingTransformer(true))
                .compose(bindToLifecycle())
                .subscribe(ResponseObserver(ResultCallbackAC(
                        GreetSuccessHandler(this, onSuccess),
                        ErrorHandler(onFail),
                        EmptyAction2
                )))
        EventBus.getDefault().post(SendMessageEvent(request, subject))
    }
}
