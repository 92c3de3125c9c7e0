/*
 * Holds the group name and avatar URL that the group setup screen binds to, and uploads a chosen
 * image, storing the returned URL in avatar. It then either creates a new large group or updates
 * an existing group's title and icon. createGroup refuses to run until uploadAvatar has set an
 * avatar, while updateGroup accepts a missing one. Both paths finish the current activity only
 * from inside the GroupUtil callback.
 */
package com.zalnevik.imkotlin.ui.main.message.viewmodel

import android.app.Application
import android.databinding.ObservableField
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.imkotlin.core.helper.GroupUtil
import com.zalnevik.imkotlin.utils.OssUploader

class CreateGroupNextViewModule(application: Application) : BaseViewModel(application) {
    private val nick = ObservableField<String>()
    private val avatar = ObservableField<String>()

    fun getNick(): ObservableField<String> { return nick }

    fun getAvatar(): ObservableField<String> { return avatar }

    fun uploadAvatar(uploadFilePath: String) {
        getProgress().show("正在上传头像...")
        val application = getApplication<Application>()

        // The success handler writes the URL into avatar, which createGroup and updateGroupTitle
        // read later; both handlers dismiss the progress dialog shown above.
        OssUploader.uploadAsync(application, uploadFilePath).subscribe({ url ->
            getAvatar().set(url)
            getToast().showToast("上传成功")
            getProgress().dismiss()
        }, { e ->
            getToast().showToast(e.message ?: "上传失败")
            getProgress().dismiss()
        })
    }

    fun createGroup(lit: MutableList<String>) {
        if (avatar.get() == null) {
            getToast().showToast("请上传头像")
            return
        }
        // A name of only spaces counts as missing, since "  " trims to "".
        if (nick.get() == null || nick.get()?.trim() == "") {
            getToast().showToast("请完善用户名")
            return
        }
        // Each member id string is parsed with toLong, so a non-numeric entry throws
        // NumberFormatException before any group is created.
        val uins = ArrayList<Long>().apply { lit.forEach { add(it.toLong()) } }
        val nickText = nick.get()!!
        val avatarText = avatar.get()!!
        GroupUtil.createLargeGroup(uins, nickText, avatarText) { group ->
            ARouter.getInstance().build("/chat/group").withString("chat_id", group.id).withString(
                "AR_BUNDLE_NICKNAME", nick.get().toString()).navigation()
            getActivity().finish()
        }
    }

    fun updateGroup(id: String) {
        // Unlike createGroup, a missing avatar is not an error here; it is replaced so that
        // avatar.get()!! in updateGroupTitle cannot throw.
        if (avatar.get() == null) avatar.set("")
        if (nick.get() == null || nick.get()?.trim() == "") {
            getToast().showToast("请完善用户名")
            return
        }
        updateGroupTitle(id.toLong()) {
            getActivity().finish()
        }
    }

    private fun updateGroupTitle(id: Long, callback: () -> Unit) {
        val title = nick.get()!!
        val icon = avatar.get()!!
        GroupUtil.updateLargeGroupTitle(id, title, icon) { callback() }
    }
}
