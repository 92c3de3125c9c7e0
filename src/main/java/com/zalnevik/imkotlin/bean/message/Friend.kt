/*
 * Friend holds one contact's id, mobile, observable nickname and avatar, plus mutable flags, and
 * exposes baseIndexTag as its SuspensionItem tag.
 */
package com.zalnevik.imkotlin.bean.message

import android.databinding.ObservableField
import com.zalnevik.imkotlin.data.glide.AvatarObservableField
import com.zalnevik.imkotlin.widget.indexbar.SuspensionItem

/**
 * Describe 我的好友的实体
 */
class Friend(val baseIndexTag: String, val uid: Long, val nickName: ObservableField<String>,
             val mobile: String, val smallAvatarUrl: AvatarObservableField) : SuspensionItem {

    var checked: Boolean = false
    var isTop: Boolean = false
    var isGroupMember: Boolean = false
    var isGroup: Boolean = false
    /**
     * Reading size before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var size: String

    override val suspensionTag: String
        get() = baseIndexTag

    /**
     * Returns true for every Friend.
     */
    override fun isShowSuspension(): Boolean {
        return true
    }

}
