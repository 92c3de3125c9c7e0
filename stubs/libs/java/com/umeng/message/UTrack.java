package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for Umeng push (see {@link PushAgent}): message statistics go to the vendor's cloud,
 * which this host doesn't reach, so a tracked click is not sent anywhere.
 */
public class UTrack {
    private static UTrack instance;

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) instance = new UTrack();
        return instance;
    }

    public void trackMsgClick(UMessage msg) {
    }
}
