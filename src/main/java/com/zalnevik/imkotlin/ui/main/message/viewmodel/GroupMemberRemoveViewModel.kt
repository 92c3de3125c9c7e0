/*
 * Backs a screen for choosing a group's admins and members to remove from it. loadAdminsAndMembers
 * fills adminList and the first page of memberList, and loadMembers appends later pages using the
 * lastRangeId cursor. Every loaded entry is also kept in allMembers, which filterMembers searches
 * to rebuild memberList. onMemberChecked and onAdminChecked toggle entries into the shared
 * selectedMembers list, and removeMembers sends their user ids to GroupUtil.removeMember. Load
 * errors go to the two ignorer objects, so a failed load leaves the lists unchanged and the
 * callback is never called.
 */
package com.zalnevik.imkotlin.ui.main.message.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.databinding.ObservableArrayList
import android.databinding.ObservableField
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.framework.net.transformer.SchedulerTransformer
import com.zalnevik.imkotlin.core.db.GroupMember
import com.zalnevik.imkotlin.core.helper.GroupUtil
import com.zalnevik.imkotlin.utils.NetworkUtils

class GroupMemberRemoveViewModel(application: Application) : BaseViewModel(application) {

    fun getPage(): Int {
        return page
    }

    fun setPage(page: Int) {
        this.page = page
    }

    fun isCanRemoveMembers(): Boolean {
        return canRemoveMembers
    }

    fun setCanRemoveMembers(canRemoveMembers: Boolean) {
        this.canRemoveMembers = canRemoveMembers
    }

    private var page = 0
    /**
     * Cursor for the next member page: the rangeId of the last entry in memberList, or 0 before
     * any page has loaded.
     */
    private var lastRangeId: Long = 0
    private var pageSize = 20
    private var canRemoveMembers = false

    val memberList = ObservableArrayList<GroupMember>()
    val adminList = ObservableArrayList<GroupMember>()
    val selectedMembers = ObservableArrayList<GroupMember>()
    val isSearchMode = ObservableField<Boolean>(false)
    val showEmptyView = ObservableField<Boolean>(false)
    val selectedCount = ObservableField<Int>(0)
    /**
     * Plain list of every admin and member loaded so far. It is never cleared here, so filtering
     * can restore entries that memberList has dropped.
     */
    val allMembers = ArrayList<GroupMember>()
    /** Ordinary members of the group (total less the creator and admins), as the title shows. */
    val memberCount = ObservableField<Int>(0)

    @SuppressLint("CheckResult")
    fun loadMembers(groupId: Long, callback: () -> Unit) {
        GroupUtil.getLargeGroupMems(groupId, lastRangeId, pageSize)
            .compose(SchedulerTransformer())
            .compose(bindToLifecycle())
            .subscribe({
                // page takes the response's hasMore value, which getPage then exposes.
                page = it.hasMore
                if (it.largeGroupMemInfo.isNotEmpty()) {
                    for (info in it.largeGroupMemInfo) {
                        val member = GroupUtil.wrapperLargeGroupMember(groupId.toString(), info)
                        member.isCheckVisible = true
                        this.memberList.add(member)
                        this.allMembers.add(member)
                    }
                    // Example: with pageSize 20, if this page's last member has rangeId 40, the
                    // next loadMembers call passes 40 as its cursor. An empty page leaves the
                    // cursor unchanged.
                    lastRangeId = memberList.last().rangeId
                }
                callback.invoke()
            }, MemberLoadErrorIgnorer)
    }

    fun filterMembers(query: String, callback: () -> Unit) {
        // An empty query leaves search mode and refills memberList from allMembers, keeping only
        // the entries whose memberType is 3.
        if (query.isEmpty()) {
            isSearchMode.set(false)
            showEmptyView.set(false)
            memberList.clear()
            this.memberList.addAll(allMembers.filter { member: GroupMember -> member.memberType == 3 })
        } else {
            isSearchMode.set(true)
            // Case-insensitive substring match on alias over allMembers, so admins can also appear
            // in the results.
            val list = allMembers.filter { member ->
                member.alias.toLowerCase().contains(query.toLowerCase())
            }
            if (list.isNotEmpty()) {
                memberList.clear()
                memberList.addAll(list)
                showEmptyView.set(false)
                callback.invoke()
            } else {
                // When nothing matches, memberList stays as it was and the callback is skipped;
                // only the empty view is shown.
                showEmptyView.set(true)
            }
        }
    }

    fun removeMembers(groupId: Long) {
        if (selectedMembers.size == 0) {
            toast.showToast("请选择联系人")
            return
        }
        val ids = arrayListOf<Long>()
        for (member in selectedMembers) {
            ids.add(member.userId.toLong())
        }
        // The success callback shows a toast and closes the activity; this method does nothing
        // further on failure.
        GroupUtil.removeMember(groupId, ids) {
            toast.showToast("删除成功")
            activity.finish()
        }
    }

    fun onMemberChecked(bean: GroupMember, position: Int) {
        // Toggles the entry at position. bean is used only to find which selection to drop, and
        // the match is by userId, not by identity.
        this.memberList[position].checked = !this.memberList[position].checked
        if (this.memberList[position].checked) {
            this.selectedMembers.add(memberList[position])
        } else {
            val list = arrayListOf<GroupMember>()
            this.selectedMembers.forEach { member ->
                run {
                    if (member.userId == bean.userId) {
                        list.add(member)
                    }
                }
            }
            // Drops only the first selected entry with that userId.
            this.selectedMembers.remove(list[0])
        }

    }

    fun onAdminChecked(bean: GroupMember, position: Int) {
        // Works like onMemberChecked but on adminList. Both write into the same selectedMembers
        // list, so removeMembers sends admins and members together.
        adminList[position].checked = !adminList[position].checked
        if (adminList[position].checked) {
            this.selectedMembers.add(adminList[position])
        } else {
            val list = arrayListOf<GroupMember>()
            this.selectedMembers.forEach { member ->
                run {
                    if (member.userId == bean.userId) {
                        list.add(member)
                    }
                }
            }
            this.selectedMembers.remove(list[0])
        }

    }

    @SuppressLint("CheckResult")
    fun loadAdminsAndMembers(groupId: Long, callback: () -> Unit) {
        // When offline, falls back to the locally stored creator and admin info and skips both the
        // member page and the callback.
        if (!NetworkUtils.isNetworkConnected()) {
            val localList =
                GroupUtil.findGroupCreatorAdminInfoFromLocal(groupId.toString())
            if (localList != null) {
                for (member in localList) {
                    member.isCheckVisible =
                        canRemoveMembers && member.memberType != 1
                    this.adminList.add(member)
                    this.allMembers.add(member)
                }
            }
            toast.showToast("当前网络不可用")
            return
        }
        // Holds the admins until the member page arrives, so adminList and memberList are filled
        // together in one success handler.
        val admins = ArrayList<GroupMember>()
        GroupUtil.getLargeGroupCreatorAdminInfo(groupId)
            .flatMap {
                for (member in it) {
                    // Only the owner (canRemoveMembers) may pick admins, and nobody the owner.
                    member.isCheckVisible =
                        canRemoveMembers && member.memberType != 1
                    admins.add(member)
                }

                // Always requests the first member page (cursor 0). The lists are appended to, not
                // cleared, so a second call duplicates entries.
                return@flatMap GroupUtil.getLargeGroupMems(groupId, 0, pageSize)
            }
            .compose(SchedulerTransformer())
            .compose(bindToLifecycle())
            .subscribe({
                this.adminList.addAll(admins)
                this.allMembers.addAll(admins)
                page = it.hasMore
                if (it.largeGroupMemInfo.isNotEmpty()) {
                    for (info in it.largeGroupMemInfo) {
                        val member = GroupUtil.wrapperLargeGroupMember(groupId.toString(), info)
                        member.isCheckVisible = true
                        this.memberList.add(member)
                        this.allMembers.add(member)
                    }
                    lastRangeId = memberList.last().rangeId
                }
                callback()
            }, AdminLoadErrorIgnorer)
    }
}
