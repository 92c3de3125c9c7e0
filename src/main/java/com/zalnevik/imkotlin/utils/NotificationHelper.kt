package com.zalnevik.imkotlin.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.support.v4.app.NotificationCompat
import com.zalnevik.imkotlin.R

/**
 * The one new-message notification of the app: every call shows it under the same id, so later
 * messages replace the earlier text ("N contacts sent M messages") instead of stacking.
 */
class NotificationHelper(private val context: Context) {

    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** Android 8+ drops notifications of a channel that does not exist yet. */
    fun ensureChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH))
        }
    }

    fun createNotification(content: String): NotificationCompat.Builder =
            NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_cooing)
                    .setContentTitle(context.applicationInfo.loadLabel(context.packageManager))
                    .setContentText(content)
                    .setAutoCancel(true)

    fun showNotification(builder: NotificationCompat.Builder) {
        manager.notify(NOTIFICATION_ID, builder.build())
    }

    fun cancelNotification() {
        manager.cancel(NOTIFICATION_ID)
    }

    companion object {
        private const val CHANNEL_ID = "message"
        private const val CHANNEL_NAME = "新消息"
        private const val NOTIFICATION_ID = 1
    }
}
