/*
 * Keeps a running count of incoming messages and of distinct senders, and turns them into one
 * summary notification. notify updates both counters when PreferenceHelper reports the feature
 * unlocked, and if notifications are enabled it rebuilds the text and shows it through
 * NotificationHelper. reset clears the counters and cancels the shown notification.
 */
package com.zalnevik.imkotlin.core.manager

import android.content.Context
import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.core.db.Message
import com.zalnevik.imkotlin.utils.NotificationHelper
import com.zalnevik.imkotlin.utils.PreferenceHelper
import com.xm.xlog.XLog
import java.util.Locale

/**
 * 消息通知管理类
 */
class NotifierManager {

    /**
     * 重置
     */
    fun reset(){
        resetNotificationCount()
        cancelNotification()
    }

    /**
     * 重置已通知消息数量
     */
    fun resetNotificationCount() {
        notificationNum = 0
        fromUsers.clear()
    }

    /**
     * Declared before mNotificationHelper because property initializers run in declaration order,
     * and the helper is built from this context.
     */
    private val context: Context = App.getAppContext()

    /**
     * 通知栏语言
     */
    private val msg by lazy {
        val locale = Locale.getDefault()
        // Chosen once at first use from the default locale, so a later language change is not
        // reflected.
        if (locale.language == "zh") MSG_CH else MSG_ENG
    }

    //已经收到过消息的用户，key --> imUserId
    private val fromUsers = hashSetOf<String>()

    // 消息数量
    private var notificationNum: Int = 0

    private val mNotificationHelper = NotificationHelper(context)

    /**
     * 清除所有通知
     */
    fun cancelNotification(){
        mNotificationHelper.cancelNotification()
    }

    /**
     * 发送消息通知(需要处理在后台的情况)
     * @param messages 消息对象
     */
    @Synchronized
    fun notify(vararg messages: Message){
        // Only the first message is read; a call with no arguments throws NoSuchElementException
        // from first().
        val message = messages.first()
        if (!PreferenceHelper.isFeatureLocked(context)) {

            XLog.log(TAG, "app is running in background")

            // Counters grow even when notifications are disabled below, so a later notification
            // reports every message since the last reset.
            notificationNum++

            //得到消息发送者的id
            fromUsers.add(message.senderId)

            //未配置消息免打扰
            if (PreferenceHelper.isNotifyEnabled(context)) {

                handleMessage(message)
            }

        }
    }

    /**
     * 处理通知栏
     */
    private fun handleMessage(message: Message) {
        // Example: three messages from two senders give "2 contacts sent 3 messages", since
        // fromUsers is a set and repeat senders count once. Exceptions are printed and swallowed,
        // leaving the counters already updated.
        try {
            // 确保通知通道已创建
            mNotificationHelper.ensureChannel()

            //显示通知内容
            val content = String.format(msg, fromUsers.size, notificationNum)

            //创建通知栏
            val builder = mNotificationHelper.createNotification(content)

            // 发送通知
            mNotificationHelper.showNotification(builder)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val MSG_CH = "%s个联系人发来%s条消息"//中文提示语句
        const val MSG_ENG = "%s contacts sent %s messages"//英文提示语句
        const val TAG = "NotifierManager"
    }
}
