package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for Umeng push (see {@link PushAgent}): what the app does with a pushed message. A
 * notification message is shown as the notification {@link #getNotification} builds (apps override
 * it), and tapping it hands the message to the agent's click handler.
 */
public class UmengMessageHandler {

    /** Each pushed message arrives here. */
    public void handleMessage(Context context, UMessage msg) {
        if ("notification".equals(msg.display_type)) {
            Notification notification = getNotification(context, msg);
            notification.contentIntent = getClickPendingIntent(context, msg);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(msg.msg_id == null ? 0 : msg.msg_id.hashCode(), notification);
        }
    }

    /** The default look: title, text and ticker with the app's icon. */
    public Notification getNotification(Context context, UMessage msg) {
        return new NotificationCompat.Builder(context, "default")
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setTicker(msg.ticker)
                .setSmallIcon(getSmallIconId(context, msg))
                .setAutoCancel(true)
                .build();
    }

    /** A tap is sent back to this app as a broadcast that {@link PushAgent} turns into a click. */
    public PendingIntent getClickPendingIntent(Context context, UMessage msg) {
        Intent click = new Intent(PushAgent.ACTION_CLICK).setPackage(context.getPackageName())
                .putExtra(PushAgent.EXTRA_MESSAGE, msg.getRaw().toString());
        return PendingIntent.getBroadcast(context, msg.msg_id == null ? 0 : msg.msg_id.hashCode(), click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public int getSmallIconId(Context context, UMessage msg) {
        return context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
    }

    /** Messages carry no picture here, so there is no large icon. */
    public Bitmap getLargeIcon(Context context, UMessage msg) {
        return null;
    }
}
