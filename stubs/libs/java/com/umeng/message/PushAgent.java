package com.umeng.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for Umeng push (com.umeng.umsdk:push), whose classes a JVM host refuses to load (their
 * bytecode has no stack map frames) and whose channel is the vendor's cloud. Registering gives this
 * install a device token of its own (kept in its preferences); a pushed message is handed to the
 * message handler as the SDK does ({@code getMessageHandler().handleMessage(context, msg)}), and a
 * tap on its notification reaches the click handler.
 */
public class PushAgent {
    static final String ACTION_CLICK = "com.umeng.message.stand_in.CLICK";
    static final String EXTRA_MESSAGE = "msg";

    private static PushAgent instance;

    private final Context context;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();
    private Class<? extends UmengMessageService> pushIntentServiceClass;
    private int displayNotificationNumber;
    private int notificationPlaySound;
    private int notificationPlayVibrate;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                try {
                    clickHandler.handleMessage(c, new UMessage(new JSONObject(intent.getStringExtra(EXTRA_MESSAGE))));
                } catch (JSONException ignored) {
                }
            }
        }, new IntentFilter(ACTION_CLICK));
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent(context);
        return instance;
    }

    /** Answers on the main thread, as the SDK answers later than the call. */
    public void register(final IUmengRegisterCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("umeng_push_stand_in", Context.MODE_PRIVATE);
        String token = prefs.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_token", token).apply();
        }
        final String deviceToken = token;
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(deviceToken));
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public <U extends UmengMessageService> void setPushIntentServiceClass(Class<U> serviceClass) {
        pushIntentServiceClass = serviceClass;
    }

    public void setDisplayNotificationNumber(int number) {
        displayNotificationNumber = number;
    }

    public void setNotificationPlaySound(int mode) {
        notificationPlaySound = mode;
    }

    public void setNotificationPlayVibrate(int mode) {
        notificationPlayVibrate = mode;
    }

    /** Launch statistics go to the vendor's cloud, so nothing is sent. */
    public void onAppStart() {
    }
}
