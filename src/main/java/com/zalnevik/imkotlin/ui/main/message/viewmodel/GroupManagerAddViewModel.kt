/*
 * Pages through a large group's members over the network as checkable entries. It filters them
 * locally by alias, tracks the checked ones and submits them as new admins. Each loaded page is
 * appended to displayMembers, which is then copied into allMembers; filterMembers reads from
 * allMembers. nextRangeId, the rangeId of the last displayed member, is the cursor for the next
 * page. toggleMemberChecked and uncheckMember keep each member's checked flag in step with
 * checkedMembers. addAdmins reads checkedMembers.
 */
package com.zalnevik.imkotlin.ui.main.message.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.databinding.ObservableArrayList
import android.databinding.ObservableField
import com.zalnevik.framework.main.mvvm.toast.showToast
import com.zalnevik.framework.net.transformer.SchedulerTransformer
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.db.GroupMember
import com.zalnevik.imkotlin.core.db.ISame
import com.zalnevik.imkotlin.core.helper.GroupUtil
import com.zalnevik.imkotlin.core.vm.BaseDbViewModel
import com.zalnevik.imkotlin.data.packet.ClientPkgBodyComm
import com.zalnevik.imkotlin.utils.NetworkUtils

/**
 * function: 添加群管理员界面viewModel
 */
class GroupManagerAddViewModel(application: Application) : BaseDbViewModel<GroupMember, GroupMember>(application) {
    val displayMembers = ObservableArrayList<GroupMember>()
    val isEmptyResult = ObservableField<Boolean>(false)
    val checkedCount = ObservableField<Int>(0)
    val checkedMembers = ObservableArrayList<GroupMember>()
    var totalCount = 0
    private var nextRangeId: Long = 0
    private val allMembers: ArrayList<GroupMember> = arrayListOf()
    private var pageSize = 20
    private val clientPkgBodyComm: ClientPkgBodyComm by lazy {
        MoClient.getClientPkg()
    }

    /**
     * Delegates to isCandidate, so only members that pass it are kept.
     */
    override fun isRequired(same: GroupMember): Boolean? {
        return isCandidate(same as GroupMember)
    }

    /**
     * 加载群成员列表
     */
    @SuppressLint("CheckResult")
    fun loadMembers(groupId: Long, isRefresh: Boolean? = false, query: String? = "", callback: () -> Unit) {
        // Returning here skips the callback, unlike the success and failure paths below.
        if (!NetworkUtils.isNetworkConnected()) {
            toast.showToast("当前网络不可用")
            return
        }
        // Resetting the cursor makes the response handler treat the result as a first page.
        if (isRefresh!!) {
            nextRangeId = 0
        }

        val observable = GroupUtil.getLargeGroupMems(groupId, nextRangeId, pageSize)

        observable.compose(SchedulerTransformer())
                .compose(bindToLifecycle())
                .subscribe({
                    // A cursor of 0 marks a first page, so earlier rows and selections are dropped
                    // before the new rows are added.
                    if (nextRangeId == 0L) {
                        checkedMembers.clear()
                        displayMembers.clear()
                    }
                    // totalCount takes the response's hasMore value as it is.
                    totalCount = it.hasMore
                    if (it.largeGroupMemInfo.isNotEmpty()) {
                        for (member in it.largeGroupMemInfo) {
                            val groupMember = GroupUtil.wrapperLargeGroupMember(groupId.toString(), member)
                            groupMember.isCheckVisible = true
                            displayMembers.add(groupMember)
                        }
                        allMembers.clear()
                        allMembers.addAll(displayMembers)
                        // The next request continues from the rangeId of the last displayed
                        // member.
                        nextRangeId = displayMembers.last().rangeId

                        // Reapplies the current search so newly loaded rows honour it.
                        if (!query.isNullOrEmpty()) filterMembers(query!!)
                    }
                    callback()
                }, {
                    toast.showToast("加载失败")
                    callback()
                })
    }

    /**
     * 过滤联系人
     */
    fun filterMembers(query: String) {
        // An empty query restores every loaded member.
        if (query.isEmpty()) {
            isEmptyResult.set(false)
            displayMembers.clear()
            displayMembers.addAll(allMembers)
        } else {
            val filterList = allMembers.filter {
                // Case-insensitive substring match, e.g. query "an" matches alias "Joanna".
                it.alias.toLowerCase().contains(query.toLowerCase())
            }
            if (filterList.isNotEmpty()) {
                displayMembers.clear()
                displayMembers.addAll(filterList)
                isEmptyResult.set(false)
            } else {
                // displayMembers keeps its previous rows; only this flag reports that nothing
                // matched.
                isEmptyResult.set(true)
            }
        }
    }

    /**
     * 从选择成员中取消选择成员
     */
    fun uncheckMember(groupMember: GroupMember, position: Int): Int {
        // position is only compared with the size of checkedMembers. The returned value is the row
        // index in displayMembers, or else in allMembers, or -1 when neither holds the member.
        if (position >= checkedMembers.size)  return -1
        checkedMembers.remove(groupMember)
        displayMembers.forEachIndexed { index, member ->
            if (member.userId == groupMember.userId) {
                displayMembers[index].checked = false
                return index
            }
        }
        allMembers.forEachIndexed { index, member ->
            if (member.userId == groupMember.userId) {
                allMembers[index].checked = false
                return index
            }
        }
        return -1
    }

    /**
     * 选择或不选择成员
     */
    fun toggleMemberChecked(groupMember: GroupMember, i: Int) {
        // i indexes displayMembers; groupMember is used only to find the checked entry by userId
        // when unchecking.
        displayMembers[i].checked = !displayMembers[i].checked
        if (displayMembers[i].checked) {
            checkedMembers.add(displayMembers[i])
        } else {
            // Matching is by userId, so the removed entry may be a different object from
            // displayMembers[i].
            val checkMember = ArrayList< GroupMember>().apply { checkedMembers.forEach { if (it.userId == groupMember.userId) add(it) } }[0]
            checkedMembers.remove(checkMember)
        }
    }

    /**
     * 成员是否可被选择
     */
    fun isCandidate(contact: GroupMember): Boolean {
        // Only members with a userId and memberType 3 can be picked; for example, memberType 1
        // gives false.
        return !(contact.userId == null || contact.memberType != 3)
    }

    /**
     * 添加管理员
     */
    fun addAdmins(chatId: Long, adminCount: Int) {
        if (!NetworkUtils.isNetworkConnected()) {
            toast.showToast("当前网络不可用")
            return
        }
        if (checkedMembers.size == 0) {
            toast.showToast("请选择联系人")
            return
        } else if (checkedMembers.size + adminCount > 20) {
            toast.showToast("至多只能有20个管理员")
            return
        }

        val checkIds = ArrayList<Long>().apply {
            // Sends the checked members' user ids as Long values.
            checkedMembers.forEach { add(it.userId.toLong()) }
        }

        GroupUtil.addLargeGroupAdmin(chatId, checkIds) {
            toast.showToast("新增管理员成功")
            // The screen closes only when the add callback runs.
            activity.finish()
        }
    }
}
