package com.zalnevik.imkotlin.ui.contactList.vm

import android.app.Application
import com.zalnevik.imkotlin.core.db.ISame
import com.zalnevik.imkotlin.core.db.User
import com.zalnevik.imkotlin.core.vm.BaseDbViewModel

class SearchContactViewModel(application: Application) : BaseDbViewModel(application) {
    override fun isRequired(bean: ISame): Boolean? {
        return isValidContact(bean as User)
    }

    protected fun isValidContact(bean: User): Boolean? {
        // Only users with an id and userStatus 5 are kept.
        return (bean.id != null && bean.userStatus == 5)
    }
}
