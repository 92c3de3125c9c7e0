/*
 * Supplies BaseDbViewModel with a rule for which users count: isRequired holds only for users with
 * a non-null id and a userStatus of exactly 5.
 */
package com.zalnevik.imkotlin.ui.contactList.vm

import android.app.Application
import com.zalnevik.imkotlin.core.db.ISame
import com.zalnevik.imkotlin.core.db.User
import com.zalnevik.imkotlin.core.vm.BaseDbViewModel

class SearchContactViewModel(application: Application) : BaseDbViewModel<User, User>(application) {
    override fun isRequired(bean: User): Boolean? {
        return isValidContact(bean)
    }

    protected fun isValidContact(bean: User): Boolean? {
        return (bean.id != null && bean.userStatus == 5)
    }
}
