/*
 * Holds five notification switches as observable flags, stores them as booleans in one private
 * preferences file, and forwards three of them to the push SDK. All methods address a feature by
 * the same index: 0 push, 1 push sound, 2 push vibrate, 3 message sound, 4 message vibrate. The
 * flags start true, and loadSettings copies the stored values into them. applySetting and
 * saveSetting then change a flag and its stored value together.
 */
package com.zalnevik.imkotlin.ui.user.vm

import android.app.Application
import android.content.Context
import android.databinding.ObservableBoolean
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.imkotlin.App
import com.umeng.message.PushAgent

/**
 * 消息通知设置界面ViewModel
 */
class NotifyViewModel(application: Application) : BaseViewModel(application) {

    /**
     * There is one preference key per feature index. readSetting reads each key and saveSetting
     * writes it, so after a rename, values stored under the old key are no longer read.
     */
    companion object {
        /**
         * 开启/关闭推通通知
         */
        const val SHARED_SETTING_PUSH = "SHARED_SETTING_PUSH"

        /**
         * 开启/关闭通知声音
         */
        const val SHARED_SETTING_PUSH_SOUND = "SHARED_SETTING_PUSH_SOUND"

        /**
         * 开启/关闭通知振动
         */
        const val SHARED_SETTING_PUSH_VIBRATE = "SHARED_SETTING_PUSH_VIBRATE"

        /**
         * 开启/关闭新消息声音
         */
        const val SHARED_SETTING_SOUND = "SHARED_SETTING_SOUND"

        /**
         * 开启/关闭新消息振动
         */
        const val SHARED_SETTING_VIBRATE = "SHARED_SETTING_VIBRATE"
    }

    /**
     * 是否开启推送通知
     */
    val push = ObservableBoolean(true)

    /**
     * 是否开启推送通知声音
     */
    val pushSound = ObservableBoolean(true)

    /**
     * 是否开启推送通知振动
     */
    val pushVibrate = ObservableBoolean(true)

    /**
     * 是否开启新消息通知声音
     */
    val sound = ObservableBoolean(true)

    /**
     * 是否开启新消息通知振动
     */
    val vibrate = ObservableBoolean(true)

    /**
     * 加载应用设置的配置
     */
    fun loadSettings() {
        // A key that was never saved reads as true, so a fresh install shows every switch on,
        // matching the flags' initial values.
        push.set(readSetting(0))
        pushSound.set(readSetting(1))
        pushVibrate.set(readSetting(2))
        sound.set(readSetting(3))
        vibrate.set(readSetting(4))
    }

    /**
     * 应用推送设置并保存
     *
     * @param feat 功能开关
     * @param on 是否开启
     */
    fun applySetting(feat: Int, on: Boolean) {
        // Only indices 0, 1 and 2 reach the push SDK and get saved here. Any other index,
        // including 3 and 4, leaves both the SDK and the stored setting unchanged, so those two
        // are changed only through saveSetting.
        when(feat) {
            0 -> {
                // Passes 10 when on and 0 when off.
                PushAgent.getInstance(App.getContext()).setDisplayNotificationNumber(if (on) 10 else 0)
                saveSetting(feat, on)
            }
            1 -> {
                // The mapping runs the other way from the other branches: on passes 0 and off
                // passes 2.
                PushAgent.getInstance(App.getContext()).setNotificationPlaySound(if (!on) 2 else 0)
                saveSetting(feat, on)
            }
            2 -> {
                // On passes 1 and off passes 2.
                PushAgent.getInstance(App.getContext()).setNotificationPlayVibrate(if (on) 1 else 2)
                saveSetting(feat, on)
            }
            else -> {

            }
        }
    }

    /**
     * 保存设置配置
     *
     * @param key 设置项
     * @param value 是否开启
     */
    fun saveSetting(key: Int, value: Boolean) {
        // Each branch sets the observable first, so bound views update at once, then writes the
        // key for the same index. apply() commits to disk in the background and reports no
        // failure. An unknown index changes nothing.
        when(key) {
            0 -> {
                push.set(value)
                val editor = getApplication<Application>().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit()
                editor.putBoolean(SHARED_SETTING_PUSH, value)
                editor.apply()
            }
            1 -> {
                pushSound.set(value)
                val editor = getApplication<Application>().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit()
                editor.putBoolean(SHARED_SETTING_PUSH_SOUND, value)
                editor.apply()
            }
            2 -> {
                pushVibrate.set(value)
                val editor = getApplication<Application>().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit()
                editor.putBoolean(SHARED_SETTING_PUSH_VIBRATE, value)
                editor.apply()
            }
            3 -> {
                sound.set(value)
                val editor = getApplication<Application>().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit()
                editor.putBoolean(SHARED_SETTING_SOUND, value)
                editor.apply()
            }
            4 -> {
                vibrate.set(value)
                val editor = getApplication<Application>().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit()
                editor.putBoolean(SHARED_SETTING_VIBRATE, value)
                editor.apply()
            }
            else -> {

            }
        }
    }

    /**
     * 读取配置
     *
     * @param key 设置项
     */
    private fun readSetting(key: Int): Boolean {
        // The preferences file is opened on every call. Each key must stay paired with
        // saveSetting's branch for the same index.
        return when(key) {
            0 -> {
                getApplication<Application>().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).getBoolean(SHARED_SETTING_PUSH, true)
            }
            1 -> {
                getApplication<Application>().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).getBoolean(SHARED_SETTING_PUSH_SOUND, true)
            }
            2 -> {
                getApplication<Application>().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).getBoolean(SHARED_SETTING_PUSH_VIBRATE, true)
            }
            3 -> {
                getApplication<Application>().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).getBoolean(SHARED_SETTING_SOUND, true)
            }
            4 -> {
                getApplication<Application>().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).getBoolean(SHARED_SETTING_VIBRATE, true)
            }
            else -> {
                // An index outside 0 to 4 reports enabled, the same as a missing key.
                true
            }
        }
    }

}
