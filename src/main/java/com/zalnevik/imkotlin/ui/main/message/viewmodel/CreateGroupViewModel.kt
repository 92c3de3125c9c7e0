/*
 * Backs a contact picker used both to start a group and to invite people into an existing one.
 * Local contacts become Friend entries in loadedFriends, sorted by index letter. They are then
 * copied into allFriends (the full list) and visibleFriends (what the UI shows, narrowed by
 * filterFriends), while selectedFriends tracks the user's picks. For an existing group, membership
 * is fetched from the server in batches and marked on each Friend before the lists are filled.
 * Users passed to isRequired are appended later on the main thread, and goToGroupInfo and
 * inviteMembers consume the selection.
 */
package com.zalnevik.imkotlin.ui.main.message.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.databinding.ObservableArrayList
import android.databinding.ObservableField
import android.os.Handler
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.net.transformer.SchedulerTransformer
import com.zalnevik.imkotlin.bean.message.Friend
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.db.GroupMember
import com.zalnevik.imkotlin.core.db.ISame
import com.zalnevik.imkotlin.core.db.User
import com.zalnevik.imkotlin.core.helper.GroupUtil
import com.zalnevik.imkotlin.core.helper.UserUtil
import com.zalnevik.imkotlin.core.vm.BaseDbViewModel
import com.zalnevik.imkotlin.data.glide.AvatarObservableField
import com.zalnevik.imkotlin.utils.InitialLetterHelper
import com.zalnevik.imkotlin.utils.NetworkUtils
import common.async.task.runner.core.TaskRunner

class CreateGroupViewModel(application: Application) : BaseDbViewModel<User, User>(application) {
    private val visibleFriends = ObservableArrayList<Friend>()
    private val selectedFriends = ObservableArrayList<Friend>()
    private val allFriends = ArrayList<Friend>()
    private val emptyFlag = ObservableField<Boolean>(false)

    /**
     * A user is accepted only when it has an id and userStatus 5; accepted users are added to the
     * lists asynchronously.
     */
    override fun isRequired(same: User): Boolean? {

        return addIfValid(same as User)
    }

    fun getVisibleFriends() = visibleFriends

    fun getSelectedFriends() = selectedFriends

    fun getAllFriends() = allFriends

    fun getEmptyFlag() = emptyFlag

    fun loadContacts(inGroup: Boolean, groupId: Long) {
        if (!NetworkUtils.isNetworkConnected()) {
            getToast().showToast("当前网络不可用")
            return
        }
        getProgress().show("请稍等...")
        val list = UserUtil.loadContacts()
        // With no local contacts, a server sync is requested and loading ends without touching the
        // three lists.
        if (list.isEmpty()) {
            MoClient.contactManager.syncContactsForServer()
            getProgress().dismiss()
            return
        }
        // Clearing first makes a repeated call replace the entries instead of appending
        // duplicates.
        loadedFriends.clear()
        list.forEach { loadedFriends.add(buildFriend(it)) }
        if (loadedFriends.size > 1) loadedFriends.sortWith(ContactComparator())

        // In the group case the visible lists are filled only when the first batch answer reaches
        // markMembers, so they stay as they were after the progress dialog is dismissed below.
        if (inGroup) {
            val uins = ArrayList<Long>().apply { list.forEach { add(it.id.toLong()) } }
            queryMemberBatch(groupId, uins.size, uins)
        } else {
            visibleFriends.clear()
            allFriends.clear()
            visibleFriends.addAll(loadedFriends)
            allFriends.addAll(loadedFriends)
        }

        getProgress().dismiss()
    }

    // Queries membership in batches of up to 100, walking from the end of the list
    @SuppressLint("CheckResult")
    private fun queryMemberBatch(groupId: Long, end: Int, uids: ArrayList<Long>) {
        // Worked example with 250 ids: the first call takes indexes 150..250, then end=150 takes
        // 50..150, then end=50 takes 0..50, and 50-100 is not positive, so the recursion stops.
        val start = if (end >= 100) end - 100 else 0
        val slice = ArrayList<Long>(uids.subList(start, end))
        GroupUtil.queryUserIsInLargeGroup(groupId, slice.size, slice)
            .compose(SchedulerTransformer())
            .compose(bindToLifecycle())
            .subscribe({ resp ->
                markMembers(groupId, resp.uinList)
                // The next batch starts only after a successful response; an error goes to
                // ErrorConsumer and ends the chain, leaving earlier slices unqueried.
                if (end - 100 > 0) queryMemberBatch(groupId, end - 100, uids)
            }, ErrorConsumer)
    }

    private fun markMembers(groupId: Long, uids: ArrayList<Long>) {
        // Runs once per batch over every loaded friend and rebuilds both lists each time, so marks
        // accumulate across batches. The local lookup key joins the two ids as text, e.g. group 12
        // and uid 345 give "12345".
        loadedFriends.forEach { friend ->
            if (uids.contains(friend.uid)) friend.isGroupMember = true
            val mem = GroupUtil.findGropMemFromLocal(groupId.toString() + friend.uid.toString())
            if (mem is GroupMember) friend.nickName.set(mem.alias)
        }
        visibleFriends.clear()
        allFriends.clear()
        visibleFriends.addAll(loadedFriends)
        allFriends.addAll(loadedFriends)
    }

    fun getLoadedFriends() = loadedFriends
    /**
     * Source list from which allFriends and visibleFriends are rebuilt; all three hold the same
     * Friend objects, so changes to checked or nickName show in every list.
     */
    private val loadedFriends = ArrayList<Friend>()

    protected fun addIfValid(user: User): Boolean {
        if (user.id != null && user.userStatus == 5) {
            // The work is posted to the main looper, so the observable lists bound to the UI
            // change on the main thread.
            TaskRunner.run {
                Handler(Looper.getMainLooper()).post {
                    loadedFriends.add(buildFriend(user))
                    visibleFriends.clear()
                    visibleFriends.addAll(loadedFriends)
                    if (loadedFriends.size > 1) loadedFriends.sortWith(FriendComparator())
                    allFriends.clear()
                    allFriends.addAll(loadedFriends)
                }
            }
            // Returns true right away, before the posted add has run.
            return true
        }
        return false
    }

    fun goToGroupInfo() {
        if (!NetworkUtils.isNetworkConnected()) { getToast().showToast("当前网络不可用"); return }
        if (selectedFriends.size == 0) { getToast().showToast("请选择联系人"); return }
        val list = ArrayList<String>().apply { selectedFriends.forEach { add(it.uid.toString()) } }
        // The current user's id is appended so the creator is included in the member list passed
        // to the next screen.
        list.add(MoClient.getUserId())
        ARouter.getInstance().build("/create_group/info").withBoolean("AR_BUNDLE_CREATE", true).withSerializable("params_des_uin", list).navigation()
        getActivity().finish()
    }

    private fun buildFriend(user: User): Friend {
        val first = InitialLetterHelper.firstLetter(user.nick)
        // A first letter outside A-Z, such as a digit, is indexed under "#", which both
        // comparators place after the letters.
        val key = if (!"[A-Z]".toRegex().matches(first)) "#" else first
        return Friend(key, user.id.toLong(), ObservableField<String>(user.nick), user.phone, AvatarObservableField(user.avatar))
    }

    fun filterFriends(query: String) {
        if (query.isEmpty()) {
            visibleFriends.clear()
            visibleFriends.addAll(allFriends)
            emptyFlag.set(false)
            return
        }
        // Case-insensitive substring match on the nickname; it expects every nickName to hold a
        // value. When nothing matches, visibleFriends keeps its previous content and only
        // emptyFlag changes.
        val filtered = ArrayList<Friend>().apply { allFriends.forEach { f -> if (f.nickName.get()!!.toLowerCase().contains(query.toLowerCase())) add(f) } }
        if (filtered.isNotEmpty()) {
            visibleFriends.clear()
            visibleFriends.addAll(filtered)
            emptyFlag.set(false)
        } else emptyFlag.set(true)
    }

    fun removeSelected(bean: Friend, index: Int): Int {
        // index is checked only against the size of selectedFriends; an out-of-range index returns
        // -1 and changes nothing.
        if (index >= selectedFriends.size) return -1
        selectedFriends.remove(bean)
        var pos = -1
        // The result is the position in visibleFriends if the uid is shown there, otherwise its
        // position in allFriends, otherwise -1.
        for ((i, it) in visibleFriends.withIndex()) {
            if (it.uid == bean.uid) { pos = i; it.checked = false; break }
        }
        if (pos < 0) {
            for ((i, it) in allFriends.withIndex()) {
                if (it.uid == bean.uid) { pos = i; it.checked = false; break }
            }
        }
        return pos
    }

    fun toggleSelection(bean: Friend, index: Int) {
        // index refers to visibleFriends; on uncheck, the first selected entry with bean's uid is
        // removed.
        visibleFriends[index].checked = !visibleFriends[index].checked
        if (visibleFriends[index].checked) selectedFriends.add(visibleFriends[index])
        else {
            val tmp = ArrayList<Friend>()
            selectedFriends.forEach { if (it.uid == bean.uid) tmp.add(it) }
            selectedFriends.remove(tmp[0])
        }
    }

    fun inviteMembers(groupId: Long) {
        if (!NetworkUtils.isNetworkConnected()) { getToast().showToast("当前网络不可用"); return }
        if (selectedFriends.size == 0) { getToast().showToast("请选择联系人"); return }
        // Unlike goToGroupInfo, the current user's id is not added to the invite list.
        val uins = ArrayList<Long>().apply { selectedFriends.forEach { add(it.uid) } }
        GroupUtil.addLargeGroupMemByInvite(groupId, uins) {
            getToast().showToast("邀请发送成功")
            getActivity().finish()
        }
    }
}
