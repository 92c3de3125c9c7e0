/*
 * Saves the chosen chat background and closes the confirm screen. bindActivity keeps a weak
 * reference to the activity. saveConfirm reads the activity's imageUri, writes it under
 * CHAT_CONFIRM in the shared preferences file, and then closes through the base class's activity.
 */
package com.zalnevik.imkotlin.ui.user.vm

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.imkotlin.ui.user.ConfirmBgActivity
import java.lang.ref.WeakReference

class ConfirmBgViewModel(application: Application) : BaseViewModel(application) {

    private var activityRef: WeakReference<ConfirmBgActivity>? = null

    /**
     * 初始化
     */
    fun bindActivity(activity: ConfirmBgActivity) {

        activityRef = WeakReference(activity)
    }

    fun closeActivity() {

        activity.finish()
    }

    /**
     * 设置聊天背景
     */
    fun saveConfirm() {

        // If the reference is unset or collected, nothing is saved, but the screen still closes.
        activityRef?.get()?.let {
            val value: Any? = activityRef?.get()?.imageUri
            val editor = it.getSharedPreferences(
                "Shared_Preferences_FILE_NAME",
                Context.MODE_PRIVATE
            ).edit()
            // A null value removes the key. Strings, ints and booleans are stored natively, and
            // any other object is stored as Gson JSON.
            when (value) {
                null -> editor.remove("CHAT_CONFIRM")
                is String -> editor.putString("CHAT_CONFIRM",
                    value)
                is Int -> editor.putInt("CHAT_CONFIRM", value)
                is Boolean -> editor.putBoolean("CHAT_CONFIRM",
                    value)
                else -> editor.putString("CHAT_CONFIRM",
                    Gson().toJson(value))
            }
            // apply commits the edit in memory right away and writes it to disk in the background.
            editor.apply()
        }
        closeActivity()
    }
}
