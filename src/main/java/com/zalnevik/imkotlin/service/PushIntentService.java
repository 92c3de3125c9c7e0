/*
 * Receives push messages from the Umeng SDK, turns each one into a custom-layout notification that
 * opens the app's launch screen, and reports the message to the SDK's tracker. onMessage parses
 * the payload and passes it to showNotification, which posts it under one fixed id.
 */
package com.zalnevik.imkotlin.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.zalnevik.imkotlin.R;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

/**
 * 自定义 IntentService
 */
public class PushIntentService extends UmengMessageService {

    /**
     * Any failure while parsing or posting, such as a missing or malformed payload, is caught and
     * logged, and the message is then dropped with no notification.
     */
    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            String message = intent.getStringExtra("msg_agoo_bundle");
            UMessage msg = new UMessage(new JSONObject(message));
            String displayType = msg.extra.get("displayType");
            // If the package has no launcher entry, an empty Intent stands in for null so the
            // PendingIntent can still be built.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            showNotification(context, msg, launchIntent != null ? launchIntent : new Intent());
            // Reached only after the notification was posted; an exception above skips this
            // report.
            UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
        } catch (Exception e) {
            Log.e("PushIntentService", "Failed to handle push message", e);
        }
    }

    /**
     * 自定义通知栏样式的展示
     */
    @SuppressWarnings("deprecation")
    public void showNotification(Context context, UMessage msg, Intent pushIntent) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "umeng");
        mBuilder.setAutoCancel(true);
        Notification mNotification = mBuilder.build();
        // 设置status bar显示的图标
        mNotification.icon = R.mipmap.ic_cooing;
        // Vibration and sound are ORed into the defaults, so any defaults already set are kept.
        mNotification.defaults |= Notification.DEFAULT_VIBRATE;
        mNotification.defaults |= Notification.DEFAULT_SOUND;
        mNotification.tickerText = msg.ticker;
        // 通过自定义的布局生成RemoteViews
        RemoteViews mRemoteView = new RemoteViews(getPackageName(),
                R.layout.notification_view);
        // 设置自定义View中Text的值
        mRemoteView.setTextViewText(R.id.notification_title, msg.title);
        mRemoteView.setTextViewText(R.id.notification_text, msg.text);
        mRemoteView.setImageViewResource(R.id.notification_small_icon, R.mipmap.ic_cooing);

        mNotification.contentView = mRemoteView;
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                0, pushIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // This plain assignment overwrites whatever flags build() produced and leaves only
        // auto-cancel, so tapping the notification removes it.
        mNotification.flags = Notification.FLAG_AUTO_CANCEL;
        mNotification.contentIntent = contentIntent;
        // Because the id is fixed, each new push replaces the notification still on screen instead
        // of adding another.
        int id = 103 ;
        notificationManager.notify(id, mNotification);
    }

}
