package com.zalnevik.imkotlin.ui.main

import android.app.Application
import android.content.Context
import android.databinding.ObservableBoolean
import android.databinding.ObservableInt
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.imkotlin.core.helper.ConversationUtil
import com.zalnevik.imkotlin.data.api.SocialApi

/**
 * The main screen's state: the unread badge of the messages tab (the sum of the conversations'
 * unread counts, the greet box included) and the discovery tab's new-posts mark.
 */
class MainViewModel(application: Application, val api: SocialApi) : BaseViewModel(application) {

    val unreadCount = ObservableInt()
    val hasNewFriendCircle = ObservableBoolean()

    /** Recounts the badge from the stored conversations; called on every conversation event. */
    fun loadUnreadCount() {
        unreadCount.set(ConversationUtil.loadConversations()?.sumBy { Math.max(it.unReadCount, 0) } ?: 0)
    }

    /**
     * Whether the greet dialog is due: set after an SMS login of a new account, shown once.
     */
    fun takeShowGreetDialog(): Boolean {
        val shared = getApplication<Application>().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE)
        val show = shared.getBoolean("AR_BUNDLE_SHOW_GREET_DIALOG", false)
        if (show) {
            shared.edit().putBoolean("AR_BUNDLE_SHOW_GREET_DIALOG", false).apply()
        }
        return show
    }
}
