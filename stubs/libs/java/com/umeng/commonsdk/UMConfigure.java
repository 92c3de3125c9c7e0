package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for Umeng's common SDK (com.umeng.umsdk:common), whose classes a JVM host refuses to load
 * (their bytecode has no stack map frames: "VerifyError: Expecting a stackmap frame"). The SDK only
 * configures reporting to the vendor's cloud, which this host doesn't reach: init keeps the key, and
 * the application context for the bundled network library's {@code Utils.context}.
 */
public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    static String appKey;

    private UMConfigure() {
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        appKey = pushSecret;
        anet.channel.util.Utils.context = context.getApplicationContext();
    }
}
