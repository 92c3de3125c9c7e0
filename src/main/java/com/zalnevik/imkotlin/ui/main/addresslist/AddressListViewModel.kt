package com.zalnevik.imkotlin.ui.main.addresslist

import android.app.Application
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.data.api.SocialApi

/**
 * The contacts tab's model: brings the friend list the server holds into the local store (the
 * rows themselves are read by ContactViewModel from there).
 */
class AddressListViewModel(application: Application, val api: SocialApi) : BaseViewModel(application) {

    fun importContacts() {
        MoClient.contactManager.importContactFriend()
    }
}
