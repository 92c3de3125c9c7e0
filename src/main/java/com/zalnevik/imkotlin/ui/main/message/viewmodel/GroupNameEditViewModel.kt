/*
 * Checks an edited group title, or the user's own nickname in the group, and if it passes, sends
 * it through GroupUtil and finishes the activity. Each method checks the network first, then
 * whether the text differs from name, then whether it is empty, and returns early at the first
 * failed check.
 */
package com.zalnevik.imkotlin.ui.main.message.viewmodel

import android.app.Application
import android.databinding.ObservableField
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.core.helper.GroupUtil
import com.zalnevik.imkotlin.utils.NetworkUtils

class GroupNameEditViewModel(application: Application) : BaseViewModel(application) {

    val name = ObservableField<String>()
    val saveEnabled = ObservableField<Boolean>(true)

    fun updateGroupName(
        groupId: Long,
        newName: String) {
        if (!NetworkUtils.isNetworkConnected()) {
            toast.showToast("当前网络不可用")
            return
        }
        // name must be set before this is called, because !! throws on null. This check runs
        // before the empty check, so an unchanged empty name returns silently with no toast.
        if (newName == this.name.get()!!) {
            return
        }
        if (newName.isEmpty()) {
            toast.showToast(
                getApplication<App>().getString(R.string.group_name_null)
            )
            return
        }
        // The activity closes only from GroupUtil's completion callback.
        GroupUtil.updateLargeGroupTitle(groupId, newName, "") {
            activity.finish()
        }
    }

    fun updateMyNickname(
        groupId: Long,
        newName: String) {
        if (!NetworkUtils.isNetworkConnected()) {
            toast.showToast("当前网络不可用")
            return
        }
        if (newName == this.name.get()!!) {
            return
        }
        if (newName.isEmpty()) {
            toast.showToast(
                getApplication<App>().getString(R.string.group_my_nickname_null)
            )
            return
        }
        GroupUtil.updateMyLargeGroupNickname(groupId, newName) {
            activity.finish()
        }
    }

}
