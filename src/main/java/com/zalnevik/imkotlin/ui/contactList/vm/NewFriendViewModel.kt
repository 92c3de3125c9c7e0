/*
 * Holds the new-contacts list for binding. The list is loaded once at construction and again on
 * each loadNewFriends call.
 */
package com.zalnevik.imkotlin.ui.contactList.vm

import android.app.Application
import android.databinding.ObservableArrayList
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.db.User
import com.zalnevik.imkotlin.core.helper.UserUtil

class NewFriendViewModel(application: Application) :
    BaseViewModel(application) {

    val newFriends: ObservableArrayList<User> = ObservableArrayList()

    private val clientPkgBodyComm by lazy {
        MoClient.getClientPkg()
    }

    init {
        loadNewFriends()
    }


    /**
     * Clears first, so a null result from UserUtil.loadNewContacts leaves the list empty.
     */
    fun loadNewFriends() {
        newFriends.clear()
        UserUtil.loadNewContacts()?.let { newFriends.addAll(it) }
    }

}
