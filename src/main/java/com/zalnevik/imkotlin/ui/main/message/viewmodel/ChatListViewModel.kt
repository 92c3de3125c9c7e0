/*
 * Builds a list of chat entries from stored conversations, each one a friend or a group with a
 * name, an avatar and the formatted size of its local files. It also manages multi-selection and
 * deletion over that list. allChecked mirrors whether every entry is checked: updateAllChecked
 * recomputes it from the entries, and toggleAllChecked flips it and pushes it to every entry.
 * deleteCheckedFriends clears the stored messages of each checked entry and removes it from the
 * observable list.
 */
package com.zalnevik.imkotlin.ui.main.message.viewmodel

import android.app.Application
import android.content.Context
import android.databinding.ObservableArrayList
import android.databinding.ObservableField
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.imkotlin.bean.message.Friend
import com.zalnevik.imkotlin.core.helper.ConversationUtil
import com.zalnevik.imkotlin.core.helper.GroupUtil
import com.zalnevik.imkotlin.core.helper.MessageUtil
import com.zalnevik.imkotlin.core.helper.UserUtil
import com.zalnevik.imkotlin.data.glide.AvatarObservableField
import com.zalnevik.imkotlin.utils.file.FileUtils

class ChatListViewModel(application: Application) : BaseViewModel(application) {
    private val friends = ObservableArrayList<Friend>()
    /**
     * Starts unset (null); toggleAllChecked treats null like false.
     */
    private var allChecked = ObservableField<Boolean>()

    fun getFriends(): ObservableArrayList<Friend> {
        return friends
    }

    fun getAllChecked(): ObservableField<Boolean> {
        return allChecked
    }

    /**
     * Entries are appended, never cleared first, so calling this twice duplicates the list.
     */
    fun loadFriendsFromConversations(context: Context) {
        ConversationUtil.loadConversations()?.forEach {
            // An id is tried as both a user and a group, so it can yield zero, one or two entries.
            val friendUser = UserUtil.queryUserById(it.getId())
            friendUser?.let {
                val nick = ObservableField<String>().apply {
                    set(friendUser.nick)
                }
                friends.add(
                    Friend(
                        "",
                        friendUser.id.toLong(),
                        nick,
                        "",
                        AvatarObservableField(friendUser.avatar)
                    ).apply {
                        // Size comes from the subdirectory named after the user's id.
                        size = FileUtils.getFormattedSubDirSize(context, friendUser.id)
                    }
                )
            }
            val group = GroupUtil.findFromLocal(it.getId())
            group?.let {
                val nick = ObservableField<String>().apply {
                    set(group.name)
                }
                friends.add(
                    Friend(
                        "",
                        group.id.toLong(),
                        nick,
                        "",
                        AvatarObservableField(group.picture)
                    ).also {
                        it.size = FileUtils.getFormattedSubDirSize(context, group.id)
                        // Marks group entries; user entries keep Friend's own isGroup value.
                        it.isGroup = true
                    }
                )
            }
        }
    }

    /**
     * With an empty list the loop never runs, so allChecked becomes true.
     */
    fun updateAllChecked() {
        for (friend in friends) {
            if (!friend.checked) {
                allChecked.set(false)
                return
            }
        }
        allChecked.set(true)
    }

    fun toggleAllChecked() {
        if (allChecked.get() == true) {
            allChecked.set(false)
        } else {
            allChecked.set(true)
        }
        for (friend in friends) {
            // Safe to assert here because allChecked was just set to a non-null value.
            friend.checked = allChecked.get()!!
        }
    }

    fun deleteCheckedFriends(): Boolean {
        // Checked entries are collected first so removal does not happen while iterating friends
        // itself.
        val list = friends.mapNotNull {
            if (it.checked) {
                it
            } else {
                null
            }
        }

        // Nothing is checked, so nothing is touched and the caller gets false.
        if (list.isEmpty()) {
            return false
        }
        list.forEach {
            // Group entries are also cleared by their id, through the same user-message call.
            MessageUtil.clearUserMessage(it.uid.toString())
            friends.remove(it)
        }
        return true
    }

}
