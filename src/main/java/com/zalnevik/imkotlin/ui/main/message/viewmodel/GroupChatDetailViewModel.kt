/*
 * Backs the group chat detail screen. `loadGroup` stores the group id, fills the member list
 * asynchronously, reads the user's nickname from JSON cached in shared preferences, and rebuilds
 * two labelled rows: group name and nickname in group. The notify and pin toggles only change
 * local fields; they start false on each load, and nothing here sends them anywhere.
 * `clearChatRecords` sends a removal request through an EventBus event whose `PublishSubject`
 * returns the reply, and local messages for the group are cleared only on success.
 */
package com.zalnevik.imkotlin.ui.main.message.viewmodel

import android.app.Application
import android.content.Context
import android.databinding.ObservableArrayList
import android.databinding.ObservableField
import android.databinding.ObservableLong
import com.google.gson.Gson
import com.zalnevik.framework.im.bean.Message
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.framework.net.http.ResponseObserver
import com.zalnevik.framework.net.transformer.LoadingTransformer
import com.zalnevik.framework.net.transformer.SchedulerTransformer
import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.message.NoteBean
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.db.GroupMember
import com.zalnevik.imkotlin.core.helper.GroupUtil
import com.zalnevik.imkotlin.core.helper.MessageUtil
import com.zalnevik.imkotlin.data.message.SendMessageEvent
import com.zalnevik.imkotlin.data.packet.ClientPkgBodyComm
import com.zalnevik.imkotlin.data.packet.RemoveGroupRecordReq
import com.zalnevik.imkotlin.data.packet.RemoveGroupRecordResp
import com.zalnevik.imkotlin.data.packet.UserInfo
import com.zalnevik.imkotlin.extensions.EmptyAction2
import com.zalnevik.imkotlin.extensions.ErrorHandler
import com.zalnevik.imkotlin.extensions.GreetSuccessHandler
import com.zalnevik.imkotlin.extensions.ResultCallbackAD
import com.zalnevik.imkotlin.exception.IMException
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.EventBus

class GroupChatDetailViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Read once, when the view model is constructed.
     */
    private val userId: String = MoClient.getUserId()
    /**
     * Fetched on first access, which in this class is the first `clearChatRecords` call.
     */
    val clientPkgBodyComm: ClientPkgBodyComm by lazy { MoClient.getClientPkg() }
    private val memberItems = ObservableArrayList<GroupMember>()
    private val loadedMembers = ObservableArrayList<GroupMember>()

    val groupMembers = ObservableArrayList<GroupMember>()
    val groupIdValue = ObservableLong()
    val notifyEnabled = ObservableField<Boolean>()
    val topEnabled = ObservableField<Boolean>()
    private var groupName = "未命名群"
    private var remark = ""
    /**
     * Rebuilt on each `loadGroup`: index 0 is the group name and index 1 is the nickname.
     */
    val noteItems = arrayListOf<NoteBean>()

    fun loadGroup(groupId: Long) {
        // Set first, because `clearChatRecords` reads the id from here; it stays 0 if `loadGroup`
        // never ran.
        groupIdValue.set(groupId)
        val group = GroupUtil.findFromLocal(groupId.toString())
        loadedMembers.clear()
        groupMembers.clear()
        // Members are appended when the query emits, after `loadGroup` has already returned; the
        // list was emptied just before this call.
        GroupUtil.getGroupMems(groupId)
                .compose(SchedulerTransformer())
                .compose(bindToLifecycle())
                .subscribe { members ->
                    for (member in members) {
                        groupMembers.add(member)
                    }
                }

        // Nickname comes from the user info cached in shared preferences
        val spValue = getApplication<App>().getSharedPreferences(
                "Shared_Preferences_FILE_NAME",
                Context.MODE_PRIVATE
        ).getString("SHARED_USER_INFO", null)
        // A missing or empty value gives null and so an empty nickname; JSON that does not match
        // makes `Gson` throw.
        val localUserInfo = if (spValue != null && spValue.isNotEmpty()) {
            Gson().fromJson(spValue, UserInfo::class.java)
        } else {
            null
        }
        // Falls back to an empty string when there is no cached user or no nickname.
        val myGroupAlias = localUserInfo?.nickName ?: ""

        noteItems.clear()
        // If the group is not stored locally, the name row is an empty string.
        noteItems.add(NoteBean((getApplication() as App).getString(R.string.group_name), group?.name ?: ""))
        noteItems.add(NoteBean((getApplication() as App).getString(R.string.nick_name_in_group), myGroupAlias))

        // Both toggles reset to false on every load rather than being read from the group, which
        // also makes them non-null for the `!!` in the toggle methods.
        notifyEnabled.set(false)
        topEnabled.set(false)
    }

    fun toggleNotify() {
        // `!!` throws if this is called before `loadGroup` has set the field.
        if (notifyEnabled.get()!!) {
            notifyEnabled.set(false)
        } else {
            notifyEnabled.set(true)
        }
    }

    fun toggleTop() {
        if (topEnabled.get()!!) {
            topEnabled.set(false)
        } else {
            topEnabled.set(true)
        }
    }

    fun clearChatRecords() {
        val request: RemoveGroupRecordReq = RemoveGroupRecordReq(
                clientPkgBodyComm, groupIdValue.get()
        )
        // On success, clears local messages stored under the group id as a string.
        val onSuccess: (Message<RemoveGroupRecordResp>) -> Unit = {
            MessageUtil.clearUserMessage(groupIdValue.get().toString())
            toast.showToast("清空聊天记录")
        }
        val onFail: (IMException) -> Unit = {
            toast.showToast(it.message ?: "清空聊天记录")
        }
        // The response arrives through the subject once the request event has been sent
        val subject = PublishSubject.create<Message<Any?>>()
        // Subscribe before posting, so the reply pushed into the subject is not missed.
        subject.compose(LoadingTransformer(true))
                .compose(bindToLifecycle())
                .subscribe(ResponseObserver(ResultCallbackAD(
                        GreetSuccessHandler(this, onSuccess),
                        ErrorHandler(onFail),
                        EmptyAction2
                )))
        EventBus.getDefault().post(SendMessageEvent(request, subject))
    }
}
